/*
 * Exposes shop operations (home page data, details, featured lists, create, cancel, switch,
 * search, favourites) as callback-based calls over a single ShopApi instance. Each method
 * optionally checks its arguments, reports a bad one to the listener with a PARAM_ILLEGAL code and
 * returns, otherwise starts an anonymous NetworkTask whose run() makes exactly one ShopApi call.
 * Paged calls always pass a fixed page size of 10 alongside the caller's page index. The API
 * object, created in the constructor from the login name and context, is the only state the
 * methods share.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.ShopApi;
import com.galrilix.api.impl.ShopApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.ShopAction;
import com.galrilix.model.LoginRtnWsModel;
import com.galrilix.model.SpShopDetailModel;
import com.galrilix.model.SpShopExcellentListModel;
import com.galrilix.model.SpShopIndexModel;
import com.galrilix.model.SpShopIndexWithTypeModel;
import com.galrilix.model.SpShopPageModel;
import com.galrilix.model.SpShopSearchPageModel;

import java.util.List;

/**
 * 店铺Action
 */
public class ShopActionImpl extends BaseActionImpl implements ShopAction {

    /**
     * Shared by all tasks of this instance; bound to the login name given at construction.
     */
    private ShopApi shopApi;

    public ShopActionImpl(String loginname, Context context) {
        super(context);
        shopApi = new ShopApiImpl(loginname, context);
    }

    /**
     * shopId is passed without a range check here, unlike collect, so zero or negative ids go to
     * the API unchanged.
     */
    @Override
    public void getShopIndex(final int shopId, final ActionCallbackListener<SpShopIndexModel> actionCallbackListener) {
        new NetworkTask<SpShopIndexModel>(actionCallbackListener) {
            @Override
            public ApiResponse<SpShopIndexModel> run() {
                return shopApi.getShopIndex(shopId);
            }
        }.execute();
    }

    @Override
    public void getShopIndexByTypeCode(final int shopId, final ActionCallbackListener<SpShopIndexWithTypeModel> actionCallbackListener) {
        new NetworkTask<SpShopIndexWithTypeModel>(actionCallbackListener) {
            @Override
            public ApiResponse<SpShopIndexWithTypeModel> run() {
                return shopApi.getShopIndexByTypeCode(shopId);
            }
        }.execute();
    }

    @Override
    public void getShopDetail(final int shopId, final ActionCallbackListener<SpShopDetailModel> actionCallbackListener) {
        new NetworkTask<SpShopDetailModel>(actionCallbackListener) {
            @Override
            public ApiResponse<SpShopDetailModel> run() {
                return shopApi.getShopDetail(shopId);
            }
        }.execute();
    }

    /**
     * Takes no paging arguments; what list size is returned is decided inside ShopApi.
     */
    @Override
    public void getExcellentShop4Index(ActionCallbackListener<List<SpShopExcellentListModel>> actionCallbackListener) {
        new NetworkTask<List<SpShopExcellentListModel>>(actionCallbackListener) {
            @Override
            public ApiResponse<List<SpShopExcellentListModel>> run() {
                return shopApi.getExcellentShop4Index();
            }
        }.execute();
    }

    @Override
    public void getExcellentShop4More(ActionCallbackListener<List<SpShopExcellentListModel>> actionCallbackListener) {
        new NetworkTask<List<SpShopExcellentListModel>>(actionCallbackListener) {
            @Override
            public ApiResponse<List<SpShopExcellentListModel>> run() {
                return shopApi.getExcellentShop4More();
            }
        }.execute();
    }

    /**
     * The page size is fixed at 10 in this class, so callers choose only which page; pageIndex is
     * not checked for negatives here, unlike search.
     */
    @Override
    public void getAllExcellentShop(final int pageIndex, final ActionCallbackListener<List<SpShopExcellentListModel>> actionCallbackListener) {
        new NetworkTask<List<SpShopExcellentListModel>>(actionCallbackListener) {
            @Override
            public ApiResponse<List<SpShopExcellentListModel>> run() {
                return shopApi.getAllExcellentShop(pageIndex, 10);
            }
        }.execute();
    }

    /**
     * shopName is not checked for emptiness before being sent.
     */
    @Override
    public void createShop(final String shopName, final ActionCallbackListener<Integer> actionCallbackListener) {
        new NetworkTask<Integer>(actionCallbackListener) {
            @Override
            public ApiResponse<Integer> run() {
                return shopApi.createShop(shopName);
            }
        }.execute();
    }

    /**
     * Takes no shop id; the call works on whatever account the ShopApi was built for.
     */
    @Override
    public void cancelShop(final ActionCallbackListener<String> actionCallbackListener
    ) {
        new NetworkTask<String>(actionCallbackListener) {
            @Override
            public ApiResponse<String> run() {
                return shopApi.cancelShop();
            }
        }.execute();
    }

    /**
     * The result is a LoginRtnWsModel, so switching shops hands back login data through the
     * listener.
     */
    @Override
    public void switchShop(final int switchShopId, final ActionCallbackListener<LoginRtnWsModel> actionCallbackListener) {
        new NetworkTask<LoginRtnWsModel>(actionCallbackListener) {
            @Override
            public ApiResponse<LoginRtnWsModel> run() {
                return shopApi.switchShop(switchShopId);
            }
        }.execute();
    }

    /**
     * Checks run in order: an empty keyword is reported before a bad page index, so search(null,
     * -1, l) yields only the keyword message.
     */
    @Override
    public void search(final String searchShopText, final int pageIndex, final ActionCallbackListener<SpShopPageModel> actionCallbackListener) {

        if (TextUtils.isEmpty(searchShopText)) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_ILLEGAL", "请输入关键字");
            return;
        }
        // Only negative indexes are rejected; 0 is accepted and passed on.
        if (pageIndex < 0) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_ILLEGAL", "当前页数小于零");
            return;
        }

        new NetworkTask<SpShopPageModel>(actionCallbackListener) {
            @Override
            public ApiResponse<SpShopPageModel> run() {
                // Same fixed page size of 10 as the other paged calls in this class.
                return shopApi.search(searchShopText, pageIndex, 10);
            }
        }.execute();

    }

    /**
     * Same checks and messages as search; only the API call and the result model differ.
     */
    @Override
    public void searchTwo(final String searchShopText, final int pageIndex, final ActionCallbackListener<SpShopSearchPageModel> actionCallbackListener) {
        if (TextUtils.isEmpty(searchShopText)) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_ILLEGAL", "请输入关键字");
            return;
        }
        if (pageIndex < 0) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_ILLEGAL", "当前页数小于零");
            return;
        }

        new NetworkTask<SpShopSearchPageModel>(actionCallbackListener) {
            @Override
            public ApiResponse<SpShopSearchPageModel> run() {
                return shopApi.searchTwo(searchShopText, pageIndex, 10);
            }
        }.execute();
    }

    /**
     * Ids of 0 or below are rejected locally with the message about a bad shop id, before any task
     * is created.
     */
    @Override
    public void collect(final int shopId, final ActionCallbackListener<Void> actionCallbackListener) {

        if (shopId <= 0) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_ILLEGAL", "店铺Id参数出错");
            return;
        }

        new NetworkTask<Void>(actionCallbackListener) {
            @Override
            public ApiResponse<Void> run() {
                return shopApi.collect(shopId);
            }
        }.execute();
    }

    /**
     * The parameter is called id rather than shopId, but the same bound and the same failure
     * message apply.
     */
    @Override
    public void unCollect(final int id, final ActionCallbackListener<Void> actionCallbackListener) {

        if (id <= 0) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_ILLEGAL", "店铺Id参数出错");
            return;
        }

        new NetworkTask<Void>(actionCallbackListener) {
            @Override
            public ApiResponse<Void> run() {
                return shopApi.unCollect(id);
            }
        }.execute();

    }

    /**
     * Rejects only negative page indexes; the caller's account is implied by the ShopApi, and 10
     * items per page are requested.
     */
    @Override
    public void findMyCollection(final int pageIndex, final ActionCallbackListener<SpShopPageModel> actionCallbackListener) {
        if (pageIndex < 0) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_ILLEGAL", "当前页数小于零");
            return;
        }
        new NetworkTask<SpShopPageModel>(actionCallbackListener) {
            @Override
            public ApiResponse<SpShopPageModel> run() {
                return shopApi.findMyCollection(pageIndex, 10);
            }
        }.execute();
    }
}
