/*
 * Ad-module actions. Each method wraps one AdApi call in a NetworkTask whose run() performs the
 * request, and the task hands the ApiResponse to the supplied callback. The AdApi is built once in
 * the constructor and reused by both methods.
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.AdApi;
import com.galrilix.api.impl.AdApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.AdAction;
import com.galrilix.model.AdCommonModel;

import java.util.List;

/**
 * function: 广告模块接口实现类
 */
public class AdActionImpl extends BaseActionImpl implements AdAction {

    private AdApi adApi;

    /**
     * apiRootUrl goes only to AdApiImpl; the context goes to both BaseActionImpl and AdApiImpl.
     */
    public AdActionImpl(String apiRootUrl, Context context) {
        super(context);
        this.adApi =new AdApiImpl(apiRootUrl,context);
    }


    /**
     * function:首页顶部广告
     */
    @Override
    public void findIndexTop(ActionCallbackListener<List<AdCommonModel>> callbackListener) {
        new NetworkTask<List<AdCommonModel>>(callbackListener) {
            @Override
            public ApiResponse<List<AdCommonModel>> run() {
                return adApi.findIndexTop();
            }
        }.execute();
    }

    @Override
    public void find4BigScreen(boolean isNew, ActionCallbackListener<List<String>> callbackListener) {
        new NetworkTask<List<String>>(callbackListener){
            @Override
            public ApiResponse<List<String>> run() {
                // isNew is captured by the anonymous task and forwarded unchanged to the API.
                return adApi.find4BigScreen(isNew);
            }
        }.execute();
    }

}
