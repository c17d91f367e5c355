/*
 * Manages two SweetAlert dialogs for one context. The first is a reusable progress dialog for
 * loading. The second is an operation dialog that opens as a spinner and is later turned in place
 * into a success or error message. The result calls only act while the dialog from
 * showConfirmDialog is still on screen, so showConfirmDialog must come first.
 */
package com.galrilix.core.util;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 加载进度框与操作结果框
 */
public class DialogUtil {

	private Context context;

	/**
	 * 加载进度框
	 */
	private SweetAlertDialog progressDialog;

	/**
	 * 操作确认框：先显示处理中，再变为成功或失败
	 */
	private SweetAlertDialog confirmDialog;

	public DialogUtil(Context context) {
		this.context = context;
	}

	public void showProgressDialog() {
		showProgressDialog("加载中...");
	}

	/**
	 * 显示进度框；已显示时只更新文字
	 */
	public void showProgressDialog(String msg) {
		if (progressDialog == null) {
			// The dialog is created once and reused, so repeated calls change the text instead of
			// stacking dialogs.
			progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
			progressDialog.setCancelable(false);
		}
		progressDialog.setTitleText(msg);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 显示处理中的操作框
	 */
	public void showConfirmDialog() {
		// Each call builds a new dialog and replaces the reference, so later result calls affect
		// only the newest one.
		confirmDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
		confirmDialog.setTitleText("正在处理...");
		confirmDialog.setCancelable(false);
		confirmDialog.show();
	}

	/**
	 * 操作框变为“操作成功”，点确定关闭
	 */
	public void dismissConfirmDialogWithSuccess() {
		// Nothing happens if the dialog is already gone. The dialog is not dismissed here; it is
		// switched to the result type, and the null click listener leaves the library's default
		// button handling.
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.setTitleText("操作成功")
					.setConfirmText("确定")
					.setConfirmClickListener(null)
					.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
		}
	}

	/**
	 * 操作框变为“操作失败”，点确定关闭
	 */
	public void dismissConfirmDialogWithError() {
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.setTitleText("操作失败")
					.setConfirmText("确定")
					.setConfirmClickListener(null)
					.changeAlertType(SweetAlertDialog.ERROR_TYPE);
		}
	}

	/**
	 * 显示成功框，点确定时关闭并回调；操作框正在显示时直接把它变为成功框
	 */
	public void showSuccessConfirmDialog(String msg, final ConfirmButtonListener listener) {
		SweetAlertDialog dialog;
		// Reusing an operation dialog that is showing turns its spinner into the result instead of
		// opening a second dialog on top.
		if (confirmDialog != null && confirmDialog.isShowing()) {
			dialog = confirmDialog;
		} else {
			dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
			dialog.setCancelable(false);
		}
		dialog.setTitleText(msg)
				.setConfirmText("确定")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						// The dialog is dismissed before the callback runs; a null listener just
						// closes it.
						sweetAlertDialog.dismiss();
						if (listener != null) {
							listener.onClick(sweetAlertDialog);
						}
					}
				});
		if (dialog.isShowing()) {
			dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
		} else {
			dialog.show();
		}
	}

	/**
	 * 成功框确定按钮的回调
	 */
	public interface ConfirmButtonListener {
		void onClick(SweetAlertDialog dialog);
	}
}
