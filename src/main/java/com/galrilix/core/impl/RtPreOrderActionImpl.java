/*
 * Fetches a paged SpPreOrderRtPageModel and a single SpPreOrderDetailRtModel by id, each through
 * one RtPreOrderApi call wrapped in an anonymous NetworkTask that holds the listener. Both methods
 * first reject out-of-range arguments. They report PARAM_ILLEGAL to the listener when one is given
 * and return without a request either way.
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.RtPreOrderApi;
import com.galrilix.api.impl.RtPreOrderApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.RtPreOrderAction;
import com.galrilix.model.SpPreOrderDetailRtModel;
import com.galrilix.model.SpPreOrderRtPageModel;

/**
 * 下期预购
 */

public class RtPreOrderActionImpl extends BaseActionImpl implements RtPreOrderAction {

    /**
     * Created in the constructor from baseUrl and context and used by both methods.
     */
    private RtPreOrderApi rtPreOrderApi;

    public RtPreOrderActionImpl(String baseUrl, Context context) {
        super(context);
        rtPreOrderApi = new RtPreOrderApiImpl(baseUrl, context);
    }

    @Override
    public void findBy(final int pageIndex, ActionCallbackListener<SpPreOrderRtPageModel> listener) {
        // Negative pages fail. Page 0 and above are requested with the page size fixed at 10, so
        // findBy(1) passes 1 and 10 to rtPreOrderApi.findBy.
        if (pageIndex < 0) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "当前页数小于零");
            }
            return;
        }
        new NetworkTask<SpPreOrderRtPageModel>(listener) {
            @Override
            public ApiResponse<SpPreOrderRtPageModel> run() {
                return rtPreOrderApi.findBy(pageIndex, 10);
            }
        }.execute();
    }

    @Override
    public void findDetail(final int id, ActionCallbackListener<SpPreOrderDetailRtModel> listener) {
        // Only negative ids are rejected here, so an id of 0 passes the guard and is sent to
        // rtPreOrderApi.findDetail.
        if (id < 0) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "非法参数");
            }
            return;
        }
        new NetworkTask<SpPreOrderDetailRtModel>(listener) {
            @Override
            public ApiResponse<SpPreOrderDetailRtModel> run() {
                return rtPreOrderApi.findDetail(id);
            }
        }.execute();
    }


}
