/*
 * Reads two public lookups from "/api/PubSrv", each selected by an action word and sent with no
 * parameters. One decodes a list of CodeNameModel entries and the other a single string. Both run
 * inside an ApiRun handed to the inherited invoke and store the decoded value with setObj on a
 * response built with "OK".
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.PublicServiceApi;
import com.galrilix.model.CodeNameModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PublicServiceApiImpl extends BaseApi implements PublicServiceApi {

    public PublicServiceApiImpl(String apiAddress, Context returnContext) {
        super(apiAddress, returnContext);

    }
    @Override
    public ApiResponse<List<CodeNameModel>> getPhones() {
        Type listType = new TypeToken<List<CodeNameModel>>(){}.getType();
        ApiResponse<List<CodeNameModel>> response =invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<CodeNameModel> models = httpEngine.get("/api/PubSrv?getPhones", null, listType);
                ApiResponse<List<CodeNameModel>> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }

    @Override
    public ApiResponse<String> getDzUrl(){
        Type listType=new TypeToken<String>(){}.getType();
        ApiResponse<String> response =invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String url=httpEngine.get("/api/PubSrv?getDzdUrl",null,listType);
                ApiResponse<String> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(url);
                return returnResponse;
            }
        });
        return response;

    }

}
