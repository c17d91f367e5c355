/*
 * Lists market notices page by page and loads the detail of one notice. Each method runs one
 * MarketNoticeApi call in a NetworkTask that carries the caller's listener, with no local argument
 * checks.
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.MarketNoticeApi;
import com.galrilix.api.impl.MarketNoticeApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.MarketNoticeAction;
import com.galrilix.model.MarketNoticeDetailModel;
import com.galrilix.model.MarketNoticePageModel;

public class MarketNoticeActionImpl extends BaseActionImpl implements MarketNoticeAction {
    /**
     * Built once in the constructor and shared by both methods.
     */
    private MarketNoticeApi marketNoticeApi;

    public MarketNoticeActionImpl(String baseUrl, Context context) {
        super(context);
        marketNoticeApi = new MarketNoticeApiImpl(baseUrl, context);
    }

    /**
     * pageIndex and pageSize are captured as finals so the anonymous task can read them. They are
     * forwarded without range checks, and the listener receives the whole page model.
     */
    @Override
    public void findAll(final int pageIndex, final int pageSize, ActionCallbackListener<MarketNoticePageModel> callbackListener) {
        new NetworkTask<MarketNoticePageModel>(callbackListener){
            @Override
            public ApiResponse<MarketNoticePageModel> run() {
                return marketNoticeApi.findAll(pageIndex,pageSize);
            }
        }.execute();
    }

    /**
     * detailsId is forwarded as is; zero or negative ids are not rejected here.
     */
    @Override
    public void getDetail(final int detailsId, ActionCallbackListener<MarketNoticeDetailModel> callbackListener) {
        new NetworkTask<MarketNoticeDetailModel>(callbackListener){
            @Override
            public ApiResponse<MarketNoticeDetailModel> run() {
                return marketNoticeApi.getDetail(detailsId);
            }
        }.execute();
    }

}
