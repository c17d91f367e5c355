package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.SaOrderPageModel;
import com.galrilix.model.Sta4RtByDayPageModel;
import com.galrilix.model.Sta4RtIndexModel;
import com.galrilix.model.StaOffOrderPageModel;
import com.galrilix.model.TypeCountMoneyModel;

import java.util.List;

/**
 * 统计分析接口
 */
public interface StatisticsAction {
    /**
     * 首页数据
     *
     * @param startDate
     * @param endDate
     * @param callbackListener
     */
    void getIndexSta(String startDate, String endDate, ActionCallbackListener<Sta4RtIndexModel> callbackListener);

    /**
     * 销售额占比--按品种
     *
     * @param startDate
     * @param endDate
     * @param callbackListener
     */
    void getStaType(String startDate, String endDate, ActionCallbackListener<List<TypeCountMoneyModel>> callbackListener);

    /**
     * 销售额占比--按店铺
     *
     * @param startDate
     * @param endDate
     * @param callbackListener
     */
    void getStaShop(String startDate, String endDate, ActionCallbackListener<List<TypeCountMoneyModel>> callbackListener);

    /**
     * 销售额按日统计
     *
     * @param startDate
     * @param endDate
     * @param callbackListener
     */
    void getStaByDay(String startDate, String endDate, ActionCallbackListener<Sta4RtByDayPageModel> callbackListener);

    /**
     * 销售明细
     *
     * @param startDate
     * @param endDate
     * @param shopId
     * @param page
     * @param callbackListener
     */
    void findOrderListByShopId(int shopId, String startDate, String endDate, int page, ActionCallbackListener<SaOrderPageModel> callbackListener);

    /**
     * 获取线下订单
     *
     * @param date
     * @param callbackListener
     */
    void getOfflineOrderByDate(String date, ActionCallbackListener<StaOffOrderPageModel> callbackListener);

    /**
     * 获取线下订单导出数据地址
     *
     * @param date
     * @param callbackListener
     */
    void getOfflineOrderFile(String date, ActionCallbackListener<String> callbackListener);
}
