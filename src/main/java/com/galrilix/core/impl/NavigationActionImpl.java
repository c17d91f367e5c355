/*
 * Fetches navigation data for a given screen density by running one NavigationApi call in a
 * NetworkTask bound to the caller's listener.
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.NavigationApi;
import com.galrilix.api.impl.NavigationApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.NavigationAction;
import com.galrilix.model.NavigationModel;

public class NavigationActionImpl extends BaseActionImpl implements NavigationAction {
    private NavigationApi navigationApi;

    public NavigationActionImpl(String baseUrl, Context context) {
        super(context);
        navigationApi = new NavigationApiImpl(baseUrl, context);
    }

    /**
     * densityDip comes from the caller and is forwarded unchanged; this class reads no display
     * metrics itself.
     */
    @Override
    public void getNavInfo(final int densityDip, ActionCallbackListener<NavigationModel> callbackListener) {
        new NetworkTask<NavigationModel>(callbackListener) {
            @Override
            public ApiResponse<NavigationModel> run() {
                return navigationApi.getNavInfo(densityDip);
            }
        }.execute();
    }

}
