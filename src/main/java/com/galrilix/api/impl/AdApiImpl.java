/*
 * Fetches advertisement data by HTTP GET through the inherited BaseApi plumbing. Each method
 * builds a Gson type for the expected JSON, wraps the request in an ApiRun and returns what the
 * inherited invoke produces for it. On a completed request the response carries the code "OK" and
 * the decoded list.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.AdApi;
import com.galrilix.model.AdCommonModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdApiImpl extends BaseApi implements AdApi {


    public AdApiImpl(String baseUrl, Context context) {
        super(baseUrl, context);
    }

    @Override
    public ApiResponse<List<AdCommonModel>> findIndexTop() {
        // The anonymous TypeToken subclass keeps the generic List<AdCommonModel> type at runtime,
        // which erasure would otherwise drop, so the engine can decode a JSON array of ads.
        final Type type = new TypeToken<List<AdCommonModel>>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // A null parameter map sends no extra query parameters.
                List<AdCommonModel> resultData = (List<AdCommonModel>) httpEngine.get("/api/Ad?findIndexTop", null, type);
                ApiResponse<List<AdCommonModel>> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(resultData);
                return apiResponse;
            }
        });
    }

    @Override
    public ApiResponse<List<String>> find4BigScreen(boolean isFull) {
        // Declared final so the anonymous ApiRun below can capture it.
        final Map<String, String> paramMap = new HashMap<>();
        // Sent as the text "true" or "false".
        paramMap.put("isFull", String.valueOf(isFull));
        final Type type = new TypeToken<List<String>>() {}.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<String> resultData = (List<String>) httpEngine.get("/api/Ad?find4BigScreen", paramMap, type);
                ApiResponse<List<String>> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(resultData);
                return apiResponse;
            }
        });
    }
}
