package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.PmProductTypeListModel;

import java.util.List;

/**
 * 商品类别接口
 */
public interface ProductTypeApi {
    /**
     * 3.1	获取所有类别
     */
    String GET_PRODUCT_ALL_TYPE = "/api/PmProductType?findBigType4Rt";
    /**
     * 18.2	获取所有类别
     */
    String GET_PRODUCT_ALL_TYPE_WS = "/api/PmProductType?allBigType";
    /**
     * 3.2	获取某一大类下面小类信息
     */
    String GET_PRODUCT_SMALL_TYPE = "/api/PmProductType?findByBigType4Rt";
    /**
     * 18.3	获取某一大类下面小类信息
     */
    String GET_PRODUCT_SMALL_TYPE_WS = "/api/PmProductType";
    /**
     * 14.12	获取4级类别
     */
    String GET_PRODUCT_TYPE = "/api/PmProductType?find4Index";

    /**
     * 获取所有一级类别
     * @return
     */
    ApiResponse<List<PmProductTypeListModel>> getProductAllType();

     /**
     * 获取所有一级类别
     * @return
     */
    ApiResponse<List<PmProductTypeListModel>> getProductAllTypeWs();

    /**
     * 获取所有一级类别下的所有下级类别
     * @return
     */
    ApiResponse<List<PmProductTypeListModel>> findByBigType(String bigTypeCode);

    /**
     * 获取所有一级类别下的所有下级类别
     * @return
     */
    ApiResponse<List<PmProductTypeListModel>> findByBigTypeWs(String bigTypeCode);

    /**
     * 14.12	获取4级类别
     * @return
     */
    ApiResponse<List<PmProductTypeListModel>> getProductType();

}
