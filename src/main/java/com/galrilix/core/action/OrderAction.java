package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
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

public interface OrderAction {
	/**
	 * 对已经全年完全初始化的数据进行同步至云平台
	 * 
	 * @param appSyncInfo
	 * @param actionCallbackListener
	 */
	public void callBack4AppSync(AppSyncInfo appSyncInfo,
			ActionCallbackListener<Boolean> actionCallbackListener);

	/**
	 * 查询订单按状态分类的数量
	 */
	public void findStatusCount(final ActionCallbackListener<List<KeyValuePairModel>> actionCallbackListener);

	/**
	 * 查询订单状态统计数量
	 * 
	 * @param actionCallbackListener
	 */
	public void findOrderStaCount(
			ActionCallbackListener<SaOrderStatusCountModel> actionCallbackListener);

	/**
	 * 物流商根据状态查询我的订单集合
	 * 
	 * @param statusEnum
	 * @param actionCallbackListener
	 */
	public void findByLogisticShopId(int pageIndex, OrderStatusEnum statusEnum,
			ActionCallbackListener<SaOrderPageModel> actionCallbackListener);

	/**
	 * 物流商自提订单完成
	 * 
	 * @param actionCallbackListener
	 */
	public void ztOrderByLogisticShopId(int pageIndex,
			OrderStatusEnum statusEnum,
			ActionCallbackListener<SaOrderPageModel> actionCallbackListener);

	/**
	 * 根据code查询订单详情信息
	 * 
	 * @param code
	 * @param actionCallbackListener
	 */
	public void findOrderDetail(String code,
			ActionCallbackListener<SaOrderDetailModel> actionCallbackListener);

	/**
	 * 获取订单维护保数类型。赔时间集合
	 * 
	 * @param actionCallbackListener
	 */
	public void findFreightAllConfig(
			ActionCallbackListener<List<SpFreightConfigModel>> actionCallbackListener);

	/**
	 * 根据订单ID获取生成退货单的内容
	 * 
	 * @param id
	 * @param actionCallbackListener
	 */
	public void findOrder4Create(int id,
			ActionCallbackListener<SaRefundOrderInfoModel> actionCallbackListener);

	/**
	 * 提交订单
	 * 
	 * @param data
	 * @param actionCallbackListener
	 */
	public void commitOrder(CommitOrderModel data,
			ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 提交退货单
	 * 
	 * @param data
	 * @param actionCallbackListener
	 */
	public void commitRefund(RefundCommitModel data,
			ActionCallbackListener<Void> actionCallbackListener);

	/**
	 * 根据订单号，物流商代码，物流商名称，物流单号提交物流信息（供应商）
	 * 
	 * @param code
	 * @param shipperCode
	 * @param shipperName
	 * @param trackingNumber
	 * @param actionCallbackListener
	 */
	public void delivery(String code, String shipperCode,
			String shipperName, String trackingNumber,
			ActionCallbackListener<SaOrderOpRtnModel> actionCallbackListener);

	/**
	 * 根据订单号提交物流信息（供应商）
	 * 
	 * @param code
	 * @param trackingNumber
	 * @param actionCallbackListener
	 */
	public void delivery(String code, String trackingNumber,
			ActionCallbackListener<SaOrderOpRtnModel> actionCallbackListener);

	/**
	 * 获取所有退货单信息
	 * 
	 * @param pageIndex
	 * @param statusEnum
	 *            退单状态
	 * @param actionCallbackListener
	 */
	public void findRtRefundOrder(
			int pageIndex,
			OrderRefundStatusEnum statusEnum,
			ActionCallbackListener<SaOrderPageModel> actionCallbackListener);

	/**
	 * 供应商查询所有的退货单信息
	 * 
	 * @param pageIndex
	 * @param statusEnum
	 *            退单状态
	 * @param actionCallbackListener
	 */
	public void findWsRefundOrder(
			int pageIndex,
			OrderRefundStatusEnum statusEnum,
			ActionCallbackListener<SaOrderPageModel> actionCallbackListener);

	/**
	 * 会员查询所有的产品订单集合
	 * 
	 * @param pageIndex
	 * @param typeEnum
	 *            订单类型
	 * @param statusEnum
	 *            订单状态
	 * @param actionCallbackListener
	 */
	public void findRtOrder(int pageIndex, OrderTypeEnum typeEnum,
			OrderStatusEnum statusEnum,
			ActionCallbackListener<SaOrderPageModel> actionCallbackListener);

	/**
	 * 会员查询所有的产品订单集合
	 * 
	 * @param pageIndex
	 * @param typeEnum
	 *            订单类型
	 * @param statusEnum
	 *            订单状态
	 * @param actionCallbackListener
	 */
	public void findRtOrderTwo(int pageIndex, OrderTypeEnum typeEnum,
			OrderStatusEnum statusEnum, String start, String end,
			String code, String mobile,  
			ActionCallbackListener<SaOrderPageModel> actionCallbackListener);

	/**
	 * 供应商查询所有的产品订单集合
	 * 
	 * @param pageIndex
	 * @param typeEnum
	 *            订单类型
	 * @param statusEnum
	 *            订单状态
	 * @param actionCallbackListener
	 */
	public void findWsOrder(int pageIndex, OrderTypeEnum typeEnum,
			OrderStatusEnum statusEnum,
			ActionCallbackListener<SaOrderPageModel> actionCallbackListener);

	/**
	 * 根据退货单ID查找退货单详情
	 * 
	 * @param id
	 * @param actionCallbackListener
	 */
	public void findRefund(int id,
			ActionCallbackListener<SaRefundDetailModel> actionCallbackListener);

	/**
	 * 获取与订单订单种类相关的参数集合
	 * 
	 * @param code
	 * @param actionCallbackListener
	 */
	public void getPayRequestParams(String code, OrderPayTypeEnum payType,
			ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 获取与订单订单种类相关的参数集合
	 * 
	 * @param code
	 * @param payType
	 * @param isRefundTuibi
	 * @param actionCallbackListener
	 */
	public void getPayRequestParams2(String code, final OrderPayTypeEnum payType,
			boolean isRefundTuibi, ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 取消订单
	 * 
	 * @param code
	 * @param actionCallbackListener
	 */
	public void cancelOrder(
			String code,
			ActionCallbackListener<SaOrderOpRtnModel> actionCallbackListener);

	/**
	 * 确认收货
	 * 
	 * @param code
	 * @param actionCallbackListener
	 */
	public void confirmReceipt(
			String code,
			ActionCallbackListener<SaOrderOpRtnModel> actionCallbackListener);
	/**
	 * 确认收货,同时拒绝所有退货单
	 * 
	 * @param code
	 * @param actionCallbackListener
	 */
	public void confirmReceiptWithCloseRefund(String code, final ActionCallbackListener<SaOrderOpRtnModel> actionCallbackListener);

	/**
	 * 撤销退货单
	 * 
	 * @param code
	 * @param actionCallbackListener
	 */
	public void cancelRefund(String code,
			ActionCallbackListener<Void> actionCallbackListener);

	/**
	 * 供应商拒绝退货
	 * 
	 * @param code
	 * @param reason
	 * @param actionCallbackListener
	 */
	public void refuseRefund(String code, String reason,
			ActionCallbackListener<Void> actionCallbackListener);

	/**
	 * 获取退货单修改时的数据结构
	 * 
	 * @param code
	 * @param actionCallbackListener
	 */
	public void findRefund4Edit(String code,
			ActionCallbackListener<SaRefundEditModel> actionCallbackListener);

	/**
	 * 供应商同意退货单
	 * 
	 * @param code
	 * @param actionCallbackListener
	 */
	public void agreeRefund(String code,
			ActionCallbackListener<Void> actionCallbackListener);

	/**
	 * 对于所有称重退货单，允许供应商同意协商，并选择
	 * 
	 * @param code
	 * @param actionCallbackListener
	 */
	public void consultAgreeRefund(String code,
			ActionCallbackListener<Void> actionCallbackListener);

	/**
	 * 数量计算
	 */
	public void setMaxStockCountByCode(String code,
			ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 数量计算
	 */
	public void setMaxStockCountByPayCode(String code,
			ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 提交给会员的加价单
	 * 
	 * @param data
	 * @param actionCallbackListener
	 */
	public void modifyPrice(ModifyPriceModel data,
			ActionCallbackListener<Integer> actionCallbackListener);

	/**
	 * 提交商品意向
	 * 
	 * @param id
	 * @param count
	 * @param actionCallbackListener
	 */
	public void addIntention(int id, int count,
			ActionCallbackListener<Void> actionCallbackListener);

	/**
	 * 修改支付运费
	 * 
	 * @param code
	 * @param newFreight
	 * @param actionCallbackListener
	 */
	public void modifyFreight(String code, float newFreight, ActionCallbackListener<String> actionCallbackListener);
	/**
	 * 根据退货单信息生成相应的订单
	 * @param id
	 * @param returnSmall
	 * @param returnLarge
	 * @param actionCallbackListener
	 */
	public void commitPreOrderRefund(int id, String returnSmall, String returnLarge, ActionCallbackListener<Void> actionCallbackListener);
	/**
	 * 退货单预付款确认时的预付款的信息
	 * @param id
	 * @param actionCallbackListener
	 */
	public void getRefundPreOrderMoney(int id, ActionCallbackListener<SaRefundPreOrderMoneyModel> actionCallbackListener);
	
	/**
	 * 获取供应商核算重量退货单详情
	 * @param id
	 * @param actionCallbackListener
	 */
	public void findWeightDiffRefund(int id, ActionCallbackListener<SaRefundWeightDiffDetailModel> actionCallbackListener);
}
