/*
 * Turns each order, payment, delivery and refund operation into one HTTP request through the
 * inherited httpEngine, and returns the decoded body wrapped in an ApiResponse. Every method
 * follows the same path: copy its arguments into a flat map of string-keyed parameters (list
 * elements become indexed keys such as items[0].id), build a Gson Type for the expected body, then
 * hand an ApiRun to the inherited invoke, whose run() sends the request and wraps the result.
 * Methods with a typed result build the response with "OK" and set the body as obj. Each method
 * returning ApiResponse<Void> instead passes the body string to the constructor. The class
 * declares no fields, so calls share nothing beyond what BaseApi provides.
 */
package com.galrilix.api.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.OrderApi;
import com.galrilix.model.AppSyncInfo;
import com.galrilix.model.CommitOrderItemModel;
import com.galrilix.model.CommitOrderModel;
import com.galrilix.model.KeyValuePairModel;
import com.galrilix.model.ModifyPriceItemModel;
import com.galrilix.model.ModifyPriceModel;
import com.galrilix.model.OrderPayTypeEnum;
import com.galrilix.model.OrderRefundStatusEnum;
import com.galrilix.model.OrderStatusEnum;
import com.galrilix.model.OrderTypeEnum;
import com.galrilix.model.RefundCommitModel;
import com.galrilix.model.SaOrderDetailModel;
import com.galrilix.model.SaOrderOpRtnModel;
import com.galrilix.model.SaOrderPageModel;
import com.galrilix.model.SaOrderStatusCountModel;
import com.galrilix.model.SaRefundDetailModel;
import com.galrilix.model.SaRefundEditModel;
import com.galrilix.model.SaRefundOrderInfoModel;
import com.galrilix.model.SaRefundPreOrderMoneyModel;
import com.galrilix.model.SaRefundWeightDiffDetailModel;
import com.galrilix.model.SmFileInfoModel;
import com.galrilix.model.SpFreightConfigModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 此类实现对订单相关的接口
 *
 */

public class OrderApiImpl extends BaseApi implements OrderApi {

    /**
     * Passes the base URL and Android Context straight to BaseApi; nothing else is set up here, so
     * every request below depends on the inherited httpEngine and invoke.
     */
    public OrderApiImpl(String serviceBaseUrl, Context context) {
        super(serviceBaseUrl, context);
    }

    /**
     * 提交订单
     *
     * @param commitOrderModel
     * @return
     */
    @Override
    public ApiResponse<String> commitOrder(CommitOrderModel commitOrderModel) {

        // Raw HashMap from parameter name to value. Most values pass through String.valueOf, so
        // ints, booleans and enum codes travel as text. The map is final because the anonymous
        // ApiRun below captures it. HashMap keeps no insertion order, so list entries are told
        // apart only by the index in their key names.
        final Map pairs = new HashMap();
        // getReceiptId() goes through String.valueOf, so a number is sent as its decimal text, for
        // example 42 becomes "42".
        pairs.put("receiptId", String.valueOf(commitOrderModel.getReceiptId()));
        // Each item adds six keys carrying its index. With two items the map holds the three
        // order-level keys plus twelve item keys, fifteen in all. The prefix keeps
        // items[0].productCouponId apart from the order-level productCouponId put below.
        // getItems() must be non-null. An empty list sends only receiptId, freightCouponId and
        // productCouponId.
        for (int i = 0; i < commitOrderModel.getItems().size(); i++) {
            CommitOrderItemModel item = commitOrderModel.getItems().get(i);
            // getOrderType() and getReceiptType() must be non-null because getValue() is called on
            // them; the value from getValue() is what the server receives, not the constant name.
            pairs.put("items[" + i + "].orderType", String.valueOf(item.getOrderType().getValue()));
            pairs.put("items[" + i + "].id", String.valueOf(item.getId()));
            pairs.put("items[" + i + "].count", String.valueOf(item.getCount()));
            pairs.put("items[" + i + "].receiptType", String.valueOf(item.getReceiptType().getValue()));
            // buyerBak is stored as returned, without String.valueOf. A null remark therefore sits
            // in the map as a null value, because HashMap accepts nulls.
            pairs.put("items[" + i + "].buyerBak", item.getBuyerBak());
            pairs.put("items[" + i + "].productCouponId", String.valueOf(item.getProductCouponId()));
        }
        pairs.put("freightCouponId", String.valueOf(commitOrderModel.getFreightCouponId()));
        pairs.put("productCouponId", String.valueOf(commitOrderModel.getProductCouponId()));
        // The anonymous TypeToken subclass captures String as a java.lang.reflect.Type that
        // httpEngine uses to decode the body. The same pattern is needed below wherever the target
        // is generic, such as List<SpFreightConfigModel>, which a plain Class object cannot
        // express.
        final Type type = new TypeToken<String>() {
        }.getType();
        // run() declares throws Exception, so nothing in this method catches a failure from
        // httpEngine.post. Whatever happens to such a failure is decided by invoke.
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // The cast holds only because the Type passed in is String. Change the TypeToken
                // and this cast together, or a ClassCastException follows at run time.
                String result = (String) httpEngine.post("/api/SaOrder", pairs, type);
                // The literal "OK" goes to the constructor and the decoded body is attached with
                // setObj; every method with a typed result builds its response this way.
                ApiResponse<String> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 获取支付时传递给app的参数.
     *
     * @param orderPayCode
     * @return
     */
    @Override
    public ApiResponse<String> getPayRequestParams(String orderPayCode, OrderPayTypeEnum payType) {
        // pairs holds the pay code and payment type for a GET request; it is final so run() can
        // read it.
        final Map pairs = new HashMap();
        pairs.put("orderPayCode", orderPayCode);
        // String.valueOf on the enum sends its toString() text rather than a getValue() code as
        // most other methods do. A null payType becomes the text "null" instead of throwing.
        pairs.put("payType", String.valueOf(payType));

        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // The operation name rides in the query part of the path, while the parameters are
                // handed to httpEngine separately as the map.
                String result = (String) httpEngine.get("/api/SaOrder?getPayRequestParams", pairs, type);
                ApiResponse<String> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }


    /**
     * 获取支付时传递给app的参数.
     * @param orderCode
     * @param payType
     * @param isPayRetain
     * @return
     */
    @Override
    public ApiResponse<String> getPayRequestParams2(String orderCode, OrderPayTypeEnum payType, boolean isPayRetain) {
        // Uses the same endpoint and operation as getPayRequestParams but keys the request by
        // orderCode instead of orderPayCode, and adds a retain flag.
        final Map pairs = new HashMap();
        pairs.put("orderCode", orderCode);
        pairs.put("payType", String.valueOf(payType));
        // A boolean passes through String.valueOf as "true" or "false".
        pairs.put("isPayRetain", String.valueOf(isPayRetain));

        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String result = (String) httpEngine.get("/api/SaOrder?getPayRequestParams", pairs, type);
                ApiResponse<String> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 支付宝回调。
     *
     * @param info
     * @return
     */
    @Override
    public ApiResponse<Boolean> callBack4AppSync(AppSyncInfo info) {
        // The three AppSyncInfo values go into the map exactly as the getters return them, with no
        // String.valueOf conversion.
        final Map pairs = new HashMap();
        pairs.put("resultStatus", info.getResultStatus());
        pairs.put("memo", info.getMemo());
        pairs.put("result", info.getResult());
        final Type type = new TypeToken<Boolean>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // This is a POST to a notify endpoint, and the body is decoded as a Boolean per
                // the TypeToken above.
                Boolean result = (Boolean) httpEngine.post("/api/AliPayMobileAppSyncNotify", pairs, type);
                ApiResponse<Boolean> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 零售端查询订单
     *
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderStatus
     * @return
     */
    @Override
    public ApiResponse<SaOrderPageModel> findRtOrder(int pageIndex, int pageSize, OrderTypeEnum orderType, OrderStatusEnum orderStatus) {
        // Page parameters are sent as text, for example page 1 of size 20 sends "1" and "20".
        // orderType and orderStatus must be non-null because getValue() is called on each.
        final Map pairs = new HashMap();
        pairs.put("pageIndex", String.valueOf(pageIndex));
        pairs.put("pageSize", String.valueOf(pageSize));
        pairs.put("orderType", String.valueOf(orderType.getValue()));
        pairs.put("orderStatus", String.valueOf(orderStatus.getValue()));
        final Type type = new TypeToken<SaOrderPageModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaOrderPageModel result = (SaOrderPageModel) httpEngine.get("/api/SaOrder?findRtOrder", pairs, type);
                ApiResponse<SaOrderPageModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * Sends to the same findRtOrder operation as the four-argument query, adding four text
     * filters. The filters are stored unchanged, so a null filter becomes a null value in the map
     * rather than being left out.
     */
    @Override
    public ApiResponse<SaOrderPageModel> findRtOrderTwo(int pageIndex, int pageSize, OrderTypeEnum orderType, OrderStatusEnum orderStatus, String startTime, String endTime, String title, String shopName) {
        final Map pairs = new HashMap();
        pairs.put("pageIndex", String.valueOf(pageIndex));
        pairs.put("pageSize", String.valueOf(pageSize));
        pairs.put("orderType", String.valueOf(orderType.getValue()));
        pairs.put("orderStatus", String.valueOf(orderStatus.getValue()));
        pairs.put("startTime", startTime);
        pairs.put("endTime", endTime);
        pairs.put("title", title);
        pairs.put("shopName", shopName);
        final Type type = new TypeToken<SaOrderPageModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaOrderPageModel result = (SaOrderPageModel) httpEngine.get("/api/SaOrder?findRtOrder", pairs, type);
                ApiResponse<SaOrderPageModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });

    }


    /**
     * 微商个人查询订单
     *
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderStatus
     * @return
     */
    @Override
    public ApiResponse<SaOrderPageModel> findWsOrder(int pageIndex, int pageSize, OrderTypeEnum orderType, OrderStatusEnum orderStatus) {
        // Takes the same four parameters as findRtOrder, including the non-null enum requirement,
        // but sends them to the FindWsOrder operation.
        final Map pairs = new HashMap();
        pairs.put("pageIndex", String.valueOf(pageIndex));
        pairs.put("pageSize", String.valueOf(pageSize));
        pairs.put("orderType", String.valueOf(orderType.getValue()));
        pairs.put("orderStatus", String.valueOf(orderStatus.getValue()));
        final Type type = new TypeToken<SaOrderPageModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaOrderPageModel result = (SaOrderPageModel) httpEngine.get("/api/SaOrder?FindWsOrder", pairs, type);
                ApiResponse<SaOrderPageModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }


    /**
     * 微商个人查询用户退货订单
     *
     * @param pageIndex
     * @param pageSize
     * @param refundStatus
     * @return
     */
    @Override
    public ApiResponse<SaOrderPageModel> findWsRefundOrder(int pageIndex, int pageSize, OrderRefundStatusEnum refundStatus) {
        // Filters by a single refund status instead of order type and status; refundStatus must be
        // non-null because getValue() is called on it.
        final Map pairs = new HashMap();
        pairs.put("pageIndex", String.valueOf(pageIndex));
        pairs.put("pageSize", String.valueOf(pageSize));
        pairs.put("refundStatus", String.valueOf(refundStatus.getValue()));
        final Type type = new TypeToken<SaOrderPageModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaOrderPageModel result = (SaOrderPageModel) httpEngine.get("/api/SaOrder?findWsRefundOrder", pairs, type);
                ApiResponse<SaOrderPageModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 获取订单详情
     *
     * @param orderCode
     * @return
     */
    @Override
    public ApiResponse<SaOrderDetailModel> findOrderDetail(String orderCode) {
        // The order code is the only parameter; the body is decoded into a SaOrderDetailModel.
        final Map pairs = new HashMap();
        pairs.put("orderCode", orderCode);
        final Type type = new TypeToken<SaOrderDetailModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaOrderDetailModel result = (SaOrderDetailModel) httpEngine.get("/api/SaOrder?orderDetail", pairs, type);
                ApiResponse<SaOrderDetailModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderCode
     * @return
     */
    @Override
    public ApiResponse<SaOrderOpRtnModel> cancelOrder(String orderCode) {
        // A GET on SaOrderOp2 with cancelOrder in the query; the reply is decoded into a
        // SaOrderOpRtnModel, the same result type as the other order operations below.
        final Map pairs = new HashMap();
        pairs.put("orderCode", orderCode);
        final Type type = new TypeToken<SaOrderOpRtnModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaOrderOpRtnModel result = (SaOrderOpRtnModel) httpEngine.get("/api/SaOrderOp2?cancelOrder", pairs, type);
                ApiResponse<SaOrderOpRtnModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 修改订单价格
     *
     * @param modifyPriceModel
     * @return
     */
    @Override
    public ApiResponse<Integer> modifyPrice(ModifyPriceModel modifyPriceModel) {
        // Keys here start with capital letters (Items[i].ItemId, Items[i].Price), unlike the
        // lowercase items[i] keys in commitOrder. Each item adds two keys, so one item gives
        // orderCode, two item keys, disCountMoney and freight, five entries in all. getItems()
        // must be non-null.
        final Map pairs = new HashMap();
        pairs.put("orderCode", modifyPriceModel.getOrderCode());
        for (int i = 0; i < modifyPriceModel.getItems().size(); i++) {
            ModifyPriceItemModel item = modifyPriceModel.getItems().get(i);
            pairs.put("Items[" + i + "].ItemId", String.valueOf(item.getItemId()));
            pairs.put("Items[" + i + "].Price", String.valueOf(item.getPrice()));

        }
        // The key is spelled disCountMoney, matching the getter name; it must stay spelled this
        // way to reach the same parameter.
        pairs.put("disCountMoney", String.valueOf(modifyPriceModel.getDisCountMoney()));
        pairs.put("freight", String.valueOf(modifyPriceModel.getFreight()));
        final Type type = new TypeToken<Integer>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // Unlike the other SaOrderOp2 calls, this one is a POST with no operation name in
                // the path, and the body is decoded as an Integer.
                Integer result = (Integer) httpEngine.post("/api/SaOrderOp2", pairs, type);
                ApiResponse<Integer> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 确认收货
     *
     * @param orderCode
     * @return
     */
    @Override
    public ApiResponse<SaOrderOpRtnModel> confirmReceipt(String orderCode) {
        // Sends only the order code, to the confirmReceipt operation.
        final Map pairs = new HashMap();
        pairs.put("orderCode", orderCode);
        final Type type = new TypeToken<SaOrderOpRtnModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaOrderOpRtnModel result = (SaOrderOpRtnModel) httpEngine.get("/api/SaOrderOp2?confirmReceipt", pairs, type);
                ApiResponse<SaOrderOpRtnModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 确认收货（有未审核退款申请取消）
     *
     * @param orderCode
     * @return
     */
    @Override
    public ApiResponse<SaOrderOpRtnModel> confirmReceiptWithCloseRefund(String orderCode) {
        // Takes the same single parameter as confirmReceipt but goes to the
        // confirmReceiptWithCloseRefund operation.
        final Map pairs = new HashMap();
        pairs.put("orderCode", orderCode);
        final Type type = new TypeToken<SaOrderOpRtnModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaOrderOpRtnModel result = (SaOrderOpRtnModel) httpEngine.get("/api/SaOrderOp2?confirmReceiptWithCloseRefund", pairs, type);
                ApiResponse<SaOrderOpRtnModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 订单发货，指定物流渠道
     *
     * @param orderCode
     * @param deliveryChannel
     * @param deliveryNumber
     * @param deliveryChannelNo
     * @return
     */
    @Override
    public ApiResponse<SaOrderOpRtnModel> delivery(String orderCode, String deliveryChannel, String deliveryNumber, String deliveryChannelNo) {
        // All four delivery values are strings stored as given; a null one becomes a null map
        // value.
        final Map pairs = new HashMap();
        pairs.put("orderCode", orderCode);
        pairs.put("deliveryChannel", deliveryChannel);
        pairs.put("deliveryNumber", deliveryNumber);
        pairs.put("deliveryChannelNo", deliveryChannelNo);
        final Type type = new TypeToken<SaOrderOpRtnModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaOrderOpRtnModel result = (SaOrderOpRtnModel) httpEngine.get("/api/SaOrderOp2?delivery", pairs, type);
                ApiResponse<SaOrderOpRtnModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 订单发货，不指定物流渠道
     *
     * @param orderCode
     * @param bak
     * @return
     */
    @Override
    public ApiResponse<SaOrderOpRtnModel> delivery(String orderCode, String bak) {
        // This two-argument overload is chosen by arity. It goes to the deliveryNoChannel
        // operation and carries a free-text bak in place of the channel fields.
        final Map pairs = new HashMap();
        pairs.put("orderCode", orderCode);
        pairs.put("bak", bak);
        final Type type = new TypeToken<SaOrderOpRtnModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaOrderOpRtnModel result = (SaOrderOpRtnModel) httpEngine.get("/api/SaOrderOp2?deliveryNoChannel", pairs, type);
                ApiResponse<SaOrderOpRtnModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 用户获取订单明细的退款情况.
     *
     * @param orderItemId
     * @return
     */
    @Override
    public ApiResponse<SaRefundDetailModel> findRefund(int orderItemId) {
        // The int item id is sent as text, for example 7 becomes "7".
        final Map pairs = new HashMap();
        pairs.put("orderItemId", String.valueOf(orderItemId));
        final Type type = new TypeToken<SaRefundDetailModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaRefundDetailModel result = (SaRefundDetailModel) httpEngine.get("/api/SaRefund?findRefund", pairs, type);
                ApiResponse<SaRefundDetailModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 根据退款编号获取初始化退款退货时需要的信息.
     *
     * @param refundCode
     * @return
     */
    @Override
    public ApiResponse<SaRefundEditModel> findRefund4Edit(String refundCode) {
        // Looks up by refund code rather than item id; the body is decoded into a
        // SaRefundEditModel.
        final Map pairs = new HashMap();
        pairs.put("refundCode", refundCode);
        final Type type = new TypeToken<SaRefundEditModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaRefundEditModel result = (SaRefundEditModel) httpEngine.get("/api/SaRefund?findRefund4Edit", pairs, type);
                ApiResponse<SaRefundEditModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 初始化发起退款退货时需要的信息.
     *
     * @param orderItemId
     * @return
     */
    @Override
    public ApiResponse<SaRefundOrderInfoModel> findOrder4Create(int orderItemId) {
        // Keyed by order item id like findRefund, but calls findOrder4Create and decodes a
        // SaRefundOrderInfoModel.
        final Map pairs = new HashMap();
        pairs.put("orderItemId", String.valueOf(orderItemId));

        final Type type = new TypeToken<SaRefundOrderInfoModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaRefundOrderInfoModel result = (SaRefundOrderInfoModel) httpEngine.get("/api/SaRefund?findOrder4Create", pairs, type);
                ApiResponse<SaRefundOrderInfoModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 提交退款退货申请.
     *
     * @param refundCommitModel
     * @return
     */
    @Override
    public ApiResponse<Void> commitRefund(RefundCommitModel refundCommitModel) {
        // Keys in this method start with a capital letter, unlike most other methods in this
        // class.
        final Map pairs = new HashMap();
        // TextUtils.isEmpty is true for both null and zero-length text. A model without a refund
        // code therefore sends no RefundCode key at all, rather than an empty or null one.
        if (!TextUtils.isEmpty(refundCommitModel.getRefundCode())) {
            pairs.put("RefundCode", refundCommitModel.getRefundCode());
        }
        pairs.put("OrderItemId", String.valueOf(refundCommitModel.getOrderItemId()));
        pairs.put("TypeCode", refundCommitModel.getTypeCode());
        pairs.put("ReasonCode", refundCommitModel.getReasonCode());
        // isReceipt() is sent as "true" or "false".
        pairs.put("IsReceipt", String.valueOf(refundCommitModel.isReceipt()));
        pairs.put("RefundMoney", String.valueOf(refundCommitModel.getRefundMoney()));
        pairs.put("MobilePh", refundCommitModel.getMobilePh());
        pairs.put("Bak", refundCommitModel.getBak());
        // A null file list is skipped entirely. Each file adds ten indexed keys, so a request with
        // no refund code and two files carries seven fixed keys plus twenty file keys,
        // twenty-seven in all.
        if (refundCommitModel.getFileInfos() != null) {
            for (int i = 0; i < refundCommitModel.getFileInfos().size(); i++) {
                SmFileInfoModel item = refundCommitModel.getFileInfos().get(i);
                // Numeric file fields go through String.valueOf, while text fields such as FileKey
                // and Md5 are stored as returned and may be null.
                pairs.put("FileInfos[" + i + "].FileType", String.valueOf(item.getFileType()));
                pairs.put("FileInfos[" + i + "].FileKey", item.getFileKey());
                pairs.put("FileInfos[" + i + "].ExtensionName", item.getExtensionName());
                pairs.put("FileInfos[" + i + "].AliasFileName", item.getAliasFileName());
                pairs.put("FileInfos[" + i + "].FileLength", String.valueOf(item.getFileLength()));
                pairs.put("FileInfos[" + i + "].Description", item.getDescription());
                pairs.put("FileInfos[" + i + "].ImageWidth", String.valueOf(item.getImageWidth()));
                pairs.put("FileInfos[" + i + "].ImageHeight", String.valueOf(item.getImageHeight()));
                pairs.put("FileInfos[" + i + "].VVLength", String.valueOf(item.getVVLength()));
                pairs.put("FileInfos[" + i + "].Md5", item.getMd5());

            }
        }

        // The body is read as a String even though the method returns ApiResponse<Void>; that
        // string is used below rather than attached as obj.
        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // A POST to SaRefund with no operation name in the path.
                String result = (String) httpEngine.post("/api/SaRefund", pairs, type);
                // The body string takes the place of the "OK" literal used by typed methods, and
                // no obj is set.
                ApiResponse<Void> apiResponse = new ApiResponse<>(result);
                return apiResponse;
            }
        });
    }

    /**
     * 撤消退款退货申请.
     *
     * @param refundCode
     * @return
     */
    @Override
    public ApiResponse<Void> cancelRefund(String refundCode) {
        // A GET on SaRefundOp with the cancel operation; like the other SaRefundOp calls, the
        // reply string becomes the response's constructor argument.
        final Map pairs = new HashMap();
        pairs.put("refundCode", refundCode);

        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String result = (String) httpEngine.get("/api/SaRefundOp?cancel", pairs, type);
                ApiResponse<Void> apiResponse = new ApiResponse<>(result);
                return apiResponse;
            }
        });
    }

    /**
     * 同意退款退货
     *
     * @param refundCode
     * @return
     */
    @Override
    public ApiResponse<Void> agreeRefund(String refundCode) {
        // Same single-parameter shape as cancelRefund, but sent to the agree operation.
        final Map pairs = new HashMap();
        pairs.put("refundCode", refundCode);

        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String result = (String) httpEngine.get("/api/SaRefundOp?agree", pairs, type);
                ApiResponse<Void> apiResponse = new ApiResponse<>(result);
                return apiResponse;
            }
        });
    }

    /**
     * 拒绝退款退货
     *
     * @param refundCode
     * @param refuseReason
     * @return
     */
    @Override
    public ApiResponse<Void> refuseRefund(String refundCode, String refuseReason) {
        // Sends the refusal reason alongside the code; a null reason is stored as a null map
        // value.
        final Map pairs = new HashMap();
        pairs.put("refundCode", refundCode);
        pairs.put("refuseReason", refuseReason);

        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String result = (String) httpEngine.get("/api/SaRefundOp?refuse", pairs, type);
                ApiResponse<Void> apiResponse = new ApiResponse<>(result);
                return apiResponse;
            }
        });
    }

    /**
     * 协商退款
     *
     * @param refundCode
     * @return
     */
    @Override
    public ApiResponse<Void> consultAgreeRefund(String refundCode) {
        // Same single-parameter shape as agreeRefund, but sent to the consultAgree operation.
        final Map pairs = new HashMap();
        pairs.put("refundCode", refundCode);

        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String result = (String) httpEngine.get("/api/SaRefundOp?consultAgree", pairs, type);
                ApiResponse<Void> apiResponse = new ApiResponse<>(result);
                return apiResponse;
            }
        });
    }

    /**
     * 获取预订状态的退款详情.
     *
     * @param orderItemId
     * @return
     */
    @Override
    public ApiResponse<SaRefundPreOrderMoneyModel> getRefundPreOrderMoney(int orderItemId) {
        // Keyed by order item id; the body is decoded into a SaRefundPreOrderMoneyModel.
        final Map pairs = new HashMap();
        pairs.put("orderItemId", String.valueOf(orderItemId));
        final Type type = new TypeToken<SaRefundPreOrderMoneyModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaRefundPreOrderMoneyModel result = (SaRefundPreOrderMoneyModel) httpEngine.get("/api/SaRefund?getRefundPreOrderMoney", pairs, type);
                ApiResponse<SaRefundPreOrderMoneyModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 预订退款.
     *
     * @param orderItemId
     * @param mobilePh
     * @param bak
     * @return
     */
    @Override
    public ApiResponse<Void> commitPreOrderRefund(int orderItemId, String mobilePh, String bak) {
        // Unlike commitRefund's POST with capitalized keys, this is a GET with the operation in
        // the query and lowercase keys. The phone number and remark are stored as given.
        final Map pairs = new HashMap();
        pairs.put("orderItemId", String.valueOf(orderItemId));
        pairs.put("mobilePh", mobilePh);
        pairs.put("bak", bak);

        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String result = (String) httpEngine.get("/api/SaRefund?commitPreOrderRefund", pairs, type);
                ApiResponse<Void> apiResponse = new ApiResponse<>(result);
                return apiResponse;
            }
        });
    }

    /**
     * 录入零售意向.
     * @param shopProductId
     * @param count
     * @return
     */
    @Override
    public ApiResponse<Void> addIntention(int shopProductId, int count) {
        // Both ints are sent as decimal text, for example a count of 3 becomes "3".
        final Map pairs = new HashMap();
        pairs.put("shopProductId", String.valueOf(shopProductId));
        pairs.put("count", String.valueOf(count));

        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String result = (String) httpEngine.get("/api/SaOrderIntention?addIntention", pairs, type);
                ApiResponse<Void> apiResponse = new ApiResponse<>(result);
                return apiResponse;
            }
        });
    }

    /**
     * Takes no arguments and passes null instead of a parameter map. The TypeToken is what lets
     * httpEngine decode the body into a List<SpFreightConfigModel>, a generic type no plain Class
     * can carry.
     */
    @Override
    public ApiResponse<List<SpFreightConfigModel>> findFreightAllConfig() {
        final Type type = new TypeToken<List<SpFreightConfigModel>>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // This is an unchecked cast; it matches the List<SpFreightConfigModel> Type built
                // above, and the two must change together.
                List<SpFreightConfigModel> result = (List<SpFreightConfigModel>) httpEngine.get("/api/SpFreightConfig?findAll", null, type);
                ApiResponse<List<SpFreightConfigModel>> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });

    }

    /**
     * 获取称重差异退款的详情.
     * @param orderItemId
     * @return
     */
    @Override
    public ApiResponse<SaRefundWeightDiffDetailModel> findWeightDiffRefund(int orderItemId) {
        // Keyed by order item id; the body is decoded into a SaRefundWeightDiffDetailModel.
        final Map pairs = new HashMap();
        pairs.put("orderItemId", String.valueOf(orderItemId));

        final Type type = new TypeToken<SaRefundWeightDiffDetailModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaRefundWeightDiffDetailModel result = (SaRefundWeightDiffDetailModel) httpEngine.get("/api/SaRefund?findWeightDiffRefund", pairs, type);
                ApiResponse<SaRefundWeightDiffDetailModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * Sends page parameters and a status but no order type. orderStatus must be non-null because
     * getValue() is called on it.
     */
    @Override
    public ApiResponse<SaOrderPageModel> findByLogisticShopId(int pageIndex, int pageSize, OrderStatusEnum orderStatus) {
        final Map pairs = new HashMap();
        pairs.put("pageIndex", String.valueOf(pageIndex));
        pairs.put("pageSize", String.valueOf(pageSize));
        pairs.put("orderStatus", String.valueOf(orderStatus.getValue()));

        final Type type = new TypeToken<SaOrderPageModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaOrderPageModel result = (SaOrderPageModel) httpEngine.get("/api/SaOrder?findByLogisticShopId", pairs, type);
                ApiResponse<SaOrderPageModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });

    }

    /**
     * Takes the same parameters as findByLogisticShopId, including the non-null orderStatus, but
     * sends them to the FindZtOrder operation.
     */
    @Override
    public ApiResponse<SaOrderPageModel> ztOrderByLogisticShopId(int pageIndex, int pageSize, OrderStatusEnum orderStatus) {
        final Map pairs = new HashMap();
        pairs.put("pageIndex", String.valueOf(pageIndex));
        pairs.put("pageSize", String.valueOf(pageSize));
        pairs.put("orderStatus", String.valueOf(orderStatus.getValue()));

        final Type type = new TypeToken<SaOrderPageModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaOrderPageModel result = (SaOrderPageModel) httpEngine.get("/api/SaOrder?FindZtOrder", pairs, type);
                ApiResponse<SaOrderPageModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });

    }


    /**
     * 通过订单code重新设置库存
     * @param orderCode
     */
    @Override
    public ApiResponse<String> setMaxStockCountByCode(String orderCode) {
        // The order code is the only parameter. The reply is decoded as a String and attached as
        // obj under "OK".
        final Map pairs = new HashMap();
        pairs.put("orderCode", orderCode);

        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String result = (String) httpEngine.get("/api/SaOrder?setMaxStockCountByCode", pairs, type);
                ApiResponse<String> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }


    /**
     * 功能：通过orderPayCode重新设置库存
     * @param orderPayCode
     */
    @Override
    public ApiResponse<String> setMaxStockCountByPayCode(String orderPayCode) {
        // Same shape as setMaxStockCountByCode, but keyed by orderPayCode and sent to its own
        // operation.
        final Map pairs = new HashMap();
        pairs.put("orderPayCode", orderPayCode);

        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String result = (String) httpEngine.get("/api/SaOrder?setMaxStockCountByPayCode", pairs, type);
                ApiResponse<String> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * 功能：查询各种状态的订单数量
     * @return
     */
    @Override
    public ApiResponse<SaOrderStatusCountModel> findOrderStaCount() {
        // No parameters are sent; null is passed in place of a map.
        final Type type = new TypeToken<SaOrderStatusCountModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaOrderStatusCountModel result = (SaOrderStatusCountModel) httpEngine.get("/api/SaOrder?findOrderStaCount", null, type);
                ApiResponse<SaOrderStatusCountModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }


    /**
     * The float freight passes through String.valueOf, so 12.5f is sent as "12.5" and 10f as
     * "10.0". This request goes to the SaOrderOp path rather than SaOrderOp2.
     */
    @Override
    public ApiResponse<String> modifyFreight(String orderCode, float freight) {
        final Map pairs = new HashMap();
        pairs.put("orderCode", orderCode);
        pairs.put("freight", String.valueOf(freight));

        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String result = (String) httpEngine.get("/api/SaOrderOp?modifyFreight", pairs, type);
                ApiResponse<String> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * Sends no parameters and decodes the body into a List<KeyValuePairModel>, using a TypeToken
     * to carry the generic element type.
     */
    @Override
    public ApiResponse<List<KeyValuePairModel>> findStatusCount() {
        final Type type = new TypeToken<List<KeyValuePairModel>>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<KeyValuePairModel> result = (List<KeyValuePairModel>) httpEngine.get("/api/SaOrder?findStatusCount", null, type);
                ApiResponse<List<KeyValuePairModel>> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }

    /**
     * Takes the same parameters as findWsRefundOrder but sends them to the findRtRefundOrder
     * operation.
     */
    @Override
    public ApiResponse<SaOrderPageModel> findRtRefundOrder(int pageIndex, int pageSize, OrderRefundStatusEnum refundStatus) {
        final Map pairs = new HashMap();
        pairs.put("pageIndex", String.valueOf(pageIndex));
        pairs.put("pageSize", String.valueOf(pageSize));
        // refundStatus must be non-null, because getValue() is called on it.
        pairs.put("refundStatus", String.valueOf(refundStatus.getValue()));

        final Type type = new TypeToken<SaOrderPageModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaOrderPageModel result = (SaOrderPageModel) httpEngine.get("/api/SaOrder?findRtRefundOrder", pairs, type);
                ApiResponse<SaOrderPageModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(result);
                return apiResponse;
            }
        });
    }
}
