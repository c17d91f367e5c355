/*
 * Fetches a String and a list of CodeNameModel, each by wrapping one PublicServiceApi call in an
 * anonymous NetworkTask that carries the caller's listener and starting it with execute().
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.PublicServiceApi;
import com.galrilix.api.impl.PublicServiceApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.PublicServiceAction;
import com.galrilix.model.CodeNameModel;

import java.util.List;

/**
 * 公共服务接口绑定
 */

public class PublicServiceActionImpl extends BaseActionImpl implements PublicServiceAction {

    /**
     * Built in the constructor and used by both methods; neither method checks anything before
     * creating its task.
     */
    private PublicServiceApi publicServiceApi;

    public PublicServiceActionImpl(String baseUrl, Context context) {
        super(context);
        publicServiceApi = new PublicServiceApiImpl(baseUrl, context);
    }

    /**
     * The action is named getDzdUrl but its task calls publicServiceApi.getDzUrl, so renaming
     * either side must keep this mapping.
     */
    @Override
    public void getDzdUrl(ActionCallbackListener<String> listener) {
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return publicServiceApi.getDzUrl();
            }
        }.execute();
    }

    @Override
    public void getPhones(ActionCallbackListener<List<CodeNameModel>> listener) {
        new NetworkTask<List<CodeNameModel>>(listener) {
            @Override
            public ApiResponse<List<CodeNameModel>> run() {
                return publicServiceApi.getPhones();
            }
        }.execute();
    }
}
