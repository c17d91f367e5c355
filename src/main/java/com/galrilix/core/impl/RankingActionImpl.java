/*
 * Exposes ranking and statistics queries as asynchronous calls that report to an
 * ActionCallbackListener. Methods taking a type code first test it with TextUtils.isEmpty. When it
 * is null or empty, they report PARAM_ILLEGAL to the listener, if there is one, and return without
 * a request. The other methods go straight to the request. Each request wraps one RankingApi call
 * in an anonymous NetworkTask whose run() returns that call's ApiResponse and is started by
 * execute(). The RankingApi built in the constructor is shared by all methods.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.RankingApi;
import com.galrilix.api.impl.RankingApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.RankingAction;
import com.galrilix.model.StaCommonModel;
import com.galrilix.model.StaDayEnum;
import com.galrilix.model.StaNoticePageModel;
import com.galrilix.model.StaSingleProductModel;
import com.galrilix.model.StaTypeListModel;

import java.util.List;

/**
 * 排行榜接口
 */

public class RankingActionImpl extends BaseActionImpl implements RankingAction {

    /**
     * Built once in the constructor from baseUrl and context; every method below delegates to it.
     */
    private RankingApi rankingApi;

    public RankingActionImpl(String baseUrl, Context context) {
        super(context);
        rankingApi = new RankingApiImpl(baseUrl, context);
    }


    @Override
    public void getIndexSta(ActionCallbackListener<List<StaTypeListModel>> listener) {
        new NetworkTask<List<StaTypeListModel>>(listener) {
            @Override
            public ApiResponse<List<StaTypeListModel>> run() {
                return rankingApi.getIndexSta();
            }
        }.execute();
    }

    /**
     * staDay is forwarded unchecked, so a null StaDayEnum reaches rankingApi.getSaleSta as given;
     * getPriceSta below follows the same pattern with a different API call.
     */
    @Override
    public void getSaleSta(final StaDayEnum staDay, ActionCallbackListener<List<StaCommonModel>> listener) {
        new NetworkTask<List<StaCommonModel>>(listener) {
            @Override
            public ApiResponse<List<StaCommonModel>> run() {
                return rankingApi.getSaleSta(staDay);
            }
        }.execute();
    }

    @Override
    public void getPriceSta(final StaDayEnum staDay, ActionCallbackListener<List<StaCommonModel>> listener) {
        new NetworkTask<List<StaCommonModel>>(listener) {
            @Override
            public ApiResponse<List<StaCommonModel>> run() {
                return rankingApi.getPriceSta(staDay);
            }
        }.execute();
    }

    @Override
    public void getSmallTypeStaByBigType(final String staBigTypeCode, ActionCallbackListener<List<StaCommonModel>> listener) {
        // A null or empty code stops here. The return sits outside the listener test, so no
        // request is made even when the listener is null.
        if (TextUtils.isEmpty(staBigTypeCode)) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "未获取大类id,请重试！");
            }
            return;
        }
        new NetworkTask<List<StaCommonModel>>(listener) {
            @Override
            public ApiResponse<List<StaCommonModel>> run() {
                return rankingApi.getSmallTypeStaByBigType(staBigTypeCode);
            }
        }.execute();
    }

    /**
     * Same guard shape as getSmallTypeStaByBigType, applied to staSmallTypeCode before it is
     * captured by the task.
     */
    @Override
    public void getSingleSta(final String staSmallTypeCode, ActionCallbackListener<List<StaCommonModel>> listener) {
        if (TextUtils.isEmpty(staSmallTypeCode)) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "未获取大类id,请重试！");
            }
            return;
        }
        new NetworkTask<List<StaCommonModel>>(listener) {
            @Override
            public ApiResponse<List<StaCommonModel>> run() {
                return rankingApi.getSingleSta(staSmallTypeCode);
            }
        }.execute();
    }

    /**
     * Returns one StaSingleProductModel rather than a list, and rejects a null or empty
     * smallTypeCode the same way as the methods above.
     */
    @Override
    public void getSinglePriceAndSale(final String smallTypeCode, ActionCallbackListener<StaSingleProductModel> listener) {
        if (TextUtils.isEmpty(smallTypeCode)) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "获取小类数据异常");
            }
            return;
        }
        new NetworkTask<StaSingleProductModel>(listener) {
            @Override
            public ApiResponse<StaSingleProductModel> run() {
                return rankingApi.getSinglePriceAndSale(smallTypeCode);
            }
        }.execute();
    }

    /**
     * Unlike the fixed-size paged calls elsewhere, pageSize comes from the caller and neither
     * value is checked: findAll(0, 20) passes 0 and 20 straight to rankingApi.findAll.
     */
    @Override
    public void findAll(final int pageIndex, final int pageSize, ActionCallbackListener<StaNoticePageModel> listener) {
        new NetworkTask<StaNoticePageModel>(listener) {
            @Override
            public ApiResponse<StaNoticePageModel> run() {
                return rankingApi.findAll(pageIndex, pageSize);
            }
        }.execute();
    }
}
