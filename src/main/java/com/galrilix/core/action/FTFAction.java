package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.SaOrderF2FCommitModel;
import com.galrilix.model.SpF2FProductModel;

/**
 * Face-to-face trade calls cover lookup by supplier ID, order commit, and a simulated code. They
 * also send and verify the code for an order ID and resolve a shop ID from a QR code.
 */
public interface FTFAction {
	/**
	 * 根据供应商ID来获取该供应商的面交商品
	 * @param sPId
	 * @param actionCallbackListener
	 */
	public void findF2FInfoByShopId(int sPId, ActionCallbackListener<SpF2FProductModel> actionCallbackListener);
	/**
	 * 提交面交订单
	 * @param model
	 * @param actionCallbackListener
	 */
	public void commitOrder(SaOrderF2FCommitModel model, ActionCallbackListener<String> actionCallbackListener);
	/**
	 * 生成模拟面交码 
	 * @param id
	 * @param actionCallbackListener
	 */
	public void simulation(int id, ActionCallbackListener<String> actionCallbackListener);
	/**
	 * 根据公众号的二维码找到相应鲜沃商品
	 */
	public void findShopIdByWxProQrCode(String qrCode,ActionCallbackListener<Integer> actionCallbackListener);
	/**
	 * 发送面交码
	 * @param Id
	 * @param actionCallbackListener
	 */
	public void sendF2fAuthCode(int Id,ActionCallbackListener<String> actionCallbackListener);
	/**
	 * 核销面交码
	 * @param Id
	 * @param actionCallbackListener
	 */
	public void verifyF2fAuthCode(int Id,String AuthCode,ActionCallbackListener<Boolean> actionCallbackListener);
}
