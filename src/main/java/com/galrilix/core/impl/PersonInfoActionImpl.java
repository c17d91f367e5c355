/*
 * Carries the personal-info and account operations: reading profile info, changing the avatar key,
 * name, type, password or mobile phone, fetching type choices and coupon pop-ups, and cancelling
 * the account. Each method runs one PersonInfoApi call inside a NetworkTask given the caller's
 * listener, then starts it with execute(). Arguments are captured as finals and passed through
 * without local checks, unlike the empty-code guards in the go-out and logistics actions.
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.PersonInfoApi;
import com.galrilix.api.impl.PersonInfoApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.PersonInfoAction;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.PerInfoRtModel;
import com.galrilix.model.PerInfoUpdateModel;
import com.galrilix.model.SaCouponModel;

import java.util.List;

public class PersonInfoActionImpl extends BaseActionImpl implements
		PersonInfoAction {
	/**
	 * Created once in the constructor and used by every method in the class.
	 */
	private PersonInfoApi personInfoApi;

	public PersonInfoActionImpl(String baseUrl, Context context) {
		super(context);
		personInfoApi = new PersonInfoApiImpl(baseUrl, context);
	}

	/**
	 * Takes no arguments; the PerInfoRtModel response goes to the listener unchanged.
	 */
	@Override
	public void getPerInfoRt(
			ActionCallbackListener<PerInfoRtModel> callbackListener) {
		new NetworkTask<PerInfoRtModel>(callbackListener) {

			@Override
			public ApiResponse<PerInfoRtModel> run() {
				return personInfoApi.getPerInfoRt();
			}

		}.execute();
	}

	/**
	 * Only the key string is sent; this method performs no image upload of its own.
	 */
	@Override
	public void updateImgUrl(final String updateImgKey,
			ActionCallbackListener<String> callbackListener) {
		new NetworkTask<String>(callbackListener) {
			@Override
			public ApiResponse<String> run() {
				return personInfoApi.updateImgUrl(updateImgKey);
			}
		}.execute();
	}

	/**
	 * The name is sent as given, with no trimming or empty check.
	 */
	@Override
	public void updateName(final String name,
			ActionCallbackListener<String> callbackListener) {
		new NetworkTask<String>(callbackListener) {
			@Override
			public ApiResponse<String> run() {
				return personInfoApi.updateName(name);
			}
		}.execute();
	}

	@Override
	public void updateType(final String type,
			ActionCallbackListener<String> callbackListener) {
		new NetworkTask<String>(callbackListener) {
			@Override
			public ApiResponse<String> run() {
				return personInfoApi.updateType(type);
			}
		}.execute();
	}

	/**
	 * Both passwords are sent as given. There is no local comparison or emptiness check, so any
	 * such rule falls to the caller or the API.
	 */
	@Override
	public void modifyPwd(final String oldPwd, final String newPwd,
			ActionCallbackListener<String> callbackListener) {
        new NetworkTask<String>(callbackListener){
			@Override
			public ApiResponse<String> run() {
				return personInfoApi.modifyPwd(oldPwd, newPwd);
			}
		}.execute();
	}

	/**
	 * A parameterless list fetch of code/name pairs, delivered to the listener.
	 */
	@Override
	public void findAllType(
			ActionCallbackListener<List<CodeNameModel>> callbackListener) {
		new NetworkTask<List<CodeNameModel>>(callbackListener){
			@Override
			public ApiResponse<List<CodeNameModel>> run() {
				return personInfoApi.findAllType();
			}
		}.execute();
	}

	/**
	 * The whole update model is sent in one request, unlike the single-field updates above.
	 */
	@Override
	public void modify(final PerInfoUpdateModel perInfoUpdateModel,
			ActionCallbackListener<String> callbackListener) {
		new NetworkTask<String>(callbackListener){
			@Override
			public ApiResponse<String> run() {
				return personInfoApi.modify(perInfoUpdateModel);
			}
		}.execute();
	}

	/**
	 * The Boolean result reaches the listener inside the ApiResponse; nothing is decided locally.
	 */
	@Override
	public void isPopup(ActionCallbackListener<Boolean> callbackListener) {
		new NetworkTask<Boolean>(callbackListener) {
			@Override
			public ApiResponse<Boolean> run() {
				return personInfoApi.isPopup();
			}
		}.execute();
	}

	/**
	 * Takes no arguments; the coupon list goes to the listener unchanged.
	 */
	@Override
	public void getCouponPop(
			ActionCallbackListener<List<SaCouponModel>> callbackListener) {
		new NetworkTask<List<SaCouponModel>>(callbackListener){
			@Override
			public ApiResponse<List<SaCouponModel>> run() {
				return personInfoApi.getCouponPop();
			}
		}.execute();
	}

	/**
	 * There is no argument and no local confirmation step; the request is built and started as
	 * soon as this is called.
	 */
	@Override
	public void cancelAccount(
			ActionCallbackListener<String> callbackListener) {
		new NetworkTask<String>(callbackListener) {
			@Override
			public ApiResponse<String> run() {
				return personInfoApi.cancelAccount();
			}
		}.execute();
	}

    /**
     * 修改手机
     *
     * @param oldAuthCode       原手机验证码
     * @param newMoiblePhone    新手机号
     * @param newAuthCode       新手机验证码
     */
    @Override
    public void replaceMobilePhone(final String oldAuthCode, final String newMoiblePhone, final String newAuthCode,
                                   ActionCallbackListener<Void> callbackListener) {
        // The three values are passed in the order old code, new number, new code, and none of
        // them is checked locally.
        new NetworkTask<Void>(callbackListener) {
            @Override
            public ApiResponse<Void> run() {
                return personInfoApi.replaceMobilePhone(oldAuthCode, newMoiblePhone, newAuthCode);
            }
        }.execute();
    }

}
