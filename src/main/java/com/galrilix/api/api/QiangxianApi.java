package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.StaNewProductModel;
import com.galrilix.model.StaPriceWaveOverModel;

import java.util.List;

/**
 * 10 冲高
 */
public interface QiangxianApi {
     /**
     * 10.1	更大涨幅
     */
    String GET_PRICE_RISEOVER = "/api/Qiangxian?priceRiseOver";
    /**
     * 10.2	新品
     */
    String GET_NEW_PRODUCT = "/api/Qiangxian?newProduct";

    /**
     * 更大涨幅
     */
    ApiResponse<StaPriceWaveOverModel> getPriceRiseOver();

    /**
     * 新品
     */
    ApiResponse<List<StaNewProductModel>> getNewProduct();
}
