/*
 * Collects the fields of a special-offer product listing, uploads its photos and sends the listing
 * to the server, either as a draft or as a listing put on sale. Type, subtype and feature are
 * chosen in other screens, and their results come back as EventBus messages handled in
 * helloEventBus. Place, packaging and special-offer type come from popup selectors. Both buttons
 * run isComplete, then uploadImg, then submitInfo, in that order. isCommit records which button
 * was pressed, closeOperation locks the screen while requests run, and openOperation unlocks it
 * after any failure.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.galleryfinal.GalleryFinalUtil;
import com.galrilix.core.util.KeyBoardUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.view.PictureSelectorPopupWindow;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.OrderReceiptTypeEnum;
import com.galrilix.model.PackageTypeEnum;
import com.galrilix.model.PmProductTypeListModel;
import com.galrilix.model.ProductSaleTypeEnum;
import com.galrilix.model.ShopProductEditModel;
import com.galrilix.model.SignWithFileModel;
import com.galrilix.model.SmFileInfoModel;
import com.galrilix.model.SpMyShopProductDetailModel;
import com.galrilix.model.StaSingleProductModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.activity.order.PhotoViewerActivity;
import com.hg.fruitstar.ws.adapter.home.PicGridAdapter;
import com.hg.fruitstar.ws.view.ProductPackagingPopupWindow;
import com.hg.fruitstar.ws.view.ProductPlaceSelectorPopupWindow;
import com.hg.fruitstar.ws.view.SingleWheelSelectorPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 特价信息发布
 */
public class SpecialOfferSubmitActivity extends YBaseActivity implements View.OnClickListener {
    private static final String TAG = SpecialOfferSubmitActivity.class.getSimpleName();

    private RelativeLayout bigTypeRl;
    private TextView bigTypeTv;
    private RelativeLayout smallTypeRl;
    private TextView smallTypeTv;
    private RelativeLayout specialRl;
    private TextView specialTv;
    private EditText titleEdt;
    private RelativeLayout placeRl;
    private TextView placeTv;
    private RelativeLayout baozhuangRl;
    private TextView baozhuangTv;
    private LinearLayout guigeLl;
    private View guigeLine;
    private EditText guigeEdt;
    private TextView guigeUnitTv;
    private RelativeLayout specialTypeRl;
    private TextView specialTypeTv;
    private EditText priceEdt;
    private TextView priceUnitTv;
    private EditText numbEdt;
    private TextView unmbUnitTv;
    private EditText summaryEdt;
    private View line;
    private RelativeLayout yunfeiRl;
    private EditText yunfeiEdt;
    private Button saveBtn;
    private Button submitBtn;
    private TextView cankao1Tv;
    private TextView cankao2Tv;
    private LinearLayout zitiLl;
    private LinearLayout sanfangLl;
    private ImageView icon1;
    private ImageView icon2;
    private TextView zitiTv;
    private TextView sanfangTv;
    private LinearLayout editLl;
    private GridView noScrollgridview;
    private PictureSelectorPopupWindow pop;

    /**
     * Codes and names stay null until a selection arrives; isComplete checks only the codes, while
     * submitInfo sends both codes and names.
     */
    private String bigTypeCode;
    private String bigTypeName;
    private String smallTypeCode;
    private String smallTypeName;
    private String specialCode;
    private String specialName;
    private String placeCode;
    private String placeName;
    /**
     * Set by the button just pressed; true sends the listing on sale and posts "submit", false
     * saves it and posts "save".
     */
    private boolean isCommit;
    /**
     * Filled from the place popup's third argument: a value of 1 stores false, any other value
     * stores true, and submitInfo passes it to setInner.
     */
    private boolean isInner;

    private PicGridAdapter adapter;
    private View rootView;
    /**
     * Cache of special-offer types; it is fetched from the server on the first tap and reused on
     * later taps while it is non-empty.
     */
    private List<CodeNameModel> datas = new ArrayList<>();
    /**
     * Starts empty, so isComplete rejects the form until a type is picked in the wheel selector.
     */
    private String specialTypeName = "";
    /**
     * These defaults match the starting UI state: show(0) marks self pickup, and the spec row is
     * visible for boxed goods.
     */
    private PackageTypeEnum packageType = PackageTypeEnum.箱装;
    private OrderReceiptTypeEnum receiptType = OrderReceiptTypeEnum.自提;
    /**
     * Local file paths of chosen photos, shared by the grid adapter, the photo viewer intent and
     * uploadImg.
     */
    private List<String> pictureList = new ArrayList<>();
    /**
     * Cap on photos per listing; both the picker's remaining count and the add loop are bounded by
     * it.
     */
    private final static int maxSize = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(context, R.layout.activity_special_offer_submit, null);
        setContentView(rootView);
        initView();

        // Registration is needed for helloEventBus to receive the selection results from the
        // choice screens; onDestroy undoes it.
        EventBus.getDefault().register(this);

        //初始化单选/多选 图片选择器管理类
        GalleryFinalUtil.initGalleryFinal(this);
    }

    private void initView() {
        initTitleBar("特价信息发布");
        bigTypeRl = (RelativeLayout) findViewById(R.id.id_rl_bigtype);
        bigTypeTv = (TextView) findViewById(R.id.id_tv_bigtype);
        smallTypeRl = (RelativeLayout) findViewById(R.id.id_rl_smalltype);
        smallTypeTv = (TextView) findViewById(R.id.id_tv_smalltype);
        specialRl = (RelativeLayout) findViewById(R.id.id_rl_special);
        specialTv = (TextView) findViewById(R.id.id_tv_special);
        titleEdt = (EditText) findViewById(R.id.id_edt_title);
        placeRl = (RelativeLayout) findViewById(R.id.id_rl_place);
        placeTv = (TextView) findViewById(R.id.id_tv_place);
        baozhuangRl = (RelativeLayout) findViewById(R.id.id_rl_baozhuang);
        baozhuangTv = (TextView) findViewById(R.id.id_tv_baozhuang);
        guigeLl = (LinearLayout) findViewById(R.id.id_ll_guige);
        guigeLine = (View) findViewById(R.id.id_line_guige);
        guigeEdt = (EditText) findViewById(R.id.id_edt_guige);
        guigeUnitTv = (TextView) findViewById(R.id.id_tv_guige_unit);
        specialTypeRl = (RelativeLayout) findViewById(R.id.id_rl_special_type);
        specialTypeTv = (TextView) findViewById(R.id.id_tv_special_type);
        priceEdt = (EditText) findViewById(R.id.id_edt_price);
        priceUnitTv = (TextView) findViewById(R.id.id_tv_price_unit);
        numbEdt = (EditText) findViewById(R.id.id_edt_numb);
        unmbUnitTv = (TextView) findViewById(R.id.id_tv_numb_unit);
        summaryEdt = (EditText) findViewById(R.id.id_edt_summary);
        line = (View) findViewById(R.id.id_line);
        yunfeiRl = (RelativeLayout) findViewById(R.id.id_rl_yunfei);
        yunfeiEdt = (EditText) findViewById(R.id.id_edt_yunfei);
        saveBtn = (Button) findViewById(R.id.id_btn_save);
        submitBtn = (Button) findViewById(R.id.id_btn_submit);
        cankao1Tv = (TextView) findViewById(R.id.id_tv_cankao_one);
        cankao2Tv = (TextView) findViewById(R.id.id_tv_cankao_two);
        zitiLl = (LinearLayout) findViewById(R.id.id_ll_ziti);
        sanfangLl = (LinearLayout) findViewById(R.id.id_ll_sanfang);
        icon1 = (ImageView) findViewById(R.id.id_img_icon1);
        icon2 = (ImageView) findViewById(R.id.id_img_icon2);
        zitiTv = (TextView) findViewById(R.id.id_tv_ziti);
        sanfangTv = (TextView) findViewById(R.id.id_tv_sanfang);
        // Paints the self-pickup state so that the UI agrees with the default receiptType before
        // the user touches anything.
        show(0);
        editLl = (LinearLayout) findViewById(R.id.id_ll_edit);

        bigTypeRl.setOnClickListener(this);
        smallTypeRl.setOnClickListener(this);
        specialRl.setOnClickListener(this);
        placeRl.setOnClickListener(this);
        baozhuangRl.setOnClickListener(this);
        specialTypeRl.setOnClickListener(this);
        zitiLl.setOnClickListener(this);
        sanfangLl.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        initGridView();
    }

    private void initGridView() {
        noScrollgridview = (GridView) findViewById(R.id.id_noScrollgridview);
        adapter = new PicGridAdapter(context);
        // The adapter is given the same list object, so later adds to pictureList only need
        // notifyDataSetChanged to show.
        adapter.setItems(pictureList);
        noScrollgridview.setAdapter(adapter);

        pop = new PictureSelectorPopupWindow(this, "PIC_PICTURE_MORE");
        pop.setListener(new PictureSelectorPopupWindow.OnListener() {
            @Override
            public void openCamera() {
            }

            @Override
            public void OnResultCallback(int resultCode, List<PhotoInfo> resultList) {
                // Adds photos until the list holds maxSize. For example, with 5 already chosen and
                // 3 returned, only the first is kept.
                for (PhotoInfo info : resultList) {
                    if (pictureList.size() < maxSize) {
                        pictureList.add(info.getPhotoPath());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyBoardUtil.hideSoftKeybord(SpecialOfferSubmitActivity.this);//隐藏软键盘
                // Cells 0 to size-1 are photos, and the cell at index size is the add button. With
                // 2 photos, tapping index 2 opens the picker limited to 6-2=4 more.
                if (position == pictureList.size()) {//加号

                    pop.setMaxSize(maxSize - pictureList.size());
                    pop.showPopupWindow(view);
                } else {//图片查看器
                    Intent intent = new Intent(SpecialOfferSubmitActivity.this, PhotoViewerActivity.class);
                    intent.putExtra("position", position);
                    // The raw cast works because pictureList is created as an ArrayList.
                    intent.putStringArrayListExtra("imgUrls", (ArrayList) pictureList);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_rl_bigtype:
                startActivity(new Intent(this, ProductBigTypeChoiceActivity.class));
                break;
            case R.id.id_rl_smalltype:
                // Subtype choice depends on the chosen main type's code, so the screen is not
                // opened until one exists.
                if (!StringUtil.isEmpty(bigTypeCode)) {
                    Intent intent = new Intent(this, ProductSmallTypeChoiceActivity.class);
                    intent.putExtra("bigTypeCode", bigTypeCode);
                    startActivity(intent);
                } else {
                    T.showShort(context, "请先选择商品大类");
                }
                break;
            case R.id.id_rl_special:
                // Feature choice depends on the subtype code in the same way.
                if (!StringUtil.isEmpty(smallTypeCode)) {
                    Intent intent = new Intent(this, ProductSpecialChoiceActivity.class);
                    intent.putExtra("smallTypeCode", smallTypeCode);
                    startActivity(intent);
                } else {
                    T.showShort(context, "请先选择商品类别");
                }
                break;
            case R.id.id_rl_place:
                //隐藏软键盘
                KeyBoardUtil.hideSoftKeybord(this);
                new ProductPlaceSelectorPopupWindow(context, rootView)
                        .setAddress(new ProductPlaceSelectorPopupWindow.GetAddress() {
                            @Override
                            public void Address(String code, String name, int isInner) {
                                placeCode = code;
                                placeName = name;
                                placeTv.setText(placeName);
                                // A callback value of 1 maps to isInner false, and every other
                                // value maps to true.
                                if (isInner == 1) {
                                    SpecialOfferSubmitActivity.this.isInner = false;
                                } else {
                                    SpecialOfferSubmitActivity.this.isInner = true;
                                }
                            }
                        });
                break;
            case R.id.id_rl_baozhuang:
                getPackType();
                break;
            case R.id.id_rl_special_type:
                //隐藏软键盘
                KeyBoardUtil.hideSoftKeybord(this);
                getSpecialTypeData();
                break;
            case R.id.id_ll_ziti:
                receiptType = OrderReceiptTypeEnum.自提;
                show(0);
                break;
            case R.id.id_ll_sanfang:
                receiptType = OrderReceiptTypeEnum.送货上门;
                show(1);
                break;
            // Save and submit share the same path; they differ only in isCommit, which reaches
            // setOnSale and the event posted after success.
            case R.id.id_btn_save:
                isCommit = false;
                if (isComplete()) {
                    uploadImg();
                }
                break;

            case R.id.id_btn_submit:
                isCommit = true;
                if (isComplete()) {
                    uploadImg();
                }
                break;

        }
    }

    /**
     * 获取特价类型数据
     */
    private void getSpecialTypeData() {
        // An empty cache triggers a fetch, and a null reply leaves it empty and opens nothing. An
        // empty non-null reply still opens the wheel with no entries, and the next tap fetches
        // again.
        if (datas.isEmpty()) {
            actionClient.getAppAction().findSpecialProductReason(new ActionCallbackListener<List<CodeNameModel>>() {
                @Override
                public void onSuccess(List<CodeNameModel> models) {
                    if (models != null) {
                        datas.addAll(models);
                        getTypeCode();
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    T.showShort(context, message);
                }
            });
        } else {
            getTypeCode();
        }
    }

    /**
     * 选择特价类型
     */
    private void getTypeCode() {
        // Only the chosen name is kept; the code passed back is not stored, and the name is what
        // submitInfo sends as the special type.
        new SingleWheelSelectorPopWindow(context, rootView, datas).setOnSelectorPosition(new SingleWheelSelectorPopWindow.OnSelectorPoint() {
            @Override
            public void setOnSelectorPosition(String name, String code) {
                specialTypeName = name;
                specialTypeTv.setText(specialTypeName);
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImg() {
        // At least one photo is required; this check runs after isComplete has passed.
        if (pictureList.size() == 0) {
            T.showShort(SpecialOfferSubmitActivity.this.context, "图片未选择");
            return;
        }
        List<File> imgFiles = new ArrayList<>();
        for (int i = 0; i < pictureList.size(); i++) {
            imgFiles.add(new File(pictureList.get(i)));
        }
        // Locks both buttons and shows the progress dialog before the upload starts. Each failure
        // path below calls openOperation to undo this, and so does the failure branch of
        // submitInfo.
        closeOperation();
        // The 800, 800 arguments are also written as the recorded image height and width for each
        // returned file.
        actionClient.getAppAction().applyForUpload(imgFiles, false, 800, 800, new
                ActionCallbackListener<List<SignWithFileModel>>() {
                    @Override
                    public void onSuccess(List<SignWithFileModel> models) {
                        List<SmFileInfoModel> infos = new ArrayList<>();
                        // Each returned entry becomes one SmFileInfoModel. An entry with no file
                        // model aborts the whole submit and unlocks the screen, so a partial photo
                        // set is never sent.
                        for (int i = 0; i < models.size(); i++) {
                            if (models.get(i).getFileModel() != null) {
                                SmFileInfoModel infoModel = new SmFileInfoModel();
                                SignWithFileModel model = models.get(i);
                                infoModel.setFileType(Integer.valueOf(model.getFileModel().getType()));
                                infoModel.setFileKey(model.getFileModel().getFileKey());
                                infoModel.setFileUrl(model.getFileModel().getFileUrl());
                                String fileName = model.getFileModel().getName();
                                // Keeps the extension with its dot: "pear.jpg" gives ".jpg", and a
                                // name with no dot gives "".
                                int dot = fileName.lastIndexOf(".");
                                infoModel.setExtensionName(dot >= 0 ? fileName.substring(dot) : "");
                                infoModel.setAliasFileName(model.getFileModel().getName());
                                infoModel.setDescription(model.getFileModel().getFileExInfo());
                                infoModel.setImageHeight(800);
                                infoModel.setImageWidth(800);
                                // The file size is cast from its getter's type to int for the
                                // length field.
                                infoModel.setVVLength((int) model.getFileModel().getSize());
                                infoModel.setMd5(model.getFileModel().getMd5());
                                infos.add(infoModel);
                            } else {
                                openOperation();
                                T.showShort(SpecialOfferSubmitActivity.this.context, "图片上传失败");
                                return;
                            }
                        }

                        // Runs only when every entry had a file model.
                        submitInfo(infos);
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        openOperation();
                        T.showShort(SpecialOfferSubmitActivity.this.context, message);
                    }
                });
    }

    /**
     * 开启操作
     */
    private void openOperation() {
        saveBtn.setClickable(true);
        submitBtn.setClickable(true);
        dialogUtil.dismissProgressDialog();
    }

    /**
     * 关闭操作
     */
    private void closeOperation() {
        saveBtn.setClickable(false);
        submitBtn.setClickable(false);
        dialogUtil.showProgressDialog("请稍等...");
    }

    /**
     * 是否信息填写完整
     */
    private boolean isComplete() {
        // Fields are checked in a fixed order, and only the first missing one is reported.
        // Emptiness is checked first, then that price, quantity, spec and freight parse as the
        // numbers submitInfo reads.
        String title = titleEdt.getText().toString();
        String price = priceEdt.getText().toString();
        String numb = numbEdt.getText().toString();
        String yunfei = yunfeiEdt.getText().toString();
        String summary = summaryEdt.getText().toString();
        // Defaults to "1" so that the emptiness and number checks pass when the spec row is
        // hidden; submitInfo sends 1f in that case.
        String guige = "1";
        //规格栏隐藏（散装）时规格按1处理
        if (guigeLl.getVisibility() == View.VISIBLE) {
            guige = guigeEdt.getText().toString();
        }
        // Freight is required only for delivery, so under self pickup an empty freight field
        // passes both its emptiness check and its number check.
        if (StringUtil.isEmpty(bigTypeCode)) {
            T.showShort(context, "商品大类未选择");
            return false;
        }
        if (StringUtil.isEmpty(smallTypeCode)) {
            T.showShort(context, "商品小类未选择");
            return false;
        }
        if (StringUtil.isEmpty(specialCode)) {
            T.showShort(context, "商品特性未选择");
            return false;
        }
        if (StringUtil.isEmpty(title)) {
            T.showShort(context, "商品名称未填写");
            return false;
        }
        if (StringUtil.isEmpty(placeCode)) {
            T.showShort(context, "产地未选择");
            return false;
        }
        if (StringUtil.isEmpty(guige)) {
            T.showShort(context, "商品规格未填写");
            return false;
        }
        if (StringUtil.isEmpty(specialTypeName)) {
            T.showShort(context, "特价类型未选择");
            return false;
        }
        if (StringUtil.isEmpty(price)) {
            T.showShort(context, "商品价格未填写");
            return false;
        }
        if (StringUtil.isEmpty(numb)) {
            T.showShort(context, "商品数量未填写");
            return false;
        }
        if (StringUtil.isEmpty(summary)) {
            T.showShort(context, "综合描述未填写");
            return false;
        }
        if (receiptType == OrderReceiptTypeEnum.送货上门 && StringUtil.isEmpty(yunfei)) {
            T.showShort(context, "运费未填写");
            return false;
        }
        // Quantity is validated with a different isNumber flag from the decimal fields, matching
        // submitInfo, which parses it with Integer.valueOf and parses spec, price and freight with
        // Float.valueOf.
        if (!NumberUtil.isNumber(guige, false) || !NumberUtil.isNumber(price, false)
                || !NumberUtil.isNumber(numb, true)
                || (receiptType == OrderReceiptTypeEnum.送货上门 && !NumberUtil.isNumber(yunfei, false))) {
            T.showShort(context, "请填写正确的数字");
            return false;
        }
        return true;
    }

    /**
     * 信息提交
     */
    private void submitInfo(List<SmFileInfoModel> infos) {
        // Reads the same widgets isComplete validated, so the number parses below rely on that
        // check having passed just before the upload.
        ShopProductEditModel editModel = new ShopProductEditModel();
        SpMyShopProductDetailModel mainInfo = new SpMyShopProductDetailModel();
        mainInfo.setBigTypeCode(bigTypeCode);
        mainInfo.setBigTypeName(bigTypeName);
        mainInfo.setSmallTypeCode(smallTypeCode);
        mainInfo.setSmallTypeName(smallTypeName);
        mainInfo.setTypeGradeCode(specialCode);
        mainInfo.setTypeGradeName(specialName);
        mainInfo.setTitle(titleEdt.getText().toString());
        mainInfo.setImgs(infos);
        mainInfo.setPrice(Float.valueOf(priceEdt.getText().toString()));
        mainInfo.setStockCount(Integer.valueOf(numbEdt.getText().toString()));
        mainInfo.setInner(isInner);
        mainInfo.setOriginCode(placeCode);
        mainInfo.setOriginName(placeName);
        // Follows the same visibility rule as isComplete: a hidden spec row (bulk) sends a package
        // weight of 1.
        if (guigeLl.getVisibility() == View.VISIBLE) {
            mainInfo.setPackageWeight(Float.valueOf(guigeEdt.getText().toString()));
        } else {
            mainInfo.setPackageWeight(1f);
        }
        mainInfo.setPackageType(packageType);
        // Bulk packaging maps to bulk sale, and every other package type maps to per-box sale.
        mainInfo.setSaleType(packageType == PackageTypeEnum.散装 ? ProductSaleTypeEnum.散装 : ProductSaleTypeEnum.按箱卖);
        mainInfo.setReceiptType(receiptType);
        // Freight is set only for delivery and is left unset for self pickup.
        if (receiptType == OrderReceiptTypeEnum.送货上门) {
            mainInfo.setFreight(Float.valueOf(yunfeiEdt.getText().toString()));
        }
        mainInfo.setDescription(summaryEdt.getText().toString());
        mainInfo.setSpecial(true);
        mainInfo.setSpecialType(specialTypeName);
        editModel.setMainInfo(mainInfo);
        // Same model either way; isCommit alone decides whether the listing goes on sale or stays
        // saved.
        editModel.setOnSale(isCommit);
        // The buttons stay locked and the dialog stays shown until the save request returns.
        actionClient.getWsShopProductAction().addAndUpdate(editModel, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String s) {
                saveBtn.setClickable(true);
                submitBtn.setClickable(true);
                dialogUtil.dismissProgressDialog();
                // The event name tells subscribers elsewhere which action completed; the screen
                // then closes.
                if (isCommit) {
                    EventBus.getDefault().post(new MessageEvent("submit", ""));
                } else {
                    EventBus.getDefault().post(new MessageEvent("save", ""));
                }
                finish();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // Unlocks both buttons and hides the dialog so that the user can correct the form
                // and retry.
                openOperation();
                T.showShort(context, message);
            }
        });
    }


    /**
     * 获取包装形式
     */
    private void getPackType() {
        new ProductPackagingPopupWindow(context, rootView)
                .setOnSelectorPosition(new ProductPackagingPopupWindow.OnSelectorPoint() {
            @Override
            public void setOnSelectorPosition(String packName) {
                // The label is set for any name, but only the two names matched here change
                // packageType and units; any other name leaves the previous packageType in place.
                baozhuangTv.setText(packName);
                switch (packName) {
                    case "箱装":
                        packageType = PackageTypeEnum.箱装;
                        showUnit(0);
                        break;
                    case "散装":
                        packageType = PackageTypeEnum.散装;
                        showUnit(1);
                        break;
                }
            }
        });
    }

    /**
     * 单位显示
     *
     * @param unitType
     */
    private void showUnit(int unitType) {
        // 0 is boxed: the spec row is shown, with weight in kg per box, price per box and quantity
        // in boxes. Any other value is bulk: the spec row is hidden, with price per kg and
        // quantity in kg.
        if (unitType == 0) {
            guigeLl.setVisibility(View.VISIBLE);
            guigeLine.setVisibility(View.VISIBLE);
            guigeUnitTv.setText("公斤/箱");
            priceUnitTv.setText("箱/元");
            unmbUnitTv.setText("箱");
        } else {
            guigeLl.setVisibility(View.GONE);
            guigeLine.setVisibility(View.GONE);
            // The spec unit text is not reset here because its row is hidden; showUnit(0) writes
            // it again when boxed is chosen.
            priceUnitTv.setText("公斤/元");
            unmbUnitTv.setText("公斤");
        }
    }

    /**
     * 显示
     *
     * @param tab
     */
    private void show(int tab) {
        // Tab 0 is self pickup, which hides the freight row and its divider; any other value is
        // delivery and shows them. The two icon views swap drawables, so the highlighted option
        // always shows the same image.
        if (tab == 0) {
            icon1.setImageResource(R.drawable.icon_xiugaipro_ziti);
            zitiTv.setTextColor(Color.parseColor("#CF3F3F"));
            icon2.setImageResource(R.drawable.icon_xiugaipro_disf);
            sanfangTv.setTextColor(Color.parseColor("#666666"));
            line.setVisibility(View.GONE);
            yunfeiRl.setVisibility(View.GONE);
        } else {
            icon1.setImageResource(R.drawable.icon_xiugaipro_disf);
            zitiTv.setTextColor(Color.parseColor("#666666"));
            icon2.setImageResource(R.drawable.icon_xiugaipro_ziti);
            sanfangTv.setTextColor(Color.parseColor("#CF3F3F"));
            line.setVisibility(View.VISIBLE);
            yunfeiRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理消息
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent messageEvent) {
        // The msgs payload is cast according to the event name, so each name must carry the
        // matching model type. Events with other names are ignored.
        switch (messageEvent.event) {
            case "bigtype":
                PmProductTypeListModel bigTypeModel = (PmProductTypeListModel) messageEvent.msgs;
                bigTypeTv.setText(bigTypeModel.getName());
                bigTypeCode = bigTypeModel.getCode();
                bigTypeName = bigTypeModel.getName();
                // A new main type clears the dependent subtype and feature codes, so isComplete
                // forces them to be chosen again. The stored names are not cleared.
                smallTypeTv.setText("");
                smallTypeCode = "";
                specialTv.setText("");
                specialCode = "";
                break;
            case "smalltype":
                PmProductTypeListModel smallTypeModel = (PmProductTypeListModel) messageEvent.msgs;
                smallTypeTv.setText(smallTypeModel.getName());
                smallTypeCode = smallTypeModel.getCode();
                smallTypeName = smallTypeModel.getName();
                // A new subtype clears the feature and refreshes the price reference for this
                // subtype.
                specialTv.setText("");
                specialCode = "";
                getReference();
                break;
            case "special":
                CodeNameModel specialModel = (CodeNameModel) messageEvent.msgs;
                specialTv.setText(specialModel.getName());
                specialCode = specialModel.getCode();
                specialName = specialModel.getName();
                break;

        }

    }

    /**
     * 获取参考
     */
    private void getReference() {
        // Fills two reference lines with the subtype's average deal price and volume, for
        // yesterday and for the last seven days, both in kg. A null reply leaves the previous
        // text.
        actionClient.getRankingAction().getSinglePriceAndSale(smallTypeCode, new ActionCallbackListener<StaSingleProductModel>() {
            @Override
            public void onSuccess(StaSingleProductModel model) {
                if (model != null) {
                    cankao1Tv.setText("昨日成交均价：" + model.getPrice1() + "元/公斤 成交量" + model.getSaleCount1() + "公斤");
                    cankao2Tv.setText("7日成交均价：" + model.getPrice7() + "元/公斤 成交量" + model.getSaleCount7() + "公斤");
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(SpecialOfferSubmitActivity.this.context, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy so that no further selection events reach a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
