package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.StaNewProductModel;
import com.galrilix.model.StaPriceWaveOverModel;

import java.util.List;

/**
 * 批发抢鲜(新品上架、降价预警)
 */
public interface QiangxianAction {

    /**
     * 获取批发抢鲜 (新品上架)数据
     *
     * @param listener
     */
    void getNewProduct(ActionCallbackListener<List<StaNewProductModel>> listener);

    /**
     * 获取批发抢鲜 (降价预警)数据
     *
     * @param listener
     */
    void getPriceRiseOver(ActionCallbackListener<StaPriceWaveOverModel> listener);

}
