/*
 * Provides product-category queries as asynchronous calls. Each method wraps one ProductTypeApi
 * call in an anonymous NetworkTask that holds the caller's listener, then starts it with
 * execute(). No method validates its arguments, so every call creates a task. The ProductTypeApi
 * built in the constructor is the only state, and all five methods use it.
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.ProductTypeApi;
import com.galrilix.api.impl.ProductTypeApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.ProductTypeAction;
import com.galrilix.model.PmProductTypeListModel;

import java.util.List;

/**
 * 商品分类相关接口实现
 */

public class ProductTypeActionImpl extends BaseActionImpl implements ProductTypeAction {

    /**
     * Created once from baseUrl and context in the constructor; every query in this class is
     * delegated to it.
     */
    private ProductTypeApi productTypeApi;

    public ProductTypeActionImpl(String baseUrl, Context context) {
        super(context);
        productTypeApi = new ProductTypeApiImpl(baseUrl, context);
    }

    @Override
    public void getProductType(ActionCallbackListener<List<PmProductTypeListModel>> listener) {
        new NetworkTask<List<PmProductTypeListModel>>(listener) {
            @Override
            public ApiResponse<List<PmProductTypeListModel>> run() {
                return productTypeApi.getProductType();
            }
        }.execute();
    }

    @Override
    public void getProductAllType(ActionCallbackListener<List<PmProductTypeListModel>> listener) {
        new NetworkTask<List<PmProductTypeListModel>>(listener) {
            @Override
            public ApiResponse<List<PmProductTypeListModel>> run() {
                return productTypeApi.getProductAllType();
            }
        }.execute();
    }

    /**
     * The Ws variants differ from their plain counterparts only in which ProductTypeApi method
     * run() calls; the listener type is the same list of PmProductTypeListModel.
     */
    @Override
    public void getProductAllTypeWs(ActionCallbackListener<List<PmProductTypeListModel>> listener) {
        new NetworkTask<List<PmProductTypeListModel>>(listener) {
            @Override
            public ApiResponse<List<PmProductTypeListModel>> run() {
                return productTypeApi.getProductAllTypeWs();
            }
        }.execute();
    }

    /**
     * bigTypeCode is final so the anonymous task can capture it. It is passed unchecked, so a null
     * or empty code goes to productTypeApi.findByBigType unchanged, and the same holds for
     * findByBigTypeWs.
     */
    @Override
    public void findByBigType(final String bigTypeCode, ActionCallbackListener<List<PmProductTypeListModel>> listener) {
        new NetworkTask<List<PmProductTypeListModel>>(listener) {
            @Override
            public ApiResponse<List<PmProductTypeListModel>> run() {
                return productTypeApi.findByBigType(bigTypeCode);
            }
        }.execute();
    }

    @Override
    public void findByBigTypeWs(final String bigTypeCode, ActionCallbackListener<List<PmProductTypeListModel>> listener) {
        new NetworkTask<List<PmProductTypeListModel>>(listener) {
            @Override
            public ApiResponse<List<PmProductTypeListModel>> run() {
                return productTypeApi.findByBigTypeWs(bigTypeCode);
            }
        }.execute();
    }

}
