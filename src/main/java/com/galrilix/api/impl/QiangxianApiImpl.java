/*
 * Fetches two results from "/api/Qiangxian" actions, neither with parameters. One is a list of
 * StaNewProductModel and the other a single StaPriceWaveOverModel. Each is decoded through a Gson
 * Type and stored on an ApiResponse built with "OK", inside an ApiRun passed to the inherited
 * invoke.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.QiangxianApi;
import com.galrilix.model.StaNewProductModel;
import com.galrilix.model.StaPriceWaveOverModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class QiangxianApiImpl extends BaseApi implements QiangxianApi {

    public QiangxianApiImpl(String apiAddress, Context returnContext) {
        super(apiAddress, returnContext);
    }

    @Override

    public ApiResponse<List<StaNewProductModel>> getNewProduct(){
        // The TypeToken keeps the element type StaNewProductModel at runtime, so get can build
        // typed list entries.
        Type listType=new TypeToken<List<StaNewProductModel>>(){}.getType();
        ApiResponse<List<StaNewProductModel>> response =invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<StaNewProductModel> results=httpEngine.get("/api/Qiangxian?newProduct",null,listType);
                // This response is a local of run, distinct from the outer response that later
                // receives invoke's result; renaming one does not affect the other.
                ApiResponse<List<StaNewProductModel>> response=new ApiResponse<>("OK");
                response.setObj(results);
                return response;
            }
        });
        return response;
    }

    @Override
    public ApiResponse<StaPriceWaveOverModel> getPriceRiseOver(){
        // The body is decoded as one StaPriceWaveOverModel object, not a list.
        Type listType=new TypeToken<StaPriceWaveOverModel>(){}.getType();
        ApiResponse<StaPriceWaveOverModel> response=invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                StaPriceWaveOverModel result=httpEngine.get("/api/Qiangxian?priceRiseOver",null,listType);
                ApiResponse<StaPriceWaveOverModel> response=new ApiResponse<>("OK");
                response.setObj(result);
                return response;
            }
        });
        return response;
    }


}
