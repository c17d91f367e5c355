package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.SaReceiptAddressDetailModel;
import com.galrilix.model.SaReceiptAddressListModel;

import java.util.List;

/**
 * 收货地址接口
 */
public interface ShippingAddressAction {

    /**
     * 新增收货地址
     *
     * @param name             ： 收货人姓名(必填)
     * @param mobile           ： 收货人电话(必填)
     * @param province         ： 省(必填)
     * @param city             ： 市(必填)
     * @param area             ： 区(非必填)
     * @param address          ： 详细地址(必填)
     * @param isDefault        ： 是否为默认收货地址(true:默认，false，非默认)
     * @param callbackListener 回调处理
     */
    void add(String name, String mobile, String province, String city, String area, String address, Boolean isDefault,
             ActionCallbackListener<Integer> callbackListener);

    /**
     * 修改收货地址
     *
     * @param id               ： 收货地址的ID
     * @param name             ： 收货人姓名(必填)
     * @param mobile           ： 收货人电话(必填)
     * @param province         ： 省(必填)
     * @param city             ： 市(必填)
     * @param area             ： 区(必填)
     * @param address          ： 详细地址(必填)
     * @param isDefault        ： 是否为默认收货地址(true:默认，false，非默认)(必填)
     * @param callbackListener 回调处理
     */
    void update(int id, String name, String mobile, String province, String city, String area, String address,
                Boolean isDefault, ActionCallbackListener<Void> callbackListener);

    /**
     * 获取收货地址详情
     *
     * @param id               ： 收货地址的ID
     * @param callbackListener 回调处理
     */
    void getDetail(int id, ActionCallbackListener<SaReceiptAddressDetailModel> callbackListener);

    /**
     * 删除收货地址
     *
     * @param id               ： 收货地址的ID
     * @param callbackListener 回调处理
     */
    void delete(int id, ActionCallbackListener<Void> callbackListener);

    /**
     * 获取所有收货地址
     *
     * @param callbackListener 回调处理
     */
    void findAll(ActionCallbackListener<List<SaReceiptAddressListModel>> callbackListener);

    /**
     * 获取默认地址
     *
     * @param callbackListener 回调处理
     */
    void getDefault(ActionCallbackListener<SaReceiptAddressListModel> callbackListener);
}
