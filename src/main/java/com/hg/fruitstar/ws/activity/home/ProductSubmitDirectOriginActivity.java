/*
 * Runs the form for creating or editing a directly sourced product, with category, origin,
 * pictures, sale mode, prices, packaging, freight, defect rate and stock, and submits it through
 * actionClient. The "createType" extra picks one of four modes in initView; the two modify modes,
 * and picking a product in "create_good", fill the form from the server through getData. Choices
 * made on other screens come back as EventBus messages to helloEventBus, and the package name
 * comes back through onActivityResult with request code 1. Save and list both go isComplete, then
 * uploadImg, then getFileModels, which uploads local pictures one at a time until none are left,
 * then submitInfo. Text watchers keep the package price in step with the unit price and spec while
 * selling per kilo or in bulk.
 */
package com.hg.fruitstar.ws.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.galleryfinal.GalleryFinalUtil;
import com.galrilix.core.util.DensityUtil;
import com.galrilix.core.util.KeyBoardUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.view.PictureSelectorPopupWindow;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.IdAndNameModel;
import com.galrilix.model.OrderReceiptTypeEnum;
import com.galrilix.model.PackageTypeEnum;
import com.galrilix.model.PmProductTypeListModel;
import com.galrilix.model.ProductSaleTypeEnum;
import com.galrilix.model.ShopProductEditModel;
import com.galrilix.model.SignWithFileModel;
import com.galrilix.model.SmFileInfoModel;
import com.galrilix.model.SpMyShopProductDetailModel;
import com.galrilix.model.SpMyShopProductListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.util.CalcLayoutUtil;
import com.hg.fruitstar.ws.view.ProductPlaceSelectorPopupWindow;
import com.hg.fruitstar.ws.view.drag.DividerGridItemDecoration;
import com.hg.fruitstar.ws.view.drag.MyItemTouchCallback;
import com.hg.fruitstar.ws.view.drag.OnRecyclerItemClickListener;
import com.hg.fruitstar.ws.view.drag.PicAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener and sale-type radio listener. Besides the fields here, the
 * category, origin and inner-origin state is held in the fields declared after submitInfo, and
 * those are filled by getData, the place popup and helloEventBus.
 */
public class ProductSubmitDirectOriginActivity extends YBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = ProductSubmitDirectOriginActivity.class.getSimpleName();


    private PictureSelectorPopupWindow pop;
    private RecyclerView recyclerView;
    private PicAdapter adapter;
    private View rootView;
    /**
     * Upper limit on the number of pictures. add() passes maxSize minus the current count to the
     * picker as the slots left. The picker result callback checks the same limit with a literal 6,
     * so both places must change together.
     */
    private static final int maxSize = 6;
    /**
     * Used for both the GridLayoutManager and the divider decoration's spanCount, so the spacing
     * matches the columns.
     */
    public static final int SPAN_SIZE = 4;            //gridview的列数

    private EditText priceEdt;
    private RelativeLayout placeRl;
    private TextView placeTv;
    private EditText guigeEdt;

    private EditText summaryEdt;
    private LinearLayout miaoshuLl;
    private TextView miaoshuTv;

    private Button saveBtn;
    private Button upBtn;
    private RelativeLayout bigTypeRl;
    private TextView bigTypeTv;
    private RelativeLayout smallTypeRl;
    private TextView smallTypeTv;
    private RelativeLayout specialRl;
    private TextView specialTv;
    private LinearLayout productChoiceLl;
    private LinearLayout stockLl;
    private EditText stockEdt;
    private EditText inferiorEdt;    //次品率

    /**
     * Controls which watchers recompute the price, which fields isComplete requires, and whether a
     * unit price is sent. onCheckedChanged, getData and the kg/box click cases write it, always
     * before calling changeSaleType.
     */
    private ProductSaleTypeEnum saleType = ProductSaleTypeEnum.按kg卖; //销售方式
    /**
     * The save button sets this false and the list button sets it true before validating. getData
     * also sets it from the loaded status, and submitInfo sends it as the on-sale flag.
     */
    private boolean isOnSale = true;
    private PackageTypeEnum packageType = PackageTypeEnum.箱装;  //默认按箱包装
    /**
     * Only getData replaces this default. submitInfo sends it unchanged.
     */
    private OrderReceiptTypeEnum receiptType = OrderReceiptTypeEnum.自提; //默认自提

    //图片
    private ArrayList<SmFileInfoModel> modeList;
    /**
     * Stays empty until the description screen sends a "miaoshu" event or getData loads a
     * description. isComplete refuses an empty value.
     */
    private String describeString = "";
    /**
     * Server-side file models of loaded pictures. uploadImg matches http URLs in pictureList
     * against these by URL, so existing pictures are resubmitted with their original metadata.
     */
    private List<SmFileInfoModel> fileModelsTmp = new ArrayList<>(); //服务器图片集合
    //数据来源
    private String status;//"create":创建商品 "modify":修改商品 "create_good":根据已有商品创建直采商品 "modify_good"
    /**
     * Ordered picture paths shared with the grid adapter. Each entry is a local file path for a
     * new pick or an http URL for a loaded picture. Drag reordering and the upload keep indexes
     * aligned with this list.
     */
    private List<String> pictureList = new ArrayList<>();
    private RadioGroup saleTypeRg;
    private RadioButton saleTypeTwoRb;
    private LinearLayout baozhuangRl;
    private TextView packageNameTxt;
    private TextView firstFreightTxt;
    private TextView moreFreightTxt;
    private EditText unitFreightEdt;
    private EditText oneMoreFreightEdt;
    private TextView guigeUnitTv;
    private TextView priceTv;
    private TextView priceUnitTv;
    private LinearLayout boxPriceLl;
    private LinearLayout saleAreaLl;
    private TextView saleAreaTv;
    /**
     * Filled by the "area_id" event or by getData. Its id and name are submitted as the sale area.
     */
    private IdAndNameModel areaModel = new IdAndNameModel();
    private LinearLayout tempLl;
    private TextView tempTv;
    /**
     * Stays 0 until a template is loaded or chosen. It is passed to the template screen so that
     * screen can mark the current choice.
     */
    private int tempId;
    private String tempName;
    private LinearLayout unitPriceLl;
    private EditText unitPriceEdt;
    private LinearLayout guigeLl;
    private boolean isSpecialAuth;
    /**
     * Set true only in the "create_good" and "modify_good" modes. Together with isSpecialAuth it
     * makes stock required and sent, and submitInfo sends it as the special flag.
     */
    private boolean isSpecial;
    /**
     * -1 means no existing product. The modify modes read it from the intent, and the
     * "choiceproduct" event sets it.
     */
    private int shopProductId = -1;//商品Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept because both the picture popup and the place popup are
        // anchored to it.
        rootView = View.inflate(context, R.layout.activity_product_submit_direct_origin, null);
        setContentView(rootView);
        initView();
        // Registration must be paired with the unregister in onDestroy, or events would reach a
        // destroyed activity.
        EventBus.getDefault().register(this);
        //初始化相册插件
        GalleryFinalUtil.initGalleryFinal(this);
    }

    /**
     * The grid and the price watchers are set up before the mode switch. The modify branches call
     * getData, whose callback uses the adapter and relies on the watchers to keep the price in
     * step.
     */
    private void initView() {
        initTitleBar("添加商品");
        bigTypeRl = (RelativeLayout) findViewById(R.id.id_rl_bigtype);
        bigTypeTv = (TextView) findViewById(R.id.id_tv_bigtype);
        smallTypeRl = (RelativeLayout) findViewById(R.id.id_rl_smalltype);
        smallTypeTv = (TextView) findViewById(R.id.id_tv_smalltype);
        specialRl = (RelativeLayout) findViewById(R.id.id_rl_special);
        specialTv = (TextView) findViewById(R.id.id_tv_special);
        baozhuangRl = (LinearLayout) findViewById(R.id.id_rl_baozhuang);
        packageNameTxt = (TextView) findViewById(R.id.id_edt_baozhuang);
        guigeUnitTv = (TextView) findViewById(R.id.id_tv_guige_unit);
        priceTv = (TextView) findViewById(R.id.id_tv_price);
        priceUnitTv = (TextView) findViewById(R.id.id_tv_price_unit);
        saleTypeTwoRb = (RadioButton) findViewById(R.id.rb_sale_type_two);
        firstFreightTxt = (TextView) findViewById(R.id.txt_first_freight_name);
        moreFreightTxt = (TextView) findViewById(R.id.txt_more_freight_name);
        summaryEdt = (EditText) findViewById(R.id.id_edt_summary);
        boxPriceLl = (LinearLayout) findViewById(R.id.id_ll_box_price);
        priceEdt = (EditText) findViewById(R.id.id_edt_price);
        placeRl = (RelativeLayout) findViewById(R.id.id_rl_place);
        placeTv = (TextView) findViewById(R.id.id_tv_place);
        guigeLl = (LinearLayout) findViewById(R.id.id_ll_guige);
        guigeEdt = (EditText) findViewById(R.id.id_edt_guige);
        inferiorEdt = (EditText) findViewById(R.id.id_edt_inferior);//次品率
        miaoshuLl = (LinearLayout) findViewById(R.id.id_ll_miaoshu);
        miaoshuTv = (TextView) findViewById(R.id.id_tv_miaoshu);
        saveBtn = (Button) findViewById(R.id.id_btn_save);
        upBtn = (Button) findViewById(R.id.id_btn_shangjia);
        productChoiceLl = (LinearLayout) findViewById(R.id.id_ll_product_choice);
        stockLl = (LinearLayout) findViewById(R.id.ll_stock);
        stockEdt = (EditText) findViewById(R.id.id_edt_stock);
        saleTypeRg = (RadioGroup) findViewById(R.id.rg_sale_type);
        unitFreightEdt = (EditText) findViewById(R.id.id_edt_unit_freight);
        oneMoreFreightEdt = (EditText) findViewById(R.id.id_edt_one_more_freight);
        saleAreaLl = (LinearLayout) findViewById(R.id.id_ll_sale_area);
        saleAreaTv = (TextView) findViewById(R.id.id_tv_sale_area);
        tempLl = (LinearLayout) findViewById(R.id.id_ll_template);
        tempTv = (TextView) findViewById(R.id.id_tv_template);
        unitPriceLl = (LinearLayout) findViewById(R.id.id_ll_unit_price);
        unitPriceEdt = (EditText) findViewById(R.id.id_edt_unit_price);

        // The package price starts read-only because in per-kilo mode it is computed.
        // changeSaleType(1) makes it editable for per-package selling.
        priceEdt.setFocusable(false); //默认不填单价
        priceEdt.setFocusableInTouchMode(false);

        saleAreaLl.setOnClickListener(this);
        bigTypeRl.setOnClickListener(this);
        smallTypeRl.setOnClickListener(this);
        specialRl.setOnClickListener(this);
        placeRl.setOnClickListener(this);
        miaoshuLl.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        upBtn.setOnClickListener(this);
        saleTypeRg.setOnCheckedChangeListener(this);
        tempLl.setOnClickListener(this);
        baozhuangRl.setOnClickListener(this);
        productChoiceLl.setOnClickListener(this);
        initGridView();
        setPriceListener();
        // The launcher must pass "createType": switching on a null String throws
        // NullPointerException. A value not listed below matches no case and leaves the form in
        // its default create-like state.
        status = getIntent().getStringExtra("createType");
        // The product picker row is shown only in "create_good". The stock row is shown in both
        // "good" modes, which are also the modes where isComplete requires stock.
        switch (status) {
            case "create":      //创建直采商品
                productChoiceLl.setVisibility(View.GONE);
                stockLl.setVisibility(View.GONE);
                stockEdt.setVisibility(View.GONE);
                shopProductId = -1;
                break;
            case "create_good":   //根据现有商品添加
                productChoiceLl.setVisibility(View.VISIBLE);
                stockLl.setVisibility(View.VISIBLE);
                stockEdt.setVisibility(View.VISIBLE);
                isSpecial = true;
                shopProductId = -1;
                break;
            case "modify":    //修改商品
                productChoiceLl.setVisibility(View.GONE);
                stockLl.setVisibility(View.GONE);
                stockEdt.setVisibility(View.GONE);
                // An edit without the "shopProductId" extra gets -1, and getData then asks the
                // server for that id.
                shopProductId = getIntent().getIntExtra("shopProductId", -1);//商品Id
                getData();
                break;
            case "modify_good":
                productChoiceLl.setVisibility(View.GONE);
                stockLl.setVisibility(View.VISIBLE);
                stockEdt.setVisibility(View.VISIBLE);
                shopProductId = getIntent().getIntExtra("shopProductId", -1);//商品Id
                isSpecial = true;
                getData();
                break;
        }
    }

    /**
     * 拉取之前商品的信息
     */
    private void getData() {
        // Fetches the stored product for shopProductId and writes every field of the form. Fields
        // are only overwritten, never cleared, so when a different product is picked the old
        // values remain where the new one has none.
        actionClient.getWsShopProductAction().findMyDetails(shopProductId, new ActionCallbackListener<SpMyShopProductDetailModel>() {
            @Override
            public void onSuccess(SpMyShopProductDetailModel model) {
                // A null model is ignored silently, and the form keeps whatever it already shows.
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
                    summaryEdt.setText(model.getTitle());
                    isInner = model.isInner();
                    List<SmFileInfoModel> imgs = model.getImgs();
                    // Only a non-empty image list goes into the grid.
                    if (imgs.size() != 0) {
                        initImgs(imgs);
                    }
                    placeCode = model.getOriginCode();
                    placeName = model.getOriginName();
                    placeTv.setText(placeName);
                    packageType = model.getPackageType();
                    // A stored rate of 0 leaves the defect-rate field blank. isComplete then stops
                    // with the defect-rate-missing message until the user types a value.
                    if (model.getDefectiveRate() != 0) {
                        inferiorEdt.setText(NumberUtil.formatMoney(model.getDefectiveRate()));
                    }
                    receiptType = model.getReceiptType();
                    String descriptionHtml = model.getDescriptionHtml();
                    if (!TextUtils.isEmpty(descriptionHtml)) {
                        miaoshuTv.setText("已添加");
                        describeString = descriptionHtml;
                    }

                    saleType = model.getSaleType();
                    // check() fires onCheckedChanged, which sets saleType and calls changeSaleType
                    // again. So each branch runs the same layout switch twice. In the per-kg
                    // and bulk branches the unit price is written after the switch, and its
                    // watcher recomputes the price.
                    switch (saleType) {
                        case 散装:
                            saleTypeRg.check(R.id.rb_sale_type_three);
                            changeSaleType(2);
                            unitPriceEdt.setText(NumberUtil.formatMoney(model.getPrice_Kg()));
                            break;
                        case 按kg卖:
                            changeSaleType(0);
                            saleTypeRg.check(R.id.rb_sale_type_one);
                            unitPriceEdt.setText(NumberUtil.formatMoney(model.getPrice_Kg()));
                            break;
                        case 按箱卖:
                            saleTypeRg.check(R.id.rb_sale_type_two);
                            changeSaleType(1);
                            break;
                    }
                    // The spec is written after the sale-type switch. In per-kilo mode the spec
                    // watcher then recomputes the price from the unit price. The next line then
                    // overwrites that with the stored price, so the server's price is what stays
                    // shown.
                    guigeEdt.setText(String.valueOf(model.getPackageWeight()));
                    priceEdt.setText(NumberUtil.formatMoney(model.getPrice()));
                    unitFreightEdt.setText(String.valueOf(model.getFirstFreight()));
                    oneMoreFreightEdt.setText(String.valueOf(model.getAddPerFreight()));
                    areaModel.setId(model.getSaleAreaId());
                    areaModel.setName(model.getSaleAreaName());
                    saleAreaTv.setText(model.getSaleAreaName());
                    packageNameTxt.setText(model.getPackageName());
                    // These labels use the same wording as onActivityResult, so a loaded package
                    // name reads the same as a freshly typed one.
                    saleTypeTwoRb.setText("按" + model.getPackageName() + "计价");
                    guigeUnitTv.setText("公斤/" + model.getPackageName());
                    priceTv.setText("一" + model.getPackageName() + "价格");
                    priceUnitTv.setText("元/" + model.getPackageName());
                    firstFreightTxt.setText("单" + model.getPackageName() + "运费");
                    moreFreightTxt.setText("每多加一" + model.getPackageName() + "运费");
                    // Only status value 1 counts as on sale. If the user leaves without pressing a
                    // button, this loaded value is never submitted.
                    if (model.getStatus().getValue() == 1) {
                        isOnSale = true;
                    } else {
                        isOnSale = false;
                    }
                    stockEdt.setText(String.valueOf(model.getStockCount()));
                    tempId = model.getTemplateId();
                    tempName = model.getTemplateName();
                    if (!TextUtils.isEmpty(tempName)) {
                        tempTv.setText(tempName);
                    }

                }
            }

            @Override
            public void onFailure(String code, String msg) {
                T.showShort(context, msg);
            }

        });

    }

    /**
     * @param list 图片信息
     *             初始化图片
     */
    private void initImgs(List<SmFileInfoModel> list) {
        // Appends without clearing. The "choiceproduct" handler clears pictureList before calling
        // getData, so two products' pictures do not mix.
        fileModelsTmp.addAll(list);
        for (SmFileInfoModel model : list) {
            pictureList.add(model.getFileUrl());
        }
        adapter.setData(pictureList);
    }

    /**
     * Adds three watchers. One limits the defect rate to 0–100. One derives the price from the
     * unit price. One limits the spec to two decimals and also derives the price.
     */
    private void setPriceListener() {
        //监听,次品率0~100
        inferiorEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-numeric or empty text is left alone. For example "120" shows the toast and
                // clears the field, and the clear fires this watcher again with "", which is
                // skipped.
                String inferiorRate = editable.toString();
                if (!StringUtil.isEmpty(inferiorRate) && NumberUtil.isNumber(inferiorRate, false)) {
                    double inferiorPercent = Double.valueOf(inferiorRate);
                    if (inferiorPercent > 100 || inferiorPercent < 0) {
                        Toast.makeText(context, "请输入合适的次品率", Toast.LENGTH_SHORT).show();
                        inferiorEdt.setText("");
                    }
                }
            }
        });
        //根据单价、规格 计算价格
        unitPriceEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Per kilo, the package price comes from unit price and spec, and is blanked
                // whenever either is empty. In bulk the price copies the unit price, because
                // changeSaleType(2) fixes the spec at 1. Per package, nothing is changed, since
                // the user types the price.
                if (saleType.equals(ProductSaleTypeEnum.按kg卖)) {
                    if (TextUtils.isEmpty(guigeEdt.getText().toString()) || TextUtils.isEmpty(unitPriceEdt.getText().toString())) {
                        priceEdt.setText("");
                    } else {
                        setPrice();
                    }
                } else if (saleType.equals(ProductSaleTypeEnum.散装)) {
                    if (!TextUtils.isEmpty(unitPriceEdt.getText().toString())) {
                        priceEdt.setText(unitPriceEdt.getText().toString());
                    } else {
                        priceEdt.setText("");
                    }
                }
            }
        });
        //监听
        guigeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Calling setText here fires this watcher again with the corrected text. That text
            // passes every check, so the recursion stops after one round.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //小数点后控制两位
                //首位为"."时前面补0，首位为0时后面只能输入"."

                if (s.toString().contains(".")) {
                    // Count of digits after the dot. For example "1.234" has its dot at 1 and
                    // length 5, so 5-1-1=3 is over 2, and the text is cut to subSequence(0, 4),
                    // which is "1.23".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        Toast.makeText(context, "规格只能有两位小数", Toast.LENGTH_SHORT).show();
                        guigeEdt.setText(s);
                        guigeEdt.setSelection(s.length());
                    }
                }
                // ".5" becomes "0.5", with the cursor placed after "0." at index 2.
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    guigeEdt.setText(s);
                    guigeEdt.setSelection(2);
                }

                // A leading zero may only be followed by a dot. For example "05" is cut back to
                // "0", while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        guigeEdt.setText(s.subSequence(0, 1));
                        guigeEdt.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes only in per-kilo mode. In bulk the spec is hidden at 1, and per
                // package the price is typed by hand.
                if (saleType.equals(ProductSaleTypeEnum.按kg卖)) {
                    if (TextUtils.isEmpty(guigeEdt.getText().toString()) || TextUtils.isEmpty(unitPriceEdt.getText().toString())) {
                        priceEdt.setText("");
                    } else {
                        setPrice();
                    }
                }
            }
        });

    }

    /**
     * Writes into the package price whatever NumberUtil.formatTotal returns for the unit-price
     * text and the spec text. Callers check first that neither text is empty.
     */
    private void setPrice() {
        priceEdt.setText(NumberUtil.formatTotal(unitPriceEdt.getText().toString(), guigeEdt.getText().toString()));
    }

    /**
     * 初始化gridview
     */
    private void initGridView() {
        // The picker popup adds the chosen paths to pictureList, resizes the grid and refreshes
        // the adapter. Its max size is set each time in add() to the slots still free.
        pop = new PictureSelectorPopupWindow(this, "PIC_PICTURE_MORE");
        pop.setListener(new PictureSelectorPopupWindow.OnListener() {
            @Override
            public void OnResultCallback(int requestCode, List<PhotoInfo> resultList) {
                // Picks beyond six are dropped. For example, with 4 pictures present and 3 picked,
                // only the first 2 are added.
                for (PhotoInfo imgPath : resultList) {
                    if (pictureList.size() < 6) {
                        pictureList.add(imgPath.getPhotoPath());
                    }
                }
                // Resizes the RecyclerView for the new item count before the adapter is refreshed.
                CalcLayoutUtil.calcViewHeight(recyclerView,pictureList);
                adapter.setData(pictureList);
            }

            @Override
            public void openCamera() {

            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        adapter = new PicAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_SIZE));
        DividerGridItemDecoration.Builder builder = new DividerGridItemDecoration.Builder();
        builder.mDivider(new ColorDrawable(Color.TRANSPARENT));
        builder.spaceSize(DensityUtil.dip2px(context, 10f));
        builder.spanCount(SPAN_SIZE);
        recyclerView.addItemDecoration(builder.build());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setData(pictureList);

        //拖拽排序
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // A long press starts a drag through ItemTouchHelper. MyItemTouchCallback reports the new
        // order back through moved().
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                //可以拖动的条件
                if (vh.getLayoutPosition() != pictureList.size()) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        adapter.setOnClickListener(new PicAdapter.OnClickListener() {
            @Override
            public void delete(int position) {
                // Removes by index, and the adapter is given the same list again so the grid
                // redraws.
                pictureList.remove(position);
                adapter.setData(pictureList);
            }

            @Override
            public void add() {
                KeyBoardUtil.hideSoftKeybord(ProductSubmitDirectOriginActivity.this);
                // Limits the picker to the slots still free. For example, 2 pictures leave 6-2=4.
                pop.setMaxSize(maxSize - pictureList.size());
                pop.showPopupWindow(rootView);
            }

            @Override
            public void moved(List<String> list) {     //实时移动数据
                // Clears and refills the same list object rather than swapping it, so pictureList
                // and the upload keep the dragged order.
                pictureList.clear();
                pictureList.addAll(list);
                CalcLayoutUtil.calcViewHeight(recyclerView, pictureList);
            }
        });
    }

    /**
     * Save and list differ only in the on-sale flag set before validation. Validation failure
     * shows a toast and leaves the flag changed, which is harmless because every submit path sets
     * it again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_save:
                isOnSale = false;
                if (isComplete()) {
                    uploadImg();
                }
                break;
            case R.id.id_btn_shangjia:
                isOnSale = true;
                if (isComplete()) {
                    uploadImg();
                }
                break;
            case R.id.id_ll_miaoshu:
                KeyBoardUtil.hideSoftKeybord(this);
                Bundle b = new Bundle();
                b.putString("miaoshu",describeString);
                launchIntentActivity(this, ProductDetailActivity.class,b);
                break;
            case R.id.id_ckb_kg:
                saleType = ProductSaleTypeEnum.按kg卖;
                changeSaleType(0);
                break;
            case R.id.id_ckb_box:
                saleType = ProductSaleTypeEnum.按箱卖;
                changeSaleType(1);
                break;
            case R.id.id_rl_place:
                KeyBoardUtil.hideSoftKeybord(this);
                // The popup's first argument is stored as the origin code, as the existing note
                // says, and its type 1 marks the origin as inner. Both are sent by submitInfo.
                ProductPlaceSelectorPopupWindow popupWindow = new ProductPlaceSelectorPopupWindow(context, rootView);
                popupWindow.setAddress(new ProductPlaceSelectorPopupWindow.GetAddress() {
                    @Override
                    public void Address(String provinceName, String cityName, int type) {
                        placeCode = provinceName;//数据库记录  （编码而不是“name”）
                        placeName = cityName;
                        placeTv.setText(cityName);
                        if (type == 1) {
                            isInner = true;
                        } else {
                            isInner = false;
                        }
                    }
                });
                break;

            case R.id.id_rl_smalltype:
                // The small-type screen needs the big-type code, so the big type has to be chosen
                // first. The special-grade screen likewise needs the small-type code.
                if (!StringUtil.isEmpty(bigTypeCode)) {
                    Intent intent = new Intent(this, ProductSmallTypeChoiceActivity.class);
                    intent.putExtra("bigTypeCode", bigTypeCode);
                    startActivity(intent);
                } else {
                    T.showShort(context, "请先选择商品大类");
                }
                break;
            case R.id.id_rl_special:
                if (!StringUtil.isEmpty(smallTypeCode)) {
                    Intent intent1 = new Intent(this, ProductSpecialChoiceActivity.class);
                    intent1.putExtra("smallTypeCode", smallTypeCode);
                    startActivity(intent1);
                } else {
                    T.showShort(context, "请先选择商品类别");
                }
                break;
            case R.id.id_ll_product_choice:
                Intent intent = new Intent(this, ProductSubmitGoodChoiceActivity.class);
                // Once a product has been picked, the picker is reopened with that product's id
                // and isFirstChoice false.
                if (shopProductId != -1) {
                    intent.putExtra("isFirstChoice", false);
                    intent.putExtra("productId", shopProductId);
                } else {
                    intent.putExtra("isFirstChoice", true);
                }
                startActivity(intent);
                break;
            case R.id.id_rl_bigtype:        //跳转至商品大类选择界面
                startActivity(new Intent(this, ProductBigTypeChoiceActivity.class));
                break;
            case R.id.id_ll_sale_area:      //出售区域
                startActivity(new Intent(this, ProductAreaModelListActivity.class));
                break;
            case R.id.id_ll_template:       //选择模板
                Intent intent2 = new Intent(this, ProductInfoTemplateActivity.class);
                intent2.putExtra("tempId", tempId);
                startActivity(intent2);
                break;
            case R.id.id_rl_baozhuang:   //包装名称编辑
                // The current package name is handed to the editor. onActivityResult treats
                // request code 1 as the edited name coming back.
                EditTextActivity.show(ProductSubmitDirectOriginActivity.this, "包装类型", packageNameTxt.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Switches the form between three layouts. 0 is per kilo, with the unit price shown and the
     * price derived. 1 is per package, with the price typed and no unit price. 2 is bulk, with the
     * spec fixed at 1, the package rows hidden and per-kilo freight labels.
     */
    private void changeSaleType(int i) {
        if (i == 0) {               //选中按公斤卖
            unitPriceLl.setVisibility(View.VISIBLE);
            priceEdt.setFocusable(false);
            priceEdt.setFocusableInTouchMode(false);
            String guige = guigeEdt.getText().toString();
            String priceStr = priceEdt.getText().toString();//依据箱卖填入价格
            // Read before the setText in the block below. The second block only runs without a
            // package price, and then uses the unit price that was there on entry.
            String unitPrice = unitPriceEdt.getText().toString();//依据单价卖填入价格
            // When a spec and a package price exist, the unit price is derived from them. For
            // example a price of 50 and a spec of 10 give 50/10 = 5.0. That setText fires the
            // unit-price watcher, which rebuilds the package price from 5 and 10.
            if (!TextUtils.isEmpty(guige) && !TextUtils.isEmpty(priceStr)) {
                double price = Double.valueOf(priceStr);
                double fGuige = Double.valueOf(guige);
                unitPriceEdt.setText(NumberUtil.formatMoney(price / fGuige));//单价根据箱卖获得
            } else if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(guige)) {
                double price = Double.valueOf(unitPrice);
                double fGuige = Double.valueOf(guige);
                priceEdt.setText(NumberUtil.formatMoney(price * fGuige));//价格根据单价卖获得
            }
            baozhuangRl.setVisibility(View.VISIBLE);
            guigeLl.setVisibility(View.VISIBLE);
            boxPriceLl.setVisibility(View.VISIBLE);
            firstFreightTxt.setText("单" + packageNameTxt.getText() + "运费");
            moreFreightTxt.setText("多加一" + packageNameTxt.getText() + "运费");
        } else if (i == 1) {
            // Per package, the unit price is hidden and not validated, and the price field becomes
            // typeable.
            unitPriceLl.setVisibility(View.GONE);//不显示单价栏目
            priceEdt.setFocusable(true);
            priceEdt.setFocusableInTouchMode(true);
            priceEdt.setHint("请填写商品价格");
            baozhuangRl.setVisibility(View.VISIBLE);
            guigeLl.setVisibility(View.VISIBLE);
            boxPriceLl.setVisibility(View.VISIBLE);
            firstFreightTxt.setText("单" + packageNameTxt.getText() + "运费");
            moreFreightTxt.setText("多加一" + packageNameTxt.getText() + "运费");
        } else if (i == 2) {
            unitPriceLl.setVisibility(View.VISIBLE);
            // The spec becomes 1 and is hidden. isComplete and submitInfo both use 1 when the spec
            // row is hidden.
            guigeEdt.setText("1");
            baozhuangRl.setVisibility(View.GONE);
            guigeLl.setVisibility(View.GONE);
            boxPriceLl.setVisibility(View.GONE);
            firstFreightTxt.setText("首重运费");
            moreFreightTxt.setText("多加一公斤运费");

        }

    }


    /**
     * Re-enables both buttons and closes the progress dialog. It runs on every upload or submit
     * failure and after a successful submit.
     */
    private void openOperation() {
        saveBtn.setClickable(true);
        upBtn.setClickable(true);
        dialogUtil.dismissProgressDialog();
    }

    /**
     * Disables both buttons so a second tap cannot start another upload chain while one is
     * running.
     */
    private void closeOperation() {
        saveBtn.setClickable(false);
        upBtn.setClickable(false);
    }


    /**
     * 上传所有图片
     */
    private void uploadImg() {
        // With no pictures nothing is disabled, so the buttons stay usable.
        if (pictureList.size() == 0) {
            T.showShort(context, "图片未选择");
            return;
        }
        closeOperation();
        dialogUtil.showProgressDialog("正在上传图片...");
        // Rebuilt on every attempt, in the same order as pictureList, so index i in modeList
        // matches index i in the grid.
        modeList = new ArrayList<>();
        for (int i = 0; i < pictureList.size(); i++) {
            String path = pictureList.get(i);
            // Loaded pictures reuse the server model found by URL, keeping their key, size and
            // other metadata.
            if (path.startsWith("http")) { //对于旧图片信息保留原有信息
                for (SmFileInfoModel model : fileModelsTmp) {
                    if (model.getFileUrl().equals(path)) {
                        modeList.add(i, model);
                        break;
                    }
                }
            } else { //新增图片
                // New pictures are held with their local path as the URL. That path is the marker
                // isUpdataOver looks for.
                SmFileInfoModel model = new SmFileInfoModel();
                model.setFileUrl(path);
                modeList.add(i, model);
            }
        }
        getFileModels();
    }

    /**
     * Each call finds the first entry that has not been uploaded, uploads it, and calls itself
     * from the success callback. When none are left, the whole list is submitted. The server must
     * return an http URL, or the same entry is found again and uploaded again.
     */
    private void getFileModels() {
        int updataPosition = isUpdataOver();
        if (-1 == updataPosition) {
            //提交商品
            submitInfo(modeList);
        } else {
            int position = updataPosition;
            // The local path recorded in uploadImg is turned back into a File for the upload.
            File imgFile = new File(modeList.get(position).getFileUrl());
            actionClient.getAppAction().applyForUpload(imgFile, false, 800, 800, new ActionCallbackListener<SignWithFileModel>() {
                @Override
                public void onSuccess(SignWithFileModel signModel) {
                    if (signModel.getFileModel() != null) {
                        // The model is updated in place, so submitInfo sends the server's key and
                        // URL at the same index.
                        SmFileInfoModel fileModel = modeList.get(position);
                        fileModel.setFileType(Integer.valueOf(signModel.getFileModel().getType()));
                        fileModel.setFileKey(signModel.getFileModel().getFileKey());
                        fileModel.setFileUrl(signModel.getFileModel().getFileUrl());
                        String fullName = signModel.getFileModel().getName();
                        // Takes the extension from the last dot. For example "a.b.jpg" gives
                        // ".jpg", and a name without a dot gives "".
                        int dot = fullName.lastIndexOf(".");
                        String extensionName = dot >= 0 ? fullName.substring(dot) : "";
                        fileModel.setExtensionName(extensionName);//扩展名
                        fileModel.setAliasFileName(signModel.getFileModel().getName());
                        fileModel.setDescription(signModel.getFileModel().getFileExInfo());
                        // The stored dimensions are the same 800 and 800 passed to applyForUpload.
                        fileModel.setImageHeight(800);
                        fileModel.setImageWidth(800);
                        fileModel.setVVLength((int) signModel.getFileModel().getSize());//文件大小（字节）
                        fileModel.setMd5(signModel.getFileModel().getMd5());
                    } else {
                        openOperation();
                        return;
                    }
                    getFileModels();
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    openOperation();
                    T.showShort(context, msg);
                }
            });
        }

    }

    /**
     * Returns the index of the first entry whose URL does not start with "http", or -1 when all
     * are uploaded, including when the list is empty.
     */
    private int isUpdataOver() {
        for (int i = 0; i < modeList.size(); i++) {
            if (!modeList.get(i).getFileUrl().startsWith("http")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Checks the fields in a fixed order and stops at the first gap with a toast naming it. It
     * checks presence only; number parsing happens later in submitInfo.
     */
    private boolean isComplete() {
        String cateBig = bigTypeCode;//商品大类
        String cateSmall = smallTypeCode;//商品类别
        String topic = specialCode;//商品特性
        String summary = summaryEdt.getText().toString();//商品名称
        String price = priceEdt.getText().toString();//商品价格
        String unitPrice = unitPriceEdt.getText().toString().trim();//商品单价
        String miaoshu = describeString;//名称描述
        String inferior = inferiorEdt.getText().toString().trim();
        String stock = stockEdt.getText().toString().trim();

        String unitFreight = unitFreightEdt.getText().toString().trim();//首重单位运费
        String oneMoreFreight = oneMoreFreightEdt.getText().toString().trim();//多加一运费
        // When the spec row is hidden (bulk), the spec counts as "1", so the spec check always
        // passes.
        String guige = "1";
        if (guigeLl.getVisibility() == View.VISIBLE) {
            guige = guigeEdt.getText().toString();
        }
        if (StringUtil.isEmpty(cateBig)) {
            T.showShort(context, "商品大类未选择");
            return false;
        }
        if (StringUtil.isEmpty(cateSmall)) {
            T.showShort(context, "商品小类未选择");
            return false;
        }

        if (StringUtil.isEmpty(topic)) {
            T.showShort(context, "商品特性未选择");
            return false;
        }

        if (StringUtil.isEmpty(summary)) {
            T.showShort(context, "商品名称未填写");
            return false;
        }

        if (StringUtil.isEmpty(guige)) {
            T.showShort(context, "商品规格未填写");
            return false;
        }
        if (StringUtil.isEmpty(placeCode)) {
            T.showShort(context, "产地未选择");
            return false;
        }

        if (StringUtil.isEmpty(price)) {
            T.showShort(context, "商品价格未填写");
            return false;
        }
        // A unit price is required in per-kilo and bulk modes, which are the modes where
        // submitInfo sends it.
        if (saleType != ProductSaleTypeEnum.按箱卖) { //选中按公斤卖或散装
            if (StringUtil.isEmpty(unitPrice)) {
                T.showShort(context, "商品单价未填写");
                return false;
            }
        }

        if (StringUtil.isEmpty(miaoshu)) {
            T.showShort(context, "商品描述未填写");
            return false;
        }

        if (StringUtil.isEmpty(inferior)) {
            T.showShort(context, "次品率未填写");
            return false;
        }

        // The freight messages follow the labels: per-package wording outside bulk, and
        // first-weight or per-kilo wording in bulk.
        if (StringUtil.isEmpty(unitFreight)) {
            if (saleType != ProductSaleTypeEnum.散装) {
                T.showShort(context, "单" + packageNameTxt.getText() + "运费未填写");
            } else {
                T.showShort(context, "首重运费未填写");
            }
            return false;
        }
        if (StringUtil.isEmpty(oneMoreFreight)) {
            if (saleType != ProductSaleTypeEnum.散装) {
                T.showShort(context, "多加一" + packageNameTxt.getText() + "运费未填写");
            } else {
                T.showShort(context, "多加一公斤运费未填写");
            }
            return false;
        }

        // Stock is required only for special products, matching when submitInfo parses and sends
        // it.
        if (StringUtil.isEmpty(stock) && (isSpecial || isSpecialAuth)) {
            T.showShort(context, "库存未填写");
            return false;
        }
        return true;
    }

    /**
     * 提交基础商品信息
     *
     * @param list 图片信息
     */
    private void submitInfo(List<SmFileInfoModel> list) {
        // Builds the product from the form fields and the uploaded file list, then sends it. On
        // success it posts an event matching the on-sale state and closes the screen.
        dialogUtil.showProgressDialog("正在上传数据...");
        ShopProductEditModel param = new ShopProductEditModel();        //商品
        SpMyShopProductDetailModel mainInfo = new SpMyShopProductDetailModel();   //商品详情

        // The id is only sent in the modify modes. In "create_good" a picked product's id fills
        // shopProductId but is not sent, so a new record is submitted.
        if (!"create_good".equals(getIntent().getStringExtra("createType")) && !"create".equals(getIntent().getStringExtra("createType"))) {
            if (shopProductId != -1) {
                mainInfo.setId(shopProductId);
            }
        }
        mainInfo.setBigTypeCode(bigTypeCode);
        mainInfo.setBigTypeName(bigTypeName);
        mainInfo.setSmallTypeCode(smallTypeCode);
        mainInfo.setSmallTypeName(smallTypeName);
        mainInfo.setTypeGradeCode(specialCode);
        mainInfo.setTypeGradeName(specialName);
        mainInfo.setTitle(summaryEdt.getText().toString());
        mainInfo.setImgs(list);
        // isComplete only checks that this is not empty. Text that is not a number would make
        // Float.valueOf throw NumberFormatException here.
        mainInfo.setPrice(Float.valueOf(priceEdt.getText().toString()));
        mainInfo.setInner(isInner);
        mainInfo.setOriginCode(placeCode);
        mainInfo.setOriginName(placeName);
        mainInfo.setSpecial(isSpecial);
        // Uses the same rule as isComplete: the typed spec when its row is visible, otherwise 1.
        if (guigeLl.getVisibility() == View.VISIBLE) {
            mainInfo.setPackageWeight(Float.valueOf(guigeEdt.getText().toString()));
        } else {
            mainInfo.setPackageWeight(1f);   //规格栏隐藏时规格按1计
        }
        mainInfo.setPackageType(packageType);
        mainInfo.setReceiptType(receiptType);
        mainInfo.setDescription(describeString);
        mainInfo.setTemplateId(tempId);
        mainInfo.setTemplateName(tempName);
        mainInfo.setFirstFreight(Float.valueOf(unitFreightEdt.getText().toString().trim()));
        mainInfo.setAddPerFreight(Float.valueOf(oneMoreFreightEdt.getText().toString().trim()));
        mainInfo.setSaleAreaId(areaModel.getId());
        mainInfo.setSaleAreaName(areaModel.getName());
        mainInfo.setPackageName(packageNameTxt.getText().toString().trim());
        mainInfo.setSaleType(saleType);
        // The per-kilo price is sent only when a unit price was required.
        if (saleType != ProductSaleTypeEnum.按箱卖) {
            mainInfo.setPrice_Kg(Float.valueOf(unitPriceEdt.getText().toString()));
        }
        // Stock is parsed as an integer. The same condition in isComplete guarantees it is not
        // empty.
        if (isSpecial || isSpecialAuth) {
            //参数不包括非特产者
            mainInfo.setStockCount(Integer.valueOf(stockEdt.getText().toString().trim()));
        }
        mainInfo.setDefectiveRate(Double.valueOf(inferiorEdt.getText().toString().trim()));

        param.setMainInfo(mainInfo);
        param.setOnSale(isOnSale);  //设置是否上架

        // The event name tells subscribers whether the product went on sale ("addonsale") or into
        // storage ("addunshelves"). Failure keeps the screen open with the form intact.
        actionClient.getWsShopProductAction().addAndUpdate(param, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String s) {
                if (isOnSale) {
                    EventBus.getDefault().post(new MessageEvent("addonsale", ""));
                    T.showShort(context, "已放上架出售");
                } else {
                    EventBus.getDefault().post(new MessageEvent("addunshelves", ""));
                    T.showShort(context, "已放入仓库");
                }
                openOperation();
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                openOperation();
                T.showShort(context, msg);
            }
        });

    }

    /**
     * Written by the place popup with the popup's first argument, and by getData with the origin
     * code. isComplete requires it.
     */
    private String placeCode;
    private String placeName; //产地名称
    /**
     * True when the place popup reported type 1, or as loaded by getData.
     */
    private boolean isInner;
    /**
     * Category codes, set by the type screens' events or by getData. Each one must be set before
     * its child screen can be opened.
     */
    private String bigTypeCode;
    private String smallTypeCode;
    private String specialCode;
    private String bigTypeName;//商品大类名称
    private String smallTypeName;
    private String specialName;

    /**
     * Runs on the main thread because every case writes to views. Each case relies on the sender
     * putting the matching model type in msgs; another type would fail the cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        switch (message.event) {
            case "bigtype":    //大类
                PmProductTypeListModel bigIndex = (PmProductTypeListModel) message.msgs;
                bigTypeTv.setText(bigIndex.getName());
                bigTypeCode = bigIndex.getCode();
                bigTypeName = bigIndex.getName();

                // A new big type resets the small type and special grade, since those are chosen
                // from under it.
                smallTypeTv.setText("");
                smallTypeCode = "";
                specialTv.setText("");
                specialCode = "";
                break;
            case "smalltype":
                PmProductTypeListModel smallIndex = (PmProductTypeListModel) message.msgs;
                smallTypeTv.setText(smallIndex.getName());
                smallTypeCode = smallIndex.getCode();
                smallTypeName = smallIndex.getName();
                // A new small type likewise resets the special grade.
                specialTv.setText("");
                specialCode = "";
                break;
            case "special":
                CodeNameModel specialIndex = (CodeNameModel) message.msgs;
                specialTv.setText(specialIndex.getName());
                specialCode = specialIndex.getCode();
                specialName = specialIndex.getName();
                break;
            case "miaoshu":
                String str = message.msg;
                // An empty description is ignored, so the previous text and the "已添加" label stay.
                if (!TextUtils.isEmpty(str)) {
                    describeString = str;
                    miaoshuTv.setText("已添加");
                }
                break;
            case "delPosition":         //删除标记
                // remove is called with an Object here, so it removes the first equal path rather
                // than an index.
                pictureList.remove(message.msgs);
                break;
            case "template":
                IdAndNameModel model = (IdAndNameModel) message.msgs;
                tempId = model.getId();
                tempName = model.getName();
                tempTv.setText(tempName);
                break;
            case "area_id":
                IdAndNameModel area = (IdAndNameModel) message.msgs;
                areaModel.setId(area.getId());
                areaModel.setName(area.getName());
                saleAreaTv.setText(areaModel.getName());
                break;
            // Picking an existing product resets the grid, then loads that product's data into the
            // form.
            case "choiceproduct":
                SpMyShopProductListModel smsp = (SpMyShopProductListModel) message.msgs;
                shopProductId = smsp.getId();
                pictureList.clear();
                adapter.setData(pictureList);
                getData();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the package-name editor. It relabels every package-based caption with
        // the new name. Any other request code goes to the picture popup.
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    String result = data.getStringExtra("result");
                    packageNameTxt.setText(result);
                    saleTypeTwoRb.setText("按" + result + "计价");
                    guigeUnitTv.setText("公斤/" + result);
                    priceTv.setText("一" + result + "价格");
                    priceUnitTv.setText("元/" + result);
                    firstFreightTxt.setText("单" + result + "运费");
                    moreFreightTxt.setText("每多加一" + result + "运费");
                    break;
                default:
                    break;
            }
        } else {
            pop.onActivityResult(requestCode, resultCode, data);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // saleType is set before changeSaleType, so the watchers fired by its setText calls
        // already use the new mode.
        switch (checkedId) {
            case R.id.rb_sale_type_one:
                saleType = ProductSaleTypeEnum.按kg卖;
                changeSaleType(0);
                break;
            case R.id.rb_sale_type_two:
                saleType = ProductSaleTypeEnum.按箱卖;
                changeSaleType(1);
                break;
            case R.id.rb_sale_type_three:
                saleType = ProductSaleTypeEnum.散装;
                changeSaleType(2);
                break;
            default:
                break;
        }
    }
}
