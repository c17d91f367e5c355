/*
 * Client wrapper for the shop endpoints under /api/SpShop: shop index and detail lookups, the
 * excellent-shop lists, creating, cancelling and switching shops, two searches, and collecting
 * shops with a paged list of collected ones. Each method converts its arguments to a string map,
 * or passes null when it takes none, and builds a Gson TypeToken for the reply. It then passes
 * invoke an ApiRun whose run calls httpEngine.get and wraps the result. Most methods set the
 * decoded model as obj on an ApiResponse created with "OK". cancelShop, collect and unCollect
 * instead pass the server's string to the ApiResponse constructor. The class declares no fields of
 * its own, and httpEngine and invoke come from BaseApi.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.ShopApi;
import com.galrilix.model.LoginRtnWsModel;
import com.galrilix.model.SpShopDetailModel;
import com.galrilix.model.SpShopExcellentListModel;
import com.galrilix.model.SpShopIndexModel;
import com.galrilix.model.SpShopIndexWithTypeModel;
import com.galrilix.model.SpShopPageModel;
import com.galrilix.model.SpShopSearchPageModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopApiImpl extends BaseApi implements ShopApi  {

    /**
     * Both arguments go straight to BaseApi, and this class adds no setup of its own.
     */
    public ShopApiImpl(String controller, Context context)
    {
        super(controller , context) ;
    }

    @Override
    public ApiResponse<SpShopIndexModel> getShopIndex(final int shopId) {

        // shopId is sent as its decimal text, so 105 becomes "105". The map is final so the
        // anonymous ApiRun can read it.
        final Map<String,String> paramMap =new HashMap<String,String>() ;
        paramMap.put("shopId", String.valueOf(shopId)) ;

        // This Type is handed to httpEngine.get along with the path and the map. The returned
        // Object is then cast to the same class, so a reply of another class would raise
        // ClassCastException inside run.
        final Type type = new TypeToken<SpShopIndexModel>(){}.getType() ;

        return invoke(new ApiRun<SpShopIndexModel>() {

            @Override
            public ApiResponse<SpShopIndexModel> run() throws Exception {

                // Unlike the other lookups, this path has no query suffix; the only thing sent
                // with it is the shopId entry.
                SpShopIndexModel result = (SpShopIndexModel)httpEngine.get("/api/SpShop"
                        , paramMap, type);
                com.galrilix.api.ApiResponse<SpShopIndexModel> apiResponse = new ApiResponse<SpShopIndexModel> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<SpShopIndexWithTypeModel> getShopIndexByTypeCode(final int shopId) {

        final Map<String,String> paramMap =new HashMap<String,String>() ;
        paramMap.put("shopId", String.valueOf(shopId)) ;

        final Type type = new TypeToken<SpShopIndexWithTypeModel>(){}.getType() ;

        return invoke(new ApiRun<SpShopIndexWithTypeModel>() {

            @Override
            public ApiResponse<SpShopIndexWithTypeModel> run() throws Exception {

                // This call uses the findShopIndexByTypeCode action and decodes
                // SpShopIndexWithTypeModel, with the same single shopId entry as getShopIndex.
                SpShopIndexWithTypeModel result = (SpShopIndexWithTypeModel)httpEngine.get(
                        "/api/SpShop?findShopIndexByTypeCode", paramMap, type);
                com.galrilix.api.ApiResponse<SpShopIndexWithTypeModel> apiResponse = new ApiResponse<SpShopIndexWithTypeModel> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<SpShopDetailModel> getShopDetail(final int shopId) {

        final Map<String,String> paramMap =new HashMap<String,String>() ;
        paramMap.put("shopId", String.valueOf(shopId)) ;

        final Type type = new TypeToken<SpShopDetailModel>(){}.getType() ;

        return invoke(new ApiRun<SpShopDetailModel>() {

            @Override
            public ApiResponse<SpShopDetailModel> run() throws Exception {

                // This is the detail lookup: the same shopId map as the index calls, with a
                // different action and reply type.
                SpShopDetailModel result = (SpShopDetailModel)httpEngine.get(
                        "/api/SpShop?detail", paramMap, type);
                com.galrilix.api.ApiResponse<SpShopDetailModel> apiResponse = new ApiResponse<SpShopDetailModel> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<List<SpShopExcellentListModel>> getExcellentShop4Index() {

        // The List type is captured through TypeToken so the reply can be built as a List of
        // SpShopExcellentListModel rather than a raw list.
        final java.lang.reflect.Type type = new TypeToken<List<SpShopExcellentListModel>>(){}.getType() ;

        return invoke(new ApiRun<List<SpShopExcellentListModel>>() {

            @Override
            public ApiResponse<List<SpShopExcellentListModel>> run() throws Exception {

                // There are no parameters, so null is passed as the map; how null is treated is
                // decided inside httpEngine.
                List<SpShopExcellentListModel> result = (List<SpShopExcellentListModel>)httpEngine.get(
                        "/api/SpShop?getExcellentShop4Index", null, type);
                com.galrilix.api.ApiResponse<List<SpShopExcellentListModel>> apiResponse = new ApiResponse<List<SpShopExcellentListModel>> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<List<SpShopExcellentListModel>> getExcellentShop4More() {

        // This method is identical to getExcellentShop4Index except for the getExcellentShop4More
        // action; neither takes arguments.
        final java.lang.reflect.Type type = new TypeToken<List<SpShopExcellentListModel>>(){}.getType() ;

        return invoke(new ApiRun<List<SpShopExcellentListModel>>() {

            @Override
            public ApiResponse<List<SpShopExcellentListModel>> run() throws Exception {

                List<SpShopExcellentListModel> result = (List<SpShopExcellentListModel>)httpEngine.get(
                        "/api/SpShop?getExcellentShop4More", null, type);
                com.galrilix.api.ApiResponse<List<SpShopExcellentListModel>> apiResponse = new ApiResponse<List<SpShopExcellentListModel>> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<List<SpShopExcellentListModel>> getAllExcellentShop(final int pageIndex , final int pageSize) {

        final Map<String,String> paramMap =new HashMap<String,String>() ;
        // Paging values go as text, so pageIndex 1 and pageSize 10 give "1" and "10". Unlike
        // findMyCollection, the reply is a bare List with no page wrapper model.
        paramMap.put("pageIndex", String.valueOf(pageIndex)) ;
        paramMap.put("pageSize", String.valueOf(pageSize)) ;

        final java.lang.reflect.Type type = new TypeToken<List<SpShopExcellentListModel>>(){}.getType() ;

        return invoke(new ApiRun<List<SpShopExcellentListModel>>() {

            @Override
            public ApiResponse<List<SpShopExcellentListModel>> run() throws Exception {

                // The cast to the generic List is unchecked, so the element types depend on how
                // get applies the TypeToken.
                List<SpShopExcellentListModel> result = (List<SpShopExcellentListModel>)httpEngine.get(
                        "/api/SpShop?getAllExcellentShop", paramMap, type);
                com.galrilix.api.ApiResponse<List<SpShopExcellentListModel>> apiResponse = new ApiResponse<List<SpShopExcellentListModel>> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<Integer> createShop(final String shopName) {

        // The reply is read as an Integer. shopName is put as given, so a null name stays a null
        // map value.
        final java.lang.reflect.Type type = new TypeToken<Integer>(){}.getType() ;
        final Map<String,String> paramMap =new HashMap<String,String>() ;
        paramMap.put("shopName", shopName) ;

        return invoke(new ApiRun<Integer>() {

            @Override
            public ApiResponse<Integer> run() throws Exception {

                // Casting the Object from get to int unboxes it, so a null reply throws
                // NullPointerException inside run.
                int result = (int)httpEngine.get(
                        "/api/SpShop?createShop", paramMap, type);
                com.galrilix.api.ApiResponse<Integer> apiResponse = new ApiResponse<Integer> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<String> cancelShop(){

        final java.lang.reflect.Type type = new TypeToken<String>(){}.getType() ;

        return invoke(new ApiRun<String>() {

            @Override
            public ApiResponse<String> run() throws Exception {

                String result = (String)httpEngine.get(
                        "/api/SpShop?cancelShop", null, type);
                // The reply string itself becomes the ApiResponse constructor argument, so this
                // method never sets obj.
                com.galrilix.api.ApiResponse<String> apiResponse = new ApiResponse<String> (result) ;
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<LoginRtnWsModel> switchShop(int switchShopId) {
        final Map<String,String> paramMap =new HashMap<String,String>() ;
        paramMap.put("switchShopId", String.valueOf(switchShopId)) ;

        final Type type = new TypeToken<LoginRtnWsModel>(){}.getType() ;

        return invoke(new ApiRun<LoginRtnWsModel>() {

            @Override
            public ApiResponse<LoginRtnWsModel> run() throws Exception {

                // This uses the same bare /api/SpShop path as getShopIndex. Here the map carries
                // switchShopId as text, so 8 becomes "8", and the reply is decoded as
                // LoginRtnWsModel.
                LoginRtnWsModel result = (LoginRtnWsModel)httpEngine.get("/api/SpShop"
                        , paramMap, type);
                com.galrilix.api.ApiResponse<LoginRtnWsModel> apiResponse = new ApiResponse<LoginRtnWsModel> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<SpShopPageModel> search(String searchShop,int pageIndex,
                                                                     int pageSize) {
        final Map<String,String> paramMap = new HashMap<String,String>() ;
        // The search text goes under searchShopText as given, with no trimming or null check, and
        // the paging values are converted to text.
        paramMap.put("searchShopText", searchShop) ;
        paramMap.put("pageIndex", String.valueOf(pageIndex)) ;
        paramMap.put("pageSize", String.valueOf(pageSize)) ;

        final Type type = new TypeToken<SpShopPageModel>(){}.getType() ;

        return invoke(new ApiRun<SpShopPageModel>() {

            @Override
            public ApiResponse<SpShopPageModel> run() throws Exception {

                SpShopPageModel result = (SpShopPageModel)httpEngine.get(
                        "/api/SpShop?search", paramMap, type);
                // The short ApiResponse name here and in searchTwo is the same imported
                // com.galrilix.api.ApiResponse that the other methods spell out in full.
                ApiResponse<SpShopPageModel> apiResponse = new ApiResponse<SpShopPageModel> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<SpShopSearchPageModel> searchTwo(String searchShop,
                                                        int pageIndex, int pageSize) {
        final Map<String,String> paramMap = new HashMap<String,String>() ;
        paramMap.put("searchShopText", searchShop) ;
        paramMap.put("pageIndex", String.valueOf(pageIndex)) ;
        paramMap.put("pageSize", String.valueOf(pageSize)) ;

        final Type type = new TypeToken<SpShopSearchPageModel>(){}.getType() ;

        return invoke(new ApiRun<SpShopSearchPageModel>() {

            @Override
            public ApiResponse<SpShopSearchPageModel> run() throws Exception {

                // searchTwo differs from search only in the search2 action and the
                // SpShopSearchPageModel reply type; its parameter map is built the same way.
                SpShopSearchPageModel result = (SpShopSearchPageModel)httpEngine.get(
                        "/api/SpShop?search2", paramMap, type);
                ApiResponse<SpShopSearchPageModel> apiResponse = new ApiResponse<SpShopSearchPageModel> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<Void> collect(int shopId) {

        // collect and unCollect send the same single shopId entry and differ only in the action
        // name.
        final Map<String,String> paramMap =new HashMap<String,String>() ;
        paramMap.put("shopId", String.valueOf(shopId));

        // The reply is read as a String so it can be used as the response's constructor argument.
        final java.lang.reflect.Type type = new TypeToken<String>(){}.getType() ;

        return invoke(new ApiRun<Void>() {

            @Override
            public ApiResponse<Void> run() throws Exception {

                String result = (String)httpEngine.get(
                        "/api/SpShop?collect", paramMap, type);
                // The server's reply string is passed to the constructor in place of "OK", and obj
                // stays unset for this Void response.
                com.galrilix.api.ApiResponse<Void> apiResponse = new ApiResponse<Void> (result) ;
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<Void> unCollect(int shopId) {

        final Map<String,String> paramMap =new HashMap<String,String>() ;
        paramMap.put("shopId", String.valueOf(shopId));

        final java.lang.reflect.Type type = new TypeToken<String>(){}.getType() ;

        return invoke(new ApiRun<Void>() {

            @Override
            public ApiResponse<Void> run() throws Exception {

                // Reply handling here matches collect.
                String result = (String)httpEngine.get(
                        "/api/SpShop?unCollect", paramMap, type);
                com.galrilix.api.ApiResponse<Void> apiResponse = new ApiResponse<Void> (result) ;
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<SpShopPageModel> findMyCollection(int pageIndex, int pageSize) {

        final Map<String,String> paramMap =new HashMap<String,String>() ;
        // Paging works as in getAllExcellentShop, but the reply is decoded into SpShopPageModel,
        // the same model that search returns.
        paramMap.put("pageIndex", String.valueOf(pageIndex)) ;
        paramMap.put("pageSize", String.valueOf(pageSize)) ;

        final java.lang.reflect.Type type = new TypeToken<SpShopPageModel>(){}.getType() ;

        return invoke(new ApiRun<SpShopPageModel>() {

            @Override
            public ApiResponse<SpShopPageModel> run() throws Exception {

                SpShopPageModel result = (SpShopPageModel)httpEngine.get(
                        "/api/SpShop?findMyCollection", paramMap, type);
                com.galrilix.api.ApiResponse<SpShopPageModel> apiResponse = new ApiResponse<SpShopPageModel> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

}
