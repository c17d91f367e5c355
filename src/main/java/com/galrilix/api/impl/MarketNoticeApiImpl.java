/*
 * Reads market notices by GET: a page of notices, and the detail of a single notice. Both methods
 * convert their int arguments into a string parameter map, capture a Gson type and pass an ApiRun
 * to the inherited invoke. Inside run, the body is decoded with httpEngine.get and stored in an
 * ApiResponse built with "Ok".
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.MarketNoticeApi;
import com.galrilix.model.MarketNoticeDetailModel;
import com.galrilix.model.MarketNoticePageModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MarketNoticeApiImpl extends BaseApi implements MarketNoticeApi {
	public MarketNoticeApiImpl(String baseUrl, Context context) {
		super(baseUrl, context);
	}

	@Override
	public ApiResponse<MarketNoticePageModel> findAll(int pageIndex,
			int pageSize) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		// Paging values are sent as decimal strings, so findAll(3, 10) sends pageIndex "3" and
		// pageSize "10".
		paramMap.put("pageSize", String.valueOf(pageSize));
		paramMap.put("pageIndex", String.valueOf(pageIndex));
		final Type type = new TypeToken<MarketNoticePageModel>() {
		}.getType();
		return invoke(new ApiRun<MarketNoticePageModel>() {
			@Override
			public ApiResponse<MarketNoticePageModel> run() throws Exception {
				MarketNoticePageModel page = httpEngine.get(
						"/api/MarketNotice?findAll", paramMap, type);
				ApiResponse<MarketNoticePageModel> result = new ApiResponse<MarketNoticePageModel>(
						"Ok");
				result.setObj(page);
				return result;
			}
		});
	}

	@Override
	public ApiResponse<MarketNoticeDetailModel> getDetail(int detailsId) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("detailsId", String.valueOf(detailsId));
		final Type type = new TypeToken<MarketNoticeDetailModel>() {
		}.getType();
		return invoke(new ApiRun<MarketNoticeDetailModel>() {

			@Override
			public ApiResponse<MarketNoticeDetailModel> run() throws Exception {
				// Unlike findAll, this path has no query selector, so only the detailsId parameter
				// is sent with the bare path.
				MarketNoticeDetailModel model = httpEngine.get(
						"/api/MarketNotice", paramMap, type);
				ApiResponse<MarketNoticeDetailModel> result = new ApiResponse<MarketNoticeDetailModel>(
						"Ok");
				result.setObj(model);
				return result;
			}
		});
	}
}
