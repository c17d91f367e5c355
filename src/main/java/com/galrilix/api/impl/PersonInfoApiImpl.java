/*
 * Reads and changes the current user's profile under the PersonInfo path. The read methods
 * (profile, all types, popup flag, coupons) GET a decoded object and attach it with setObj to an
 * ApiResponse built with "OK". The single-field updates, account cancellation and phone
 * replacement GET a server string and pass that string to the ApiResponse constructor instead of
 * calling setObj. modifyPwd and modify do the same but use POST. Every method captures a Gson
 * type, fills a final parameter map if it needs one, and returns what the inherited invoke gives
 * for an anonymous ApiRun.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.PersonInfoApi;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.PerInfoRtModel;
import com.galrilix.model.PerInfoUpdateModel;
import com.galrilix.model.SaCouponModel;
import com.galrilix.model.SmFileInfoModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfoApiImpl extends BaseApi implements PersonInfoApi{
	public PersonInfoApiImpl(String baseUrl, Context context) {
		super(baseUrl, context);
	}

	@Override
	public ApiResponse<PerInfoRtModel> getPerInfoRt() {
		final Type type=new TypeToken<PerInfoRtModel>(){}.getType();
		return invoke(new ApiRun<PerInfoRtModel>() {
			@Override
			public ApiResponse<PerInfoRtModel> run() throws Exception {
				final PerInfoRtModel personModel=httpEngine.get("/api/PersonInfo?perInfoRt", null, type);
				ApiResponse<PerInfoRtModel> result=new ApiResponse<PerInfoRtModel>("OK");
				result.setObj(personModel);
				return result;
			}
		});
	}
	
	
	@Override
	public ApiResponse<String> updateImgUrl(String changImg) {
		// updateImgUrl, updateName and updateType all GET the bare /api/PersonInfo path; the only
		// difference between them is the key placed in the map: updateImgKey, updateName or
		// typeCode.
		final Map<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("updateImgKey", changImg);
		final Type type=new TypeToken<String>(){}.getType();
		return invoke(new ApiRun<String>() {
			@Override
			public ApiResponse<String> run() throws Exception {
				final String mes=httpEngine.get("/api/PersonInfo",paramMap, type);
				// The decoded string is passed to the ApiResponse constructor, so the server's
				// text takes the place of the fixed "OK" used by the read methods, and no object
				// is set.
				return new ApiResponse<String>(mes);
			}
		});
	}
	
	@Override
	public ApiResponse<String> updateName(String changName) {
		final Map<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("updateName", changName);
		final Type type=new TypeToken<String>(){}.getType();
		return invoke(new ApiRun<String>() {
			@Override
			public ApiResponse<String> run() throws Exception {
				final String mes=httpEngine.get("/api/PersonInfo",paramMap, type);
				return new ApiResponse<String>(mes);
			}
		});
	}
	
	@Override
	public ApiResponse<String> updateType(String changType) {
		final Map<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("typeCode", changType);
		final Type type=new TypeToken<String>(){}.getType();
		return invoke(new ApiRun<String>() {
			@Override
			public ApiResponse<String> run() throws Exception {
				final String mes=httpEngine.get("/api/PersonInfo",paramMap, type);
				return new ApiResponse<String>(mes);
			}
		});
	}
	
	@Override
	public ApiResponse<String> modifyPwd(String oldPwd, String newPwd) {
		final Map<String,String> paramMap=new HashMap<String,String>();
		// Both passwords go into the map as given and are sent with post instead of get.
		paramMap.put("oldPwd", oldPwd);
		paramMap.put("newPwd", newPwd);
		final Type type=new TypeToken<String>(){}.getType();
		return invoke(new ApiRun<String>() {
			@Override
			public ApiResponse<String> run() throws Exception {
				final String result=httpEngine.post("/api/PersonInfo",paramMap, type);
				return new ApiResponse<String>(result);
			}
		});
	}
	@Override
	public ApiResponse<List<CodeNameModel>> findAllType() {
		final Type type=new TypeToken<List<CodeNameModel>>(){}.getType();
		return invoke(new ApiRun<List<CodeNameModel>>() {
			@Override
			public ApiResponse<List<CodeNameModel>> run() throws Exception {
				final List<CodeNameModel> allType=httpEngine.get("/api/PersonInfo?allType", null, type);
				final ApiResponse<List<CodeNameModel>> result=new ApiResponse<List<CodeNameModel>>("OK");
				result.setObj(allType);
				return result;
			}
		});
	}


	@Override
	public ApiResponse<String> modify(PerInfoUpdateModel perInfoUpdateModel) {
		// Builds a flat, form-style map from the model. A getter that returns null is stored as a
		// null value, which HashMap allows.
		final Map<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("ImgKey", perInfoUpdateModel.getImgKey());
		paramMap.put("Name",perInfoUpdateModel.getName());
		paramMap.put("Type",perInfoUpdateModel.getType());
		paramMap.put("StoreName",perInfoUpdateModel.getStoreName());
		paramMap.put("LinkMan",perInfoUpdateModel.getLinkMan());
		paramMap.put("LinkPhone",perInfoUpdateModel.getLinkPhone());
		paramMap.put("LinkAddress",perInfoUpdateModel.getLinkAddress());
		// File entries are optional. When the list is null, none are added; otherwise each item i
		// gets keys with an indexed prefix, so the second file's key goes in as
		// FileInfos[1].FileKey.
		if(perInfoUpdateModel.getFileInfos()!=null){
			for (int i = 0; i < perInfoUpdateModel.getFileInfos().size(); i++) {
				SmFileInfoModel f=perInfoUpdateModel.getFileInfos().get(i);
				// Fields wrapped in String.valueOf are turned into their string form; the other
				// fields are put in exactly as their getters return them.
				paramMap.put("FileInfos["+i+"].FileType", String.valueOf(f.getFileType()));
				paramMap.put("FileInfos["+i+"].FileKey",f.getFileKey());
				paramMap.put("FileInfos["+i+"].ExtensionName",f.getExtensionName());
				paramMap.put("FileInfos["+i+"].AliasFileName",f.getAliasFileName());
				paramMap.put("FileInfos["+i+"].FileLength",String.valueOf(f.getFileLength()));
				paramMap.put("FileInfos["+i+"].Description",f.getDescription());
				paramMap.put("FileInfos["+i+"].ImageWidth",String.valueOf(f.getImageWidth()));
				paramMap.put("FileInfos["+i+"].ImageHeight",String.valueOf(f.getImageHeight()));
				paramMap.put("FileInfos["+i+"].VVLength",String.valueOf(f.getVVLength()));
				paramMap.put("FileInfos["+i+"].Md5",f.getMd5());
			}
		}
		// The region codes and names are added after the file entries, but the order of these puts
		// has no effect on the map, because a HashMap keeps no insertion order.
		paramMap.put("ProvinceCode",perInfoUpdateModel.getProvinceCode());
		paramMap.put("ProvinceName",perInfoUpdateModel.getProvinceName());
		paramMap.put("CityCode",perInfoUpdateModel.getCityCode());
		paramMap.put("CityName",perInfoUpdateModel.getCityName());
		paramMap.put("CountyCode",perInfoUpdateModel.getCountyCode());
		paramMap.put("CountyName",perInfoUpdateModel.getCountyName());
		final Type type=new TypeToken<String>(){}.getType();
		return invoke(new ApiRun<String>() {
			@Override
			public ApiResponse<String> run() throws Exception {
				final String mes=httpEngine.post("/api/PersonInfo",paramMap, type);
				return new ApiResponse<String>(mes);
			}
		});
	}


	@Override
	public ApiResponse<Boolean> isPopup() {
		final Type type=new TypeToken<Boolean>(){}.getType();
		return invoke(new ApiRun<Boolean>() {
			@Override
			public ApiResponse<Boolean> run() throws Exception {
				// The flag is a boxed Boolean stored exactly as decoded, so if httpEngine returns
				// null the caller sees null rather than false.
				final Boolean flag=httpEngine.get("/api/PersonInfo?isPopup", null, type);
				ApiResponse<Boolean> result=new ApiResponse<Boolean>("OK");
				result.setObj(flag);
				return result;
			}
		});
	}


	@Override
	public ApiResponse<List<SaCouponModel>> getCouponPop() {
		final Type type=new TypeToken<List<SaCouponModel>>(){}.getType();
		return invoke(new ApiRun<List<SaCouponModel>>() {
			@Override
			public ApiResponse<List<SaCouponModel>> run() throws Exception {
				final List<SaCouponModel> couponInfo=httpEngine.get("/api/PersonInfo?findMyNewDiscount", null, type);
				ApiResponse<List<SaCouponModel>> result=new ApiResponse<List<SaCouponModel>>("OK");
				result.setObj(couponInfo);
				return result;
			}
		});
	}
	

	@Override
	public ApiResponse<String> cancelAccount() {
		final Type type=new TypeToken<String>(){}.getType();
		return invoke(new ApiRun<String>() {
			@Override
			public ApiResponse<String> run() throws Exception {
				// Sends no parameters; like the update methods, it returns the decoded string as
				// the response's message.
				final String message=httpEngine.get("/api/PersonInfo?cancelAccount", null, type);
				return new ApiResponse<String>(message);
			}
		});
	}
	
	@Override
	public ApiResponse<Void> replaceMobilePhone(String oldAuthCode, String newMobilePhone,String newAuthCode) {
		final Map<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("oldAuthCode", oldAuthCode);
		paramMap.put("newMoiblePhone", newMobilePhone);
		paramMap.put("newAuthCode", newAuthCode);
		final Type type=new TypeToken<String>(){}.getType();
		return invoke(new ApiRun<Void>() {
			@Override
			public ApiResponse<Void> run() throws Exception {
				final String mes=httpEngine.get("/api/PersonInfo?replaceMobilePhone",paramMap, type);
				return new ApiResponse<Void>(mes);
			}
		});
	}
}
