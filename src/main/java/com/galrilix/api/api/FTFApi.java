/*
 * Face-to-face ordering by shop: resolve a shop id from a QR code, send and verify a shop auth
 * code, load the shop's product info, and commit an order; simulation takes an integer price.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.SaOrderF2FCommitModel;
import com.galrilix.model.SpF2FProductModel;

public interface FTFApi {
    final String FIND_SHOPID_BY_WXPROQRCODE = "/api/SpShop?findShopIdByWxProQrCode";

    public ApiResponse<Integer> findShopIdByWxProQrCode(String wxProQrCode);


    final String SEND_FTF_AUTHCODE = "/api/SpShop?sendF2fAuthCode";

    public ApiResponse<String> sendF2fAuthCode(int shopId);


    final String VERIFY_F_TO_F_AUTHCODE = "/api/SpShop?verifyF2fAuthCode";

    public ApiResponse<Boolean> verifyF2fAuthCode(int shopId, String f2fAuthCode);


    final String FIND_F_TO_F_INFO_BY_SHOPID = "/api/SpShop?findF2FInfoByShopId";

    public ApiResponse<SpF2FProductModel> findF2FInfoByShopId(int shopId);


    /**
     * The only constant here declared public static final explicitly, though interface fields are
     * so anyway.
     */
    public static final String COMMIT_ORDER = "/api/SaOrder3";

    public ApiResponse<String> commitOrder(SaOrderF2FCommitModel saOrderF2FCommitModel);


    final String SIMULATION = "/api/SaOrder?simulation";

    public ApiResponse<String> simulation(int price);

}
