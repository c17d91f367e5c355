/*
 * Provides two queries: a list of StaNewProductModel and a single StaPriceWaveOverModel. Each is
 * run by wrapping one QiangxianApi call in an anonymous NetworkTask that holds the caller's
 * listener and is started with execute(). Neither method takes arguments, so nothing is validated
 * and each call creates a task.
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.QiangxianApi;
import com.galrilix.api.impl.QiangxianApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.QiangxianAction;
import com.galrilix.model.StaNewProductModel;
import com.galrilix.model.StaPriceWaveOverModel;

import java.util.List;

/**
 * 抢鲜
 */

public class QiangxianActionImpl extends BaseActionImpl implements QiangxianAction {

    /**
     * Constructed once with the same baseUrl and context given to this action; it is the only
     * state the class keeps.
     */
    private QiangxianApi qiangxianApi;

    public QiangxianActionImpl(String baseUrl, Context context) {
        super(context);
        qiangxianApi = new QiangxianApiImpl(baseUrl, context);
    }

    @Override
    public void getNewProduct(ActionCallbackListener<List<StaNewProductModel>> listener) {
        new NetworkTask<List<StaNewProductModel>>(listener) {
            @Override
            public ApiResponse<List<StaNewProductModel>> run() {
                return qiangxianApi.getNewProduct();
            }
        }.execute();
    }

    /**
     * Delivers one model object rather than a list, so the listener is typed on
     * StaPriceWaveOverModel.
     */
    @Override
    public void getPriceRiseOver(ActionCallbackListener<StaPriceWaveOverModel> listener) {
        new NetworkTask<StaPriceWaveOverModel>(listener) {
            @Override
            public ApiResponse<StaPriceWaveOverModel> run() {
                return qiangxianApi.getPriceRiseOver();
            }
        }.execute();
    }

}
