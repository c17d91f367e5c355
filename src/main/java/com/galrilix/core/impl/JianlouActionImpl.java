/*
 * Wraps two report requests, getLessThanNShop and getPriceFallOver, each a parameterless
 * JianlouApi call run in a NetworkTask with the caller's listener. Neither method checks anything
 * locally.
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.JianlouApi;
import com.galrilix.api.impl.JianlouApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.JianlouAction;
import com.galrilix.model.StaLessThan3ShopModel;
import com.galrilix.model.StaPriceWaveOverModel;

public class JianlouActionImpl extends BaseActionImpl implements JianlouAction {
	/**
	 * Created once in the constructor and shared by both methods.
	 */
	private JianlouApi jianlouApi;

	public JianlouActionImpl(String baseUrl, Context context) {
		super(context);
		jianlouApi = new JianlouApiImpl(baseUrl, context);
	}

	/**
	 * No arguments reach the API; its response goes to the listener unchanged.
	 */
	@Override
	public void getLessThanNShop(
			ActionCallbackListener<StaLessThan3ShopModel> callbackListener) {
		new NetworkTask<StaLessThan3ShopModel>(callbackListener) {
			@Override
			public ApiResponse<StaLessThan3ShopModel> run() {
				return jianlouApi.getLessThanNShop();
			}
		}.execute();

	}

	@Override
	public void getPriceFallOver(
			ActionCallbackListener<StaPriceWaveOverModel> callbackListener) {
		new NetworkTask<StaPriceWaveOverModel>(callbackListener) {

			@Override
			public ApiResponse<StaPriceWaveOverModel> run() {
				return jianlouApi.getPriceFallOver();
			}
		}.execute();
	}

}
