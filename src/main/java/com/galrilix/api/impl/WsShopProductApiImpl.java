/*
 * Wraps the remote shop-product service for the app: product lists and details, create or update,
 * putting items on or off sale, deletion, submitting for review, special-stock edits, and lookups
 * of type grades, shops and templates. Each method turns its arguments into a String-to-String map
 * and builds a Gson TypeToken for the expected reply. It then hands an ApiRun to the inherited
 * invoke, whose run method calls httpEngine with a fixed path. Query methods wrap the decoded data
 * in an ApiResponse built with "OK" and attach it through setObj. Edit methods instead build the
 * ApiResponse from the string the server returns and attach no object. Only addAndUpdate uses
 * post; every other call uses get.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.WsShopProductApi;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.IdAndNameModel;
import com.galrilix.model.ProductSaleTypeEnum;
import com.galrilix.model.ShopList4LoginModel;
import com.galrilix.model.ShopProductEditModel;
import com.galrilix.model.ShopProductStatusEnum;
import com.galrilix.model.SmFileInfoModel;
import com.galrilix.model.SpMyShopProductDetailModel;
import com.galrilix.model.SpMyShopProductListModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields of its own; httpEngine and invoke are inherited from BaseApi, and the
 * constructor only passes its URL and Context up to it.
 */
public class WsShopProductApiImpl extends BaseApi implements
		WsShopProductApi {

	public WsShopProductApiImpl(String url, Context context) {
		super(url, context);
	}

	public ApiResponse<List<SpMyShopProductListModel>> findMyList(
			final ShopProductStatusEnum status, final String keywords) {
		// The map and type are final so the anonymous ApiRun can capture them; run reads this same
		// map whenever it is called.
		final Map<String, String> paramMap = new HashMap<String, String>();
		// status must not be null, or getValue throws before any request is built; its value is
		// sent as text through String.valueOf.
		paramMap.put("status", String.valueOf(status.getValue()));
		// A null keywords is stored as a null map value, which HashMap allows; this method itself
		// sends it without any check.
		paramMap.put("keywords", keywords);

		// The anonymous TypeToken subclass keeps the full generic type
		// List<SpMyShopProductListModel> at runtime, so the reply can be decoded with its element
		// class intact.
		final Type type = new TypeToken<List<SpMyShopProductListModel>>() {
		}.getType();
		return invoke(new ApiRun() {

			@Override
			public ApiResponse<List<SpMyShopProductListModel>> run()
					throws Exception {
				List<SpMyShopProductListModel> data = httpEngine.get(
						"/api/SpshopProduct?findMyList", paramMap, type);
				// The "OK" passed here is fixed and does not come from the server; callers get the
				// decoded list only through the object set on the next line.
				ApiResponse<List<SpMyShopProductListModel>> rl = new ApiResponse<List<SpMyShopProductListModel>>(
						"OK");
				rl.setObj(data);
				return rl;
			}
		});
	}

	public ApiResponse<SpMyShopProductDetailModel> findMyDetails(final int id) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		// The id travels as a decimal string, for example 15 becomes "15".
		paramMap.put("id", String.valueOf(id));

		final Type type = new TypeToken<SpMyShopProductDetailModel>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<SpMyShopProductDetailModel> run()
					throws Exception {
				SpMyShopProductDetailModel info = httpEngine.get(
						"/api/SpshopProduct?findMyDetails", paramMap, type);
				ApiResponse<SpMyShopProductDetailModel> rl = new ApiResponse<SpMyShopProductDetailModel>(
						"OK");
				rl.setObj(info);
				return rl;
			}
		});

	}

	/**
	 * Turns the edit model into form fields with dotted, indexed names such as MainInfo.Title and
	 * MainInfo.Imgs[0].Md5, and posts them in one request.
	 */
	public ApiResponse<String> addAndUpdate(final ShopProductEditModel pro) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		// pro and its main info must be non-null; every MainInfo field below is read from this one
		// object, and only IsOnSale is read from pro itself.
		SpMyShopProductDetailModel info = pro.getMainInfo();
		paramMap.put("MainInfo.Id", String.valueOf(info.getId()));
		paramMap.put("MainInfo.BigTypeCode",
				String.valueOf(info.getBigTypeCode()));
		paramMap.put("MainInfo.BigTypeName", info.getBigTypeName());
		paramMap.put("MainInfo.SmallTypeCode", info.getSmallTypeCode());
		paramMap.put("MainInfo.SmallTypeName", info.getSmallTypeName());
		paramMap.put("MainInfo.TypeGradeCode", info.getTypeGradeCode());
		paramMap.put("MainInfo.TypeGradeName", info.getTypeGradeName());
		paramMap.put("MainInfo.Title", info.getTitle());
		// imgs must be non-null or size() throws; an empty list adds no image keys at all.
		List<SmFileInfoModel> imgs = info.getImgs();
		for (int i = 0; i < imgs.size(); i++) {
			SmFileInfoModel img = imgs.get(i);
			// Each image adds ten keys that share index i, in list order from 0 with no gaps; for
			// example, the second image's key is "MainInfo.Imgs[1].FileKey".
			paramMap.put("MainInfo.Imgs[" + i + "].FileType",
					String.valueOf(img.getFileType()));
			paramMap.put("MainInfo.Imgs[" + i + "].FileKey", img.getFileKey());
			paramMap.put("MainInfo.Imgs[" + i + "].ExtensionName",
					img.getExtensionName());
			paramMap.put("MainInfo.Imgs[" + i + "].AliasFileName",
					img.getAliasFileName());
			paramMap.put("MainInfo.Imgs[" + i + "].FileLength",
					String.valueOf(img.getFileLength()));
			paramMap.put("MainInfo.Imgs[" + i + "].Description",
					img.getDescription());
			paramMap.put("MainInfo.Imgs[" + i + "].ImageWidth",
					String.valueOf(img.getImageWidth()));
			paramMap.put("MainInfo.Imgs[" + i + "].ImageHeight",
					String.valueOf(img.getImageHeight()));
			paramMap.put("MainInfo.Imgs[" + i + "].VVLength",
					String.valueOf(img.getVVLength()));
			paramMap.put("MainInfo.Imgs[" + i + "].Md5", img.getMd5());
		}

		paramMap.put("MainInfo.Price", String.valueOf(info.getPrice()));
		paramMap.put("MainInfo.StockCount",
				String.valueOf(info.getStockCount()));
		// isInner is written as "True" or "False" by hand, while IsSpecial and IsOnSale go through
		// String.valueOf, which yields lowercase "true" or "false".
		paramMap.put("MainInfo.isInner", info.isInner() ? "True" : "False");
		paramMap.put("MainInfo.OriginCode", info.getOriginCode());
		paramMap.put("MainInfo.OriginName", info.getOriginName());
		paramMap.put("MainInfo.PackageWeight",
				String.valueOf(info.getPackageWeight()));
		paramMap.put("MainInfo.PackageType",
				String.valueOf(info.getPackageType()));
		paramMap.put("MainInfo.ReceiptType",
				String.valueOf(info.getReceiptType()));
		paramMap.put("MainInfo.Freight", String.valueOf(info.getFreight()));
		paramMap.put("MainInfo.Description", info.getDescription());
		paramMap.put("MainInfo.IsSpecial", String.valueOf(info.isSpecial()));
		// getSaleType must not return null, because getValue is called on it here, before the
		// equals check further down.
		paramMap.put("MainInfo.SaleType",
				String.valueOf(info.getSaleType().getValue()));
		paramMap.put("MainInfo.DefectiveRate",
				String.valueOf(info.getDefectiveRate()));
		paramMap.put("MainInfo.TemplateId",
				String.valueOf(info.getTemplateId()));
		paramMap.put("MainInfo.TemplateName", info.getTemplateName());
		paramMap.put("MainInfo.PackageName", info.getPackageName());
		// Price_Kg is added only when the sale type equals ProductSaleTypeEnum.按kg卖; for any other
		// sale type the key is absent, not empty.
		if (ProductSaleTypeEnum.按kg卖.equals(info.getSaleType())) {
			paramMap.put("MainInfo.Price_Kg", String.valueOf(info.getPrice_Kg()));
		}
		// When SpecialType is null the key is left out instead of being stored with a null value.
		if (info.getSpecialType() != null)
			paramMap.put("MainInfo.SpecialType", info.getSpecialType());
		paramMap.put("MainInfo.FirstFreight",
				String.valueOf(info.getFirstFreight()));
		paramMap.put("MainInfo.AddPerFreight",
				String.valueOf(info.getAddPerFreight()));
		paramMap.put("MainInfo.SaleAreaId",
				String.valueOf(info.getSaleAreaId()));
		paramMap.put("MainInfo.SaleAreaName", info.getSaleAreaName());
		// This key has no MainInfo prefix because its value comes from the edit model itself, not
		// from its main info.
		paramMap.put("IsOnSale", String.valueOf(pro.isOnSale()));

		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {

			@Override
			public ApiResponse<String> run() throws Exception {
				// The raw result string becomes the response's constructor argument and no object
				// is set, so callers read the outcome from that string.
				String result = httpEngine.post("/api/SpShopProductEdit",
						paramMap, type);
				ApiResponse<String> rl = new ApiResponse<String>(result);
				return rl;
			}
		});
	}

	public ApiResponse<String> setOnSale(final int id) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		// The id is the only parameter; setOnSale, setOffSale and del send the same map and differ
		// only in the query name on the path.
		paramMap.put("id", String.valueOf(id));

		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<String> run() throws Exception {
				// The decoded string is placed in the ApiResponse as is, so any success or error
				// text from the server reaches the caller unchanged.
				String resultString = httpEngine.get(
						"/api/SpShopProductEdit?setOnSale", paramMap, type);
				ApiResponse<String> rl = new ApiResponse<String>(resultString);
				return rl;
			}
		});

	}

	public ApiResponse<String> setOffSale(final int id) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("id", String.valueOf(id));
		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<String> run() throws Exception {
				String resultString = httpEngine.get(
						"/api/SpShopProductEdit?setOffSale", paramMap, type);
				ApiResponse<String> rl = new ApiResponse<String>(resultString);
				return rl;
			}
		});

	}

	public ApiResponse<String> del(final int id) {
		final Map<String, String> paramMap = new HashMap<String, String>();

		// Like setOnSale and setOffSale, only the id is sent and the server's reply string becomes
		// the response.
		paramMap.put("id", String.valueOf(id));
		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<String> run() throws Exception {
				String resultString = httpEngine.get(
						"/api/SpShopProductEdit?del", paramMap, type);
				ApiResponse<String> rl = new ApiResponse<String>(resultString);
				return rl;
			}
		});

	}

	/**
	 * 获取资源类型等级
	 */
	public ApiResponse<List<CodeNameModel>> findProductTypeGrade(
			final String typeCode) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		// typeCode is stored as given, with no null or empty check before the request.
		paramMap.put("typeCode", typeCode);
		final Type type = new TypeToken<List<CodeNameModel>>() {
		}.getType();
		return invoke(new ApiRun() {

			@Override
			public ApiResponse<List<CodeNameModel>> run() throws Exception {
				List<CodeNameModel> data = httpEngine.get(
						"/api/SmCommon?findProductTypeGrade", paramMap, type);
				ApiResponse<List<CodeNameModel>> rl = new ApiResponse<List<CodeNameModel>>(
						"OK");
				rl.setObj(data);
				return rl;
			}
		});
	}

	/**
	 * 获取我的店铺信息
	 */
	public ApiResponse<List<ShopList4LoginModel>> getMyShopList() {
		// This call takes no arguments, so a null map goes to httpEngine.get in place of a
		// parameter map.
		final Type type = new TypeToken<List<ShopList4LoginModel>>() {
		}.getType();
		return invoke(new ApiRun() {

			@Override
			public ApiResponse<List<ShopList4LoginModel>> run() throws Exception {
				List<ShopList4LoginModel> data = httpEngine.get(
						"/api/SpShop?getMyShopList", null, type);
				ApiResponse<List<ShopList4LoginModel>> rl = new ApiResponse<List<ShopList4LoginModel>>(
						"OK");
				rl.setObj(data);
				return rl;
			}

		});
	}

	public ApiResponse<List<SpMyShopProductListModel>> findMySpecialList(
			final ShopProductStatusEnum status) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		// Same status handling as findMyList, but with no keywords parameter and a different query
		// name on the path.
		paramMap.put("status", String.valueOf(status.getValue()));
		final Type type = new TypeToken<List<SpMyShopProductListModel>>() {
		}.getType();

		return invoke(new ApiRun() {
			@Override
			public ApiResponse<List<SpMyShopProductListModel>> run()
					throws Exception {
				List<SpMyShopProductListModel> dataList = httpEngine.get(
						"/api/SpshopProduct?findMySpecialList", paramMap, type);
				ApiResponse<List<SpMyShopProductListModel>> rl = new ApiResponse<List<SpMyShopProductListModel>>(
						"OK");
				rl.setObj(dataList);
				return rl;
			}
		});
	}

	/**
	 * 提交审核
	 */
	public ApiResponse<String> commitApprove(final int id) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		// The id is the only parameter, and the server's reply string becomes the response
		// unchanged.
		paramMap.put("id", String.valueOf(id));
		final Type type = new TypeToken<String>() {
		}.getType();

		return invoke(new ApiRun() {
			@Override
			public ApiResponse<String> run() throws Exception {
				String result = httpEngine.get(
						"/api/SpShopProductEdit?commitApprove", paramMap, type);
				ApiResponse<String> rl = new ApiResponse<String>(result);
				return rl;
			}
		});
	}

	/**
	 * 修改特价库存
	 */
	public ApiResponse<String> modifySpecialStock(final int id,
			final float stockCount) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("id", String.valueOf(id));
		// The float is formatted with String.valueOf, so 2.5f is sent as "2.5" and 3f as "3.0".
		paramMap.put("stockCount", String.valueOf(stockCount));
		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<String> run() throws Exception {
				String result = httpEngine.get(
						"/api/SpShopProductEdit?modifySpecialStock", paramMap,
						type);
				ApiResponse<String> rl = new ApiResponse<String>(result);
				return rl;
			}
		});
	}

	/**
	 * 获取包装
	 */
	public ApiResponse<List<IdAndNameModel>> findAll() {
		// As in getMyShopList, no parameters exist and null is passed as the map.
		final Type type = new TypeToken<List<IdAndNameModel>>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<List<IdAndNameModel>> run() throws Exception {
				List<IdAndNameModel> infoList = httpEngine.get(
						"/api/PmTemplate?findAll", null, type);
				ApiResponse<List<IdAndNameModel>> rl = new ApiResponse<List<IdAndNameModel>>(
						"OK");
				rl.setObj(infoList);
				return rl;
			}
		});
	}

	public ApiResponse<String> modifySpecial(final int id, final int refId,
			final String packagePrice, final String stockCount,
			final boolean isOnSale) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("id", String.valueOf(id));
		paramMap.put("refId", String.valueOf(refId));
		// Price and stock arrive as strings and are sent unchanged, with no parsing or range check
		// here; isOnSale becomes "true" or "false".
		paramMap.put("packagePrice", packagePrice);
		paramMap.put("stockCount", stockCount);
		paramMap.put("isOnSale", String.valueOf(isOnSale));
		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<String> run() throws Exception {
				String result = httpEngine.get(
						"/api/SpShopProductEdit?modifySpecial", paramMap, type);
				ApiResponse<String> rl = new ApiResponse<String>(result);
				return rl;
			}
		});
	}

	public ApiResponse<List<SpMyShopProductListModel>> findMyCommonList(
			final int status) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		// Takes a plain int rather than ShopProductStatusEnum and sends it as given, for example 1
		// becomes "1".
		paramMap.put("status", String.valueOf(status));
		final Type type = new TypeToken<List<SpMyShopProductListModel>>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<List<SpMyShopProductListModel>> run()
					throws Exception {
				// The query name here is "FindMyCommonList", starting with a capital letter, and
				// must keep the exact spelling the server expects.
				List<SpMyShopProductListModel> dataList = httpEngine.get(
						"/api/SpshopProduct?FindMyCommonList", paramMap, type);
				ApiResponse<List<SpMyShopProductListModel>> rl = new ApiResponse<List<SpMyShopProductListModel>>(
						"OK");
				rl.setObj(dataList);
				return rl;
			}
		});
	}
}
