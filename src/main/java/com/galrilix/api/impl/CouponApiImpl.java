/*
 * Loads the current user's coupons by HTTP GET through the inherited BaseApi invoke. It fetches
 * the unread freight coupon for the home page, product coupons, freight coupons for a given
 * freight total, and a paged, filtered coupon list. Each method puts its arguments as text into a
 * final parameter map, builds a Gson type for the expected JSON, and wraps the request in an
 * anonymous ApiRun that captures both. Completed requests carry the code "Ok" in this casing, with
 * the decoded payload.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.CouponApi;
import com.galrilix.model.CouponTypeEnum;
import com.galrilix.model.SaCouponModel;
import com.galrilix.model.SaFreightCouponModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponApiImpl extends BaseApi implements CouponApi {


    public CouponApiImpl(String baseUrl, Context context) {
        super(baseUrl, context);
    }

    /**
     * 首页查询未读的运费优惠券
     */
    @Override
    public ApiResponse<SaFreightCouponModel> findUnReadForIndex() {
        final Type type = new TypeToken<SaFreightCouponModel>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // Decodes a single SaFreightCouponModel rather than a list, and sends no
                // parameters.
                SaFreightCouponModel resultData = (SaFreightCouponModel) httpEngine.get("/api/SaFreightCoupon?findUnRead4Index", null, type);
                ApiResponse<SaFreightCouponModel> apiResponse = new ApiResponse<>("Ok");
                apiResponse.setObj(resultData);
                return apiResponse;
            }
        });
    }

    /**
     * 加载当前用户商品优惠券列表
     * @return api return
     */
    @Override
    public ApiResponse<List<SaCouponModel>> findAllMyProductCoupon() {
        final Type type = new TypeToken<List<SaCouponModel>>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // Sends no parameters; the result decodes into a list of SaCouponModel.
                List<SaCouponModel> resultData = (List<SaCouponModel>) httpEngine.get("/api/SaCoupon?FindMyProductCouponByShopId", null, type);
                ApiResponse<List<SaCouponModel>> apiResponse = new ApiResponse<>("Ok");
                apiResponse.setObj(resultData);
                return apiResponse;
            }
        });
    }

    /**
     * 按运费总额加载当前用户的运费优惠券列表
     */
    @Override
    public ApiResponse<List<SaFreightCouponModel>> findAllMyWithOpt(double totalFreightMoney) {
        final Map<String, String> paramMap = new HashMap<>();
        // String.valueOf on a double keeps a decimal point, so 12.5 is sent as "12.5" and 10 as
        // "10.0".
        paramMap.put("totalFreightMoney", String.valueOf(totalFreightMoney));
        final Type type = new TypeToken<List<SaFreightCouponModel>>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<SaFreightCouponModel> resultData = (List<SaFreightCouponModel>) httpEngine.get("/api/SaFreightCoupon?findAllMyWithOpt", paramMap, type);
                ApiResponse<List<SaFreightCouponModel>> apiResponse = new ApiResponse<>("Ok");
                apiResponse.setObj(resultData);
                return apiResponse;
            }
        });
    }

    @Override
    public ApiResponse<List<SaCouponModel>> findAllMy(int status, CouponTypeEnum type, int pageIndex, int pageSize) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("status", String.valueOf(status));
        // The enum goes through String.valueOf, which uses its toString, and a null type is sent
        // as the text "null".
        paramMap.put("type", String.valueOf(type));
        // Page index and size are sent unchecked; bounds, and whether pages start at 0 or 1, are
        // left to the server.
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));
        // Named requestType because the parameter type already holds the coupon type enum.
        final Type requestType = new TypeToken<List<SaCouponModel>>() {
        }.getType();
        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<SaCouponModel> resultData = (List<SaCouponModel>) httpEngine.get("/api/SaCoupon?findAllMy", paramMap, requestType);
                ApiResponse<List<SaCouponModel>> apiResponse = new ApiResponse<>("Ok");
                apiResponse.setObj(resultData);
                return apiResponse;
            }
        });
    }
}
