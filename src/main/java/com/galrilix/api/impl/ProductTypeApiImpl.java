/*
 * Fetches product type lists for ProductTypeApi using the same invoke and ApiRun pattern as the
 * other API classes. Each method builds a Gson Type for List<PmProductTypeListModel>, and its run
 * calls httpEngine.get and stores the list on an ApiResponse built with "OK". The methods differ
 * only in the action word after "?" in "/api/PmProductType" and in whether a bigTypeCode parameter
 * is sent.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.ProductTypeApi;
import com.galrilix.model.PmProductTypeListModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductTypeApiImpl extends BaseApi implements ProductTypeApi {

    public ProductTypeApiImpl(String apiAddress, Context returnContext) {
        super(apiAddress, returnContext);

    }

    @Override
    public ApiResponse<List<PmProductTypeListModel>> getProductType() {

        Type listType = new TypeToken<List<PmProductTypeListModel>>() {}.getType();
        ApiResponse<List<PmProductTypeListModel>> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<PmProductTypeListModel> models = httpEngine.get("/api/PmProductType?find4Index", null,
                        listType);
                ApiResponse<List<PmProductTypeListModel>> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }

    @Override
    public ApiResponse<List<PmProductTypeListModel>> getProductAllType() {
        final Map<String, String> paramMap = new HashMap<String, String>();
        Type listType = new TypeToken<List<PmProductTypeListModel>>() {}.getType();
        ApiResponse<List<PmProductTypeListModel>> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<PmProductTypeListModel> models = httpEngine.get("/api/PmProductType?findBigType4Rt", null,
                        listType);
                ApiResponse<List<PmProductTypeListModel>> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }
    @Override
    public ApiResponse<List<PmProductTypeListModel>> getProductAllTypeWs() {
        final Map<String, String> paramMap = new HashMap<String, String>();
        Type listType = new TypeToken<List<PmProductTypeListModel>>() {}.getType();
        ApiResponse<List<PmProductTypeListModel>> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<PmProductTypeListModel> models = httpEngine.get("/api/PmProductType?allBigType", null,
                        listType);
                ApiResponse<List<PmProductTypeListModel>> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }

    @Override
    public ApiResponse<List<PmProductTypeListModel>> findByBigType(final String bigTypeCode) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("bigTypeCode", bigTypeCode);
        Type listType = new TypeToken<List<PmProductTypeListModel>>() {}.getType();
        ApiResponse<List<PmProductTypeListModel>> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<PmProductTypeListModel> models = httpEngine.get("/api/PmProductType?findByBigType4Rt", paramMap,
                        listType);
                ApiResponse<List<PmProductTypeListModel>> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }
    @Override
    public ApiResponse<List<PmProductTypeListModel>> findByBigTypeWs(final String bigTypeCode) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("bigTypeCode", bigTypeCode);
        Type listType = new TypeToken<List<PmProductTypeListModel>>() {}.getType();
        ApiResponse<List<PmProductTypeListModel>> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<PmProductTypeListModel> models = httpEngine.get("/api/PmProductType", paramMap,
                        listType);
                ApiResponse<List<PmProductTypeListModel>> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }
}
