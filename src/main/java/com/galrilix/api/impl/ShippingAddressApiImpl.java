/*
 * Client wrapper for the receipt-address endpoints under /api/SaReceiptAddress: listing addresses,
 * fetching the default or one detail, and adding, updating and deleting. Every method follows one
 * pattern: put its arguments into a string map, or pass null when there are none, make a Gson
 * TypeToken for the reply, and give invoke an ApiRun that calls httpEngine.get with the
 * query-style path. The read calls and add wrap the decoded value with setObj under an "OK"
 * response. update and delete instead pass the server's reply string straight to the ApiResponse
 * constructor and set no obj. Writes go through get as well.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.ShippingAddressApi;
import com.galrilix.model.SaReceiptAddressDetailModel;
import com.galrilix.model.SaReceiptAddressListModel;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShippingAddressApiImpl extends BaseApi implements ShippingAddressApi {


    public ShippingAddressApiImpl(String controller, Context context)
    {
        super(controller , context) ;
    }

    @Override
    public ApiResponse<List<SaReceiptAddressListModel>> findAll() {

        // The anonymous TypeToken subclass keeps the full List<SaReceiptAddressListModel> type,
        // which a plain class literal would lose to erasure, so the reply can be built as a list
        // of models.
        final java.lang.reflect.Type type = new TypeToken<List<SaReceiptAddressListModel>>(){}.getType() ;

        return invoke(new ApiRun<List<SaReceiptAddressListModel>>() {

            @Override
            public ApiResponse<List<SaReceiptAddressListModel>> run() throws Exception {

                // null is passed as the parameter map because this method sends no arguments.
                List<SaReceiptAddressListModel> result = (List<SaReceiptAddressListModel>)httpEngine.get(
                        "/api/SaReceiptAddress?findAll", null, type);
                com.galrilix.api.ApiResponse<List<SaReceiptAddressListModel>> apiResponse = new ApiResponse<List<SaReceiptAddressListModel>> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<SaReceiptAddressListModel> getDefault() {

        final java.lang.reflect.Type type = new TypeToken<SaReceiptAddressListModel>(){}.getType() ;

        return invoke(new ApiRun<SaReceiptAddressListModel>() {

            @Override
            public ApiResponse<SaReceiptAddressListModel> run() throws Exception {

                SaReceiptAddressListModel result = (SaReceiptAddressListModel)httpEngine.get(
                        "/api/SaReceiptAddress?getDefault", null, type);
                com.galrilix.api.ApiResponse<SaReceiptAddressListModel> apiResponse = new ApiResponse<SaReceiptAddressListModel> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<SaReceiptAddressDetailModel> getDetail(final int detailId) {

        final Map<String,String> paramMap =new HashMap<String,String>() ;
        // The id travels under the key detailId, so 37 is sent as "37".
        paramMap.put("detailId", String.valueOf(detailId)) ;

        final java.lang.reflect.Type type = new TypeToken<SaReceiptAddressDetailModel>(){}.getType() ;

        return invoke(new ApiRun<SaReceiptAddressDetailModel>() {

            @Override
            public ApiResponse<SaReceiptAddressDetailModel> run() throws Exception {

                SaReceiptAddressDetailModel result = (SaReceiptAddressDetailModel)httpEngine.get(
                        "/api/SaReceiptAddress?getDetail", paramMap, type);
                com.galrilix.api.ApiResponse<SaReceiptAddressDetailModel> apiResponse = new ApiResponse<SaReceiptAddressDetailModel> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;

    }

    @Override
    public ApiResponse<Integer> add(final String name, final String mobilePh, final String provinceCode,
                                    final String cityCode, final String countyCode, final String address, final Boolean isdefault) {

        // The keys are the names the server receives, so isdefault is sent as isDefault. String
        // fields are put as given, including null.
        final Map<String,String> paramMap =new HashMap<String,String>() ;
        paramMap.put("name", name) ;
        paramMap.put("mobilePh" ,mobilePh) ;
        paramMap.put("provinceCode" ,provinceCode) ;
        paramMap.put("cityCode" ,cityCode) ;
        paramMap.put("countyCode" ,countyCode) ;
        paramMap.put("address" ,address) ;
        // String.valueOf resolves to its Object overload for a Boolean, so true gives "true" and a
        // null Boolean gives the text "null" instead of throwing.
        paramMap.put("isDefault" ,String.valueOf(isdefault)) ;

        final java.lang.reflect.Type type = new TypeToken<Integer>(){}.getType() ;

        return invoke(new ApiRun<Integer>() {

            @Override
            public ApiResponse<Integer> run() throws Exception {

                // Casting the Object from get to int unboxes an Integer. A null reply would throw
                // NullPointerException here inside run, before any ApiResponse is created.
                int result = (int)httpEngine.get(
                        "/api/SaReceiptAddress?add", paramMap, type);
                com.galrilix.api.ApiResponse<Integer> apiResponse = new ApiResponse<Integer> ("OK") ;
                apiResponse.setObj(result);
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<Void> update(final int id, final String name, final String mobilePh, final String provinceCode,
                                    final String cityCode, final String countyCode, final String address, final Boolean isdefault) {

        final Map<String,String> paramMap =new HashMap<String,String>() ;
        // The fields are the same as in add, plus the id of the address to change.
        paramMap.put("id", String.valueOf(id)) ;
        paramMap.put("name", name) ;
        paramMap.put("mobilePh" ,mobilePh) ;
        paramMap.put("provinceCode" ,provinceCode) ;
        paramMap.put("cityCode" ,cityCode) ;
        paramMap.put("countyCode" ,countyCode) ;
        paramMap.put("address" ,address) ;
        paramMap.put("isDefault" ,String.valueOf(isdefault)) ;

        // The reply is read as a String even though the method returns ApiResponse<Void>, because
        // it becomes the response's constructor argument rather than obj.
        final java.lang.reflect.Type type = new TypeToken<String>(){}.getType() ;

        return invoke(new ApiRun<Void>() {

            @Override
            public ApiResponse<Void> run() throws Exception {

                String result = (String)httpEngine.get(
                        "/api/SaReceiptAddress?update", paramMap, type);
                // No setObj happens here; the server string takes the place of the "OK" that the
                // read methods use.
                com.galrilix.api.ApiResponse<Void> apiResponse = new ApiResponse<Void> (result) ;
                return apiResponse ;
            }
        }) ;
    }

    @Override
    public ApiResponse<Void> delete(final int id) {

        final Map<String,String> paramMap =new HashMap<String,String>() ;
        // Only the id is sent, and the reply is handled the same way as in update.
        paramMap.put("id", String.valueOf(id)) ;

        final java.lang.reflect.Type type = new TypeToken<String>(){}.getType() ;

        return invoke(new ApiRun<Void>() {

            @Override
            public ApiResponse<Void> run() throws Exception {

                String result = (String)httpEngine.get(
                        "/api/SaReceiptAddress?delete", paramMap, type);
                com.galrilix.api.ApiResponse<Void> apiResponse = new ApiResponse<Void> (result) ;
                return apiResponse ;
            }
        }) ;
    }
}
