/*
 * Account calls covering login, logout, password reset, phone-code sending and checking, and
 * registration, each built as a parameter map plus a TypeToken and run through the inherited
 * invoke with httpEngine. The login calls wrap a parsed model or shop list under code "OK". The
 * other calls either use the server's String reply as the response code or map a Boolean reply to
 * a code. Three different GET requests share the /api/Register path and are told apart only by the
 * parameters they send.
 */
package com.galrilix.api.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.UserApi;
import com.galrilix.model.LoginRtnRtModel;
import com.galrilix.model.RegisterModel;
import com.galrilix.model.ShopList4LoginModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserApiImpl extends BaseApi implements UserApi {
    public UserApiImpl(String baseUrl, Context context) {
        super(baseUrl, context);
    }

    @Override
    public ApiResponse<LoginRtnRtModel> loginIn(String mobilePh, String pwd) {

        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobilePh", mobilePh);
        paramMap.put("pwd", pwd);


        final Type type = new TypeToken<LoginRtnRtModel>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // Same mobilePh and pwd as loginInWs, but this call expects one LoginRtnRtModel,
                // while the wsLogin action returns a list of shops.
                LoginRtnRtModel loginRtnRtModel = httpEngine.post("/api/Login", paramMap, type);
                ApiResponse<LoginRtnRtModel> response = new ApiResponse<>("OK");
                response.setObj(loginRtnRtModel);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<List<ShopList4LoginModel>> loginInWs(String mobilePh, String pwd) {

        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobilePh", mobilePh);
        paramMap.put("pwd", pwd);


        final Type type = new TypeToken<List<ShopList4LoginModel>>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                List<ShopList4LoginModel> listModel = httpEngine.post("/api/Login?wsLogin", paramMap, type);
                ApiResponse<List<ShopList4LoginModel>> response = new ApiResponse<>("OK");
                response.setObj(listModel);
                return response;
            }
        });
    }

    @Override
    public ApiResponse<Void> loginOut() {
        final Map<String, String> paramMap = new HashMap<>();

        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String str = httpEngine.get("/api/Login?loginOut", paramMap, type);
                // The server's String reply becomes the response code itself, so callers see
                // whatever code the server returned, e.g. "OK".
                return new ApiResponse<Void>(str);
            }
        });
    }

    @Override
    public ApiResponse<Void> resetPwd(String mobilePh,String phoneCode,String newPwd) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobilePh", mobilePh);
        paramMap.put("phoneCode", phoneCode);
        paramMap.put("newPwd", newPwd);

        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                String str = httpEngine.post("/api/ResetPwd", paramMap, type);
                return new ApiResponse<Void>(str);
            }
        });
    }

    /**
     * Returns the MD5 digest as 32 lowercase hex characters, or "" for null or empty input and
     * when MD5 is unavailable; the bytes come from String.getBytes with the platform default
     * charset.
     */
    public static String md5(String string) {

        if(TextUtils.isEmpty(string))
        {
            return "";
        }

        MessageDigest md5 = null;
        try{
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for(byte b : bytes){
                // Masking with 0xff maps the signed byte to 0..255, e.g. byte -1 gives 255 and
                // "ff"; without the mask toHexString would print "ffffffff".
                String temp = Integer.toHexString(b & 0xff);
                // Single-digit values are padded so each byte is exactly two characters, e.g. 10
                // gives "a" and then "0a"; 16 digest bytes therefore give 32 characters.
                if(temp.length() == 1){
                    temp = "0" + temp;
                }
                result += temp;
            }

            return result;

        }catch(NoSuchAlgorithmException e){

            e.printStackTrace();
            return "";
        }
    }

    @Override
    public ApiResponse<Void> sendPhoneCode(String mobilePh) {
        // request signature: MD5 over the phone number and a shared salt
        String md5str="mobileph=" +
                mobilePh +
                "SALT_PLACEHOLDER";
        // md5str always starts with "mobileph=", so it is never empty and md5 returns a full
        // digest unless MD5 itself is unavailable.
        String r=md5(md5str);

        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobilePh", mobilePh);
        paramMap.put("r", r);

        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // Shares the path with verPhoneCode and isExitMobilePh; this request is the one
                // that carries the signature r alongside mobilePh.
                String str = httpEngine.get("/api/Register", paramMap, type);
                return new ApiResponse<Void>(str);
            }
        });
    }

    @Override
    public ApiResponse<Void> verPhoneCode(String mobilePh, String phoneCode) {

        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobilePh", mobilePh);
        paramMap.put("phoneCode", phoneCode);

        final Type type = new TypeToken<Boolean>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                Boolean flag = httpEngine.get("/api/Register", paramMap, type);
                // Unlike the String-returning calls, the server answers true or false here and the
                // code is chosen locally.
                String str = flag ? "OK" : "FAILED";
                return new ApiResponse<Void>(str);
            }
        });
    }

    @Override
    public ApiResponse<Void> isExitMobilePh(String mobilePh) {
        final Map<String, String> paramMap = new HashMap<>();
        // The number is sent under "existMobilePh", not "mobilePh"; that key is what sets this
        // request apart from the other GETs on /api/Register.
        paramMap.put("existMobilePh", mobilePh);

        final Type type = new TypeToken<Boolean>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                Boolean flag = httpEngine.get("/api/Register", paramMap, type);
                // A true reply yields "OK" and a false one yields ACCOUNT_NOT_EXIST.
                String str = flag ? "OK" : "ACCOUNT_NOT_EXIST";
                return new ApiResponse<Void>(str);
            }
        });
    }

    @Override
    public ApiResponse<Void> register(RegisterModel model) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobilePh", model.getMobilePh());
        paramMap.put("pwd", model.getPwd());
        paramMap.put("phoneCode", model.getPhoneCode());
        // The model's getters are read at once, before invoke; invitationCode is the one field
        // that registerWs does not send.
        paramMap.put("invitationCode", model.getInvitationCode());

        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                 String str = httpEngine.post("/api/Register", paramMap, type);
                return new ApiResponse<Void>(str);
            }
        });
    }

    @Override
    public ApiResponse<Void> registerWs(String mobilePh,String pwd,String phoneCode) {
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobilePh", mobilePh);
        paramMap.put("pwd", pwd);
        paramMap.put("phoneCode", phoneCode);


        final Type type = new TypeToken<String>() {
        }.getType();

        return invoke(new ApiRun() {
            @Override
            public ApiResponse run() throws Exception {
                // Uses the registerWs action rather than the bare /api/Register POST and sends no
                // invitation code.
                String str = httpEngine.post("/api/Register?registerWs", paramMap, type);
                return new ApiResponse<Void>(str);
            }
        });
    }

}
