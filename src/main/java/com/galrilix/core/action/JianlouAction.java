/*
 * Declares requests for product supply statistics: how many products have fewer than three
 * supplying shops, and how many have prices moving above set thresholds.
 */
package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.StaLessThan3ShopModel;
import com.galrilix.model.StaPriceWaveOverModel;

public interface JianlouAction {
	/**
	 * 获取不足3家店铺供货和3家以上店铺供货的商品总数
	 */
	public void getLessThanNShop(ActionCallbackListener<StaLessThan3ShopModel> actionCallbackListener);
	/**
	 * 获取价格波动大于平均值3%及4%的商品总数
	 */
	public void getPriceFallOver(ActionCallbackListener<StaPriceWaveOverModel> actionCallbackListener);
}
