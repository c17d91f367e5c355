/*
 * Wraps product-related HTTP GET calls behind ProductApi, and every method follows one pattern. It
 * converts the arguments to a map of strings, builds a Gson Type for the expected body, and hands
 * an ApiRun to the inherited invoke. The run method then calls httpEngine.get and packs the
 * decoded value into an ApiResponse. Read calls store the body through setObj, while the delete
 * and collect calls pass the server's string to the ApiResponse constructor and set no object.
 * Most endpoints pick an action with a word appended after "?" to "/api/PmProduct" or
 * "/api/SpShop". Three calls share the bare "/api/PmProduct" path and differ only in their
 * parameter names.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.ProductApi;
import com.galrilix.model.PmProductDetailModel;
import com.galrilix.model.PmProductListModel;
import com.galrilix.model.PmProductPageModel;
import com.galrilix.model.Product4MarketIndexModel;
import com.galrilix.model.ProductPageOrderByEnum;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductApiImpl extends BaseApi implements ProductApi {

    /**
     * Hands the address and context straight to BaseApi; httpEngine and invoke, which this class
     * never declares, are reached through that superclass.
     */
    public ProductApiImpl(String apiAddress, Context returnContext) {
        super(apiAddress, returnContext);
    }

    @Override
    public ApiResponse<PmProductPageModel> searchByProduct(final String searchProductText, final int pageIndex, final int pageSize, final ProductPageOrderByEnum orderBy) {
        // The map holds only strings, so ints go through String.valueOf (pageIndex 3 becomes "3");
        // searchProductText is stored as given, and since HashMap accepts null values, a null text
        // is kept as a key with a null value.
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("searchProductText", searchProductText);
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));
        // orderBy is dereferenced here, so a null orderBy throws NullPointerException before any
        // request is built; what is sent is the result of getValue, not the enum constant's name.
        paramMap.put("orderBy", String.valueOf(orderBy.getValue()));

        // The anonymous TypeToken subclass keeps the generic type at runtime despite erasure,
        // which get needs in order to decode the body; here it describes one PmProductPageModel,
        // not a list.
        Type listType = new TypeToken<PmProductPageModel>() {}.getType();
        // paramMap and listType are captured by the anonymous ApiRun, so they must stay
        // effectively final; the network call happens only when invoke calls run, not at this
        // point.
        ApiResponse<PmProductPageModel> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // The bare "/api/PmProduct" path is shared with getProductsByTypeCode and
                // getProductDetail, so only the parameter names set above tell this search apart
                // from them.
                PmProductPageModel result = httpEngine.get("/api/PmProduct", paramMap, listType);
                // run declares throws Exception, so if get fails, control leaves before this
                // response is built.
                ApiResponse<PmProductPageModel> returnResponse = new ApiResponse<PmProductPageModel>(
                        "OK");
                returnResponse.setObj(result);
                return returnResponse;
            }
        });
        return response;
    }

    @Override
    public ApiResponse<PmProductPageModel> getProductsByTypeCode(final String typeCode,final int pageIndex,final int pageSize,final ProductPageOrderByEnum orderBy,final String gradeCode){
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("typeCode", typeCode);
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));
        paramMap.put("orderBy", String.valueOf(orderBy.getValue()));
        // A null gradeCode is still put into the map as a key with a null value; the map does not
        // drop it.
        paramMap.put("gradeCode",gradeCode);

        Type listType = new TypeToken<PmProductPageModel>() {}.getType();
        ApiResponse<PmProductPageModel> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                PmProductPageModel models = httpEngine.get("/api/PmProduct", paramMap,
                        listType);
                ApiResponse<PmProductPageModel> returnResponse = new ApiResponse<>("Ok");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }


    @Override
    public ApiResponse<List<String>> myRecentSearch() {

        Type listType = new TypeToken<List<String>>() {}.getType();
        ApiResponse<List<String>> returnResponse=  invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<String>  results=httpEngine.get("/api/PmProduct?myRecentSearch",null,listType);
                ApiResponse<List<String>> response = new ApiResponse<>("OK");
                response.setObj(results);
                return response;
            }
        });

        return returnResponse;
    }

    @Override
    public ApiResponse<List<String>> getHotSearch() {


        Type listType = new TypeToken<List<String>>() {}.getType();
        ApiResponse<List<String>> returnResponse=  invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<String>  results=httpEngine.get("/api/PmProduct?hotSearch",null, listType);
                ApiResponse<List<String>> response = new ApiResponse<>("OK");
                response.setObj(results);
                return response;
            }
        });

        return returnResponse;
    }
    @Override
    public ApiResponse<String> delMyRecentSearch() {
        Type listType=new TypeToken<String>(){}.getType();
        ApiResponse<String> returnResponse=invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String  result=httpEngine.get("/api/PmProduct?delMyRecentSearch",null, listType);
                // The server's string becomes the constructor argument instead of the stored
                // object; setObj is never called, so this response carries no object.
                ApiResponse<String> response = new ApiResponse<>(result);
                return response;
            }
        });

        return returnResponse;
    }



    @Override
    public ApiResponse<PmProductDetailModel> getProductDetail(final int shopProductId) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("shopProductId", String.valueOf(shopProductId));

        Type listType = new TypeToken<PmProductDetailModel>() {}.getType();
        ApiResponse<PmProductDetailModel> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                PmProductDetailModel models = httpEngine.get("/api/PmProduct", paramMap,
                        listType);
                ApiResponse<PmProductDetailModel> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }
    @Override
    public ApiResponse<PmProductPageModel> findSpecialList(final int pageIndex, final int pageSize) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));

        Type listType = new TypeToken<PmProductPageModel>() {}.getType();
        ApiResponse<PmProductPageModel> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                PmProductPageModel models = httpEngine.get("/api/PmProduct?findSpecialList", paramMap,
                        listType);
                ApiResponse<PmProductPageModel> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }


    @Override
    public ApiResponse<List<String>> myRecentSearchWs() {
        Type listType = new TypeToken<List<String>>(){}.getType();
        ApiResponse<List<String>> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<String> models = httpEngine.get("/api/SpShop?myRecentSearch",null,listType);
                ApiResponse<List<String>> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }

    @Override
    public ApiResponse<String> delMyRecentSearchWs() {
        Type listType = new TypeToken<String>(){}.getType();
        ApiResponse<String> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String models = httpEngine.get("/api/SpShop?delMyRecentSearch",null,listType);
                ApiResponse<String> returnResponse = new ApiResponse<>(models);
                return returnResponse;
            }
        });
        return response;
    }

    @Override
    public ApiResponse<List<String>> getHotSearchWs() {
        Type listType = new TypeToken<List<String>>(){}.getType();
        ApiResponse<List<String>> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<String> models = httpEngine.get("/api/SpShop?hotSearch",null,listType);
                ApiResponse<List<String>> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }




    @Override
    public ApiResponse<List<Product4MarketIndexModel>> findProduct4IndexNew() {

        Type listType = new TypeToken<List<Product4MarketIndexModel>>() {}.getType();
        ApiResponse<List<Product4MarketIndexModel>> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<Product4MarketIndexModel> models = httpEngine.get("/api/PmProduct?findProduct4IndexNew", null, listType);
                ApiResponse<List<Product4MarketIndexModel>> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;

    }

    @Override
    public ApiResponse<PmProductPageModel> findProduct4MoreNew(final int pageIndex,final int pageSize) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));

        Type listType = new TypeToken<PmProductPageModel>() {}.getType();
        ApiResponse<PmProductPageModel> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                PmProductPageModel models = httpEngine.get("/api/PmProduct?findProduct4MoreNew", paramMap,
                        listType);
                ApiResponse<PmProductPageModel> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }

    @Override
    public ApiResponse<List<Product4MarketIndexModel>> findProduct4IndexHot() {
        Type listType = new TypeToken<List<Product4MarketIndexModel>>() {}.getType();
        ApiResponse<List<Product4MarketIndexModel>> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<Product4MarketIndexModel> models = httpEngine.get("/api/PmProduct?findProduct4IndexHot", null,
                        listType);
                ApiResponse<List<Product4MarketIndexModel>> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }

    @Override
    public ApiResponse<PmProductPageModel> findProduct4MoreHot(final int pageIndex,final int pageSize) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));

        Type listType = new TypeToken<PmProductPageModel>() {}.getType();
        ApiResponse<PmProductPageModel> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                PmProductPageModel models = httpEngine.get("/api/PmProduct?findProduct4MoreHot", paramMap,
                        listType);
                ApiResponse<PmProductPageModel> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }

    @Override
    public ApiResponse<PmProductPageModel> findProduct4Recommend(final int pageIndex,final int pageSize) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));

        Type listType = new TypeToken<PmProductPageModel>() {}.getType();
        ApiResponse<PmProductPageModel> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                PmProductPageModel models = httpEngine.get("/api/PmProduct?findProduct4Recommend", paramMap,
                        listType);
                ApiResponse<PmProductPageModel> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }

    @Override
    public ApiResponse<List<PmProductListModel>> findProduct4IndexRecommend() {
        Type listType = new TypeToken<List<PmProductListModel>>() {}.getType();
        ApiResponse<List<PmProductListModel>> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<PmProductListModel> models = httpEngine.get("/api/PmProduct?findProduct4IndexRecommend", null,
                        listType);
                ApiResponse<List<PmProductListModel>> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }


    @Override
    public ApiResponse<String> collect(final int shopProductId) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("shopProductId", String.valueOf(shopProductId));
        Type listType =new TypeToken<String>(){}.getType();
        ApiResponse<String> response=invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String  result=httpEngine.get("/api/PmProduct?collect",paramMap,listType);
                ApiResponse<String> returnResponse =new ApiResponse<>(result);
                return returnResponse;
            }
        });

        return response;
    }
    @Override
    public ApiResponse<String> unCollect(final int shopProductId) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("shopProductId", String.valueOf(shopProductId));
        Type listType =new TypeToken<String>(){}.getType();
        ApiResponse<String> response=invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String  result=httpEngine.get("/api/PmProduct?unCollect",paramMap,listType);
                ApiResponse<String> returnResponse =new ApiResponse<>(result);
                return returnResponse;
            }
        });

        return response;
    }

    @Override
    public ApiResponse<PmProductPageModel> findMyCollection(final int pageIndex,final int pageSize) {
        final Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));

        Type listType = new TypeToken<PmProductPageModel>() {}.getType();
        ApiResponse<PmProductPageModel> response = invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                PmProductPageModel models = httpEngine.get("/api/PmProduct?findMyCollection", paramMap,
                        listType);
                ApiResponse<PmProductPageModel> returnResponse = new ApiResponse<>("OK");
                returnResponse.setObj(models);
                return returnResponse;
            }
        });
        return response;
    }

}
