package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.GoodsTypeListModel;
import com.galrilix.model.HomeModel;
import com.galrilix.model.PmProductListModel;
import com.galrilix.model.PmProductPageModel;

import java.util.List;

/**
 * 首页Action
 * 
 */
public interface HomeAction {
	/**
	 * 获取首页基本信息
	 * 
	 * @param actionCallbackListener
	 */
	public void getHomeModel(
			ActionCallbackListener<HomeModel> actionCallbackListener);

	/**
	 * 获取可用商品类型
	 * 
	 * @param actionCallbackListener
	 *            回调集合
	 */
	public void findAllGoodsType(
			ActionCallbackListener<List<GoodsTypeListModel>> actionCallbackListener);

	/**
	 * 分页获取特价棒推商品
	 * 
	 * @param count
	 *            页码
	 * @param actionCallbackListener
	 *            回调集合
	 */
	public void findProduct4SpecialMore(
			int count,
			int pageSize,
			ActionCallbackListener<PmProductPageModel> actionCallbackListener);

	/**
	 * 获取首页特几口棒推
	 * 
	 * @param actionCallbackListener
	 */
	public void findProduct4IndexSpecial(
			ActionCallbackListener<List<PmProductListModel>> actionCallbackListener);
}
