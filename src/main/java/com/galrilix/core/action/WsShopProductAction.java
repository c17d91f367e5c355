package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.IdAndNameModel;
import com.galrilix.model.ShopList4LoginModel;
import com.galrilix.model.ShopProductEditModel;
import com.galrilix.model.ShopProductStatusEnum;
import com.galrilix.model.SpMyShopProductDetailModel;
import com.galrilix.model.SpMyShopProductListModel;

import java.util.List;

/**
 * 店铺商品
 */
public interface WsShopProductAction {

    /**
     * 加载当前用户商品列表
     *
     * @param status   商品状态
     * @param keywords 查询关键字
     * @param listener 回调处理
     */
    void findMyList(ShopProductStatusEnum status, String keywords, ActionCallbackListener<List<SpMyShopProductListModel>> listener);

    /**
     * 加载商品详情
     *
     * @param id       商品
     * @param listener 回调处理
     */
    void findMyDetails(int id, ActionCallbackListener<SpMyShopProductDetailModel> listener);

    /**
     * 新增或修改商品
     *
     * @param model    商品信息
     * @param listener 回调处理
     */
    void addAndUpdate(ShopProductEditModel model, ActionCallbackListener<String> listener);

    /**
     * 上架
     */
    void setOnSale(int id, ActionCallbackListener<String> listener);

    /**
     * 下架
     */
    void setOffSale(int id, ActionCallbackListener<String> listener);

    /**
     * 删除
     */
    void del(int id, ActionCallbackListener<String> listener);

    /**
     * 加载品类等级
     *
     * @param typeCode 品类编码
     * @param listener 回调处理
     */
    void findProductTypeGrade(String typeCode, ActionCallbackListener<List<CodeNameModel>> listener);

    /**
     * 加载当前用户所有店铺列表
     */
    void getMyShopList(ActionCallbackListener<List<ShopList4LoginModel>> listener);

    /**
     * 加载当前用户特价商品列表
     */
    void findMySpecialList(ShopProductStatusEnum status, ActionCallbackListener<List<SpMyShopProductListModel>> listener);

    /**
     * 提交审核
     */
    void commitApprove(int id, ActionCallbackListener<String> listener);

    /**
     * 修改特价商品库存
     */
    void modifySpecialStock(int id, float stockCount, ActionCallbackListener<String> listener);

    /**
     * 加载商品介绍模板列表
     */
    void findAll(ActionCallbackListener<List<IdAndNameModel>> listener);

    /**
     * 修改特价商品
     */
    void modifySpecial(int id, int refId, String packagePrice, String stockCount, boolean isOnSale, ActionCallbackListener<String> listener);

    /**
     * 加载常规商品列表
     */
    void findMyCommonList(int status, ActionCallbackListener<List<SpMyShopProductListModel>> listener);
}
