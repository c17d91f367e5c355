package com.hg.backend;

import com.galrilix.model.FileModel;
import com.galrilix.model.OrderRefundOpEnum;
import com.galrilix.model.OrderRefundStatusEnum;
import com.galrilix.model.SaOrderListItemModel;
import com.galrilix.model.SaRefundDetailModel;
import com.galrilix.model.SaRefundWeightDiffDetailModel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in: the refunds of the shop's order items (view, agree, refuse) and
 * the weight-difference refunds. The buyers' photos are stored files named in the seed; each is
 * a plain grey square, kept in the store's files at start.
 */
class RefundApis {

    static void register(Backend b) {
        b.route("GET /api/SaRefund?findRefund", RefundApis::findRefund);
        b.route("GET /api/SaRefund?findWeightDiffRefund", RefundApis::findWeightDiffRefund);
        b.route("GET /api/SaRefundOp?agree", RefundApis::agree);
        b.route("GET /api/SaRefundOp?refuse", RefundApis::refuse);
        for (Store.Shop shop : b.store.Shops) {
            for (Store.Order o : shop.Orders) {
                for (SaRefundDetailModel r : o.Refunds) {
                    storePhotos(b.store, r.getImgUrls());
                }
                for (SaRefundWeightDiffDetailModel r : o.WeightDiffRefunds) {
                    storePhotos(b.store, r.getImgUrls());
                }
            }
        }
    }

    private static void storePhotos(Store store, List<String> keys) {
        for (String key : keys == null ? new ArrayList<String>() : keys) {
            BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.GRAY);
            g.fillRect(0, 0, 200, 200);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Store.StoredFile file = new Store.StoredFile();
            file.Model = new FileModel();
            file.Model.setFileKey(key);
            file.Model.setType("image/png");
            file.Data = out.toByteArray();
            store.filesByKey.put(key, file);
        }
    }

    private static List<String> urls(Call c, List<String> keys) {
        List<String> urls = new ArrayList<>();
        for (String key : keys == null ? urls : keys) {
            urls.add(c.backend.baseUrl() + "/storage/" + key);
        }
        return urls;
    }

    /** 当前店铺里明细 orderItemId 所在的订单 */
    private static Store.Order orderOfItem(Call c) throws Fail {
        int itemId = c.intParam("orderItemId");
        for (Store.Order o : c.shop().Orders) {
            for (SaOrderListItemModel item : o.getItems()) {
                if (item.getItemId() == itemId) {
                    return o;
                }
            }
        }
        throw new Fail("ORDER_ITEM_NOT_EXIST", "订单商品不存在");
    }

    private static SaOrderListItemModel itemOf(Call c, Store.Order o) throws Fail {
        for (SaOrderListItemModel item : o.getItems()) {
            if (item.getItemId() == c.intParam("orderItemId")) {
                return OrderApis.item(c, o, item);
            }
        }
        return null;
    }

    private static Object findRefund(Call c) throws Fail {
        Store.Order o = orderOfItem(c);
        SaRefundDetailModel stored = OrderApis.refundOf(o, c.intParam("orderItemId"));
        if (stored == null) {
            throw new Fail("REFUND_NOT_EXIST", "该商品没有退款申请");
        }
        SaRefundDetailModel m = c.backend.gson.fromJson(c.backend.gson.toJsonTree(stored), SaRefundDetailModel.class);
        m.setOrderItem(itemOf(c, o));
        m.setImgUrls(urls(c, stored.getImgUrls()));
        m.setSupportOp(stored.getStatus() == OrderRefundStatusEnum.退款中
                ? OrderRefundOpEnum.拒绝买家退款.getValue() | OrderRefundOpEnum.同意买家退款.getValue() : 0);
        return m;
    }

    private static Object findWeightDiffRefund(Call c) throws Fail {
        Store.Order o = orderOfItem(c);
        SaRefundWeightDiffDetailModel stored = OrderApis.weightDiffOf(o, c.intParam("orderItemId"));
        if (stored == null) {
            throw new Fail("NOT_FOUND", "未找到相关信息");
        }
        SaRefundWeightDiffDetailModel m = c.backend.gson.fromJson(c.backend.gson.toJsonTree(stored),
                SaRefundWeightDiffDetailModel.class);
        m.setOrderItem(itemOf(c, o));
        m.setSaleType(m.getOrderItem().getSaleType());
        m.setImgUrls(urls(c, stored.getImgUrls()));
        return m;
    }

    /** 待卖家处理（退款中）的退款 refundCode */
    private static SaRefundDetailModel pending(Call c) throws Fail {
        for (Store.Order o : c.shop().Orders) {
            for (SaRefundDetailModel r : o.Refunds) {
                if (r.getRefundCode().equals(c.param("refundCode"))) {
                    if (r.getStatus() != OrderRefundStatusEnum.退款中) {
                        throw new Fail("REFUND_STATUS_ERROR", "退款" + r.getStatusDesc() + "，不能再处理");
                    }
                    return r;
                }
            }
        }
        throw new Fail("REFUND_NOT_EXIST", "退款不存在");
    }

    private static Object agree(Call c) throws Fail {
        SaRefundDetailModel r = pending(c);
        r.setStatus(OrderRefundStatusEnum.同意退款);
        r.setStatusDesc("同意退款");
        r.setAgreeTime(OrderApis.now());
        return "OK";
    }

    private static Object refuse(Call c) throws Fail {
        String reason = c.param("refuseReason");
        if (reason == null || reason.trim().isEmpty()) {
            throw new Fail("PARAM_NULL", "拒绝理由不能为空");
        }
        SaRefundDetailModel r = pending(c);
        r.setStatus(OrderRefundStatusEnum.退款拒绝);
        r.setStatusDesc("退款拒绝");
        r.setRefuseReason(reason);
        return "OK";
    }
}
