package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.PmProductDetailModel;
import com.galrilix.model.PmProductListModel;
import com.galrilix.model.PmProductPageModel;
import com.galrilix.model.Product4MarketIndexModel;
import com.galrilix.model.ProductPageOrderByEnum;

import java.util.List;

/**
 * Product endpoint paths, relative to the API base. Plain constants target "/api/PmProduct". Each
 * _WS twin for hot search and recent search targets "/api/SpShop" with the same flag name.
 * Swapping a constant for its twin keeps the same return type, so the compiler will not catch it.
 * PRODUCT has no query flag, and getProductDetail addresses a product by int id. The "Index" calls
 * take no arguments and return plain lists. The "More", recommend, collection and special calls
 * take pageIndex and pageSize and return PmProductPageModel. searchByProduct and
 * getProductsByTypeCode also take a ProductPageOrderByEnum for ordering. delMyRecentSearch and
 * delMyRecentSearchWs return a String result rather than Void. collect and unCollect both take the
 * same int productId.
 */
public interface ProductApi {
    /**
     * 14.1	获取商品详情
     */
    String PRODUCT = "/api/PmProduct";

    /**
     * 14.2	获取首页推荐商品
     */
    String FIND_PRODUCT_FOR_INDEX_RECOMMEND = "/api/PmProduct?findProduct4IndexRecommend";
    /**
     * 14.3	获取推荐商品列表
     */
    String FIND_PRODUCT_FOR_RECOMMEND = "/api/PmProduct?findProduct4Recommend";
    /**
     * 14.4	获取首页新品商品
     */
    String FIND_PRODUCT_FOR_INDEX_NEW = "/api/PmProduct?findProduct4IndexNew";
    /**
     * 14.5	获取新品商品列表
     */
    String FIND_PRODUCT_FOR_MORE_NEW = "/api/PmProduct?findProduct4MoreNew";
    /**
     * 14.6	获取首页热销商品
     */
    String FIND_PRODUCT_FOR_INDEX_HOT = "/api/PmProduct?findProduct4IndexHot";
    /**
     * 14.7	获取热销商品列表
     */
    String FIND_PRODUCT_FOR_MORE_HOT = "/api/PmProduct?findProduct4MoreHot";
    /**
     * 14.8	搜索商品名称
     */
    String GET_HOT_SEARCHE = "/api/PmProduct?hotSearch";
    /**
     * 18.2	搜索店铺商品名称
     */
    String GET_HOT_SEARCHE_WS = "/api/SpShop?hotSearch";
    /**
     * 14.9	获取我的最近搜索
     */
    String MY_RECENT_SEARCH = "/api/PmProduct?myRecentSearch";
    /**
     * 18.3	获取我的最近搜索
     */
    String MY_RECENT_SEARCH_WS = "/api/SpShop?myRecentSearch";
    /**
     * 14.10	清空我的最近搜索
     */
    String DEL_RECENT_SEARCH = "/api/PmProduct?delMyRecentSearch";
    /**
     * 18.4	清空我的最近搜索
     */
    String DEL_RECENT_SEARCH_WS = "/api/SpShop?delMyRecentSearch";
    /**
     * 14.13	收藏商品
     */
    String COLLECT = "/api/PmProduct?collect";
    /**
     * 14.14	取消收藏商品
     */
    String UN_COLLECT = "/api/PmProduct?unCollect";
    /**
     * 14.15	获取我的收藏商品
     */
    String FIND_MY_COLLECTION = "/api/PmProduct?findMyCollection";

    /**
     * 14.16	优惠专区的商品内容
     */
    String FIND_SPECIAL_LIST = "/api/PmProduct?findSpecialList";

    /**
     * 14.1	获取商品详情
     *
     * @param productId 商品的ID
     * @return
     */
    ApiResponse<PmProductDetailModel> getProductDetail(int productId);

    /**
     * 14.2	获取首页推荐商品
     *
     * @return
     */
    ApiResponse<List<PmProductListModel>> findProduct4IndexRecommend();

    /**
     * 14.3	获取推荐商品列表
     *
     * @param pageIndex
     * @param pageSize
     * @return
     */
    ApiResponse<PmProductPageModel> findProduct4Recommend(int pageIndex, int pageSize);

    /**
     * 14.4	获取首页新品商品
     *
     * @return
     */
    ApiResponse<List<Product4MarketIndexModel>> findProduct4IndexNew();

    /**
     * 14.5	获取新品商品列表
     *
     * @param pageIndex
     * @param pageSize
     * @return
     */
    ApiResponse<PmProductPageModel> findProduct4MoreNew(int pageIndex, int pageSize);

    /**
     * 14.6	获取首页热销商品
     *
     * @return
     */
    ApiResponse<List<Product4MarketIndexModel>> findProduct4IndexHot();

    /**
     * 14.7	获取热销商品列表
     *
     * @param pageIndex
     * @param pageSize
     * @return
     */
    ApiResponse<PmProductPageModel> findProduct4MoreHot(int pageIndex, int pageSize);

    /**
     * 14.8	搜索商品名称
     *
     * @return -> list(String)
     */
    ApiResponse<List<String>> getHotSearch();

    /**
     * 18.2	搜索店铺商品名称
     *
     * @return -> list(String)
     */
    ApiResponse<List<String>> getHotSearchWs();


    /**
     * 14.9	获取我的最近搜索
     *
     * @return -> list(String)
     */
    ApiResponse<List<String>> myRecentSearch();

    /**
     * 18.3	获取我的最近搜索
     *
     * @return -> list(String)
     */
    ApiResponse<List<String>> myRecentSearchWs();

    /**
     * 14.10	清空我的最近搜索
     *
     * @return -> 如果不是字符串，失败原因
     */
    ApiResponse<String> delMyRecentSearch();

    /**
     * 18.4	清空我的最近搜索
     *
     * @return -> 如果不是字符串，失败原因
     */
    ApiResponse<String> delMyRecentSearchWs();

    /**
     * 14.11	关键词搜索
     *
     * @param keyword   关键字
     * @param pageIndex
     * @param pageSize
     * @return ProductId -> 商品ID
     * PLogo -> 商品图片
     * ProductName -> 商品标题
     * CostPrice -> 原价
     * DiscountPrice -> 折扣价
     * DiscountRate -> 折扣率
     */
    ApiResponse<PmProductPageModel> searchByProduct(String keyword, int pageIndex, int pageSize, ProductPageOrderByEnum order);

    /**
     * 14.13	收藏商品
     *
     * @param productId
     */
    ApiResponse<String> collect(int productId);

    /**
     * 14.14	取消收藏商品
     *
     * @param productId
     */
    ApiResponse<String> unCollect(int productId);

    /**
     * 14.15	获取我的收藏商品
     *
     * @param pageIndex
     * @param pageSize
     * @return ProductId -> 商品ID
     * ProductLogo -> 商品图片
     * PdtName -> 商品标题
     * CostPrice -> 成本价
     * MinuteDiscountPrice -> 拆零价
     * InternetPrice -> 网络价
     * DiscountPrice -> 折扣价
     * DiscountRate -> 折扣率
     * SalesCount -> 销售数
     */
    ApiResponse<PmProductPageModel> findMyCollection(int pageIndex, int pageSize);

    /**
     * 14.16	优惠专区的商品内容
     *
     * @param pageIndex
     * @param pageSize
     * @return
     */
    ApiResponse<PmProductPageModel> findSpecialList(int pageIndex, int pageSize);

    /**
     *
     * @param typeCode 小类code
     * @param pageIndex
     * @param pageSize
     * @param order 排序规则
     * @param minPrice 最小价格可空
     * @return
     */
    ApiResponse<PmProductPageModel> getProductsByTypeCode(String typeCode, int pageIndex, int pageSize, ProductPageOrderByEnum order,String minPrice);
}
