package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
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
 * 微信预售
 */
public interface WsPreOrderAction {
    /**
     * 我的预售单
     *
     * @param preOrderStatus   预售单状态
     * @param callbackListener 回调处理
     */
    void findAllMy(PreOrderStatusEnum preOrderStatus, ActionCallbackListener<List<SpPreOrderWsListModel>> callbackListener);

    /**
     * 预售单详情(供销售看的)
     *
     * @param preOrderId       预售单id
     * @param callbackListener 回调处理
     */
    void findDetail4Display(int preOrderId, ActionCallbackListener<SpPreOrderDetailRtModel> callbackListener);

    /**
     * 设置预售单审批状态（同意or拒绝）
     *
     * @param preOrderId       预售单id
     * @param isAgree          是否同意
     * @param callbackListener 回调处理
     */
    void setTag(int preOrderId, boolean isAgree, ActionCallbackListener<String> callbackListener);

    /**
     * 意向客户列表
     *
     * @param preOrderId       预售单id
     * @param callbackListener 回调处理
     */
    void findAllIntention(int preOrderId, ActionCallbackListener<List<SaOrderIntentionListModel>> callbackListener);

    /**
     * 意向审批
     *
     * @param preOrderId       预售单id
     * @param callbackListener 回调处理
     */
    void commitApprove(int preOrderId, ActionCallbackListener<String> callbackListener);

    /**
     * 到货通知
     *
     * @param preOrderId       预售单id
     * @param callbackListener 回调处理
     */
    void arriveNotice(int preOrderId, ActionCallbackListener<String> callbackListener);

    /**
     * 延期申请
     *
     * @param preOrderId       预售单id
     * @param startDate        延期开始日期
     * @param endDate          延期结束日期
     * @param callbackListener 回调处理
     */
    void delayArriveApply(int preOrderId, String startDate, String endDate, List<SmFileInfoModel> lsFileInfo, ActionCallbackListener<String> callbackListener);

    /**
     * 预售单详情(供编辑用)
     *
     * @param preOrderId       预售单id
     * @param callbackListener 回调处理
     */
    void findDetail4Edit(int preOrderId, ActionCallbackListener<SpPreOrderDetailWsModel> callbackListener);

    /**
     * 编辑预售单
     *
     * @param model            编辑预售单数据model
     * @param callbackListener 回调处理
     */
    void edit(SpPreOrderEditModel model, ActionCallbackListener<String> callbackListener);

    /**
     * 获取预售付款申请单所绑定的账户信息
     *
     * @param preOrderId       预售单id
     * @param callbackListener 回调处理
     */
    void getBoundAccountInfo(int preOrderId, ActionCallbackListener<PreOrderBoundAccountModel> callbackListener);

    /**
     * 获取预售付款参数
     *
     * @param preOrderId       预售单id
     * @param payType          付款方式
     * @param callbackListener 回调处理
     */
    void getPayRequestParams(int preOrderId, OrderPayTypeEnum payType, ActionCallbackListener<String> callbackListener);

    /**
     * 预售单定金转账提交
     *
     * @param preOrderId       预售单id
     * @param callbackListener 回调处理
     */
    void commitTransferVoucher(int preOrderId, List<SmFileInfoModel> lsFileInfo, ActionCallbackListener<String> callbackListener);
}
