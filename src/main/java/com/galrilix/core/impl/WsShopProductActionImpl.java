/*
 * Product-management actions with the same shape as the shop actions: each method wraps one call
 * on the product API object in an anonymous NetworkTask and executes it with the caller's
 * listener. Only modifySpecial checks its input first. It reports a missing price or stock through
 * onFailure with "PARAM_NULL" and skips the request. Every other method forwards its arguments
 * unchanged. The API object built in the constructor is the only state, and every call shares it.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.WsShopProductApi;
import com.galrilix.api.impl.WsShopProductApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.WsShopProductAction;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.IdAndNameModel;
import com.galrilix.model.ShopList4LoginModel;
import com.galrilix.model.ShopProductEditModel;
import com.galrilix.model.ShopProductStatusEnum;
import com.galrilix.model.SpMyShopProductDetailModel;
import com.galrilix.model.SpMyShopProductListModel;

import java.util.List;

public class WsShopProductActionImpl extends BaseActionImpl implements
		WsShopProductAction {

	/**
	 * Created in the constructor from cname and context. The anonymous tasks reach it through the
	 * enclosing instance.
	 */
	private WsShopProductApi wsShopProductApi;

	public WsShopProductActionImpl(String cname, Context context) {
		super(context);
		this.wsShopProductApi = new WsShopProductApiImpl(cname, context);
	}

	
	@Override
	public void findMyList(final ShopProductStatusEnum status, final String keywords, final ActionCallbackListener<List<SpMyShopProductListModel>> listener) {
		// status and keywords are passed as given. Empty or null keywords are not filtered here.
		new NetworkTask<List<SpMyShopProductListModel>>(listener) {
			@Override
			public ApiResponse<List<SpMyShopProductListModel>> run() {
				return wsShopProductApi.findMyList(status, keywords);
			}
		}.execute();
	}

	
	@Override
	public void findMyDetails(final int id, final ActionCallbackListener<SpMyShopProductDetailModel> listener) {
		new NetworkTask<SpMyShopProductDetailModel>(listener) {
			@Override
			public ApiResponse<SpMyShopProductDetailModel> run() {
				return wsShopProductApi.findMyDetails(id);
			}
		}.execute();
	}

	
	/**
	 * The model is handed over without any local validation, unlike modifySpecial below.
	 */
	@Override
	public void addAndUpdate(final ShopProductEditModel model, final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {
			@Override
			public ApiResponse<String> run() {
				return wsShopProductApi.addAndUpdate(model);
			}
		}.execute();
	}

	
	/**
	 * setOnSale and setOffSale both take only the product id. No state is kept here about whether
	 * the product is currently on sale.
	 */
	@Override
	public void setOnSale(final int id, final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {
			@Override
			public ApiResponse<String> run() {
				return wsShopProductApi.setOnSale(id);
			}
		}.execute();
	}

	
	@Override
	public void setOffSale(final int id, final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {
			@Override
			public ApiResponse<String> run() {
				return wsShopProductApi.setOffSale(id);
			}
		}.execute();
	}

	
	@Override
	public void del(final int id, final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {
			@Override
			public ApiResponse<String> run() {
				return wsShopProductApi.del(id);
			}
		}.execute();
	}

	
	@Override
	public void findProductTypeGrade(final String typeCode, final ActionCallbackListener<List<CodeNameModel>> listener) {
		new NetworkTask<List<CodeNameModel>>(listener) {
			@Override
			public ApiResponse<List<CodeNameModel>> run() {
				return wsShopProductApi.findProductTypeGrade(typeCode);
			}
		}.execute();
	}

	
	@Override
	public void getMyShopList(final ActionCallbackListener<List<ShopList4LoginModel>> listener) {
		new NetworkTask<List<ShopList4LoginModel>>(listener) {
			@Override
			public ApiResponse<List<ShopList4LoginModel>> run() {
				return wsShopProductApi.getMyShopList();
			}
		}.execute();
	}

	@Override
	public void findMySpecialList(final ShopProductStatusEnum status,
			final ActionCallbackListener<List<SpMyShopProductListModel>> listener) {
		new NetworkTask<List<SpMyShopProductListModel>>(listener) { 
			@Override
			public ApiResponse<List<SpMyShopProductListModel>> run() {
				return wsShopProductApi.findMySpecialList(status);
			}
		}.execute();
	}

	@Override
	public void commitApprove(final int id,
			final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {
			@Override
			public ApiResponse<String> run() {
				return wsShopProductApi.commitApprove(id);
			}
		}.execute();
	}

	/**
	 * stockCount is a float here. modifySpecial instead takes price and stock as strings and
	 * checks them only for emptiness.
	 */
	@Override
	public void modifySpecialStock(final int id, final float stockCount,
			final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {
			@Override
			public ApiResponse<String> run() {
				return wsShopProductApi.modifySpecialStock(id, stockCount);
			}
		}.execute();
	}

	@Override
	public void findAll(
			final ActionCallbackListener<List<IdAndNameModel>> listener) {
		new NetworkTask<List<IdAndNameModel>>(listener) {
			@Override
			public ApiResponse<List<IdAndNameModel>> run() {
				return wsShopProductApi.findAll();
			}
		}.execute();
	}

	@Override
	public void modifySpecial(final int id, final int refId,
			final String packagePrice, final String stockCount, final boolean isOnSale,
			final ActionCallbackListener<String> listener) {
		// The checks run only with a listener and stop at the first empty value, so an empty price
		// is reported before stock is examined. The values are not parsed here, so text such as
		// "abc" passes and goes to the API as it is.
		if (listener != null) {
			if (TextUtils.isEmpty(packagePrice)) {
				listener.onFailure("PARAM_NULL", "请填写单价");
				return;
			}
			
			if (TextUtils.isEmpty(stockCount)) {
				listener.onFailure("PARAM_NULL", "请填写库存");
				return;
			}
		}
		
		new NetworkTask<String>(listener) {
			@Override
			public ApiResponse<String> run() {
				// refId and isOnSale are forwarded without checks, next to the validated price and
				// stock strings.
				return wsShopProductApi.modifySpecial(id, refId, packagePrice, stockCount, isOnSale);
			}
		}.execute();
	}
	
	/**
	 * Here the status is a plain int, whereas findMyList and findMySpecialList take a
	 * ShopProductStatusEnum.
	 */
	@Override
	public void findMyCommonList(final int status, final ActionCallbackListener<List<SpMyShopProductListModel>> listener) {
		new NetworkTask<List<SpMyShopProductListModel>>(listener) {
			@Override
			public ApiResponse<List<SpMyShopProductListModel>> run() {
				return wsShopProductApi.findMyCommonList(status);
			}
		}.execute();
	}
	
}
