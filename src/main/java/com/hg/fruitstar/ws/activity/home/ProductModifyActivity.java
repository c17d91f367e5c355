/*
 * Edits an existing shop product. onCreate reads the product id from the launching intent, and
 * initData fetches the stored details and fills the form. The user then changes fields directly or
 * through choice screens, whose selections come back as EventBus messages handled in
 * helloEventBus. Pictures live in pictureList as either server URLs or local file paths, while
 * fileModelsTmp keeps the server records of the pictures loaded at start. The sale type decides
 * which price and spec rows are shown and how the total is derived. Saving runs isComplete, then
 * uploadImg builds modeList in picture order, getFileModels uploads local files one at a time
 * through callbacks, and submitInfo sends the edit once none remain.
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
 * 销售者 修改商品
 */
public class ProductModifyActivity extends YBaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    private final static String TAG = ProductModifyActivity.class.getSimpleName();
    /**
     * Inflated layout root; it is also the anchor view for the picture popup and the origin popup.
     */
    private View rootView;
    //商品大类
    private RelativeLayout bigTypeRl;
    private TextView bigTypeTv;
    //商品小类
    private RelativeLayout smallTypeRl;
    private TextView smallTypeTv;
    //商品特性
    private RelativeLayout specialRl;
    private TextView specialTv;
    //商品大类
    private String bigTypeCode = null;
    /**
     * Set together with bigTypeCode, from the loaded product or a "bigtype" event, and sent as-is
     * in submitInfo.
     */
    private String bigTypeName = null;
    //商品小类
    private String smallTypeCode = null;
    private String smallTypeName = null;
    //商品特性
    private String specialCode = null;
    private String specialName = null;
    //描述
    private LinearLayout miaoshuLl;
    private TextView miaoshuTv;

    //图片选择器
    private PictureSelectorPopupWindow pop;
    //相册
    private RecyclerView recyclerView;
    /**
     * Receives pictureList through setData after the initial load, after additions from the popup
     * and after deletions.
     */
    private PicAdapter adapter;
    //最多6个
    private static final int maxSize = 6;
    //一行4个
    public static final int SPAN_SIZE = 4;
    //包装类型
    private LinearLayout baozhuangRl;
    private TextView packageNameTxt;
    //摘要
    private EditText summaryEdt;
    //价格
    private RelativeLayout boxPriceRl;
    /**
     * Total price; the user types it in the per-package mode, while in the other modes it is not
     * focusable and is computed.
     */
    private EditText priceEdt;
    //待提交的图片数据
    private ArrayList<SmFileInfoModel> modeList;
    //产地选择
    private RelativeLayout placeRl;
    private TextView placeTv;
    //产地代码
    private String originCode = null;
    //产地名称
    private String originName = null;
    //规格
    private LinearLayout guigeLl;
    private EditText guigeEdt;
    /**
     * Unit label for the spec, rewritten with the package name in onActivityResult.
     */
    private TextView guigeUnitTv;
    //次品率
    private EditText inferiorEdt;
    //包装类型
    private PackageTypeEnum packageType = PackageTypeEnum.箱装;
    //收货类型
    private OrderReceiptTypeEnum receiptType = OrderReceiptTypeEnum.自提;
    //描述信息
    private String describeString = "";
    //保存按钮
    private Button saveBtn;
    //商品id
    private int shopProductId;
    //商品上架所用参数，true是提交上架，false是保存仓库
    private boolean isOnSale;
    //商品销售模式
    private ProductSaleTypeEnum saleType = ProductSaleTypeEnum.按箱卖;
    //单价
    private LinearLayout unitPriceLl;
    /**
     * Price per kg. isComplete requires it unless the sale type is 按箱卖, and in 散装 mode it becomes
     * the submitted price.
     */
    private EditText unitPriceEdt;
    //信息模板
    private LinearLayout tempLl;
    private TextView tempTv;
    //模板id
    private int tempId;
    //模板名称
    private String tempName;

    private TextView priceTv;
    private TextView priceUnitTv;
    //商品销售方式
    private RadioGroup saleTypeRg;
    private RadioButton saleTypeOneRb;
    private RadioButton saleTypeTwoRb;
    private RadioButton saleTypeThreeRb;
    /**
     * Set from the loaded product and from the origin popup, where oa == 1 makes it true;
     * submitInfo sends it.
     */
    private boolean isInner;

    /**
     * initView must run before initData, because the detail callback writes into the views
     * initView looks up. shopProductId is 0 when the intent has no extra. The EventBus
     * registration here is balanced by unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(context, R.layout.activity_product_modify, null);
        setContentView(rootView);
        initView();
        shopProductId = getIntent().getIntExtra("shopProductId", 0);
        initData();
        EventBus.getDefault().register(this);
        GalleryFinalUtil.initGalleryFinal(this);
    }

    /**
     * Looks up every form view and routes clicks on the selectable rows and the save button to
     * onClick, and radio changes to onCheckedChanged. It then builds the picture grid and the text
     * watchers.
     */
    private void initView() {
        initTitleBar("修改商品");
        //商品大类
        bigTypeRl = (RelativeLayout) findViewById(R.id.id_rl_bigtype);
        bigTypeTv = (TextView) findViewById(R.id.id_tv_bigtype);

        //商品小类
        smallTypeRl = (RelativeLayout) findViewById(R.id.id_rl_smalltype);
        smallTypeTv = (TextView) findViewById(R.id.id_tv_smalltype);

        //商品特性
        specialRl = (RelativeLayout) findViewById(R.id.id_rl_special);
        specialTv = (TextView) findViewById(R.id.id_tv_special);

        //包装类型
        baozhuangRl = (LinearLayout) findViewById(R.id.id_rl_baozhuang);
        //摘要
        summaryEdt = (EditText) findViewById(R.id.id_edt_summary);
        //整单价格
        boxPriceRl = (RelativeLayout) findViewById(R.id.id_rl_box_price);
        priceEdt = (EditText) findViewById(R.id.id_edt_price);
        //产地
        placeRl = (RelativeLayout) findViewById(R.id.id_rl_place);
        placeTv = (TextView) findViewById(R.id.id_tv_place);
        //规格
        guigeLl = (LinearLayout) findViewById(R.id.id_ll_guige);
        guigeEdt = (EditText) findViewById(R.id.id_edt_guige);
        //次品率
        inferiorEdt = (EditText) findViewById(R.id.id_edt_inferior);
        //描述信息
        miaoshuLl = (LinearLayout) findViewById(R.id.id_ll_miaoshu);
        miaoshuTv = (TextView) findViewById(R.id.id_tv_miaoshu);

        //保存
        saveBtn = (Button) findViewById(R.id.id_btn_save);

        packageNameTxt = (TextView) findViewById(R.id.id_edt_baozhuang);
        guigeUnitTv = (TextView) findViewById(R.id.id_tv_guige_unit);
        priceTv = (TextView) findViewById(R.id.id_tv_price);
        priceUnitTv = (TextView) findViewById(R.id.id_tv_price_unit);

        tempLl = (LinearLayout) findViewById(R.id.id_ll_template);
        tempTv = (TextView) findViewById(R.id.id_tv_template);

        //商品销售方式
        saleTypeRg = (RadioGroup) findViewById(R.id.rg_sale_type);
        saleTypeOneRb = (RadioButton) findViewById(R.id.rb_sale_type_one);
        saleTypeTwoRb = (RadioButton) findViewById(R.id.rb_sale_type_two);
        saleTypeThreeRb = (RadioButton) findViewById(R.id.rb_sale_type_three);
        //单价
        unitPriceLl = (LinearLayout) findViewById(R.id.id_ll_unit_price);
        unitPriceEdt = (EditText) findViewById(R.id.id_edt_unit_price);

        bigTypeRl.setOnClickListener(this);
        smallTypeRl.setOnClickListener(this);
        specialRl.setOnClickListener(this);
        placeRl.setOnClickListener(this);
        miaoshuLl.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

        saleTypeRg.setOnCheckedChangeListener(this);
        tempLl.setOnClickListener(this);
        baozhuangRl.setOnClickListener(this);

        initGridView();
        setPriceListener();

    }

    /**
     * Installs three watchers. The defective rate is range-checked, and in the per-kg mode any
     * change to the unit price or spec recomputes the total price.
     */
    private void setPriceListener() {
        inferiorEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // Only numeric text is range-checked, so an empty field is ignored. Clearing the
                // field re-enters this watcher with empty text, which this check skips.
                if (!StringUtil.isEmpty(string) && NumberUtil.isNumber(string, false)) {
                    double price = Double.valueOf(string);
                    // The accepted range is 0 to 100 inclusive; for example, 120 is rejected and
                    // the field is cleared.
                    if (price > 100 || price < 0) {
                        Toast.makeText(context, "请输入合适的次品率", Toast.LENGTH_SHORT).show();
                        inferiorEdt.setText("");
                    }
                }
            }
        });

        unitPriceEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher fires in every mode, but only the per-kg mode derives the total; in
                // 散装 and 按箱卖 the total is left alone.
                if (saleType.equals(ProductSaleTypeEnum.按kg卖)) {
                    // If either input is empty, the total is cleared instead of keeping a value
                    // computed from older inputs.
                    if (TextUtils.isEmpty(guigeEdt.getText().toString()) || TextUtils.isEmpty(unitPriceEdt.getText().toString())) {
                        priceEdt.setText("");
                    } else {
                        setPrice();
                    }
                }
            }
        });

        guigeEdt.addTextChangedListener(new TextWatcher() {
            // Normalises the spec text as it is typed; each setText call here re-enters this
            // watcher with the corrected text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot. For "1.234" the dot is at index 1 and 5 - 1
                    // - 1 = 3 > 2, so the text is cut at index 4, giving "1.23", with the cursor
                    // at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        Toast.makeText(context, "规格只能有两位小数", Toast.LENGTH_SHORT).show();
                        guigeEdt.setText(s);
                        guigeEdt.setSelection(s.length());
                    }
                }
                // A leading dot gets a zero in front: ".5" becomes "0.5", with the cursor placed
                // after "0.".
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    guigeEdt.setText(s);
                    guigeEdt.setSelection(2);
                }
                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        guigeEdt.setText(s.subSequence(0, 1));
                        guigeEdt.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the unit-price watcher, so editing either input keeps the total in
                // step in the per-kg mode.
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

    //销售类型为按公斤，根据公式计算价格
    private void setPrice() {
        // Passes the unit-price and spec texts to NumberUtil.formatTotal and writes the result as
        // the total. Both callers check that the two texts are non-empty first.
        priceEdt.setText(NumberUtil.formatTotal(unitPriceEdt.getText().toString(), guigeEdt.getText().toString()));
    }

    /**
     * Builds the draggable picture grid and its picker popup. pictureList holds the picture order
     * and is shared by the popup result, the adapter callbacks and uploadImg.
     */
    private void initGridView() {
        pop = new PictureSelectorPopupWindow(this,
                "PIC_PICTURE_MORE");//选择多张
        pop.setListener(new PictureSelectorPopupWindow.OnListener() {//图片选择回调
            @Override
            public void OnResultCallback(int requestCode, List<PhotoInfo> resultList) {
                // Selections are appended in order until pictureList holds maxSize (6) entries,
                // and extras are dropped. For example, with 5 pictures and 3 chosen, only the
                // first chosen one is kept.
                for (PhotoInfo info : resultList) {
                    if (pictureList.size() < maxSize) {
                        pictureList.add(info.getPhotoPath());
                    }
                }
                // The grid height is recalculated for the new count before the adapter is given
                // the list.
                CalcLayoutUtil.calcViewHeight(recyclerView, pictureList);
                adapter.setData(pictureList);
            }

            @Override
            public void openCamera() {//拍照回调
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        adapter = new PicAdapter(this);
        //设置一行4个
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_SIZE));
        // Transparent 10dp spacing between the cells of the 4-column grid.
        DividerGridItemDecoration.Builder builder = new DividerGridItemDecoration.Builder();
        builder.mDivider(new ColorDrawable(Color.TRANSPARENT));
        builder.spaceSize(DensityUtil.dip2px(context, 10));
        builder.spanCount(SPAN_SIZE);
        recyclerView.addItemDecoration(builder.build());
        recyclerView.setHasFixedSize(true);  //使每一项固定，提升性能
        recyclerView.setAdapter(adapter);
        // Bound now to the list, which stays empty until initImgs fills it after the detail
        // request returns.
        adapter.setData(pictureList);

        //将条目移动及点击事件和recyclerview结合起来
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter));
        // MyItemTouchCallback works on the adapter, and the reordering it performs is reported
        // back through the adapter's moved callback below.
        itemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // A position equal to pictureList.size() lies past the last picture, so that cell
                // never starts a drag.
                if (vh.getLayoutPosition() != pictureList.size())
                    itemTouchHelper.startDrag(vh);
            }
        });
        adapter.setOnClickListener(new PicAdapter.OnClickListener() {
            @Override
            public void delete(int i) {
                // Removes the picture at the position the adapter reports, then rebinds so that
                // adapter positions match the list again.
                pictureList.remove(i);
                adapter.setData(pictureList);
            }

            @Override
            public void add() {
                KeyBoardUtil.hideSoftKeybord(ProductModifyActivity.this);
                // The popup may only pick the free slots; with 4 pictures it allows 6 - 4 = 2.
                pop.setMaxSize(maxSize - pictureList.size());
                pop.showPopupWindow(rootView);
            }

            @Override
            public void moved(List<String> list) {
                // Copies the reordered list into pictureList; this is the order uploadImg later
                // uses for the submitted images.
                pictureList.clear();
                pictureList.addAll(list);
                CalcLayoutUtil.calcViewHeight(recyclerView, pictureList);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //商品大类选择
            case R.id.id_rl_bigtype:
                startActivity(new Intent(this, ProductBigTypeChoiceActivity.class));
                break;
            //商品小类选择
            case R.id.id_rl_smalltype:
                // Small types depend on the big type, so the chosen big type code goes to the
                // choice screen as an extra.
                if (bigTypeCode != null) {
                    Intent intent = new Intent(this, ProductSmallTypeChoiceActivity.class);
                    intent.putExtra("bigTypeCode", bigTypeCode);
                    startActivity(intent);
                } else {
                    T.showShort(context, "请先选择商品大类");
                }
                break;
            //商品特性
            case R.id.id_rl_special:
                // Checked with isEmpty rather than for null, because choosing a new big type
                // resets smallTypeCode to an empty string in helloEventBus.
                if (!StringUtil.isEmpty(smallTypeCode)) {
                    Intent intent = new Intent(this, ProductSpecialChoiceActivity.class);
                    intent.putExtra("smallTypeCode", smallTypeCode);
                    startActivity(intent);
                } else {
                    T.showShort(context, "请先选择商品类别");
                }
                break;
            //描述信息
            case R.id.id_ll_miaoshu:
                // The current description is passed under the key "miaoshu". The "miaoshu" event
                // handler stores any non-empty text that arrives.
                KeyBoardUtil.hideSoftKeybord(this);
                Bundle bundle = new Bundle();
                bundle.putString("miaoshu", describeString);
                launchIntentActivity(this, ProductDetailActivity.class, bundle);
                break;
            //产地选择
            case R.id.id_rl_place:
                KeyBoardUtil.hideSoftKeybord(this);
                ProductPlaceSelectorPopupWindow popupWindow =
                        new ProductPlaceSelectorPopupWindow(context, rootView);
                popupWindow.setAddress(new ProductPlaceSelectorPopupWindow.GetAddress() {
                    @Override
                    public void Address(String provinceCode, String cityCode, int oa) {
                        // provinceCode is kept as originCode, which isComplete requires. cityCode
                        // is both stored as originName and displayed.
                        originCode = provinceCode;
                        originName = cityCode;
                        placeTv.setText(cityCode);
                        // An oa of 1 marks a domestic origin; any other value clears isInner.
                        if (oa == 1) {
                            isInner = true;//产地为国内
                        } else {
                            isInner = false;
                        }
                    }
                });
                break;

            //提交并上架操作
            case R.id.id_btn_save:
                // Validation runs first; image upload and submission start only after every
                // checked field passes.
                if (isComplete()) {
                    uploadImg();
                }
                break;

            //选择信息模板
            case R.id.id_ll_template:
                // The current template id is passed along; a chosen template comes back through
                // the "template" event.
                Intent intent = new Intent(this, ProductInfoTemplateActivity.class);
                intent.putExtra("tempId", tempId);
                startActivity(intent);
                break;

            //选择包装类型
            case R.id.id_rl_baozhuang:
                // Opens EditTextActivity with the title and the current package name as its
                // starting text.
                EditTextActivity.show(this, "包装类型", packageNameTxt.getText().toString().trim());
                break;
        }
    }

    /**
     * 改变商品销售方式
     */
    private void changeSaleType(int type) {
        // Mode 0 (per kg) shows the unit price and locks the total. Mode 1 (per package) hides the
        // unit price and makes the total editable. Mode 2 (bulk) hides the spec, package and total
        // rows and fixes the spec at 1. Callers assign saleType first, so watchers fired by the
        // setText calls here already see the new mode.
        if (type == 0) {//按kg卖
            unitPriceLl.setVisibility(View.VISIBLE);
            priceEdt.setFocusable(false);
            priceEdt.setFocusableInTouchMode(false);
            String guige = guigeEdt.getText().toString();
            String price = priceEdt.getText().toString();
            // Read before the block below rewrites unitPriceEdt, so the second block multiplies
            // with the previous unit price. That block only runs when there is no total price to
            // derive the unit price from.
            String unitPrice = unitPriceEdt.getText().toString();
            // With both spec and total present, the unit price is derived from them: a total of
            // 100 and a spec of 20 give 100 / 20 = 5. Writing it fires the unit-price watcher,
            // which in this mode recomputes the total through setPrice.
            if (!TextUtils.isEmpty(guige) && !TextUtils.isEmpty(price)) {
                double llPrice = Double.valueOf(price) / Double.valueOf(guige);
                unitPriceEdt.setText(NumberUtil.formatMoney(llPrice));
            } else if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(guige)) {
                // Otherwise the total is rebuilt from the earlier unit price: a unit price of 5
                // and a spec of 20 give 100.
                double lblPrice = Double.valueOf(unitPrice) * Double.valueOf(guige);
                priceEdt.setText(NumberUtil.formatMoney(lblPrice));
            }
            baozhuangRl.setVisibility(View.VISIBLE);
            guigeLl.setVisibility(View.VISIBLE);
            boxPriceRl.setVisibility(View.VISIBLE);
        } else if (type == 1) {//按包装
            unitPriceLl.setVisibility(View.GONE);
            priceEdt.setFocusable(true);
            priceEdt.setFocusableInTouchMode(true);
            priceEdt.setHint("请填写商品价格");
            baozhuangRl.setVisibility(View.VISIBLE);
            guigeLl.setVisibility(View.VISIBLE);
            boxPriceRl.setVisibility(View.VISIBLE);
        } else if (type == 2) {//按散装
            unitPriceLl.setVisibility(View.VISIBLE);
            priceEdt.setFocusable(false);
            priceEdt.setFocusableInTouchMode(false);
            // The spec is fixed at "1", matching the weight of 1 that submitInfo sends while the
            // spec row is hidden. The spec watcher does nothing here because the mode is not per
            // kg.
            guigeEdt.setText("1");
            baozhuangRl.setVisibility(View.GONE);
            guigeLl.setVisibility(View.GONE);
            boxPriceRl.setVisibility(View.GONE);
        }

    }

    /**
     * 判断提交信息是否完整
     */
    private boolean isComplete() {
        // The checks run in a fixed order and stop at the first failure, which passes its message
        // to T.showShort and returns false. Pictures are not checked here; uploadImg checks them.
        String summary = summaryEdt.getText().toString();
        String price = priceEdt.getText().toString();
        String unitPrice = unitPriceEdt.getText().toString();
        String inferiorRate = inferiorEdt.getText().toString().trim();
        String packageName = packageNameTxt.getText().toString().trim();
        // While the spec row is hidden (bulk mode), the spec counts as "1", so the spec check
        // passes.
        String gg = "1";
        if (guigeLl.getVisibility() == View.VISIBLE) {
            gg = guigeEdt.getText().toString();
        }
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
        if (StringUtil.isEmpty(packageName)) {
            T.showShort(context, "包装材料未填写");
            return false;
        }
        if (StringUtil.isEmpty(gg)) {
            T.showShort(context, "商品规格未填写");
            return false;
        }
        if (StringUtil.isEmpty(originCode)) {
            T.showShort(context, "产地未选择");
            return false;
        }
        if (StringUtil.isEmpty(price)) {
            T.showShort(context, "商品价格未填写");
            return false;
        }
        // The unit price is required in the per-kg and bulk modes, where submitInfo parses it.
        if (saleType != ProductSaleTypeEnum.按箱卖) {
            if (StringUtil.isEmpty(unitPrice)) {
                T.showShort(context, "商品单价未填写");
                return false;
            }
        }
        // describeString starts empty and is filled either by the loaded product or by a "miaoshu"
        // event.
        if (StringUtil.isEmpty(describeString)) {
            T.showShort(context, "商品描述未填写");
            return false;
        }
        //次品率
        if (StringUtil.isEmpty(inferiorRate)) {
            T.showShort(context, "次品率未填写");
            return false;
        }
        // Reaching here only means the texts that submitInfo parses with Float.valueOf and
        // Double.valueOf are non-empty.
        return true;
    }

    /**
     * 打开提交按钮
     */
    private void openOperation() {
        // Re-enables saving and dismisses the progress dialog. It is called at each end of the
        // upload and submit chain, on success and on failure.
        saveBtn.setClickable(true);
        dialogUtil.dismissProgressDialog();
    }

    /**
     * 关闭提交按钮
     */
    private void closeOperation() {
        // Disables the save button so a second tap cannot start another upload while one is
        // running.
        saveBtn.setClickable(false);
    }

    /**
     * 上传图片
     */
    private void uploadImg() {
        // An empty picture list stops here, before the button is disabled or the dialog is shown.
        if (pictureList.size() == 0) {
            T.showShort(context, "图片未选择");
            return;
        }
        closeOperation();
        dialogUtil.showProgressDialog("正在上传图片...");
        // Rebuilt from pictureList on each save, so it follows the current picture order,
        // including any drag reordering.
        modeList = new ArrayList<SmFileInfoModel>();
        SmFileInfoModel smFileInfoModel;
        for (int i = 0; i < pictureList.size(); i++) {
            String url = pictureList.get(i);
            // An http URL is a picture already on the server. Its stored record from fileModelsTmp
            // is reused by matching fileUrl, so it is not uploaded again.
            if (url.startsWith("http")) {
                for (SmFileInfoModel model : fileModelsTmp) {
                    if (model.getFileUrl().equals(url)) {
                        smFileInfoModel = model;
                        modeList.add(i, smFileInfoModel);
                        break;
                    }
                }
            } else {
                // A local path gets a bare record holding only the path, which isUpdataOver later
                // reports as not yet uploaded.
                smFileInfoModel = new SmFileInfoModel();
                smFileInfoModel.setFileUrl(url);
                modeList.add(i, smFileInfoModel);
            }
        }
        getFileModels();
    }

    /**
     * 申请上传获取SmFileInfoModel类的对象信息
     */
    private void getFileModels() {
        //文件 没有获取完
        final int updataPosition = isUpdataOver();
        // Recursion runs through callbacks: each call uploads the first record whose URL is not
        // http, and the success handler calls this method again. When none remain, the list goes
        // to submitInfo. For [http A, local B, local C], index 1 is uploaded, then index 2, and
        // then the list is submitted.
        if (-1 == updataPosition) {
            submitInfo(modeList);
            return;
        }
        // At this point the record's fileUrl still holds the local path.
        File file = new File(modeList.get(updataPosition).getFileUrl());
        // 申请上传获取SmFileInfoModel类的对象信息
        actionClient.getAppAction().applyForUpload(file, false, 800, 800, new ActionCallbackListener<SignWithFileModel>() {
            @Override
            public void onSuccess(SignWithFileModel data) {
                // A reply without a file model ends the chain with the button re-enabled and no
                // message.
                if (data.getFileModel() != null) {
                    // 获取到文件SmFileInfoModel类的对象信息
                    SmFileInfoModel model = modeList.get(updataPosition);
                    // Overwrites the local record in place. Setting fileUrl to the server URL is
                    // what moves isUpdataOver past this index, which holds only while that URL
                    // starts with "http".
                    model.setFileType(Integer.valueOf(data.getFileModel().getType()));
                    model.setFileKey(data.getFileModel().getFileKey());
                    model.setFileUrl(data.getFileModel().getFileUrl());
                    String name = data.getFileModel().getName();
                    // "photo.jpg" yields ".jpg", and a name with no dot yields an empty extension.
                    int dot = name.lastIndexOf(".");
                    model.setExtensionName(dot >= 0 ? name.substring(dot) : "");
                    model.setAliasFileName(data.getFileModel().getName());
                    model.setDescription(data.getFileModel().getFileExInfo());
                    // 800 by 800 are the same figures that were passed to applyForUpload.
                    model.setImageHeight(800);
                    model.setImageWidth(800);
                    model.setVVLength((int) data.getFileModel().getSize());
                    model.setMd5(data.getFileModel().getMd5());
                } else {
                    openOperation();
                    return;
                }
                // The next pass picks the following local file or, if none is left, submits.
                getFileModels();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // The chain stops here. modeList keeps the records uploaded so far, but the next
                // save rebuilds it from pictureList.
                openOperation();
                T.showShort(ProductModifyActivity.this.context, message);
            }
        });
    }

    /**
     * @return 第一个未上传文件的位置，全部上传完成时返回-1
     */
    private int isUpdataOver() {
        // Scans in order and returns the first index whose URL does not start with "http", so
        // uploads proceed front to back. It returns -1 when every URL is http, including when the
        // list is empty.
        for (int i = 0; i < modeList.size(); i++) {
            SmFileInfoModel model = modeList.get(i);
            if (!model.getFileUrl().startsWith("http")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 提交产品信息
     *
     * @param modelList
     */
    private void submitInfo(List<SmFileInfoModel> modelList) {
        // Builds the edit model from the state fields, the form texts and the uploaded records.
        // shopProductId ties the edit to the product loaded in initData.
        dialogUtil.showProgressDialog("正在上传信息...");
        ShopProductEditModel saveModel = new ShopProductEditModel();
        SpMyShopProductDetailModel model = new SpMyShopProductDetailModel();
        model.setId(shopProductId);
        model.setBigTypeCode(bigTypeCode);
        model.setBigTypeName(bigTypeName);
        model.setSmallTypeCode(smallTypeCode);
        model.setSmallTypeName(smallTypeName);
        model.setTypeGradeCode(specialCode);
        model.setTypeGradeName(specialName);
        model.setTitle(summaryEdt.getText().toString());
        model.setImgs(modelList);
        // In bulk mode the submitted price is the unit price; the other modes send the total.
        if (saleType == ProductSaleTypeEnum.散装) {
            model.setPrice(Float.valueOf(unitPriceEdt.getText().toString()));
        } else {
            model.setPrice(Float.valueOf(priceEdt.getText().toString()));
        }
        model.setInner(isInner);
        model.setOriginCode(originCode);
        model.setOriginName(originName);
        // A hidden spec row (bulk mode) sends a weight of 1.
        if (guigeLl.getVisibility() == View.VISIBLE) {
            model.setPackageWeight(Float.valueOf(guigeEdt.getText().toString()));
        } else {
            model.setPackageWeight((float) 1);
        }
        model.setPackageType(packageType);
        model.setReceiptType(receiptType);
        model.setDescription(describeString);
        model.setTemplateId(tempId);//模板id
        model.setTemplateName(tempName);//模板名称
        model.setPackageName(packageNameTxt.getText().toString().trim());//包装名称
        model.setSaleType(saleType);
        // Price_Kg is set only for per-kg and bulk sales, matching the unit-price check in
        // isComplete.
        if (saleType != ProductSaleTypeEnum.按箱卖) {
            model.setPrice_Kg(Float.valueOf(unitPriceEdt.getText().toString()));
        }
        // Parsed with Double.valueOf; isComplete only ensures the text is non-empty.
        model.setDefectiveRate(Double.valueOf(inferiorEdt.getText().toString().trim()));
        saveModel.setMainInfo(model);
        // isOnSale comes from the loaded status, so the edit keeps the product's on-sale or stored
        // state.
        saveModel.setOnSale(isOnSale);
        actionClient.getWsShopProductAction().addAndUpdate(saveModel, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // Posts "addonsale" for an on-sale product and "addunshelves" otherwise, before
                // the progress dialog closes and the screen finishes.
                if (isOnSale) {
                    EventBus.getDefault().post(new MessageEvent("addonsale", ""));
                } else {
                    EventBus.getDefault().post(new MessageEvent("addunshelves", ""));
                }
                openOperation();
                T.showShort(context, "修改成功");
                finish();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                openOperation();
                T.showShort(context, message);
            }
        });
    }

    /**
     * Runs on the main thread because each case writes to views. Each event name carries one kind
     * of selection, and the big type, small type and special chain stays consistent by clearing
     * the lower levels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        switch (message.event) {
            case "bigtype":
                PmProductTypeListModel model = (PmProductTypeListModel) message.msgs;
                bigTypeTv.setText(model.getName());
                //保存选中的大类属性
                bigTypeCode = model.getCode();
                bigTypeName = model.getName();
                // A new big type invalidates the earlier small type and special attribute, so their
                // texts and codes are cleared.
                smallTypeTv.setText("");
                smallTypeCode = "";
                specialTv.setText("");
                specialCode = "";
                break;

            // A new small type keeps the big type but clears the special attribute.
            case "smalltype":
                PmProductTypeListModel model1 = (PmProductTypeListModel) message.msgs;
                smallTypeTv.setText(model1.getName());
                //保存选中的小类属性
                smallTypeCode = model1.getCode();
                smallTypeName = model1.getName();
                specialTv.setText("");
                specialCode = "";
                break;
            case "special":
                CodeNameModel model2 = (CodeNameModel) message.msgs;
                specialTv.setText(model2.getName());
                //保存选中的特性属性
                specialCode = model2.getCode();
                specialName = model2.getName();
                break;
            case "miaoshu"://描述信息
                String detail = message.msg;
                // An empty description is ignored, so the earlier text stays.
                if (!TextUtils.isEmpty(detail)) {
                    describeString = detail;
                    miaoshuTv.setText("已添加");
                }
                break;
            // This event is accepted and ignored.
            case "delPosition":
                break;
            case "template"://模板信息处理

                // Stores the template id and name that submitInfo sends.
                IdAndNameModel ide = (IdAndNameModel) message.msgs;
                tempId = ide.getId();
                tempName = ide.getName();
                tempTv.setText(tempName);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化商品数据
     */
    private void initData() {
        // Fetches the stored product and copies each field into both the state fields and the
        // views. On failure the form keeps its initial values, and only the message is passed to
        // T.showShort.
        actionClient.getWsShopProductAction().findMyDetails(shopProductId, new ActionCallbackListener<SpMyShopProductDetailModel>() {
            @Override
            public void onSuccess(SpMyShopProductDetailModel data) {
                if (data != null) {
                    //大类
                    bigTypeCode = data.getBigTypeCode();
                    bigTypeName = data.getBigTypeName();
                    bigTypeTv.setText(bigTypeName);
                    //小类
                    smallTypeCode = data.getSmallTypeCode();
                    smallTypeName = data.getSmallTypeName();
                    smallTypeTv.setText(smallTypeName);
                    //特性
                    specialCode = data.getTypeGradeCode();
                    specialName = data.getTypeGradeName();
                    specialTv.setText(specialName);
                    //商品名称
                    summaryEdt.setText(data.getTitle());
                    //包装类型
                    packageNameTxt.setText(data.getPackageName());
                    //产地
                    isInner = data.isInner();
                    //图片
                    List<SmFileInfoModel> modes = data.getImgs();
                    // initImgs is called only when the product has pictures.
                    if (modes.size() != 0) {
                        initImgs(modes);
                    }
                    //产地
                    originCode = data.getOriginCode();
                    originName = data.getOriginName();
                    placeTv.setText(originName);
                    //包装类型
                    packageType = data.getPackageType();
                    //次品率
                    if (data.getDefectiveRate() != 0) {
                        // A stored rate of 0 leaves the field empty, and isComplete then asks for
                        // a value before saving.
                        String rate = NumberUtil.formatMoney(data.getDefectiveRate());
                        inferiorEdt.setText(rate);
                    }
                    //收货类型
                    receiptType = data.getReceiptType();
                    //描述信息
                    String detail = data.getDescriptionHtml();
                    if (!TextUtils.isEmpty(detail)) {
                        miaoshuTv.setText("已添加");
                        describeString = detail;
                    }
                    //销售方式及其设置
                    saleType = data.getSaleType();
                    // saleType is assigned before the radio button is checked, and the check also
                    // fires onCheckedChanged with the same type. The unit-price and spec texts set
                    // below fire the per-kg watchers, but the server total, written last, is the
                    // value that remains.
                    if (saleType.equals(ProductSaleTypeEnum.按kg卖)) {
                        saleTypeOneRb.setChecked(true);
                        changeSaleType(0);
                        unitPriceEdt.setText(NumberUtil.formatMoney(data.getPrice_Kg()));
                    } else if (saleType.equals(ProductSaleTypeEnum.按箱卖)) {
                        saleTypeTwoRb.setChecked(true);
                        changeSaleType(1);
                    } else if (saleType.equals(ProductSaleTypeEnum.散装)) {
                        saleTypeThreeRb.setChecked(true);
                        // Bulk mode sets the spec to "1", which the stored package weight then
                        // overwrites below.
                        changeSaleType(2);
                        unitPriceEdt.setText(NumberUtil.formatMoney(data.getPrice_Kg()));
                    }
                    //规格
                    guigeEdt.setText(String.valueOf(data.getPackageWeight()));
                    //价格
                    priceEdt.setText(NumberUtil.formatMoney(data.getPrice()));
                    //上架状态
                    if (data.getStatus().getValue() == 1) {
                        // A status value of 1 counts as on sale, and any other value as not on
                        // sale.
                        isOnSale = true;
                    } else {
                        isOnSale = false;
                    }
                    //模板id
                    tempId = data.getTemplateId();
                    //模板名称
                    tempName = data.getTemplateName();
                    // An empty template name leaves the template label unchanged.
                    if (!TextUtils.isEmpty(tempName)) {
                        tempTv.setText(tempName);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                T.showShort(context, message);
            }
        });
    }
    /**
     * Holds the server records of the pictures loaded at start, so uploadImg can reuse them by
     * URL.
     */
    private List<SmFileInfoModel> fileModelsTmp = new ArrayList<>();
    /**
     * Field initialisers run before onCreate, so this list exists when initGridView binds it to
     * the adapter.
     */
    private List<String> pictureList = new ArrayList<>();
    /**
     * 处理图片
     *
     * @param modes
     */
    private void initImgs(List<SmFileInfoModel> modes) {
        // Appends the server records and URLs without applying maxSize, so the grid shows every
        // stored picture.
        fileModelsTmp.addAll(modes);
        for (SmFileInfoModel model : modes) {
            pictureList.add(model.getFileUrl());
        }
        adapter.setData(pictureList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries a package name under "result" and relabels the per-package button
        // and the spec and price units. For example, the name "袋" gives "按袋计价", "公斤/袋", "一袋价格" and
        // "元/袋". Any other request code goes to the picture popup.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String name = data.getStringExtra("result");
                packageNameTxt.setText(name);
                saleTypeTwoRb.setText("按" + name + "计价");
                guigeUnitTv.setText("公斤/" + name);
                priceTv.setText("一" + name + "价格");
                priceUnitTv.setText("元/" + name);
            }
        } else {
            pop.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio button to a sale type and the matching changeSaleType mode. saleType is
        // assigned first, so the watchers triggered inside changeSaleType see the new mode.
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
        }
    }
}
