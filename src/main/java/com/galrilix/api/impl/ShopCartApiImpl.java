/*
 * Client wrapper for the shopping-cart endpoints under /api/ShopCart: reading the cart and its
 * counts, adding items, and removing one entry or several. Each method turns its arguments into a
 * string map, builds a Gson TypeToken for the reply and hands invoke an ApiRun that calls
 * httpEngine. delCartBat is the only method that uses post; the rest use get. The count-returning
 * calls wrap the decoded SaShopCartCountModel as obj under "OK". The two delete calls pass the
 * server's reply string to the ApiResponse constructor.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.ShopCartApi;
import com.galrilix.model.SaShopCartCountModel;
import com.galrilix.model.SaShopCartListModel;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartApiImpl extends BaseApi implements ShopCartApi
{
    /**
     * Both arguments pass straight to BaseApi.
     */
    public ShopCartApiImpl(String controller, Context context)
    {
        super(controller , context) ;
    }

    @Override
    public ApiResponse<List<SaShopCartListModel>> findMyCart()
    {
        // TypeToken preserves the List element type for decoding. findMyCart sends no parameters,
        // so the map argument is null.
        final java.lang.reflect.Type type = new TypeToken<List<SaShopCartListModel>>(){}.getType() ;

        return invoke(new ApiRun<List<SaShopCartListModel>>() {

            @Override
            public ApiResponse<List<SaShopCartListModel>> run() throws Exception {

                List<SaShopCartListModel> result = (List<SaShopCartListModel>)httpEngine.get(
                        "/api/ShopCart?findMyCart", null, type);
                com.galrilix.api.ApiResponse<List<SaShopCartListModel>> apiResponse = new ApiResponse<List<SaShopCartListModel>> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<SaShopCartCountModel> getMyCartCount()
    {
        final java.lang.reflect.Type type = new TypeToken<SaShopCartCountModel>(){}.getType() ;

        return invoke(new ApiRun<SaShopCartCountModel>() {

            @Override
            public ApiResponse<SaShopCartCountModel> run() throws Exception {

                // getMyCartCount sends no arguments. getCartProductCount below decodes the same
                // SaShopCartCountModel but sends a shopProductId.
                SaShopCartCountModel result = (SaShopCartCountModel)httpEngine.get(
                        "/api/ShopCart?getMyCartCount", null, type);
                com.galrilix.api.ApiResponse<SaShopCartCountModel> apiResponse = new ApiResponse<SaShopCartCountModel> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<SaShopCartCountModel> getCartProductCount(int shopProductId) {

        // A product id of zero or a negative id is sent as is, because no range check happens
        // here.
        final Map<String,String> paramMap =new HashMap<String,String>() ;
        paramMap.put("shopProductId", String.valueOf(shopProductId));

        final java.lang.reflect.Type type = new TypeToken<SaShopCartCountModel>(){}.getType() ;

        return invoke(new ApiRun<SaShopCartCountModel>() {

            @Override
            public ApiResponse<SaShopCartCountModel> run() throws Exception {

                SaShopCartCountModel result = (SaShopCartCountModel)httpEngine.get(
                        "/api/ShopCart?getCartProductCount", paramMap, type);
                com.galrilix.api.ApiResponse<SaShopCartCountModel> apiResponse = new ApiResponse<SaShopCartCountModel> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<SaShopCartCountModel> addCart(int shopProductId, int count) {

        final Map<String,String> paramMap =new HashMap<String,String>() ;
        // Both values go as decimal text, so shopProductId 12 and count 3 become "12" and "3". The
        // reply is a SaShopCartCountModel, not a bare number.
        paramMap.put("shopProductId", String.valueOf(shopProductId));
        paramMap.put("count", String.valueOf(count));

        final java.lang.reflect.Type type = new TypeToken<SaShopCartCountModel>(){}.getType() ;

        return invoke(new ApiRun<SaShopCartCountModel>() {

            @Override
            public ApiResponse<SaShopCartCountModel> run() throws Exception {

                // The cast is checked: if get returns another class, ClassCastException is thrown
                // inside run.
                SaShopCartCountModel result = (SaShopCartCountModel)httpEngine.get(
                        "/api/ShopCart?addCart", paramMap, type);
                com.galrilix.api.ApiResponse<SaShopCartCountModel> apiResponse = new ApiResponse<SaShopCartCountModel> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<Void> delCart(int cartId) {

        final Map<String,String> paramMap =new HashMap<String,String>() ;
        // The request goes to the delCert action with cartId as its only entry, and the reply
        // string becomes the ApiResponse constructor argument.
        paramMap.put("cartId", String.valueOf(cartId));

        final java.lang.reflect.Type type = new TypeToken<String>(){}.getType() ;

        return invoke(new ApiRun<Void>() {

            @Override
            public ApiResponse<Void> run() throws Exception {

                String result = (String)httpEngine.get(
                        "/api/ShopCart?delCert", paramMap, type);
                com.galrilix.api.ApiResponse<Void> apiResponse = new ApiResponse<Void> (result) ;
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<Void> delCartBat(List<Integer> cartId) {

        // Cart ids are posted as indexed form fields: [0], [1], ...
        final Map<String,String> paramMap =new HashMap<String,String>() ;
        // Each id is keyed by its position, so [15, 42] gives "[0]"="15" and "[1]"="42". An empty
        // list posts an empty map. A null list or a null element throws NullPointerException
        // before invoke is reached.
        for (int i=0 ;i<cartId.size() ;i++)
        {
            String temp = cartId.get(i).toString() ;
            paramMap.put("["+String.valueOf(i)+"]", temp);
        }

        final java.lang.reflect.Type type = new TypeToken<String>(){}.getType() ;

        return invoke(new ApiRun<Void>() {

            @Override
            public ApiResponse<Void> run() throws Exception {

                // The request is posted to the bare /api/ShopCart path, and the indexed map is the
                // only data this code passes. The reply string becomes the ApiResponse constructor
                // argument.
                String result = (String)httpEngine.post("/api/ShopCart"
                        , paramMap, type);
                com.galrilix.api.ApiResponse<Void> apiResponse = new ApiResponse<Void> (result) ;
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<SaShopCartCountModel> addCartIncrement(int shopProductId) {

        final Map<String,String> paramMap =new HashMap<String,String>() ;
        paramMap.put("shopProductId", String.valueOf(shopProductId));

        final java.lang.reflect.Type type = new TypeToken<SaShopCartCountModel>(){}.getType() ;

        return invoke(new ApiRun<SaShopCartCountModel>() {

            @Override
            public ApiResponse<SaShopCartCountModel> run() throws Exception {

                // addCartIncrement sends only shopProductId, without the count that addCart takes,
                // and decodes the same count model.
                SaShopCartCountModel result = (SaShopCartCountModel)httpEngine.get(
                        "/api/ShopCart?addCartIncrement", paramMap, type);
                com.galrilix.api.ApiResponse<SaShopCartCountModel> apiResponse = new ApiResponse<SaShopCartCountModel> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

}
