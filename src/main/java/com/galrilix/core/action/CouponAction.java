package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.CouponTypeEnum;
import com.galrilix.model.SaCouponModel;
import com.galrilix.model.SaFreightCouponModel;

import java.util.List;

/**
 * 优惠券Action
 * 
 */
public interface CouponAction {

	/**
	 * 查询未读的消息
	 */
	public void findUnReadForIndex(
			ActionCallbackListener<SaFreightCouponModel> actionCallbackListener);

	/**
	 * 获取我的优惠券集合(分页)
	 * 
	 * @param couponEnum
	 *            查询类型 0全部，1物流，2商品
	 * @param actionCallbackListener
	 */
	public void findAllMy(
			int pageIndex,
			CouponTypeEnum couponEnum,
			int pageSize,
			ActionCallbackListener<List<SaCouponModel>> actionCallbackListener);

	/**
	 * 查询最优物流优惠券
	 * 
	 * @param amount
	 *            订单总额
	 * @param actionCallbackListener
	 *            回调集合
	 */
	public void findAllMyWithOpt(
			double amount,
			ActionCallbackListener<List<SaFreightCouponModel>> actionCallbackListener);

	/**
	 * 获取商品优惠券集合
	 * @param actionCallbackListener
	 */
	public void findAllMyProductCoupon(ActionCallbackListener<List<SaCouponModel>> actionCallbackListener);
}
