package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.SpPreOrderDetailRtModel;
import com.galrilix.model.SpPreOrderRtPageModel;

/**
 * 零售端预售相关接口
 */
public interface RtPreOrderAction {
    /**
     * 客户查看自己的预售列表
     *
     * @param page             页码
     * @param callbackListener 回调处理
     */
    void findBy(int page, ActionCallbackListener<SpPreOrderRtPageModel> callbackListener);

    /**
     * 客户查看自己的预售单详情
     *
     * @param id               预售单id
     * @param callbackListener 回调处理
     */
    void findDetail(int id, ActionCallbackListener<SpPreOrderDetailRtModel> callbackListener);
}
