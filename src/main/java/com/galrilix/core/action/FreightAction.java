package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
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

/**
 * 物流Action
 * 
 */
public interface FreightAction {

	/**
	 * 获取赔偿周期
	 * @param actionCallbackListener
	 */
	public void getPeroidFreight(
			ActionCallbackListener<SaFreightPeroidModel> actionCallbackListener);

	/**
	 * 分页获取订单信息
	 * 
	 * @param count
	 *            页数
	 * @param actionCallbackListener
	 *            回调集合
	 */
	public void findListByPage(
			int count,
			ActionCallbackListener<SaFreightPageModel> actionCallbackListener);

	/**
	 * 对知道物流订单ID获取物流订单详情
	 * 
	 * @param freightId
	 * @param actionCallbackListener
	 */
	public void findDetailById(
			int freightId,
			ActionCallbackListener<SaFreightDetailModel> actionCallbackListener);

	/**
	 * 对给点 物流单异常记录ID获取物流订单详情
	 * 
	 * @param id
	 * @param actionCallbackListener
	 */
	public void findDetail(
			int id,
			ActionCallbackListener<SaFreightRefundDetailModel> actionCallbackListener);

	/**
	 * 支付物流费用
	 * 
	 * @param code
	 *            物流单号
	 * @param payType
	 *            支付类型
	 * @param couponId
	 *            优惠券ID
	 * @param actionCallbackListener
	 *            回调集合
	 */
	public void getPayRequestParams(String code, OrderPayTypeEnum payType,
			int couponId, ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 支付物流费用
	 * 
	 * @param code
	 *            物流单号
	 * @param payType
	 *            支付类型
	 * @param couponId
	 *            优惠券ID
	 * @param peroidAmount
	 * @param freightId
	 * @param actionCallbackListener
	 */
	public void getPayRequestParams(String code, final OrderPayTypeEnum payType,
			int couponId, double peroidAmount, String freightId,
			ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 根据物流单号计算是否使用赔付期跟物流券总金额（新版）
	 * 
	 * @param code
	 *            物流单号
	 */
	public void setMaxStockCountByCodeTwo(String code,
			ActionCallbackListener<SaMoneyAndFreightModel> actionCallbackListener);

	/**
	 * 根据物流单号计算是否使用赔付期跟物流券总金额（新版）
	 * 
	 * @param code
	 *            物流单号
	 * @param actionCallbackListener
	 */
	public void setMaxStockCountByPayCodeTwo(String code,
			ActionCallbackListener<SaMoneyAndFreightModel> actionCallbackListener);

	/**
	 * 生成物流申请退货单
	 * 
	 * @param model
	 * @param actionCallbackListener
	 */
	public void commitRefund(
			FreightRefundCommitModel model,
			final ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 撤销物流单操作
	 * 
	 * @param code
	 * @param actionCallbackListener
	 */
	public void cancelRefund(String code,
			ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 获取物流投诉详情信息
	 * 
	 * @param id
	 * @param actionCallbackListener
	 */
	public void findDetailByReceiptIdAndTime(
			int id,
			String createTime,
			ActionCallbackListener<SaFreightDetailModel> actionCallbackListener);

	/**
	 * 查询最优物流优惠券（新版）
	 * 
	 * @param amount
	 *            订单总额
	 * @param peroidCount
	 * @param actionCallbackListener
	 *            回调集合
	 */
	public void findAllMyWithOptTwo(
			double amount,
			int peroidCount,
			final ActionCallbackListener<List<SaFreightCouponModel>> actionCallbackListener);

	/**
	 * 支付物流费用新版,代替getPayRequestParams
	 * 
	 * @param orderCode
	 * @param payType
	 * @param isUseTuibi
	 * @param couponId
	 * @param peroidAmount
	 * @param periodId
	 * @param actionCallbackListener
	 */
	public void getPayRequestParamsTwo(
			String orderCode,
			final OrderPayTypeEnum payType,
			boolean isUseTuibi,
			int couponId,
			double peroidAmount,
			final String periodId,
			ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 物流代付版本，签名接口（新版）
	 * 
	 * @param code
	 * @param payType
	 * @param isUsePeroid
	 * @param couponId
	 * @param actionCallbackListener
	 */
	public void getPayRequestParamsTwo(String code,
			final OrderPayTypeEnum payType, boolean isUsePeroid, int couponId,
			ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 物流赔偿价计算(新)
	 * 
	 * @param type
	 * @param count
	 * @param actionCallbackListener
	 */
	public void calFreight(
			int type,
			int count,
			ActionCallbackListener<SaFreightCalModel> actionCallbackListener);

	/**
	 * 物流赔偿价计算(新)
	 * 
	 * @param type
	 * @param count
	 * @param weight
	 * @param actionCallbackListener
	 */
	public void calFreight(
			int type,
			int count,
			double weight,
			ActionCallbackListener<SaFreightCalModel> actionCallbackListener);



}
