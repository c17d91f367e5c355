package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.CodeNameModel;

import java.util.List;

/**
 * 公共服务接口
 */
public interface PublicServiceAction {
    /**
     * 获取客服手机号码列表
     *
     * @param callbackListener
     */
    void getPhones(ActionCallbackListener<List<CodeNameModel>> callbackListener);

    /**
     * 获取端点的协议地址
     *
     * @param callbackListener
     */
    void getDzdUrl(ActionCallbackListener<String> callbackListener);
}
