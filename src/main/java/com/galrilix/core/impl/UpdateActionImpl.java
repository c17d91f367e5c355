/*
 * Fetches version information from a URL given with each call through UpdateApi, and delivers the
 * UpdateVersionModel or a failure to the listener by way of a NetworkTask.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.UpdateApi;
import com.galrilix.api.impl.UpdateApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.UpdateAction;
import com.galrilix.model.UpdateVersionModel;

/**
 * 检查更新业务实现类
 *
 */
public class UpdateActionImpl extends BaseActionImpl implements UpdateAction {

    private UpdateApi updateApi;

    public UpdateActionImpl(Context context){
        super(context);
        // The client is built without a base URL, so the address arrives with each checkVersion
        // call instead.
        this.updateApi = new UpdateApiImpl();
    }


    @Override
    public void checkVersion(final String url, ActionCallbackListener<UpdateVersionModel> action) {

        // The test also requires a listener, so an empty url with a null action is not rejected
        // and still reaches updateApi.
        if(TextUtils.isEmpty(url) && action != null){
            action.onFailure("PARAM_ILLEGAL", "检查更新地址不能为空");
            return;
        }

        new NetworkTask<UpdateVersionModel>(action) {

            @Override
            public ApiResponse<UpdateVersionModel> run() {
                return updateApi.checkVersion(url);
            }
        }.execute();
    }
}
