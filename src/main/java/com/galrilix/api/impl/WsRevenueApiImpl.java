/*
 * Sends supplier balance, withdrawal and bank-account requests to the server. Each request runs
 * inside an ApiRun passed to the inherited invoke, which calls the inherited httpEngine. Calls
 * without arguments pass null instead of a parameter map; the others build a final String map that
 * the ApiRun reads later. A Gson TypeToken names the decoded reply type. Model, list, Integer and
 * export replies are attached with setObj to an ApiResponse built with "OK", while the other
 * String replies go straight to the ApiResponse constructor.
 */
package com.galrilix.api.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.ApiRun;
import com.galrilix.api.BaseApi;
import com.galrilix.api.api.WsRevenueApi;
import com.galrilix.model.BalanceDetailModel;
import com.galrilix.model.BalanceIndexModel;
import com.galrilix.model.BalancePageModel;
import com.galrilix.model.BankAccountListModel;
import com.galrilix.model.CardTypeEnum;
import com.galrilix.model.WithDrawPostModel;
import com.galrilix.model.WithDrawPreModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商收益接口实现
 */
public class WsRevenueApiImpl extends BaseApi implements WsRevenueApi {

	/**
	 * Passes the server url and Android context straight to BaseApi; no fields are added here.
	 */
	public WsRevenueApiImpl(String url, Context context) {
		super(url, context);
	}

	@Override
	public ApiResponse<BalanceIndexModel> findIndexSta() {

		// No parameters are needed, so get receives null in place of a map.
		final Type type = new TypeToken<BalanceIndexModel>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<BalanceIndexModel> run() throws Exception {
				BalanceIndexModel result = httpEngine.get(
						"/api/Balance?findIndexSta", null, type);
				ApiResponse<BalanceIndexModel> response = new ApiResponse<BalanceIndexModel>(
						"OK");
				response.setObj(result);
				return response;
			}
		});
	}

	@Override
	public ApiResponse<BalanceDetailModel> findDetailSta() {

		final Type type = new TypeToken<BalanceDetailModel>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<BalanceDetailModel> run() throws Exception {
				BalanceDetailModel result = httpEngine.get(
						"/api/Balance?findDetailSta", null, type);
				ApiResponse<BalanceDetailModel> response = new ApiResponse<BalanceDetailModel>(
						"OK");
				response.setObj(result);
				return response;
			}
		});
	}

	@Override
	public ApiResponse<BalancePageModel> findBalanceList(int pageIndex, int pageSize, int flowType) {

		final Map<String, String> params = new HashMap<String, String>();
		// All three ints are sent as decimal text, so page 2 with 20 rows becomes pageIndex=2 and
		// pageSize=20; no range checks are made here.
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		params.put("flowType", String.valueOf(flowType));
		final Type type = new TypeToken<BalancePageModel>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<BalancePageModel> run() throws Exception {
				BalancePageModel result = httpEngine.get(
						"/api/Balance?findBalanceList", params, type);
				ApiResponse<BalancePageModel> response = new ApiResponse<BalancePageModel>(
						"OK");
				response.setObj(result);
				return response;
			}
		});
	}
	
	/**
	 * This overload adds a time range and targets findBalanceList2, so the two overloads reach
	 * different server actions.
	 */
	@Override
	public ApiResponse<BalancePageModel> findBalanceList(int pageIndex, int pageSize, String startTime, String endTime, int flowType) {
		
		final Map<String, String> params = new HashMap<String, String>();
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		// startTime and endTime go as given strings, with no parsing or ordering check.
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		params.put("flowType", String.valueOf(flowType));
		final Type type = new TypeToken<BalancePageModel>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<BalancePageModel> run() throws Exception {
				BalancePageModel result = httpEngine.get(
						"/api/Balance?findBalanceList2", params, type);
				ApiResponse<BalancePageModel> response = new ApiResponse<BalancePageModel>(
				"OK");
				response.setObj(result);
				return response;
			}
		});
	}

	@Override
	public ApiResponse<String> applyWithDraw(WithDrawPostModel viewModel) {

		final Map<String, String> params = new HashMap<String, String>();
		// Only the account id and the amount are sent, each turned to text by String.valueOf.
		params.put("BankAccountId", String.valueOf(viewModel.getBankAccountId()));
		params.put("Money", String.valueOf(viewModel.getMoney()));
		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<String> run() throws Exception {
				// The withdrawal is posted to /api/BalanceWithDraw with no action suffix, and
				// addAccount sends a get to that same bare path.
				String result = httpEngine.post("/api/BalanceWithDraw", params, type);
				return new ApiResponse<String>(result);
			}
		});
	}

	@Override
	public ApiResponse<Integer> addAccount(boolean isPrivate, String bank, CardTypeEnum cardType, 
			String cardNo, String name, String provinceCode, String cityCode, 
			String countyCode, String bankBranch, String vCode) 
	{

		final Map<String, String> params = new HashMap<String, String>();
		params.put("bank", bank);
		// cardType is sent as its getValue number, and the vCode argument travels under the key
		// verifyCode.
		params.put("cardType", String.valueOf(cardType.getValue()));
		params.put("cardNo", cardNo);
		params.put("name", name);
		params.put("provinceCode", provinceCode);
		params.put("cityCode", cityCode);
		params.put("countyCode", countyCode);
		params.put("bankBranch", bankBranch);
		params.put("verifyCode", vCode);
		final Type type = new TypeToken<Integer>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<Integer> run() throws Exception {
				// The reply decodes into an Integer, which is attached with setObj to a response
				// built with "OK".
				Integer result = httpEngine.get("/api/BalanceWithDraw", params, type);
				ApiResponse<Integer> response = new ApiResponse<Integer>("OK");
				response.setObj(result);
				return response;
			}
		});
	}

	@Override
	public ApiResponse<List<BankAccountListModel>> findAllMyAccount() {

		final Type type = new TypeToken<List<BankAccountListModel>>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<List<BankAccountListModel>> run() throws Exception {
				// The TypeToken above decodes a JSON array into a List of BankAccountListModel,
				// and no parameters are sent.
				List<BankAccountListModel> result = httpEngine.get(
						"/api/BalanceWithDraw?findAllMyAccount", null, type);
				ApiResponse<List<BankAccountListModel>> response
						= new ApiResponse<List<BankAccountListModel>>("OK");
				response.setObj(result);
				return response;
			}
		});
	}

	@Override
	public ApiResponse<String> delAccount(int bankAccountId) {

		final Map<String, String> params = new HashMap<String, String>();
		// The bankAccountId argument is sent under the key id.
		params.put("id", String.valueOf(bankAccountId));
		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<String> run() throws Exception {
				String result = httpEngine.get("/api/BalanceWithDraw?delAccount", params, type);
				return new ApiResponse<String>(result);
			}
		});
	}

	@Override
	public ApiResponse<WithDrawPreModel> findWithDrawPre() {

		final Type type = new TypeToken<WithDrawPreModel>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<WithDrawPreModel> run() throws Exception {
				// The action name is sent exactly as written, with its capital F.
				WithDrawPreModel result = httpEngine.get(
						"/api/BalanceWithDraw?FindWithDrawPre", null, type);
				ApiResponse<WithDrawPreModel> response = new ApiResponse<WithDrawPreModel>(
						"OK");
				response.setObj(result);
				return response;
			}
		});
	}

	@Override
	public ApiResponse<Void> sendVerifyCode() {

		// The reply is decoded as a String, but the response is typed Void, so the string only
		// goes to the ApiResponse constructor and no object is attached.
		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<Void> run() throws Exception {
				String result = httpEngine.get("/api/BalanceWithDraw?sendVerifyCode", null, type);
				return new ApiResponse<Void>(result);
			}
		});
	}

	@Override
	public ApiResponse<String> export(String startTime, String endTime, int flowType) {

		final Map<String, String> params = new HashMap<String, String>();
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		params.put("flowType", String.valueOf(flowType));
		final Type type = new TypeToken<String>() {
		}.getType();
		return invoke(new ApiRun() {
			@Override
			public ApiResponse<String> run() throws Exception {
				// Unlike the other String calls, export passes "OK" to the constructor and stores
				// the server string through setObj, so callers read it from the object.
				String result = httpEngine.get("/api/Balance?export", params, type);
				ApiResponse<String> response = new ApiResponse<String>("OK");
				response.setObj(result);
				return response;
			}
		});
	}

}
