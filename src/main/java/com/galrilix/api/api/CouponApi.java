/*
 * Coupon queries for the current user: product coupons from SaCoupon and freight coupons from
 * SaFreightCoupon, each path constant paired with its method.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.CouponTypeEnum;
import com.galrilix.model.SaCouponModel;
import com.galrilix.model.SaFreightCouponModel;

import java.util.List;

public interface CouponApi {
    public static final String FIND_ALL_MY = "/api/SaCoupon?findAllMy";

    /**
     * couponType is typed by CouponTypeEnum, while status, searchType and type travel as raw int
     * codes.
     */
    public ApiResponse<List<SaCouponModel>> findAllMy(int status, CouponTypeEnum couponType, int searchType, int type);


    public static final String FIND_ALL_MY_PRODUCT_COUPON = "/api/SaCoupon?FindMyProductCouponByShopId";

    public ApiResponse<List<SaCouponModel>> findAllMyProductCoupon();


    public static final String FIND_UN_READ_INDEX = "/api/SaFreightCoupon?findUnRead4Index";

    /**
     * Returns one freight coupon model rather than a list.
     */
    public ApiResponse<SaFreightCouponModel> findUnReadForIndex();

    public static final String FIND_ALL_MY_WITH_OPT = "/api/SaFreightCoupon?findAllMyWithOpt";

    public ApiResponse<List<SaFreightCouponModel>> findAllMyWithOpt(double amount);
}
