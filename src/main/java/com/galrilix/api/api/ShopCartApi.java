/*
 * Declares shopping-cart calls, each returning an ApiResponse, next to the request-path constants
 * they pair with, and every path is built by appending a query flag to the shared SHOP_CART base.
 * The add, increment and count calls all return SaShopCartCountModel, while delCart and delCartBat
 * remove by one cart id or by a list of ids.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.SaShopCartCountModel;
import com.galrilix.model.SaShopCartListModel;

import java.util.List;

/**
 * 购物车相关API
 */
public interface ShopCartApi {
    /**
     * Base path joined to each query flag; because both parts are constants, FIND_MY_CART is the
     * compile-time constant "/api/ShopCart?findMyCart", so changing this value moves every derived
     * path.
     */
    String SHOP_CART = "/api/ShopCart";

    /**
     * 查询购物车(按商店分组)
     */
    ApiResponse<List<SaShopCartListModel>> findMyCart();

    /**
     * 查询购物车(按商店分组)
     */
    String FIND_MY_CART = SHOP_CART + "?findMyCart";

    /**
     * 移除购物车（单个）
     */
    ApiResponse<Void> delCart(int cartId);

    /**
     * 移除购物车（多个）
     */
    ApiResponse<Void> delCartBat(List<Integer> cartIds);

    /**
     * 移除购物车
     */
    String DEL_CART = SHOP_CART + "?delCert";

    /**
     * 加入购物车、返回res类型购物车数量
     */
    ApiResponse<SaShopCartCountModel> addCart(int productId, int quantity);

    /**
     * 加入购物车
     */
    String ADD_CART = SHOP_CART + "?addCart";

    /**
     * 加入购物车递增、返回res类型购物车数量
     */
    ApiResponse<SaShopCartCountModel> addCartIncrement(int cartId);

    /**
     * 加入购物车递增
     */
    String ADD_CART_INCREMENT = SHOP_CART + "?addCartIncrement";

    /**
     * 获取购物车数量
     */
    ApiResponse<SaShopCartCountModel> getMyCartCount();

    /**
     * 获取购物车数量
     */
    String GET_MY_CART_COUNT = SHOP_CART + "?getMyCartCount";

    /**
     * 获取购物车商品数量
     */
    ApiResponse<SaShopCartCountModel> getCartProductCount(int productId);

    /**
     * 获取购物车商品数量
     */
    String GET_CART_PRODUCT_COUNT= SHOP_CART + "?getCartProductCount";
}
