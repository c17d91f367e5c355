/*
 * Exposes product operations (search history, hot searches, product detail, keyword and category
 * search, home-page lists and collections) as asynchronous calls that report to an
 * ActionCallbackListener. Some methods first validate their arguments, report a rejected one to
 * the listener with the code PARAM_ILLEGAL, and return. Otherwise each method wraps exactly one
 * ProductApi call in an anonymous NetworkTask whose run() returns that call's ApiResponse, then
 * starts it with execute(). The only shared state is the ProductApi built in the constructor,
 * which every method uses. Paged calls fix the page size at 10, so callers choose only the page
 * index.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.ProductApi;
import com.galrilix.api.impl.ProductApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.ProductAction;
import com.galrilix.model.PmProductDetailModel;
import com.galrilix.model.PmProductListModel;
import com.galrilix.model.PmProductPageModel;
import com.galrilix.model.Product4MarketIndexModel;
import com.galrilix.model.ProductPageOrderByEnum;

import java.util.List;

/**
 * 商品相关接口实现
 */

public class ProductActionImpl extends BaseActionImpl implements ProductAction {

    /**
     * Built once in the constructor from the same baseUrl and context, and every request below
     * goes through this instance, so it must exist before any method runs.
     */
    private ProductApi productApi;

    /**
     * Hands the context to BaseActionImpl and builds the API client for baseUrl; no request is
     * sent until one of the methods is called.
     */
    public ProductActionImpl(String baseUrl, Context context) {
        super(context);
        productApi = new ProductApiImpl(baseUrl, context);
    }

    @Override
    public void myRecentSearch(ActionCallbackListener<List<String>> listener) {
        // The task is given the listener, and run() only returns the ApiResponse of the API call;
        // the methods with no parameters never check anything first.
        new NetworkTask<List<String>>(listener) {
            @Override
            public ApiResponse<List<String>> run() {
                return productApi.myRecentSearch();
            }
        }.execute();
    }

    @Override
    public void getHotSearch(ActionCallbackListener<List<String>> listener) {
        new NetworkTask<List<String>>(listener) {
            @Override
            public ApiResponse<List<String>> run() {
                return productApi.getHotSearch();
            }
        }.execute();
    }

    @Override
    public void delMyRecentSearch(ActionCallbackListener<String> listener) {
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return productApi.delMyRecentSearch();
            }
        }.execute();
    }

    /**
     * The parameters are final because the anonymous task reads them, and an anonymous class can
     * capture only final or effectively final locals.
     */
    @Override
    public void getProductDetail(final int shopProductId, ActionCallbackListener<PmProductDetailModel> listener) {
        // An id of zero or below is rejected before any task is created, so onFailure is called
        // synchronously on the caller's thread and no request is made. With a null listener the
        // method just returns.
        if (shopProductId <= 0) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "当前商品不存在");
            }
            return;
        }

        new NetworkTask<PmProductDetailModel>(listener) {
            @Override
            public ApiResponse<PmProductDetailModel> run() {
                return productApi.getProductDetail(shopProductId);
            }
        }.execute();
    }

    @Override
    public void searchByProduct(final String searchProductText, final int pageIndex, final ProductPageOrderByEnum orderBy, ActionCallbackListener<PmProductPageModel> listener) {
        // TextUtils.isEmpty treats both null and a zero-length string as missing, so either is
        // rejected, while a whitespace string such as " " passes and is sent.
        if (TextUtils.isEmpty(searchProductText)) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "请输入关键字");
            }
            return;
        }
        // Page index 0 is accepted and only negative indexes fail.
        if (pageIndex < 0) {
            if (listener != null) {
                listener.onFailure("PARAM_ILLEGAL", "当前页数小于零");
            }
            return;
        }

        new NetworkTask<PmProductPageModel>(listener) {
            @Override
            public ApiResponse<PmProductPageModel> run() {
                // Page size is fixed at 10, so a call with pageIndex 3 passes 3 and 10 to the API,
                // and orderBy is forwarded without any check.
                return productApi.searchByProduct(searchProductText, pageIndex, 10, orderBy);
            }
        }.execute();
    }


    @Override
    public void getProductsByTypeCode(final String typeCode, final int pageIndex, final ProductPageOrderByEnum orderBy, final String gradeCode, ActionCallbackListener<PmProductPageModel> listener) {
        // Both checks sit inside the listener test, so they run only when a listener is supplied;
        // with a null listener the request is built from whatever typeCode and pageIndex were
        // given.
        if (listener != null) {
            if (typeCode.isEmpty()) {
                listener.onFailure("PARAM_ILLEGAL", "输入的品类编码为空");
                return;
            }
            if (pageIndex < 0) {
                listener.onFailure("PARAM_ILLEGAL", "当前页数小于零");
                return;
            }
        }

        new NetworkTask<PmProductPageModel>(listener) {
            @Override
            public ApiResponse<PmProductPageModel> run() {
                // gradeCode and orderBy are forwarded without checks, together with the fixed page
                // size of 10.
                return productApi.getProductsByTypeCode(typeCode, pageIndex, 10, orderBy, gradeCode);
            }
        }.execute();

    }

    @Override
    public void findSpecialList(final int pageIndex, ActionCallbackListener<PmProductPageModel> listener) {
        // The failure callback and early return happen only when pageIndex is negative and a
        // listener exists; every other case goes on to the request.
        if (pageIndex < 0 && listener != null) {
            listener.onFailure("PARAM_ILLEGAL", "当前页数小于零");
            return;
        }

        new NetworkTask<PmProductPageModel>(listener) {
            @Override
            public ApiResponse<PmProductPageModel> run() {
                return productApi.findSpecialList(pageIndex, 10);
            }
        }.execute();

    }


    /**
     * The Ws variants match myRecentSearch, delMyRecentSearch and getHotSearch in shape and differ
     * only in which ProductApi method run() calls.
     */
    @Override
    public void myRecentSearchWs(ActionCallbackListener<List<String>> listener) {
        new NetworkTask<List<String>>(listener) {
            @Override
            public ApiResponse<List<String>> run() {
                return productApi.myRecentSearchWs();
            }
        }.execute();
    }

    @Override
    public void delMyRecentSearchWs(ActionCallbackListener<String> listener) {
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return productApi.delMyRecentSearchWs();
            }
        }.execute();
    }

    @Override
    public void getHotSearchWs(ActionCallbackListener<List<String>> listener) {
        new NetworkTask<List<String>>(listener) {
            @Override
            public ApiResponse<List<String>> run() {
                return productApi.getHotSearchWs();
            }
        }.execute();
    }

    /**
     * Takes no paging arguments, unlike findProduct4MoreNew below, which asks for a given page of
     * 10.
     */
    @Override
    public void findProduct4IndexNew(ActionCallbackListener<List<Product4MarketIndexModel>> listener) {
        new NetworkTask<List<Product4MarketIndexModel>>(listener) {
            @Override
            public ApiResponse<List<Product4MarketIndexModel>> run() {
                return productApi.findProduct4IndexNew();
            }
        }.execute();
    }

    /**
     * No pageIndex check is made here or in findProduct4MoreHot, findProduct4Recommend and
     * findMyCollection; the index goes to the API as given, with page size 10.
     */
    @Override
    public void findProduct4MoreNew(final int pageIndex, ActionCallbackListener<PmProductPageModel> listener) {
        new NetworkTask<PmProductPageModel>(listener) {
            @Override
            public ApiResponse<PmProductPageModel> run() {
                return productApi.findProduct4MoreNew(pageIndex, 10);
            }
        }.execute();
    }

    @Override
    public void findProduct4IndexHot(ActionCallbackListener<List<Product4MarketIndexModel>> listener) {
        new NetworkTask<List<Product4MarketIndexModel>>(listener) {
            @Override
            public ApiResponse<List<Product4MarketIndexModel>> run() {
                return productApi.findProduct4IndexHot();
            }
        }.execute();
    }

    @Override
    public void findProduct4MoreHot(final int pageIndex, ActionCallbackListener<PmProductPageModel> listener) {
        new NetworkTask<PmProductPageModel>(listener) {
            @Override
            public ApiResponse<PmProductPageModel> run() {
                return productApi.findProduct4MoreHot(pageIndex, 10);
            }
        }.execute();
    }

    @Override
    public void findProduct4Recommend(final int pageIndex, ActionCallbackListener<PmProductPageModel> listener) {
        new NetworkTask<PmProductPageModel>(listener) {
            @Override
            public ApiResponse<PmProductPageModel> run() {
                return productApi.findProduct4Recommend(pageIndex, 10);
            }
        }.execute();
    }

    @Override
    public void findProduct4IndexRecommend(ActionCallbackListener<List<PmProductListModel>> listener) {
        new NetworkTask<List<PmProductListModel>>(listener) {
            @Override
            public ApiResponse<List<PmProductListModel>> run() {
                return productApi.findProduct4IndexRecommend();
            }
        }.execute();
    }


    /**
     * collect and unCollect pass shopProductId straight through with no range check, unlike
     * getProductDetail, which rejects ids of 0 or less.
     */
    @Override
    public void collect(final int shopProductId, ActionCallbackListener<String> listener) {
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return productApi.collect(shopProductId);
            }
        }.execute();
    }

    @Override
    public void unCollect(final int shopProductId, ActionCallbackListener<String> listener) {
        new NetworkTask<String>(listener) {
            @Override
            public ApiResponse<String> run() {
                return productApi.unCollect(shopProductId);
            }
        }.execute();
    }

    @Override
    public void findMyCollection(final int pageIndex, ActionCallbackListener<PmProductPageModel> listener) {
        new NetworkTask<PmProductPageModel>(listener) {

            @Override
            public ApiResponse<PmProductPageModel> run() {
                return productApi.findMyCollection(pageIndex, 10);
            }
        }.execute();
    }
}
