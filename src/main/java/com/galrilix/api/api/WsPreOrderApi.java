/*
 * Declares pre-order calls, each followed by its request-path constant and returning an
 * ApiResponse. Paths are split across three endpoints: SpPreOrderOp for edit, payment parameters,
 * approval, arrival notice, delay, transfer voucher and bound-account calls; SpPreOrderWs for the
 * edit, list and display reads; and SaOrderIntention for the intention list and its tag. Most
 * calls are keyed by preOrderId.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.OrderPayTypeEnum;
import com.galrilix.model.PreOrderBoundAccountModel;
import com.galrilix.model.PreOrderStatusEnum;
import com.galrilix.model.SaOrderIntentionListModel;
import com.galrilix.model.SmFileInfoModel;
import com.galrilix.model.SpPreOrderDetailRtModel;
import com.galrilix.model.SpPreOrderDetailWsModel;
import com.galrilix.model.SpPreOrderEditModel;
import com.galrilix.model.SpPreOrderWsListModel;

import java.util.List;

/**
 * Ws预购单
 */
public interface WsPreOrderApi {
    /**
     * Ws 编辑、采购单
     */
    ApiResponse<String> edit(SpPreOrderEditModel model);
    /**
     * EDIT carries no query flag, so edit uses the bare SpPreOrderOp path that the other Op
     * constants extend with their flags.
     */
    String EDIT = "/api/SpPreOrderOp";


    /**
     * Ws 获取编辑信息
     * Ws
     */
    ApiResponse<SpPreOrderDetailWsModel> findDetailForEdit(int id);
    /**
     * Reads by pre-order id and returns the Ws detail model, whereas findDetailForDisplay returns
     * SpPreOrderDetailRtModel.
     */
    String FIND_DETAIL_FOR_EDIT = "/api/SpPreOrderWs?findDetail4Edit";

    /**
     * Ws 获取支付参数
     * Ws
     */
    ApiResponse<String> getPayRequestParams(int preOrderId, OrderPayTypeEnum payType);
    String GET_PAY_REQUEST_PARAMS = "/api/SpPreOrderOp?getPayRequestParams";

    /**
     * Ws 获取订单计划列表
     * Ws
     */
    ApiResponse<List<SaOrderIntentionListModel>> findAllIntention(int preOrderId);
    String FIND_ALL_INTENTION = "/api/SaOrderIntention?findAllIntention";

    /**
     * Ws 获取我的预购单列表
     * Ws
     */
    ApiResponse<List<SpPreOrderWsListModel>> findAllMy(PreOrderStatusEnum status);
    /**
     * Narrows the list to one PreOrderStatusEnum value.
     */
    String FIND_ALL_MY = "/api/SpPreOrderWs?findAllMy";


    /**
     * Ws 订单详情展示
     * Ws
     */
    ApiResponse<SpPreOrderDetailRtModel> findDetailForDisplay(int preOrderId);
    String FIND_DETAIL_FOR_DISPLAY = "/api/SpPreOrderWs?findDetail4Display";

    /**
     * Ws 提交审核
     * Ws 仓头
     */
    ApiResponse<String> commitApprove(int preOrderId);
    String COMMIT_APPROVE = "/api/SpPreOrderOp?commitApprove";

    /**
     * Ws 到货通知
     * Ws 仓头
     */
    ApiResponse<String> arriveNotice(int preOrderId);
    String ARRIVE_NOTICE = "/api/SpPreOrderOp?arriveNotice";

    /**
     * Ws 到货延迟申请
     * Ws 仓头
     */
    ApiResponse<String> delayArriveApply(int preOrderId, String delayDate, String delayReason, List<SmFileInfoModel> imageUrl);
    /**
     * The delay date and reason travel as strings and the images as a list of SmFileInfoModel, as
     * the transfer voucher files do below.
     */
    String DELAY_ARRIVE_APPLY = "/api/SpPreOrderOp?delayArriveApply";

    /**
     * Ws 提交转账凭证
     * Ws 仓头
     */
    ApiResponse<String> commitTransferVoucher(int preOrderId, List<SmFileInfoModel> strUrl);
    String COMMIT_TRANSFER_VOUCHER = "/api/SpPreOrderOp?commitTransferVoucher";

    /**
     * Ws 设置订单计划标记
     * Ws 仓头
     */
    ApiResponse<String> setTag(int id, boolean tag);
    /**
     * Keyed by an intention id rather than a preOrderId; the primitive boolean turns the tag on or
     * off.
     */
    String SET_TAG = "/api/SaOrderIntention?setTag";

    /**
     * 获取已绑定提款信息
     */
    ApiResponse<PreOrderBoundAccountModel> getBoundAccountInfo(int preOrderId);
    String GET_BOUND_ACCOUNT_INFO = "/api/SpPreOrderOp?getBoundAccountInfo";
}
