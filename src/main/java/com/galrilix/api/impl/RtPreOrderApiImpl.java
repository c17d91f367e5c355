/*
 * Wraps two read-only server calls for pre-orders: a paged list and a single detail looked up by
 * id. Each public method packs its arguments as strings in a map and builds a Gson TypeToken for
 * the expected model. It then hands invoke an ApiRun whose run calls httpEngine.get on a fixed
 * path and wraps the decoded model in an ApiResponse created with "OK". invoke and httpEngine come
 * from BaseApi, and the class keeps no state between calls.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.RtPreOrderApi;
import com.galrilix.model.SpPreOrderDetailRtModel;
import com.galrilix.model.SpPreOrderRtPageModel;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class RtPreOrderApiImpl extends BaseApi implements RtPreOrderApi {
    public RtPreOrderApiImpl(String controller, Context context)
    {
        super(controller , context) ;
    }

    @Override
    public ApiResponse<SpPreOrderRtPageModel> findBy(final int pageIndex , final int pageSize) {

        // The map is final so the anonymous ApiRun can capture it. Page numbers go as decimal
        // strings, so pageIndex 2 and pageSize 20 become "2" and "20".
        final Map<String,String> paramMap =new HashMap<String,String>() ;
        paramMap.put("pageIndex", String.valueOf(pageIndex)) ;
        paramMap.put("pageSize", String.valueOf(pageSize)) ;
        final java.lang.reflect.Type type = new TypeToken<SpPreOrderRtPageModel>(){}.getType() ;

        return invoke(new ApiRun<SpPreOrderRtPageModel>() {

            @Override
            public ApiResponse<SpPreOrderRtPageModel> run() throws Exception {

                SpPreOrderRtPageModel result = (SpPreOrderRtPageModel)httpEngine.get(
                                "/api/SpPreOrderRt?findBy", paramMap, type);
                // The decoded model is set as obj with no check, so a null reply ends up as a null
                // obj.
                com.galrilix.api.ApiResponse<SpPreOrderRtPageModel> apiResponse = new ApiResponse<SpPreOrderRtPageModel> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<SpPreOrderDetailRtModel> findDetail(final int id) {

        final Map<String,String> paramMap =new HashMap<String,String>() ;
        paramMap.put("id", String.valueOf(id)) ;

        final java.lang.reflect.Type type = new TypeToken<SpPreOrderDetailRtModel>(){}.getType() ;

        return invoke(new ApiRun<SpPreOrderDetailRtModel>() {

            @Override
            public ApiResponse<SpPreOrderDetailRtModel> run() throws Exception {

                SpPreOrderDetailRtModel result = (SpPreOrderDetailRtModel)httpEngine.get(
                        "/api/SpPreOrderRt?findDetail", paramMap, type);
                com.galrilix.api.ApiResponse<SpPreOrderDetailRtModel> apiResponse = new ApiResponse<SpPreOrderDetailRtModel> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

}
