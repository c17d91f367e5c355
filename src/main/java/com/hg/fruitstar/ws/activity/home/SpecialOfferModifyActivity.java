/*
 * Edits an existing special-offer product listing. It loads the record by the id passed in the
 * intent, fills the form, and lets the user change category, origin, packaging, special type,
 * delivery mode and pictures. When the user saves or submits, it validates the form, uploads any
 * newly picked pictures and sends the whole record through addAndUpdate, with the on-sale flag set
 * by which button was pressed. Category choices made on other screens come back as EventBus events
 * handled by helloEventBus, while popups write straight into fields. pictureList keeps the URLs of
 * already stored images first and the local paths of newly picked ones after them, and
 * fileModelsTmp holds the file models of the stored ones; uploadImg relies on that ordering.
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
 * 特价修改
 */
public class SpecialOfferModifyActivity extends YBaseActivity implements View.OnClickListener {

    private final static String TAG = SpecialOfferModifyActivity.class.getSimpleName();
    private RelativeLayout bigTypeRl, smallTypeRl, specialRl, placeRl, baozhuangRl, specialTypeRl,
            yunfeiRl;
    private TextView bigTypeTv, smallTypeTv, specialTv, placeTv, baozhuangTv, guigeUnitTv,
            specialTypeTv, priceUnitTv, unmbUnitTv, cankao1Tv, cankao2Tv, zitiTv, sanfangTv;
    private EditText titleEdt, guigeEdt, priceEdt, numbEdt, summaryEdt, yunfeiEdt;
    private Button saveBtn, submitBtn;
    private LinearLayout zitiLl, sanfangLl, examingLl, guigeLl, editLl;
    private ImageView icon1, icon2;
    private View rootView, guigeLine;
    private View line;
    /**
     * Codes and names of the three category levels. The codes are what isComplete checks, and the
     * names are sent with them in submitInfo; a new big type clears the small and special codes.
     */
    private String bigTypeCode, smallTypeCode, specialCode, bigTypeName, smallTypeName, specialName;
    /**
     * Special-type options for the wheel picker, fetched on the first open and reused after that.
     */
    private List<CodeNameModel> datas = new ArrayList<>();
    /**
     * Starts empty, so isComplete rejects the form until the loaded record or the picker fills it.
     * Only the text is kept; the code from the picker is dropped.
     */
    private String specialTypeName = "";
    /**
     * Defaults to 自提 to match the show(0) call in initView; the loaded record overwrites it.
     */
    private OrderReceiptTypeEnum receiptType = OrderReceiptTypeEnum.自提;  //配送方式
    /**
     * Null until the loaded record or the packaging picker sets it. submitInfo sends it and
     * derives the sale type from it.
     */
    private PackageTypeEnum packageType;  //包装规格
    /**
     * Read from the intent, 0 if absent. It is used both to load the record and as the id of the
     * record that is saved.
     */
    private int specialOrderId;
    /**
     * Set by whichever button was pressed. It becomes the on-sale flag and picks the event name
     * posted on success.
     */
    private boolean isCommit;
    /**
     * Changed only by the place picker, which sets it to true for any isInside other than 1. It is
     * sent as is in submitInfo.
     */
    private boolean isInner;
    private String placeCode, placeName;
    private GridView noScrollgridview;
    private PicGridAdapter adapter;
    /**
     * Caps the total number of pictures; the picker is limited to the slots that remain.
     */
    private static final int maxSize = 6;
    private PictureSelectorPopupWindow pop;
    private List<String> pictureList = new ArrayList<>();
    /**
     * File models of the images already stored, in the same order as the first entries of
     * pictureList. It is created in initGridView, so initView must run before the detail callback
     * fills it.
     */
    List<SmFileInfoModel> fileModelsTmp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept because the place, packaging and special-type popups are
        // anchored on it.
        rootView = View.inflate(context, R.layout.activity_special_offer_modify, null);
        setContentView(rootView);
        specialOrderId = getIntent().getIntExtra("specialOrderId", 0);
        // initView must come before initData, because the asynchronous detail callback writes into
        // the views and into fileModelsTmp, which initView creates.
        initView();
        initData();
        // Registration here is paired with unregistration in onDestroy. It lets category screens
        // started from onClick report their choice back.
        EventBus.getDefault().register(this);
        GalleryFinalUtil.initGalleryFinal(this);
    }

    /**
     * Fetches the stored record and copies each value into both the state fields and the views. It
     * then refreshes the reference prices for the loaded small type. On failure it shows a toast
     * and leaves the form at its defaults.
     */
    private void initData() {
        actionClient.getWsShopProductAction().findMyDetails(specialOrderId, new
                ActionCallbackListener<SpMyShopProductDetailModel>() {
                    @Override
                    public void onSuccess(SpMyShopProductDetailModel model) {
                        if (model != null) {
                            bigTypeCode = model.getBigTypeCode();
                            bigTypeName = model.getBigTypeName();
                            bigTypeTv.setText(bigTypeName);
                            smallTypeCode = model.getSmallTypeCode();
                            smallTypeName = model.getSmallTypeName();
                            smallTypeTv.setText(smallTypeName);
                            specialCode = model.getTypeGradeCode();
                            specialName = model.getTypeGradeName();
                            specialTv.setText(specialName);
                            titleEdt.setText(model.getTitle());
                            // Images go through initImgs so that pictureList and fileModelsTmp
                            // stay index-aligned.
                            List<SmFileInfoModel> imgs = model.getImgs();
                            initImgs(imgs);
                            priceEdt.setText(String.valueOf(model.getPrice()));
                            numbEdt.setText(String.valueOf(model.getStockCount()));
                            placeCode = model.getOriginCode();
                            placeName = model.getOriginName();
                            placeTv.setText(placeName);
                            // Only the package text is set here. The unit labels and weight-row
                            // visibility change only when the packaging picker calls showUnit.
                            guigeEdt.setText(String.valueOf(model.getPackageWeight()));
                            packageType = model.getPackageType();
                            baozhuangTv.setText(packageType.toString());
                            receiptType = model.getReceiptType();
                            // A receipt value of 1 selects the self-pickup look, and 2 selects
                            // delivery and fills the freight. Any other value leaves the default
                            // look.
                            if (receiptType.getValue() == 1) {
                                show(0);
                            } else if (receiptType.getValue() == 2) {
                                show(1);
                                yunfeiEdt.setText(String.valueOf(model.getFreight()));
                            }
                            summaryEdt.setText(model.getDescription());
                            specialTypeName = model.getSpecialType();
                            specialTypeTv.setText(specialTypeName);
                            //参考价格
                            getReference();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        T.showShort(context, errorMessage);
                    }
                });
    }

    /**
     * Appends each stored image's model to fileModelsTmp and its URL to pictureList in the same
     * order, so index i refers to the same image in both. uploadImg treats the first
     * fileModelsTmp.size() entries of pictureList as already uploaded.
     */
    private void initImgs(List<SmFileInfoModel> imgs) {
        fileModelsTmp.addAll(imgs);
        for (SmFileInfoModel model : imgs) {
            pictureList.add(model.getFileUrl());
        }
        adapter.setItems(pictureList);
    }

    /**
     * Binds every view, applies the default self-pickup look, routes all selectable rows and both
     * buttons to onClick, and sets up the picture grid last.
     */
    private void initView() {
        initTitleBar("特价订单修改");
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

    /**
     * Creates the list of stored file models, the grid adapter and the picture picker, then wires
     * grid taps either to the picker or to the photo viewer.
     */
    private void initGridView() {
        fileModelsTmp = new ArrayList<>();
        noScrollgridview = (GridView) findViewById(R.id.id_noScrollgridview);
        adapter = new PicGridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        pop = new PictureSelectorPopupWindow(this, "PIC_PICTURE_MORE");
        pop.setListener(new PictureSelectorPopupWindow.OnListener() {

            @Override
            public void openCamera() {

            }

            @Override
            public void OnResultCallback(int REQUEST_CODE, List<PhotoInfo> resultList) {
                for (PhotoInfo p : resultList) {
                    pictureList.add(p.getPhotoPath());
                }
                adapter.notifyDataSetChanged();
            }
        });
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                KeyBoardUtil.hideSoftKeybord(SpecialOfferModifyActivity.this);
                //如果点中了最后一个元素，意味着将要选择照片
                if (position == pictureList.size()) {
                    // Only the free slots may be picked: with 4 pictures already listed, the
                    // picker allows 6 - 4 = 2 more.
                    pop.setMaxSize(maxSize - pictureList.size());
                    pop.showPopupWindow(view);
                } else {
                    // Any other cell opens the viewer with the full list and the tapped index, so
                    // it can page through every picture.
                    Intent intent = new Intent(SpecialOfferModifyActivity.this, PhotoViewerActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) pictureList);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Dispatches taps by view id. The category screens are started without a result request, and
     * their choices return through helloEventBus. The small type needs a big type first, and the
     * special grade needs a small type first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_rl_bigtype://品种选择
                Intent bigType = new Intent(this, ProductBigTypeChoiceActivity.class);
                startActivity(bigType);
                break;
            case R.id.id_rl_smalltype://品类
                if (!StringUtil.isEmpty(bigTypeCode)) {
                    Intent smallType = new Intent(this, ProductSmallTypeChoiceActivity.class);
                    smallType.putExtra("bigTypeCode", bigTypeCode);
                    startActivity(smallType);
                } else {
                    T.showShort(context, "请先选择商品大类");
                }
                break;
            case R.id.id_rl_special://特性
                if (!StringUtil.isEmpty(smallTypeCode)) {
                    Intent special = new Intent(this, ProductSpecialChoiceActivity.class);
                    special.putExtra("smallTypeCode", smallTypeCode);
                    startActivity(special);
                } else {
                    T.showShort(context, "请先选择商品类别");
                }
                break;
            case R.id.id_rl_place://产地
                KeyBoardUtil.hideSoftKeybord(this);
                // The popup hands back the origin code and name, which are stored for isComplete
                // and submitInfo. An isInside of 1 sets isInner to false, and any other value sets
                // it to true.
                new ProductPlaceSelectorPopupWindow(context, rootView).setAddress(new ProductPlaceSelectorPopupWindow.GetAddress() {
                    @Override
                    public void Address(String placeCode, String placeName, int isInside) {
                        SpecialOfferModifyActivity.this.placeCode = placeCode;
                        SpecialOfferModifyActivity.this.placeName = placeName;
                        placeTv.setText(placeName);
                        if (isInside == 1) {
                            isInner = false;
                        } else {
                            isInner = true;
                        }
                    }
                });
                break;
            case R.id.id_rl_baozhuang://包装规格
                getPackType();
                break;
            case R.id.id_rl_special_type://特价类型
                KeyBoardUtil.hideSoftKeybord(this);
                getSpecialTypeData();
                break;
            case R.id.id_ll_ziti://自提
                // Both delivery options set receiptType and update the look together, so the
                // freight row shows exactly when isComplete will demand freight.
                receiptType = OrderReceiptTypeEnum.自提;
                show(0);
                break;
            case R.id.id_ll_sanfang://送货上门
                receiptType = OrderReceiptTypeEnum.送货上门;
                show(1);
                break;
            case R.id.id_btn_save://保存
                // Save and submit take the same path (validate, upload new images, submitInfo).
                // They differ only in isCommit, which becomes the on-sale flag.
                isCommit = false;
                if (isComplete()) {
                    uploadImg();
                }
                break;
            case R.id.id_btn_submit://提交
                isCommit = true;
                if (isComplete()) {
                    uploadImg();
                }
                break;
            default:
                break;
        }
    }

    //获取特价数据
    private void getSpecialTypeData() {
        // Options are fetched only while the cache is empty. A null reply opens nothing, and an
        // empty list leaves the cache empty, so the next tap fetches again.
        if (datas.size() < 1) {
            actionClient.getAppAction().findSpecialProductReason(new ActionCallbackListener<List<CodeNameModel>>() {
                @Override
                public void onSuccess(List<CodeNameModel> data) {
                    if (data != null) {
                        datas.addAll(data);
                        getTypeCode();
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    T.showShort(context, errorMessage);
                }
            });
        } else {
            getTypeCode();
        }
    }

    //特价类型
    private void getTypeCode() {
        // Opens a wheel over the cached options. Only the chosen text is kept, since the record
        // stores the special type as a name.
        new SingleWheelSelectorPopWindow(context, rootView, datas).setOnSelectorPosition(new SingleWheelSelectorPopWindow.OnSelectorPoint() {
            @Override
            public void setOnSelectorPosition(String text, String code) {
                specialTypeName = text;
                specialTypeTv.setText(text);
            }
        });
    }

    /**
     * Undoes closeOperation. Every branch that follows a closeOperation call ends here, whether an
     * upload fails, a file model is missing, or the save succeeds or fails.
     */
    private void openOperation() {
        saveBtn.setClickable(true);
        submitBtn.setClickable(true);
        dialogUtil.dismissProgressDialog();
    }

    /**
     * Disables both buttons and shows a progress dialog, so a second tap cannot start another
     * upload or save while one is in flight.
     */
    private void closeOperation() {
        saveBtn.setClickable(false);
        submitBtn.setClickable(false);
        dialogUtil.showProgressDialog("请稍等...");
    }

    private void uploadImg() {
        // The empty check runs before closeOperation, so the buttons stay usable after the toast.
        int imgSize = pictureList.size();
        if (imgSize == 0) {
            T.showShort(context, "图片未选择");
            return;
        }
        // Works on a copy, so a failed upload leaves fileModelsTmp holding only the stored images.
        final List<SmFileInfoModel> fileModels = new ArrayList<>();
        for (SmFileInfoModel model : fileModelsTmp) {
            fileModels.add(model);
        }
        closeOperation();
        // Entries past the stored count are local paths to upload. For example, 2 stored plus 3
        // picked gives imgSize 5, so indexes 2 to 4 are uploaded. With nothing new, the record is
        // submitted directly.
        if (imgSize > fileModels.size()) {
            List<File> selectImgList = new ArrayList<>();
            for (int x = fileModels.size(); x < imgSize; x++) {
                selectImgList.add(new File(pictureList.get(x)));
            }
            // The same 800 pair passed here is recorded below as each new image's height and
            // width.
            actionClient.getAppAction().applyForUpload(selectImgList, false, 800,
                    800, new ActionCallbackListener<List<SignWithFileModel>>() {
                        @Override
                        public void onSuccess(List<SignWithFileModel> data) {
                            // An entry without a file model re-enables the buttons, tells the
                            // user and stops, so nothing is saved without that image.
                            for (int x = 0; x < data.size(); x++) {
                                if (data.get(x).getFileModel() != null) {
                                    SmFileInfoModel smFileInfoModel = new SmFileInfoModel();
                                    SignWithFileModel signWithFileModel = data.get(x);

                                    // The uploaded file's type comes back as text and is converted
                                    // to the integer the file model stores.
                                    smFileInfoModel.setFileType(Integer.valueOf(signWithFileModel.getFileModel().getType()));
                                    smFileInfoModel.setFileKey(signWithFileModel.getFileModel().getFileKey());
                                    smFileInfoModel.setFileUrl(signWithFileModel.getFileModel().getFileUrl());
                                    String name = signWithFileModel.getFileModel().getName();
                                    // The extension includes the dot and comes from the last one,
                                    // so "a.b.jpg" gives ".jpg". A name with no dot gives an empty
                                    // extension.
                                    int dot = name.lastIndexOf(".");
                                    smFileInfoModel.setExtensionName(dot >= 0 ? name.substring(dot) : "");
                                    smFileInfoModel.setAliasFileName(signWithFileModel.getFileModel().getName());
                                    smFileInfoModel.setDescription(signWithFileModel.getFileModel().getFileExInfo());
                                    smFileInfoModel.setImageHeight(800);
                                    smFileInfoModel.setImageWidth(800);
                                    smFileInfoModel.setVVLength((int) signWithFileModel.getFileModel().getSize());
                                    smFileInfoModel.setMd5(signWithFileModel.getFileModel().getMd5());

                                    fileModels.add(smFileInfoModel);
                                } else {
                                    openOperation();
                                    T.showShort(context, "图片上传失败");
                                    return;
                                }
                            }
                            // New models are added after the stored ones, mirroring the order of
                            // pictureList, and the combined list becomes the record's images.
                            submitInfo(fileModels);
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            openOperation();
                            T.showShort(context, errorMessage);
                        }
                    });
        } else {
            submitInfo(fileModels);
        }
    }

    //信息检测
    private boolean isComplete() {
        String title = titleEdt.getText().toString();
        String price = priceEdt.getText().toString();//价格
        String numb = numbEdt.getText().toString();//数量
        String yunfei = yunfeiEdt.getText().toString();//运费
        String summary = summaryEdt.getText().toString();//描述
        // When the weight row is hidden for bulk packaging, "1" is used, so both the emptiness and
        // number checks pass. submitInfo sends the same 1.
        String unit = guigeLl.getVisibility() == View.VISIBLE ? guigeEdt.getText().toString() : "1";//包装规格
        // Checks run in form order and stop at the first gap, so only one message shows at a time.
        // Emptiness is tested first, then that the numeric fields parse as submitInfo expects.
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
        } else if (StringUtil.isEmpty(placeCode)) {
            T.showShort(context, "产地未选择");
            return false;
        } else if (StringUtil.isEmpty(unit)) {
            T.showShort(context, "商品规格未填写");
            return false;
        } else if (StringUtil.isEmpty(specialTypeName)) {
            T.showShort(context, "特价类型未选择");
            return false;
        } else if (StringUtil.isEmpty(price)) {
            T.showShort(context, "商品价格未填写");
            return false;
        } else if (StringUtil.isEmpty(numb)) {
            T.showShort(context, "商品数量未填写");
            return false;
        } else if (StringUtil.isEmpty(summary)) {
            T.showShort(context, "综合描述未填写");
            return false;
        } else if (receiptType == OrderReceiptTypeEnum.送货上门 && StringUtil.isEmpty(yunfei)) {
            T.showShort(context, "运费未填写");
            return false;
        } else if (!NumberUtil.isNumber(unit, false) || !NumberUtil.isNumber(price, false)
                || !NumberUtil.isNumber(numb, true)
                || (receiptType == OrderReceiptTypeEnum.送货上门 && !NumberUtil.isNumber(yunfei, false))) {
            T.showShort(context, "请填写正确的数字");
            return false;
        }
        return true;
    }

    //保存、提交
    private void submitInfo(List<SmFileInfoModel> list) {
        ShopProductEditModel shopProductEditModel = new ShopProductEditModel();
        SpMyShopProductDetailModel spMyShopProductDetailModel = new SpMyShopProductDetailModel();
        spMyShopProductDetailModel.setId(specialOrderId);
        spMyShopProductDetailModel.setBigTypeCode(bigTypeCode);
        spMyShopProductDetailModel.setBigTypeName(bigTypeName);
        spMyShopProductDetailModel.setSmallTypeCode(smallTypeCode);
        spMyShopProductDetailModel.setSmallTypeName(smallTypeName);
        spMyShopProductDetailModel.setTypeGradeCode(specialCode);
        spMyShopProductDetailModel.setTypeGradeName(specialName);
        spMyShopProductDetailModel.setTitle(titleEdt.getText().toString());
        spMyShopProductDetailModel.setImgs(list);
        // Price, stock, weight and freight text parse as numbers here, since isComplete
        // checked that they do.
        spMyShopProductDetailModel.setPrice(Float.valueOf(priceEdt.getText().toString()));
        spMyShopProductDetailModel.setStockCount(Integer.valueOf(numbEdt.getText().toString()));
        spMyShopProductDetailModel.setInner(isInner);
        spMyShopProductDetailModel.setOriginCode(placeCode);
        spMyShopProductDetailModel.setOriginName(placeName);
        //包装重量
        if (guigeLl.getVisibility() == View.VISIBLE) {
            spMyShopProductDetailModel.setPackageWeight(Float.valueOf(guigeEdt.getText().toString()));
        } else {
            spMyShopProductDetailModel.setPackageWeight(1);
        }
        spMyShopProductDetailModel.setPackageType(packageType);
        // Only 散装 packaging maps to the bulk sale type. Any other value, including null, maps to
        // 按箱卖.
        spMyShopProductDetailModel.setSaleType(packageType == PackageTypeEnum.散装 ? ProductSaleTypeEnum.散装 : ProductSaleTypeEnum.按箱卖);
        spMyShopProductDetailModel.setReceiptType(receiptType);
        // Freight is set only for delivery. For self-pickup the new model keeps its own default.
        if (receiptType == OrderReceiptTypeEnum.送货上门) {
            spMyShopProductDetailModel.setFreight(Float.valueOf(yunfeiEdt.getText().toString()));
        }
        spMyShopProductDetailModel.setDescription(summaryEdt.getText().toString());
        // Always marks the record as special, whatever other fields were edited.
        spMyShopProductDetailModel.setSpecial(true);
        spMyShopProductDetailModel.setSpecialType(specialTypeName);
        shopProductEditModel.setMainInfo(spMyShopProductDetailModel);
        shopProductEditModel.setOnSale(isCommit);
        // Buttons and the progress dialog stay held until addAndUpdate answers; a failure releases
        // them, shows the message and leaves the form editable.
        actionClient.getWsShopProductAction().addAndUpdate(shopProductEditModel, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // The posted event name tells listeners whether the record was submitted or only
                // saved. The screen then closes.
                if (isCommit) {
                    EventBus.getDefault().post(new MessageEvent("submit", ""));
                } else {
                    EventBus.getDefault().post(new MessageEvent("save", ""));
                }
                openOperation();
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                openOperation();
                T.showShort(context, errorMessage);
            }
        });

    }

    //选择包装类型
    private void getPackType() {
        // The popup returns the chosen label. Only the two labels handled below change packageType
        // and the unit display; any other label updates just the text.
        ProductPackagingPopupWindow productPackagingPopupWindow;
        productPackagingPopupWindow = new ProductPackagingPopupWindow(context, rootView);
        productPackagingPopupWindow.setOnSelectorPosition(new ProductPackagingPopupWindow.OnSelectorPoint() {
            @Override
            public void setOnSelectorPosition(String money) {
                baozhuangTv.setText(money);
                switch (money) {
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

    //控制单位显示
    private void showUnit(int position) {
        if (position == 0) {//箱装
            guigeLl.setVisibility(View.VISIBLE);
            guigeLine.setVisibility(View.VISIBLE);
            guigeUnitTv.setText("公斤/箱");
            priceUnitTv.setText("箱/元");
            unmbUnitTv.setText("箱");
        } else {//散装
            guigeLl.setVisibility(View.GONE);
            guigeLine.setVisibility(View.GONE);
            priceUnitTv.setText("公斤/元");
            unmbUnitTv.setText("公斤");
        }
    }

    //切换运输方式
    private void show(int position) {
        if (position == 0) {//自提
            icon1.setImageResource(R.drawable.icon_xiugaipro_ziti);
            zitiTv.setTextColor(Color.parseColor("#CF3F3F"));
            icon2.setImageResource(R.drawable.icon_xiugaipro_disf);
            sanfangTv.setTextColor(Color.parseColor("#666666"));
            line.setVisibility(View.GONE);
            yunfeiRl.setVisibility(View.GONE);
        } else {//送货上门
            icon1.setImageResource(R.drawable.icon_xiugaipro_disf);
            zitiTv.setTextColor(Color.parseColor("#666666"));
            icon2.setImageResource(R.drawable.icon_xiugaipro_ziti);
            sanfangTv.setTextColor(Color.parseColor("#CF3F3F"));
            line.setVisibility(View.VISIBLE);
            yunfeiRl.setVisibility(View.VISIBLE);
        }
    }

    //事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent messageEvent) {
        switch (messageEvent.event) {
            case "bigtype": {//大类
                PmProductTypeListModel bigTypeModel = (PmProductTypeListModel) messageEvent.msgs;
                bigTypeTv.setText(bigTypeModel.getName());
                bigTypeCode = bigTypeModel.getCode();
                bigTypeName = bigTypeModel.getName();
                smallTypeTv.setText("");
                smallTypeCode = "";
                specialTv.setText("");
                specialCode = "";
            }
            break;

            case "smalltype": {//品类
                PmProductTypeListModel smallTypeModel = (PmProductTypeListModel) messageEvent.msgs;
                smallTypeTv.setText(smallTypeModel.getName());
                smallTypeCode = smallTypeModel.getCode();
                smallTypeName = smallTypeModel.getName();
                specialTv.setText("");
                specialCode = "";
                //参考价格
                getReference();
            }
            break;

            case "special": {//特性
                CodeNameModel special = (CodeNameModel) messageEvent.msgs;
                specialTv.setText(special.getName());
                specialCode = special.getCode();
                specialName = special.getName();
            }
            break;

            case "delPosition": {
                // Only indexes inside the stored range remove a stored file model. Deleting a
                // newly picked picture at a higher index leaves fileModelsTmp unchanged.
                int position = (int) messageEvent.msgs;
                if (position < fileModelsTmp.size()) {
                    fileModelsTmp.remove(position);
                }
            }
            break;
        }
    }

    //参考价格
    private void getReference() {
        // Looks up prices by the current small type and writes the yesterday and 7-day average
        // lines. A null reply leaves the previous text.
        actionClient.getRankingAction().getSinglePriceAndSale(smallTypeCode, new ActionCallbackListener<StaSingleProductModel>() {
            @Override
            public void onSuccess(StaSingleProductModel data) {
                if (data != null) {
                    cankao1Tv.setText("昨日成交均价：" + data.getPrice1() + "元/公斤 成交量" + data.getSaleCount1() + "公斤");
                    cankao2Tv.setText("7日成交均价：" + data.getPrice7() + "元/公斤 成交量" + data.getSaleCount7() + "公斤");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                T.showShort(context, errorMessage);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in onCreate, so events are no longer delivered to this
        // closed screen.
        EventBus.getDefault().unregister(this);
    }
}
