/*
 * Lets the user attach a photo of a bank transfer as proof of payment for a pre-order product,
 * then submits it. The amount, account and bank-number lines come from the model passed as
 * arguments. Tapping the image opens a picture-selector popup, whose result comes back through
 * onActivityResult to startPhotoZoom, which shows a preview and stores imgPath. Confirm runs a
 * fixed chain: updateHeader uploads the file, its success callback turns the returned file data
 * into one SmFileInfoModel in files, and uploadDocument commits files with preOrderProductId.
 * Success posts a "finish" MessageEvent, and each failure branch re-enables the buttons.
 */
package com.hg.fruitstar.ws.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.ImageUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.core.view.PictureSelectorPopupWindow;
import com.galrilix.model.PreOrderBoundAccountModel;
import com.galrilix.model.SignWithFileModel;
import com.galrilix.model.SmFileInfoModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 交款凭证
 *
 */
public class BondVoucherFragment extends YBaseFragment {

	private static final String TAG = BondVoucherFragment.class.getSimpleName();

	private TextView moneyTv, marketTv;
	private LinearLayout bankNoLl;
	private ImageView bondImg;
	private Button cancleBtn, okBtn;
	/**
	 * The camera result is read from a fixed file, the DCIM public directory joined with
	 * "bond.png" by the platform separator, so every photo taken overwrites the one before it.
	 */
	private static final String IMAGE_FILE_NAME = "bond.png";
	/**
	 * Request codes matched against requestCode in onActivityResult: 2 for a new photo, 3 for a
	 * picked image.
	 */
	private static final int SELECT_PIC_BY_TACK_PHOTO = 2;
	private static final int SELECT_PIC_BY_PICK_PHOTO = 3;
	private static final String IMG_PATH = Environment.getExternalStoragePublicDirectory(
			Environment.DIRECTORY_DCIM).getPath()
			+ File.separator + IMAGE_FILE_NAME;
	private View rootView;
	private PreOrderBoundAccountModel payInfoModel;
	private int preOrderProductId;
	private PictureSelectorPopupWindow pop;
	/**
	 * Cleared before each successful image upload adds its entry, so commitTransferVoucher
	 * gets only the latest one.
	 */
	private List<SmFileInfoModel> files=new ArrayList<>();
	/**
	 * Stays null until startPhotoZoom runs; updateHeader refuses to upload while it is null.
	 */
	private String imgPath;

	public static BondVoucherFragment getInstance(int preOrderProductId, PreOrderBoundAccountModel model) {
		Bundle bundle = new Bundle();
		bundle.putInt("preOrderProductId", preOrderProductId);
		bundle.putSerializable("model", model);
		BondVoucherFragment fragment = new BondVoucherFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the arguments written by getInstance; a fragment created without them fails here
		// on the null bundle.
		preOrderProductId = getArguments().getInt("preOrderProductId");
		payInfoModel= (PreOrderBoundAccountModel) getArguments().getSerializable("model");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(context, R.layout.fragment_bond_voucher, null);
		initView();
		return rootView;
	}

	private void initView(){
		moneyTv = (TextView) rootView.findViewById(R.id.id_tv_money);
		marketTv = (TextView) rootView.findViewById(R.id.id_tv_market);
		bankNoLl = (LinearLayout) rootView.findViewById(R.id.id_ll_bankno);
		bondImg = (ImageView) rootView.findViewById(R.id.id_img_bond);
		cancleBtn = (Button) rootView.findViewById(R.id.id_btn_cancle);
		okBtn = (Button) rootView.findViewById(R.id.id_btn_ok);

		moneyTv.setText(payInfoModel.getBound() + "元");
		marketTv.setText(payInfoModel.getBankAccount());
		initBankNo();
		initListener();
	}

	/**
	 * Adds one TextView per bank-number entry, in list order, below any children already in the
	 * layout; an empty list adds nothing. COMPLEX_UNIT_PX is used because getDimension already
	 * returns pixels, so the size is not scaled a second time.
	 */
	private void initBankNo() {
		List<String> bankNo = payInfoModel.getBankNo();
		for (int i = 0; i < bankNo.size(); i++) {
			TextView textView = new TextView(context);
			textView.setText(bankNo.get(i));
			textView.setTextColor(context.getResources().getColor(R.color.text_black));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size16));
			bankNoLl.addView(textView);
		}
	}

	private void initListener() {
		bondImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A new popup is built on each tap and kept in pop, because onActivityResult later
				// calls pop.getPath to turn a picked Uri into a file path.
				pop=new PictureSelectorPopupWindow(context,"PIC_PICTURE_SINGLE");
				pop.showPopupWindow(rootView);
			}});
		cancleBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new MessageEvent("finish", ""));
			}
		});
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Buttons stay disabled until updateHeader, or an updateHeader or uploadDocument
				// callback, calls openOperation.
				closeOperation();
				updateHeader();
			}
		});
	}

	private void openOperation(){
		okBtn.setClickable(true);
		cancleBtn.setClickable(true);
	}

	private void closeOperation(){
		okBtn.setClickable(false);
		cancleBtn.setClickable(false);
	}

	/**
	 * 上传
	 */
	private void uploadDocument() {
		// Closes the progress dialog that updateHeader opened, before the commit request goes out,
		// so no dialog is shown while the commit is pending.
		dialogUtil.dismissProgressDialog();
		// files holds exactly the one entry that updateHeader just added.
		actionClient.getWsPreOrderAction().commitTransferVoucher(preOrderProductId, files, new ActionCallbackListener<String>() {
			
			@Override
			public void onSuccess(String t) {
				openOperation();
				T.showShort(context, "凭证提交成功");
				// The "finish" event is posted only after a successful commit; on failure the
				// screen stays open and the user can retry.
				EventBus.getDefault().post(new MessageEvent("finish", ""));
			}
			
			@Override
			public void onFailure(String errorEvent, String message) {
				openOperation();
				T.showShort(context, message);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or photo returns early without reaching super.onActivityResult, and any
		// earlier imgPath and preview stay in place.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
			case SELECT_PIC_BY_TACK_PHOTO:// 当选择拍照时调用
				try {
					startPhotoZoom(IMG_PATH);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;

			case SELECT_PIC_BY_PICK_PHOTO:// 当选择从本地获取图片时

				Uri originalUri = null;
				// 做非空判断，当我们觉得不满意想重新剪裁的时候便不会报异常
				try {
					// A null Intent, or a null pop if the popup was never opened, raises
					// NullPointerException here; it is caught, and then no preview is made and
					// imgPath is left unchanged.
					originalUri = data.getData();
					String path=pop.getPath(originalUri);
					startPhotoZoom(path);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;

			default:
		}
		// Only non-cancelled results reach the superclass handler.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void startPhotoZoom(String imgPath) {
		Bitmap bitmap = null;
		try {
			// If the resize throws IOException, bitmap stays null and the preview is cleared, yet
			// imgPath is still stored below, so confirm will still try to upload that file.
			bitmap = ImageUtil.revitionImageSize(imgPath);
		} catch (IOException e) {
			e.printStackTrace();
		}

		bondImg.setImageBitmap(bitmap);
		this.imgPath=imgPath;
	}

	/**
	 * 上传凭证图片
	 */
	private void updateHeader() {
		// Confirm with no chosen image re-enables the buttons at once and never shows the progress
		// dialog.
		if (imgPath == null) {
			T.showShort(context, "请先选择凭证图片");
			openOperation();
			return;
		}
		dialogUtil.showProgressDialog("请稍等...");
		File headImgFile = new File(imgPath);
		// The 800 by 800 values passed here are the same ones written as the image height and
		// width of the SmFileInfoModel below.
		actionClient.getAppAction().applyForUpload(headImgFile, true, 800, 800, new ActionCallbackListener<SignWithFileModel>() {

			@Override
			public void onSuccess(SignWithFileModel t) {
				if (t.getFileModel() != null) {
					SmFileInfoModel smFileInfoModel = new SmFileInfoModel();
					smFileInfoModel.setFileType(Integer.valueOf(t.getFileModel().getType()));
					smFileInfoModel.setFileKey(t.getFileModel().getFileKey());
					smFileInfoModel.setFileUrl(t.getFileModel().getFileUrl());
					String name = t.getFileModel().getName();
					// The extension keeps the dot, taken from the last dot onward, so "bond.png"
					// gives ".png", "a.b.jpg" gives ".jpg", and a name with no dot gives "".
					int dot = name.lastIndexOf(".");
					smFileInfoModel.setExtensionName(dot >= 0 ? name.substring(dot) : "");
					smFileInfoModel.setAliasFileName(t.getFileModel().getName());
					smFileInfoModel.setDescription(t.getFileModel().getFileExInfo());
					smFileInfoModel.setImageHeight(800);
					smFileInfoModel.setImageWidth(800);
					smFileInfoModel.setVVLength((int) t.getFileModel().getSize());
					smFileInfoModel.setMd5(t.getFileModel().getMd5());
					files.clear();
					files.add(smFileInfoModel);
					uploadDocument();
				} else {
					dialogUtil.dismissProgressDialog();
					T.showShort(context, "凭证上传失败");
					openOperation();
				}
			}

			@Override
			public void onFailure(String errorEvent, String message) {
				dialogUtil.dismissProgressDialog();
				openOperation();
				T.showShort(context, message);
			}
		});
	}
}
