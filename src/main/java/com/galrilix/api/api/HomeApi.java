package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.GoodsTypeListModel;
import com.galrilix.model.PmProductListModel;
import com.galrilix.model.PmProductPageModel;

import java.util.List;

/**
 * 5.	首页相关
 * <p>
 */
public interface HomeApi {

    /**
     * * 获取所有商品类别及搜索热词
     */
    String FIND_ALL_GOODS_TYPE = "/api/PmProduct?FindAllGoodsType";

    /**
     * 获取首页专场商品
     */
    String FIND_PRODUCT_FOR_INDEX_SPECIAL = "/api/PmProduct?findProduct4IndexSpecial";

    /**
     * 获取首页专场更多商品
     */
    String FIND_PRODUCT_FOR_SPECIAL_MORE = "/api/PmProduct?findProduct4SpecialMore";

    /**
     * 5.1	获取所有商品类别及搜索热词
     *
     * @return
     * @remark 首页顶部关键字的显示
     */
    ApiResponse<List<GoodsTypeListModel>> findAllGoodsType();

    /**
     * 5.2	获取首页专场商品
     *
     * @return
     */
    ApiResponse<List<PmProductListModel>> findProduct4IndexSpecial();

    /**
     * 5.3	获取首页专场更多商品
     *
     * @param pageIndex
     * @param pageSize
     * @param specialId
     * @return
     */
    ApiResponse<PmProductPageModel> findProduct4SpecialMore(int specialId, int pageIndex, int pageSize);

}
