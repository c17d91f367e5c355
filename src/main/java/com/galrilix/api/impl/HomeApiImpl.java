/*
 * Loads home-page product data by HTTP GET: a list of special products, a paged product list
 * filtered by goods type, and the full list of goods types. Each method builds a Gson type for the
 * expected result and, where needed, a parameter map. It then passes an anonymous ApiRun to the
 * inherited invoke. Inside run, httpEngine.get decodes the body, and the result is attached with
 * setObj to a new ApiResponse created with the literal "Ok". The type and map are final so the
 * anonymous class can capture them.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.HomeApi;
import com.galrilix.model.GoodsTypeListModel;
import com.galrilix.model.PmProductListModel;
import com.galrilix.model.PmProductPageModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeApiImpl extends BaseApi implements HomeApi{
	
	public HomeApiImpl(String baseUrl, Context context) {
		super(baseUrl, context);
	}

	@Override
	public ApiResponse<List<PmProductListModel>> findProduct4IndexSpecial() {
		// The anonymous TypeToken subclass keeps the List element type at run time, which a plain
		// class literal would lose through erasure.
		final Type type=new TypeToken<List<PmProductListModel>>(){}.getType();
		return invoke(new ApiRun<List<PmProductListModel>>() {
			@Override
			public ApiResponse<List<PmProductListModel>> run() throws Exception {
				List<PmProductListModel> pmProductListModels=httpEngine.get("/api/PmProduct?findProduct4IndexSpecial", null, type);
				ApiResponse<List<PmProductListModel>> result=new ApiResponse<List<PmProductListModel>>("Ok");
				result.setObj(pmProductListModels);
				return result;
			}
		});
	}

	@Override
	public ApiResponse<PmProductPageModel> findProduct4SpecialMore(final int goodsType,final int pageIndex,final int pageSize) {
		// All three ints are sent as decimal strings, so goodsType 2, pageIndex 1 and pageSize 20
		// become "2", "1" and "20".
		final Map<String, String> paramMap=new HashMap<String, String>();
		paramMap.put("goodsType", String.valueOf(goodsType));
		paramMap.put("pageIndex", String.valueOf(pageIndex));
		paramMap.put("pageSize", String.valueOf(pageSize));
		final Type type=new TypeToken<PmProductPageModel>(){}.getType();
		return invoke(new ApiRun<PmProductPageModel>() {
			@Override
			public ApiResponse<PmProductPageModel> run() throws Exception {
				PmProductPageModel product=httpEngine.get("/api/PmProduct?findProduct4SpecialMore", paramMap, type);
				ApiResponse<PmProductPageModel> result=new ApiResponse<PmProductPageModel>("Ok");
				result.setObj(product);
				return result;
			}
		});
	}
	
	@Override
	public ApiResponse<List<GoodsTypeListModel>> findAllGoodsType() {
		final Type type =new TypeToken<List<GoodsTypeListModel>>(){}.getType();
		return invoke(new ApiRun<List<GoodsTypeListModel>>() {
			@Override
			public ApiResponse<List<GoodsTypeListModel>> run() throws Exception {
				List<GoodsTypeListModel> goodsTypeListModel=httpEngine.get("/api/PmProduct?FindAllGoodsType", null, type);
				ApiResponse<List<GoodsTypeListModel>> result=new ApiResponse<List<GoodsTypeListModel>>("Ok");
				result.setObj(goodsTypeListModel);
				return result;
			}
		});
	}

}
