/*
 * Wraps the F2F calls of one FTFApi as listener-based operations. These are: shop lookup by id or
 * by QR-code parameter string, auth-code send and verify, order commit, and simulation. Each
 * method builds an anonymous NetworkTask with the caller's listener, and its run() makes one
 * ftfApi request and returns the ApiResponse unchanged. Unlike its sibling action classes, this
 * one keeps no Context field: the context only goes to BaseActionImpl and FTFApiImpl in the
 * constructor.
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.FTFApi;
import com.galrilix.api.impl.FTFApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.FTFAction;
import com.galrilix.model.SaOrderF2FCommitModel;
import com.galrilix.model.SpF2FProductModel;

public class FTFActionImpl extends BaseActionImpl implements FTFAction {

	private FTFApi ftfApi;

	public FTFActionImpl(String token, Context context) {

		super(context);
		// One FTFApi per instance; every task started by this object uses this token.
		ftfApi = new FTFApiImpl(token, context);

	}
	
	@Override
	public void findF2FInfoByShopId(final int shopId,
			ActionCallbackListener<SpF2FProductModel> listener) {
		new NetworkTask<SpF2FProductModel>(listener) {

			@Override
			public ApiResponse<SpF2FProductModel> run() {
				return FTFActionImpl.this.ftfApi.findF2FInfoByShopId(shopId);
			}
		}.execute();
	}

	@Override
	public void verifyF2fAuthCode(final int shopId, final String f2fAuthCode,
			ActionCallbackListener<Boolean> listener) {
		new NetworkTask<Boolean>(listener) {

			@Override
			public ApiResponse<Boolean> run() {
				return FTFActionImpl.this.ftfApi.verifyF2fAuthCode(shopId, f2fAuthCode);
			}
		}.execute();
	}

	@Override
	public void commitOrder(final SaOrderF2FCommitModel model,
			ActionCallbackListener<String> listener) {

		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return FTFActionImpl.this.ftfApi.commitOrder(model);
			}
		}.execute();
	}

	@Override
	public void findShopIdByWxProQrCode(final String qrCodeParams,
			ActionCallbackListener<Integer> listener) {
		new NetworkTask<Integer>(listener) {

			@Override
			public ApiResponse<Integer> run() {
				return FTFActionImpl.this.ftfApi.findShopIdByWxProQrCode(qrCodeParams);
			}
		}.execute();

	}

	@Override
	public void sendF2fAuthCode(final int shopId,
			ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return FTFActionImpl.this.ftfApi.sendF2fAuthCode(shopId);
			}
		}.execute();

	}

	@Override
	public void simulation(final int shopId,
			ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return FTFActionImpl.this.ftfApi.simulation(shopId);
			}
		}.execute();

	}

}
