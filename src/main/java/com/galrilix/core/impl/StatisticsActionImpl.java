/*
 * Validates the time-range and shop arguments of statistics requests, and reports bad input to the
 * caller's ActionCallbackListener. Otherwise it wraps the matching StatisticsApi call in an
 * anonymous NetworkTask that is started with execute(). Every request method goes through the one
 * StatisticsApi built in the constructor. The methods return nothing, so results and failures
 * reach the caller only through the listener handed to NetworkTask.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.StatisticsApi;
import com.galrilix.api.impl.StatisticsApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.StatisticsAction;
import com.galrilix.model.SaOrderPageModel;
import com.galrilix.model.Sta4RtByDayPageModel;
import com.galrilix.model.Sta4RtIndexModel;
import com.galrilix.model.StaOffOrderPageModel;
import com.galrilix.model.TypeCountMoneyModel;

import java.util.List;

/**
 * 统计业务操作实现类
 *
 */
public class StatisticsActionImpl extends BaseActionImpl implements StatisticsAction {

    /**
     * Assigned in the constructor. Each anonymous task reads this field inside run() through the
     * outer instance rather than copying it when the request is made.
     */
    StatisticsApi statisticsApi;

    /**
     * 初始化
     *
     * @param baseUrl
     * @param context
     */
    public StatisticsActionImpl(String baseUrl, Context context) {
        super(context);
        // The client receives the baseUrl, and this action keeps no copy of it.
        this.statisticsApi = new StatisticsApiImpl(baseUrl, context);
    }

    /**
     * Returns the same client instance that the tasks use.
     */
    public StatisticsApi getStatisticsApi() {
        return this.statisticsApi;
    }

    @Override
    public void getIndexSta(final String startTime, final String endTime, ActionCallbackListener<Sta4RtIndexModel> action) {

        // These checks run only when a listener is present, so with a null action an empty
        // startTime or endTime is not rejected and the request is still sent. Both checks report
        // the same PARAM_NULL code and message, so the listener cannot tell which time was
        // missing.
        if (action != null) {
            if (TextUtils.isEmpty(startTime)) {
                action.onFailure("PARAM_NULL", "请求数据错误，请重试");
                return;
            }

            if (TextUtils.isEmpty(endTime)) {
                action.onFailure("PARAM_NULL", "请求数据错误，请重试");
                return;
            }
        }

        // startTime and endTime are final so the anonymous task can capture them, and run() hands
        // the ApiResponse to the NetworkTask.
        new NetworkTask<Sta4RtIndexModel>(action) {
            @Override
            public ApiResponse<Sta4RtIndexModel> run() {
                return statisticsApi.getIndexSta(startTime, endTime);
            }
        }.execute();
    }

    @Override
    public void getStaType(final String startTime, final String endTime, ActionCallbackListener<List<TypeCountMoneyModel>> action) {
        // This is the same guard as in getIndexSta, and getStaShop and getStaByDay repeat it
        // unchanged, so a change to the rule has to be made in all four methods.
        if (action != null) {
            if (TextUtils.isEmpty(startTime)) {
                action.onFailure("PARAM_NULL", "请求数据错误，请重试");
                return;
            }

            if (TextUtils.isEmpty(endTime)) {
                action.onFailure("PARAM_NULL", "请求数据错误，请重试");
                return;
            }
        }

        // getStaShop delivers the same List<TypeCountMoneyModel> type and differs only in the
        // StatisticsApi method it calls.
        new NetworkTask<List<TypeCountMoneyModel>>(action) {
            @Override
            public ApiResponse<List<TypeCountMoneyModel>> run() {
                return statisticsApi.getStaType(startTime, endTime);
            }
        }.execute();
    }

    @Override
    public void getStaShop(final String startTime, final String endTime, ActionCallbackListener<List<TypeCountMoneyModel>> action) {
        if (action != null) {
            if (TextUtils.isEmpty(startTime)) {
                action.onFailure("PARAM_NULL", "请求数据错误，请重试");
                return;
            }

            if (TextUtils.isEmpty(endTime)) {
                action.onFailure("PARAM_NULL", "请求数据错误，请重试");
                return;
            }
        }

        new NetworkTask<List<TypeCountMoneyModel>>(action) {
            @Override
            public ApiResponse<List<TypeCountMoneyModel>> run() {
                return statisticsApi.getStaShop(startTime, endTime);
            }
        }.execute();
    }

    @Override
    public void getStaByDay(final String startTime, final String endTime, ActionCallbackListener<Sta4RtByDayPageModel> action) {
        if (action != null) {
            if (TextUtils.isEmpty(startTime)) {
                action.onFailure("PARAM_NULL", "请求数据错误，请重试");
                return;
            }

            if (TextUtils.isEmpty(endTime)) {
                action.onFailure("PARAM_NULL", "请求数据错误，请重试");
                return;
            }
        }

        new NetworkTask<Sta4RtByDayPageModel>(action) {
            @Override
            public ApiResponse<Sta4RtByDayPageModel> run() {
                return statisticsApi.getStaByDay(startTime, endTime);
            }
        }.execute();
    }

    @Override
    public void findOrderListByShopId(final int shopId, final String startTime, final String endTime, final int pageIndex, ActionCallbackListener<SaOrderPageModel> action) {
        if (action != null) {
            // Only a shopId of exactly 0 counts as missing, so negative ids pass, and pageIndex is
            // never checked.
            if (shopId == 0) {
                action.onFailure("PARAM_NULL", "请求数据错误，请重试");
                return;
            }

            if (TextUtils.isEmpty(startTime)) {
                action.onFailure("PARAM_NULL", "请求数据错误，请重试");
                return;
            }

            if (TextUtils.isEmpty(endTime)) {
                action.onFailure("PARAM_NULL", "请求数据错误，请重试");
                return;
            }
        }

        new NetworkTask<SaOrderPageModel>(action) {
            @Override
            public ApiResponse<SaOrderPageModel> run() {
                // The page size is fixed at 10 by this call, and callers choose only pageIndex,
                // which is forwarded unchanged.
                return statisticsApi.findOrderListByShopId(shopId, startTime, endTime, pageIndex, 10);
            }
        }.execute();
    }

    @Override
    public void getOfflineOrderByDate(final String date,  ActionCallbackListener<StaOffOrderPageModel> action) {
        // There is no validation here, so date goes to getOfflineOrderByDay as given, even when it
        // is null or empty.
        new NetworkTask<StaOffOrderPageModel>(action) {
            @Override
            public ApiResponse<StaOffOrderPageModel> run() {
                return statisticsApi.getOfflineOrderByDay(date);
            }
        }.execute();
    }

    @Override
    public void getOfflineOrderFile(final String date,  ActionCallbackListener<String> action) {
        // The result is delivered as a String, and date is passed through unchecked, as in
        // getOfflineOrderByDate.
        new NetworkTask<String>(action) {
            @Override
            public ApiResponse<String> run() {
                return statisticsApi.getOfflineOrderFile(date);
            }
        }.execute();
    }
}
