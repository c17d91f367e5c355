/*
 * Collects a presale listing through a form and sends it to the server as a draft or as a
 * submission for review. Category, subcategory and grade arrive as EventBus messages from chooser
 * screens, while dates, origin, packaging and sample type come from popups and dialogs. The save
 * and submit buttons share one path: isComplete validates the form, uploadImg uploads the chosen
 * pictures at 800x800, and submitInfo builds the detail model and calls edit. While a request
 * runs, both buttons are unclickable and a progress dialog shows. The buttons come back on
 * failure, and the screen closes on success.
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
 * A single click handler serves every tappable row and button, and the instance is also an
 * EventBus subscriber for results coming back from the chooser activities.
 */
public class PreSaleSubmitActivity extends YBaseActivity implements View.OnClickListener {
    private final static String TAG = PreSaleSubmitActivity.class.getSimpleName();
    /**
     * The inflated root layout is kept so the date, origin and packaging popups can use it as
     * their anchor.
     */
    private View rootView;

    // 大类
    private RelativeLayout bigTypeRl;
    private TextView bigTypeTv;
    /**
     * The codes are set only by helloEventBus, and isComplete tests these codes, not the TextView
     * text; the names are sent alongside the codes in submitInfo.
     */
    private String bigTypeCode, bigTypeName;
    // 小类
    private RelativeLayout smallTypeRl;
    private TextView smallTypeTv;
    /**
     * Reset to "" whenever a new big type arrives, so an earlier subcategory cannot survive a
     * category change.
     */
    private String smallTypeCode, smallTypeName;
    // 特性
    private RelativeLayout specialRl;
    private TextView specialTv;
    /**
     * Reset whenever the big type or small type changes.
     */
    private String specialCode, specialName;
    // 标题
    private EditText titleEdt;
    // 到货时间
    private RelativeLayout getTimeRl;
    private TextView getTimeTv;
    // 截止时间
    private RelativeLayout overTimeRl;
    private TextView overTimeTv;
    // 产地
    private RelativeLayout placeRl;
    private TextView placeTv;
    /**
     * Filled by the origin selector callback in onClick; an empty placeCode makes validation fail
     * with the origin-not-chosen message.
     */
    private String placeCode, placeName;
    private boolean isInner; // 是否是国产
    // 包装
    private RelativeLayout baozhuangRl;
    private TextView baozhuangTv;
    /**
     * Only getPackType changes this, and it also drives showUnit, which swaps the unit labels and
     * hides the spec row for bulk.
     */
    private PackageTypeEnum packageType = PackageTypeEnum.箱装; // 默认是箱装
    // 最小数量
    private EditText minEdt;
    // 最大数量
    private EditText maxEdt;
    // 单价
    private EditText unitUpEdt;
    /**
     * The label switches between per-box and per-kilogram in showUnit; the price below it is sent
     * as the first tier's price.
     */
    private TextView upUnitTv;
    // 第二档起始数量
    private EditText maxUpEdt;
    // 单价
    private EditText unitBelowEdt;
    private TextView belowUnitTv;
    // 商品可供应数量
    private EditText kucunEdt;
    private TextView kucunUnitTv;
    // 规格
    private View guigeLine;
    private LinearLayout guigeLl;
    private EditText guigeEdt;
    private TextView guigeUnit_tv;
    // 供应商名称
    private EditText pnameEdt;
    // 供应商联系电话
    private EditText phoneEdt;
    // 综合描述
    private EditText summaryEdt;
    /**
     * Both buttons run the same validation and upload path and differ only in the isCommit flag
     * set just before it.
     */
    private Button saveBtn, submitBtn;
    // 参考文本
    private TextView cankao1Tv, cankao2Tv;

    // 图片
    private GridView noScrollgridview;
    /**
     * The grid lists the chosen picture paths; a tap at the index equal to the list size opens the
     * picker instead of the viewer.
     */
    private PicGridAdapter adapter;
    /**
     * The popup is built once and reused; its selection limit is reset before each showing to the
     * number of free slots.
     */
    private PictureSelectorPopupWindow pop;

    // 是否显示产地
    private LinearLayout seePlaceLl;
    private ImageView seePlaceImg;
    private TextView seePlaceTv;

    private LinearLayout unseePlaceLl;
    private ImageView unseePlaceImg;
    private TextView unseePlaceTv;
    // 发货方式选择
    private LinearLayout zitiLl;// 自提
    private LinearLayout sanfangLl;// 三方运输
    private ImageView icon1;
    private ImageView icon2;
    private TextView zitiTv;
    private TextView sanfangTv;
    private View line;
    private RelativeLayout yunfeiRl;
    private EditText yunfeiEdt;

    /**
     * Sent as the receipt type, and checked in isComplete and submitInfo to decide whether freight
     * must be read.
     */
    private OrderReceiptTypeEnum receiptType = OrderReceiptTypeEnum.自提;// 默认是自提
    /**
     * Sent as the display-origin flag; the two origin rows flip it and update their look through
     * showPlace.
     */
    private boolean isDisplayOrigin = true;// 显示产地,默认是显示

    // 提取样品
    private RelativeLayout yangRl;// 提取样品布局
    private TextView yangTv;// 提取样品
    /**
     * Index of the chosen sample option, 0 to 2, used both to label yangTv from sampleTypes and to
     * choose the enum value in submitInfo.
     */
    private int sampleType=0;
    /**
     * The order must match the dialog's positions and the 0/1/2 branches in submitInfo, because
     * the same index drives all three.
     */
    private String[] sampleTypes = {"不提供样品", "自送样品", "快递样品"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand rather than by layout id so the same view can be passed as the anchor
        // to popups later.
        rootView = View.inflate(context, R.layout.activity_pre_sale_submit, null);
        setContentView(rootView);
        initView();
        // Registered after initView so every view field is set before any chooser result can reach
        // helloEventBus; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Sets up the gallery library that the picture selector popup relies on.
        GalleryFinalUtil.initGalleryFinal(this);
    }

    private void initView() {
        initTitleBar("发布预售信息");
        bigTypeRl = (RelativeLayout) findViewById(R.id.id_rl_bigtype);
        bigTypeTv = (TextView) findViewById(R.id.id_tv_bigtype);
        smallTypeRl = (RelativeLayout) findViewById(R.id.id_rl_smalltype);
        smallTypeTv = (TextView) findViewById(R.id.id_tv_smalltype);
        specialRl = (RelativeLayout) findViewById(R.id.id_rl_special);
        specialTv = (TextView) findViewById(R.id.id_tv_special);
        titleEdt = (EditText) findViewById(R.id.id_tv_title);
        getTimeRl = (RelativeLayout) findViewById(R.id.id_rl_get_time);
        getTimeTv = (TextView) findViewById(R.id.id_tv_get_time);
        overTimeRl = (RelativeLayout) findViewById(R.id.id_rl_over_time);
        overTimeTv = (TextView) findViewById(R.id.id_tv_over_time);
        placeRl = (RelativeLayout) findViewById(R.id.id_rl_place);
        placeTv = (TextView) findViewById(R.id.id_tv_place);
        baozhuangRl = (RelativeLayout) findViewById(R.id.id_rl_baozhuang);
        baozhuangTv = (TextView) findViewById(R.id.id_tv_baozhuang);
        minEdt = (EditText) findViewById(R.id.id_edt_min);
        maxEdt = (EditText) findViewById(R.id.id_edt_max);
        unitUpEdt = (EditText) findViewById(R.id.id_edt_unit_up);
        upUnitTv = (TextView) findViewById(R.id.id_tv_up_unit);
        maxUpEdt = (EditText) findViewById(R.id.id_edt_max_up);
        unitBelowEdt = (EditText) findViewById(R.id.id_edt_unit_below);
        belowUnitTv = (TextView) findViewById(R.id.id_tv_below_unit);
        kucunEdt = (EditText) findViewById(R.id.id_edt_kucun);
        kucunUnitTv = (TextView) findViewById(R.id.id_tv_kucun_unit);
        guigeLine = findViewById(R.id.id_line_guige);
        guigeLl = (LinearLayout) findViewById(R.id.id_ll_guige);
        guigeEdt = (EditText) findViewById(R.id.id_edt_guige);
        guigeUnit_tv = (TextView) findViewById(R.id.id_tv_guige_unit);
        pnameEdt = (EditText) findViewById(R.id.id_edt_pname);
        // Prefilled from stored preferences so the supplier name usually need not be typed again;
        // the user can still edit it.
        pnameEdt.setText(SPUtil.get(this, "PERSON_NAME", "").toString());
        phoneEdt = (EditText) findViewById(R.id.id_edt_phone);
        // The stored last-login value is used as the contact phone by default.
        phoneEdt.setText((String) SPUtil.get(context, "LAST_LOGIN_USER", ""));
        summaryEdt = (EditText) findViewById(R.id.id_edt_summary);
        saveBtn = (Button) findViewById(R.id.id_btn_save);
        submitBtn = (Button) findViewById(R.id.id_btn_submit);
        cankao1Tv = (TextView) findViewById(R.id.id_tv_cankao_one);
        cankao2Tv = (TextView) findViewById(R.id.id_tv_cankao_two);
        seePlaceLl = (LinearLayout) findViewById(R.id.id_ll_see_place);
        seePlaceImg = (ImageView) findViewById(R.id.id_img_see_place);
        seePlaceTv = (TextView) findViewById(R.id.id_tv_see_place);
        unseePlaceLl = (LinearLayout) findViewById(R.id.id_ll_unsee_place);
        unseePlaceImg = (ImageView) findViewById(R.id.id_img_unsee_place);
        unseePlaceTv = (TextView) findViewById(R.id.id_tv_unsee_place);
        // Called only after all six place views are assigned above, because showPlace writes to
        // each of them.
        showPlace(0);// 默认显示产地
        zitiLl = (LinearLayout) findViewById(R.id.id_ll_ziti);
        sanfangLl = (LinearLayout) findViewById(R.id.id_ll_sanfang);
        icon1 = (ImageView) findViewById(R.id.id_img_icon1);
        icon2 = (ImageView) findViewById(R.id.id_img_icon2);
        zitiTv = (TextView) findViewById(R.id.id_tv_ziti);
        sanfangTv = (TextView) findViewById(R.id.id_tv_sanfang);
        line = findViewById(R.id.id_line);
        yunfeiRl = (RelativeLayout) findViewById(R.id.id_rl_yunfei);
        yunfeiEdt = (EditText) findViewById(R.id.id_edt_yunfei);
        // Selects pickup in the UI, which also hides the freight row and its divider; it must
        // follow the lookups of icon1 through yunfeiEdt.
        show(0);// 默认是自提

        yangRl = (RelativeLayout) findViewById(R.id.id_rl_yang);
        yangTv = (TextView) findViewById(R.id.id_tv_yang);

        bigTypeRl.setOnClickListener(this);
        smallTypeRl.setOnClickListener(this);
        specialRl.setOnClickListener(this);
        getTimeRl.setOnClickListener(this);
        overTimeRl.setOnClickListener(this);
        placeRl.setOnClickListener(this);
        baozhuangRl.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        seePlaceLl.setOnClickListener(this);
        unseePlaceLl.setOnClickListener(this);
        zitiLl.setOnClickListener(this);
        sanfangLl.setOnClickListener(this);

        yangRl.setOnClickListener(this);

        initGridView();

        initEdtListener();

    }

    /**
     * Keeps the second price tier's starting quantity in step with the first tier's maximum
     * quantity.
     */
    private void initEdtListener() {
        maxEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit to the max field overwrites the second tier's start, so typing 100 as
                // the maximum makes the second tier start at 100; later edits to maxUpEdt remain
                // until max changes again.
                maxUpEdt.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Wires the picture grid to pictureList, the picker popup and the full-screen viewer.
     */
    private void initGridView() {
        noScrollgridview = (GridView) findViewById(R.id.id_noScrollgridview);
        adapter = new PicGridAdapter(context);
        adapter.setItems(pictureList);
        noScrollgridview.setAdapter(adapter);
        // The string is passed through to the picker popup as given.
        pop = new PictureSelectorPopupWindow(this, "PIC_PICTURE_MORE");
        pop.setListener(new PictureSelectorPopupWindow.OnListener() {
            @Override
            public void OnResultCallback(int reqeustCode, List<PhotoInfo> resultList) {
                // Results are added one by one only while the list is below maxSize, so a pick
                // that would exceed six pictures keeps the first ones and drops the rest.
                for (PhotoInfo bean : resultList) {
                    if (pictureList.size() < maxSize) {
                        pictureList.add(bean.getPhotoPath());
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void openCamera() {

            }
        });

        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyBoardUtil.hideSoftKeybord(PreSaleSubmitActivity.this);
                // A position equal to the list size is the slot after the last picture; for
                // example with 4 pictures, tapping position 4 opens the picker with a limit of 6 -
                // 4 = 2.
                if (position == pictureList.size()) {
                    pop.setMaxSize(maxSize - pictureList.size());
                    pop.showPopupWindow(view);
                } else {
                    Intent intent = new Intent(PreSaleSubmitActivity.this, PhotoViewerActivity.class);
                    intent.putExtra("position", position);
                    // The cast relies on pictureList being created as an ArrayList in its field
                    // initializer.
                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) pictureList);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Set by the save or submit button before validation; read in submitInfo for the model's
     * commit flag and, on success, for which event to post.
     */
    private boolean isCommit;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_rl_bigtype:
                startActivity(new Intent(this, ProductBigTypeChoiceActivity.class));
                break;
            case R.id.id_rl_smalltype:
                // The subcategory chooser needs the big type code, so it is blocked until a big
                // type has been chosen.
                if (!StringUtil.isEmpty(bigTypeCode)) {
                    Intent intent = new Intent(this, ProductSmallTypeChoiceActivity.class);
                    intent.putExtra("bigTypeCode", bigTypeCode);
                    startActivity(intent);
                } else {
                    T.showShort(context, "请先选择商品大类");
                }
                break;
            case R.id.id_rl_special:
                // Grade choices depend on the subcategory, so the chooser opens only once a small
                // type code exists.
                if (!StringUtil.isEmpty(smallTypeCode)) {
                    Intent intent = new Intent(this, ProductSpecialChoiceActivity.class);
                    intent.putExtra("smallTypeCode", smallTypeCode);
                    startActivity(intent);
                } else {
                    T.showShort(context, "请先选择商品类别");
                }
                break;
            case R.id.id_rl_get_time:
                KeyBoardUtil.hideSoftKeybord(PreSaleSubmitActivity.this);
                DateSelectorPopupWindow popdate = new DateSelectorPopupWindow(this, rootView, "0");
                popdate.showPopupWindow();
                popdate.setOnDateChoice(new DateSelectorPopupWindow.OnDateChoice() {
                    @Override
                    public void getDate(int year, int month, int day) {
                        // Year, month and day are joined with hyphens without zero padding;
                        // isComplete later compares this text against today's date through
                        // TimeUtil.
                        getTimeTv.setText(year + "-" + month + "-" + day);
                    }
                });
                break;
            case R.id.id_rl_over_time:
                DateSelectorPopupWindow popover = new DateSelectorPopupWindow(this, rootView, "0");
                popover.showPopupWindow();
                popover.setOnDateChoice(new DateSelectorPopupWindow.OnDateChoice() {
                    @Override
                    public void getDate(int year, int month, int day) {
                        overTimeTv.setText(year + "-" + month + "-" + day);
                    }
                });
                break;
            // The visual state and the flag are updated together so the form always sends what the
            // user sees selected.
            case R.id.id_ll_see_place:
                showPlace(0);
                isDisplayOrigin = true;
                break;
            case R.id.id_ll_unsee_place:
                showPlace(1);
                isDisplayOrigin = false;
                break;
            case R.id.id_rl_place:
                KeyBoardUtil.hideSoftKeybord(PreSaleSubmitActivity.this);
                ProductPlaceSelectorPopupWindow selector = new ProductPlaceSelectorPopupWindow(context, rootView);
                selector.setAddress(new ProductPlaceSelectorPopupWindow.GetAddress() {
                    @Override
                    public void Address(String code, String str, int type) {
                        placeCode = code;
                        placeName = str;
                        placeTv.setText(str);
                        // A type of 1 marks the origin as not domestic; every other value is
                        // treated as domestic.
                        if (type == 1) {
                            isInner = false;
                        } else {
                            isInner = true;
                        }
                    }
                });
                break;
            case R.id.id_rl_baozhuang:
                getPackType();
                break;
            case R.id.id_btn_save:
                // The flag is set before isComplete so that, if validation passes, the upload
                // chain carries the right mode.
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
            case R.id.id_ll_sanfang:// 三方运输
                // Tapping third-party transport only shows a toast; receiptType and the freight
                // row stay on pickup.
                T.showShort(context,"不可选");
                break;
            case R.id.id_rl_yang://提取样品
                // The dialog opens on the current selection; its callback stores the new index and
                // shows the matching label.
                SampleSelectorDialog mySelfDialog = new SampleSelectorDialog(this).builder(sampleType);
                mySelfDialog.setOnClickPosition(new SampleSelectorDialog.OnClickPosition() {
                    @Override
                    public void getPosition(int type) {
                        sampleType = type;
                        yangTv.setText(sampleTypes[type]);
                    }
                });
                mySelfDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Undoes closeOperation; called on every failure path and on final success so the buttons are
     * never left disabled after a request ends.
     */
    private void openOperation() {
        saveBtn.setClickable(true);
        submitBtn.setClickable(true);
        dialogUtil.dismissProgressDialog();
    }

    /**
     * Blocks repeat taps on save and submit while the upload or edit request is in flight.
     */
    private void closeOperation() {
        saveBtn.setClickable(false);
        submitBtn.setClickable(false);
        dialogUtil.showProgressDialog("请稍等...");
    }

    /**
     * Upper limit on pictures, enforced both when adding picker results and when setting the
     * picker's remaining quota.
     */
    private static final int maxSize = 6;

    /**
     * Holds local file paths of the chosen pictures; uploadImg turns each path into a File for
     * upload.
     */
    private List<String> pictureList = new ArrayList<>();

    private void uploadImg() {
        // At least one picture is required; this check sits here rather than in isComplete, so it
        // runs only after every form field has passed.
        if (pictureList.size() == 0) {
            T.showShort(context, "图片未选择");
            return;
        }
        final List<File> files = new ArrayList<>();
        for (int i = 0; i < pictureList.size(); i++) {
            files.add(new File(pictureList.get(i)));
        }
        // Buttons are disabled only after the early return, so an empty picture list never leaves
        // them blocked.
        closeOperation();
        // The 800 and 800 passed here match the fixed height and width written into every file
        // model below.
        actionClient.getAppAction().applyForUpload(files, false, 800, 800, new ActionCallbackListener<List<SignWithFileModel>>() {
            @Override
            public void onSuccess(List<SignWithFileModel> data) {
                List<SmFileInfoModel> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    // An entry without a file model re-enables the buttons and stops here; nothing
                    // is submitted.
                    if (data.get(i).getFileModel() != null) {
                        SmFileInfoModel opLicenceFile = new SmFileInfoModel();
                        SignWithFileModel signWithFileModel = data.get(i);
                        // The server's type value is parsed as an integer; the rest of the file
                        // metadata is copied field by field.
                        opLicenceFile.setFileType(Integer.valueOf(signWithFileModel.getFileModel().getType()));
                        opLicenceFile.setFileKey(signWithFileModel.getFileModel().getFileKey());
                        opLicenceFile.setFileUrl(signWithFileModel.getFileModel().getFileUrl());
                        String fileName = signWithFileModel.getFileModel().getName();
                        int dot = fileName.lastIndexOf(".");
                        // The extension keeps its dot, so "apple.jpg" gives ".jpg"; a name with no
                        // dot gives an empty extension.
                        opLicenceFile.setExtensionName(dot >= 0 ? fileName.substring(dot) : "");
                        opLicenceFile.setAliasFileName(signWithFileModel.getFileModel().getName());
                        opLicenceFile.setDescription(signWithFileModel.getFileModel().getFileExInfo());
                        opLicenceFile.setImageHeight(800);
                        opLicenceFile.setImageWidth(800);
                        // The size is narrowed to int for this field.
                        opLicenceFile.setVVLength((int) signWithFileModel.getFileModel().getSize());
                        opLicenceFile.setMd5(signWithFileModel.getFileModel().getMd5());
                        list.add(opLicenceFile);
                    } else {
                        openOperation();
                        com.galrilix.core.util.T.showShort(context, "图片上传失败");
                        return;
                    }
                }
                // Reached only when every entry had a file model, so the listing is always sent
                // with the full picture list; the buttons stay disabled until submitInfo's request
                // finishes.
                submitInfo(list);

            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // Re-enables the buttons so the user can retry after an upload failure.
                openOperation();
                com.galrilix.core.util.T.showShort(context, message);
            }
        });



    }


    /**
     * 判断信息是否填写完整
     */
    private boolean isComplete() {
        String title = titleEdt.getText().toString();
        String minValue = minEdt.getText().toString();
        String maxValue = maxEdt.getText().toString();
        String unitUp = unitUpEdt.getText().toString();
        String maxUp = maxUpEdt.getText().toString();
        String unitBelow = unitBelowEdt.getText().toString();
        String stock = kucunEdt.getText().toString();
        String pname = pnameEdt.getText().toString();
        String phone = phoneEdt.getText().toString();
        String arriveTime = getTimeTv.getText().toString();
        String endTime = overTimeTv.getText().toString();
        // For bulk packaging the spec row is hidden, so a placeholder of "1" lets the spec check
        // pass; submitInfo sends a package weight of 1 in that case.
        String spec;
        if (guigeLl.getVisibility() == View.VISIBLE) {
            spec = guigeEdt.getText().toString();
        } else {
            spec = "1";
        }

        String freight = yunfeiEdt.getText().toString(); // 运费

        String summary = summaryEdt.getText().toString();

        // Checks run top to bottom and stop at the first failure, so the user sees one message at
        // a time, in form order.
        if (StringUtil.isEmpty(bigTypeCode)) {
            com.galrilix.core.util.T.showShort(context, "商品大类未选择");
            return false;
        }
        if (StringUtil.isEmpty(smallTypeCode)) {
            com.galrilix.core.util.T.showShort(context, "商品小类未选择");
            return false;
        }
        if (StringUtil.isEmpty(specialCode)) {
            com.galrilix.core.util.T.showShort(context, "商品特性未选择");
            return false;
        }
        if (StringUtil.isEmpty(title)) {
            com.galrilix.core.util.T.showShort(context, "商品名称未填写");
            return false;
        }
        if (StringUtil.isEmpty(arriveTime)) {
            com.galrilix.core.util.T.showShort(context, "到货日期未选择");
            return false;
        }
        if (StringUtil.isEmpty(endTime)) {
            com.galrilix.core.util.T.showShort(context, "预购截止日期未选择");
            return false;
        }
        if (StringUtil.isEmpty(placeCode)) {
            com.galrilix.core.util.T.showShort(context, "产地未选择");
            return false;
        }
        if (StringUtil.isEmpty(spec)) {
            com.galrilix.core.util.T.showShort(context, "商品规格未填写");
            return false;
        }
        if (StringUtil.isEmpty(stock)) {
            com.galrilix.core.util.T.showShort(context, "商品数量未填写");
            return false;
        }
        // The min, max and second-tier start share the same message as stock; maxUp is usually
        // filled by the watcher on maxEdt.
        if (StringUtil.isEmpty(minValue) || StringUtil.isEmpty(maxValue) || StringUtil.isEmpty(maxUp)) {
            com.galrilix.core.util.T.showShort(context, "商品数量未填写");
            return false;
        }
        if (StringUtil.isEmpty(unitUp) || StringUtil.isEmpty(unitBelow)) {
            com.galrilix.core.util.T.showShort(context, "商品价格未填写");
            return false;
        }
        if (StringUtil.isEmpty(pname)) {
            com.galrilix.core.util.T.showShort(context, "供应商名称未填写");
            return false;
        }
        if (StringUtil.isEmpty(phone)) {
            com.galrilix.core.util.T.showShort(context, "供应商联系电话未填写");
            return false;
        }

        if (StringUtil.isEmpty(summary)) {
            com.galrilix.core.util.T.showShort(context, "综合描述未填写");
            return false;
        }

        // Freight is required only for home delivery; for pickup the freight field is neither
        // checked nor sent.
        if(receiptType==OrderReceiptTypeEnum.送货上门){
            if (StringUtil.isEmpty(freight)) {
                com.galrilix.core.util.T.showShort(context, "运费未填完整");
                return false;
            }
        }

        // Both chosen dates are compared with today's date string as formatted by TimeUtil.
        String today = TimeUtil.getTodayData2();
        int judge1 = TimeUtil.compareDate(endTime, today);// 大于0,说明结束日期在今天之前,不合理
        if (judge1 > 0) {
            com.galrilix.core.util.T.showShort(context, "截止日期应在今天之后");
            return false;
        }
        // As with the end date, a positive result rejects an arrival date that falls before today.
        int judge2 = TimeUtil.compareDate(arriveTime, today);
        if (judge2 > 0) {
            com.galrilix.core.util.T.showShort(context, "到货日期应在今天之后");
            return false;
        }
        // compareDate(a, b) > 0 means a is before b. Equal dates give 0 and are rejected, so
        // arrival must fall strictly after the end date.
        int judge3 = TimeUtil.compareDate(endTime, arriveTime);// 小于等于0,说明到货日期不在截止日期之后,不合理
        if (judge3 <= 0) {
            com.galrilix.core.util.T.showShort(context, "到货日期应该在截止日期之后");
            return false;
        }


        return true;
    }

    /**
     * 提交商品信息
     */
    private void submitInfo(List<SmFileInfoModel> imgs) {

        // The detail model carries all listing fields; the outer edit model wraps it with the
        // save-or-submit flag.
        SpPreOrderEditModel spPreOrderEditModel = new SpPreOrderEditModel();// 预售信息对象
        SpPreOrderDetailWsModel spPreOrderDetailWsModel = new SpPreOrderDetailWsModel();// 预售信息详情对象
        spPreOrderDetailWsModel.setBigTypeCode(bigTypeCode);
        spPreOrderDetailWsModel.setBigTypeName(bigTypeName);
        spPreOrderDetailWsModel.setSmallTypeCode(smallTypeCode);
        spPreOrderDetailWsModel.setSmallTypeName(smallTypeName);
        spPreOrderDetailWsModel.setTypeGradeCode(specialCode);
        spPreOrderDetailWsModel.setTypeGradeName(specialName);
        spPreOrderDetailWsModel.setTitle(titleEdt.getText().toString());
        spPreOrderDetailWsModel.setImgs(imgs);
        // The text is parsed here after isComplete has confirmed it is not empty.
        spPreOrderDetailWsModel.setStockCount(Float.valueOf(kucunEdt.getText().toString()));
        spPreOrderDetailWsModel.setInner(isInner);
        spPreOrderDetailWsModel.setOriginCode(placeCode);
        spPreOrderDetailWsModel.setOriginName(placeName);
        // Mirrors the spec logic in isComplete: boxed listings send the typed kilograms per box,
        // bulk listings send 1.
        if (guigeLl.getVisibility() == View.VISIBLE) {
            spPreOrderDetailWsModel.setPackageWeight(Float.valueOf(guigeEdt.getText().toString()));
        } else {
            spPreOrderDetailWsModel.setPackageWeight(1f);
        }
        spPreOrderDetailWsModel.setPackageType(packageType);
        spPreOrderDetailWsModel.setReceiptType(receiptType);
        // Freight is parsed only for home delivery, matching the validation rule.
        if(receiptType==OrderReceiptTypeEnum.送货上门){
            spPreOrderDetailWsModel.setFreight(Float.valueOf(yunfeiEdt.getText().toString()));
        }
        spPreOrderDetailWsModel.setDescription(summaryEdt.getText().toString());
        spPreOrderDetailWsModel.setArriveTime(getTimeTv.getText().toString());
        spPreOrderDetailWsModel.setEndTime(overTimeTv.getText().toString());
        spPreOrderDetailWsModel.setDisplayOrigin(isDisplayOrigin);

        // Two price tiers are sent: the first from min to max at the first price, the second from
        // maxUp up to 999999 at the second price.
        List<SpPreOrderPriceModel> spPreOrderPriceModels = new ArrayList<>();
        SpPreOrderPriceModel model1 = new SpPreOrderPriceModel();
        // Quantities are parsed as integers while prices are parsed as floats.
        model1.setMaxValue(Integer.valueOf(maxEdt.getText().toString()));
        model1.setMinValue(Integer.valueOf(minEdt.getText().toString()));
        model1.setPrice(Float.valueOf(unitUpEdt.getText().toString()));
        spPreOrderPriceModels.add(model1);
        SpPreOrderPriceModel model2 = new SpPreOrderPriceModel();
        // A fixed ceiling of 999999 stands in for the open upper bound of the second tier; with
        // max 100 and maxUp 100 the tiers are 10 to 100 and 100 to 999999 for a minimum of 10.
        model2.setMaxValue(999999);
        model2.setMinValue(Integer.valueOf(maxUpEdt.getText().toString()));
        model2.setPrice(Float.valueOf(unitBelowEdt.getText().toString()));
        spPreOrderPriceModels.add(model2);
        spPreOrderDetailWsModel.setPrices(spPreOrderPriceModels);

        spPreOrderDetailWsModel.setLinkMan(pnameEdt.getText().toString());
        spPreOrderDetailWsModel.setLinkPhone(phoneEdt.getText().toString());

        //设置提供样品类型
        if(sampleType==0){
            spPreOrderDetailWsModel.setSampleType(PreOrderSampleTypeEnum.不提供样品);
        }else if(sampleType==1){
            spPreOrderDetailWsModel.setSampleType(PreOrderSampleTypeEnum.自送样品);
        }else if(sampleType==2){
            spPreOrderDetailWsModel.setSampleType(PreOrderSampleTypeEnum.快递样品);
        }

        // The deposit share is fixed at 0.1 for every listing sent from this screen.
        spPreOrderDetailWsModel.setDepsitPercent(0.1f);
        spPreOrderEditModel.setDetail(spPreOrderDetailWsModel);
        spPreOrderEditModel.setCommit(isCommit);
        // The same edit call saves a draft or submits for review depending on the commit flag set
        // above.
        actionClient.getWsPreOrderAction().edit(spPreOrderEditModel, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                openOperation();
                // Listeners elsewhere are told which action finished: "shenhe" after a submit and
                // "baocun" after a save, before the screen closes.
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
                com.galrilix.core.util.T.showShort(context, message);
            }
        });
    }

    /**
     * 选择箱装散装
     */
    private void getPackType() {
        // Opens the packaging popup; the chosen label is shown as is and then mapped to the enum.
        ProductPackagingPopupWindow typepop = new ProductPackagingPopupWindow(context, rootView);
        typepop.setOnSelectorPosition(new ProductPackagingPopupWindow.OnSelectorPoint() {
            @Override
            public void setOnSelectorPosition(String str) {
                baozhuangTv.setText(str);
                // Only the two known labels change packageType and the units; any other string
                // updates the text alone.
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
     * 根据打包方式显示不同的单位
     */
    private void showUnit(int position) {
        // Position 0 is boxed: the spec row shows and prices and stock are counted per box, with
        // the spec in kilograms per box.
        if (position == 0) {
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
     * Position 0 highlights the show-origin choice and dims the hide-origin choice; any other
     * value does the reverse.
     */
    private void showPlace(int position) {
        if (position == 0) {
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
     * 根据发货方式，是否显示运费
     *
     * @param position 0是自提,1是三方运输
     */
    private void show(int position) {
        // Position 0 highlights pickup and hides the freight row; any other value highlights
        // transport and shows the freight row and divider.
        if (position == 0) {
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
     * Runs on the main thread, so the view updates below are made on the UI thread even when the
     * event is posted from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent event) {
        // Each case casts msgs to the model type its sender posts; an event name not listed here
        // is ignored.
        switch (event.event) {
            // A new big type clears both the subcategory and the grade, since they depend on it.
            case "bigtype":
                PmProductTypeListModel model1 = (PmProductTypeListModel) event.msgs;
                bigTypeTv.setText(model1.getName());
                bigTypeCode = model1.getCode();
                bigTypeName = model1.getName();
                smallTypeTv.setText("");
                smallTypeCode = "";
                specialTv.setText("");
                specialCode = "";
                break;
            // A new subcategory clears the grade and fetches reference prices for the new
            // subcategory.
            case "smalltype":
                PmProductTypeListModel model2 = (PmProductTypeListModel) event.msgs;
                smallTypeTv.setText(model2.getName());
                smallTypeCode = model2.getCode();
                smallTypeName = model2.getName();
                specialTv.setText("");
                specialCode = "";
                getReference();
                break;
            case "special":
                CodeNameModel model3 = (CodeNameModel) event.msgs;
                specialTv.setText(model3.getName());
                specialCode = model3.getCode();
                specialName = model3.getName();
                break;
            case "delPosition":
                // Removes the matching entry from pictureList.
                pictureList.remove(event.msgs);
                break;
            default:
                break;
        }
    }

    /**
     * 获取参考的价格
     */
    private void getReference() {
        // Fetches the average price and sales volume for the chosen subcategory and shows them as
        // guidance in the two reference lines.
        actionClient.getRankingAction().getSinglePriceAndSale(smallTypeCode, new ActionCallbackListener<StaSingleProductModel>() {
            @Override
            public void onSuccess(StaSingleProductModel data) {
                // A null result leaves whatever reference text was shown before.
                if (data != null) {
                    cankao1Tv.setText("昨日成交均价：" + data.getPrice1() + "元/公斤" + " 成交量" + data.getSaleCount1() + "公斤");
                    cankao2Tv.setText("7日成交均价：" + data.getPrice7() + "元/公斤" + " 成交量" + data.getSaleCount7() + "公斤");
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // Only a toast is shown; the reference lines are left unchanged.
                com.galrilix.core.util.T.showShort(context, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so a destroyed screen no longer receives
        // chooser results.
        EventBus.getDefault().unregister(this);
    }

}
