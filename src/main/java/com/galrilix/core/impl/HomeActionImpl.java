/*
 * Loads the data behind the home screen. getHomeModel assembles one HomeModel from four API
 * clients called one after another inside a single NetworkTask. Each other method forwards one
 * HomeApi call to the listener. Every client is built in the constructor from the same base URL
 * and context.
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.AdApi;
import com.galrilix.api.api.HomeApi;
import com.galrilix.api.api.ProductApi;
import com.galrilix.api.api.ProductTypeApi;
import com.galrilix.api.api.ShopApi;
import com.galrilix.api.impl.AdApiImpl;
import com.galrilix.api.impl.HomeApiImpl;
import com.galrilix.api.impl.ProductApiImpl;
import com.galrilix.api.impl.ProductTypeApiImpl;
import com.galrilix.api.impl.ShopApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.HomeAction;
import com.galrilix.model.GoodsTypeListModel;
import com.galrilix.model.HomeModel;
import com.galrilix.model.PmProductListModel;
import com.galrilix.model.PmProductPageModel;

import java.util.List;

public class HomeActionImpl extends BaseActionImpl implements HomeAction {
    /**
     * One of five API clients, all built once in the constructor from the same baseurl and
     * context.
     */
    private AdApi adApi;
    private ProductApi productApi;
    private ShopApi shopApi;
    private HomeApi homeApi;
    private ProductTypeApi productTypeApi;

    public HomeActionImpl(String baseurl, Context context) {
        super(context);
        adApi = new AdApiImpl(baseurl, context);
        productApi = new ProductApiImpl(baseurl, context);
        shopApi = new ShopApiImpl(baseurl, context);
        homeApi = new HomeApiImpl(baseurl, context);
        productTypeApi = new ProductTypeApiImpl(baseurl, context);

    }


    /**
     * The listener is a raw ActionCallbackListener, so the compiler does not check its type. It is
     * handed to a NetworkTask<HomeModel>, whose run() returns an ApiResponse<HomeModel>.
     */
    @Override
    public void getHomeModel(ActionCallbackListener callbackListener) {
        new NetworkTask<HomeModel>(callbackListener){
            @Override
            public ApiResponse<HomeModel> run() {
                // The model is filled step by step but is only wrapped and returned after all four
                // calls succeed, so the listener never gets a partly filled model.
                HomeModel homeModel = new HomeModel();
                // Each getObj() is cast to a raw List; the first sub-response that failed is
                // reported instead of the home page.
                ApiResponse ads = adApi.findIndexTop();
                if (!ads.isSuccess()) return new ApiResponse<HomeModel>(ads.getEvent(), ads.getMsg());
                List adModels = (List) ads.getObj();
                homeModel.setAdModels(adModels);
                // Calls run strictly in the order ads, shops, product types, goods types. For
                // example, if ads succeed and shops fail, the listener gets the shops event and
                // msg, and the last two calls are never made.
                ApiResponse shops = shopApi.getExcellentShop4Index();
                if (!shops.isSuccess()) return new ApiResponse<HomeModel>(shops.getEvent(), shops.getMsg());
                List excellentListModels = (List) shops.getObj();
                homeModel.setExcellentListModels(excellentListModels);
                ApiResponse productTypes = productTypeApi.getProductType();
                if (!productTypes.isSuccess()) return new ApiResponse<HomeModel>(productTypes.getEvent(), productTypes.getMsg());
                List productTypeModels = (List) productTypes.getObj();
                homeModel.setProductTypeModels(productTypeModels);
                ApiResponse goodsTypes = homeApi.findAllGoodsType();
                if (!goodsTypes.isSuccess()) return new ApiResponse<HomeModel>(goodsTypes.getEvent(), goodsTypes.getMsg());
                List gooTypeModels = (List) goodsTypes.getObj();
                homeModel.setGooTypeModels(gooTypeModels);
                // The success event is the literal "OK", not one taken from any sub-response.
                ApiResponse<HomeModel> apiResponse = new ApiResponse<HomeModel>("OK");
                apiResponse.setObj(homeModel);
                return apiResponse;
            }
        }.execute();
    }

    /**
     * A direct pass-through: the HomeApi list response reaches the listener unchanged.
     */
    @Override
    public void findProduct4IndexSpecial(ActionCallbackListener<List<PmProductListModel>> callbackListener) {
        new NetworkTask<List<PmProductListModel>>(callbackListener){
            @Override
            public ApiResponse<List<PmProductListModel>> run() {
                return homeApi.findProduct4IndexSpecial();
            }
        }.execute();
    }

    /**
     * Page size is fixed at 10. For example, goodsType 3 and pageIndex 2 become
     * findProduct4SpecialMore(3, 2, 10).
     */
    @Override
    public void findProduct4SpecialMore(final int goodsType, final int pageIndex, ActionCallbackListener<PmProductPageModel> callbackListener) {
        new NetworkTask<PmProductPageModel>(callbackListener){
            @Override
            public ApiResponse<PmProductPageModel> run() {
                return homeApi.findProduct4SpecialMore(goodsType,pageIndex,10);
            }
        }.execute();
    }

    /**
     * This makes the same goods-type call that getHomeModel makes as its last step, here on its
     * own.
     */
    @Override
    public void findAllGoodsType(ActionCallbackListener<List<GoodsTypeListModel>> callbackListener) {
        new NetworkTask<List<GoodsTypeListModel>>(callbackListener){
            @Override
            public ApiResponse<List<GoodsTypeListModel>> run() {
                return homeApi.findAllGoodsType();
            }
        }.execute();
    }


}
