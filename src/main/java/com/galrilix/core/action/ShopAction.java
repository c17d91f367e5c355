package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.LoginRtnWsModel;
import com.galrilix.model.SpShopDetailModel;
import com.galrilix.model.SpShopExcellentListModel;
import com.galrilix.model.SpShopIndexModel;
import com.galrilix.model.SpShopIndexWithTypeModel;
import com.galrilix.model.SpShopPageModel;
import com.galrilix.model.SpShopSearchPageModel;

import java.util.List;

/**
 * 店铺接口
 */
public interface ShopAction {
    /**
     * 模糊查询店铺
     *
     * @param searchName
     * @param page
     * @param callbackListener
     */
    void search(String searchName, int page, ActionCallbackListener<SpShopPageModel> callbackListener);

    /**
     * 模糊查询店铺 2版通用，包括没有开通渠道通的
     *
     * @param searchName
     * @param page
     * @param callbackListener
     */
    void searchTwo(String searchName, int page, ActionCallbackListener<SpShopSearchPageModel> callbackListener);

    /**
     * 获取店铺详情
     *
     * @param shopId           店铺ID
     * @param callbackListener 回调处理
     */
    void getShopDetail(int shopId, ActionCallbackListener<SpShopDetailModel> callbackListener);

    /**
     * 获取优秀店铺首页数据
     *
     * @param callbackListener 回调处理
     */
    void getExcellentShop4Index(ActionCallbackListener<List<SpShopExcellentListModel>> callbackListener);

    /**
     * 更多批发相关店铺
     *
     * @param callbackListener 回调处理
     */
    void getExcellentShop4More(ActionCallbackListener<List<SpShopExcellentListModel>> callbackListener);

    /**
     * 获取所有优秀店铺
     *
     * @param page
     * @param callbackListener
     */
    void getAllExcellentShop(int page, ActionCallbackListener<List<SpShopExcellentListModel>> callbackListener);

    /**
     * 收藏
     *
     * @param shopId
     * @param callbackListener
     */
    void collect(int shopId, ActionCallbackListener<Void> callbackListener);

    /**
     * 取消收藏
     *
     * @param shopId
     * @param callbackListener
     */
    void unCollect(int shopId, ActionCallbackListener<Void> callbackListener);

    /**
     * 店铺列表
     *
     * @param page
     * @param callbackListener
     */
    void findMyCollection(int page, ActionCallbackListener<SpShopPageModel> callbackListener);


    /**
     * 创建店铺
     *
     * @param shopName
     * @param callbackListener
     */
    void createShop(String shopName, ActionCallbackListener<Integer> callbackListener);

    /**
     * 获取店铺首页内容
     *
     * @param shopId
     * @param callbackListener
     */
    void getShopIndex(int shopId, ActionCallbackListener<SpShopIndexModel> callbackListener);

    /**
     * 根据类型、市场乱序获取有关商品列表
     *
     * @param shopId
     * @param callbackListener
     */
    void getShopIndexByTypeCode(int shopId, ActionCallbackListener<SpShopIndexWithTypeModel> callbackListener);

    /**
     * 切换店铺
     *
     * @param shopId
     * @param callbackListener
     */
    void switchShop(int shopId, ActionCallbackListener<LoginRtnWsModel> callbackListener);

    /**
     * 取消店铺
     *
     * @param callbackListener
     */
    void cancelShop(ActionCallbackListener<String> callbackListener);
}
