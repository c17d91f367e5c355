/*
 * Account balance, transaction password and order payment endpoints under PersonInfo, SaFbit and
 * SaOrder. Password handling splits into set, modify, reset and validate; resetTranPwd takes an
 * authCode of the same kind that validMyPhoneAuthCode checks. The payment methods return their
 * request parameters as a String.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.OrderPayTypeEnum;
import com.galrilix.model.RtMyCountModel;
import com.galrilix.model.SaFbitFlowRecordPageModel;
import com.galrilix.model.ShopFbitModel;
import com.galrilix.model.UserFBitModel;

import java.util.List;

public interface FBitApi {
    public static final String GET_MY_COUNT_STA = "/api/PersonInfo?getMyCountSta";

    public ApiResponse<RtMyCountModel> getMyCountSta();

    /**
     * A bare path with no query action; paging goes in pageIndex and pageSize, with fbitType as a
     * raw int filter.
     */
    public static final String FIND_MY_RECORD = "/api/SaFbit";

    public ApiResponse<SaFbitFlowRecordPageModel> findMyRecord(int pageIndex, int pageSize, int fbitType);

    public static final String MODIFY_TRAN_PWD = "/api/PersonInfo?ModifyTranPwd";

    public ApiResponse<String> modifyTranPwd(String oldPwd, String newPwd);

    public static final String SET_TRAN_PWD = "/api/PersonInfo?setTranPwd";

    public ApiResponse<String> setTranPwd(String password);

    public static final String RESET_TRAN_PWD = "/api/PersonInfo?resetTranPwd";

    public ApiResponse<String> resetTranPwd(String password, String authCode);

    public static final String VALID_MT_PHONE_AUTH_CODE = "/api/PersonInfo?validMyPhoneAuthCode";

    public ApiResponse<Boolean> validMyPhoneAuthCode(String authCode);

    public static final String SEND_AUTH_CODE_TO_MY_PHONE = "/api/PersonInfo?sendAuthCodeToMyPhone";

    public ApiResponse<String> sendAuthCodeToMyPhone();

    public static final String VALID_TRAN_PWD = "/api/PersonInfo?validPwd";

    public ApiResponse<Boolean> validTranPwd(String password);

    public static final String GET_F_BIT_INFO = "/api/PersonInfo?getFbitInfo";

    public ApiResponse<UserFBitModel> getFbitInfo();

    public static final String GET_PAY_REQUEST_PARAMS = "/api/SaOrder?getPayRequestParams";

    /**
     * fbitTranPwd sends the transaction password along with the payment request.
     */
    public ApiResponse<String> getPayRequestParams(String orderCode, OrderPayTypeEnum payWay, int payId, double allRealMoney, String fbitTranPwd);


    /**
     * Holds the same path as GET_PAY_REQUEST_PARAMS; getPayRequestParams2 differs only by the
     * added isUseUos flag.
     */
    public static final String GET_PAY_REQUEST_PARAMS_2 = "/api/SaOrder?getPayRequestParams";

    public ApiResponse<String> getPayRequestParams2(String orderCode, OrderPayTypeEnum payWay, int payId, boolean isUseUos, double allRealMoney, String fbitTranPwd);


    public static final String GET_MY_SHOP_FBIT = "/api/SaFbit?findMyShopBit";

    public ApiResponse<List<ShopFbitModel>> getMyShopFbit();

    public static final String GET_YING_FU_FBIT = "/api/SaOrder?getYingfuFbit";

    /**
     * Here payWay is a raw int, whereas the getPayRequestParams methods take OrderPayTypeEnum.
     */
    public ApiResponse<UserFBitModel> getYingFuFbit(String orderCode, int payWay);


    /**
     * Has no path constant of its own, and keeps the same parameters and return type as
     * getYingFuFbit.
     */
    public ApiResponse<UserFBitModel> getYingFuFbit2(String orderCode, int payWay);

}
