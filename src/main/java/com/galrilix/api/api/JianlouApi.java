package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.StaLessThan3ShopModel;
import com.galrilix.model.StaPriceWaveOverModel;

/**
 * 11	监楼
 */
public interface JianlouApi {
     /**
     *11.1	更大降幅
     */
    String GET_PRICE_FALLOVER = "/api/jianlou?priceFallOver";
    /**
     * 11.2	亏本商品个数
     */
    String GET_LESS_THAN_N_SHOP = "/api/jianlou?lessThanNShop";

    /**
     * 更大降幅
     */
    ApiResponse<StaPriceWaveOverModel> getPriceFallOver();

    /**
     * 亏本商品个数
     */
    ApiResponse<StaLessThan3ShopModel> getLessThanNShop();
}
