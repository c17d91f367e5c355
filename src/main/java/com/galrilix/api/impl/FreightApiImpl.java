/*
 * Client-side adapter that turns each freight, pay-parameter, stock and freight-refund call into
 * one HTTP request. Every method follows the same path. It copies its arguments into a
 * String-to-String parameter map and captures a Gson TypeToken for the expected reply. It then
 * passes an ApiRun to invoke, and that ApiRun's run calls httpEngine get or post with a path, the
 * map and the type. Most methods build an ApiResponse with "OK" and store the decoded reply
 * through setObj, while commitRefund and cancelRefund pass the returned string to the ApiResponse
 * constructor instead. The class declares no fields of its own, so calls share no state here and
 * need no particular order.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.FreightApi;
import com.galrilix.model.FreightRefundCommitModel;
import com.galrilix.model.OrderPayTypeEnum;
import com.galrilix.model.SaFreightCalModel;
import com.galrilix.model.SaFreightCouponModel;
import com.galrilix.model.SaFreightDetailModel;
import com.galrilix.model.SaFreightPageModel;
import com.galrilix.model.SaFreightPeroidModel;
import com.galrilix.model.SaFreightRefundDetailModel;
import com.galrilix.model.SaMoneyAndFreightModel;
import com.galrilix.model.SmFileInfoModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运费接口适配器
 *
 */

public class FreightApiImpl extends BaseApi implements FreightApi {
    /**
     * Hands baseUrl and context unchanged to the BaseApi constructor; nothing else is set up here.
     */
    public FreightApiImpl(String baseUrl, Context context) {
        super(baseUrl, context);
    }

    /**
     * Requests a freight calculation for a receipt and package count with a GET on the calFreight
     * path; both ints are sent as decimal text, so receiptId 12 and packageCount 3 become "12" and
     * "3".
     */
    @Override
    public ApiResponse<SaFreightCalModel> calFreight(final int receiptId, final int packageCount) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("receiptId", String.valueOf(receiptId));
        paramMap.put("packageCount", String.valueOf(packageCount));

        // The anonymous TypeToken subclass keeps the full target type at runtime, so the reply can
        // be decoded into SaFreightCalModel despite generic erasure.
        final Type type = new TypeToken<SaFreightCalModel>() {
        }.getType();
        // paramMap and type are final so the anonymous ApiRun can read them; run only executes
        // when invoke calls it, and because it declares throws Exception, any failure from
        // httpEngine leaves run rather than being handled in this method.
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final SaFreightCalModel model = httpEngine.<SaFreightCalModel>get("/api/SaFreight?calFreight", paramMap, type);
                ApiResponse<SaFreightCalModel> response = new ApiResponse<SaFreightCalModel>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * Works like the two-argument form but also sends orderMoney and targets calFreight2;
     * String.valueOf on a double always yields a decimal point, so 10 is sent as "10.0" and 12.5
     * as "12.5".
     */
    @Override
    public ApiResponse<SaFreightCalModel> calFreight(final int receiptId, final int packageCount, final double orderMoney) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("receiptId", String.valueOf(receiptId));
        paramMap.put("packageCount", String.valueOf(packageCount));
        paramMap.put("orderMoney", String.valueOf(orderMoney));

        final Type type = new TypeToken<SaFreightCalModel>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final SaFreightCalModel model = httpEngine.<SaFreightCalModel>get("/api/SaFreight?calFreight2", paramMap, type);
                ApiResponse<SaFreightCalModel> response = new ApiResponse<SaFreightCalModel>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * Takes no arguments and passes a null map to httpEngine, so this method adds no parameters of
     * its own to the request.
     */
    @Override
    public ApiResponse<SaFreightPeroidModel> getPeroidFreight() {
        final Type type = new TypeToken<SaFreightPeroidModel>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final SaFreightPeroidModel model = httpEngine.<SaFreightPeroidModel>get("/api/SaFreight?getPeroidFreight", null, type);
                ApiResponse<SaFreightPeroidModel> response = new ApiResponse<SaFreightPeroidModel>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * Fetches pay request parameters for a pay code with a GET. payType must not be null, because
     * getValue is called on it while the map is built, before any request is made. freightCouponId
     * is always sent, even when it is zero.
     */
    @Override
    public ApiResponse<String> getPayRequestParams(
            final String orderPayCode, final OrderPayTypeEnum payType, final int freightCouponId) {

        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("orderPayCode", orderPayCode);
        paramMap.put("payType", String.valueOf(payType.getValue()));
        paramMap.put("freightCouponId", String.valueOf(freightCouponId));

        final Type type = new TypeToken<String>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final String model = httpEngine.<String>get("/api/SaOrder?getPayRequestParamsFBit", paramMap, type);
                ApiResponse<String> response = new ApiResponse<String>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * Extends the three-argument form with fBit and fBitPwd and sends the map by POST to the same
     * path instead of GET; fBitPwd is put in as given, so a null password becomes a null map
     * value.
     */
    @Override
    public ApiResponse<String> getPayRequestParams(
            final String orderPayCode, final OrderPayTypeEnum payType, final int freightCouponId,
            final double fBit, final String fBitPwd) {

        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("orderPayCode", orderPayCode);
        paramMap.put("payType", String.valueOf(payType.getValue()));
        paramMap.put("freightCouponId", String.valueOf(freightCouponId));
        paramMap.put("fBit", String.valueOf(fBit));
        paramMap.put("fBitPwd", fBitPwd);

        final Type type = new TypeToken<String>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final String model = httpEngine.<String>post("/api/SaOrder?getPayRequestParamsFBit", paramMap, type);
                ApiResponse<String> response = new ApiResponse<String>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * Variant keyed by orderCode instead of orderPayCode; isPayRetain is sent as the text "true"
     * or "false", and payType must again be non-null.
     */
    @Override
    public ApiResponse<String> getPayRequestParamsTwo(final String orderCode, final OrderPayTypeEnum payType, final boolean isPayRetain, final int freightCouponId) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("orderCode", orderCode);
        paramMap.put("payType", String.valueOf(payType.getValue()));
        paramMap.put("isPayRetain", String.valueOf(isPayRetain));
        paramMap.put("freightCouponId", String.valueOf(freightCouponId));

        final Type type = new TypeToken<String>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final String model = httpEngine.<String>get("/api/SaOrder?getPayRequestParamsFBit", paramMap, type);
                ApiResponse<String> response = new ApiResponse<String>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * Adds fBit and fBitPwd to the orderCode variant and switches to POST, in the same way that
     * the five-argument getPayRequestParams relates to its three-argument form.
     */
    @Override
    public ApiResponse<String> getPayRequestParamsTwo(final String orderCode, final OrderPayTypeEnum payType, final boolean isPayRetain, final int freightCouponId, final double fBit, final String fBitPwd) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("orderCode", orderCode);
        paramMap.put("payType", String.valueOf(payType.getValue()));
        paramMap.put("isPayRetain", String.valueOf(isPayRetain));
        paramMap.put("freightCouponId", String.valueOf(freightCouponId));
        paramMap.put("fBit", String.valueOf(fBit));
        paramMap.put("fBitPwd", fBitPwd);

        final Type type = new TypeToken<String>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final String model = httpEngine.<String>post("/api/SaOrder?getPayRequestParamsFBit", paramMap, type);
                ApiResponse<String> response = new ApiResponse<String>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * Sends only orderCode to setMaxStockCountByCode2 and decodes the reply as
     * SaMoneyAndFreightModel.
     */
    @Override
    public ApiResponse<SaMoneyAndFreightModel> setMaxStockCountByCodeTwo(final String orderCode) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("orderCode", orderCode);

        final Type type = new TypeToken<SaMoneyAndFreightModel>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final SaMoneyAndFreightModel model = httpEngine.<SaMoneyAndFreightModel>get("/api/SaOrder?setMaxStockCountByCode2", paramMap, type);
                ApiResponse<SaMoneyAndFreightModel> response = new ApiResponse<SaMoneyAndFreightModel>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * Same pattern as setMaxStockCountByCodeTwo, but keyed by orderPayCode on the PayCode2 path.
     */
    @Override
    public ApiResponse<SaMoneyAndFreightModel> setMaxStockCountByPayCodeTwo(final String orderPayCode) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("orderPayCode", orderPayCode);

        final Type type = new TypeToken<SaMoneyAndFreightModel>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final SaMoneyAndFreightModel model = httpEngine.<SaMoneyAndFreightModel>get("/api/SaOrder?setMaxStockCountByPayCode2", paramMap, type);
                ApiResponse<SaMoneyAndFreightModel> response = new ApiResponse<SaMoneyAndFreightModel>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * Fetches one page of freight records; pageIndex and pageSize are forwarded without range
     * checks, so zero or negative values reach the request as they are.
     */
    @Override
    public ApiResponse<SaFreightPageModel> findListByPage(final int pageIndex, final int pageSize) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));

        final Type type = new TypeToken<SaFreightPageModel>(){}.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final SaFreightPageModel model = httpEngine.<SaFreightPageModel>get("/api/SaFreight?findListByPage",paramMap, type);
                ApiResponse<SaFreightPageModel> response = new ApiResponse<SaFreightPageModel>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * Loads one freight detail by numeric id with a GET; the id is sent as decimal text.
     */
    @Override
    public ApiResponse<SaFreightDetailModel> findDetailById(final int id) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("id", String.valueOf(id));

        final Type type = new TypeToken<SaFreightDetailModel>(){}.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final SaFreightDetailModel model = httpEngine.<SaFreightDetailModel>get("/api/SaFreight?findDetailById", paramMap, type);
                ApiResponse<SaFreightDetailModel> response = new ApiResponse<SaFreightDetailModel>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * payTime is passed through as the caller's string with no parsing or formatting here, so it
     * must already be in the form the request needs.
     */
    @Override
    public ApiResponse<SaFreightDetailModel> findDetailByReceiptIdAndTime(final int receiptId,final String payTime) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("receiptId", String.valueOf(receiptId));
        paramMap.put("payTime", payTime);

        final Type type = new TypeToken<SaFreightDetailModel>(){}.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final SaFreightDetailModel model = httpEngine.<SaFreightDetailModel>get("/api/SaFreight?findDetailByReceiptIdAndTime", paramMap, type);
                ApiResponse<SaFreightDetailModel> response = new ApiResponse<SaFreightDetailModel>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * Flattens a FreightRefundCommitModel into indexed form keys and posts them to
     * /api/SaFreightRefund. Unlike most methods here, the returned string goes into the
     * ApiResponse constructor rather than being set as its object.
     */
    @Override
    public ApiResponse<String> commitRefund(FreightRefundCommitModel model) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("FreightId", String.valueOf(model.getFreightId()));
        paramMap.put("RefundCode", model.getRefundCode());
        // getOrderItemIds must be non-null, because size() is called on it without a check. Each
        // item gets its own key, so ids [7, 9] give OrderItemIds[0]=7 and OrderItemIds[1]=9, and
        // an empty list adds no keys.
        for (int i = 0; i < model.getOrderItemIds().size();i++ ){
            paramMap.put("OrderItemIds[" + i + "]", String.valueOf(model.getOrderItemIds().get(i)));
        }
        // Reason, MobilePh and Bak are stored as returned by the model, so a null getter result
        // becomes a null map value.
        paramMap.put("Reason", model.getReason());
        paramMap.put("RefundMoney", String.valueOf(model.getRefundMoney()));
        paramMap.put("MobilePh", model.getMobilePh());
        paramMap.put("Bak", model.getBak());
        // FileInfos, unlike OrderItemIds, may be null; in that case no FileInfos keys are added at
        // all.
        if(model.getFileInfos() != null){
            for (int i=0; i<model.getFileInfos().size();i++){
                SmFileInfoModel fmodel = model.getFileInfos().get(i);
                // Each attachment field gets a key of the form FileInfos[i].Name, so the second
                // file's key is FileInfos[1].FileKey. The index keeps keys unique, so put never
                // overwrites an earlier file. A null element in the list throws
                // NullPointerException on its first getter.
                paramMap.put("FileInfos[" + i + "].FileType", String.valueOf(fmodel.getFileType()));
                paramMap.put("FileInfos[" + i + "].FileKey", fmodel.getFileKey());
                paramMap.put("FileInfos[" + i + "].ExtensionName", fmodel.getExtensionName());
                paramMap.put("FileInfos[" + i + "].AliasFileName", fmodel.getAliasFileName());
                paramMap.put("FileInfos[" + i + "].FileLength", String.valueOf(fmodel.getFileLength()));
                paramMap.put("FileInfos[" + i + "].Description", fmodel.getDescription());
                paramMap.put("FileInfos[" + i + "].ImageWidth", String.valueOf(fmodel.getImageWidth()));
                paramMap.put("FileInfos[" + i + "].ImageHeight", String.valueOf(fmodel.getImageHeight()));
                paramMap.put("FileInfos[" + i + "].VVLength", String.valueOf(fmodel.getVVLength()));
                paramMap.put("FileInfos[" + i + "].Md5", fmodel.getMd5());
            }
        }

        final Type type = new TypeToken<String>(){}.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final String response = httpEngine.<String>post("/api/SaFreightRefund", paramMap, type);
                return new ApiResponse<String>(response);
            }
        });
    }

    /**
     * Loads the refund detail for a freight id from the SaFreightRefund findDetail path and stores
     * it through setObj.
     */
    @Override
    public ApiResponse<SaFreightRefundDetailModel> findDetail(final int freightId) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("freightId", String.valueOf(freightId));

        final Type type = new TypeToken<SaFreightRefundDetailModel>(){}.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final SaFreightRefundDetailModel model = httpEngine.<SaFreightRefundDetailModel>get("/api/SaFreightRefund?findDetail", paramMap, type);
                ApiResponse<SaFreightRefundDetailModel> response = new ApiResponse<SaFreightRefundDetailModel>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    /**
     * Sends the refund code with a GET; as in commitRefund, the reply string goes into the
     * ApiResponse constructor and no object is set.
     */
    @Override
    public ApiResponse<String> cancelRefund(final String refundCode) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("refundCode", refundCode);

        final Type type = new TypeToken<String>(){}.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final String response = httpEngine.<String>get("/api/SaFreightRefund?cancelRefund", paramMap, type);
                return new ApiResponse<String>(response);
            }
        });
    }

    /**
     * Fetches a list of freight coupons for a total freight amount and receipt id;
     * totalFreightMoney is sent as decimal text, so 8 becomes "8.0".
     */
    @Override
    public ApiResponse<List<SaFreightCouponModel>> findAllMyWithOptTwo(final double totalFreightMoney, final int receiptId) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("totalFreightMoney", String.valueOf(totalFreightMoney));
        paramMap.put("receiptId", String.valueOf(receiptId));

        // The TypeToken carries the element type, so Gson decodes each entry as
        // SaFreightCouponModel rather than as an untyped map.
        final Type type = new TypeToken<List<SaFreightCouponModel>>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                final List<SaFreightCouponModel> results = httpEngine.<List<SaFreightCouponModel>>get("/api/SaFreightCoupon?findAllMyWithOpt2", paramMap, type);
                ApiResponse<List<SaFreightCouponModel>> response = new ApiResponse<List<SaFreightCouponModel>>("OK");
                response.setObj(results);
                return response;
            }
        });
    }
}
