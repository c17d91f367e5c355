/*
 * Runs a subclass's run() on a background thread and keeps the ApiResponse. On the main thread it
 * then sends getObj() to onSuccess, or the event and message to onFailure, when the call did not
 * succeed.
 */
package com.galrilix.core;

import android.os.AsyncTask;

import com.galrilix.api.ApiResponse;

public abstract class NetworkTask<T> extends AsyncTask<Void, Void, Void> {
	private ActionCallbackListener<T> callbackListener;
	private ApiResponse<T> response;
	private boolean isCancel = false;

	public NetworkTask(ActionCallbackListener<T> callbackListener) {
		this.callbackListener = callbackListener;
	}

	/**
	 * 运行
	 */
	public abstract ApiResponse<T> run();

	/**
	 * 取消
	 */
	public void cancel() {
		// Setting the flag first stops onPostExecute from calling back even if run() has already
		// returned.
		isCancel = true;
		cancel(true);
	}

	@Override
	protected void onPostExecute(Void result) {
		// Nothing is called back when run() returned null or the task was cancelled.
		if (callbackListener != null && response != null && !isCancel) {
			if (response.isSuccess()) {
				callbackListener.onSuccess(response.getObj());
			} else {
				callbackListener.onFailure(response.getEvent(),
						response.getMsg());
			}
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		response = run();
		return null;
	}

}
