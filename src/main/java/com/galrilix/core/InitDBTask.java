/*
 * Keeps two local tables, tb_address and tb_place, in step with server data, rewriting each only
 * when the server's version string differs from the one saved in preferences. Start runs the
 * address check first; whether it reloads or skips, it then calls the place check, which ends by
 * calling listener.onSuccess(true). A network failure at any step calls listener.onFailure and
 * stops the chain. Each version is saved only after its table has been rewritten, so a run that
 * stops early fetches again next time.
 */
package com.galrilix.core;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galrilix.core.util.DB;
import com.galrilix.core.util.L;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.T;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.SmOriginPlaceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化数据表
 * 
 */
public class InitDBTask {
	private DB db;
	private Context context;
	private ActionClient actionClient;
	private ActionCallbackListener<Boolean> listener;
	/**
	 * Holds the server version between the check and the write, so it can be saved in
	 * onPostExecute once the rows are stored.
	 */
	private String placeVersion;
	private String addressVersion;

	/**
	 * The listener is told once per chain, either onSuccess after the place step or onFailure at
	 * the first failing request.
	 */
	public InitDBTask(ActionClient actionClient,
			ActionCallbackListener<Boolean> listener) {
		this.actionClient = actionClient;
		context = actionClient.getContext();
		db = DB.getInstance(context);
		this.listener = listener;
	}

	public void Start() {
		checkAddressVersion();
	}

	/**
	 * 判断商品产地信息网络版本
	 */
	public void checkProductPlaceVersion() {
		actionClient.getAppAction().getPlaceVersion(
				new ActionCallbackListener<String>() {
					@Override
					public void onSuccess(final String data) {
						// A missing key always forces a reload. For example, stored "3" and server
						// "3" skips to success, while server "4" reloads.
						if (SPUtil.contains(context, "productPlaceVersion")
								&& SPUtil.get(context, "productPlaceVersion",
										"0").equals(data)) {// 版本相同不用刷新
							listener.onSuccess(true);
						} else {
							placeVersion = data;
							loadProductPlaceInfo();
						}
					}

					@Override
					public void onFailure(String event, String msg) {
						listener.onFailure(event, msg);
					}
				});
	}

	/**
	 * 将产地信息加入到数据表中
	 */
	private void loadProductPlaceInfo() {
		actionClient.getAppAction().findPlaceAll(
				new ActionCallbackListener<List<SmOriginPlaceModel>>() {

					@Override
					public void onSuccess(final List<SmOriginPlaceModel> data) {
						if (data != null) {
							new AsyncTask<Void, Void, Boolean>() {

								@Override
								protected Boolean doInBackground(Void... params) {
									// Clears old rows first, so the table holds only the latest
									// server list and no stale or duplicate codes.
									db.execSQL("delete from tb_place");// 清空原表
									List<String> sql = new ArrayList<String>();
									for (int i = 0; i < data.size(); i++) {
										// Values are joined into SQL literals, so each field goes
										// through escapeSql before insertion.
										sql.add("insert into tb_place(countryCode,code,name) values('"
												+ escapeSql(data.get(i).getCountryCode())
												+ "','"
												+ escapeSql(data.get(i).getCode())
												+ "','"
												+ escapeSql(data.get(i).getName()) + "')");
									}
									db.execTransactionSQL(sql);
									return true;
								}

								// Runs on the main thread, so the version save and callback happen
								// after the background insert.
								protected void onPostExecute(Boolean result) {
									super.onPostExecute(result);
									if (result) {
										SPUtil.put(context, "productPlaceVersion", placeVersion);
										listener.onSuccess(result);
									}
								}

							}.execute();
						} else {
							// A null list is treated as nothing to load and reported as success;
							// the version is not saved, so the next start asks again.
							listener.onSuccess(true);
						}
					}

					@Override
					public void onFailure(String event, String msg) {
						T.showShort(context, msg);
						listener.onFailure(event, msg);
					}
				});
	}

	/**
	 * 判断地址信息网络版本
	 */
	private void checkAddressVersion() {
		actionClient.getAppAction().getVersion(
				new ActionCallbackListener<String>() {
					@Override
					public void onSuccess(final String data) {
						L.i("info", "数据库版本-->" + data);
						if (SPUtil.contains(context, "addressVersion")
								&& SPUtil.get(context, "addressVersion", "0")
										.equals(data)) {// 版本相同不用刷新
							checkProductPlaceVersion();
						} else {
							addressVersion = data;
							loadAddressInfo();
						}
					}

					@Override
					public void onFailure(String event, String msg) {
						listener.onFailure(event, msg);
					}
				});
	}

	/**
	 * 调用接口获取地址信息，将获取的数据加入到数据库中
	 */
	private void loadAddressInfo() {
		actionClient.getAppAction().findAll(
				new ActionCallbackListener<List<CodeNameModel>>() {

					@Override
					public void onSuccess(List<CodeNameModel> data) {
						if (data != null) {
							initDB(data);
						} else {
							// A null list skips the address rewrite but still continues to the
							// place check, without saving the address version.
							checkProductPlaceVersion();
						}
					}

					@Override
					public void onFailure(String event, String msg) {
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
						listener.onFailure(event, msg);
					}
				});

	}

	/**
	 * 将本地数据缓存到手机本地数据库中
	 */
	private void initDB(final List<CodeNameModel> data) {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				db.execSQL("delete from tb_address");// 清空原表
				List<String> sql = new ArrayList<String>();
				for (int i = 0; i < data.size(); i++) {
					sql.add("insert into tb_address(code,name) values('"
							+ escapeSql(data.get(i).getCode()) + "','"
							+ escapeSql(data.get(i).getName()) + "')");
				}
				db.execTransactionSQL(sql);
				return true;
			}

			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					// Saves the version before moving on, so a later place failure does not cause
					// the addresses to be rewritten again.
					SPUtil.put(context, "addressVersion", addressVersion);
					checkProductPlaceVersion();
				}
			}

		}.execute();
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(Object value) {
		// Doubles each single quote so the value stays inside its literal. For example, O'Brien
		// becomes O''Brien. A null value becomes the text "null".
		return String.valueOf(value).replace("'", "''");
	}

}
