/*
 * Makes two GET requests with no parameters under the jianlou path: one returns a
 * StaLessThan3ShopModel and the other a StaPriceWaveOverModel. Both methods capture a Gson type
 * and pass an ApiRun to the inherited invoke. Inside run, the body is decoded with httpEngine.get
 * and stored via setObj on an ApiResponse built with "OK".
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.JianlouApi;
import com.galrilix.model.StaLessThan3ShopModel;
import com.galrilix.model.StaPriceWaveOverModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class JianlouApiImpl extends BaseApi implements JianlouApi{
	public JianlouApiImpl(String baseUrl, Context context) {
		super(baseUrl, context);
	}

	@Override
	public ApiResponse<StaLessThan3ShopModel> getLessThanNShop() {
		final Type type =new TypeToken<StaLessThan3ShopModel>(){}.getType();
		return invoke(new ApiRun<StaLessThan3ShopModel>() {
			@Override
			public ApiResponse<StaLessThan3ShopModel> run() throws Exception {
				// The parameter map is null, so the query string in the path is the only selector
				// sent with this request.
				StaLessThan3ShopModel model=httpEngine.get("/api/jianlou?lessThanNShop", null, type);
				
				ApiResponse<StaLessThan3ShopModel> result=new ApiResponse<StaLessThan3ShopModel>("OK");
				result.setObj(model);
				return result;
			}
		});
	}

	@Override
	public ApiResponse<StaPriceWaveOverModel> getPriceFallOver() {
		final Type type=new TypeToken<StaPriceWaveOverModel>(){}.getType();
		return invoke(new ApiRun<StaPriceWaveOverModel>() {
			@Override
			public ApiResponse<StaPriceWaveOverModel> run() throws Exception {
				StaPriceWaveOverModel model=httpEngine.get("/api/jianlou?priceFallOver", null, type);
				ApiResponse<StaPriceWaveOverModel> result=new ApiResponse<StaPriceWaveOverModel>("OK");
				result.setObj(model);
				return result;
			}
		});
	}
}
