package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.IdAndNameModel;
import com.galrilix.model.SpSaleAreaDetailModel;

import java.util.List;

/**
 * 销售区域管理
 */
public interface WsSaleAreaAction {
    /**
     * 查看所有销售区域简要信息
     *
     * @param callbackListener
     */
    void findAll(ActionCallbackListener<List<IdAndNameModel>> callbackListener);

    /**
     * 获取销售区域详情
     *
     * @param areaId
     * @param callbackListener
     */
    void findDetailById(int areaId, ActionCallbackListener<SpSaleAreaDetailModel> callbackListener);

    /**
     * 删除销售区域
     *
     * @param areaId
     * @param callbackListener
     */
    void delete(int areaId, ActionCallbackListener<String> callbackListener);

    /**
     * 新增/修改 销售区域
     *
     * @param model
     * @param callbackListener
     */
    void modify(SpSaleAreaDetailModel model, ActionCallbackListener<String> callbackListener);
}
