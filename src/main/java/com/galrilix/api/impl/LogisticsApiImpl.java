/*
 * Queries delivery data by GET: the shippers that match a delivery number, and the traces of an
 * order. Each method puts its single string argument into a parameter map, captures a Gson type
 * for the result and passes an ApiRun to the inherited invoke. Inside run, the body is decoded
 * through httpEngine.get and attached with setObj to an ApiResponse created with "OK".
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.LogisticsApi;
import com.galrilix.model.SaOrderDeliverModel;
import com.galrilix.model.ShipperModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogisticsApiImpl extends BaseApi implements LogisticsApi {
	public LogisticsApiImpl(String baseUrl, Context context) {
		super(baseUrl, context);
	}

	@Override
	public ApiResponse<List<ShipperModel>> findShipperByNumber(String deliveryNumber) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		// The delivery number is stored exactly as given; nothing here checks it for null or
		// empty.
		paramMap.put("deliveryNumber", deliveryNumber);
		// The TypeToken subclass keeps the ShipperModel element type of the list for decoding.
		final Type type = new TypeToken<List<ShipperModel>>() {
		}.getType();
		return invoke(new ApiRun<List<ShipperModel>>() {
			@Override
			public ApiResponse<List<ShipperModel>> run() throws Exception {
				List<ShipperModel> shipper = httpEngine.get(
						"/api/SaOrderDeliver?findShipperByNumber2", paramMap,
						type);
				ApiResponse<List<ShipperModel>> result = new ApiResponse<List<ShipperModel>>(
						"OK");
				result.setObj(shipper);
				return result;
			}
		});
	}

	@Override
	public ApiResponse<SaOrderDeliverModel> findOrderTraces(String orderCode) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("orderCode", orderCode);
		final Type type = new TypeToken<SaOrderDeliverModel>() {
		}.getType();
		return invoke(new ApiRun<SaOrderDeliverModel>() {
			@Override
			public ApiResponse<SaOrderDeliverModel> run() throws Exception {
				SaOrderDeliverModel orderDeliver = httpEngine.get(
						"/api/SaOrderDeliver?findOrderTraces", paramMap, type);
				ApiResponse<SaOrderDeliverModel> result = new ApiResponse<SaOrderDeliverModel>(
						"OK");
				result.setObj(orderDeliver);
				return result;
			}
		});
	}

}
