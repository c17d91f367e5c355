/*
 * Forwards each of its calls to one FBitApi, including info and count lookups, record pages, phone
 * auth codes, and setting, checking, changing or resetting the transaction password. Each method
 * builds an anonymous NetworkTask around the caller's listener. The task's run() makes a single
 * fBitApi request with the captured arguments and returns its ApiResponse as is. The FBitApi is
 * built once per instance from the token, so every call made through one instance shares it. No
 * argument is checked locally, so empty or null values reach fBitApi unchanged.
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.FBitApi;
import com.galrilix.api.impl.FBitApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.FBitAction;
import com.galrilix.model.RtMyCountModel;
import com.galrilix.model.SaFbitFlowRecordPageModel;
import com.galrilix.model.ShopFbitModel;
import com.galrilix.model.UserFBitModel;

import java.util.List;

/**
 * 小果币相关action操作
 *
 */
public class FBitActionImpl extends BaseActionImpl implements FBitAction {

	private Context context;

	private FBitApi fBitApi;

	public FBitActionImpl(String token, Context context) {

		super(context);
		this.context = context;
		// Created once here, so every later task of this instance reuses one FBitApi tied to the
		// given token. The context also goes to BaseActionImpl through super.
		fBitApi = new FBitApiImpl(token, context);
	}

	@Override
	public void getFbitInfo(ActionCallbackListener<UserFBitModel> listener) {
		new NetworkTask<UserFBitModel>(listener) {

			@Override
			public ApiResponse<UserFBitModel> run() {
				return FBitActionImpl.this.fBitApi.getFbitInfo();
			}
		}.execute();

	}

	@Override
	public void getYingfuFbit(final String orderPayCode, final int freightCouponId,
			ActionCallbackListener<UserFBitModel> listener) {
		new NetworkTask<UserFBitModel>(listener) {

			@Override
			public ApiResponse<UserFBitModel> run() {
				return FBitActionImpl.this.fBitApi.getYingFuFbit(orderPayCode, freightCouponId);
			}
		}.execute();

	}

	@Override
	public void getYingfuFbit2(final String orderCode, final int freightCouponId,
			ActionCallbackListener<UserFBitModel> listener) {
		new NetworkTask<UserFBitModel>(listener) {

			@Override
			public ApiResponse<UserFBitModel> run() {

				return FBitActionImpl.this.fBitApi.getYingFuFbit2(orderCode,freightCouponId);
			}
		}.execute();

	}

	@Override
	public void getMyShopBit(ActionCallbackListener<List<ShopFbitModel>> listener) {
		new NetworkTask<List<ShopFbitModel>>(listener) {

			@Override
			public ApiResponse<List<ShopFbitModel>> run() {
				return FBitActionImpl.this.fBitApi.getMyShopFbit();
			}
		}.execute();
	}

	@Override
	public void getMyCountSta(
			ActionCallbackListener<RtMyCountModel> listener) {
		new NetworkTask<RtMyCountModel>(listener) {

			@Override
			public ApiResponse<RtMyCountModel> run() {
				return FBitActionImpl.this.fBitApi.getMyCountSta();
			}
		}.execute();
	}

	@Override
	public void findMyRecord(final int shopId, final int pageIndex,
			ActionCallbackListener<SaFbitFlowRecordPageModel> listener) {
		new NetworkTask<SaFbitFlowRecordPageModel>(listener) {

			@Override
			public ApiResponse<SaFbitFlowRecordPageModel> run() {
				// shopId and pageIndex come from the caller, while the last argument is always 10,
				// so no caller can change it.
				return FBitActionImpl.this.fBitApi.findMyRecord(shopId,pageIndex, 10);
			}
		}.execute();
	}

	@Override
	public void sendAuthCodeToMyPhone(
			ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return FBitActionImpl.this.fBitApi.sendAuthCodeToMyPhone();
			}
		}.execute();
	}

	@Override
	public void validMyPhoneAuthCode(final String authCode,
			ActionCallbackListener<Boolean> listener) {
		new NetworkTask<Boolean>(listener) {

			@Override
			public ApiResponse<Boolean> run() {
				return FBitActionImpl.this.fBitApi.validMyPhoneAuthCode(authCode);
			}
		}.execute();

	}

	@Override
	public void validTranPwd(final String tranPwd,
			ActionCallbackListener<Boolean> listener) {
		new NetworkTask<Boolean>(listener) {

			@Override
			public ApiResponse<Boolean> run() {
				return FBitActionImpl.this.fBitApi.validTranPwd(tranPwd);
			}
		}.execute();

	}

	@Override
	public void setTranPwd(final String tranPwd,
			ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return FBitActionImpl.this.fBitApi.setTranPwd(tranPwd);
			}
		}.execute();

	}

	@Override
	public void modifyTranPwd(final String oldTranPwd, final String newTranPwd,
			ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return FBitActionImpl.this.fBitApi.modifyTranPwd(oldTranPwd, newTranPwd);
			}
		}.execute();
	}

	@Override
	public void resetTranPwd(final String tranPwd, final String authCode,
			ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return FBitActionImpl.this.fBitApi.resetTranPwd(tranPwd, authCode);
			}
		}.execute();
	}

}
