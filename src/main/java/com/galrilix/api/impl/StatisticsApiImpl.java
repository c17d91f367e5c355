/*
 * Client-side wrappers for the statistics endpoints: each method packs its arguments into a
 * string-keyed parameter map, captures the generic result type with a Gson TypeToken, and hands an
 * ApiRun to the inherited invoke. Inside run, the inherited httpEngine performs a GET on a fixed
 * path whose query word names the server action. The parsed result is then placed in an
 * ApiResponse under code "OK". The methods keep no state of their own beyond what BaseApi holds,
 * so they can be called in any order.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.StatisticsApi;
import com.galrilix.model.SaOrderPageModel;
import com.galrilix.model.Sta4RtByDayPageModel;
import com.galrilix.model.Sta4RtIndexModel;
import com.galrilix.model.StaOffOrderPageModel;
import com.galrilix.model.TypeCountMoneyModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticsApiImpl extends BaseApi implements StatisticsApi {
    public StatisticsApiImpl(String baseUrl, Context context) {
        super(baseUrl, context);
    }

    @Override
    public ApiResponse<Sta4RtIndexModel> getIndexSta(String startTime, String endTime) {

        // Declared final so the anonymous ApiRun below can capture it; the keys are the exact
        // names sent to the server, so renaming one changes the request.
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);


        // The empty anonymous subclass keeps the full generic type at runtime, which httpEngine is
        // given so it knows what to build the reply into.
        final Type type = new TypeToken<Sta4RtIndexModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // Only the "indexSta" query word separates this request from the other /api/RtSta
                // calls; the date strings are sent as given, with no parsing or checking here.
                Sta4RtIndexModel model = httpEngine.get("/api/RtSta?indexSta", paramMap, type);
                ApiResponse<Sta4RtIndexModel> apiResponse = new ApiResponse<>("OK");
                apiResponse.setObj(model);
                return apiResponse;
            }
        });
    }




    @Override
    public ApiResponse<List<TypeCountMoneyModel>> getStaType(String startTime, String endTime) {

        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);

        // TypeToken is what keeps the element type of the List; a plain List.class would lose
        // TypeCountMoneyModel through erasure.
        final Type type = new TypeToken<List<TypeCountMoneyModel>>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<TypeCountMoneyModel> list = httpEngine.get("/api/RtSta?staType", paramMap, type);
                ApiResponse<List<TypeCountMoneyModel>> response = new ApiResponse<>("OK");
                response.setObj(list);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<List<TypeCountMoneyModel>> getStaShop(String startTime, String endTime) {

        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);

        final Type type = new TypeToken<List<TypeCountMoneyModel>>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // Same parameters and result type as getStaType; the two requests differ only in
                // the "staShop" action word.
                List<TypeCountMoneyModel> list = httpEngine.get("/api/RtSta?staShop", paramMap, type);
                ApiResponse<List<TypeCountMoneyModel>> response = new ApiResponse<>("OK");
                response.setObj(list);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<Sta4RtByDayPageModel> getStaByDay(String startTime, String endTime) {

        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);

        final Type type = new TypeToken<Sta4RtByDayPageModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                Sta4RtByDayPageModel full = httpEngine.get("/api/RtSta?staByDay", paramMap, type);
                ApiResponse<Sta4RtByDayPageModel> response = new ApiResponse<>("OK");
                response.setObj(full);
                return response;
            }
        });
    }


    @Override
    public ApiResponse<SaOrderPageModel> findOrderListByShopId(int shopId,String startTime, String endTime,int pageIndex,int pageSize) {

        final Map<String, String> paramMap = new HashMap<>();
        // Ints become their decimal text, e.g. shopId 12 and pageIndex 1 are sent as "12" and "1";
        // no range check is made, so zero or negative values reach the server unchanged.
        paramMap.put("shopId", String.valueOf(shopId));
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));

        final Type type = new TypeToken<SaOrderPageModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                SaOrderPageModel model = httpEngine.get("/api/RtSta?findOrderListByShopId", paramMap, type);
                ApiResponse<SaOrderPageModel> response = new ApiResponse<>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<StaOffOrderPageModel> getOfflineOrderByDay(String date) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("date", date);

        // A single "date" key replaces the start and end range used by the RtSta calls, and the
        // path moves to /api/StaOffOrder.
        final Type type = new TypeToken<StaOffOrderPageModel>() {}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                StaOffOrderPageModel model = httpEngine.get("/api/StaOffOrder?findBy", paramMap, type);
                ApiResponse<StaOffOrderPageModel> response = new ApiResponse<>("OK");
                response.setObj(model);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<String> getOfflineOrderFile(String date) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("date", date);

        final Type type = new TypeToken<String>() {}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // The export action's reply is read as a bare String and put in obj unchanged, so
                // callers take it from the response rather than from a model.
                String url = httpEngine.get("/api/StaOffOrder?export", paramMap, type);
                ApiResponse<String> response = new ApiResponse<>("OK");
                response.setObj(url);
                return response;
            }
        });
    }
}
