/*
 * Declares statistics queries, each followed directly by the request-path constant it pairs with.
 * Most take a startDate and endDate string pair bounding the orders counted, while the
 * offline-order calls take a single day string. Results come wrapped in ApiResponse as summary
 * models, lists of TypeCountMoneyModel or page models.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.SaOrderPageModel;
import com.galrilix.model.Sta4RtByDayPageModel;
import com.galrilix.model.Sta4RtIndexModel;
import com.galrilix.model.StaOffOrderPageModel;
import com.galrilix.model.TypeCountMoneyModel;

import java.util.List;

public interface StatisticsApi {
    /**
     * 导航首页数据统计
     * @param startDate     订单开始时间
     * @param endDate       订单结束时间
     * @return              订单相关信息model
     */
    ApiResponse<Sta4RtIndexModel> getIndexSta(String startDate, String endDate);
    String GET_INDEX_STA = "/api/RtSta?indexSta";

    /**
     * 时间段内数据统计
     * @param startDate     订单开始时间
     * @param endDate       订单结束时间
     * @return              商店会员返利信息
     */
    ApiResponse<List<TypeCountMoneyModel>> getStaShop(String startDate, String endDate );
    String GET_STA_SHOP = "/api/RtSta?staShop";

    /**
     * 时间段内数据统计
     * @param startDate     订单开始时间
     * @param endDate       订单结束时间
     * @return              商品类别信息
     */
    ApiResponse<List<TypeCountMoneyModel>> getStaType(String startDate, String endDate );
    /**
     * getStaShop and getStaType share the same argument pair and the same
     * List<TypeCountMoneyModel> result type; only this path tells them apart.
     */
    String GET_STA_TYPE = "/api/RtSta?staType";

    /**
     * 数据统计列表
     * @return  每日数据统计列表
     */
    ApiResponse<Sta4RtByDayPageModel> getStaByDay(String startDate, String endDate );
    String GET_STA_BY_DAY = "/api/RtSta?staByDay";

    /**
     * 线下订单明细
     */
    ApiResponse<StaOffOrderPageModel> getOfflineOrderByDay(String day);
    /**
     * Takes one day string rather than a range; findBy and the export flag below share the
     * StaOffOrder endpoint.
     */
    String FIND_OFFLINE_ORDER_LIST_BY_DAY = "/api/StaOffOrder?findBy";

    /**
     * 生成日订单excel文件
     */
    ApiResponse<String> getOfflineOrderFile(String day);
    /**
     * Returns a String rather than a model for the same day argument.
     */
    String EXPORT_OFFLINE_ORDER_FILE = "/api/StaOffOrder?export";

    /**
     * Rt 根据商店Id分页获取区间内订单信息
     */
    ApiResponse<SaOrderPageModel> findOrderListByShopId(int shopId,
                                                        String startDate,
                                                        String endDate,
                                                        int pageIndex,
                                                        int typeCode);
    /**
     * The only query here that takes both a pageIndex and a typeCode alongside the date range.
     */
    String FIND_ORDER_LIST_BY_SHOP_ID = "/api/RtSta?findOrderListByShopId";
}
