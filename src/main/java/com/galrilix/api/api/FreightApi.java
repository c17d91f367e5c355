/*
 * Freight charge, freight refund and freight coupon endpoints, plus SaOrder calls that fix stock
 * counts and build payment parameters for freight. Some overloads share one path: calFreight with
 * couponMoney pairs with CAL_FREIGHT2, and the getPayRequestParams family matches
 * GET_PAY_REQUEST_PARAMS.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.FreightRefundCommitModel;
import com.galrilix.model.OrderPayTypeEnum;
import com.galrilix.model.SaFreightCalModel;
import com.galrilix.model.SaFreightCouponModel;
import com.galrilix.model.SaFreightDetailModel;
import com.galrilix.model.SaFreightPageModel;
import com.galrilix.model.SaFreightPeroidModel;
import com.galrilix.model.SaFreightRefundDetailModel;
import com.galrilix.model.SaMoneyAndFreightModel;

import java.util.List;

public interface FreightApi {
    public static final String FIND_LIST_BY_PAGE = "/api/SaFreight?findListByPage";

    /**
     * Paged like FBitApi.findMyRecord, using pageIndex and pageSize.
     */
    public ApiResponse<SaFreightPageModel> findListByPage(int pageIndex, int pageSize);

    public static final String FIND_DETAIL_BY_PAGE = "/api/SaFreight?findDetailById";

    public ApiResponse<SaFreightDetailModel> findDetailById(int freightLogId);


    public static final String FIND_DETAIL_BY_RECEIPTID_AND_TIME = "/api/SaFreight?findDetailByReceiptIdAndTime";

    /**
     * receiptTime travels as a String, so the caller must supply it in a format the server
     * accepts.
     */
    public ApiResponse<SaFreightDetailModel> findDetailByReceiptIdAndTime(int productId, String receiptTime);

    public static final String FIND_DETAIL = "/api/SaFreightRefund?findDetail";

    public ApiResponse<SaFreightRefundDetailModel> findDetail(int freightRefundId);


    public static final String CAL_FREIGHT = "/api/SaFreight?calFreight";

    public ApiResponse<SaFreightCalModel> calFreight(int spProductId, int count);

    public static final String CAL_FREIGHT2 = "/api/SaFreight?calFreight2";

    /**
     * Adds couponMoney to the two-argument form; CAL_FREIGHT2 is the matching path constant.
     */
    public ApiResponse<SaFreightCalModel> calFreight(int spProductId, int count, double couponMoney);


    public static final String GET_PEROID_FREIGHT = "/api/SaFreight?getPeroidFreight";

    public ApiResponse<SaFreightPeroidModel> getPeroidFreight();


    public static final String CANCEL_REFUND = "/api/SaFreightRefund?cancelRefund";

    /**
     * A refund is cancelled by tranCode but read by freightRefundId in findDetail.
     */
    public ApiResponse<String> cancelRefund(String tranCode);


    public static final String COMMIT_REFUND = "/api/SaFreightRefund";

    /**
     * Sends the whole refund as one FreightRefundCommitModel rather than as separate fields.
     */
    public ApiResponse<String> commitRefund(FreightRefundCommitModel freightRefundCommitModel);

    public static final String FIND_ALL_MY_WITH_OPT_TWO = "/api/SaFreightCoupon?findAllMyWithOpt2";

    /**
     * Takes both money and status, whereas CouponApi.findAllMyWithOpt takes only an amount.
     */
    public ApiResponse<List<SaFreightCouponModel>> findAllMyWithOptTwo(double money, int status);


    public static final String GET_MAX_STOCKCOUNT_BY_CODE_TWO = "/api/SaOrder?setMaxStockCountByCode2";

    /**
     * Looks up by order number; the next method looks up by pay number, and both return money and
     * freight together.
     */
    public ApiResponse<SaMoneyAndFreightModel> setMaxStockCountByCodeTwo(String orderNum);


    public static final String GET_MAX_STOCKCOUNT_BY_PAY_CODE_TWO = "/api/SaOrder?setMaxStockCountByPayCode2";

    public ApiResponse<SaMoneyAndFreightModel> setMaxStockCountByPayCodeTwo(String payNum);


    /**
     * The four methods below have no constants of their own: the Two forms add isUseUos, and the
     * shorter overloads drop allMempyScheduleMoney and remark.
     */
    public static final String GET_PAY_REQUEST_PARAMS = "/api/SaOrder?getPayRequestParamsFBit";

    public ApiResponse<String> getPayRequestParams(String orderCode, OrderPayTypeEnum payWay, int couponId, double allMempyScheduleMoney, String remark);

    public ApiResponse<String> getPayRequestParams(String orderCode, OrderPayTypeEnum payWay, int couponId);


    public ApiResponse<String> getPayRequestParamsTwo(String orderCode, OrderPayTypeEnum payWay, boolean isUseUos, int couponId, double allMempyScheduleMoney, String remark);

    public ApiResponse<String> getPayRequestParamsTwo(String orderCode, OrderPayTypeEnum payWay, boolean isUseUos, int couponId);

}
