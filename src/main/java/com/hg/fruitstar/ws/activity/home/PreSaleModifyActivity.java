/*
 * Lets the user edit an existing pre-sale product order: it loads the saved order into a form,
 * lets the user change it, then sends the edited order back. onCreate builds the views, and
 * initData then fills them from findDetail4Edit. Category, sub-category and grade choices arrive
 * as EventBus events in helloEventBus; package, place, dates and sample type come from popups
 * handled in onClick. Save and submit run the same chain, isComplete then uploadImg then
 * submitInfo, and differ only in the isCommit flag. pictureList and fileModelsTmp share one rule:
 * the stored server images come first and their file models sit at the same positions, and any
 * local photo paths follow them.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.core.view.DateSelectorPopupWindow;
import com.galrilix.core.view.PictureSelectorPopupWindow;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.OrderReceiptTypeEnum;
import com.galrilix.model.PackageTypeEnum;
import com.galrilix.model.PmProductTypeListModel;
import com.galrilix.model.PreOrderSampleTypeEnum;
import com.galrilix.model.SignWithFileModel;
import com.galrilix.model.SmFileInfoModel;
import com.galrilix.model.SpPreOrderDetailWsModel;
import com.galrilix.model.SpPreOrderEditModel;
import com.galrilix.model.SpPreOrderPriceModel;
import com.galrilix.model.StaSingleProductModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.activity.order.PhotoViewerActivity;
import com.hg.fruitstar.ws.adapter.home.PicGridAdapter;
import com.hg.fruitstar.ws.view.ProductPackagingPopupWindow;
import com.hg.fruitstar.ws.view.ProductPlaceSelectorPopupWindow;
import com.hg.fruitstar.ws.view.SampleSelectorDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预售农产品的修改页面
 */

public class PreSaleModifyActivity extends YBaseActivity implements View.OnClickListener {

    private final static String TAG = PreSaleModifyActivity.class.getSimpleName();
    private View rootView;

    private RelativeLayout bigTypeRl, smallTypeRl, specialRl, getTimeRl, overTimeRl, placeRl, baozhuangRl;//商品大、小类，商品特性，日期，产地选择
    private TextView bigTypeTv, smallTypeTv, specialTv, getTimeTv, overTimeTv, placeTv, baozhuangTv;
    //上、下级规格
    private EditText minEdt, maxEdt, unitUpEdt, maxUpEdt, unitBelowEdt, kucunEdt, guigeEdt;
    private TextView belowUnitTv, upUnitTv, guigeUnit_tv, kucunUnitTv;
    private View guigeLine;//规格
    private LinearLayout guigeLl;
    //供应商信息
    private EditText pnameEdt, phoneEdt;
    private EditText titleEdt;

    private LinearLayout zitiLl, sanfangLl;//自提，送货上门
    private ImageView icon1, icon2;
    private TextView zitiTv, sanfangTv;
    private View line;
    private RelativeLayout yunfeiRl, yangRl;
    private EditText yunfeiEdt;
    private EditText summaryEdt;

    private LinearLayout seePlaceLl, unseePlaceLl;
    /**
     * Each code is paired with a name. The codes gate validation and the follow-up pickers, and
     * both codes and names are written into the edit model in submitInfo. They are filled from the
     * loaded detail or from the EventBus selections.
     */
    private String bigTypeCode, smallTypeCode, specialCode, placeCode;
    private String bigTypeName, smallTypeName, specialName, placeName;
    /**
     * Set by the save or submit button before validation. It is sent as the commit flag and
     * decides whether "shenhe" or "baocun" is posted after a successful edit.
     */
    private boolean isCommit;//是否是提交
    private ImageView seePlaceImg, unseePlaceImg;
    private TextView seePlaceTv, unseePlaceTv;
    /**
     * isInner comes from the loaded detail or from the place picker, where a picker value of 1
     * maps to false. isDisplayOrigin is toggled by the two origin-visibility rows.
     */
    private boolean isInner, isDisplayOrigin;
    private TextView cankao1Tv, cankao2Tv;
    private Button saveBtn, submitBtn;//保存，提交审核

    //图片
    private GridView noScrollgridview;
    private PicGridAdapter adapter;
    private PictureSelectorPopupWindow pop;//图片选择器
    /**
     * Holds the server URLs from initImgs first, then local paths added by the picker. uploadImg
     * depends on this order and treats entries from index fileModelsTmp.size() onward as new files
     * to upload.
     */
    private List<String> pictureList = new ArrayList<>();
    /**
     * Caps the total number of pictures. The picker is offered only the remainder, so with 4
     * pictures it may add 2 more.
     */
    private final static int maxSize = 6;

    /**
     * Defaults to 0 when the intent carries no "preOrderProductId". That 0 is still passed to
     * findDetail4Edit.
     */
    private int orderId;
    private PackageTypeEnum packageType;//包装
    private OrderReceiptTypeEnum receiptType;//订单收货方式（自提或送货上门）
    private PreOrderSampleTypeEnum sampleTypeEnum;//样品展示类型
    /**
     * Used as an index into sampleTypes and into PreOrderSampleTypeEnum.values() in submitInfo,
     * and passed to the sample dialog as the current choice.
     */
    private int sampleType = 0;
    /**
     * Labels written to yangTv after the sample dialog returns a position. The position indexes
     * this array directly.
     */
    private String[] sampleTypes = {"不提供样品", "自送样品", "快递样品"};


    /**
     * initView runs before initData so that the views and fileModelsTmp exist when the detail
     * callback writes into them. The activity registers with EventBus so that picker results can
     * reach helloEventBus, and GalleryFinal is set up for the picture selector.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(context, R.layout.activity_pre_sale_modify, null);
        setContentView(rootView);
        orderId = getIntent().getIntExtra("preOrderProductId", 0);
        initView();
        initData();
        EventBus.getDefault().register(this);
        GalleryFinalUtil.initGalleryFinal(this);
    }

    /**
     * Fetches the saved order and copies each value into both the fields and the views. This
     * overrides the defaults that initView set: origin visible, self-pickup, and the phone number
     * taken from preferences. A null result leaves the form unchanged.
     */
    private void initData() {
        actionClient.getWsPreOrderAction().findDetail4Edit(orderId, new ActionCallbackListener<SpPreOrderDetailWsModel>() {
            @Override
            public void onSuccess(SpPreOrderDetailWsModel spPreOrderDetailWsModel) {
                if (spPreOrderDetailWsModel != null) {
                    bigTypeCode = spPreOrderDetailWsModel.getBigTypeCode();
                    bigTypeName = spPreOrderDetailWsModel.getBigTypeName();
                    bigTypeTv.setText(bigTypeName);
                    smallTypeCode = spPreOrderDetailWsModel.getSmallTypeCode();
                    smallTypeName = spPreOrderDetailWsModel.getSmallTypeName();
                    smallTypeTv.setText(smallTypeName);
                    specialCode = spPreOrderDetailWsModel.getTypeGradeCode();
                    specialName = spPreOrderDetailWsModel.getTypeGradeName();
                    specialTv.setText(specialName);
                    titleEdt.setText(spPreOrderDetailWsModel.getTitle());
                    String arriveTime = spPreOrderDetailWsModel.getArriveTime();
                    // The server times contain a "T" separator, and only the part before it is
                    // shown. For example, "YYYY-MM-DDThh:mm:ss" is displayed as "YYYY-MM-DD".
                    getTimeTv.setText(arriveTime.split("T")[0]);
                    String endTime = spPreOrderDetailWsModel.getEndTime();
                    overTimeTv.setText(endTime.split("T")[0]);
                    placeCode = spPreOrderDetailWsModel.getOriginCode();
                    placeName = spPreOrderDetailWsModel.getOriginName();
                    placeTv.setText(placeName);
                    isInner = spPreOrderDetailWsModel.isInner();

                    isDisplayOrigin = spPreOrderDetailWsModel.isDisplayOrigin();
                    // A true flag selects the "visible" option (0), and false selects "not
                    // visible" (1).
                    if (isDisplayOrigin) {//可见
                        showPlace(0);
                    } else {
                        showPlace(1);
                    }
                    packageType = spPreOrderDetailWsModel.getPackageType();
                    // 散装 calls showUnit(1), which hides the package-weight row and switches to
                    // per-kilogram units. Every other package type uses the box layout.
                    if (packageType == PackageTypeEnum.散装) {
                        showUnit(1);
                    } else {
                        showUnit(0);
                    }
                    baozhuangTv.setText(packageType.toString());
                    // The package weight is filled in even when its row is hidden. If the row
                    // stays hidden, submitInfo sends 1 instead of this value.
                    guigeEdt.setText(String.valueOf(spPreOrderDetailWsModel.getPackageWeight()));
                    //库存
                    kucunEdt.setText(String.valueOf(spPreOrderDetailWsModel.getStockCount()));
                    //上下限数量和均价
                    List<SpPreOrderPriceModel> pricesList = spPreOrderDetailWsModel.getPrices();
                    // The first price tier supplies its min, max and price. From the second tier
                    // only the min and price are shown, because submitInfo always sends the second
                    // tier's max as 999999. Reading index 1 requires at least two tiers.
                    SpPreOrderPriceModel spPreOrderPriceModel = pricesList.get(0);
                    minEdt.setText(spPreOrderPriceModel.getMinValue() + "");
                    maxEdt.setText(spPreOrderPriceModel.getMaxValue() + "");
                    unitUpEdt.setText(String.valueOf(spPreOrderPriceModel.getPrice()));
                    SpPreOrderPriceModel spPreOrderPriceTwoModel = pricesList.get(1);
                    // Setting maxEdt on the line above already copied the first tier's max into
                    // maxUpEdt through the TextWatcher. This line then overwrites maxUpEdt with
                    // the second tier's stored min.
                    maxUpEdt.setText(spPreOrderPriceTwoModel.getMinValue() + "");
                    unitBelowEdt.setText(String.valueOf(spPreOrderPriceTwoModel.getPrice()));
                    //供应商信息
                    pnameEdt.setText(spPreOrderDetailWsModel.getLinkMan());
                    // Replaces the phone number that initView took from preferences with the one
                    // saved on the order.
                    phoneEdt.setText(spPreOrderDetailWsModel.getLinkPhone());
                    //送货上门或自提
                    receiptType = spPreOrderDetailWsModel.getReceiptType();
                    // 自提 calls show(0), which hides the freight row. Any other receipt type shows
                    // the row and fills it with the saved freight.
                    if (receiptType == OrderReceiptTypeEnum.自提) {
                        show(0);
                    } else {
                        show(1);
                        yunfeiEdt.setText("" + spPreOrderDetailWsModel.getFreight());
                    }
                    //样品
                    sampleTypeEnum = spPreOrderDetailWsModel.getSampleType();
                    // The enum's value becomes the index used by the sample dialog, by the label
                    // array and by values() when the order is submitted.
                    sampleType = sampleTypeEnum.getValue();
                    yangTv.setText(sampleTypeEnum.toString());
                    //综合描述
                    summaryEdt.setText(spPreOrderDetailWsModel.getDescription());
                    //图片填充
                    List<SmFileInfoModel> imgs = spPreOrderDetailWsModel.getImgs();
                    initImgs(imgs);
                    // Runs after smallTypeCode has been assigned above, so the reference prices
                    // match the loaded sub-category.
                    getReference();//参考价格
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // On failure only the message is shown, and the form keeps its initView defaults.
                T.showShort(context, message);
            }
        });
    }

    /**
     * Appends each stored image both to fileModelsTmp and to pictureList, in the same order. This
     * keeps the first N entries of pictureList aligned with the N file models that uploadImg
     * reuses without uploading them again.
     */
    private void initImgs(List<SmFileInfoModel> imgs) {
        fileModelsTmp.addAll(imgs);
        for (SmFileInfoModel model : imgs) {
            pictureList.add(model.getFileUrl());
        }
        adapter.setItems(pictureList);
    }

    /**
     * Binds every view, sets the default states of the toggles, and routes clicks on the rows and
     * buttons to onClick. zitiLl is registered but has no case in onClick.
     */
    private void initView() {
        initTitleBar("预售订单修改");
        //产品
        bigTypeRl = (RelativeLayout) findViewById(R.id.id_rl_bigtype);
        bigTypeTv = (TextView) findViewById(R.id.id_tv_bigtype);
        smallTypeRl = (RelativeLayout) findViewById(R.id.id_rl_smalltype);
        smallTypeTv = (TextView) findViewById(R.id.id_tv_smalltype);
        specialRl = (RelativeLayout) findViewById(R.id.id_rl_special);
        specialTv = (TextView) findViewById(R.id.id_tv_special);
        //商品名称
        titleEdt = (EditText) findViewById(R.id.id_tv_title);
        getTimeRl = (RelativeLayout) findViewById(R.id.id_rl_get_time);
        getTimeTv = (TextView) findViewById(R.id.id_tv_get_time);
        overTimeRl = (RelativeLayout) findViewById(R.id.id_rl_over_time);
        overTimeTv = (TextView) findViewById(R.id.id_tv_over_time);
        placeRl = (RelativeLayout) findViewById(R.id.id_rl_place);
        placeTv = (TextView) findViewById(R.id.id_tv_place);
        baozhuangRl = (RelativeLayout) findViewById(R.id.id_rl_baozhuang);
        baozhuangTv = (TextView) findViewById(R.id.id_tv_baozhuang);
        //上级规格
        minEdt = (EditText) findViewById(R.id.id_edt_min);
        maxEdt = (EditText) findViewById(R.id.id_edt_max);
        unitUpEdt = (EditText) findViewById(R.id.id_edt_unit_up);
        upUnitTv = (TextView) findViewById(R.id.id_tv_up_unit);
        //下级规格：
        maxUpEdt = (EditText) findViewById(R.id.id_edt_max_up);
        unitBelowEdt = (EditText) findViewById(R.id.id_edt_unit_below);
        belowUnitTv = (TextView) findViewById(R.id.id_tv_below_unit);
        //库存
        kucunEdt = (EditText) findViewById(R.id.id_edt_kucun);
        kucunUnitTv = (TextView) findViewById(R.id.id_tv_kucun_unit);
        //规格
        guigeLine = findViewById(R.id.id_line_guige);
        guigeLl = (LinearLayout) findViewById(R.id.id_ll_guige);
        guigeEdt = (EditText) findViewById(R.id.id_edt_guige);
        guigeUnit_tv = (TextView) findViewById(R.id.id_tv_guige_unit);
        //供应商信息
        pnameEdt = (EditText) findViewById(R.id.id_edt_pname);
        phoneEdt = (EditText) findViewById(R.id.id_edt_phone);
        // Prefills the phone number from the preferences value stored under "loginphone", or an
        // empty string if there is none. initData later overwrites it.
        phoneEdt.setText((String) SPUtil.get(context, "loginphone", ""));//联系电话填写
        summaryEdt = (EditText) findViewById(R.id.id_edt_summary);
        saveBtn = (Button) findViewById(R.id.id_btn_save);
        submitBtn = (Button) findViewById(R.id.id_btn_submit);
        //参考
        cankao1Tv = (TextView) findViewById(R.id.id_tv_cankao_one);
        cankao2Tv = (TextView) findViewById(R.id.id_tv_cankao_two);
        //查看产地
        seePlaceLl = (LinearLayout) findViewById(R.id.id_ll_see_place);
        seePlaceImg = (ImageView) findViewById(R.id.id_img_see_place);
        seePlaceTv = (TextView) findViewById(R.id.id_tv_see_place);
        unseePlaceLl = (LinearLayout) findViewById(R.id.id_ll_unsee_place);
        unseePlaceImg = (ImageView) findViewById(R.id.id_img_unsee_place);
        unseePlaceTv = (TextView) findViewById(R.id.id_tv_unsee_place);
        // The origin defaults to visible until the loaded detail says otherwise.
        showPlace(0);

        //收货方式
        zitiLl = (LinearLayout) findViewById(R.id.id_ll_ziti);
        sanfangLl = (LinearLayout) findViewById(R.id.id_ll_sanfang);
        icon1 = (ImageView) findViewById(R.id.id_img_icon1);
        icon2 = (ImageView) findViewById(R.id.id_img_icon2);
        zitiTv = (TextView) findViewById(R.id.id_tv_ziti);
        sanfangTv = (TextView) findViewById(R.id.id_tv_sanfang);
        line = findViewById(R.id.id_line);
        yunfeiRl = (RelativeLayout) findViewById(R.id.id_rl_yunfei);
        yunfeiEdt = (EditText) findViewById(R.id.id_edt_yunfei);
        // Defaults to self-pickup with the freight row hidden.
        show(0);
        //样品是否展示
        yangRl = (RelativeLayout) findViewById(R.id.id_rl_yang);
        yangTv = (TextView) findViewById(R.id.id_tv_yang);
        bigTypeRl.setOnClickListener(this);
        smallTypeRl.setOnClickListener(this);
        specialRl.setOnClickListener(this);
        getTimeRl.setOnClickListener(this);
        overTimeRl.setOnClickListener(this);
        placeRl.setOnClickListener(this);
        baozhuangRl.setOnClickListener(this);
        //提交 保存
        saveBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        seePlaceLl.setOnClickListener(this);
        unseePlaceLl.setOnClickListener(this);
        zitiLl.setOnClickListener(this);
        sanfangLl.setOnClickListener(this);
        yangRl.setOnClickListener(this);
        // initGridView also creates fileModelsTmp, so it must run before initImgs adds to that
        // list.
        initGridView();
        initEdtListener();
    }

    /**
     * Every change to the upper tier's max, typed or set by code, is copied into the lower tier's
     * min. The tiers therefore meet at one value: typing 100 as the max makes the second tier
     * start at 100.
     */
    private void initEdtListener() {
        maxEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                maxUpEdt.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sets up the picture grid, the picture selector popup and the item clicks. fileModelsTmp is
     * created here, before any image is loaded.
     */
    private void initGridView() {
        fileModelsTmp = new ArrayList<>();
        noScrollgridview = (GridView) findViewById(R.id.id_noScrollgridview);
        adapter = new PicGridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        pop = new PictureSelectorPopupWindow(this, "PIC_PICTURE_MORE");
        pop.setListener(new PictureSelectorPopupWindow.OnListener() {
            @Override
            public void OnResultCallback(int PicType, List<PhotoInfo> mPhotoList) {//处理图片选择后的结果
                for (PhotoInfo pho : mPhotoList) {
                    pictureList.add(pho.getPhotoPath());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void openCamera() {
            }
        });
        //列表项点击监听
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //点击打开相册
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                //如果点了相机类的点击项，就弹出图片选择器，否则就调用查看大的图片的页面
                KeyBoardUtil.hideSoftKeybord(PreSaleModifyActivity.this);
                // The adapter shows one extra "add" cell after the last picture, so a position
                // equal to the list size means that cell was tapped.
                if (position == pictureList.size()) { //位置是图片列表长度时，点击的是添加
                    // Limits the new selection to the free slots. For example, with maxSize 6 and
                    // 2 pictures the picker allows 4.
                    pop.setMaxSize(maxSize - pictureList.size());
                    pop.showPopupWindow(v);
                } else {
                    Intent intent = new Intent(PreSaleModifyActivity.this, PhotoViewerActivity.class);
                    intent.putExtra("position", position);
                    // The viewer receives the whole list plus the tapped index, so it can page
                    // through every picture.
                    intent.putStringArrayListExtra("imgUrls", (ArrayList) pictureList);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Dispatches clicks by view id. Save and submit share the same validation and upload path, and
     * only isCommit differs between them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_save://保存
                isCommit = false;
                if (isComplete()) {
                    uploadImg();
                }
                break;
            case R.id.id_btn_submit://提交审核
                isCommit = true;
                if (isComplete()) {
                    uploadImg();
                }
                break;
            case R.id.id_rl_yang:
                // The dialog is built with the current sample index so it opens on the present
                // choice.
                final SampleSelectorDialog sampleDialog = new SampleSelectorDialog(PreSaleModifyActivity.this).builder(sampleType);
                sampleDialog.setOnClickPosition(new SampleSelectorDialog.OnClickPosition() {
                    @Override
                    public void getPosition(int position) {
                        sampleType = position;
                        yangTv.setText(sampleTypes[position]);
                    }
                });
                sampleDialog.show();
                break;
            //选择商品大类
            case R.id.id_rl_bigtype:
                // The chosen category comes back through the "bigtype" EventBus event and is not
                // an activity result.
                startActivity(new Intent(PreSaleModifyActivity.this, ProductBigTypeChoiceActivity.class));
                break;
            //选择商品小类
            case R.id.id_rl_smalltype:
                // A sub-category list needs a category code, so the request is blocked until one
                // is chosen.
                if (!StringUtil.isEmpty(bigTypeCode)) {
                    Intent smallIntent = new Intent(PreSaleModifyActivity.this, ProductSmallTypeChoiceActivity.class);
                    smallIntent.putExtra("bigTypeCode", bigTypeCode);
                    startActivity(smallIntent);
                } else {
                    T.showShort(context, "请先选择商品大类");
                }
                break;
            //选择商品特性
            case R.id.id_rl_special:
                // The grade picker needs the sub-category code, so the request is blocked until
                // one is chosen.
                if (!StringUtil.isEmpty(smallTypeCode)) {
                    Intent specialIntent = new Intent(PreSaleModifyActivity.this, ProductSpecialChoiceActivity.class);
                    specialIntent.putExtra("smallTypeCode", smallTypeCode);
                    startActivity(specialIntent);
                } else {
                    T.showShort(context, "请先选择商品类别");
                }
                break;
            case R.id.id_rl_get_time://选择日期
                KeyBoardUtil.hideSoftKeybord(this);
                DateSelectorPopupWindow dateSelectorPopupWindow = new DateSelectorPopupWindow(this, rootView, "0");
                dateSelectorPopupWindow.showPopupWindow();
                dateSelectorPopupWindow.setOnDateChoice(new DateSelectorPopupWindow.OnDateChoice() {

                    @Override
                    public void getDate(int year, int month, int day) {
                        // Month and day are joined without zero padding, so a picked 3rd day of
                        // month 5 becomes "year-5-3". This can differ from the format loaded from
                        // the server, and isComplete compares whichever text is shown.
                        getTimeTv.setText(year + "-" + month + "-" + day);
                    }
                });
                break;
            case R.id.id_rl_over_time:
                DateSelectorPopupWindow dateSelectorPopupWindow1 = new DateSelectorPopupWindow(this, rootView, "0");
                dateSelectorPopupWindow1.showPopupWindow();
                dateSelectorPopupWindow1.setOnDateChoice(new DateSelectorPopupWindow.OnDateChoice() {

                    @Override
                    public void getDate(int year, int month, int day) {
                        overTimeTv.setText(year + "-" + month + "-" + day);
                    }
                });
                break;
            case R.id.id_rl_place://选择产地
                ProductPlaceSelectorPopupWindow placeSelectorWindow = new ProductPlaceSelectorPopupWindow(context, rootView);
                placeSelectorWindow.setAddress(new ProductPlaceSelectorPopupWindow.GetAddress() {
                    @Override
                    public void Address(String code, String name, int isInner) {
                        placeCode = code;
                        placeName = name;
                        placeTv.setText(placeName);
                        // A picker value of 1 sets isInner to false, and any other value sets it
                        // to true.
                        if (isInner == 1) {
                            PreSaleModifyActivity.this.isInner = false;
                        } else {
                            PreSaleModifyActivity.this.isInner = true;
                        }
                    }
                });
                break;
            case R.id.id_rl_baozhuang://选择包装
                // Opens the package popup, whose choice updates packageType and the unit labels.
                getPackType();
                break;
            // showPlace only changes the visuals, so the flag is set here separately.
            case R.id.id_ll_see_place://可见产地
                showPlace(0);
                isDisplayOrigin = true;
                break;
            case R.id.id_ll_unsee_place://不可见产地
                showPlace(1);
                isDisplayOrigin = false;
                break;
            // Delivery-to-door cannot be selected here, so receiptType can only come from the
            // loaded order.
            case R.id.id_ll_sanfang://不可选择
                T.showShort(context, "不可选");
                break;
        }
    }

    /**
     * Undoes closeOperation. It runs on every upload or edit failure and after a successful edit.
     */
    private void openOperation() {
        saveBtn.setClickable(true);
        submitBtn.setClickable(true);
        dialogUtil.dismissProgressDialog();
    }

    /**
     * Disables both buttons and shows a progress dialog so a second save or submit cannot start
     * while requests are running.
     */
    private void closeOperation() {
        saveBtn.setClickable(false);
        submitBtn.setClickable(false);
        dialogUtil.showProgressDialog("请稍等...");
    }

    /**
     * File models of images already stored on the server, in the same order as the first entries
     * of pictureList. The "delPosition" event removes entries from this list.
     */
    List<SmFileInfoModel> fileModelsTmp;

    /**
     * Uploads only the pictures added since loading, turns the responses into file models, and
     * appends them after the stored ones before calling submitInfo. With no pictures at all it
     * shows a message and stops, without disabling the buttons.
     */
    private void uploadImg() {
        int size = pictureList.size();
        if (size == 0) {
            T.showShort(context, "图片未选择");
            return;
        }
        // Works on a copy, so the models appended from this upload never enter fileModelsTmp. A
        // failed attempt therefore leaves the stored list as it was.
        List<SmFileInfoModel> fileModels = new ArrayList<>();
        for (SmFileInfoModel model : fileModelsTmp) {
            fileModels.add(model);
        }
        closeOperation();
        // Only entries past the stored count are uploaded. For example, with 5 pictures and 3
        // stored models, indices 3 and 4 are sent. When the counts are equal, the stored models
        // are submitted as they are.
        if (size > fileModels.size()) {//选择的图片大于已保存的图片，有修改时，才去申请上传
            List<File> files = new ArrayList<>();
            for (int i = fileModels.size(); i < size; i++) {
                files.add(new File(pictureList.get(i)));
            }
            actionClient.getAppAction().applyForUpload(files, false, 800, 800, new ActionCallbackListener<List<SignWithFileModel>>() {
                @Override
                public void onSuccess(List<SignWithFileModel> signWithFileModels) {
                    SignWithFileModel signWithFileModel;
                    SmFileInfoModel smFileInfoModel;
                    for (int j = 0; j < signWithFileModels.size(); j++) {
                        // An entry without a file model re-enables the buttons, tells the user and
                        // stops here, so submitInfo does not run.
                        if (signWithFileModels.get(j).getFileModel() != null) {
                            smFileInfoModel = new SmFileInfoModel();
                            signWithFileModel = signWithFileModels.get(j);
                            // The type arrives as text and is parsed with Integer.valueOf. Text
                            // that is not a number would throw a NumberFormatException here.
                            smFileInfoModel.setFileType(Integer.valueOf(signWithFileModel.getFileModel().getType()));
                            smFileInfoModel.setFileKey(signWithFileModel.getFileModel().getFileKey());
                            smFileInfoModel.setFileUrl(signWithFileModel.getFileModel().getFileUrl());
                            String name = signWithFileModel.getFileModel().getName();
                            int dot = name.lastIndexOf(".");
                            // Keeps the extension with its dot, so "a.jpg" gives ".jpg", and a
                            // name without a dot gives "".
                            smFileInfoModel.setExtensionName(dot >= 0 ? name.substring(dot) : "");
                            smFileInfoModel.setAliasFileName(signWithFileModel.getFileModel().getName());
                            smFileInfoModel.setDescription(signWithFileModel.getFileModel().getFileExInfo());
                            // Records the same 800 by 800 size that was passed to applyForUpload.
                            smFileInfoModel.setImageHeight(800);
                            smFileInfoModel.setImageWidth(800);
                            smFileInfoModel.setVVLength((int) signWithFileModel.getFileModel().getSize());
                            smFileInfoModel.setMd5(signWithFileModel.getFileModel().getMd5());
                            // New models are appended in response order after the stored ones.
                            fileModels.add(smFileInfoModel);
                        } else {
                            openOperation();
                            T.showShort(context, "图片上传失败");
                            return;
                        }
                    }
                    submitInfo(fileModels);
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    openOperation();
                    T.showShort(context, message);
                }
            });

        } else {
            submitInfo(fileModels);
        }

    }


    /**
     * 判断表单信息是否填写完全
     *
     * @return 填写完全时返回true
     */
    private boolean isComplete() {
        // Reads every field first, then checks them in a fixed order. Only the first failing check
        // shows its message, and the method then returns false.
        String title = titleEdt.getText().toString();
        String min = minEdt.getText().toString();
        String max = maxEdt.getText().toString();
        // These local names do not match the fields they read: minValue holds the first tier's
        // price, maxValue holds the second tier's min, and maxPrice holds the second tier's price.
        String minValue = unitUpEdt.getText().toString();
        String maxValue = maxUpEdt.getText().toString();
        String maxPrice = unitBelowEdt.getText().toString();
        String count = kucunEdt.getText().toString();
        String linkMan = pnameEdt.getText().toString();
        String linkPhone = phoneEdt.getText().toString();
        String arrivetime = getTimeTv.getText().toString();
        String endTime = overTimeTv.getText().toString();
        String weight;
        // When the weight row is hidden for bulk packaging, "1" is used, so the emptiness check
        // always passes.
        if (guigeLl.getVisibility() == View.VISIBLE) {//规格隐藏时写死为1
            weight = guigeEdt.getText().toString();
        } else {
            weight = "1";
        }
        String freig = yunfeiEdt.getText().toString();
        String summary = summaryEdt.getText().toString();

        if (StringUtil.isEmpty(bigTypeCode)) {
            T.showShort(context, "商品大类未选择");
            return false;
        } else if (StringUtil.isEmpty(smallTypeCode)) {
            T.showShort(context, "商品小类未选择");
            return false;
        } else if (StringUtil.isEmpty(specialCode)) {
            T.showShort(context, "商品特性未选择");
            return false;
        } else if (StringUtil.isEmpty(title)) {
            T.showShort(context, "商品名称未填写");
            return false;
        } else if (StringUtil.isEmpty(arrivetime)) {
            T.showShort(context, "到货日期未选择");
            return false;
        } else if (StringUtil.isEmpty(endTime)) {
            T.showShort(context, "预购截止日期未选择");
            return false;
        } else if (StringUtil.isEmpty(placeCode)) {
            T.showShort(context, "产地未选择");
            return false;
        } else if (StringUtil.isEmpty(weight)) {
            T.showShort(context, "商品规格未填写");
            return false;
        } else if (StringUtil.isEmpty(count)) {
            T.showShort(context, "商品数量未填写");
            return false;
        } else if (StringUtil.isEmpty(min) || StringUtil.isEmpty(max) || StringUtil.isEmpty(maxValue)) {
            T.showShort(context, "商品数量未填写");
            return false;
        } else if (StringUtil.isEmpty(minValue) || StringUtil.isEmpty(maxPrice)) {
            T.showShort(context, "商品价格未填写");
            return false;
        } else if (StringUtil.isEmpty(linkMan)) {
            T.showShort(context, "供应商名称未填写");
            return false;
        } else if (StringUtil.isEmpty(linkPhone)) {
            T.showShort(context, "供应商联系电话未填写");
            return false;
        } else if (StringUtil.isEmpty(summary)) {
            T.showShort(context, "综合描述未填写");
            return false;
        } else if (receiptType == OrderReceiptTypeEnum.送货上门 && StringUtil.isEmpty(freig)) {
            T.showShort(context, "运费未填完整");
            return false;
        } else if (TimeUtil.compareDate(endTime, TimeUtil.getTodayData2()) > 0) {//可以相等
            T.showShort(context, "截止日期应在今天之后");
            return false;
        } else if (TimeUtil.compareDate(arrivetime, TimeUtil.getTodayData2()) > 0) {//可以相等
            T.showShort(context, "到货日期应在今天之后");
            return false;
        } else if (TimeUtil.compareDate(endTime, arrivetime) <= 0) {
            T.showShort(context, "到货日期应该在截止日期之后");
            return false;
        }
        return true;
    }


    /**
     * Builds the edit request from the current fields and the final image list, then sends it.
     * Numbers are parsed with Integer.valueOf or Float.valueOf, which throw a
     * NumberFormatException on non-numeric text; isComplete only checks that the text is not
     * empty.
     */
    private void submitInfo(List<SmFileInfoModel> representTypeInfo) {
        SpPreOrderEditModel spPreOrderEditModel = new SpPreOrderEditModel();
        SpPreOrderDetailWsModel spPreOrderDetailWsModel = new SpPreOrderDetailWsModel();
        spPreOrderDetailWsModel.setId(orderId);
        spPreOrderDetailWsModel.setBigTypeCode(bigTypeCode);
        spPreOrderDetailWsModel.setBigTypeName(bigTypeName);
        spPreOrderDetailWsModel.setSmallTypeCode(smallTypeCode);
        spPreOrderDetailWsModel.setSmallTypeName(smallTypeName);
        spPreOrderDetailWsModel.setTypeGradeCode(specialCode);
        spPreOrderDetailWsModel.setTypeGradeName(specialName);
        spPreOrderDetailWsModel.setTitle(titleEdt.getText().toString());
        // The list holds the stored file models first, followed by any models from this upload.
        spPreOrderDetailWsModel.setImgs(representTypeInfo);
        spPreOrderDetailWsModel.setStockCount(Float.valueOf(kucunEdt.getText().toString()));
        spPreOrderDetailWsModel.setInner(isInner);
        spPreOrderDetailWsModel.setOriginCode(placeCode);
        spPreOrderDetailWsModel.setOriginName(placeName);
        // Follows the same rule as isComplete: a hidden weight row always sends 1.0.
        if (guigeLl.getVisibility() == View.VISIBLE) {//规格隐藏时写死为1
            spPreOrderDetailWsModel.setPackageWeight(Float.valueOf(guigeEdt.getText().toString()));
        } else {
            spPreOrderDetailWsModel.setPackageWeight(1.0f);
        }
        spPreOrderDetailWsModel.setPackageType(packageType);
        spPreOrderDetailWsModel.setReceiptType(receiptType);
        // Freight is set only for delivery-to-door. For self-pickup the field keeps the default of
        // the new model.
        if (receiptType == OrderReceiptTypeEnum.送货上门) {
            spPreOrderDetailWsModel.setFreight(Float.valueOf(yunfeiEdt.getText().toString()));
        }
        spPreOrderDetailWsModel.setDescription(summaryEdt.getText().toString());
        // The dates are sent exactly as they are displayed, either in the trimmed server form or
        // in the picker's unpadded form.
        spPreOrderDetailWsModel.setArriveTime(getTimeTv.getText().toString());
        spPreOrderDetailWsModel.setEndTime(overTimeTv.getText().toString());
        spPreOrderDetailWsModel.setDisplayOrigin(isDisplayOrigin);
        List<SpPreOrderPriceModel> spPreOrderPriceModelList = new ArrayList<>();
        SpPreOrderPriceModel spPreOrderPriceModel = new SpPreOrderPriceModel();
        // The first tier is built from the min, max and price fields.
        spPreOrderPriceModel.setMaxValue(Integer.valueOf(maxEdt.getText().toString()));
        spPreOrderPriceModel.setMinValue(Integer.valueOf(minEdt.getText().toString()));
        spPreOrderPriceModel.setPrice(Float.valueOf(unitUpEdt.getText().toString()));
        spPreOrderPriceModelList.add(spPreOrderPriceModel);
        SpPreOrderPriceModel spPreOrderPriceModel1 = new SpPreOrderPriceModel();
        // The second tier is open-ended: its max is fixed at 999999 and its min comes from the
        // mirrored maxUpEdt.
        spPreOrderPriceModel1.setMaxValue(999999);
        spPreOrderPriceModel1.setMinValue(Integer.valueOf(maxUpEdt.getText().toString()));
        spPreOrderPriceModel1.setPrice(Float.valueOf(unitBelowEdt.getText().toString()));
        spPreOrderPriceModelList.add(spPreOrderPriceModel1);
        spPreOrderDetailWsModel.setPrices(spPreOrderPriceModelList);
        spPreOrderDetailWsModel.setLinkMan(pnameEdt.getText().toString());
        spPreOrderDetailWsModel.setLinkPhone(phoneEdt.getText().toString());
        // sampleType indexes the enum constants in their declared order.
        spPreOrderDetailWsModel.setSampleType(PreOrderSampleTypeEnum.values()[sampleType]);
        // The deposit share is always sent as 0.1.
        spPreOrderDetailWsModel.setDepsitPercent(0.1f);
        spPreOrderEditModel.setDetail(spPreOrderDetailWsModel);
        spPreOrderEditModel.setCommit(isCommit);
        // The buttons stay disabled and the progress dialog stays open until the edit request
        // returns.

        actionClient.getWsPreOrderAction().edit(spPreOrderEditModel, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String s) {
                // On success, posts "shenhe" after a submit or "baocun" after a save, then closes
                // the activity.
                openOperation();
                if (isCommit) {
                    EventBus.getDefault().post(new MessageEvent("shenhe", ""));
                } else {
                    EventBus.getDefault().post(new MessageEvent("baocun", ""));
                }
                finish();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                openOperation();
                T.showShort(context, message);
            }
        });
    }

    //选择包装
    private void getPackType() {
        // Only "箱装" and "散装" change packageType and the units. Any other string from the popup
        // only updates the label.
        ProductPackagingPopupWindow packagingPopupWindow = new ProductPackagingPopupWindow(context, rootView);
        packagingPopupWindow.setOnSelectorPosition(new ProductPackagingPopupWindow.OnSelectorPoint() {
            @Override
            public void setOnSelectorPosition(String str) {
                baozhuangTv.setText(str);
                switch (str) {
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
     * 根据包装选择箱装或者斤的规格
     *
     * @param i 0为箱，其他为公斤
     */
    private void showUnit(int i) {
        // Box packaging shows the weight row and uses per-box units. Every other value hides the
        // row and uses per-kilogram units, and the weight unit label is left unchanged because its
        // row is hidden.
        if (i == 0) {
            guigeLl.setVisibility(View.VISIBLE);
            guigeLine.setVisibility(View.VISIBLE);
            upUnitTv.setText("元/箱");
            belowUnitTv.setText("元/箱");
            guigeUnit_tv.setText("公斤/箱");
            kucunUnitTv.setText("箱");
        } else {
            guigeLl.setVisibility(View.GONE);
            guigeLine.setVisibility(View.GONE);
            upUnitTv.setText("元/公斤");
            belowUnitTv.setText("元/公斤");
            kucunUnitTv.setText("公斤");
        }
    }

    /**
     * 根据产地可见与否显示相应的图标和文字
     *
     * @param i 0为可见，其他为不可见
     */
    private void showPlace(int i) {
        // Only the icons and text colours change. Callers must set isDisplayOrigin themselves.
        if (i == 0) {
            seePlaceImg.setImageResource(R.drawable.icon_xiugaipro_ziti);
            seePlaceTv.setTextColor(Color.parseColor("#CF3F3F"));
            unseePlaceImg.setImageResource(R.drawable.icon_xiugaipro_disf);
            unseePlaceTv.setTextColor(Color.parseColor("#666666"));
        } else {
            seePlaceImg.setImageResource(R.drawable.icon_xiugaipro_disf);
            seePlaceTv.setTextColor(Color.parseColor("#666666"));
            unseePlaceImg.setImageResource(R.drawable.icon_xiugaipro_ziti);
            unseePlaceTv.setTextColor(Color.parseColor("#CF3F3F"));
        }
    }

    /**
     * Assigned in initView. It is written by initData and by the sample dialog callback.
     */
    private TextView yangTv;

    /**
     * 根据送货方式自提/送货上门
     *
     * @param type 0为自提，其他为送货上门
     */

    private void show(int type) {
        // Also shows or hides the freight row and its divider. receiptType itself is not changed
        // here.
        if (type == 0) {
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
     * Runs on the main thread, so each case can write to the views directly. Each event name
     * expects a different payload type in msgs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent messageEvent) {
        switch (messageEvent.event) {
            // A new category clears the sub-category and grade codes and labels, so isComplete
            // blocks submission until both are chosen again.
            case "bigtype":
                PmProductTypeListModel bigType = (PmProductTypeListModel) messageEvent.msgs;
                bigTypeTv.setText(bigType.getName());
                bigTypeCode = bigType.getCode();
                bigTypeName = bigType.getName();
                smallTypeTv.setText("");//字段清空
                smallTypeCode = "";
                specialTv.setText("");
                specialCode = "";
                break;
            // A new sub-category clears the grade and refreshes the reference prices for the new
            // code.
            case "smalltype":
                PmProductTypeListModel smallType = (PmProductTypeListModel) messageEvent.msgs;
                smallTypeTv.setText(smallType.getName());
                smallTypeCode = smallType.getCode();
                smallTypeName = smallType.getName();
                specialTv.setText("");
                specialCode = "";
                getReference();
                break;
            case "special":
                CodeNameModel codeNameModel = (CodeNameModel) messageEvent.msgs;
                specialTv.setText(codeNameModel.getName());
                specialCode = codeNameModel.getCode();
                specialName = codeNameModel.getName();
                break;
            // Drops the stored file model at that position only when the position is inside the
            // stored range. Positions at or beyond its size leave the list unchanged. pictureList
            // is not modified here.
            case "delPosition":
                int position = (Integer) messageEvent.msgs;
                if (position < fileModelsTmp.size()) {
                    fileModelsTmp.remove(position);
                }
                break;
        }
    }

    /**
     * 参考价格
     */
    private void getReference() {
        // Queries the price and sales figures for the current smallTypeCode and writes yesterday's
        // and the 7-day averages into the two reference lines. A null result leaves the previous
        // text in place.
        actionClient.getRankingAction().getSinglePriceAndSale(smallTypeCode, new ActionCallbackListener<StaSingleProductModel>() {
            @Override
            public void onSuccess(StaSingleProductModel staSingleProductModel) {
                if (staSingleProductModel != null) {
                    cankao1Tv.setText("昨日成交均价：" + staSingleProductModel.getPrice1() + "元/公斤 成交量" + staSingleProductModel.getSaleCount1() + "公斤");
                    cankao2Tv.setText("7日成交均价：" + staSingleProductModel.getPrice7() + "元/公斤 成交量" + staSingleProductModel.getSaleCount7() + "公斤");
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so no further events reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
