/*
 * Declares the client contract for the current user's shops and shop products. It covers listing
 * shops and products, loading one product's details, looking up type grades and approval modes,
 * and editing products: submitting for approval, creating or updating, putting on or off sale,
 * deleting, and changing special-price terms and stock. The string constants are request paths,
 * and all but ADD_AND_UPDATE name the action in the query string after a controller path. Every
 * method returns an ApiResponse wrapping the decoded result, and every edit action carries a
 * String payload.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.IdAndNameModel;
import com.galrilix.model.ShopList4LoginModel;
import com.galrilix.model.ShopProductEditModel;
import com.galrilix.model.ShopProductStatusEnum;
import com.galrilix.model.SpMyShopProductDetailModel;
import com.galrilix.model.SpMyShopProductListModel;

import java.util.List;

/**
 * 店铺商品服务端协议
 */
public interface WsShopProductApi {

    /**
     * Interface fields are implicitly public static final, so these paths are shared constants
     * usable without an implementation.
     */
    String GET_MY_SHOP_LIST = "/api/SpShop?getMyShopList";
    String FIND_MY_DETAILS = "/api/SpshopProduct?findMyDetails";
    String FIND_MY_LIST = "/api/SpshopProduct?findMyList";
    String FIND_MY_SPECIAL_LIST = "/api/SpshopProduct?findMySpecialList";
    String FIND_MY_COMMON_LIST = "/api/SpshopProduct?FindMyCommonList";
    String FIND_PRODUCT_TYPE_GRADE = "/api/SmCommon?findProductTypeGrade";
    String FIND_ALL = "/api/PmTemplate?findAll";
    String COMMIT_APPROVE = "/api/SpShopProductEdit?commitApprove";
    /**
     * Unlike the other edit paths, this one has no query action after the controller path.
     */
    String ADD_AND_UPDATE = "/api/SpShopProductEdit";
    String SET_ON_SALE = "/api/SpShopProductEdit?setOnSale";
    String SET_OFF_SALE = "/api/SpShopProductEdit?setOffSale";
    String DEL = "/api/SpShopProductEdit?del";
    String MODIFY_SPECIAL = "/api/SpShopProductEdit?modifySpecial";
    String MODIFY_SPECIAL_STOCK = "/api/SpShopProductEdit?modifySpecialStock";

    /**
     * 加载当前用户所有店铺列表
     * @return 用户所有的店铺列表
     */
    ApiResponse<List<ShopList4LoginModel>> getMyShopList();

    /**
     * 加载商品详情
     * @param id 商品
     * @return 商品详细数据
     */
    ApiResponse<SpMyShopProductDetailModel> findMyDetails(int id);

    /**
     * 加载当前用户商品列表
     * @param status 商品状态
     * @return 用户商品列表
     */
    ApiResponse<List<SpMyShopProductListModel>> findMyList(ShopProductStatusEnum status, String queryConditions);

    /**
     * 加载当前用户特价商品列表
     * @param status 商品状态
     * @return 用户所有特价商品列表
     */
    ApiResponse<List<SpMyShopProductListModel>> findMySpecialList(ShopProductStatusEnum status);

    /**
     * 加载常规商品列表
     * @param id 查询参数
     * @return 常规商品列表
     */
    ApiResponse<List<SpMyShopProductListModel>> findMyCommonList(int id);

    /**
     * Takes its id as a String, unlike the int ids of the other lookups.
     */
    ApiResponse<List<CodeNameModel>> findProductTypeGrade(String id);

    /**
     * 加载审核模式列表
     * @return 审核模式
     */
    ApiResponse<List<IdAndNameModel>> findAll();


    ApiResponse<String> commitApprove(int id);


    ApiResponse<String> addAndUpdate(ShopProductEditModel shopProductEditModel);

    ApiResponse<String> setOnSale(int id);

    ApiResponse<String> setOffSale(int id);

    ApiResponse<String> del(int id);

    /**
     * Begin and end times travel as plain strings; their format is not fixed by this interface.
     */
    ApiResponse<String> modifySpecial(int id, int pid, String beginTime, String endTime, boolean isSale);

    /**
     * Stock is a float, so fractional quantities can be sent.
     */
    ApiResponse<String> modifySpecialStock(int id, float stock);
}
