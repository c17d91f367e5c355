/*
 * Client calls for the product sale-area endpoints under "/api/SpProductSaleArea", covering
 * listing, detail lookup, create-or-update and delete. Each public method builds its string
 * parameter map and a Gson TypeToken up front, then hands an anonymous ApiRun to the inherited
 * invoke, whose run() calls httpEngine and wraps the decoded value in an ApiResponse. Typed reads
 * return "OK" as the message with the payload set through setObj, while modify and delete pass the
 * server's string straight into the ApiResponse constructor.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.WsSaleAreaApi;
import com.galrilix.model.IdAndNameModel;
import com.galrilix.model.SpSaleAreaDetailModel;
import com.galrilix.model.SpSaleAreaItemListModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售区域设置相关api
 */
public class WsSaleAreaApiImpl extends BaseApi implements WsSaleAreaApi{
	
	/**
	 * Passes the base URL and Android context to BaseApi unchanged, and keeps no state of its own.
	 */
	public WsSaleAreaApiImpl(String baseUrl, Context c) {
		super(baseUrl,c);
	}
	
	/**
	 * 获取所有的商品销售区域
	 * @return
	 */
	public ApiResponse<List<IdAndNameModel>> findAll(){
		
		// The anonymous TypeToken subclass keeps the full generic type List<IdAndNameModel> at
		// runtime despite erasure, so httpEngine can decode the body into that list and not a raw
		// list.
		final Type type = new TypeToken<List<IdAndNameModel>>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				// No parameter map is sent; the "?findAll" suffix in the path alone selects the
				// operation.
				List<IdAndNameModel> response = (List<IdAndNameModel>)httpEngine.get("/api/SpProductSaleArea?findAll", null, type);

				// The message is fixed to "OK" and the list goes into obj, so callers read the
				// data from obj, not from the message.
				ApiResponse<List<IdAndNameModel>> result = new ApiResponse<List<IdAndNameModel>>("OK");
				result.setObj(response);
				return result;
			}
		});
	}
	
	/**
	 * 获取商品销售区域数据实体模型
	 * @param id 
	 * @return
	 */
	public ApiResponse<SpSaleAreaDetailModel> findDetailById(int id){
		
		// Declared final so the anonymous ApiRun can capture it; an id of 42 is sent as the string
		// "42".
		final Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("id", String.valueOf(id));
		
		final Type type = new TypeToken<SpSaleAreaDetailModel>() {
		}.getType();
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				SpSaleAreaDetailModel response = (SpSaleAreaDetailModel) httpEngine.get("/api/SpProductSaleArea?findDetailById", paramMap, type);

				ApiResponse<SpSaleAreaDetailModel> result = new ApiResponse<SpSaleAreaDetailModel>("OK");
				result.setObj(response);
				return result;
			}
		});
	}
	
	/**
	 * 修改或者新增商品销售区域数据实体模型
	 * @param model 数据实体模型
	 * @return
	 */
	public ApiResponse<String> modify(SpSaleAreaDetailModel model){
		
		final Map<String, String> paramMap = new HashMap<String, String>();
		// Keys here are capitalised ("Id", "Name", "ItemList[...]"), unlike the lowercase "id"
		// used by findDetailById and delete.
		paramMap.put("Id", String.valueOf(model.getId()));
		paramMap.put("Name", model.getName());
		// Flattens the item list into indexed keys: two items give ItemList[0].Code,
		// ItemList[0].IsAll, ItemList[1].Code and ItemList[1].IsAll. An empty list sends only Id
		// and Name, and a null list throws NullPointerException before any request is made.
		for (int i = 0; i < model.getItemList().size(); i++) {
			SpSaleAreaItemListModel itemListModel = model.getItemList().get(i);
			paramMap.put("ItemList["+i+"].Code", itemListModel.getCode());
			// String.valueOf on the boolean yields "true" or "false".
			paramMap.put("ItemList["+i+"].IsAll", String.valueOf(itemListModel.isAll()));
		}
		
		final Type type = new TypeToken<String>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				// Sent as POST, and the server's reply string becomes the ApiResponse message
				// itself, with nothing set in obj.
				String response = (String) httpEngine.post("/api/SpProductSaleArea", paramMap, type);
				return new ApiResponse<String>(response);
			}
		});
	}
	
	/**
	 * 删除商品销售区域
	 * @param id 销售区域Id
	 * @return
	 */
	public ApiResponse<String> delete(int id){
		
		final Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("id", String.valueOf(id));
		
		final Type type = new TypeToken<String>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				// Deletion goes out as a GET with the id in the map and the "?delete" suffix
				// selecting the action.
				String response = (String) httpEngine.get("/api/SpProductSaleArea?delete", paramMap, type);
				return new ApiResponse<String>(response);
			}
		});
	}
	
}
