package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.PmProductDetailModel;
import com.galrilix.model.PmProductListModel;
import com.galrilix.model.PmProductPageModel;
import com.galrilix.model.Product4MarketIndexModel;
import com.galrilix.model.ProductPageOrderByEnum;

import java.util.List;

/**
 * 产品接口
 */
public interface ProductAction {
    /**
     * 搜索产品带分页
     *
     * @param searchName 搜索词
     * @param page //第几页
     * @param orderBy //排序字段
     * @param callbackListener 回调处理
     */
    void searchByProduct(String searchName, int page, ProductPageOrderByEnum orderBy, ActionCallbackListener<PmProductPageModel> callbackListener);

    /**
     * 搜索历史产品词汇
     *
     * @param callbackListener 回调处理
     */
    void myRecentSearch(ActionCallbackListener<List<String>> callbackListener);

    /**
     * 搜索历史产品词汇的小程序接口
     *
     * @param callbackListener 回调处理
     */
    void myRecentSearchWs(ActionCallbackListener<List<String>> callbackListener);

    /**
     * 清空我的历史搜索记录
     *
     * @param callbackListener 回调处理
     */
    void delMyRecentSearch(ActionCallbackListener<String> callbackListener);

    /**
     * 清空我的历史搜索记录的小程序接口
     *
     * @param callbackListener 回调处理
     */
    void delMyRecentSearchWs(ActionCallbackListener<String> callbackListener);

    /**
     * 获取批发市场热搜的产品
     *
     * @param callbackListener 回调处理
     */
    void getHotSearch(ActionCallbackListener<List<String>> callbackListener);

    /**
     * 获取批发市场热搜的产品的小程序接口
     *
     * @param callbackListener 回调处理
     */
    void getHotSearchWs(ActionCallbackListener<List<String>> callbackListener);

    /**
     * 获取首页显示的热卖数据
     *
     * @param callbackListener 回调处理
     */
    void findProduct4IndexHot(ActionCallbackListener<List<Product4MarketIndexModel>> callbackListener);

    /**
     * 获取首页显示的新品数据
     *
     * @param callbackListener 回调处理
     */
    void findProduct4IndexNew(ActionCallbackListener<List<Product4MarketIndexModel>> callbackListener);

    /**
     * 获取首页显示的推荐数据
     *
     * @param callbackListener 回调处理
     */
    void findProduct4IndexRecommend(ActionCallbackListener<List<PmProductListModel>> callbackListener);

    /**
     * 爆款推荐
     *
     * @param page             页码
     * @param callbackListener 回调处理
     */
    void findProduct4Recommend(int page, ActionCallbackListener<PmProductPageModel> callbackListener);

    /**
     * 现货查看更多
     *
     * @param page             页码
     * @param callbackListener 回调处理
     */
    void findProduct4MoreHot(int page, ActionCallbackListener<PmProductPageModel> callbackListener);

    /**
     * 预售查看更多
     *
     * @param page             页码
     * @param callbackListener 回调处理
     */
    void findProduct4MoreNew(int page, ActionCallbackListener<PmProductPageModel> callbackListener);

    /**
     * 根据类别代码获取产品列表
     *
     * @param typeCode         类别代码
     * @param page             页码
     * @param orderBy          排序字段
     * @param searchName       搜索词
     * @param callbackListener 回调处理
     */
    void getProductsByTypeCode(String typeCode, int page, ProductPageOrderByEnum orderBy, String searchName, ActionCallbackListener<PmProductPageModel> callbackListener);

    /**
     * 获取产品详情所需数据
     *
     * @param productId        产品ID
     * @param callbackListener 回调处理
     */
    void getProductDetail(int productId, ActionCallbackListener<PmProductDetailModel> callbackListener);

    /**
     * 收藏产品
     *
     * @param productId        产品ID
     * @param callbackListener 回调处理
     */
    void collect(int productId, ActionCallbackListener<String> callbackListener);

    /**
     * 取消收藏产品
     *
     * @param productId        产品ID
     * @param callbackListener 回调处理
     */
    void unCollect(int productId, ActionCallbackListener<String> callbackListener);

    /**
     * 查看我的收藏列表
     *
     * @param page             页码
     * @param callbackListener 回调处理
     */
    void findMyCollection(int page, ActionCallbackListener<PmProductPageModel> callbackListener);

    /**
     * 预售专区
     *
     * @param page             页码
     * @param callbackListener 回调处理
     */
    void findSpecialList(int page, ActionCallbackListener<PmProductPageModel> callbackListener);
}
