/*
 * Fetches navigation data for the device's screen density with a single GET request. densityDpi is
 * passed as a string parameter, and the decoded NavigationModel is wrapped through the inherited
 * invoke in an ApiResponse built with "OK".
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.NavigationApi;
import com.galrilix.model.NavigationModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class NavigationApiImpl extends BaseApi implements NavigationApi {
	public NavigationApiImpl(String baseUrl, Context context) {
		super(baseUrl, context);
	}

	@Override
	public ApiResponse<NavigationModel> getNavInfo(int densityDpi) {
		final Map<String,String> paramMap=new HashMap<String,String>();
		// Integer.toString gives the decimal form, so a density of 480 is sent as "480".
		paramMap.put("densityDpi", Integer.toString(densityDpi));
		final Type type = new TypeToken<NavigationModel>() {
		}.getType();
		return invoke(new ApiRun<NavigationModel>() {
			@Override
			public ApiResponse<NavigationModel> run() throws Exception {
                NavigationModel navigation = httpEngine.get("/api/Navigation?navInfo", paramMap, type);
				ApiResponse<NavigationModel> result = new ApiResponse<NavigationModel>("OK");
				result.setObj(navigation);
				return result;
			}
		});

	}
}
