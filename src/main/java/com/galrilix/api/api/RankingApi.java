package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.StaCommonModel;
import com.galrilix.model.StaDayEnum;
import com.galrilix.model.StaNoticePageModel;
import com.galrilix.model.StaSingleProductModel;
import com.galrilix.model.StaTypeListModel;

import java.util.List;

/**
 * 2	行情
 */
public interface RankingApi {

    /**
     * 获取所有商品IndexSta
     */
    String GET_HOME_PRODUCT_RANK_FIRST = "/api/RankingSta?indexSta";
    /**
     * 所有商品涨跌排行
     */
    String GET_PRODUCT_RANK_PRICE_STA = "/api/RankingSta?priceSta";
    /**
     * 所有商品销量排行
     */
    String GET_PRODUCT_RANK_SALE_STA = "/api/RankingSta?saleSta";
    /**
     * 商品历史涨跌
     */
    String GET_PRODUCT_RANK_SINALE_STA = "/api/RankingSta";

    /**
     * 产品大类下产品排行
     */
    String GET_PRODUCT_RANK_SMALLTYPE_BY_BIGTYPE = "/api/RankingSta";

    /**
     * 获取单品涨幅和销量
     */
    String GET_SINGLE_PRICE_AND_SALE = "/api/RankingSta?getSinglePriceAndSale";

    /**
     * 行情公告
     */
    String FIND_ALL = "/api/StaNotice?findAll";

    /**
     * 获取所有商品IndexSta
     */
    ApiResponse<List<StaTypeListModel>> getIndexSta();

    /**
     * 所有商品涨跌排行
     */
    ApiResponse<List<StaCommonModel>> getPriceSta(StaDayEnum day);

    /**
     * 所有商品销量排行
     */
    ApiResponse<List<StaCommonModel>> getSaleSta(StaDayEnum day);

    /**
     * 商品历史涨跌
     */
    ApiResponse<List<StaCommonModel>> getSingleSta(String productCode);

    /**
     * 产品大类下产品排行
     */
    ApiResponse<List<StaCommonModel>> getSmallTypeStaByBigType(String typeCode);

    /**
     * 获取单品涨幅和销量
     */
    ApiResponse<StaSingleProductModel> getSinglePriceAndSale(String productCode);

    /**
     * 行情公告
     */
    ApiResponse<StaNoticePageModel> findAll(int pageIndex, int pageSize);
}
