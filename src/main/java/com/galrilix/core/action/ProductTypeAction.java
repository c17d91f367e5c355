package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.PmProductTypeListModel;

import java.util.List;

/**
 * 产品类别接口
 */
public interface ProductTypeAction {
    /**
     * 获取所有产品类型
     *
     * @param callbackListener 回调处理
     */
    void getProductType(ActionCallbackListener<List<PmProductTypeListModel>> callbackListener);

    /**
     * 获取所有最后一级产品类型
     *
     * @param callbackListener 回调处理
     */
    void getProductAllType(ActionCallbackListener<List<PmProductTypeListModel>> callbackListener);

    /**
     * 获取所有最后一级产品类型
     *
     * @param callbackListener 回调处理
     */
    void getProductAllTypeWs(ActionCallbackListener<List<PmProductTypeListModel>> callbackListener);

    /**
     * 根据code获取下级数据
     *
     * @param code             类别代码
     * @param callbackListener 回调处理
     */
    void findByBigType(String code, ActionCallbackListener<List<PmProductTypeListModel>> callbackListener);

    /**
     * 根据code获取下级数据
     *
     * @param code             类别代码
     * @param callbackListener 回调处理
     */
    void findByBigTypeWs(String code, ActionCallbackListener<List<PmProductTypeListModel>> callbackListener);


}
