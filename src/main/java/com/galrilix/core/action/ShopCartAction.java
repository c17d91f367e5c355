package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.SaShopCartCountModel;
import com.galrilix.model.SaShopCartListModel;

import java.util.List;

/**
 * 购物车接口
 */
public interface ShopCartAction {
    /**
     * 添加购物车
     *
     * @param productId
     * @param count
     * @param callbackListener
     */
    void addCart(int productId, int count, ActionCallbackListener<SaShopCartCountModel> callbackListener);

    /**
     * 在购物车添加或增加
     *
     * @param productId
     * @param callbackListener
     */
    void addCartIncrement(int productId, ActionCallbackListener<SaShopCartCountModel> callbackListener);

    /**
     * 查制定商品所在购物车中的数量
     *
     * @param productId
     * @param callbackListener
     */
    void getCartProductCount(int productId, ActionCallbackListener<SaShopCartCountModel> callbackListener);

    /**
     * 查看我的购物车列表
     *
     * @param callbackListener
     */
    void findMyCart(ActionCallbackListener<List<SaShopCartListModel>> callbackListener);

    /**
     * 删除购物车数据
     *
     * @param shopCartId
     * @param callbackListener
     */
    void delCart(int shopCartId, ActionCallbackListener<Void> callbackListener);

    /**
     * 批量删除
     *
     * @param listIds
     * @param callbackListener
     */
    void delCartBat(List<Integer> listIds, ActionCallbackListener<Void> callbackListener);

    /**
     * 小程序获取购物车数量
     *
     * @param callbackListener
     */
    void getMyCartCount(ActionCallbackListener<SaShopCartCountModel> callbackListener);
}
