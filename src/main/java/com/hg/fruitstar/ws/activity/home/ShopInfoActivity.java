/*
 * Shows and edits the current user's shop details. onCreate builds the views and then asks the
 * shop action for the shop detail, whose callback fills each row. A tap on a row does one of three
 * things: it opens an editor screen with the current value in a Bundle, it opens a market picker,
 * or it opens a picture popup for the header image. Editor screens such as ShopMainActivity report
 * back through EventBus MessageEvents, which helloEventBus maps onto the matching TextView, so the
 * activity must stay registered from onCreate to onDestroy. The submit button's label and
 * clickability follow the ShopSettleStatusEnum returned by both the detail load and the audit
 * submission.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.galleryfinal.GalleryFinalUtil;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.view.PictureSelectorPopupWindow;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.ShopSettleStatusEnum;
import com.galrilix.model.SignWithFileModel;
import com.galrilix.model.SpShopMyDetailModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.view.MarketChoicePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺信息
 *
 */
public class ShopInfoActivity extends YBaseActivity implements
        View.OnClickListener {

    private static final String TAG = ShopInfoActivity.class.getSimpleName();

    private RelativeLayout headerRl, shopNameRl, shopMainRl, shopSummaryRl, shopWhereRl,
            personNameRl, personPhoneRl, personQQRl, personWeixinRl;
    private ImageView headerImg;
    private TextView sNameTv, sMainTv, sSummaryTv, sWhereTv, sNumbTv, pNameTv, pPhoneTv, pQQTv,
            pWeixinTv;
    private Button okBtn;

    /**
     * Header image picker, created once in initView. onActivityResult also hands it every result.
     */
    private PictureSelectorPopupWindow pop;

    /**
     * Full shop description, as returned by getDescriptionHtml or sent by a "summary" event. The
     * row itself shows only a marker text, so this field is what gets passed to
     * ShopSummaryActivity. It starts empty, so the editor receives "" if opened before the detail
     * load finishes.
     */
    private String summaryStr = "";

    /**
     * Inflated layout kept as the anchor view for both the picture popup and the market popup.
     */
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand instead of by layout id so that the root view can be kept in rootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_shop_info,null);
        setContentView(rootView);

        // initView must run first, because the detail callback in initData writes into the views
        // it looks up, and the popup must exist before any click.
        initView();
        initData();

        // Unregistered in onDestroy. While registered, helloEventBus receives the edits posted by
        // the editor screens.
        EventBus.getDefault().register(this);

        GalleryFinalUtil.initGalleryFinal(this);
    }

    private void initView() {
        initTitleBar("店铺信息");

        headerRl = (RelativeLayout) findViewById(R.id.id_rl_header);
        shopNameRl = (RelativeLayout) findViewById(R.id.id_rl_shop_name);
        shopMainRl = (RelativeLayout) findViewById(R.id.id_rl_shop_main);
        shopSummaryRl = (RelativeLayout) findViewById(R.id.id_rl_shop_summary);
        shopWhereRl = (RelativeLayout) findViewById(R.id.id_rl_shop_where);
        personNameRl = (RelativeLayout) findViewById(R.id.id_rl_person_name);
        personPhoneRl = (RelativeLayout) findViewById(R.id.id_rl_person_phone);
        personQQRl = (RelativeLayout) findViewById(R.id.id_rl_person_qq);
        personWeixinRl = (RelativeLayout) findViewById(R.id.id_rl_person_weixin);

        headerImg = (ImageView) findViewById(R.id.id_img_header);

        sNameTv = (TextView) findViewById(R.id.id_tv_shop_name);
        sMainTv = (TextView) findViewById(R.id.id_tv_shop_main);
        sSummaryTv = (TextView) findViewById(R.id.id_tv_shop_summary);
        sWhereTv = (TextView) findViewById(R.id.id_tv_shop_where);
        sNumbTv = (TextView) findViewById(R.id.id_tv_shop_numb);

        pNameTv = (TextView) findViewById(R.id.id_tv_person_name);
        pPhoneTv = (TextView) findViewById(R.id.id_tv_person_phone);
        pQQTv = (TextView) findViewById(R.id.id_tv_person_qq);
        pWeixinTv = (TextView) findViewById(R.id.id_tv_person_weixin);

        okBtn = (Button) findViewById(R.id.id_btn_ok);

        headerRl.setOnClickListener(this);
        shopNameRl.setOnClickListener(this);
        shopMainRl.setOnClickListener(this);
        shopSummaryRl.setOnClickListener(this);
        shopWhereRl.setOnClickListener(this);
        personNameRl.setOnClickListener(this);
        personPhoneRl.setOnClickListener(this);
        personQQRl.setOnClickListener(this);
        personWeixinRl.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        pop = new PictureSelectorPopupWindow(this, "PIC_PICTURE_HEADER");
        pop.setListener(new PictureSelectorPopupWindow.OnListener() {
            @Override
            public void openCamera() {

            }

            // Receives the chosen photos, and only the first path is used. The progress dialog
            // opened here is closed by updateHeader on failure, or by updateImg once the upload
            // returns a file key.
            @Override
            public void OnResultCallback(int reqeustCode,
                                         List<PhotoInfo> resultList) {
                String photoPath = resultList.get(0).getPhotoPath();
                dialogUtil.showProgressDialog("修改头像...");
                updateHeader(photoPath);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each editor row passes the text it currently shows under its own key, except the
        // description row, which passes summaryStr. The shop-name row only shows a toast, so the
        // name cannot be changed from here.
        switch (v.getId()) {
            case R.id.id_btn_ok:
                submitAudit();
                break;
            case R.id.id_rl_header:
                pop.showPopupWindow(rootView);
                break;
            case R.id.id_rl_shop_name:
                T.showShort(context, "不能修改店铺名");
                break;
            case R.id.id_rl_shop_main:
                Bundle mainn = new Bundle();
                mainn.putString("main", sMainTv.getText().toString());
                launchIntentActivity(this, ShopMainActivity.class, mainn);
                break;
            case R.id.id_rl_shop_summary:
                Bundle summary = new Bundle();
                summary.putString("summary", summaryStr);
                launchIntentActivity(this, ShopSummaryActivity.class, summary);
                break;
            case R.id.id_rl_shop_where:
                getMarket();
                break;
            case R.id.id_rl_person_name:
                Bundle pname = new Bundle();
                pname.putString("pname", pNameTv.getText().toString());
                launchIntentActivity(this, PersonNameActivity.class, pname);
                break;
            case R.id.id_rl_person_phone:
                Bundle phone = new Bundle();
                phone.putString("phone", pPhoneTv.getText().toString());
                launchIntentActivity(this, PersonPhoneActivity.class, phone);
                break;
            case R.id.id_rl_person_qq:
                Bundle qq = new Bundle();
                qq.putString("qq", pQQTv.getText().toString());
                launchIntentActivity(this, PersonQQActivity.class, qq);
                break;
            case R.id.id_rl_person_weixin:
                Bundle wx = new Bundle();
                wx.putString("wx", pWeixinTv.getText().toString());
                launchIntentActivity(this, PersonWXActivity.class, wx);
                break;
        }
    }

    private void submitAudit() {
        // The returned status redraws the button through showBtn, and a null status leaves the
        // button unchanged. A failure only shows the server message.
        actionClient.getWsShopAction().commitAuth(new ActionCallbackListener<ShopSettleStatusEnum>() {
            @Override
            public void onSuccess(ShopSettleStatusEnum settleStatus) {
                if (settleStatus != null) {
                    showBtn(settleStatus);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                T.showShort(context, message);
            }
        });
    }

    //数据集合
    private ArrayList<String> datas;
    /**
     * Loads all markets and shows their names in a popup. datas is rebuilt on each call in the
     * same order as data, so the selected position indexes both lists: picking position 2 shows
     * the name of data.get(2) and sends the code of data.get(2). A null list shows no popup.
     */
    private void getMarket() {
        datas = new ArrayList<>();

        actionClient.getWsShopAction().findAllMarket(new ActionCallbackListener<List<CodeNameModel>>() {
            @Override
            public void onSuccess(final List<CodeNameModel> data) {
                if (data != null){
                    for (int i=0;i<data.size();i++){
                        datas.add(data.get(i).getName());
                    }
                    new MarketChoicePopupWindow(context,rootView,datas).setOnSelectorPosition(new MarketChoicePopupWindow.OnSelectorPoint() {
                        @Override
                        public void setOnSelectorPosition(int position) {
                            // The row text is changed before updateWhiceMarket gets a reply from
                            // the server.
                            sWhereTv.setText(data.get(position).getName());
                            updateWhiceMarket(data.get(position).getCode());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                T.showShort(context,message);
            }
        });
    }

    /**
     * Sends the chosen market code to the server. The outcome is reported only by a toast, since
     * the row text has already been set.
     */
    private void updateWhiceMarket(String code){
        actionClient.getWsShopAction().updateMarket(code, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                T.showShort(context,"修改成功");
            }

            @Override
            public void onFailure(String errorCode, String message) {
                T.showShort(context,message);
            }
        });
    }

    /**
     * Fetches the shop detail once per onCreate and copies each field into its row. A null model
     * leaves every row as laid out.
     */
    private void initData() {
        actionClient.getWsShopAction().getMyShopDetail(new ActionCallbackListener<SpShopMyDetailModel>() {
            @Override
            public void onSuccess(SpShopMyDetailModel spShopMyDetailModel) {
                if (spShopMyDetailModel == null) {
                    return;
                }

                // 店铺名
                sNameTv.setText(spShopMyDetailModel.getName());

                LoadImgUtil.loadRoundImg(spShopMyDetailModel.getImgUrl(), headerImg, 8, R.drawable.my_header);

                // 主营商品
                sMainTv.setText(spShopMyDetailModel.getMainMarket());

                // 店铺简介
                summaryStr = spShopMyDetailModel.getDescriptionHtml();
                // When a description exists, the row shows only a marker text, never the HTML
                // itself.
                if (!TextUtils.isEmpty(summaryStr)) {
                    sSummaryTv.setText("已添加");
                } else {
                    sSummaryTv.setText("");
                }

                // 市场
                sWhereTv.setText(spShopMyDetailModel.getMarketName());

                // 档口
                sNumbTv.setText(spShopMyDetailModel.getStall());

                // 联系人
                String personName = spShopMyDetailModel.getLinkMan();
                pNameTv.setText(personName);
                // The contact name is saved to SPUtil under "PERSON_NAME" only when it is
                // non-empty, so an empty value never overwrites a stored one.
                if (!TextUtils.isEmpty(personName)) {
                    SPUtil.put(ShopInfoActivity.this, "PERSON_NAME", personName);
                }

                // 手机号
                String phoneNumb = spShopMyDetailModel.getLinkMobilePh();
                // The row shows the result of StringUtil.hideMobilePh, while the unchanged number
                // is saved under "LINK_MOBILE_PHONE". A null number leaves both the row and the
                // stored value untouched.
                if (phoneNumb != null) {
                    pPhoneTv.setText(StringUtil.hideMobilePh(phoneNumb));
                    SPUtil.put(context, "LINK_MOBILE_PHONE", phoneNumb);
                }

                // QQ
                pQQTv.setText(spShopMyDetailModel.getLinkQQ());

                // 微信
                pWeixinTv.setText(spShopMyDetailModel.getLinkWx());

                // 提交审核按钮
                ShopSettleStatusEnum settleStatus = spShopMyDetailModel.getSettleStatus();
                if (settleStatus != null) {
                    showBtn(settleStatus);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                T.showShort(context, message);
            }
        });
    }

    /**
     * Maps the settle status onto the submit button. Approved and pending both disable it, and
     * awaiting submission enables it. Any other constant leaves the text and clickability as they
     * were. setClickable(false) holds because setOnClickListener in initView, which also makes the
     * button clickable, has already run.
     */
    private void showBtn(ShopSettleStatusEnum settleStatus) {
        if (settleStatus.equals(ShopSettleStatusEnum.已审核)) {
            okBtn.setText("店铺开通成功");
            okBtn.setClickable(false);
        } else if (settleStatus.equals(ShopSettleStatusEnum.待审核)) {
            okBtn.setText("审核中...");
            okBtn.setClickable(false);
        } else if (settleStatus.equals(ShopSettleStatusEnum.待提交)) {
            okBtn.setText("提交审核");
            okBtn.setClickable(true);
        }
    }

    /**
     * Runs on the main thread because it writes to views. Each event key selects one row.
     * "summary" also replaces summaryStr, and an empty message clears both the row and the field.
     * "finish" only closes the progress dialog, and unknown keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent event) {
        switch (event.event) {
            case "shopname":
                sNameTv.setText(event.msg);
                break;
            case "main":
                sMainTv.setText(event.msg);
                break;
            case "summary":
                if (TextUtils.isEmpty(event.msg)) {
                    sSummaryTv.setText("");
                    summaryStr = "";
                } else {
                    sSummaryTv.setText("已添加");
                    summaryStr = event.msg;
                }
                break;
            case "name":
                pNameTv.setText(event.msg);
                break;
            case "phone":
                pPhoneTv.setText(event.msg);
                break;
            case "qq":
                pQQTv.setText(event.msg);
                break;
            case "wx":
                pWeixinTv.setText(event.msg);
                break;
            case "finish":
                dialogUtil.dismissProgressDialog();
                break;
        }
    }

    /**
     * First step of the header change: uploads the file through applyForUpload, then hands the
     * returned file key and URL to updateImg. If the file model is missing or the upload fails,
     * the dialog is closed and a toast is shown.
     */
    private void updateHeader(final String photoPath) {
        File file = new File(photoPath);
        actionClient.getAppAction().applyForUpload(file, false, 512, 512, new ActionCallbackListener<SignWithFileModel>() {
            @Override
            public void onSuccess(SignWithFileModel signWithFileModel) {
                if (signWithFileModel != null && signWithFileModel.getFileModel() != null) {
                    updateImg(signWithFileModel.getFileModel().getFileKey(), signWithFileModel.getFileModel().getFileUrl());
                } else {
                    dialogUtil.dismissProgressDialog();
                    T.showShort(context, "上传头像失败，请稍后重试");
                }

            }

            @Override
            public void onFailure(String errorCode, String message) {
                dialogUtil.dismissProgressDialog();
                T.showShort(context, message);
            }
        });
    }


    /**
     * Second step of the header change: closes the progress dialog, then stores the file key as
     * the shop image. On success the header is reloaded from imageUrl and a "modifyimg" event
     * carries the URL to other subscribers. On failure the old image stays.
     */
    private void updateImg(String header, final String imageUrl) {
        dialogUtil.dismissProgressDialog();
        actionClient.getWsShopAction().updateImg(header, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                LoadImgUtil.loadRoundImg(imageUrl, headerImg,8,R.drawable.my_header);
                T.showShort(context, "头像修改成功");
                EventBus.getDefault().post(new MessageEvent("modifyimg", imageUrl));
            }

            @Override
            public void onFailure(String errorCode, String message) {
                T.showShort(context, "头像修改失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the popup, whatever its request code.
        pop.onActivityResult(requestCode, resultCode, data);
    }

}
