/*
 * Looks up shipping data: shippers matching a delivery number, and the delivery traces of an
 * order. Both methods reject an empty input locally with code PARAM_ILLEGAL and return early.
 * Otherwise they run the matching LogisticsApi call in a NetworkTask bound to the listener.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.LogisticsApi;
import com.galrilix.api.impl.LogisticsApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.LogisticsAction;
import com.galrilix.model.SaOrderDeliverModel;
import com.galrilix.model.ShipperModel;

import java.util.List;

public class LogisticsActionImpl extends BaseActionImpl implements LogisticsAction{
	private LogisticsApi logisticsApi;

	public LogisticsActionImpl(String baseUrl, Context context) {
		super(context);
		logisticsApi = new LogisticsApiImpl(baseUrl, context);
	}

	/**
	 * The early return builds no task, but it only applies when a listener exists. With a null
	 * listener, an empty delivery number is still sent to the API.
	 */
	@Override
	public void findShipperByNumber(final String deliveryNumber,
			ActionCallbackListener<List<ShipperModel>> callbackListener) {
		if(callbackListener != null && TextUtils.isEmpty(deliveryNumber)) {
			callbackListener.onFailure("PARAM_ILLEGAL", "快递单号未识别，请重试！");
			return;
		}
		new NetworkTask<List<ShipperModel>>(callbackListener) {
			@Override
			public ApiResponse<List<ShipperModel>> run() {
				return logisticsApi.findShipperByNumber(deliveryNumber);
			}
		}.execute();
	}

	/**
	 * Same guard as findShipperByNumber, with a message saying the order number was not
	 * recognised; a non-empty orderCode is sent unchanged.
	 */
	@Override
	public void findOrderTraces(final String orderCode,
			ActionCallbackListener<SaOrderDeliverModel> callbackListener) {
		if(callbackListener != null && TextUtils.isEmpty(orderCode)) {
			callbackListener.onFailure("PARAM_ILLEGAL", "订单号未识别，请重试！");
			return;
		}
		new NetworkTask<SaOrderDeliverModel>(callbackListener) {
			@Override
			public ApiResponse<SaOrderDeliverModel> run() {
				return logisticsApi.findOrderTraces(orderCode);
			}
		}.execute();
	}

}
