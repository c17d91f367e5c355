/*
 * Turns coupon queries into listener-based calls. Each public method wraps one CouponApi request
 * in an anonymous NetworkTask built with the caller's listener, then starts it with execute(). The
 * CouponApi is created once in the constructor from the token and context, and every task of this
 * instance shares it. Nothing is checked or reshaped here: the ApiResponse that run() returns goes
 * to the task unchanged, and the methods themselves return nothing.
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.CouponApi;
import com.galrilix.api.impl.CouponApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.CouponAction;
import com.galrilix.model.CouponTypeEnum;
import com.galrilix.model.SaCouponModel;
import com.galrilix.model.SaFreightCouponModel;

import java.util.List;

public class CouponActionImpl extends BaseActionImpl implements
		CouponAction {


	private Context context;

	private CouponApi couponApi;

	public CouponActionImpl(String token, Context context) {

		super(context);
		this.context = context;
		// The API is built right after super(context), so it exists before any query method can
		// reach it. Using a different token means building a new CouponActionImpl.
		couponApi = new CouponApiImpl(token, context);
	}


	@Override
	public void findAllMyWithOpt(final double totalFreightMoney,
			ActionCallbackListener<List<SaFreightCouponModel>> listener) {
		new NetworkTask<List<SaFreightCouponModel>>(listener) {

			@Override
			public ApiResponse<List<SaFreightCouponModel>> run() {
				return CouponActionImpl.this.couponApi.findAllMyWithOpt(totalFreightMoney);
			}
		}.execute();

	}


	@Override
	public void findAllMy(final int status, final CouponTypeEnum cType,
			final int pageIndex,
			ActionCallbackListener<List<SaCouponModel>> listener) {

		new NetworkTask<List<SaCouponModel>>(listener) {

			@Override
			public ApiResponse<List<SaCouponModel>> run() {
				// Callers choose status, coupon type and pageIndex, but the trailing 10 is fixed
				// for every call.
				return CouponActionImpl.this.couponApi.findAllMy(status, cType, pageIndex,
						10);
			}
		}.execute();
	}

	@Override
	public void findUnReadForIndex(
			ActionCallbackListener<SaFreightCouponModel> listener) {
		new NetworkTask<SaFreightCouponModel>(listener) {

			@Override
			public ApiResponse<SaFreightCouponModel> run() {
				return CouponActionImpl.this.couponApi.findUnReadForIndex();
			}
		}.execute();

	}


	@Override
	public void findAllMyProductCoupon(
			ActionCallbackListener<List<SaCouponModel>> listener) {
		new NetworkTask<List<SaCouponModel>>(listener) {

			@Override
			public ApiResponse<List<SaCouponModel>> run() {
				return CouponActionImpl.this.couponApi.findAllMyProductCoupon();
			}
		}.execute();
		
	}


}
