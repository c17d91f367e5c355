/*
 * Fetches ranking statistics and notice pages by sending GET requests to "/api/RankingSta" and
 * "/api/StaNotice" through the shared invoke and ApiRun pattern. Enum arguments are sent as the
 * text of their getValue result, code strings go in unchanged, and paging ints pass through
 * String.valueOf. Two calls use the bare "/api/RankingSta" path and differ only in sending
 * staBigTypeCode or staSmallTypeCode. Each run stores the decoded body on a response built with
 * "OK".
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.RankingApi;
import com.galrilix.model.StaCommonModel;
import com.galrilix.model.StaDayEnum;
import com.galrilix.model.StaNoticePageModel;
import com.galrilix.model.StaSingleProductModel;
import com.galrilix.model.StaTypeListModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingApiImpl extends BaseApi implements RankingApi{
    public RankingApiImpl(String apiAddress,Context returnContext){
        super(apiAddress,returnContext);

    }

    @Override
    public ApiResponse<List<StaTypeListModel>> getIndexSta(){
        final Map<String,String> paramMap=new HashMap<>();
        Type listType=new TypeToken<List<StaTypeListModel>>(){}.getType();
        ApiResponse<List<StaTypeListModel>> response=invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<StaTypeListModel> models = httpEngine.get("/api/RankingSta?indexSta",paramMap,listType );
                ApiResponse<List<StaTypeListModel>> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }

    @Override
    public ApiResponse<List<StaCommonModel>> getSaleSta(StaDayEnum staDay){
        final Map<String,String> paramMap=new HashMap<>();
        paramMap.put("staDay", staDay.getValue()+"");
        Type listType=new TypeToken<List<StaCommonModel>>(){}.getType();
        ApiResponse<List<StaCommonModel>> response=invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<StaCommonModel> models =httpEngine.get("/api/RankingSta?saleSta",paramMap,listType);
                ApiResponse<List<StaCommonModel>> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }

    @Override
    public ApiResponse<List<StaCommonModel>> getPriceSta(StaDayEnum staDay){
        final Map<String,String> paramMap=new HashMap<>();
        paramMap.put("staDay",staDay.getValue()+"");
        Type listType=new TypeToken<List<StaCommonModel>>(){}.getType();
        ApiResponse<List<StaCommonModel>> response=invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<StaCommonModel> models=httpEngine.get("/api/RankingSta?priceSta",paramMap,listType);
                ApiResponse<List<StaCommonModel>> returnResponse=new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;

            }
        });
        return response;
    }

    @Override
    public ApiResponse<List<StaCommonModel>> getSmallTypeStaByBigType(final String staBigTypeCode){
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("staBigTypeCode", staBigTypeCode);
        Type listType = new TypeToken<List<StaCommonModel>>() {
        }.getType();
        ApiResponse<List<StaCommonModel>> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<StaCommonModel> models = httpEngine.get("/api/RankingSta", paramMap, listType);
                ApiResponse<List<StaCommonModel>> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;

            }
        });
        return response;
    }

    @Override
    public ApiResponse<List<StaCommonModel>> getSingleSta(String staSmallTypeCode){
        final Map<String,String> paramMap=new HashMap<>();
        paramMap.put("staSmallTypeCode",staSmallTypeCode);
        Type listType=new TypeToken<List<StaCommonModel>>(){}.getType();
        ApiResponse<List<StaCommonModel>> response=invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<StaCommonModel> models=httpEngine.get("/api/RankingSta",paramMap,listType);
                ApiResponse<List<StaCommonModel>> returnResponse=new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;

    }

    @Override
    public ApiResponse<StaSingleProductModel> getSinglePriceAndSale(String smallTypeCode){
        final Map<String,String> paramMap=new HashMap<>();
        paramMap.put("smallTypeCode",smallTypeCode);
        Type listType=new TypeToken<StaSingleProductModel>(){}.getType();
        ApiResponse<StaSingleProductModel> response=invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                StaSingleProductModel models=httpEngine.get("/api/RankingSta?getSinglePriceAndSale",paramMap,listType);
                        ApiResponse<StaSingleProductModel> returnResponse=new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }


    @Override
    public ApiResponse<StaNoticePageModel> findAll(final int pageIndex,final int pageSize){
        final Map<String,String> paramMap=new HashMap<>();
        paramMap.put("pageIndex",String.valueOf(pageIndex));
        paramMap.put("pageSize",String.valueOf(pageSize));

        Type listType =new TypeToken<StaNoticePageModel>(){}.getType();
        ApiResponse<StaNoticePageModel> response=invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                StaNoticePageModel result=httpEngine.get("/api/StaNotice?findAll",paramMap,listType);
                // This response belongs to run and is separate from the outer response assigned
                // from invoke.
                ApiResponse<StaNoticePageModel> response =new ApiResponse<>("OK");
                response.setObj(result);
                return response;
            }
        });
        return response;
    }


}
