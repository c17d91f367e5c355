package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.AppSyncInfo;
import com.galrilix.model.CommitOrderModel;
import com.galrilix.model.KeyValuePairModel;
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
import com.galrilix.model.SpFreightConfigModel;

import java.util.List;

/**
 * 订单处理接口
 */
public interface OrderApi {


    /**
     * 12.2.4	根据订单号获取支付请求参数(第三方POS)
     */
    String GET_PAY_REQUEST_PARAMS = "/api/SaOrder?getPayRequestParams";

    /**
     * 12.3.2	取消订单
     * @return
     */
    String CANCEL_ORDER = "/api/SaOrderOp2?cancelOrder";

    /**
     * 12.3.5	确认收货
     * @return
     */
    String CONFIRM_RECEIPT = "/api/SaOrderOp2?confirmReceipt";

    /**
     * 交易成功
     * @return
     */
    String CONFIRM_RECEIPT_WITH_CLOSE_REFUND = "/api/SaOrderOp2?confirmReceiptWithCloseRefund";

    /**
     * 14.10.4	从购物车创建后提交订单
     */
    String COMMIT_ORDER = "/api/SaOrder";

    /**
     * 提交订单后的回调(第三方支付)
     * @return
     */
    String CALLBACK_4_APP_SYNC = "/api/AliPayMobileAppSyncNotify";

    /**
     * 12.1.3	查询各状态订单个数
     */
    String FIND_ORDER_STA_COUNT = "/api/SaOrder?findOrderStaCount";

    /**
     * 12.1.4	门店端查询门店的所有订单
     * @return
     */
    String FIND_BY_LOGISTIC_SHOP_ID = "/api/SaOrder?findByLogisticShopId";

    /**
     *12.1.5	门店端查看门店自提订单
     * @return
     */
    String ZT_ORDER_BY_LOGISTIC_SHOP_ID = "/api/SaOrder?FindZtOrder";

    /**
     * 12.3.18	当日请货-配送
     * @return
     */
    String DELIVERY = "/api/SaOrderOp2?delivery";

    /**
     * 12.3.20	没有配置第三方物流的方式下确认配送
     * @return
     */
    String DELIVERY_NoChannel = "/api/SaOrderOp2?deliveryNoChannel";

    /**
     * 12.1.1	查所有订单
     */
    String FIND_WS_ORDER= "/api/SaOrder?FindWsOrder";

    /**
     * 12.3.4	修改运费
     */
    String MODIFY_FREIGHT= "/api/SaOrderOp?modifyFreight";

    /**
     * 12.3.3	修改价格
     */
    String MODIFY_PRICE= "/api/SaOrderOp2";

    /**
     * 17.1	查所有退货退款
     */
    String FIND_WS_REFUND_ORDER= "/api/SaOrder?findWsRefundOrder";

    /**
     * 17.2	查商城所有退货退款
     */

    String FIND_RT_REFUND_ORDER= "/api/SaOrder?findRtRefundOrder";

    /**
     * 17.3	商城查所有订单
     */
    String FIND_RT_ORDER= "/api/SaOrder?findRtOrder";

    /**
     * 商城查指定参数状态所有订单
     */
    String FIND_STATUS_COUNT= "/api/SaOrder?findStatusCount";

    /**
     * 批量添加购物意向
     */
    String ADD_INTENTION= "/api/SaOrderIntention?addIntention";

    /**
     * 18.1	所有快递配置
     */
    String FIND_FREIGHT_ALL_CONFIG = "/api/SpFreightConfig?findAll";

    /**
     * 17.6	退款单编辑发送数据
     */
    String FIND_REFUND_4_EDIT = "/api/SaRefund?findRefund4Edit";

    /**
     * 17.4	退款单签收发送数据
     */
    String FIND_REFUND= "/api/SaRefund?findRefund";

    /**
     * 17.14	退款单创建是订单号验证
     */
    String FIND_ORDER_4_CREATE = "/api/SaRefund?findOrder4Create";

    /**
     * 购买人端订单提交申请退款
     */
    String COMMIT_REFUND = "/api/SaRefund";

    /**
     * 购买人端订单提交申请退款
     */
    String COMMIT_PRE_ORDER_REFUND = "/api/SaRefund?commitPreOrderRefund";

    /**
     * 17.11	取消退款
     */
    String CANCEL_REFUND= "/api/SaRefundOp?cancel";

    /**
     * 17.5	同意退款
     */
    String AGREE_REFUND= "/api/SaRefundOp?agree";

    /**
     * 17.7	拒绝退款
     */
    String REFUSE_REFUND= "/api/SaRefundOp?refuse";

    /**
     * 17.8	售后确认同意退款
     */
    String CONSULT_AGREE_REFUND= "/api/SaRefundOp?consultAgree";

    /**
     * 17.12	签收称重差异退货单详情
     */
    String FIND_WEIGHT_DIFF_REFUND= "/api/SaRefund?findWeightDiffRefund";
    /**
     * 20.1	获取订单预售商品价格
     */
    String GET_REFUND_PRE_ORDER_MONEY = "/api/SaRefund?getRefundPreOrderMoney";

    /**
     * 订单预下架
     */
    String SET_MAX_STOCKCOUNT_BY_CODE= "/api/SaOrder?setMaxStockCountByCode";
    /**
     * Same resource and response type as SET_MAX_STOCKCOUNT_BY_CODE. The only difference is the
     * query flag, setMaxStockCountByPayCode instead of setMaxStockCountByCode. The matching
     * interface methods both take a single String, so nothing in the signature tells an order code
     * from a payment code. Passing the wrong kind of code still type-checks and reaches the
     * server. Keep the two paths distinct when editing, since one flag differs from the other only
     * by the "Pay" part. In this interface several operations also share a bare resource with no
     * flag. COMMIT_ORDER is plain "/api/SaOrder", and MODIFY_PRICE is plain "/api/SaOrderOp2", the
     * same resource whose flagged forms cancel, confirm and deliver orders. For these, only the
     * flag after "?" separates one server operation from another.
     */
    String SET_MAX_STOCKCOUNT_BY_PAY_CODE= "/api/SaOrder?setMaxStockCountByPayCode";

    /**
     * 14.10.4	从购物车创建后提交订单
     * @param commitOrder
     * @return
     */
    ApiResponse<String> commitOrder(CommitOrderModel commitOrder);

    /**
     * 12.2.4	根据订单号获取支付请求参数(第三方POS)
     * @param orderCode
     * @return
     */
    ApiResponse<String> getPayRequestParams(String orderCode,OrderPayTypeEnum orderPayTypeEnum);

    /**
     * 根据订单号获取支付请求参数
     * @param orderCode
     * @return
     */
    ApiResponse<String> getPayRequestParams2(String orderCode,OrderPayTypeEnum orderPayTypeEnum,boolean isPre);

    /**
     * 获取门店订单列表
     * @param pageIndex
     * @param pageSize
     * @param stuas
     * @return
     */
    ApiResponse<SaOrderPageModel> findByLogisticShopId(int pageIndex,int pageSize,OrderStatusEnum stuas);

    /**
     * 获取门店自提订单列表
     * @param pageIndex
     * @param pageSize
     * @param stuas
     * @return
     */
    ApiResponse<SaOrderPageModel> ztOrderByLogisticShopId(int pageIndex,int pageSize,OrderStatusEnum stuas);

    /**
     * 配送
     * @param orderCode
     * @param trackingNo
     * @param shipperCode
     * @param shipperName
     * @return
     */
    ApiResponse<SaOrderOpRtnModel> delivery(String orderCode, String trackingNo, String shipperCode, String shipperName);

    /**
     * 配送
     * @param orderCode
     * @param trackingNo
     * @return
     */
    ApiResponse<SaOrderOpRtnModel> delivery(String orderCode, String trackingNo);

    /**
     * 获取所有订单
     * @param pageIndex
     * @param pageSize
     * @param refundStatus
     * @return
     */
    ApiResponse<SaOrderPageModel> findWsOrder(int pageIndex, int pageSize, OrderTypeEnum orderType, OrderStatusEnum refundStatus);

    /**
     * 修改运费
     * @param orderCode
     * @param freight
     * @return
     */
    ApiResponse<String> modifyFreight(String orderCode, float freight);

    /**
     * 修改价格
     * @param modifyPriceModel
     * @return
     */
    ApiResponse<Integer> modifyPrice(ModifyPriceModel modifyPriceModel);

    /**
     * 获取所有退货退款订单
     * @param pageIndex
     * @param pageSize
     * @param refundStatus
     * @return
     */
    ApiResponse<SaOrderPageModel> findWsRefundOrder(int pageIndex, int pageSize, OrderRefundStatusEnum refundStatus);

    /**
     * 商城获取自己的所有退货退款订单
     * @param pageIndex
     * @param pageSize
     * @param refundStatus
     * @return
     */
    ApiResponse<SaOrderPageModel> findRtRefundOrder(int pageIndex, int pageSize, OrderRefundStatusEnum refundStatus);

    /**
     * 商城获取自己所有浏览者的订单
     * @param pageIndex
     * @param pageSize
     * @param refundStatus
     * @return
     */
    ApiResponse<SaOrderPageModel> findRtOrder(int pageIndex, int pageSize,OrderTypeEnum orderType, OrderStatusEnum refundStatus);


    /**
     * 商城获取自己所有浏览者的订单
     * @param pageIndex
     * @param pageSize
     * @param refundStatus
     * @param storeId
     * @param beginTime
     * @param endTime
     * @return
     */
    ApiResponse<SaOrderPageModel> findRtOrderTwo(int pageIndex, int pageSize,OrderTypeEnum orderType, OrderStatusEnum refundStatus,String orderCode,String storeId,String beginTime,String endTime );

    /**
     * 获取自己所有浏览者的订单状态数
     * @return
     */
    ApiResponse<List<KeyValuePairModel>> findStatusCount();

    /**
     * 添加购物意向
     * @param orderId
     * @param type
     * @return
     */
    ApiResponse<Void> addIntention(int orderId, int type);

    /**
     * 同意退款
     * @param refundCode
     * @return
     */
    ApiResponse<Void> agreeRefund(String refundCode);

    /**
     * 售后确认同意退款
     * @param refundCode
     * @return
     */
    ApiResponse<Void> consultAgreeRefund(String refundCode);


    /**
     * 拒绝退款
     * @param refundCode
     * @return
     */
    ApiResponse<Void> refuseRefund(String refundCode, String refuseMark);

    /**
     *  签收称重差异退货单详情
     * @param refundId
     * @return
     */
    ApiResponse<SaRefundWeightDiffDetailModel> findWeightDiffRefund(int refundId);

    /**
     * 提交申请退款
     * @param commitOrderModel
     * @return
     */
    ApiResponse<Void> commitRefund(RefundCommitModel commitOrderModel);

    /**
     * 提交预售订单申请退款
     * @param orderId
     * @param type
     * @param remark
     * @return
     */
    ApiResponse<Void> commitPreOrderRefund(int orderId, String type, String remark);

    /**
     * 取消退款
     * @param refundCode
     * @return
     */
    ApiResponse<Void> cancelRefund(String refundCode);

    /**
     * 退款单签收发送数据
     * @param refundId
     * @return
     */
    ApiResponse<SaRefundDetailModel> findRefund(int refundId);

    /**
     * 退款单创建是订单号验证
     * @param orderId
     * @return
     */
    ApiResponse<SaRefundOrderInfoModel> findOrder4Create(int orderId);

    /**
     * 退款单编辑发送数据
     * @param refundCode
     * @return
     */
    ApiResponse<SaRefundEditModel> findRefund4Edit(String refundCode);

    /**
     * 回调(第三方支付)
     * @param appSyncInfo
     * @return
     */
    ApiResponse<Boolean> callBack4AppSync(AppSyncInfo appSyncInfo);

    /**
     * 查询订单状态数量清单
     * @return
     */
    ApiResponse<SaOrderStatusCountModel> findOrderStaCount();

    /**
     * 根据订单code,获取预下载数量
     * @return
     */
    ApiResponse<String> setMaxStockCountByCode(String code);

    /**
     * 根据支付code,获取预下载数量
     * @return
     */
    ApiResponse<String> setMaxStockCountByPayCode(String code);

    /**
     * 查询物流商清单
     * @return
     */
    ApiResponse<List<SpFreightConfigModel>> findFreightAllConfig();

    /**
     * 查询订单详情
     * @param orderCode
     */
    ApiResponse<SaOrderDetailModel> findOrderDetail(String orderCode);

    /**
     * 获取订单预售商品价格
     */
    ApiResponse<SaRefundPreOrderMoneyModel> getRefundPreOrderMoney(int orderId);

    /**
     * 确认收货
     *
     * @param orderCode
     * @return
     */
    ApiResponse<SaOrderOpRtnModel> confirmReceipt(String orderCode);

    /**
     * 取消订单
     *
     * @param orderCode
     * @return
     */
    ApiResponse<SaOrderOpRtnModel> cancelOrder(String orderCode);

    /**
     * 交易完成
     * @param orderCode
     * @return
     */
    ApiResponse<SaOrderOpRtnModel> confirmReceiptWithCloseRefund(String orderCode);
}
