/*
 * Sends supplier pre-order, payment and intention requests to the server. Each request method
 * flattens its arguments into a String-to-String map and builds a Gson TypeToken for the expected
 * reply. It then wraps one httpEngine get or post in an ApiRun handed to the inherited invoke.
 * Lists become indexed keys such as Detail.Imgs[0].FileKey, so one flat map can carry nested
 * objects. A plain String reply goes straight to the ApiResponse constructor; a model reply is
 * attached with setObj to an ApiResponse built with "OK".
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.WsPreOrderApi;
import com.galrilix.model.OrderPayTypeEnum;
import com.galrilix.model.PreOrderBoundAccountModel;
import com.galrilix.model.PreOrderStatusEnum;
import com.galrilix.model.SaOrderIntentionListModel;
import com.galrilix.model.SmFileInfoModel;
import com.galrilix.model.SpPreOrderDetailRtModel;
import com.galrilix.model.SpPreOrderDetailWsModel;
import com.galrilix.model.SpPreOrderEditModel;
import com.galrilix.model.SpPreOrderPriceModel;
import com.galrilix.model.SpPreOrderWsListModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商预订单接口实现
 * */
public class WsPreOrderApiImpl extends BaseApi implements WsPreOrderApi {
	
	/**
	 * Passes the server url and Android context straight to BaseApi; this class keeps no state of
	 * its own, so each call builds its own map and type.
	 */
	public WsPreOrderApiImpl(String url, Context context) {
		super(url, context);
	}

	@Override
	public ApiResponse<String> edit(SpPreOrderEditModel viewModel) {
		// The map is final so the anonymous ApiRun below can read it, and keys use a dotted
		// Detail. prefix so the whole edit model travels as flat fields.
		final Map<String, String> params = new HashMap<String, String>();
		// Every later line dereferences detail, so a null detail throws here, before any request
		// is built.
		SpPreOrderDetailWsModel detail = viewModel.getDetail();
		// Numbers and booleans go through String.valueOf, so an id of 12 becomes "12"; string
		// getters are put as they are, so a null getter result is stored as a null map value.
		params.put("Detail.Id", String.valueOf(detail.getId()));
		params.put("Detail.BigTypeCode", String.valueOf(detail.getBigTypeCode()));
		params.put("Detail.BigTypeName", detail.getBigTypeName());
		params.put("Detail.SmallTypeCode", detail.getSmallTypeCode());
		params.put("Detail.SmallTypeName", detail.getSmallTypeName());
		params.put("Detail.TypeGradeCode", detail.getTypeGradeCode());
		params.put("Detail.TypeGradeName", detail.getTypeGradeName());
		params.put("Detail.Title", detail.getTitle());
		// Each image adds ten keys that share its index: the second image gives
		// Detail.Imgs[1].FileKey, Detail.Imgs[1].Md5 and the rest. An empty list adds no Imgs
		// keys, and a null list throws.
		List<SmFileInfoModel> imgs = detail.getImgs();
		for(int i=0;i<imgs.size();i++){
			SmFileInfoModel as = (SmFileInfoModel) imgs.get(i);
			params.put("Detail.Imgs["+i+"].FileType", String.valueOf(as.getFileType()));
			params.put("Detail.Imgs["+i+"].FileKey", as.getFileKey());
			params.put("Detail.Imgs["+i+"].ExtensionName", as.getExtensionName());
			params.put("Detail.Imgs["+i+"].AliasFileName", as.getAliasFileName());
			params.put("Detail.Imgs["+i+"].FileLength", String.valueOf(as.getFileLength()));
			params.put("Detail.Imgs["+i+"].Description", as.getDescription());
			params.put("Detail.Imgs["+i+"].ImageWidth", String.valueOf(as.getImageWidth()));
			params.put("Detail.Imgs["+i+"].ImageHeight", String.valueOf(as.getImageHeight()));
			params.put("Detail.Imgs["+i+"].VVLength", String.valueOf(as.getVVLength()));
			params.put("Detail.Imgs["+i+"].Md5", as.getMd5());
		}
		params.put("Detail.StockCount", String.valueOf(detail.getStockCount()));
		// isInner is a boolean, so it is sent as the text true or false.
		params.put("Detail.IsInner", String.valueOf(detail.isInner()));
		params.put("Detail.OriginCode", detail.getOriginCode());
		params.put("Detail.OriginName", detail.getOriginName());
		params.put("Detail.PackageWeight", String.valueOf(detail.getPackageWeight()));
		params.put("Detail.PackageType", String.valueOf(detail.getPackageType()));
		params.put("Detail.ReceiptType", String.valueOf(detail.getReceiptType()));
		params.put("Detail.Freight", String.valueOf(detail.getFreight()));
		params.put("Detail.Description", detail.getDescription());
		params.put("Detail.ArriveTime", detail.getArriveTime());
		params.put("Detail.EndTime", detail.getEndTime());
		params.put("Detail.IsDisplayOrigin", String.valueOf(detail.isDisplayOrigin()));
		// Price entries are flattened like images, with three keys each; two entries give six
		// keys, from Detail.Prices[0].MinValue to Detail.Prices[1].Price.
		List<SpPreOrderPriceModel> prices = detail.getPrices();
		for(int i=0;i<prices.size();i++){
			SpPreOrderPriceModel price = (SpPreOrderPriceModel) prices.get(i);
			params.put("Detail.Prices["+i+"].MinValue", String.valueOf(price.getMinValue()));
			params.put("Detail.Prices["+i+"].MaxValue", String.valueOf(price.getMaxValue()));
			params.put("Detail.Prices["+i+"].Price", String.valueOf(price.getPrice()));
		}
		params.put("Detail.LinkMan", detail.getLinkMan());
		params.put("Detail.LinkPhone", detail.getLinkPhone());
		// SampleType is sent as its enum's getValue number, not its name, and a null sample type
		// throws here.
		params.put("Detail.SampleType", String.valueOf(detail.getSampleType().getValue()));
		params.put("Detail.DepsitPercent", String.valueOf(detail.getDepsitPercent()));
		// IsCommit has no Detail prefix because it is read from the edit model itself, not from
		// its detail.
		params.put("IsCommit", String.valueOf(viewModel.isCommit()));
		// The anonymous TypeToken subclass keeps the generic type available at runtime for Gson;
		// here it simply names String.
		final Type type = new TypeToken<String>() {
		}.getType();
		// Nothing is sent until invoke calls run on this ApiRun. This is the only request in this
		// class sent with post; the others use get.
		return invoke(new ApiRun() {
			@Override
			public ApiResponse run() throws Exception {
				// The server's String reply is passed whole to the ApiResponse constructor, and no
				// object is attached with setObj.
				String result = httpEngine.post("/api/SpPreOrderOp",params, type);
				return new ApiResponse<String>(result);
			}
		});
	}

	@Override
	public ApiResponse<String> commitApprove(int id) {
		final Map<String, String> params = new HashMap<String, String>();
		// The id goes in the map, while the action name commitApprove rides in the query string of
		// the shared /api/SpPreOrderOp path.
		params.put("id", String.valueOf(id));
		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse run() throws Exception {
				String result = httpEngine.get("/api/SpPreOrderOp?commitApprove",
						params, type);
				return new ApiResponse<String>(result);
			}
		});
	}

	@Override
	public ApiResponse<PreOrderBoundAccountModel> getBoundAccountInfo(int preOrderId) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("preOrderId", String.valueOf(preOrderId));
		final Type type = new TypeToken<PreOrderBoundAccountModel>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse run() throws Exception {
				PreOrderBoundAccountModel result = httpEngine.get("/api/SpPreOrderOp?getBoundAccountInfo",
						params, type);
				// Model replies use a response built with "OK" that carries the decoded
				// PreOrderBoundAccountModel through setObj, so callers read the object rather than
				// a string.
				ApiResponse<PreOrderBoundAccountModel> response = new ApiResponse<PreOrderBoundAccountModel>(
						"OK");
				response.setObj(result);
				return response;
			}
		});
	}

	@Override
	public ApiResponse<String> commitTransferVoucher(int preOrderId,
			List<SmFileInfoModel> files) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("preOrderId", String.valueOf(preOrderId));
		// Files use the lowercase files[i] prefix with no Detail part, and each file adds ten
		// keys, so three files add thirty keys besides preOrderId.
		for(int i=0;i<files.size();i++){
			SmFileInfoModel as = (SmFileInfoModel) files.get(i);
			params.put("files["+i+"].FileType", String.valueOf(as.getFileType()));
			params.put("files["+i+"].FileKey", as.getFileKey());
			params.put("files["+i+"].ExtensionName", as.getExtensionName());
			params.put("files["+i+"].AliasFileName", as.getAliasFileName());
			params.put("files["+i+"].FileLength", String.valueOf(as.getFileLength()));
			params.put("files["+i+"].Description", as.getDescription());
			params.put("files["+i+"].ImageWidth", String.valueOf(as.getImageWidth()));
			params.put("files["+i+"].ImageHeight", String.valueOf(as.getImageHeight()));
			params.put("files["+i+"].VVLength", String.valueOf(as.getVVLength()));
			params.put("files["+i+"].Md5", as.getMd5());
		}
		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse run() throws Exception {
				String result = httpEngine.get("/api/SpPreOrderOp?commitTransferVoucher",
						params, type);
				return new ApiResponse<String>(result);
			}
		});
	}

	@Override
	public ApiResponse<String> getPayRequestParams(int preOrderId,
			OrderPayTypeEnum payType) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("preOrderId", String.valueOf(preOrderId));
		// payType is sent as its enum's getValue number, and a null payType throws before invoke
		// is reached.
		params.put("payType", String.valueOf(payType.getValue()));
		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse run() throws Exception {
				String result = httpEngine.get("/api/SpPreOrderOp?getPayRequestParams",
						params, type);
				return new ApiResponse<String>(result);
			}
		});
	}

	@Override  
	public ApiResponse<String> arriveNotice(int id) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(id));
		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse run() throws Exception {
				// This call has the same shape as commitApprove: one id, the action in the query
				// string and a String reply.
				String result = httpEngine.get("/api/SpPreOrderOp?arriveNotice",
						params, type);
				return new ApiResponse<String>(result);
			}
		});
	}

	@Override
	public ApiResponse<String> delayArriveApply(int id, String reason,
			String delayTime, List<SmFileInfoModel> files) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(id));
		// reason and delayTime are put exactly as given; this method does no date parsing or
		// formatting.
		params.put("reason", reason);
		params.put("delayTime", delayTime);
		// Uses the same ten-key files[i] flattening as commitTransferVoucher.
		for(int i=0;i<files.size();i++){
			SmFileInfoModel as = (SmFileInfoModel) files.get(i);
			params.put("files["+i+"].FileType", String.valueOf(as.getFileType()));
			params.put("files["+i+"].FileKey", as.getFileKey());
			params.put("files["+i+"].ExtensionName", as.getExtensionName());
			params.put("files["+i+"].AliasFileName", as.getAliasFileName());
			params.put("files["+i+"].FileLength", String.valueOf(as.getFileLength()));
			params.put("files["+i+"].Description", as.getDescription());
			params.put("files["+i+"].ImageWidth", String.valueOf(as.getImageWidth()));
			params.put("files["+i+"].ImageHeight", String.valueOf(as.getImageHeight()));
			params.put("files["+i+"].VVLength", String.valueOf(as.getVVLength()));
			params.put("files["+i+"].Md5", as.getMd5());
		}
		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse run() throws Exception {
				String result = httpEngine.get("/api/SpPreOrderOp?delayArriveApply",
						params, type);
				return new ApiResponse<String>(result);
			}
		});
	}
	
	@Override
	public ApiResponse<List<SpPreOrderWsListModel>> findAllMy(PreOrderStatusEnum status) {
		final Map<String, String> params = new HashMap<String, String>();
		// The status filter is sent as its getValue number, and this lookup goes to the
		// SpPreOrderWs path instead of SpPreOrderOp.
		params.put("status", String.valueOf(status.getValue()));
		// The TypeToken keeps the List element type, so Gson can decode a JSON array into
		// SpPreOrderWsListModel objects; List.class alone would lose that type.
		final Type type = new TypeToken<List<SpPreOrderWsListModel>>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse run() throws Exception {
				List<SpPreOrderWsListModel> result = httpEngine.get("/api/SpPreOrderWs?findAllMy",
						params, type);
				ApiResponse<List<SpPreOrderWsListModel>> response = new ApiResponse<List<SpPreOrderWsListModel>>(
						"OK");
				response.setObj(result);
				return response;
			}
		});
	}

	@Override
	public ApiResponse<SpPreOrderDetailWsModel> findDetailForEdit(int id) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(id));
		final Type type = new TypeToken<SpPreOrderDetailWsModel>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse run() throws Exception {
				// findDetailForEdit maps to the server action findDetail4Edit, and it returns the
				// same SpPreOrderDetailWsModel type that edit reads its fields from.
				SpPreOrderDetailWsModel result = httpEngine.get("/api/SpPreOrderWs?findDetail4Edit",
						params, type);
				ApiResponse<SpPreOrderDetailWsModel> response = new ApiResponse<SpPreOrderDetailWsModel>(
						"OK");
				response.setObj(result);
				return response;
			}
		});
	}
	
	@Override
	public ApiResponse<SpPreOrderDetailRtModel> findDetailForDisplay(int id) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(id));
		final Type type = new TypeToken<SpPreOrderDetailRtModel>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse run() throws Exception {
				// The display view decodes into SpPreOrderDetailRtModel, a different type from the
				// one the edit view returns.
				SpPreOrderDetailRtModel result = httpEngine.get("/api/SpPreOrderWs?findDetail4Display",
						params, type);
				ApiResponse<SpPreOrderDetailRtModel> response = new ApiResponse<SpPreOrderDetailRtModel>(
						"OK");
				response.setObj(result);
				return response;
			}
		});
	}

	@Override
	public ApiResponse<List<SaOrderIntentionListModel>> findAllIntention(int shopProductId) {
		final Map<String, String> params = new HashMap<String, String>();
		// Intention lookups are keyed by shopProductId and go to the SaOrderIntention path.
		params.put("shopProductId", String.valueOf(shopProductId));
		final Type type = new TypeToken<List<SaOrderIntentionListModel>>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse run() throws Exception {
				List<SaOrderIntentionListModel> result = httpEngine.get("/api/SaOrderIntention?findAllIntention",params, type);
				ApiResponse<List<SaOrderIntentionListModel>> response = new ApiResponse<List<SaOrderIntentionListModel>>("OK");
				response.setObj(result);
				return response;
			}
		});
	}

	@Override
	public ApiResponse<String> setTag(int id, boolean isTag) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(id));
		// The boolean is sent as the text true or false under the key isTag.
		params.put("isTag", String.valueOf(isTag));
		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse run() throws Exception {
				String result = httpEngine.get("/api/SaOrderIntention?setTag",
						params, type);
				return new ApiResponse<String>(result);
			}
		});
	}
	
}
