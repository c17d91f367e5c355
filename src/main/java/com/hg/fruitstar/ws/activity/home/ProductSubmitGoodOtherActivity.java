/*
 * A form screen for adding or editing a shop product. Choices such as big type, small type, trait,
 * description, template and chosen product come back from other screens as EventBus events; the
 * package name comes back through onActivityResult; origin comes from a popup. Prices, weight,
 * stock and defect rate are typed in. A sale-type radio group switches between per-kg, per-package
 * and bulk modes, while text watchers keep the package price in step with the unit price and
 * weight. On save, shelve or confirm-edit, isComplete validates the form, uploadImg and
 * getFileModels upload local pictures one by one, and submitInfo sends the product; getData fills
 * the form from the server in edit mode or after a product is chosen.
 */
package com.hg.fruitstar.ws.activity.home;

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
import android.view.LayoutInflater;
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
 * Acts as the click listener for every tappable row and button and as the listener for the
 * sale-type radio group, so one switch in onClick and one in onCheckedChanged route all user
 * actions; selections made on other screens are kept in the code and name field pairs below and
 * read back by isComplete and submitInfo.
 */
public class ProductSubmitGoodOtherActivity extends YBaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "ProductSubmitGoodOtherActivity";
    private View rootView;
    private Button upBtn,edtSureBtn, saveBtn;
    private LinearLayout productChoiceLl, miaoshuLl,baozhuangRl; //描述
    /**
     * Codes form a chain: helloEventBus clears the small type and trait codes when a new big type
     * arrives, and the trait code when a new small type arrives, so isComplete sees an empty child
     * code rather than one left over from an earlier parent.
     */
    private String bigTypeCode;
    private String bigTypeName;
    private RelativeLayout bigTypeRl;
    private TextView bigTypeTv;
    private String smallTypeCode;
    private String smallTypeName;
    private RelativeLayout smallTypeRl;
    private TextView smallTypeTv;
    private RelativeLayout specialRl;
    private TextView specialTv;
    private String specialCode;
    private String specialName;
    private RelativeLayout placeRl;
    private TextView placeTv;
    private String placeCode;
    private String placeName;
    /**
     * Set to true by the origin popup only when it reports type 1, or copied from the loaded
     * detail, and sent as the product's inner flag.
     */
    private boolean isInner;



    private EditText priceEdt, summaryEdt, guigeEdt,stockEdt,inferiorEdt;
    private TextView miaoshuTv, priceTv, priceUnitTv, guigeUnitTv,stockUnitTxt,packageNameTxt;

    /**
     * Starts empty and is filled only by a non-empty "miaoshu" event or by the loaded description
     * HTML; isComplete rejects the form while it is empty.
     */
    private String describeString = "";

    private LinearLayout guigeLl,boxPriceLl; //箱均价和规格

    private TextView tempTv;
    private LinearLayout tempLl;

    /**
     * Stays 0 until a "template" event or the loaded detail sets it; it is passed to the template
     * chooser and submitted as the template id.
     */
    private int tempId;
    private String tempName;

    private LinearLayout controlBottomLl;

    private RadioGroup saleTypeRg;
    private RadioButton saleTypeOneRb, saleTypeTwoRb,saleTypeThreeRb;

    private LinearLayout unitPriceLl;
    private EditText unitPriceEdt;

    /**
     * Per-kg is the starting mode, which is why initView locks priceEdt against typing;
     * onCheckedChanged and getData change it, and the price watchers read it on every edit.
     */
    private ProductSaleTypeEnum saleType = ProductSaleTypeEnum.按kg卖;

    /**
     * Set by the save button (false) or shelve button (true) before validation, and left as loaded
     * by getData for the confirm-edit button; submitInfo sends it and chooses the event to post
     * from it.
     */
    private boolean isOnSale = true;
    private PackageTypeEnum packageType = PackageTypeEnum.箱装;// 包装类型
    private OrderReceiptTypeEnum receiptType = OrderReceiptTypeEnum.自提;

    /**
     * Holds the server file models of a loaded product; uploadImg matches remote URLs in
     * pictureList against these to reuse their metadata, so unchanged pictures are not uploaded
     * again.
     */
    private List<SmFileInfoModel> fileModelsTmp = new ArrayList<>();// 返回来的model对象

    private PictureSelectorPopupWindow pop; //图片弹出框

    /**
     * Upper bound on pictures: the picker result loop stops adding at this count, and the popup's
     * own limit is set to the slots still free.
     */
    private static final int maxSize = 6;
    //图片集合
    private List<String> pictureList = new ArrayList<>();

    private PicAdapter adapter;
    public static final int SPAN_SIZE = 4; //图片列数
    private RecyclerView recyclerView;

    //    创建 ArrayList 对象，对象类型是 SmFileInfoModel 的集合

    private ArrayList<SmFileInfoModel> modeList;

    private SpMyShopProductListModel productItemModel; //选择商品的信息

    /**
     * -1 means no product; it is set from the "shopProductId" extra in edit mode or from a
     * "choiceproduct" event, then used to fetch details and, outside create mode, as the id of the
     * submitted product.
     */
    private int productId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into rootView so the picture and origin popups can be anchored on
        // it later.
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_product_submit_good_other, null);
        setContentView(rootView);
        initView();
        // Pairs with the unregister in onDestroy; results from the chooser screens arrive on the
        // main thread through helloEventBus.
        EventBus.getDefault().register(this);
        // Prepares the gallery picker that the picture popup in initGridView opens.
        GalleryFinalUtil.initGalleryFinal(ProductSubmitGoodOtherActivity.this);
    }

    private void initView() {
        initTitleBar("添加商家好货");

        productChoiceLl = (LinearLayout) findViewById(R.id.id_ll_product_choice);
        bigTypeRl = (RelativeLayout) findViewById(R.id.id_rl_bigtype);
        bigTypeTv = (TextView) findViewById(R.id.id_tv_bigtype);
        smallTypeRl = (RelativeLayout) findViewById(R.id.id_rl_smalltype);
        smallTypeTv = (TextView) findViewById(R.id.id_tv_smalltype);
        specialRl = (RelativeLayout) findViewById(R.id.id_rl_special);
        specialTv = (TextView) findViewById(R.id.id_tv_special);
        baozhuangRl = (LinearLayout)findViewById(R.id.id_rl_baozhuang);
        summaryEdt = (EditText) findViewById(R.id.id_edt_summary);
        priceEdt = (EditText) findViewById(R.id.id_edt_price);
        placeRl = (RelativeLayout) findViewById(R.id.id_rl_place);
        placeTv = (TextView) findViewById(R.id.id_tv_place);
        guigeLl = (LinearLayout) findViewById(R.id.id_ll_guige);
        guigeEdt = (EditText) findViewById(R.id.id_edt_guige);
        boxPriceLl = (LinearLayout)findViewById(R.id.id_ll_box_price);
        stockEdt = (EditText)findViewById(R.id.id_edt_stock);
        inferiorEdt = (EditText)findViewById(R.id.id_edt_inferior);


        miaoshuLl = (LinearLayout) findViewById(R.id.id_ll_miaoshu);
        miaoshuTv = (TextView) findViewById(R.id.id_tv_miaoshu);
        saveBtn = (Button) findViewById(R.id.id_btn_save);
        upBtn = (Button) findViewById(R.id.id_btn_shangjia);
        packageNameTxt = (TextView)findViewById(R.id.id_edt_baozhuang);
        guigeUnitTv = (TextView)findViewById(R.id.id_tv_guige_unit);
        priceTv = (TextView)findViewById(R.id.id_tv_price);
        priceUnitTv = (TextView)findViewById(R.id.id_tv_price_unit);
        stockUnitTxt = (TextView)findViewById(R.id.txt_stock_unit);


        tempLl = (LinearLayout)findViewById(R.id.id_ll_template);
        tempTv = (TextView)findViewById(R.id.id_tv_template);

        edtSureBtn = (Button)findViewById(R.id.btn_sure_edit);
        controlBottomLl = (LinearLayout)findViewById(R.id.ll_bottom_control);

        saleTypeRg = (RadioGroup)findViewById(R.id.rg_sale_type);
        saleTypeOneRb = (RadioButton)findViewById(R.id.rb_sale_type_one);
        saleTypeTwoRb = (RadioButton)findViewById(R.id.rb_sale_type_two);
        saleTypeThreeRb = (RadioButton)findViewById(R.id.rb_sale_type_three);

        unitPriceLl = (LinearLayout)findViewById(R.id.id_ll_unit_price);
        unitPriceEdt = (EditText)findViewById(R.id.id_edt_unit_price);
//        价格框不可输入
        priceEdt.setFocusable(false);
        priceEdt.setFocusableInTouchMode(false);



        productChoiceLl.setOnClickListener(this);
        bigTypeRl.setOnClickListener(this);
        smallTypeRl.setOnClickListener(this);
        specialRl.setOnClickListener(this);
        placeRl.setOnClickListener(this);
        miaoshuLl.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        upBtn.setOnClickListener(this);
        edtSureBtn.setOnClickListener(this);
        tempLl.setOnClickListener(this);

        saleTypeRg.setOnCheckedChangeListener(this);

        baozhuangRl.setOnClickListener(this);


        // The grid and the price watchers are set up before the mode branch below, since getData's
        // callback fills the adapter and sets the price fields, and those setText calls already go
        // through the watchers.
        initGridView();
        setPriceListener();

//        切换头部样式

        if("create".equals(getIntent().getStringExtra("createType"))){
//            创建时显示的东西
            productChoiceLl.setVisibility(View.VISIBLE);
            controlBottomLl.setVisibility(View.VISIBLE);
            edtSureBtn.setVisibility(View.GONE);
        }else{
            // Edit mode hides the product chooser and the save/shelve bar, shows only the confirm
            // button, reads the product id with -1 as default and loads its details at once.
            productChoiceLl.setVisibility(View.GONE);
            controlBottomLl.setVisibility(View.GONE);
            edtSureBtn.setVisibility(View.VISIBLE);
            productId = getIntent().getIntExtra("shopProductId",-1);
            getData();
        }

    }
    /**
     * Installs watchers that reject a defect rate outside 0 to 100 and keep priceEdt derived from
     * the unit price and weight; because getData fills these fields with setText, the watchers
     * also run while a product is being loaded.
     */
    private void setPriceListener() {

        inferiorEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example 120 or -3 gives a toast and clears the field, while 5.5 is kept;
                // text that NumberUtil.isNumber rejects is not range-checked here.
                String percent = s.toString();
                if (!StringUtil.isEmpty(percent) && NumberUtil.isNumber(percent, false)) {
                    double value = Double.valueOf(percent);
                    if (value > 100.0 || value < 0) {
                        Toast.makeText(context, "请输入合适的次品率", Toast.LENGTH_SHORT).show();
                        inferiorEdt.setText("");
                    }
                }
            }
        });
        unitPriceEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the weight watcher: in kg mode the price follows unit price x
                // weight, and clearing either field clears it. In bulk the price copies the
                // unit price.
                if (saleType.equals(ProductSaleTypeEnum.按kg卖)){
                    if (TextUtils.isEmpty(guigeEdt.getText().toString()) || TextUtils.isEmpty(unitPriceEdt.getText().toString())) {
                        priceEdt.setText("");
                    } else {
                        setPrice();
                    }
                } else if (saleType.equals(ProductSaleTypeEnum.散装)){
                    // In bulk mode changeSaleType fixes the weight at 1, so the price simply
                    // copies the unit price: a unit price of 8.5 gives a price of 8.5, and
                    // clearing the unit price clears the price.
                    if (!TextUtils.isEmpty(unitPriceEdt.getText().toString())) {
                        priceEdt.setText(unitPriceEdt.getText().toString());
                    } else {
                        priceEdt.setText("");
                    }
                }
            }
        });
        guigeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 判断小数点后只能输入一位
                if (s.toString().contains(".")) {
                    // The digit count after the dot is length - 1 - index of the dot: for "12.34"
                    // that is 5 - 1 - 2 = 2, so the text is cut to "12.3", a toast is shown and
                    // the cursor is moved to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2);
                        Toast.makeText(context, "规格只能有一位小数", Toast.LENGTH_SHORT)
                                .show();
                        guigeEdt.setText(s);
                        guigeEdt.setSelection(s.length());
                    }
                }
                // 判断第一位输入的小数是不是点，如果是就自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    // A lone "." is turned into "0." and the cursor is placed after the dot.
                    s = "0" + s;
                    guigeEdt.setText(s);
                    guigeEdt.setSelection(2);
                }

                // 判断第一位是零的话第二位必须输入点
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                    // "0.5" is left alone.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        guigeEdt.setText(s.subSequence(0, 1));
                        guigeEdt.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only per-kg mode recomputes the price from the weight; per-package mode lets the
                // price be typed, and bulk mode fixes the weight so its price follows the unit
                // price watcher instead.
                if (saleType.equals(ProductSaleTypeEnum.按kg卖)){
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
     * Writes the package price computed by NumberUtil.formatTotal from the unit price and weight
     * texts; both callers invoke it only when both fields are non-empty.
     */
    private void setPrice() {
        priceEdt.setText(NumberUtil.formatTotal(unitPriceEdt.getText().toString(), guigeEdt.getText().toString()));
    }

    /**
     * Builds the picture grid: a PicAdapter over pictureList in a four-column RecyclerView with
     * transparent 10dp spacing, drag reordering through ItemTouchHelper, and a popup picker that
     * appends chosen photos.
     */
    private void initGridView() {

        pop = new PictureSelectorPopupWindow(this, "PIC_PICTURE_MORE");
        pop.setListener(new PictureSelectorPopupWindow.OnListener() {
            @Override
            public void OnResultCallback(int requestCode, List<PhotoInfo> resultList) {

                // Photos beyond maxSize are dropped without notice; calcViewHeight then resizes
                // the grid for the new count before the adapter is given the list.
                for (PhotoInfo info : resultList) {
                    if (pictureList.size() < maxSize) {
                        pictureList.add(info.getPhotoPath());
                    }
                }
                CalcLayoutUtil.calcViewHeight(recyclerView, pictureList);
                adapter.setData(pictureList);
            }

            @Override
            public void openCamera() {
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        //设置外观管理器
        adapter = new PicAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_SIZE));

        DividerGridItemDecoration.Builder builder = new DividerGridItemDecoration.Builder();
        builder.mDivider(new ColorDrawable(Color.TRANSPARENT));
        builder.spaceSize(DensityUtil.dip2px(context, 10));
        builder.spanCount(SPAN_SIZE);


        recyclerView.addItemDecoration(builder.build());
        recyclerView.setHasFixedSize(true);
        //设置适配器
        recyclerView.setAdapter(adapter);
        adapter.setData(pictureList);
        //实现拖拽
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // A long press starts a drag only for positions below pictureList.size(); the cell at that
        // index sits past the last picture, so with 3 pictures positions 0 to 2 can be dragged and
        // position 3 cannot.
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                //没有到达最后一个，点击屏蔽
                if (vh.getLayoutPosition() != pictureList.size()) {
                    //启动拖拽
                    itemTouchHelper.startDrag(vh);
                }

            }
        });
        //绑定监听
        adapter.setOnClickListener(new PicAdapter.OnClickListener() {
            @Override
            public void delete(int position) {
                // Removes by position and rebinds the adapter to the same list.
                pictureList.remove(position);
                adapter.setData(pictureList);
            }

            @Override
            public void add() {
                KeyBoardUtil.hideSoftKeybord(ProductSubmitGoodOtherActivity.this);
                // The picker is limited to the free slots, e.g. 2 pictures already chosen leave
                // room for 4 more.
                pop.setMaxSize(maxSize - pictureList.size());
                pop.showPopupWindow(rootView);

            }

            @Override
            public void moved(List<String> picList) {
                // Copies the adapter's reordered list into pictureList, so the drag order becomes
                // the upload order and thus the order of the submitted images.
                pictureList.clear();
                pictureList.addAll(picList);
                CalcLayoutUtil.calcViewHeight(recyclerView, pictureList);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_save:
                // Save keeps the product off sale and shelve puts it on sale; the flag is set
                // before validation because submitInfo reads it later, after the asynchronous
                // uploads finish.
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
            case R.id.id_ll_product_choice://选择商品
                Intent intent = new Intent(this, ProductSubmitGoodChoiceActivity.class);
                // Once a product id is known, the chooser gets isFirstChoice false together with
                // that id; otherwise it gets isFirstChoice true and no id.
                if(productId != -1){
                    intent.putExtra("isFirstChoice",false);
                    intent.putExtra("productId",productId);
                }else{
                    intent.putExtra("isFirstChoice",true);
                }
                startActivity(intent);
                break;
            case R.id.id_rl_bigtype://商品大类
                Intent bigType = new Intent(this, ProductBigTypeChoiceActivity.class);
                startActivity(bigType);
                break;
            case R.id.id_rl_smalltype://商品小类
                // The small type chooser needs a big type code and the trait chooser needs a small
                // type code, so the user is made to pick them in order.
                if (!StringUtil.isEmpty(bigTypeCode)) {
                    Intent smallType = new Intent(this, ProductSmallTypeChoiceActivity.class);
                    smallType.putExtra("bigTypeCode", bigTypeCode);
                    startActivity(smallType);
                } else {
                    T.showShort(context, "请先选择商品大类");
                }
                break;
            case R.id.id_rl_special: // 商品特性
                if (!StringUtil.isEmpty(smallTypeCode)) {
                    Intent special = new Intent(this, ProductSpecialChoiceActivity.class);
                    special.putExtra("smallTypeCode", smallTypeCode);
                    startActivity(special);
                } else {
                    T.showShort(context, "请先选择商品类别");
                }
                break;
            case R.id.id_rl_baozhuang:
                // The current package name is handed over for editing; onActivityResult reads
                // request code 1 as the new name and relabels the price, weight and stock units
                // with it.
                EditTextActivity.show(ProductSubmitGoodOtherActivity.this,"包装类型",packageNameTxt.getText().toString().trim());
                break;
            case R.id.id_rl_place://产地
                KeyBoardUtil.hideSoftKeybord(this);
                new ProductPlaceSelectorPopupWindow(context, rootView).setAddress(new ProductPlaceSelectorPopupWindow.GetAddress() {
                    @Override
                    public void Address(String code, String name, int type) {
                        placeCode = code;
                        placeName = name;

                        placeTv.setText(name);

                        // Type 1 marks the origin as inner; any other type clears the flag.
                        isInner = type == 1 ? true : false;

                    }
                });
                break;
            case R.id.id_ll_miaoshu://描述
                KeyBoardUtil.hideSoftKeybord(this);
                Bundle bundle = new Bundle();
                // The current description is passed so the detail screen starts from it; the
                // edited text comes back as a "miaoshu" event.
                bundle.putString("miaoshu", describeString);
                launchIntentActivity(this, ProductDetailActivity.class, bundle);
                break;
            case R.id.id_ll_template://更多--选择信息模板
                Intent infoTemplate = new Intent(this,ProductInfoTemplateActivity.class);
                // The current template id is passed along; the chosen template comes back as a
                // "template" event.
                infoTemplate.putExtra("tempId", tempId);
                startActivity(infoTemplate);
                break;
            case R.id.btn_sure_edit://确认编辑
                // Confirm-edit does not touch isOnSale, so the product keeps the on-sale state
                // loaded by getData.
                if (isComplete()) {
                    uploadImg();
                }
                break;

        }
    }

    /**
     * Reshapes the form for a sale mode: 0 per-kg, 1 per-package, 2 bulk. It toggles the unit
     * price, package, weight and package price rows and whether the price field accepts typing.
     */
    private void changeSaleType(int type) {
        if (type == 0) {
            unitPriceLl.setVisibility(View.VISIBLE);
            priceEdt.setFocusable(false);
            priceEdt.setFocusableInTouchMode(false);
            String guige = guigeEdt.getText().toString();
            String price = priceEdt.getText().toString();
            String unit = unitPriceEdt.getText().toString();
            // With weight and price known the unit price is derived as price / weight, e.g. 60 /
            // 12 gives 5; setting unitPriceEdt fires its watcher, which then recomputes the price
            // from the two fields.
            if (!TextUtils.isEmpty(guige) && !TextUtils.isEmpty(price)) {
                unitPriceEdt.setText(NumberUtil.formatMoney(Double.valueOf(price) / Double.valueOf(guige)));
            } else if (!TextUtils.isEmpty(unit) && !TextUtils.isEmpty(guige)) {
                // Without a package price, the unit price that was on screen when the mode
                // switched gives the price.
                priceEdt.setText(NumberUtil.formatMoney(Double.valueOf(unit) * Double.valueOf(guige)));
            }



            baozhuangRl.setVisibility(View.VISIBLE);
            guigeLl.setVisibility(View.VISIBLE);
            boxPriceLl.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            unitPriceLl.setVisibility(View.GONE);
            // Per-package mode hides the unit price row and lets the price be typed directly;
            // isComplete does not require a unit price here.
            priceEdt.setFocusable(true);
            priceEdt.setFocusableInTouchMode(true);
            priceEdt.setHint("请填写商品价格");


            baozhuangRl.setVisibility(View.VISIBLE);
            guigeLl.setVisibility(View.VISIBLE);
            boxPriceLl.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            unitPriceLl.setVisibility(View.VISIBLE);
            // Bulk mode forces the weight text to 1 and hides the weight row; isComplete and
            // submitInfo then use "1" and 1.0 for the weight in place of the field.
            guigeEdt.setText("1");

            baozhuangRl.setVisibility(View.GONE);
            guigeLl.setVisibility(View.GONE);
            boxPriceLl.setVisibility(View.GONE);
        }

    }
    /**
     * Re-enables save and shelve and closes the progress dialog; it is called on every upload or
     * submit failure and after a successful submit, pairing with closeOperation in uploadImg.
     */
    private void openOperation(){
        saveBtn.setClickable(true);
        upBtn.setClickable(true);
        dialogUtil.dismissProgressDialog();
    }
    private void closeOperation(){
        saveBtn.setClickable(false);
        upBtn.setClickable(false);
    }
    /**
     * Rejects an empty picture list with a toast, then disables the buttons, shows progress, and
     * builds modeList in pictureList order before starting the upload chain.
     */
    private void uploadImg(){
        int size = pictureList.size();
        if(size == 0){
            T.showShort(context,"图片未选择");
            return;
        }

        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < pictureList.size(); i++) {
            fileList.add(new File(pictureList.get(i)));
        }

                closeOperation();
                dialogUtil.showProgressDialog("正在上传图片...");

//                    创建 ArrayList 对象，对象类型是 SmFileInfoModel 的集合
                    modeList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        String url = pictureList.get(i);
                        // A remote URL reuses the model loaded by initImgs with an equal URL, so
                        // it is not uploaded again; a local path gets a new model holding only
                        // that path, which getFileModels will upload.
                        if(url.startsWith("http")){
//                            判断是否有与url相同的修改后的集合fileModelsTemp -- 实现对修改图片的获取
                            for(SmFileInfoModel infoModel : fileModelsTmp){
                                if(infoModel.getFileUrl().equals(url)){
                                    modeList.add(i,infoModel);
                                    break;
                                }
                            }
                        } else {
                            SmFileInfoModel infoModel = new SmFileInfoModel();
                            infoModel.setFileUrl(url);
                            modeList.add(i,infoModel);
                        }

                    }

                getFileModels();
            }

    /**
     * Uploads local pictures one per call: it takes the first modeList entry whose URL is not
     * http, uploads it, fills that entry with the server's file data and calls itself again from
     * the success callback. When none is left, the list is submitted; e.g. [http…, /sdcard/a.jpg,
     * /sdcard/b.jpg] takes two uploads, at index 1 then 2.
     */
    private void getFileModels() {

        int updataPosition = isUpdataOver();
        if(-1 == updataPosition){
            submitInfo(modeList);
            return;
        }

        File file = new File(modeList.get(updataPosition).getFileUrl());
        actionClient.getAppAction().applyForUpload(file, false, 800, 800, new ActionCallbackListener<SignWithFileModel>() {
            @Override
            public void onSuccess(SignWithFileModel data) {
                if (data.getFileModel() != null) {
                    SmFileInfoModel smFileInfoModel = modeList.get(updataPosition);
                    // 返回的model对象设置
                    smFileInfoModel.setFileType(Integer.valueOf(data.getFileModel().getType()));
                    smFileInfoModel.setFileKey(data.getFileModel().getFileKey());
                    // Replacing the local path with the returned URL is what moves the chain
                    // forward: isUpdataOver skips this entry next time only if that URL starts
                    // with "http".
                    smFileInfoModel.setFileUrl(data.getFileModel().getFileUrl());
                    String name = data.getFileModel().getName();
                    int dot = name.lastIndexOf(".");
                    // The extension keeps its dot: "a.jpg" gives ".jpg", and a name without a dot
                    // gives an empty extension.
                    smFileInfoModel.setExtensionName(dot >= 0 ? name.substring(dot) : "");
                    smFileInfoModel.setAliasFileName(data.getFileModel().getName());
                    smFileInfoModel.setDescription(data.getFileModel().getFileExInfo());

                    smFileInfoModel.setImageHeight(800);
                    smFileInfoModel.setImageWidth(800);
                    smFileInfoModel.setVVLength((int) data.getFileModel().getSize());
                    smFileInfoModel.setMd5(data.getFileModel().getMd5());
                } else {
                   // Without a file model in the reply the chain stops: the buttons are
                   // re-enabled, the dialog closed and nothing is submitted; a later press
                   // rebuilds modeList from scratch.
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
    /**
     * Returns the index of the first entry whose URL does not start with "http", or -1 when every
     * entry does; an empty list returns -1 at once.
     */
    private int isUpdataOver(){
        for(int i = 0; i < modeList.size(); i++){
            if(!modeList.get(i).getFileUrl().startsWith("http")){
                return i;
            }
        }
        return -1;
    }



    private boolean isComplete() {
        // 商品大类
        // 小类
        // 特性
        // 商品名称
//         规格
//        价格
//        产地
//        描述

        String summary = summaryEdt.getText().toString();
        // Fields are checked in a fixed order and the method returns at the first missing one with
        // a toast, so only one problem is reported at a time; only presence is checked here, while
        // submitInfo parses the numbers.
        String price = priceEdt.getText().toString();
        String unitPrice = unitPriceEdt.getText().toString().trim();
        String stockNum = stockEdt.getText().toString().trim();
        String inferior = inferiorEdt.getText().toString().trim();
        //当规格栏隐藏时，把规格置为1
        String guige = guigeLl.getVisibility() == View.VISIBLE ? guigeEdt.getText().toString() : "1";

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


        if (StringUtil.isEmpty(summary)) {
            T.showShort(context, "商品名称未填写");
            return false;

        }
        // With the weight row hidden the weight is taken as "1", so this check only matters in
        // per-kg and per-package modes.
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
        // A unit price is demanded only per kg; in bulk mode the unit price watcher copies it into
        // the price, so the price check above already covers it.
        if (saleType == ProductSaleTypeEnum.按kg卖 && StringUtil.isEmpty(unitPrice)){
            T.showShort(context, "商品单价未填写");
            return false;
        }
        if (StringUtil.isEmpty(describeString)) {
            T.showShort(context, "商品描述未填写");
            return false;
        }

        if (StringUtil.isEmpty(stockNum)) {
            T.showShort(context, "库存未填写");
            return false;
        }

        if (StringUtil.isEmpty(inferior)) {
            T.showShort(context, "次品率未填写");
            return false;
        }

        return true;
    }

    // 提交图片的url和其他信息
    private void submitInfo(List<SmFileInfoModel> fileList) {
        // Builds a ShopProductEditModel from the fields and sends it with addAndUpdate; the Float,
        // Integer and Double parses below rely on isComplete having passed.
        dialogUtil.showProgressDialog("正在上传数据...");

        ShopProductEditModel shopProductEditModel = new ShopProductEditModel();
        SpMyShopProductDetailModel mainInfo = new SpMyShopProductDetailModel();
        // The id is never set in create mode, even when a "choiceproduct" event filled productId
        // to copy that product's data.
        if(!"create".equals(getIntent().getStringExtra("createType"))){
            if (productId != -1) {
                mainInfo.setId(productId);
            }
        }
        mainInfo.setBigTypeCode(bigTypeCode);
        mainInfo.setBigTypeName(bigTypeName);
        mainInfo.setSmallTypeCode(smallTypeCode);
        mainInfo.setSmallTypeName(smallTypeName);
        mainInfo.setTypeGradeCode(specialCode);
        mainInfo.setTypeGradeName(specialName);

        //标题（商品名称）
        mainInfo.setTitle(summaryEdt.getText().toString());
        //图片集合
        mainInfo.setImgs(fileList);

        //价格--一般价格
        mainInfo.setPrice(Float.valueOf(priceEdt.getText().toString()));

        // 是否是国产
        mainInfo.setInner(isInner);

        //产地
        mainInfo.setOriginCode(placeCode);
        mainInfo.setOriginName(placeName);

        mainInfo.setSpecial(true);

        //规格
        if (guigeLl.getVisibility() == View.VISIBLE) {
            // Per-kg and per-package modes send the typed weight; bulk mode, where the row is
            // hidden, sends 1.0.
            mainInfo.setPackageWeight(Float.valueOf(guigeEdt.getText().toString()));
        } else {
            mainInfo.setPackageWeight(1.0F);
        }
//        包装
        mainInfo.setPackageType(packageType);

//        发货方式
        mainInfo.setReceiptType(receiptType);

        //描述(text)
        mainInfo.setDescription(describeString);
        //信息模板
        mainInfo.setTemplateId(tempId);
        mainInfo.setTemplateName(tempName);
        mainInfo.setPackageName(packageNameTxt.getText().toString().trim());
        mainInfo.setSaleType(saleType);
        // The per-kg price is sent only in per-kg mode; in bulk mode the unit price reaches the
        // server only as the copied package price.
        if (saleType == ProductSaleTypeEnum.按kg卖){
            mainInfo.setPrice_Kg(Float.valueOf(unitPriceEdt.getText().toString()));
        }
//        库存和次品率
        mainInfo.setStockCount(Integer.valueOf(stockEdt.getText().toString().trim()));
        mainInfo.setDefectiveRate(Double.valueOf(inferiorEdt.getText().toString().trim()));

        shopProductEditModel.setMainInfo(mainInfo);
        shopProductEditModel.setOnSale(isOnSale);

        actionClient.getWsShopProductAction().addAndUpdate(shopProductEditModel, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // The posted event name depends on whether the product went on sale or into the
                // warehouse; after the toast the buttons are re-enabled and the activity finishes.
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
            public void onFailure(String errorEvent, String message) {
                openOperation();
                T.showShort(context, message);


            }
        });
    }

    /**
     * Receives results from the chooser screens keyed by event name; each case casts msgs to the
     * model that its event carries. Picking a big type clears the small type and trait, and
     * picking a small type clears the trait, matching the order the choosers are opened in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        switch (message.event) {
            case "bigtype":
                PmProductTypeListModel bigtypeModel = (PmProductTypeListModel) message.msgs;
                bigTypeTv.setText(bigtypeModel.getName());
                bigTypeCode = bigtypeModel.getCode();
                bigTypeName = bigtypeModel.getName();

                smallTypeTv.setText("");
                smallTypeCode = "";
                specialTv.setText("");
                specialCode = "";
                break;
            case "smalltype":
                PmProductTypeListModel smalltypeModel = (PmProductTypeListModel) message.msgs;
                smallTypeTv.setText(smalltypeModel.getName());
                smallTypeCode = smalltypeModel.getCode();
                smallTypeName = smalltypeModel.getName();

                specialTv.setText("");
                specialCode = "";
                break;
            case "special":
                CodeNameModel specialModel = (CodeNameModel) message.msgs;
                specialTv.setText(specialModel.getName());
                specialCode = specialModel.getCode();
                specialName = specialModel.getName();
                break;
            case "miaoshu":
                String describe = message.msg;
                // Empty text is ignored, so an existing description is kept.
                if (!TextUtils.isEmpty(describe)) {
                    describeString = describe;
                    miaoshuTv.setText("已添加");
                }
                break;
            case "template":
                IdAndNameModel model = (IdAndNameModel) message.msgs;
                tempId = model.getId();
                tempName = model.getName();
                tempTv.setText(tempName);
                break;
            case "choiceproduct":

                productItemModel = (SpMyShopProductListModel) message.msgs;
                // The chosen product's details are loaded into the form; in create mode getData
                // still leaves stock empty and submitInfo omits the id.
                productId = productItemModel.getId();
                getData();
                break;
            case "delPosition":
                pictureList.remove(message.msgs);
                break;
        }

    }
//     商家好货列表选择进入编辑时，获取数据
    private void getData(){
        // Fetches the detail for productId and copies it into the fields and views; used in edit
        // mode and when a product is chosen as a starting point in create mode.
        dialogUtil.showProgressDialog();
        actionClient.getWsShopProductAction().findMyDetails(productId, new ActionCallbackListener<SpMyShopProductDetailModel>() {
            @Override
            public void onSuccess(SpMyShopProductDetailModel data) {
                dialogUtil.dismissProgressDialog();
                if(data != null){

                    bigTypeCode = data.getBigTypeCode();
                    bigTypeName = data.getBigTypeName();
                    bigTypeTv.setText(bigTypeName);
                    smallTypeCode = data.getSmallTypeCode();
                    smallTypeName = data.getSmallTypeName();
                    smallTypeTv.setText(smallTypeName);
                    specialCode = data.getTypeGradeCode();
                    specialName = data.getTypeGradeName();
                    specialTv.setText(specialName);
                    summaryEdt.setText(data.getTitle());
                    // 是否是国产
                    isInner = data.isInner();
                    //设置图片
                    List<SmFileInfoModel> imgUrlList = data.getImgs();
                    // Pictures are replaced only when the detail has images; an empty image list
                    // keeps whatever the grid already holds.
                    if(imgUrlList.size() != 0){
                        initImgs(imgUrlList);
                    }
                    //产地
                    placeCode = data.getOriginCode();
                    placeName = data.getOriginName();
                    placeTv.setText(placeName);

                    //包装类型
                    packageType = data.getPackageType();

                    //规格
                    guigeEdt.setText(String.valueOf(data.getPackageWeight()));


                    //单价
                    unitPriceEdt.setText(NumberUtil.formatMoney(data.getPrice_Kg()));

                    //价格
                    priceEdt.setText(NumberUtil.formatMoney(data.getPrice()));

//                    创建时库存保持为空
                    if("create".equals(getIntent().getStringExtra("createType"))){
                        stockEdt.setText("");
                    } else {
//                    库存
                        stockEdt.setText(data.getStockCount() > 0 ? String.valueOf(data.getStockCount()) : "");
                    }

//                    次品率
                    if(data.getDefectiveRate() != 0) {
                        // A zero defect rate leaves the field empty, so isComplete will ask for it
                        // before any save.
                        inferiorEdt.setText(NumberUtil.formatMoney(data.getDefectiveRate()));
                    }

                    //发货方式
                    receiptType = data.getReceiptType();

                    //描述
                    String descriptionHtml = data.getDescriptionHtml();
                    if(!TextUtils.isEmpty(descriptionHtml)){
                        miaoshuTv.setText("已添加");
                        describeString = descriptionHtml;
                    }
                    //是否在售
                    if(data.getStatus().getValue() == 1){
                        // Status value 1 sets the product as on sale; confirm-edit later submits
                        // with this flag unchanged.
                        isOnSale = true;
                    } else {
                        isOnSale = false;
                    }
                    //销售类型
                    saleType = data.getSaleType();
                    if(saleType.equals(ProductSaleTypeEnum.按kg卖))
                    {
                        // If this changes the checked button, the group listener also sets
                        // saleType and runs changeSaleType for the same mode before the direct
                        // call below.
                        saleTypeOneRb.setChecked(true);
                        //按kg卖
                        changeSaleType(0);

                        // Setting the unit price again after changeSaleType fires its watcher, so
                        // in per-kg mode the shown price ends up recomputed from the loaded unit
                        // price and weight rather than the loaded price.
                        unitPriceEdt.setText(NumberUtil.formatMoney(data.getPrice_Kg()));
                    }else if(saleType.equals(ProductSaleTypeEnum.按箱卖)){
                        saleTypeTwoRb.setChecked(true);
                        // 按箱卖
                        changeSaleType(1);
                    }else if(saleType.equals(ProductSaleTypeEnum.散装)){
                        saleTypeThreeRb.setChecked(true);
                        // 散装
                        changeSaleType(2);

                        unitPriceEdt.setText(NumberUtil.formatMoney(data.getPrice_Kg()));
                    }


                    //                    设置包装类型
                    packageNameTxt.setText(data.getPackageName());

//                    设置计价方式

                    saleTypeTwoRb.setText("按"+data.getPackageName()+"计价");
//                                设置规格单位
                    guigeUnitTv.setText("公斤/"+data.getPackageName());
                    // The same relabeling as in onActivityResult: a package name of 箱 gives the
                    // labels 按箱计价, 公斤/箱, 一箱价格 and 元/箱.
                    priceTv.setText("一"+data.getPackageName()+"价格");
                    priceUnitTv.setText("元/"+data.getPackageName());
                    stockUnitTxt.setText(data.getPackageName());

                    //信息模板
                    tempId = data.getTemplateId();
                    tempName = data.getTemplateName();
                    if(!TextUtils.isEmpty(tempName)){
                        tempTv.setText(tempName);
                    }


                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                dialogUtil.dismissProgressDialog();
                T.showShort(context, message);

            }
        });
    }
    /**
     * Keeps the loaded models in fileModelsTmp for uploadImg to match against, then replaces the
     * grid's list with their URLs in the same order; fileModelsTmp is appended to, not cleared, so
     * models from earlier loads stay matchable.
     */
    private void initImgs(List<SmFileInfoModel> smFileInfoModelList) {
//        此集合用于修改图片后使用(此处的信息智能用于获取修改图片后的信息)，不作其他用处
        fileModelsTmp.addAll(smFileInfoModelList);
        pictureList.clear();
        for (SmFileInfoModel smFileInfoModel : smFileInfoModelList) {
            String url = smFileInfoModel.getFileUrl();
            pictureList.add(url);
        }
        adapter.setData(pictureList);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is read as a new package name from the "result" extra, and only a
        // RESULT_OK reply changes the labels.
        if(requestCode == 1){
            if(resultCode == RESULT_OK){
                String result = data.getStringExtra("result");

                packageNameTxt.setText(result);
                //                    设置计价方式

                saleTypeTwoRb.setText("按" + result + "计价");
//                                设置规格单位
                guigeUnitTv.setText("公斤/" + result);
                priceTv.setText("一" + result + "价格");
                priceUnitTv.setText("元/" + result);
                stockUnitTxt.setText(result);


            }
        }else {
            // Every other request code is forwarded to the picture popup so its camera or gallery
            // results can be handled there.
            pop.onActivityResult(requestCode, resultCode, data);

        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop reaching this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // saleType is set before changeSaleType, so the watchers fired by its setText calls
        // already see the new mode; e.g. bulk's weight of 1 triggers no per-kg recompute.
        switch (checkedId) {
            case R.id.rb_sale_type_one:
                saleType = ProductSaleTypeEnum.按kg卖;
                //按kg卖
                changeSaleType(0);
                break;
            case R.id.rb_sale_type_two:
                //按箱卖
                saleType = ProductSaleTypeEnum.按箱卖;
                changeSaleType(1);
                break;
            case R.id.rb_sale_type_three:
                //散装
                saleType = ProductSaleTypeEnum.散装;
                changeSaleType(2);
                break;
        }
    }
}
