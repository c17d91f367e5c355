/*
 * Reads the user's messages by GET: the unread count, and a page of messages of a given type. Each
 * method captures a Gson type, builds a string parameter map where needed, and passes an ApiRun to
 * the inherited invoke. Inside run, the body is decoded through httpEngine.get and set on an
 * ApiResponse made with "OK".
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.MessageApi;
import com.galrilix.model.SmMessagePageModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MessageApiImpl extends BaseApi implements MessageApi {
	public MessageApiImpl(String baseUrl, Context context) {
		super(baseUrl, context);
	}

	@Override
	public ApiResponse<Integer> getUnReadMsg() {
		final Type type = new TypeToken<Integer>() {
		}.getType();
		return invoke(new ApiRun<Integer>() {
			@Override
			public ApiResponse<Integer> run() throws Exception {
				// The count is a boxed Integer stored exactly as decoded, so if httpEngine returns
				// null the response holds null.
				Integer num = httpEngine.get("/api/SmMessage?getUnReadMsg",
						null, type);

				ApiResponse<Integer> result = new ApiResponse<Integer>("OK");
				result.setObj(num);
				return result;
			}
		});
	}

	@Override
	public ApiResponse<SmMessagePageModel> findMyMsg(int pageIndex,
			int pageSize, int messageType) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("pageIndex", String.valueOf(pageIndex));
		paramMap.put("pageSize", String.valueOf(pageSize));
		// messageType is sent under the key "type", so findMyMsg(1, 20, 2) sends pageIndex "1",
		// pageSize "20" and type "2".
		paramMap.put("type", String.valueOf(messageType));
		final Type type = new TypeToken<SmMessagePageModel>() {
		}.getType();
		return invoke(new ApiRun<SmMessagePageModel>() {
			@Override
			public ApiResponse<SmMessagePageModel> run() throws Exception {
				SmMessagePageModel message = httpEngine.get(
						"/api/SmMessage?findMyMsg", paramMap, type);
				ApiResponse<SmMessagePageModel> result = new ApiResponse<SmMessagePageModel>(
						"OK");
				result.setObj(message);
				return result;
			}
		});
	}
}
