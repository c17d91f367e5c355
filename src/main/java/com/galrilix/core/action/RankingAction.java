package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.StaCommonModel;
import com.galrilix.model.StaDayEnum;
import com.galrilix.model.StaNoticePageModel;
import com.galrilix.model.StaSingleProductModel;
import com.galrilix.model.StaTypeListModel;

import java.util.List;

/**
 * 单品销售和单品价格指数接口
 */
public interface RankingAction {
    /**
     * 按日/周/月获取单品销售 TOP5
     *
     * @param dayEnum
     * @param callbackListener
     */
    void getSaleSta(StaDayEnum dayEnum, ActionCallbackListener<List<StaCommonModel>> callbackListener);

    /**
     * 按日/周/月获取大品类(小品类)的单品价格指数
     *
     * @param dayEnum
     * @param callbackListener
     */
    void getPriceSta(StaDayEnum dayEnum, ActionCallbackListener<List<StaCommonModel>> callbackListener);

    /**
     * 获取单品的价格指数
     *
     * @param productCode
     * @param callbackListener
     */
    void getSingleSta(String productCode, ActionCallbackListener<List<StaCommonModel>> callbackListener);

    /**
     * 获取单品的销售指数和价格指数
     *
     * @param productCode
     * @param callbackListener
     */
    void getSinglePriceAndSale(String productCode, ActionCallbackListener<StaSingleProductModel> callbackListener);


    /**
     * 根据大品类(水果、蔬菜)获取次日/当日的价格指数
     *
     * @param bigTypeCode
     * @param callbackListener
     */
    void getSmallTypeStaByBigType(String bigTypeCode, ActionCallbackListener<List<StaCommonModel>> callbackListener);

    /**
     * 获取首页价格指数和单品销售指数数据
     *
     * @param callbackListener
     */
    void getIndexSta(ActionCallbackListener<List<StaTypeListModel>> callbackListener);

    /**
     * 获取指数实况
     *
     * @param page             页码
     * @param pageSize         每页条数
     * @param callbackListener 回调处理
     */
    void findAll(int page, int pageSize, ActionCallbackListener<StaNoticePageModel> callbackListener);
}
