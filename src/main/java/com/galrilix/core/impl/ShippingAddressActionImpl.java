/*
 * Wraps each shipping-address operation of ShippingAddressApi in a NetworkTask so that callers get
 * results through an ActionCallbackListener instead of a return value. Every public method follows
 * the same path: optional argument checks that report a failure straight to the listener and
 * return, then an anonymous NetworkTask whose run() makes one call on the shared API object, then
 * execute(). The only shared state is the API object built in the constructor from the login name
 * and context. Validation failures are delivered synchronously on the calling thread, before any
 * task is created.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.ShippingAddressApi;
import com.galrilix.api.impl.ShippingAddressApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.ShippingAddressAction;
import com.galrilix.model.SaReceiptAddressDetailModel;
import com.galrilix.model.SaReceiptAddressListModel;

import java.util.List;

/**
 * 地址相关方法实现类
 */
public class ShippingAddressActionImpl extends BaseActionImpl implements ShippingAddressAction {
    /**
     * Built once per instance for the given login name and reused by every operation; each task's
     * run() reads it.
     */
    private ShippingAddressApi shippingAddressApi;

    /**
     * The context goes both to the base class and to the API implementation; the login name only
     * reaches the API.
     */
    public ShippingAddressActionImpl(String loginname, Context context) {
        super(context);
        shippingAddressApi = new ShippingAddressApiImpl(loginname, context);
    }

    /**
     * No arguments to check, so the task is always created; the listener is handed to NetworkTask,
     * which is where the API response is routed.
     */
    @Override
    public void findAll(ActionCallbackListener<List<SaReceiptAddressListModel>> actionCallbackListener) {
        new NetworkTask<List<SaReceiptAddressListModel>>(actionCallbackListener) {
            @Override
            public ApiResponse<List<SaReceiptAddressListModel>> run() {
                return shippingAddressApi.findAll();
            }
        }.execute();
    }

    @Override
    public void getDefault(ActionCallbackListener<SaReceiptAddressListModel> actionCallbackListener) {
        new NetworkTask<SaReceiptAddressListModel>(actionCallbackListener) {
            @Override
            public ApiResponse<SaReceiptAddressListModel> run() {
                return shippingAddressApi.getDefault();
            }
        }.execute();
    }

    /**
     * Rejects zero and negative ids locally with PARAM_ILLEGAL, so for example getDetail(0, l)
     * calls l.onFailure and never creates a task.
     */
    @Override
    public void getDetail(final int receiptId, ActionCallbackListener<SaReceiptAddressDetailModel> actionCallbackListener) {

        if (receiptId <= 0) {
            // The null check lets callers pass no listener; the method still returns without doing
            // anything.
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_ILLEGAL", "收货地址不存在");
            return;
        }

        // receiptId is final because the anonymous task captures it and reads it later inside
        // run().
        new NetworkTask<SaReceiptAddressDetailModel>(actionCallbackListener) {
            @Override
            public ApiResponse<SaReceiptAddressDetailModel> run() {
                return shippingAddressApi.getDetail(receiptId);
            }
        }.execute();

    }

    /**
     * Checks the six text fields in a fixed order and reports only the first empty one, so if both
     * name and phone are empty the listener sees only the name message; isDefaultBoolean is not
     * checked and may be null when passed on.
     */
    @Override
    public void add(final String receiptUserName, final String receiptUserTel, final String provinceCode, final String cityCode, final String districtCode, final String detailAddr, final Boolean isDefaultBoolean, ActionCallbackListener<Integer> actionCallbackListener) {

        // TextUtils.isEmpty is true for both null and a zero-length string, so one check covers
        // both; a string of spaces counts as non-empty and passes.
        if (TextUtils.isEmpty(receiptUserName)) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_NULL", "收货人不能为空");
            return;
        }
        if (TextUtils.isEmpty(receiptUserTel)) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_NULL", "联系电话不能为空");
            return;
        }
        if (TextUtils.isEmpty(provinceCode)) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_NULL", "所在省份不能为空");
            return;
        }
        if (TextUtils.isEmpty(cityCode)) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_NULL", "所在城市不能为空");
            return;
        }
        if (TextUtils.isEmpty(districtCode)) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_NULL", "所在国家不能为空");
            return;
        }
        if (TextUtils.isEmpty(detailAddr)) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_NULL", "收货地址不能为空");
            return;
        }

        // The Integer result type means the API's response for a new address carries an int value,
        // delivered through the listener.
        new NetworkTask<Integer>(actionCallbackListener) {
            @Override
            public ApiResponse<Integer> run() {
                return shippingAddressApi.add(receiptUserName, receiptUserTel, provinceCode, cityCode, districtCode, detailAddr, isDefaultBoolean);
            }
        }.execute();
    }

    /**
     * Same six checks and order as add, but the id itself is not range-checked here and goes to
     * the API as given.
     */
    @Override
    public void update(final int id, final String receiptUserName, final String receiptUserTel, final String provinceCode, final String cityCode, final String districtCode, final String detailAddr, final Boolean isDefaultBoolean, ActionCallbackListener<Void> actionCallbackListener) {
        if (TextUtils.isEmpty(receiptUserName)) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_NULL", "收货人不能为空");
            return;
        }
        if (TextUtils.isEmpty(receiptUserTel)) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_NULL", "联系电话不能为空");
            return;
        }
        if (TextUtils.isEmpty(provinceCode)) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_NULL", "所在省份不能为空");
            return;
        }
        if (TextUtils.isEmpty(cityCode)) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_NULL", "所在城市不能为空");
            return;
        }
        if (TextUtils.isEmpty(districtCode)) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_NULL", "所在国家不能为空");
            return;
        }
        if (TextUtils.isEmpty(detailAddr)) {
            if (actionCallbackListener != null)
                actionCallbackListener.onFailure("PARAM_NULL", "收货地址不能为空");
            return;
        }
        // Void result: the listener learns only success or failure, with no payload.
        new NetworkTask<Void>(actionCallbackListener) {
            @Override
            public ApiResponse<Void> run() {
                return shippingAddressApi.update(id, receiptUserName, receiptUserTel, provinceCode, cityCode, districtCode, detailAddr, isDefaultBoolean);
            }
        }.execute();
    }

    /**
     * No local checks at all; the id is captured by the task and passed straight to the API.
     */
    @Override
    public void delete(final int id, ActionCallbackListener<Void> actionCallbackListener) {
        new NetworkTask<Void>(actionCallbackListener) {
            @Override
            public ApiResponse<Void> run() {
                return shippingAddressApi.delete(id);
            }
        }.execute();
    }
}
