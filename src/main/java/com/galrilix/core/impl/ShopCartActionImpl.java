/*
 * Turns shopping-cart API calls into listener-based operations: listing the cart, reading counts,
 * adding, incrementing and deleting items. Each method may first validate its id or list argument
 * and report a failure directly to the listener, then starts a NetworkTask whose run() makes one
 * call on the shared ShopCartApi. That API object, built once in the constructor from the login
 * name and context, is the only state the methods share.
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.ShopCartApi;
import com.galrilix.api.impl.ShopCartApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.ShopCartAction;
import com.galrilix.model.SaShopCartCountModel;
import com.galrilix.model.SaShopCartListModel;

import java.util.List;

/**
 * 购物车相关Action
 */
public class ShopCartActionImpl extends BaseActionImpl implements ShopCartAction {

    /**
     * Created once in the constructor and captured by every anonymous task.
     */
    private ShopCartApi shopCartApi;

    public ShopCartActionImpl(String loginname, Context context) {
        super(context);
        shopCartApi = new ShopCartApiImpl(loginname, context);
    }

    @Override
    public void findMyCart(ActionCallbackListener<List<SaShopCartListModel>> actionCallbackListener) {
        new NetworkTask<List<SaShopCartListModel>>(actionCallbackListener) {
            @Override
            public ApiResponse<List<SaShopCartListModel>> run() {
                return shopCartApi.findMyCart();
            }
        }.execute();
    }

    @Override
    public void getMyCartCount(ActionCallbackListener<SaShopCartCountModel> actionCallbackListener) {
        new NetworkTask<SaShopCartCountModel>(actionCallbackListener) {
            @Override
            public ApiResponse<SaShopCartCountModel> run() {
                return shopCartApi.getMyCartCount();
            }
        }.execute();
    }

    /**
     * A product id of 0 or below ends the call with PARAM_ILLEGAL; positive ids go to the API as
     * given.
     */
    @Override
    public void getCartProductCount(final int shopProductId, final ActionCallbackListener<SaShopCartCountModel> actionCallbackListener) {
        if (shopProductId <= 0) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_ILLEGAL", "当前商品不存在");
            return;
        }
        new NetworkTask<SaShopCartCountModel>(actionCallbackListener) {
            @Override
            public ApiResponse<SaShopCartCountModel> run() {
                return shopCartApi.getCartProductCount(shopProductId);
            }
        }.execute();
    }

    /**
     * Only the product id is checked; count is passed through unchanged, so zero or negative
     * counts reach the API.
     */
    @Override
    public void addCart(final int shopProductId, final int count, final ActionCallbackListener<SaShopCartCountModel> actionCallbackListener) {

        if (shopProductId <= 0) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_ILLEGAL", "当前商品不存在");
            return;
        }

        new NetworkTask<SaShopCartCountModel>(actionCallbackListener) {
            @Override
            public ApiResponse<SaShopCartCountModel> run() {
                return shopCartApi.addCart(shopProductId, count);
            }
        }.execute();
    }

    /**
     * The id here is a cart entry id, held to the same greater-than-zero rule as product ids.
     */
    @Override
    public void delCart(final int cartProductId, final ActionCallbackListener<Void> actionCallbackListener) {
        if (cartProductId <= 0) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_ILLEGAL", "当前商品不存在");
            return;
        }
        new NetworkTask<Void>(actionCallbackListener) {
            @Override
            public ApiResponse<Void> run() {
                return shopCartApi.delCart(cartProductId);
            }
        }.execute();

    }

    @Override
    public void delCartBat(final List<Integer> delIdList, final ActionCallbackListener<Void> actionCallbackListener) {
        // The null test must come first; with it, both a null and an empty list give the same
        // failure message and no request is sent.
        if (delIdList == null || delIdList.size() == 0) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_ILLEGAL", "请选择需要删除的商品");
            return;
        }
        new NetworkTask<Void>(actionCallbackListener) {
            @Override
            public ApiResponse<Void> run() {
                // The list is captured by reference, so changes the caller makes to it before
                // run() executes are what get sent.
                return shopCartApi.delCartBat(delIdList);
            }
        }.execute();

    }


    @Override
    public void addCartIncrement(final int shopProductId, final ActionCallbackListener<SaShopCartCountModel> actionCallbackListener) {
        // Only exactly 0 is rejected, with PARAM_NULL; a negative id goes on to the API, unlike
        // the greater-than-zero checks in the other methods.
        if (shopProductId == 0) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_NULL", "添加商品失败");
            return;
        }

        new NetworkTask<SaShopCartCountModel>(actionCallbackListener) {
            @Override
            public ApiResponse<SaShopCartCountModel> run() {
                return shopCartApi.addCartIncrement(shopProductId);
            }
        }.execute();
    }
}
