package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.SaReceiptAddressDetailModel;
import com.galrilix.model.SaReceiptAddressListModel;

import java.util.List;

/**
 * Rt收货地址相关API
 */
public interface ShippingAddressApi {
    /**
     * All six paths share /api/SaReceiptAddress and differ only in the query word. As interface
     * fields they are compile-time constants copied into callers, so a change here takes effect
     * only after callers are recompiled.
     */
    String FIND_ALL = "/api/SaReceiptAddress?findAll";
    String GET_DEFAULT = "/api/SaReceiptAddress?getDefault";
    String GET_DETAIL = "/api/SaReceiptAddress?getDetail";
    /**
     * WsSaleAreaApi also declares DELETE and FIND_ALL with other values. A class implementing both
     * must qualify the name, or the reference is ambiguous and will not compile.
     */
    String DELETE = "/api/SaReceiptAddress?delete";
    String UPDATE = "/api/SaReceiptAddress?update";
    String ADD = "/api/SaReceiptAddress?add";

    /**
     * Rt获取所有地址
     */
    ApiResponse<List<SaReceiptAddressListModel>> findAll();

    /**
     * Rt获取默认地址
     */
    ApiResponse<SaReceiptAddressListModel> getDefault();

    /**
     * Rt获取地址详情
     * @param id 地址id
     */
    ApiResponse<SaReceiptAddressDetailModel> getDetail(int id);

    /**
     * Rt删除收货地址
     * @param id    收货地址Id
     */
    ApiResponse<Void> delete(int id);

    /**
     * Rt更新收货地址
     * @param id            地址id
     * @param receiver      收货人
     * @param phone         联系电话
     * @param province      省份
     * @param city          城市
     * @param district      区县
     * @param address       地址
     * @param isDefault     是否设为默认地址
     */
    ApiResponse<Void> update(int id, String receiver, String phone,
                             String province, String city, String district,
                             String address, Boolean isDefault);

    /**
     * Rt添加地址
     * @param receiver      收货人
     * @param phone         联系电话
     * @param province      省份
     * @param city          城市
     * @param district      区县
     * @param address       地址
     * @param isDefault     是否设为默认地址
     */
    ApiResponse<Integer> add(String receiver, String phone, String province,
                             String city, String district, String address,
                             Boolean isDefault);
}
