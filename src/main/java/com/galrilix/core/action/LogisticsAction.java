package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.SaOrderDeliverModel;
import com.galrilix.model.ShipperModel;

import java.util.List;

/**
 * 物流Action
 * 
 */
public interface LogisticsAction {
	/**
	 * 获取商户物流信息
	 * 
	 * @param number
	 * @param actionCallbackListener
	 */
	public void findShipperByNumber(
			String number,
			ActionCallbackListener<List<ShipperModel>> actionCallbackListener);

	/**
	 * 根据order编号查找轨迹信息
	 * 
	 * @param code
	 * @param actionCallbackListener
	 */
	public void findOrderTraces(String code,
			ActionCallbackListener<SaOrderDeliverModel> actionCallbackListener);
}
