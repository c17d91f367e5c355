/*
 * Manages a wholesaler's sales-area templates by handing each WsSaleAreaApi call to an anonymous
 * NetworkTask that passes the ApiResponse to the listener. Only saving a template is checked
 * locally. A save needs a name and at least one item, and if either is missing it reports a
 * PARAM_NULL failure instead of sending the request.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.WsSaleAreaApi;
import com.galrilix.api.impl.WsSaleAreaApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.WsSaleAreaAction;
import com.galrilix.model.IdAndNameModel;
import com.galrilix.model.SpSaleAreaDetailModel;

import java.util.List;

/**
 * 批发商销售区域Action实现类
 */
public class WsSaleAreaActionImpl extends BaseActionImpl implements
        WsSaleAreaAction {

    /**
     * Built once in the constructor from the token and context, then used by every task.
     */
    private WsSaleAreaApi wsSaleAreaApi;

    public WsSaleAreaActionImpl(String token, Context context) {
        super(context);
        wsSaleAreaApi = new WsSaleAreaApiImpl(token, context);
    }

    /**
     * 获取所有销售区域地址模板
     *
     * @param listener 用于返回结果
     */
    @Override
    public void findAll(final ActionCallbackListener<List<IdAndNameModel>> listener) {

        // There is no input, so the template list is requested immediately.
        new NetworkTask<List<IdAndNameModel>>(listener) {

            @Override
            public ApiResponse<List<IdAndNameModel>> run() {

                return wsSaleAreaApi.findAll();
            }

        }.execute();
    }

    /**
     * 根据模板Id获取销售区域地址信息
     *
     * @param id       销售区域模板Id
     * @param listener 用于返回结果
     */
    @Override
    public void findDetailById(final int id, final ActionCallbackListener<SpSaleAreaDetailModel> listener) {

        new NetworkTask<SpSaleAreaDetailModel>(listener) {

            @Override
            public ApiResponse<SpSaleAreaDetailModel> run() {

                return wsSaleAreaApi.findDetailById(id);
            }

        }.execute();
    }

    /**
     * 新增或修改销售区域模板
     *
     * @param spSaleAreaDetailModel 销售区域模板对象
     * @param listener              用于返回结果
     */
    @Override
    public void modify(final SpSaleAreaDetailModel spSaleAreaDetailModel, final ActionCallbackListener<String> listener) {

        if (listener != null) {
            // These checks run only when a listener exists, and they call getters on the model
            // directly, so the model must not be null in that case. TextUtils.isEmpty rejects both
            // a null name and an empty one.
            if (TextUtils.isEmpty(spSaleAreaDetailModel.getName())) {
                listener.onFailure("PARAM_NULL", "请填写模板名称！");
                return;
            }
            // A null item list and an empty one are both rejected, and a single item is enough to
            // pass.
            if (spSaleAreaDetailModel.getItemList() == null || spSaleAreaDetailModel.getItemList().size() == 0) {
                listener.onFailure("PARAM_NULL", "请选择销售区域！");
                return;
            }
        }

        // With a null listener the name and items are never checked, so an incomplete template
        // still reaches the API.
        new NetworkTask<String>(listener) {

            @Override
            public ApiResponse<String> run() {

                // Creating and editing a template both go through this single call with the whole
                // model.
                return wsSaleAreaApi.modify(spSaleAreaDetailModel);
            }

        }.execute();

    }

    /**
     * 删除销售区域模板
     *
     * @param id       销售区域模板Id
     * @param listener 用于返回结果
     */
    @Override
    public void delete(final int id, final ActionCallbackListener<String> listener) {

        new NetworkTask<String>(listener) {

            @Override
            public ApiResponse<String> run() {

                // Deletes by template id, and the id is not checked locally.
                return wsSaleAreaApi.delete(id);
            }

        }.execute();

    }
}
