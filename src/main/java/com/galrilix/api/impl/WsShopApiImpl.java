/*
 * Client calls for a merchant's shop: reading and editing shop details, phone verification and
 * mobile change, market lists, sub-account management, delivery address, personal and enterprise
 * authentication, and shop bond payment and refund. Every method follows one shape: build a
 * String-to-String parameter map and a Gson TypeToken, then pass an anonymous ApiRun to the
 * inherited invoke, whose run() calls httpEngine.get or httpEngine.post on a fixed path. Reads
 * wrap the decoded object via setObj with an "OK" message; most writes put the server's reply
 * string into the message instead. The single-field edit helpers all route through
 * updateShopDetail, so they share its GET request to "/api/SpShopEdit".
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.WsShopApi;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.OrderPayTypeEnum;
import com.galrilix.model.ShopBondDetailModel;
import com.galrilix.model.ShopSettleStatusEnum;
import com.galrilix.model.ShopTypeModel;
import com.galrilix.model.ShopUserRoleEnum;
import com.galrilix.model.SpEntAuthInfoModel;
import com.galrilix.model.SpPerAuthInfoModel;
import com.galrilix.model.SpShopDeliveryModel;
import com.galrilix.model.SpShopMyDetailModel;
import com.galrilix.model.SpShopMyIndexModel;
import com.galrilix.model.SpShopUserListModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WsShopApiImpl extends BaseApi implements WsShopApi{
	
	/**
	 * Forwards the base URL and context to BaseApi, and keeps no fields of its own.
	 */
	public WsShopApiImpl(String baseUrl, Context c) {
		super(baseUrl,c);
	}
	
	/**
	 * 获取商家首页数据模型
	 * @return
	 */
	public ApiResponse<SpShopMyIndexModel> getMyShopIndex() {
		
		// The TypeToken keeps the target type at runtime so the JSON body can be decoded into
		// SpShopMyIndexModel; each getter below builds its token the same way.
		final Type type = new TypeToken<SpShopMyIndexModel>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				// A GET with a null map, where the path suffix after "?" names the operation. Like
				// the other reads, it returns "OK" as the message and puts the object in obj.
				SpShopMyIndexModel response = (SpShopMyIndexModel)httpEngine.get("/api/SpShopEdit?getMyShopIndex", null, type);

				ApiResponse<SpShopMyIndexModel> result = new ApiResponse<SpShopMyIndexModel>("OK");
				result.setObj(response);
				return result;
			}
		});
		
	}
	
	/**
	 * 获取商户数据模型
	 * @return
	 */
	public ApiResponse<SpShopMyDetailModel> getMyShopDetail() {
		
		final Type type = new TypeToken<SpShopMyDetailModel>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				SpShopMyDetailModel response = (SpShopMyDetailModel)httpEngine.get("/api/SpShopEdit?getMyShopDetail", null, type);

				ApiResponse<SpShopMyDetailModel> result = new ApiResponse<SpShopMyDetailModel>("OK");
				result.setObj(response);
				return result;
			}
		});
		
	}
	
	/**
	 * 修改商户信息
	 * @return
	 */
	public ApiResponse<String> updateShopDetail(final Map<String, String> paramMap) {
		
		// Shared sender for the single-field shop edits: the caller's map goes as-is in a GET to
		// "/api/SpShopEdit", so which field changes is decided only by the keys the caller put in.
		// The parameter is final because the anonymous ApiRun captures it.
		final Type type = new TypeToken<String>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				String response = (String)httpEngine.get("/api/SpShopEdit", paramMap, type);

				// The server's reply string is returned as the message, and obj is left unset.
				ApiResponse<String> result = new ApiResponse<String>(response);
				return result;
			}
		});
	}
	
	/**
	 * 修改商户图片
	 * @return
	 */
	public ApiResponse<String> updateImg(String imgKey) {
		
		// Each helper builds a fresh one-entry map whose key names the field, here "updateImgKey",
		// and delegates to updateShopDetail.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("updateImgKey", imgKey);
		return updateShopDetail(paramMap);
	}
	
	
	/**
	 * Same pattern as the other helpers, using the key "updateName".
	 */
	public ApiResponse<String> updateShopName(String name) {
		
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("updateName", name);
		return updateShopDetail(paramMap);
	}
	
	/**
	 * 修改主营市场
	 * @return
	 */
	public ApiResponse<String> updateMainMarket(String mainMarket) {
		
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("updateMainMarket", mainMarket);
		return updateShopDetail(paramMap);
	}
	
	
	
	
	/**
	 * 修改主营商品
	 * @return
	 */
	public ApiResponse<String> updateDescription(String description) {
		
		// Targets the same "/api/SpShopEdit" path as updateShopDetail but builds its own request,
		// because it must be sent with POST rather than GET.
		final Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("updateDescription", description);
		
		final Type type = new TypeToken<String>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				String response = (String)httpEngine.post("/api/SpShopEdit", paramMap, type);

				ApiResponse<String> result = new ApiResponse<String>(response);
				return result;
			}
		});
	}
	
	
	/**
	 * 修改店铺 商圈
	 * @return
	 */
	public ApiResponse<String> updateMarket(String marketCode) {
		
		Map<String, String> paramMap = new HashMap<String, String>();
		// The map holds a market code, which can be taken from the CodeNameModel entries returned
		// by findAllMarket.
		paramMap.put("updateMarketCode", marketCode);
		return updateShopDetail(paramMap);
	}
	
	/**
	 * 修改联系人
	 * @return
	 */
	public ApiResponse<String> updateLinkMan(String linkMan) {
		
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("updateLinkMan", linkMan);
		return updateShopDetail(paramMap);
	}
	
	/**
	 * 修改QQ
	 * @return
	 */
	public ApiResponse<String> updateQQ(String qq) {
		
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("updateQQ", qq);
		return updateShopDetail(paramMap);
	}
	
	/**
	 * 修改微信
	 * @return
	 */
	public ApiResponse<String> updateWX(String wx) {
		
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("updateWX", wx);
		return updateShopDetail(paramMap);
	}
	

	/**
	 * 发送手机验证码
	 * @return
	 */
	public ApiResponse<String> sendVerifyCode() {
		
		// Takes no input; the verification code goes to whatever phone the server links to the
		// current shop.
		final Type type = new TypeToken<String>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				String response = (String)httpEngine.get("/api/SpShopEdit?sendVerifyCode", null, type);

				ApiResponse<String> result = new ApiResponse<String>(response);
				return result;
			}
		});
		
	}
	
	
	/**
	 * 验证验证码是否正确
	 * @param verifyCode 验证码
	 * @return
	 */
	public ApiResponse<Boolean> valVerifyCode(String verifyCode) {
		
		final Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("verifyCode", verifyCode);
		
		// The Boolean token makes the reply decode as a boxed Boolean, which is then set in obj
		// with an "OK" message.
		final Type type = new TypeToken<Boolean>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				Boolean response = (Boolean)httpEngine.get("/api/SpShopEdit?valVerifyCode", paramMap, type);

				ApiResponse<Boolean> result = new ApiResponse<Boolean>("OK");
				result.setObj(response);
				return result;
			}
		});
	}
	
	/**
	 * 修改手机
	 * @param mobilePh 手机
	 * @param oldPhoneVerifyCode 原手机验证码
	 * @param updatePhoneVerifyCode 新手机验证码
	 * @return
	 */
	public ApiResponse<String> updateMobilePh2(String mobilePh, String oldPhoneVerifyCode, String updatePhoneVerifyCode) {
		
		// The new number and both verification codes travel together in one GET to the
		// "?updateMobilePh2" operation; their keys must match the names the server expects.
		final Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("mobilePh", mobilePh);
		paramMap.put("oldPhoneVerifyCode", oldPhoneVerifyCode);
		paramMap.put("updatePhoneVerifyCode", updatePhoneVerifyCode);
		
		final Type type = new TypeToken<String>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				String response = (String)httpEngine.get("/api/SpShopEdit?updateMobilePh2", paramMap, type);

				ApiResponse<String> result = new ApiResponse<String>(response);
				return result;
			}
		});
	}
	
	/**
	 * 获取所有市场
	 * @return
	 */
	public ApiResponse<List<CodeNameModel>> findAllMarket(){
		
		final Type type = new TypeToken<List<CodeNameModel>>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				// The path suffix is "?allMarket", not the method's name.
				List<CodeNameModel> response = (List<CodeNameModel>)httpEngine.get("/api/SpShopEdit?allMarket", null, type);

				ApiResponse<List<CodeNameModel>> result = new ApiResponse<List<CodeNameModel>>("OK");
				result.setObj(response);
				return result;
			}
		});
	}
	

	/**
	 * 提交认证，返回商户入驻状态
	 * @return
	 */
	public ApiResponse<ShopSettleStatusEnum> commitAuth() {
		
		// The TypeToken decodes the reply directly into ShopSettleStatusEnum, and that value is
		// returned in obj.
		final Type type = new TypeToken<ShopSettleStatusEnum>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				ShopSettleStatusEnum response = (ShopSettleStatusEnum)httpEngine.get("/api/SpShopEdit?commitAuth", null, type);

				ApiResponse<ShopSettleStatusEnum> result = new ApiResponse<ShopSettleStatusEnum>("OK");
				result.setObj(response);
				return result;
			}
		});
	}
	
	
	
	/**
	 * 获取所有商家子账号信息列表
	 * @return
	 */
	public ApiResponse<List<SpShopUserListModel>> findAllUsers() {
		
		final Type type = new TypeToken<List<SpShopUserListModel>>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				// Lists the sub-accounts under "/api/SpShopUser"; hasEdit, addUser, updateUser and
				// delUser use the same controller.
				List<SpShopUserListModel> response = (List<SpShopUserListModel>)httpEngine.get("/api/SpShopUser?allUsers", null, type);

				ApiResponse<List<SpShopUserListModel>> result = new ApiResponse<List<SpShopUserListModel>>("OK");
				result.setObj(response);
				return result;
			}
		});
	}
	
	
	
	/**
	 * 判断是否具有修改权限
	 * @return
	 */
	public ApiResponse<Boolean> hasEdit() {
		
		final Type type = new TypeToken<Boolean>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				Boolean response = (Boolean)httpEngine.get("/api/SpShopUser?hasEdit", null, type);

				ApiResponse<Boolean> result = new ApiResponse<Boolean>("OK");
				result.setObj(response);
				return result;
			}
		});
	}
	
	
	/**
	 * 新增子账号
	 * @return
	 */
	public ApiResponse<String> addUser(String mobilePh, ShopUserRoleEnum role) {
		
		final Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("mobilePh", mobilePh);
		// The role is sent as its numeric getValue() turned into a string by concatenation; a null
		// role throws NullPointerException before any request.
		paramMap.put("role", ""+role.getValue());
		
		
		final Type type = new TypeToken<String>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				// addUser, updateUser and delUser all send a GET to the bare "/api/SpShopUser"
				// path with no suffix, so only the key names (mobilePh/role,
				// updateMobilePh/updateRole, delId) tell the operations apart.
				String response = (String)httpEngine.get("/api/SpShopUser", paramMap, type);

				ApiResponse<String> result = new ApiResponse<String>(response);
				return result;
			}
		});
	}
	
	
	
	/**
	 * 修改子账号权限
	 * @return
	 */
	public ApiResponse<String> updateUser(String mobilePh, ShopUserRoleEnum role) {
		
		final Map<String, String> paramMap = new HashMap<String, String>();
		// The "update" prefix on these keys is what separates this call from addUser, which sends
		// the same two values.
		paramMap.put("updateMobilePh", mobilePh);
		paramMap.put("updateRole", ""+role.getValue());
		
		
		final Type type = new TypeToken<String>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				String response = (String)httpEngine.get("/api/SpShopUser", paramMap, type);

				ApiResponse<String> result = new ApiResponse<String>(response);
				return result;
			}
		});
	}
	
	
	
	/**
	 * 删除子账号
	 * @return
	 */
	public ApiResponse<String> delUser(String id) {
		
		final Map<String, String> paramMap = new HashMap<String, String>();
		// The id is passed on as the caller's string, without any conversion.
		paramMap.put("delId", id);
		
		
		final Type type = new TypeToken<String>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				String response = (String)httpEngine.get("/api/SpShopUser", paramMap, type);

				ApiResponse<String> result = new ApiResponse<String>(response);
				return result;
			}
		});
	}
	
	
	
	
	/**
	 * 获取发货地址信息
	 * @return
	 */
	public ApiResponse<SpShopDeliveryModel> findDeliverInfo() {
		
		final Type type = new TypeToken<SpShopDeliveryModel>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				SpShopDeliveryModel response = (SpShopDeliveryModel)httpEngine.get("/api/SpShopDelivery?deliveryInfo", null, type);

				ApiResponse<SpShopDeliveryModel> result = new ApiResponse<SpShopDeliveryModel>("OK");
				result.setObj(response);
				return result;
			}
		});
	}
	
	/**
	 * 修改发货信息
	 * @return
	 */
	public ApiResponse<String> updateInfo(SpShopDeliveryModel model) {
		
		// Copies ten fields of the delivery model into keys named like its getters; null fields
		// are stored as null values, which HashMap accepts.
		final Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("LinkMan", model.getLinkMan());
		paramMap.put("OffciePhone", model.getOffciePhone());
		paramMap.put("ProvinceCode", model.getProvinceCode());
		paramMap.put("ProvinceName", model.getProvinceName());
		paramMap.put("CityCode", model.getCityCode());
		paramMap.put("CityName", model.getCityName());
		paramMap.put("CountyCode", model.getCountyCode());
		paramMap.put("CountyName", model.getCountyName());
		paramMap.put("Address", model.getAddress());
		paramMap.put("MobilePh", model.getMobilePh());
		
		
		final Type type = new TypeToken<String>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				// Unlike the reads, the delivery update is sent with POST.
				String response = (String)httpEngine.post("/api/SpShopDelivery", paramMap, type);

				ApiResponse<String> result = new ApiResponse<String>(response);
				return result;
			}
		});
	}
	
	
	
	/**
	 * 提交个人认证信息
	 */
	public ApiResponse<String> personAuth(String personAuth, String name,
			String idCard, String idCardImgKey1, String idCardImgKey2,
			String authCode) {
		
		final Map<String, String> paramMap = new HashMap<String, String>();
		// personAuth and entAuth both send a GET to the bare "/api/SpShopAuth" path; the server
		// can only tell them apart by their keys, personAuth versus entAuth, plus the differing
		// fields.
		paramMap.put("personAuth", personAuth);
		paramMap.put("name", name);
		paramMap.put("idCard", idCard);
		paramMap.put("idCardImgKey1", idCardImgKey1);
		paramMap.put("idCardImgKey2", idCardImgKey2);
		paramMap.put("authCode", authCode);
		
		
		final Type type = new TypeToken<String>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				String response = (String)httpEngine.get("/api/SpShopAuth", paramMap, type);

				ApiResponse<String> result = new ApiResponse<String>(response);
				return result;
			}
		});
	}
	
	
	/**
	 * 提交企业认证信息
	 * @return
	 */
	public ApiResponse<String> entAuth(String entAuth, String comName,
			String userName, String yingyeImgKey, String idCardImgKey1,
			String idCardImgKey2, String authCode) {

		final Map<String, String> paramMap = new HashMap<String, String>();
		// The two ID-card image keys and authCode use the same names as in personAuth; the
		// enterprise call adds comName, userName and yingyeImgKey.
		paramMap.put("entAuth", entAuth);
		paramMap.put("comName", comName);
		paramMap.put("userName", userName);
		paramMap.put("yingyeImgKey", yingyeImgKey);
		paramMap.put("idCardImgKey1", idCardImgKey1);
		paramMap.put("idCardImgKey2", idCardImgKey2);
		paramMap.put("authCode", authCode);
		
		
		final Type type = new TypeToken<String>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				String response = (String)httpEngine.get("/api/SpShopAuth", paramMap, type);

				ApiResponse<String> result = new ApiResponse<String>(response);
				return result;
			}
		});
		
	}
	
	
	
	
	/**
	 * 获取商家个人认证信息
	 * @return
	 */
	public ApiResponse<SpPerAuthInfoModel> getPerAuthInfo() {
		
		final Type type = new TypeToken<SpPerAuthInfoModel>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				// Reads the stored personal authentication data through the "?getPerAuthInfo"
				// suffix on the same controller the submissions use.
				SpPerAuthInfoModel response = (SpPerAuthInfoModel)httpEngine.get("/api/SpShopAuth?getPerAuthInfo", null, type);

				ApiResponse<SpPerAuthInfoModel> result = new ApiResponse<SpPerAuthInfoModel>("OK");
				result.setObj(response);
				return result;
			}
		});
		
	}
	
	
	/**
	 * 获取商家企业认证信息
	 * @return
	 */
	public ApiResponse<SpEntAuthInfoModel> getEntAuthInfo() {
		
		final Type type = new TypeToken<SpEntAuthInfoModel>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				// This mirrors getPerAuthInfo, but for enterprise data, decoded into
				// SpEntAuthInfoModel.
				SpEntAuthInfoModel response = (SpEntAuthInfoModel)httpEngine.get("/api/SpShopAuth?getEntAuthInfo", null, type);

				ApiResponse<SpEntAuthInfoModel> result = new ApiResponse<SpEntAuthInfoModel>("OK");
				result.setObj(response);
				return result;
			}
		});
		
	}
	

	/**
	 * 判断是否已认证
	 * @return
	 */
	public ApiResponse<Boolean> isAuth() {
		
		final Type type = new TypeToken<Boolean>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				// It uses the "/api/SpShop" controller, not "/api/SpShopAuth", even though it
				// belongs to the authentication group.
				Boolean response = (Boolean)httpEngine.get("/api/SpShop?isAuth", null, type);

				ApiResponse<Boolean> result = new ApiResponse<Boolean>("OK");
				result.setObj(response);
				return result;
			}
		});
		
	}
	
	
	//*******************************************缴纳保证金*******************************************
	
	/**
	 * 获取店铺类型
	 * @return
	 */
	public ApiResponse<List<ShopTypeModel>> findAllTypes() {
		
		// This call and the ones below go to "/api/SpShopBond"; the list it returns supplies the
		// shop types that getPayRequestParams takes.
		final Type type = new TypeToken<List<ShopTypeModel>>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				List<ShopTypeModel> response = (List<ShopTypeModel>)httpEngine.get("/api/SpShopBond?findAllTypes", null, type);

				ApiResponse<List<ShopTypeModel>> result = new ApiResponse<List<ShopTypeModel>>("OK");
				result.setObj(response);
				return result;
			}
		});
	}
	
	
	/**
	 * 获取店铺保证金信息
	 * @return
	 */
	public ApiResponse<ShopBondDetailModel> findDetail() {
		
		final Type type = new TypeToken<ShopBondDetailModel>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				ShopBondDetailModel response = (ShopBondDetailModel)httpEngine.get("/api/SpShopBond?findDetail", null, type);

				ApiResponse<ShopBondDetailModel> result = new ApiResponse<ShopBondDetailModel>("OK");
				result.setObj(response);
				return result;
			}
		});
	}
	
	
	/**
	 * 获取保证金充值支付参数
	 * @param payType 支付类型
	 * @param shopType 店铺类型
	 * @return
	 */
	public ApiResponse<String> getPayRequestParams(OrderPayTypeEnum payType, int shopType) {
		
		final Map<String, String> paramMap = new HashMap<String, String>();
		// Both enum-like inputs are sent as numbers in string form: a shopType of 2 becomes "2"
		// under the key "shopTypeEnum", and payType sends its getValue().
		paramMap.put("payType", String.valueOf(payType.getValue()));
		paramMap.put("shopTypeEnum", String.valueOf(shopType));
		
		final Type type = new TypeToken<String>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				String response = (String)httpEngine.get("/api/SpShopBond?getPayRequestParams", paramMap, type);

				// Unlike the other String-returning calls, the reply string goes into obj and the
				// message is "OK", so callers must read the payment parameters from obj.
				ApiResponse<String> result = new ApiResponse<String>("OK");
				result.setObj(response);
				return result;
			}
		});
	}

	
	/**
	 * 申请退保证金
	 */
	public ApiResponse<String> applyRefund(){
		
		final Type type = new TypeToken<String>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				// No parameters are needed; the bond refund request is selected by the path suffix
				// alone, and the reply string becomes the message.
				String response = (String)httpEngine.get("/api/SpShopBond?applyRefund", null, type);

				ApiResponse<String> result = new ApiResponse<String>(response);
				return result;
			}
		});
	}
	
	
	/**
	 * 取消退保证金
	 */
	public ApiResponse<String> cancelRefund(){
		
		final Type type = new TypeToken<String>() {
		}.getType();
		
		return this.invoke(new ApiRun() {
			
			@Override
			public ApiResponse run() throws Exception {
				
				// This mirrors applyRefund, but through the "?cancelRefund" operation.
				String response = (String)httpEngine.get("/api/SpShopBond?cancelRefund", null, type);

				ApiResponse<String> result = new ApiResponse<String>(response);
				return result;
			}
		});
	}
	
}
