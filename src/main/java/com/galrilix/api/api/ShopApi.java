package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.LoginRtnWsModel;
import com.galrilix.model.SpShopDetailModel;
import com.galrilix.model.SpShopExcellentListModel;
import com.galrilix.model.SpShopIndexModel;
import com.galrilix.model.SpShopIndexWithTypeModel;
import com.galrilix.model.SpShopPageModel;
import com.galrilix.model.SpShopSearchPageModel;

import java.util.List;

/**
 * Rt商店相关API
 */
public interface ShopApi {
    /**
     * 根据模块码获取商店相关
     */
    ApiResponse<SpShopIndexWithTypeModel> getShopIndexByTypeCode(int typeCode);

    /**
     * 根据模块码获取商店主页
     */
    String SHOP_INDEX_TYPECODE = "/api/SpShop?findShopIndexByTypeCode";

    /**
     * 主页
     */
    ApiResponse<SpShopIndexModel> getShopIndex(int typeCode);

    /**
     * 主页精品店榜单
     */
    ApiResponse<List<SpShopExcellentListModel>> getExcellentShop4Index();

    /**
     * 精品店更多的榜单
     */
    ApiResponse<List<SpShopExcellentListModel>> getExcellentShop4More();

    /**
     * 刷新所有精品店榜单
     */
    ApiResponse<List<SpShopExcellentListModel>> getAllExcellentShop(int sortCode, int pageIndex);

    /**
     * 商店详情
     */
    ApiResponse<SpShopDetailModel> getShopDetail(int id);

    /**
     * 搜索商品
     */
    ApiResponse<SpShopPageModel> search(String kw, int typeCode, int pageIndex);

    /**
     * 搜索商品(商店)
     */
    ApiResponse<SpShopSearchPageModel> searchTwo(String kw, int typeCode, int pageIndex);

    /**
     * Rt 收藏
     */
    ApiResponse<Void> collect(int shopId);

    /**
     * Rt 取消收藏
     */
    ApiResponse<Void> unCollect(int shopId);

    /**
     * RtWs 商店切换
     */
    ApiResponse<LoginRtnWsModel> switchShop(int shopId);

    /**
     * 查询收藏的商店
     */
    ApiResponse<SpShopPageModel> findMyCollection(int typeCode, int pageIndex);

    /**
     * Ws 创建商店
     */
    ApiResponse<Integer> createShop(String shopName);

    /**
     * Ws 注销商店
     */
    ApiResponse<String> cancelShop();

    // 主页精品店榜单
    String GET_EXCELLENT_SHOP4INDEX = "/api/SpShop?getExcellentShop4Index";
    // 精品店更多的榜单
    String GET_EXCELLENT_SHOP4MORE = "/api/SpShop?getExcellentShop4More";
    // 所有精品店榜单
    String GET_ALL_EXCELLENT_SHOP = "/api/SpShop?getAllExcellentShop";
    // 商店详情
    String FIND_SHOP_DETAIL = "/api/SpShop?detail";
    // 主页
    String SHOP_INDEX = "/api/SpShop";
    // 搜索商品
    String SEARCH = "/api/SpShop?search";
    // 搜索商品(商店)
    String SEARCH_TWO = "/api/SpShop?search2";
    // 收藏
    String COLLECT = "/api/SpShop?collect";
    // 取消收藏
    String UNCOLLECT = "/api/SpShop?unCollect";
    // 查询收藏的商店
    String FIND_MY_COLLECTION = "/api/SpShop?findMyCollection";
    // Ws 创建商店
    String CREATE_SHOP = "/api/SpShop?createShop";
    // Ws 注销商店
    String CANCEL_SHOP = "/api/SpShop?cancelShop";
    // RtWs 商店切换
    String SWITCH_SHOP = "/api/SpShop";
}
