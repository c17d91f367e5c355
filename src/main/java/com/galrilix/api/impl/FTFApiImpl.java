/*
 * Client calls for face-to-face ordering at a shop: finding a shop id from QR-code parameters,
 * loading the shop's face-to-face product info, sending and verifying a shop auth code, committing
 * an order, and a simulation request. Each method fills a string map, records the expected body
 * type, and lets the inherited invoke() run one request through the inherited httpEngine inside an
 * ApiRun. Only commitOrder uses POST, and it flattens its nested model into indexed form keys.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.FTFApi;
import com.galrilix.model.SaOrderF2FCommitItemModel;
import com.galrilix.model.SaOrderF2FCommitModel;
import com.galrilix.model.SpF2FProductModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class FTFApiImpl extends BaseApi implements FTFApi {
    public FTFApiImpl(String baseUrl, Context context) {
        super(baseUrl, context);
    }

    @Override
    public ApiResponse<SpF2FProductModel> findF2FInfoByShopId(int shopId) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("shopId", String.valueOf(shopId));
        Type type=new TypeToken<SpF2FProductModel>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {

                final   SpF2FProductModel  spF2FProductModel=  (SpF2FProductModel)httpEngine.get("/api/SpShop?findF2FInfoByShopId",paramMap,type);
                ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(spF2FProductModel);
                return apiResponse;
            }
        });

    }

    @Override
    public ApiResponse<Boolean> verifyF2fAuthCode(int shopId, String f2fAuthCode) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("shopId", String.valueOf(shopId));
        paramMap.put("f2fAuthCode", f2fAuthCode);

        Type type=new TypeToken<Boolean>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {

                final   Boolean    bResult   =(Boolean )httpEngine.get("/api/SpShop?verifyF2fAuthCode",paramMap,type);

                ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(bResult);
                return apiResponse;
            }
        });
    }

    @Override
    public ApiResponse<String> commitOrder(SaOrderF2FCommitModel saOrderF2FCommitModel) {

        final Map<String, String> paramMap = new HashMap<>();

        // getItems() is called on every pass and again for each item. A null list throws
        // NullPointerException, and an empty list sends only TotalMoney and AuthCode.
        for (int i=0;i<saOrderF2FCommitModel.getItems().size();i++)
        {

            SaOrderF2FCommitItemModel  saOrderF2FCommitItemModel=  saOrderF2FCommitModel.getItems().get(i);

            // Each item i yields four keys such as Items[0].ShopProductId, in list order. Two
            // items give eight item keys plus the two totals, ten entries in all.
            paramMap.put("Items["+i+"].ShopProductId",String.valueOf(saOrderF2FCommitItemModel.getShopProductId()));
            paramMap.put("Items["+i+"].PackageCount",String.valueOf( saOrderF2FCommitItemModel.getPackageCount()));
            // Price, and later TotalMoney, are converted with String.valueOf, so their text
            // depends on the getters' types; nothing is rounded or formatted here.
            paramMap.put("Items["+i+"].Price",String.valueOf( saOrderF2FCommitItemModel.getPrice()));
            paramMap.put("Items["+i+"].PackageType",String.valueOf( saOrderF2FCommitItemModel.getPackageType()));

        }
        paramMap.put("TotalMoney",String.valueOf(saOrderF2FCommitModel.getTotalMoney()));
        // A null auth code is sent as an empty string, so the AuthCode key is always present.
        paramMap.put("AuthCode",saOrderF2FCommitModel.getAuthCode()==null? "":saOrderF2FCommitModel.getAuthCode());

        Type type=new TypeToken<String>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {

                // The string body is handed to the caller as the new order's code.
                final   String  orderCode=  (String )httpEngine.post("/api/SaOrder3",paramMap,type);

                ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(orderCode);
                return apiResponse;
            }
        });
    }

    @Override
    public ApiResponse<Integer> findShopIdByWxProQrCode(String qrCodeParams) {

        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("qrCodeParams", qrCodeParams);

        Type type=new TypeToken<Integer>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {

                // The shop id comes back boxed, and the cast passes a null through unchanged.
                final   Integer    shopId   =(Integer )httpEngine.get("/api/SpShop?findShopIdByWxProQrCode",paramMap,type);

                ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(shopId);
                return apiResponse;
            }
        });

    }

    @Override
    public ApiResponse<String> sendF2fAuthCode(int shopId) {

        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("shopId", String.valueOf(shopId));
        Type type=new TypeToken<String>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {

                final   String   sApiResponse=  (String )httpEngine.get("/api/SpShop?sendF2fAuthCode",paramMap,type);

                ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(sApiResponse);
                return apiResponse;
            }
        });

    }

    @Override
    public ApiResponse<String> simulation(int shopId) {

        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("shopId", String.valueOf(shopId));
        Type type=new TypeToken<String>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {

                // This targets the SaOrder controller rather than SpShop, with the shop id as its
                // only parameter.
                final   String   sApiResponse=  (String )httpEngine.get("/api/SaOrder?simulation",paramMap,type);

                ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(sApiResponse);
                return apiResponse;
            }
        });

    }
}
