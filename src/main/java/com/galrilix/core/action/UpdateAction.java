package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.UpdateVersionModel;

/**
 * 版本升级接口
 */
public interface UpdateAction {
    /**
     * 获取最新的版本信息
     *
     * @param client           客户端类别
     * @param callbackListener 回调处理
     */
    void checkVersion(String client, ActionCallbackListener<UpdateVersionModel> callbackListener);
}
