/*
 * Wraps the server's FBit balance, payment-parameter, account-statistics and transaction-password
 * calls. Each public method builds its request parameters and the expected Gson type locally, then
 * hands an ApiRun to the inherited invoke(). That run() makes the single HTTP call through the
 * inherited httpEngine and casts the parsed body to the declared result. The class declares no
 * fields, so calls share no state beyond what BaseApi keeps from the base URL and Context.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.FBitApi;
import com.galrilix.model.OrderPayTypeEnum;
import com.galrilix.model.RtMyCountModel;
import com.galrilix.model.SaFbitFlowRecordPageModel;
import com.galrilix.model.ShopFbitModel;
import com.galrilix.model.UserFBitModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Thin client for the FBit endpoints. Every method follows one pattern: build the parameter map,
 * capture the Gson Type of the expected body, run the request inside invoke() (a POST where a
 * password goes out, else a GET), and wrap the parsed object in an ApiResponse marked "Ok".
 */
public class FBitApiImpl extends BaseApi implements FBitApi {
    /**
     * Passes the base URL and Context straight to BaseApi; nothing else is stored here.
     */
    public FBitApiImpl(String baseUrl, Context context) {
        super(baseUrl, context);
    }

    @Override
    public ApiResponse<UserFBitModel> getFbitInfo() {

        // An anonymous TypeToken subclass records the target type at runtime for the parser. The
        // same form is what lets getMyShopFbit keep its list element type despite erasure.
        Type type=new TypeToken<UserFBitModel>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // No parameters are sent; the action name rides in the path's query string. If the
                // body parses to a different type, the cast throws ClassCastException out of
                // run().
                final   UserFBitModel  userFBitModel=  (UserFBitModel)httpEngine.get("/api/PersonInfo?getFbitInfo",null,type);
                ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(userFBitModel);
                return apiResponse;
            }
        });
    }

    @Override
    public ApiResponse<UserFBitModel> getYingFuFbit(String orderPayCode, int freightCouponId) {
        // Both values travel as strings. A freightCouponId of 0 becomes "0" and is sent like any
        // other value, with no special case here.
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("orderPayCode", orderPayCode);
        paramMap.put("freightCouponId", String.valueOf(freightCouponId));

        Type type=new TypeToken<UserFBitModel>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {

               final   UserFBitModel  userFBitModel=  (UserFBitModel)httpEngine.get("/api/SaOrder?getYingfuFbit",paramMap,type);
                ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(userFBitModel);
                return apiResponse;
            }
        });
    }

	@Override
	public ApiResponse<UserFBitModel> getYingFuFbit2(String orderCode, int freightCouponId) {
		 // This calls the same endpoint with the same coupon field as getYingFuFbit, but the order
		 // is identified under the key orderCode rather than orderPayCode, so the server receives
		 // a different parameter name.
		 final Map<String, String> paramMap = new HashMap<>();
	        paramMap.put("orderCode", orderCode);
	        paramMap.put("freightCouponId", String.valueOf(freightCouponId));
	 
	        Type type=new TypeToken<UserFBitModel>(){}.getType();
	 
	        return invoke(new ApiRun() {
	            @Override
	            public ApiResponse run() throws Exception {
	 
	               final   UserFBitModel  userFBitModel=  (UserFBitModel)httpEngine.get("/api/SaOrder?getYingfuFbit",paramMap,type);
	                ApiResponse apiResponse=new ApiResponse("Ok");
	                apiResponse.setObj(userFBitModel);
	                return apiResponse;
	            }
	        });
	}

    @Override
    public ApiResponse<List<ShopFbitModel>> getMyShopFbit() {

        // A plain List class literal would lose ShopFbitModel to erasure. The TypeToken keeps
        // List<ShopFbitModel> so elements are parsed as models, which the unchecked cast below
        // relies on.
        Type type=new TypeToken<List<ShopFbitModel>>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse  run() throws Exception {

                final List<ShopFbitModel> shopFbitModelList=   (List<ShopFbitModel>)httpEngine.get("/api/SaFbit?findMyShopBit",null,type);

                ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(shopFbitModelList);
                return apiResponse;
            }
        });
    }

    @Override
    public ApiResponse<String> getPayRequestParams(String orderPayCode, OrderPayTypeEnum payType, int freightCouponId, double fBit, String fBitPwd) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("orderPayCode", orderPayCode);
        // payType.getValue() is called while the map is built, so a null payType throws
        // NullPointerException before any request is made.
        paramMap.put("payType", String.valueOf(payType.getValue()));
        paramMap.put("freightCouponId", String.valueOf(freightCouponId));
        // String.valueOf(double) always includes a decimal part: 5 becomes "5.0" and 12.5 stays
        // "12.5", while 10 million and above switch to exponent form such as "1.0E7".
        paramMap.put("fBit", String.valueOf(fBit));
        paramMap.put("fBitPwd", fBitPwd);
        Type type=new TypeToken<String>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {

                final String payParams=(String)httpEngine.post("/api/SaOrder?getPayRequestParams",paramMap,type);

                ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(payParams);
                return apiResponse;
            }
        });
    }


	@Override
	public ApiResponse<String> getPayRequestParams2(String orderCode,
			OrderPayTypeEnum payType, int freightCouponId,
			boolean isPayRetain, double fBit, String fBitPwd) {
		
		 final Map<String, String> paramMap = new HashMap<>();
	        // The orderCode argument is sent under the orderPayCode key, so the server sees the
	        // same field names as getPayRequestParams plus isPayRetain.
	        paramMap.put("orderPayCode", orderCode);
	        paramMap.put("payType", String.valueOf(payType.getValue()));
	        paramMap.put("freightCouponId", String.valueOf(freightCouponId));
	        // String.valueOf(boolean) yields exactly "true" or "false".
	        paramMap.put("isPayRetain", String.valueOf(isPayRetain));
	        paramMap.put("fBit", String.valueOf(fBit));
	        paramMap.put("fBitPwd", fBitPwd);
	        Type type=new TypeToken<String>(){}.getType();
	 
	        return invoke(new ApiRun() {
	            @Override
	            public ApiResponse run() throws Exception {
	 
	                final String payParams=(String)httpEngine.post("/api/SaOrder?getPayRequestParams",paramMap,type);
	 
	                ApiResponse apiResponse=new ApiResponse("Ok");
	                apiResponse.setObj(payParams);
	                return apiResponse;
	            }
	        });
	}

	@Override
    public ApiResponse<RtMyCountModel> getMyCountSta() {

        Type type=new TypeToken<RtMyCountModel>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse  run() throws Exception {

               final RtMyCountModel rtMyCountModel=   (RtMyCountModel)httpEngine.get("/api/PersonInfo?getMyCountSta",null,type);

                ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(rtMyCountModel);
                return apiResponse;
            }
        });
    }

    @Override
    public ApiResponse<SaFbitFlowRecordPageModel> findMyRecord(int shopId, int pageIndex, int pageSize) {
        // No bounds are checked locally, so a zero or negative pageIndex or pageSize goes to the
        // server unchanged.
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("shopId", String.valueOf(shopId));
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));

        Type type=new TypeToken<SaFbitFlowRecordPageModel>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {

              // Unlike the other reads, this path carries no action name. The page is chosen only
              // by shopId, pageIndex and pageSize.
              final   SaFbitFlowRecordPageModel  saFbitFlowRecordPageModel=  (SaFbitFlowRecordPageModel)httpEngine.get("/api/SaFbit",paramMap,type);
                ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(saFbitFlowRecordPageModel);
                return apiResponse;
            }
        });
    }

    @Override
    public ApiResponse<String> sendAuthCodeToMyPhone() {

        Type type=new TypeToken<String>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {

               // The request sends no parameters, so the target phone is not chosen by the client.
               final   String    sResult   =(String)httpEngine.get("/api/PersonInfo?sendAuthCodeToMyPhone",null,type);

                ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(sResult);
                return apiResponse;
            }
        });
    }

    @Override
    public ApiResponse<Boolean> validMyPhoneAuthCode(String authCode) {

        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("authCode", authCode);

        Type type=new TypeToken<Boolean>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {

               // The result is a boxed Boolean taken straight from the cast. Nothing here maps a
               // missing value to false, so callers that unbox it should check for null first.
               final   Boolean    bvResult   =(Boolean )httpEngine.get("/api/PersonInfo?validMyPhoneAuthCode",paramMap,type);

                  ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(bvResult);
                return apiResponse;
            }
        });
    }

    @Override
    public ApiResponse<Boolean> validTranPwd(String tranPwd) {

        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("tranPwd", tranPwd);

        Type type=new TypeToken<Boolean>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {

               // The server action is validPwd while the Java method is validTranPwd, so searching
               // by either name alone misses the other.
               final   Boolean    bvResult   =(Boolean )httpEngine.post("/api/PersonInfo?validPwd",paramMap,type);

                  ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(bvResult);
                return apiResponse;
            }
        });
    }

    @Override
    public ApiResponse<String> setTranPwd(String tranPwd) {
        final Map<String, String> paramMap = new HashMap<>();
        // HashMap accepts a null tranPwd and it is passed along as is. No length or format check
        // is made locally.
        paramMap.put("tranPwd", tranPwd);

        Type type=new TypeToken<String>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {

                final   String    siResult   =(String)httpEngine.post("/api/PersonInfo?setTranPwd",paramMap,type);

                ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(siResult);
                return apiResponse;
            }
        });
    }

    @Override
    public ApiResponse<String> modifyTranPwd(String oldTranPwd, String newTranPwd) {
        final Map<String, String> paramMap = new HashMap<>();
        // Both passwords go in one request. Nothing here compares them or rejects equal values.
        paramMap.put("oldTranPwd", oldTranPwd);
        paramMap.put("newTranPwd", newTranPwd);

        Type type=new TypeToken<String>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {

               // The action is spelled ModifyTranPwd with a capital M, unlike the other PersonInfo
               // actions. It must stay exactly as written to reach the same endpoint.
               final   String    siResult   =(String)httpEngine.post("/api/PersonInfo?ModifyTranPwd",paramMap,type);

                  ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(siResult);
                return apiResponse;
            }
        });
    }
    @Override
    public ApiResponse<String> resetTranPwd(String tranPwd, String authCode) {
        final Map<String, String> paramMap = new HashMap<>();
        // The new password is paired with an authCode, sent under the same key name that
        // validMyPhoneAuthCode uses.
        paramMap.put("tranPwd", tranPwd);
        paramMap.put("authCode", authCode);
        Type type=new TypeToken<String>(){}.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {

                final   String    siResult   =(String)httpEngine.post("/api/PersonInfo?resetTranPwd",paramMap,type);

                ApiResponse apiResponse=new ApiResponse("Ok");
                apiResponse.setObj(siResult);
                return apiResponse;
            }
        });
    }

}
