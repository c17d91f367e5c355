/*
 * Checks the arguments of order, payment, refund and shipping requests and then forwards each
 * request to one OrderApi instance. The constructor builds that OrderApiImpl from the access token
 * and context, and every method calls through it. In the methods that validate, the checks run in
 * a fixed order. The first one that fails calls listener.onFailure with a code ("PARAM_NULL" or
 * "PARAM_ILLEGAL") and a message, if a listener was given, and the method returns without a
 * request. When all checks pass, the method builds an anonymous NetworkTask around the listener,
 * whose run() returns the matching OrderApi response, and calls execute(). Every paged lookup
 * sends a fixed page size of 10.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.OrderApi;
import com.galrilix.api.impl.OrderApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.OrderAction;
import com.galrilix.model.AppSyncInfo;
import com.galrilix.model.CommitOrderItemModel;
import com.galrilix.model.CommitOrderModel;
import com.galrilix.model.KeyValuePairModel;
import com.galrilix.model.ModifyPriceModel;
import com.galrilix.model.OrderPayTypeEnum;
import com.galrilix.model.OrderReceiptTypeEnum;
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
 * 订单操作接口实现类
 */
public class OrderActionImpl extends BaseActionImpl implements OrderAction {

    /**
     * The only state the class holds. It is created once in the constructor and shared by every
     * request this instance sends, so all of them go out with the access token passed in at
     * construction.
     */
    private OrderApi orderApi;

    /**
     * The context goes to both the base class and OrderApiImpl. The access token is handed only to
     * OrderApiImpl and is not kept in this class.
     */
    public OrderActionImpl(String accessToken, Context context) {
        super(context);
        orderApi = new OrderApiImpl(accessToken, context);
    }

    @Override
    public void commitOrder(final CommitOrderModel model, ActionCallbackListener<String> listener) {
        // The checks run in this order: null model, then missing delivery address, then empty
        // cart. Example: with a null or empty item list and receiptId 0, isDelivery stays false,
        // so the address check passes and the call fails with the empty-cart message instead.
        if (model == null) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "订单模型不能为空");

            return;
        }

        //如果订单里有的商品选的送货上门，且没有传地址编号，表示数据错误
        boolean isDelivery = false;
        // A null item list skips the scan, which leaves isDelivery false.
        if (model.getItems() != null)
        for (CommitOrderItemModel item : model.getItems()){
            // One item with receipt type 送货上门 is enough to require an address, so the scan stops
            // at the first match.
            if (item.getReceiptType() == OrderReceiptTypeEnum.送货上门){
                isDelivery = true;
                break;
            }
        }

        // A receiptId of zero or below means no address was chosen. Example: receiptId 0 with one
        // 送货上门 item fails here. Receipt id 0 is accepted when no item uses that receipt type.
        if (model.getReceiptId() <= 0 && isDelivery){
            if (listener != null)
                listener.onFailure("PARAM_ILLEGAL", "第三方配送需要选择地址");

            return;
        }

        // Only a non-empty item list goes on to the request. The else branch also catches a null
        // list, because the && stops before size() is called.
        if (model.getItems() != null && model.getItems().size() > 0) {
            // The model is final so that run() in the anonymous task can read it. The listener is
            // not called on success in this class; it is only passed to the NetworkTask
            // constructor, and run() returns the OrderApi response.
            new NetworkTask<String>(listener) {
                @Override
                public ApiResponse<String> run() {
                    return orderApi.commitOrder(model);
                }
            }.execute();
        } else {
            if (listener != null)
                listener.onFailure("PARAM_ILLEGAL", "购物车不能为空");
        }
    }

    @Override
    public void getPayRequestParams(final String orderPayCode, final OrderPayTypeEnum payType, ActionCallbackListener<String> listener) {
        // TextUtils.isEmpty counts both null and "" as missing, so either one fails here before
        // the pay type is checked.
        if (TextUtils.isEmpty(orderPayCode)) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "订单生成失败");

            return;
        }
        if (payType == null) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "请选择支付方式");

            return;
        }

        // The code and the pay type have both been checked, so the API call gets a non-empty code
        // and a non-null pay type.
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return orderApi.getPayRequestParams(orderPayCode, payType);
            }
        }.execute();
    }

    @Override
    public void getPayRequestParams2(final String orderCode, final OrderPayTypeEnum payType,final boolean isPayRetain, ActionCallbackListener<String> listener){
        // Uses the same checks, codes and messages as getPayRequestParams, but takes an order code
        // instead of a pay code.
        if (TextUtils.isEmpty(orderCode)){
            if (listener != null){
                listener.onFailure("PARAM_NULL", "订单生成失败");
            }
            return;
        }
        if (payType == null){
            if (listener != null){
                listener.onFailure("PARAM_NULL", "请选择支付方式");
            }
            return;
        }
        // The isPayRetain flag is passed to the API without checks; it only selects behaviour on
        // the OrderApi side.
        new NetworkTask<String>(listener){
            @Override
            public ApiResponse<String> run(){
                return orderApi.getPayRequestParams2(orderCode,payType,isPayRetain);
            }
        }.execute();
    }


    @Override
    public void callBack4AppSync(final AppSyncInfo syncInfo, ActionCallbackListener<Boolean> listener) {
        // Only a null syncInfo is rejected. Its fields are not inspected here.
        if (syncInfo == null) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "支付结果验证信息为空");

            return;
        }

        new NetworkTask<Boolean>(listener) {
            @Override
            public ApiResponse<Boolean> run() {
                return orderApi.callBack4AppSync(syncInfo);
            }
        }.execute();
    }

    @Override
    public void findRtOrder(final int pageIndex,final OrderTypeEnum orderType, final OrderStatusEnum orderStatus,final ActionCallbackListener<SaOrderPageModel> listener) {
        // A pageIndex of 0 is accepted and only negative values are rejected, so the first page is
        // 0 or 1 depending on what OrderApi expects.
        if (pageIndex < 0) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "当前页数小于零");
            }
            return;
        }

        if (orderType == null) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "请选择订单类型");
            }
            return;
        }

        if (orderStatus == null) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "请选择订单状态");
            }
            return;
        }

        // The type and status are known to be non-null here, so the query always carries both
        // filters.
        new NetworkTask<SaOrderPageModel>(listener){
            @Override
            public ApiResponse<SaOrderPageModel> run() {
                // The page size is fixed at 10, here and in every other paged lookup in this
                // class; callers cannot change it.
                return orderApi.findRtOrder(pageIndex, 10, orderType, orderStatus);
            }
        }.execute();
    }

    @Override
    public void findRtOrderTwo(final int pageIndex,final OrderTypeEnum orderType,final OrderStatusEnum orderStatus,final String startTime,final String endTime,final String title,final String shopName, ActionCallbackListener<SaOrderPageModel> listener){

        if (listener != null){
            if (pageIndex < 0) {
                listener.onFailure("PARAM_ILLEGAL", "当前页数小于零");
                return;
            }

            if (orderType == null) {
                listener.onFailure("PARAM_ILLEGAL", "请选择订单类型");
                return;
            }

            if (orderStatus == null) {
                listener.onFailure("PARAM_ILLEGAL", "请选择订单状态");
                return;
            }
        }

        new NetworkTask< SaOrderPageModel > (listener){
            @Override
            public ApiResponse<SaOrderPageModel> run(){
                // The time range, title and shop name are passed through unchecked, so null or
                // empty values reach OrderApi as given. Only the page index, type and status are
                // checked, with the same messages as findRtOrder.
                return orderApi.findRtOrderTwo(pageIndex,10,orderType,orderStatus,startTime,endTime,title,shopName);
            }
        }.execute();
    }

    @Override
    public void findWsOrder(final int pageIndex,final OrderTypeEnum orderType,final OrderStatusEnum orderStatus,final ActionCallbackListener<SaOrderPageModel> listener) {
        // Uses the same three checks and messages as findRtOrder; only the OrderApi method called
        // is different.
        if (pageIndex < 0) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "当前页数小于零");
            }
            return;
        }

        if (orderType == null) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "请选择订单类型");
            }
            return;
        }

        if (orderStatus == null) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "请选择订单状态");
            }
            return;
        }

        new NetworkTask<SaOrderPageModel>(listener) {
            @Override
            public ApiResponse<SaOrderPageModel> run() {
                return orderApi.findWsOrder(pageIndex, 10, orderType, orderStatus);
            }
        }.execute();
    }

    @Override
    public void findWsRefundOrder(final int pageIndex, final OrderRefundStatusEnum refundStatus, final ActionCallbackListener<SaOrderPageModel> listener) {
        if (pageIndex < 0) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "当前页数小于零");
            }
            return;
        }

        // A null refund status is rejected with the same "choose order status" message that the
        // order lookups use.
        if (refundStatus == null) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "请选择订单状态");
            }
            return;
        }

        new NetworkTask<SaOrderPageModel>(listener) {
            @Override
            public ApiResponse<SaOrderPageModel> run() {
                return orderApi.findWsRefundOrder(pageIndex, 10, refundStatus);
            }
        }.execute();
    }

    @Override
    public void findOrderDetail(final String orderCode, ActionCallbackListener<SaOrderDetailModel> listener) {
        // This method reports an empty order code as PARAM_ILLEGAL. cancelOrder, confirmReceipt
        // and the delivery methods report the same condition as PARAM_NULL, so a caller that
        // branches on the code sees different values.
        if (TextUtils.isEmpty(orderCode)) {
            if (listener != null)
                listener.onFailure("PARAM_ILLEGAL", "订单编号不能为空");

            return;
        }

        new NetworkTask<SaOrderDetailModel>(listener) {
            @Override
            public ApiResponse<SaOrderDetailModel> run() {
                return orderApi.findOrderDetail(orderCode);
            }
        }.execute();
    }

    @Override
    public void cancelOrder(final String orderCode, ActionCallbackListener<SaOrderOpRtnModel> listener) {
        // Only an empty code is rejected. Whether the order can still be cancelled is decided by
        // the API, and its answer comes back in SaOrderOpRtnModel.
        if (TextUtils.isEmpty(orderCode)) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "订单编号不能为空");

            return;
        }

        new NetworkTask<SaOrderOpRtnModel>(listener) {
            @Override
            public ApiResponse<SaOrderOpRtnModel> run() {
                return orderApi.cancelOrder(orderCode);
            }
        }.execute();
    }

    @Override
    public void modifyPrice(final ModifyPriceModel model, ActionCallbackListener<Integer> listener) {
        // Only the order code inside the model is checked. Every other field of ModifyPriceModel
        // reaches OrderApi exactly as the caller set it.
        if (TextUtils.isEmpty(model.getOrderCode())) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "订单编号不能为空");

            return;
        }

        new NetworkTask<Integer>(listener) {
            @Override
            public ApiResponse<Integer> run() {
                return orderApi.modifyPrice(model);
            }
        }.execute();
    }

    @Override
    public void confirmReceipt(final String orderCode, ActionCallbackListener<SaOrderOpRtnModel> listener) {
        // Any non-empty string passes. The format of the order code is not checked here.
        if (TextUtils.isEmpty(orderCode)) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "订单编号不能为空");

            return;
        }

        new NetworkTask<SaOrderOpRtnModel>(listener) {
            @Override
            public ApiResponse<SaOrderOpRtnModel> run() {
                return orderApi.confirmReceipt(orderCode);
            }
        }.execute();
    }

    @Override
    public void confirmReceiptWithCloseRefund(final String orderCode, ActionCallbackListener<SaOrderOpRtnModel> listener){
        // Uses the same check and message as confirmReceipt; the only difference is the OrderApi
        // method called in run().
        if (TextUtils.isEmpty(orderCode)){
            if (listener != null)
                listener.onFailure("PARAM_NULL","订单编号不能为空");
            return;
        }

        new NetworkTask<SaOrderOpRtnModel>(listener){
            @Override
            public ApiResponse<SaOrderOpRtnModel> run(){
                return orderApi.confirmReceiptWithCloseRefund(orderCode);
            }
        }.execute();
    }

    @Override
    public void delivery(final String orderCode, final String deliveryChannel, final String deliveryNumber, final String deliveryChannelNo, ActionCallbackListener<SaOrderOpRtnModel> listener) {
        // The order code, channel and number must each be non-empty and are checked in that order.
        // deliveryChannelNo is forwarded without a check, so it may be null or empty.
        if (TextUtils.isEmpty(orderCode)) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "订单编号不能为空");

            return;
        }

        if (TextUtils.isEmpty(deliveryChannel)) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "快递渠道不能为空");
            return;
        }
        if (TextUtils.isEmpty(deliveryNumber)) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "快递编号不能为空");
            return;
        }

        new NetworkTask<SaOrderOpRtnModel>(listener) {
            @Override
            public ApiResponse<SaOrderOpRtnModel> run() {
                return orderApi.delivery(orderCode, deliveryChannel, deliveryNumber, deliveryChannelNo);
            }
        }.execute();
    }

    @Override
    public void delivery(final String orderCode, final String bak, ActionCallbackListener<SaOrderOpRtnModel> listener) {
        if (TextUtils.isEmpty(orderCode)) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "订单编号不能为空");

            return;
        }
        new NetworkTask<SaOrderOpRtnModel>(listener) {
            @Override
            public ApiResponse<SaOrderOpRtnModel> run() {
                return orderApi.delivery(orderCode, bak);
            }
        }.execute();
    }

    @Override
    public void findRefund(final int orderItemId, ActionCallbackListener<SaRefundDetailModel> listener) {
        // An item id of 0 or less is rejected. Any positive id is sent, even one that does not
        // exist.
        if (orderItemId <= 0) {
            if (listener != null)
                listener.onFailure("PARAM_ILLEGAL", "订单商品参数非法");

            return;
        }

        new NetworkTask<SaRefundDetailModel>(listener) {
            @Override
            public ApiResponse<SaRefundDetailModel> run() {
                return orderApi.findRefund(orderItemId);
            }
        }.execute();
    }

    @Override
    public void findRefund4Edit(final String refundCode, ActionCallbackListener<SaRefundEditModel> listener) {
        // The refund code is only checked for null or empty; the API loads the refund in its
        // editable form.
        if (TextUtils.isEmpty(refundCode)) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "退款编号不能为空");

            return;
        }

        new NetworkTask<SaRefundEditModel>(listener) {
            @Override
            public ApiResponse<SaRefundEditModel> run() {
                return orderApi.findRefund4Edit(refundCode);
            }
        }.execute();
    }

    @Override
    public void findOrder4Create(final int orderItemId, ActionCallbackListener<SaRefundOrderInfoModel> listener) {
        // Uses the same positive-id rule as findRefund, with a message that names the order detail
        // id.
        if (orderItemId <= 0) {
            if (listener != null)
                listener.onFailure("PARAM_ILLEGAL", "订单明细Id参数非法");

            return;
        }

        new NetworkTask<SaRefundOrderInfoModel>(listener) {
            @Override
            public ApiResponse<SaRefundOrderInfoModel> run() {
                return orderApi.findOrder4Create(orderItemId);
            }
        }.execute();
    }

    @Override
    public void commitRefund(final RefundCommitModel model, ActionCallbackListener<Void> listener) {
        // The checks run in this order: model, item id, type code, reason code, money, phone and
        // image count. Only the first failure is reported, so a model missing both a reason and a
        // phone reports only the reason.
        if (model == null) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "退款申请模型为空");

            return;
        }

        if (model.getOrderItemId() <= 0) {
            if (listener != null)
                listener.onFailure("PARAM_ILLEGAL", "订单明细Id参数非法");

            return;
        }

        if (TextUtils.isEmpty(model.getTypeCode())) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "请选择退款处理方式");

            return;
        }

        if (TextUtils.isEmpty(model.getReasonCode())) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "请选择退款原因");

            return;
        }

        // The refund money must be strictly positive, so 0 is rejected with the "enter amount"
        // message, like a negative value.
        if (model.getRefundMoney() <= 0) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "请输入退款金额");

            return;
        }

        if (TextUtils.isEmpty(model.getMobilePh())) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "手机号码不能为空");

            return;
        }

        // A null image list is allowed. Five images pass and six are rejected.
        if (model.getFileInfos() != null && model.getFileInfos().size() > 5) {
            if (listener != null)
                listener.onFailure("PARAM_ILLEGAL", "图片上传不允许超过5张");

            return;
        }

        // By this point the model is non-null and its required fields are filled in.
        // NetworkTask<Void> means a successful response carries no payload.
        new NetworkTask<Void>(listener) {
            @Override
            public ApiResponse<Void> run() {
                return orderApi.commitRefund(model);
            }
        }.execute();
    }

    @Override
    public void cancelRefund(final String refundCode, ActionCallbackListener<Void> listener) {
        // Cancelling needs only a non-empty refund code; the refund's state is not checked here.
        if (TextUtils.isEmpty(refundCode)) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "退款编号不能为空");

            return;
        }

        new NetworkTask<Void>(listener) {
            @Override
            public ApiResponse<Void> run() {
                return orderApi.cancelRefund(refundCode);
            }
        }.execute();
    }

    @Override
    public void agreeRefund(final String refundCode, ActionCallbackListener<Void> listener) {
        // Uses the same single check as cancelRefund; the API decides whether the refund can be
        // agreed to.
        if (TextUtils.isEmpty(refundCode)) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "退款编号不能为空");

            return;
        }

        new NetworkTask<Void>(listener) {
            @Override
            public ApiResponse<Void> run() {
                return orderApi.agreeRefund(refundCode);
            }
        }.execute();
    }

    @Override
    public void refuseRefund(final String refundCode, final String refuseReason, ActionCallbackListener<Void> listener) {
        // Both the refund code and the refusal reason must be non-empty. The code is checked
        // first, so a call missing both reports only the code.
        if (TextUtils.isEmpty(refundCode)) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "退款编号不能为空");

            return;
        }

        if (TextUtils.isEmpty(refuseReason)) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "拒绝理由不能为空");

            return;
        }

        new NetworkTask<Void>(listener) {
            @Override
            public ApiResponse<Void> run() {
                return orderApi.refuseRefund(refundCode, refuseReason);
            }
        }.execute();
    }

    @Override
    public void consultAgreeRefund(final String refundCode, ActionCallbackListener<Void> listener) {
        // Uses the same single refund-code check as agreeRefund and cancelRefund.
        if (TextUtils.isEmpty(refundCode)) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "退款编号不能为空");

            return;
        }

        new NetworkTask<Void>(listener) {
            @Override
            public ApiResponse<Void> run() {
                return orderApi.consultAgreeRefund(refundCode);
            }
        }.execute();
    }

    @Override
    public void getRefundPreOrderMoney(final int orderItemId, ActionCallbackListener<SaRefundPreOrderMoneyModel> listener) {
        // Rejects item ids of 0 or less before asking the API for the refundable amount.
        if (orderItemId <= 0) {
            if (listener != null)
                listener.onFailure("PARAM_ILLEGAL", "订单参数非法");

            return;
        }

        new NetworkTask<SaRefundPreOrderMoneyModel>(listener) {
            @Override
            public ApiResponse<SaRefundPreOrderMoneyModel> run() {
                return orderApi.getRefundPreOrderMoney(orderItemId);
            }
        }.execute();
    }

    @Override
    public void commitPreOrderRefund(final int orderItemId, final String mobilePh, final String bak, ActionCallbackListener<Void> listener) {
        // The item id and phone number are required. The bak note is forwarded unchecked, so it
        // may be null or empty.
        if (orderItemId <= 0) {
            if (listener != null)
                listener.onFailure("PARAM_ILLEGAL", "订单参数非法");

            return;
        }

        if (TextUtils.isEmpty(mobilePh)) {
            if (listener != null)
                listener.onFailure("PARAM_NULL", "手机号码不能为空");

            return;
        }

        new NetworkTask<Void>(listener) {
            @Override
            public ApiResponse<Void> run() {
                return orderApi.commitPreOrderRefund(orderItemId, mobilePh, bak);
            }
        }.execute();
    }

    @Override
    public void addIntention(final int shopProductId, final int count, ActionCallbackListener<Void> listener) {
        // Only the product id is checked. The count is forwarded unchecked, so 0 or a negative
        // count reaches OrderApi.
        if (shopProductId <= 0) {
            if (listener != null)
                listener.onFailure("PARAM_ILLEGAL", "当前商品不存在");

            return;
        }

        new NetworkTask<Void>(listener) {
            @Override
            public ApiResponse<Void> run() {
                return orderApi.addIntention(shopProductId, count);
            }
        }.execute();
    }

    @Override
    public void findFreightAllConfig(ActionCallbackListener<List<SpFreightConfigModel>> listener) {
        // Takes no arguments, so there is nothing to check and the task is built straight away.
        new NetworkTask<List<SpFreightConfigModel>>(listener) {
            @Override
            public ApiResponse<List<SpFreightConfigModel>> run() {
                return orderApi.findFreightAllConfig();
            }
        }.execute();
    }

    @Override
    public void findWeightDiffRefund(final int orderItemId, ActionCallbackListener<SaRefundWeightDiffDetailModel> listener) {
        // An item id of 0 or less is rejected with a "no matching information" message instead of
        // the "illegal parameter" wording used elsewhere.
        if (orderItemId <= 0) {
            if (listener != null)
                listener.onFailure("PARAM_ILLEGAL", "未找到相关信息");

            return;
        }

        new NetworkTask<SaRefundWeightDiffDetailModel>(listener) {
            @Override
            public ApiResponse<SaRefundWeightDiffDetailModel> run() {
                return orderApi.findWeightDiffRefund(orderItemId);
            }
        }.execute();
    }

    @Override
    public void findByLogisticShopId(final int pageIndex,final OrderStatusEnum orderStatus,final ActionCallbackListener<SaOrderPageModel> listener) {
        // Uses the same page and status checks as the other paged lookups; there is no order-type
        // argument here.
        if (pageIndex < 0) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "当前页数小于零");
            }
            return;
        }

        if (orderStatus == null) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "请选择订单状态");
            }
            return;
        }

        new NetworkTask<SaOrderPageModel>(listener) {
            @Override
            public ApiResponse<SaOrderPageModel> run() {
                return orderApi.findByLogisticShopId(pageIndex, 10, orderStatus);
            }
        }.execute();
    }

    @Override
    public void ztOrderByLogisticShopId(final int pageIndex, final OrderStatusEnum orderStatus, final ActionCallbackListener<SaOrderPageModel> listener) {
        // Applies the same validation as findByLogisticShopId before calling the zt variant of the
        // lookup.
        if (pageIndex < 0) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "当前页数小于零");
            }
            return;
        }

        if (orderStatus == null) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "请选择订单状态");
            }
            return;
        }

        new NetworkTask<SaOrderPageModel>(listener) {
            @Override
            public ApiResponse<SaOrderPageModel> run() {
                return orderApi.ztOrderByLogisticShopId(pageIndex, 10, orderStatus);
            }
        }.execute();
    }

    @Override
    public void setMaxStockCountByCode(final String orderCode, ActionCallbackListener<String> listener) {
        // There is no check, so a null or empty order code is passed straight to OrderApi.
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return orderApi.setMaxStockCountByCode(orderCode);
            }
        }.execute();
    }

    @Override
    public void setMaxStockCountByPayCode(final String orderPayCode, ActionCallbackListener<String> listener) {
        // There is no check, so a null or empty pay code is passed straight to OrderApi.
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return orderApi.setMaxStockCountByPayCode(orderPayCode);
            }
        }.execute();
    }

    @Override
    public void findOrderStaCount(ActionCallbackListener<SaOrderStatusCountModel> listener) {
        // Takes no arguments, so the status count request is sent without checks.
        new NetworkTask<SaOrderStatusCountModel>(listener) {
            @Override
            public ApiResponse<SaOrderStatusCountModel> run() {
                return orderApi.findOrderStaCount();
            }
        }.execute();
    }

    @Override
    public void modifyFreight(final String orderCode, final float freight, ActionCallbackListener<String> listener) {
        // Neither the order code nor the freight is checked, so any float, including 0 or a
        // negative value, is forwarded as given.
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return orderApi.modifyFreight(orderCode, freight);
            }
        }.execute();
    }

    @Override
    public void findStatusCount(ActionCallbackListener<List<KeyValuePairModel>> listener) {
        // Takes no arguments, so the request is sent without checks and the result arrives as a
        // list of key/value pairs.
        new NetworkTask<List<KeyValuePairModel>>(listener) {
            @Override
            public ApiResponse<List<KeyValuePairModel>> run() {
                return orderApi.findStatusCount();
            }
        }.execute();
    }

    @Override
    public void findRtRefundOrder(final int pageIndex, final OrderRefundStatusEnum refundStatus, final ActionCallbackListener<SaOrderPageModel> listener) {
        // Uses the same page and refund-status checks as findWsRefundOrder and sends the same
        // fixed page size of 10.
        if (pageIndex < 0) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "当前页数小于零");
            }
            return;
        }

        if (refundStatus == null) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "请选择订单状态");
            }
            return;
        }

        new NetworkTask<SaOrderPageModel>(listener) {
            @Override
            public ApiResponse<SaOrderPageModel> run() {
                return orderApi.findRtRefundOrder(pageIndex, 10, refundStatus);
            }
        }.execute();
    }
}
