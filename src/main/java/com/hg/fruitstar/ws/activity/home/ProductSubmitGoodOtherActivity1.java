/*
 * Screen for creating or editing a shop product: it gathers category, title, origin, package
 * weight, price (per kg or per box), stock, defect rate, description, template and pictures, then
 * submits them to the shop product service. In create mode it shows a product picker and
 * save/on-sale buttons; otherwise it loads an existing product by the intent's shopProductId and
 * shows a confirm button. Picker screens send their choices back as EventBus messages, handled in
 * helloEventBus, which fills the shared fields. Submitting runs onClick, then isComplete, then
 * uploadImg (builds modeList from pictureList), then getFileModels (uploads pending local pictures
 * one at a time) and finally submitInfo.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Every registered clickable view routes to onClick, which dispatches on the view id.
 */
public class ProductSubmitGoodOtherActivity1 extends YBaseActivity implements View.OnClickListener {

    private static final String TAG = "ProductSubmitGoodOtherActivity";

    private View rootView;
    private PictureSelectorPopupWindow pop;
    private RecyclerView recyclerView;
    // 添加拖动图片
    public static final int SPAN_SIZE = 4;
    private PicAdapter adapter;
    /**
     * Rebuilt by uploadImg on each submit in the same order as pictureList; an entry whose URL
     * does not start with "http" is still waiting for upload, and getFileModels overwrites it with
     * the server's data.
     */
    private ArrayList<SmFileInfoModel> modeList;

    /**
     * 最多可上传的图片数
     */
    private static final int maxSize = 6;

    private LinearLayout productChoiceLl;
    private RelativeLayout typeRl;
    private TextView typeTv;
    private EditText summaryEdt;
    private EditText priceEdt;
    private RelativeLayout placeRl;
    private TextView placeTv;
    private LinearLayout guigeLl;
    private EditText guigeEdt;
    private LinearLayout miaoshuLl;
    private TextView miaoshuTv;
    private EditText stockEdt;
    private EditText inferiorEdt;
    private Button saveBtn;
    private Button upBtn;
    private LinearLayout controlBottomLl;
    /**
     * Used as a mutually exclusive pair: changeSaleType always checks one and unchecks the other.
     */
    private CheckBox kgCkb, boxCkb;
    private LinearLayout unitPriceLl;
    private EditText unitPriceEdt;
    private LinearLayout tempLl;
    private TextView tempTv;
    private Button edtSureBtn;

    // 选择的分类
    private String bigTypeCode, smallTypeCode, specialCode;
    /**
     * Names parallel to the three codes; they build the "big/small/special" label and are sent
     * with the product.
     */
    private String bigTypeName, smallTypeName, specialName;

    /**
     * Set by the origin popup or by loaded details; isInner is true only when the popup reports
     * isCmstr equal to 1.
     */
    private String placeCode, placeName;
    private boolean isInner;
    /**
     * Decides whether the total price is computed from weight times unit price (kg) or typed
     * directly (box).
     */
    private ProductSaleTypeEnum saleType = ProductSaleTypeEnum.按kg卖;
    /**
     * The save button sets false and the on-sale button sets true; the edit confirm button leaves
     * it alone, so an edited product keeps the status loaded by getData.
     */
    private boolean isOnSale = true;
    /**
     * Stays empty until a description comes back through the "miaoshu" event or from loaded
     * details; isComplete refuses to submit while it is empty.
     */
    private String describeString = "";
    // 包装类型
    private PackageTypeEnum packageType = PackageTypeEnum.箱装;
    /**
     * Not editable on this screen; only replaced by the value in loaded details.
     */
    private OrderReceiptTypeEnum receiptType = OrderReceiptTypeEnum.自提;
    // 模板
    private int tempId;
    /**
     * Template id and name come from the "template" event or loaded details and are sent unchanged
     * on submit.
     */
    private String tempName;

    /**
     * Last product picked on the choice screen; its id drives getData.
     */
    private SpMyShopProductListModel productItemModel;

    /**
     * File models of pictures already stored on the server, added by initImgs and never cleared;
     * uploadImg matches http URLs against them so those pictures are reused, not uploaded again.
     */
    private List<SmFileInfoModel> fileModelsTmp = new ArrayList<>();
    /**
     * Ordered pictures shown in the grid, each either a local file path or an http URL; its order
     * becomes the image order sent on submit.
     */
    private List<String> pictureList = new ArrayList<>();
    /**
     * -1 means no product yet. In edit mode it comes from the intent; in create mode the
     * "choiceproduct" event sets it so the chosen product's details are loaded into the form.
     */
    private int productId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and kept, because the picture and origin popups use it as
        // their anchor.
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_product_submit_good_other1, null);
        setContentView(rootView);
        initView();
        // Registered before any picker screen can post; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        GalleryFinalUtil.initGalleryFinal(this);
    }

    private void initView() {

        initTitleBar("添加商家好货");
        productChoiceLl = (LinearLayout) findViewById(R.id.id_ll_product_choice);
        typeRl = (RelativeLayout) findViewById(R.id.id_rl_type);
        typeTv = (TextView) findViewById(R.id.id_tv_type);
        summaryEdt = (EditText) findViewById(R.id.id_edt_summary);
        priceEdt = (EditText) findViewById(R.id.id_edt_price);
        placeRl = (RelativeLayout) findViewById(R.id.id_rl_place);
        placeTv = (TextView) findViewById(R.id.id_tv_place);
        guigeLl = (LinearLayout) findViewById(R.id.id_ll_guige);
        guigeEdt = (EditText) findViewById(R.id.id_edt_guige);
        stockEdt = (EditText) findViewById(R.id.id_edt_stock);
        inferiorEdt = (EditText) findViewById(R.id.id_edt_inferior);
        miaoshuLl = (LinearLayout) findViewById(R.id.id_ll_miaoshu);
        miaoshuTv = (TextView) findViewById(R.id.id_tv_miaoshu);
        saveBtn = (Button) findViewById(R.id.id_btn_save);
        upBtn = (Button) findViewById(R.id.id_btn_shangjia);
        tempLl = (LinearLayout) findViewById(R.id.id_ll_template);
        tempTv = (TextView) findViewById(R.id.id_tv_template);
        edtSureBtn = (Button) findViewById(R.id.btn_sure_edit);

        controlBottomLl = (LinearLayout) findViewById(R.id.ll_bottom_control);
        kgCkb = (CheckBox) findViewById(R.id.id_ckb_kg);
        boxCkb = (CheckBox) findViewById(R.id.id_ckb_box);
        unitPriceLl = (LinearLayout) findViewById(R.id.id_ll_unit_price);
        unitPriceEdt = (EditText) findViewById(R.id.id_edt_unit_price);
        // 设置价格不可点击
        priceEdt.setFocusable(false);
        // The total price starts read-only because the default kg mode computes it;
        // changeSaleType(1) makes it editable.
        priceEdt.setFocusableInTouchMode(false);

        productChoiceLl.setOnClickListener(this);
        typeRl.setOnClickListener(this);
        placeRl.setOnClickListener(this);
        miaoshuLl.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        upBtn.setOnClickListener(this);
        kgCkb.setOnClickListener(this);
        boxCkb.setOnClickListener(this);
        edtSureBtn.setOnClickListener(this);
        tempLl.setOnClickListener(this);

        // Must run before getData, because loaded pictures are pushed through the adapter created
        // here.
        initGridView();
        setPriceListener();

        // Only the exact extra "create" selects create mode; a missing or different value is
        // treated as editing.
        if ("create".equals(getIntent().getStringExtra("createType"))) {
            productChoiceLl.setVisibility(View.VISIBLE);
            controlBottomLl.setVisibility(View.VISIBLE);
            edtSureBtn.setVisibility(View.GONE);

        } else {
            productChoiceLl.setVisibility(View.GONE);
            controlBottomLl.setVisibility(View.GONE);
            edtSureBtn.setVisibility(View.VISIBLE);

            // Falls back to -1 when the extra is missing, and getData is still called with that
            // id.
            productId = getIntent().getIntExtra("shopProductId", -1);
            getData();
        }

    }

    /**
     * Attaches watchers that keep the defect rate in range, limit the weight to one decimal and
     * recompute the total price in kg mode.
     */
    private void setPriceListener() {
        // 次品率
        inferiorEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String rate = editable.toString();
                // A lone "." is skipped because it cannot be parsed yet; clearing the field
                // re-enters this watcher with empty text, which is skipped too.
                if (!StringUtil.isEmpty(rate) && !".".equals(rate)) {
                    double rateF = Double.valueOf(rate);
                    // For example "150" shows a toast and clears the field, while "99.5" is kept.
                    if (rateF > 100 || rateF < 0) {
                        Toast.makeText(context, "请输入合适的次品率", Toast.LENGTH_SHORT).show();
                        inferiorEdt.setText("");
                    }
                }

            }
        });

        // 设置规格和单价监听事件
        unitPriceEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 当为kg卖时，规格和单价不为空，同时给价格设置值
                if (saleType.equals(ProductSaleTypeEnum.按kg卖)) {
                    // The total is cleared when either input is empty so no stale price stays;
                    // with weight 10 and unit price 2.5 setPrice writes formatMoney(25.0).
                    if (TextUtils.isEmpty(guigeEdt.getText().toString())
                            || TextUtils.isEmpty(unitPriceEdt.getText().toString())) {
                        priceEdt.setText("");

                    } else {
                        setPrice();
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
                // Keeps at most one decimal: "12.34" has the dot at index 2, and 5-1-2 = 2 > 1, so
                // it becomes "12.3". setText re-enters this watcher, and the local value is
                // updated so the checks below see the trimmed text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2);
                        Toast.makeText(context, "规格只能有一位小数", Toast.LENGTH_SHORT).show();
                        guigeEdt.setText(s);
                        guigeEdt.setSelection(s.length());
                    }
                }
                // A leading "." becomes "0." with the cursor placed after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    guigeEdt.setText(s);
                    guigeEdt.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        guigeEdt.setText(s.subSequence(0, 1));
                        guigeEdt.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 当为kg卖时，规格和单价不为空，同时给价格设置值
                if (saleType.equals(ProductSaleTypeEnum.按kg卖)) {
                    if (TextUtils.isEmpty(guigeEdt.getText().toString())
                            || TextUtils.isEmpty(unitPriceEdt.getText().toString())) {
                        priceEdt.setText("");

                    } else {
                        setPrice();
                    }
                }
            }
        });

    }

    /**
     * Callers first ensure both fields are non-empty, because the texts are parsed directly.
     */
    private void setPrice() {
        double uprice = Double.valueOf(unitPriceEdt.getText().toString());
        double guigePrice = Double.valueOf(guigeEdt.getText().toString());
        priceEdt.setText(NumberUtil.formatMoney(uprice * guigePrice));
    }

    /**
     * Builds the picture picker popup, the four-column picture grid with 10dp spacing, drag
     * reordering and the delete/add callbacks, all working on pictureList.
     */
    private void initGridView() {
        pop = new PictureSelectorPopupWindow(this, "PIC_PICTURE_MORE");
        pop.setListener(new PictureSelectorPopupWindow.OnListener() {
            /**
             * 图片选择返回的结果
             *
             * @param requestCode 请求码
             * @param photoList   返回的数据集合
             */
            @Override
            public void OnResultCallback(int requestCode, List<PhotoInfo> photoList) {
                // Photos past the limit are dropped: with 4 pictures held and 3 returned, only the
                // first 2 are added.
                for (PhotoInfo info : photoList) {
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
        adapter = new PicAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_SIZE));
        //设置分隔线
        DividerGridItemDecoration.Builder builder = new DividerGridItemDecoration.Builder();
        // Color 0 is fully transparent, so only the spacing set below is visible between cells.
        builder.mDivider(new ColorDrawable(0));
        builder.spaceSize(DensityUtil.dip2px(context, 10));
        builder.spanCount(SPAN_SIZE);
        recyclerView.addItemDecoration(builder.build());
        //设置固定大小
        recyclerView.setHasFixedSize(true);
        //设置Adapter
        recyclerView.setAdapter(adapter);
        adapter.setData(pictureList);

        //实现拖拽
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter));
        // The helper only moves items through MyItemTouchCallback; the drag itself is started from
        // the long-press listener below.
        itemTouchHelper.attachToRecyclerView(recyclerView);
        //长按拖拽
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // A holder at position pictureList.size(), one past the last picture, is never
                // dragged.
                if (vh.getLayoutPosition() != pictureList.size()) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });
        adapter.setOnClickListener(new PicAdapter.OnClickListener() {

            @Override
            public void delete(int position) {
                // Removes by position, then hands the list to the adapter again so the grid
                // matches pictureList.
                pictureList.remove(position);
                adapter.setData(pictureList);
            }

            @Override
            public void add() {
                KeyBoardUtil.hideSoftKeybord(ProductSubmitGoodOtherActivity1.this);
                // Limits the picker to the free slots, e.g. 2 pictures held gives a maximum of 4.
                pop.setMaxSize(maxSize - pictureList.size());
                pop.showPopupWindow(rootView);

            }

            @Override
            public void moved(List<String> newList) {
                // Refills the existing list object instead of replacing it, so every holder of the
                // pictureList reference sees the new order.
                pictureList.clear();
                pictureList.addAll(newList);
                List<String> tmpList = pictureList;
                CalcLayoutUtil.calcViewHeight(recyclerView, tmpList);
            }
        });

    }

    @Override
    public void onClick(View view) {

        // Save, on-sale and confirm all validate with isComplete before uploadImg starts the
        // upload and submit chain.
        switch (view.getId()) {

            // Does not touch isOnSale, so an edited product is resubmitted with its loaded status.
            case R.id.btn_sure_edit: // 确定修改
                if (isComplete()) {
                    uploadImg();
                }
                break;

            case R.id.id_btn_save: // 保存
                isOnSale = false;
                if (isComplete()) {
                    uploadImg();
                }
                break;

            case R.id.id_btn_shangjia: // 上架
                isOnSale = true;
                if (isComplete()) {
                    uploadImg();
                }
                break;

            case R.id.id_ckb_box:
                // Unchecking one sale type switches to the other, so exactly one type stays
                // selected.
                if (boxCkb.isChecked()) {
                    saleType = ProductSaleTypeEnum.按箱卖;
                    changeSaleType(1);
                } else {
                    saleType = ProductSaleTypeEnum.按kg卖;
                    changeSaleType(0);
                }
                break;

            case R.id.id_ckb_kg:
                if (kgCkb.isChecked()) {
                    saleType = ProductSaleTypeEnum.按kg卖;
                    changeSaleType(0);
                } else {
                    saleType = ProductSaleTypeEnum.按箱卖;
                    changeSaleType(1);
                }
                break;

            case R.id.id_ll_miaoshu: // 添加描述
                KeyBoardUtil.hideSoftKeybord(this);
                Bundle bundle = new Bundle();
                bundle.putString("miaoshu", describeString);
                // Passes the current description to the editor, which sends the result back
                // through the "miaoshu" event.
                launchIntentActivity(this, ProductDetailActivity.class, bundle);
                break;

            case R.id.id_ll_product_choice: // 选择商品
                Intent intent = new Intent(this, ProductSubmitGoodChoiceActivity.class);
                // After a product was chosen, the choice screen is told this is not the first
                // choice and gets the current id.
                if (productId != -1) {
                    intent.putExtra("isFirstChoice", false);
                    intent.putExtra("productId", productId);
                } else {
                    intent.putExtra("isFirstChoice", true);
                }
                startActivity(intent);
                break;

            case R.id.id_ll_template:
                Intent tmpIntent = new Intent(this, ProductInfoTemplateActivity.class);
                tmpIntent.putExtra("tempId", tempId); // 给模板界面传id，以作区分是否选中
                startActivity(tmpIntent);
                break;

            case R.id.id_rl_place: // 选择产地
                KeyBoardUtil.hideSoftKeybord(this);
                // A new popup is built on every click and anchored to rootView; the choice is
                // stored only when its callback fires.
                ProductPlaceSelectorPopupWindow placeSelectorPopupWindow = new ProductPlaceSelectorPopupWindow(context, rootView);
                placeSelectorPopupWindow.setAddress(new ProductPlaceSelectorPopupWindow.GetAddress() {
                    @Override
                    public void Address(String code, String name, int isCmstr) {
                        placeCode = code;
                        placeName = name;
                        placeTv.setText(name);
                        isInner = isCmstr == 1;
                    }
                });
                break;

            case R.id.id_rl_type: // 选择分类
                // The three category levels return as separate "bigtype", "smalltype" and
                // "special" events.
                startActivity(new Intent(this, ProductBigTypeChoiceActivity.class));
                break;
        }
    }

    /**
     * @param which 0：按千克卖，1：按箱卖
     */
    private void changeSaleType(int which) {
        // setChecked does not fire the click listener, so setting the boxes here cannot re-enter
        // onClick.
        if (which == 0) {
            kgCkb.setChecked(true);
            boxCkb.setChecked(false);
            unitPriceLl.setVisibility(View.VISIBLE);

            priceEdt.setFocusable(false);
            priceEdt.setFocusableInTouchMode(false);
            // 获取值，得出价格
            String guigeStr = guigeEdt.getText().toString();
            String priceStr = priceEdt.getText().toString();
            String uPriceStr = unitPriceEdt.getText().toString();

            // Weight and price take priority: price 30 with weight 12 gives unit price 2.5.
            // Setting the unit price fires its watcher, which recomputes the price from the
            // formatted unit price.
            if (!TextUtils.isEmpty(guigeStr) && !TextUtils.isEmpty(priceStr)) {
                double uprice = Double.valueOf(priceStr) / Double.valueOf(guigeStr);
                unitPriceEdt.setText(NumberUtil.formatMoney(uprice));
            } else if (!TextUtils.isEmpty(uPriceStr) && !TextUtils.isEmpty(guigeStr)) {
                priceEdt.setText(NumberUtil.formatMoney(Double.valueOf(uPriceStr) * Double.valueOf(guigeStr)));
            }

        } else {
            // Box mode hides the unit price row and lets the user type the total; any unit price
            // text remains but is sent only while the kg box is checked.
            kgCkb.setChecked(false);
            boxCkb.setChecked(true);
            unitPriceLl.setVisibility(View.GONE);

            priceEdt.setFocusable(true);
            priceEdt.setFocusableInTouchMode(true);
            priceEdt.setHint("请填写商品价格");
        }

    }

    /**
     * 按钮可操作
     */
    private void openOperation() {
        // Called at every end of the upload and submit chain, success or failure, so the buttons
        // return and the progress dialog closes.
        saveBtn.setClickable(true);
        upBtn.setClickable(true);
        dialogUtil.dismissProgressDialog();
    }

    /**
     * 按钮不可操作
     */
    private void closeOperation() {
        // Disables only the save and on-sale buttons while work is in progress.
        saveBtn.setClickable(false);
        upBtn.setClickable(false);

    }

    /**
     * 上传图片
     */
    private void uploadImg() {
        int size = pictureList.size();
        // An empty picture list stops the submit before anything is disabled.
        if (size == 0) {
            T.showShort(context, "图片未选择");
            return;
        }

        List<File> list = new ArrayList<>();
        for (int i = 0; i < pictureList.size(); i++) {
            list.add(new File(pictureList.get(i)));
        }

        closeOperation();
        dialogUtil.showProgressDialog("正在上传图片...");
        // A fresh list per attempt: after a failed upload pictureList still holds local paths, so
        // a retry uploads every local picture again.
        modeList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String urltmp = pictureList.get(i);
            // An http URL is a picture already on the server and is matched by URL against
            // fileModelsTmp to reuse its model; a local path gets a new model holding only that
            // path, which marks it as pending.
            if (urltmp.startsWith("http")) {
                for (SmFileInfoModel infoModel : fileModelsTmp) {
                    if (infoModel.getFileUrl().equals(urltmp)) {
                        modeList.add(i, infoModel);
                        break;
                    }
                }
            } else {
                SmFileInfoModel fileModel = new SmFileInfoModel();
                fileModel.setFileUrl(urltmp);
                modeList.add(i, fileModel);
            }
        }
        getFileModels();

    }

    /**
     * 逐个上传本地图片，全部上传完成后提交信息
     */
    private void getFileModels() {
        // Handles one picture per call and calls itself again from the success callback. For
        // [http, local, local] it uploads index 1, then index 2, then finds none pending and
        // submits. The server URL written into the entry is what isUpdataOver treats as done.
        final int updataPosition = isUpdataOver();
        if (-1 == updataPosition) {
            submitInfo(modeList);
            return;
        } else {
            File file = new File(modeList.get(updataPosition).getFileUrl());
            // The same 800 values passed here are recorded below as the image height and width.
            actionClient.getAppAction().applyForUpload(file, false, 800, 800, new ActionCallbackListener<SignWithFileModel>() {
                @Override
                public void onSuccess(SignWithFileModel modelSign) {
                    if (modelSign.getFileModel() != null) {
                        SmFileInfoModel model = modeList.get(updataPosition);
                        model.setFileType(Integer.valueOf(modelSign.getFileModel().getType()));
                        model.setFileKey(modelSign.getFileModel().getFileKey());
                        model.setFileUrl(modelSign.getFileModel().getFileUrl());
                        String name = modelSign.getFileModel().getName();
                        // The extension keeps its dot: "a.jpg" gives ".jpg", and a name without a
                        // dot gives "".
                        int dot = name.lastIndexOf(".");
                        model.setExtensionName(dot >= 0 ? name.substring(dot) : "");
                        model.setAliasFileName(modelSign.getFileModel().getName());
                        model.setDescription(modelSign.getFileModel().getFileExInfo());
                        model.setImageHeight(800);
                        model.setImageWidth(800);
                        // The reported size is cast to int for the stored length.
                        model.setVVLength((int) modelSign.getFileModel().getSize());
                        model.setMd5(modelSign.getFileModel().getMd5());
                    } else {
                        // The picture at this position still has a local path, so the chain
                        // stops here and the next submit requests the same position again.
                        openOperation();
                        return;
                    }
                    getFileModels();
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    // Stops the chain with the buttons re-enabled; pictures uploaded so far live
                    // only in modeList, which the next submit rebuilds.
                    openOperation();
                    T.showShort(context, message);
                }
            });
            return;

        }
    }


    /**
     * 获取还没上传成功的图片
     *
     * @return 第一张未上传图片的位置，全部已上传时为 -1
     */
    private int isUpdataOver() {
        // An entry counts as uploaded only if its URL starts with "http".
        for (int i = 0; i < modeList.size(); i++) {
            if (!modeList.get(i).getFileUrl().startsWith("http")) {
                return i;
            }
        }
        return -1;

    }

    /**
     * 是否填写完全
     */
    private boolean isComplete() {
        // Checks fields in a fixed order and toasts only the first missing one; values are not
        // parsed here, but submitInfo later parses price, weight, stock and defect rate as
        // numbers.
        String summary = summaryEdt.getText().toString();
        String price = priceEdt.getText().toString();
        String unitPrice = unitPriceEdt.getText().toString().trim();
        String stock = stockEdt.getText().toString().trim();
        String inferior = inferiorEdt.getText().toString().trim();

        // Defaults to "1" when the weight row is hidden, matching the package weight of 1 that
        // submitInfo sends in that case.
        String guige = "1";
        if (guigeLl.getVisibility() == View.VISIBLE) {
            guige = guigeEdt.getText().toString();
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
        // The unit price is required only in kg mode.
        if (kgCkb.isChecked()) {
            if (StringUtil.isEmpty(unitPrice)) {
                T.showShort(context, "商品单价未填写");
                return false;
            }
        }
        if (StringUtil.isEmpty(describeString)) {
            T.showShort(context, "商品描述未填写");
            return false;
        }
        if (StringUtil.isEmpty(stock)) {
            T.showShort(context, "库存未填写");
            return false;
        }
        if (StringUtil.isEmpty(inferior)) {
            T.showShort(context, "次品率未填写");
            return false;
        }
        return true;
    }

    /**
     * 提交信息
     */
    private void submitInfo(List<SmFileInfoModel> imgs) {
        // Receives modeList once every picture has a server URL, builds the product and its
        // on-sale flag, and sends them in a single request.
        dialogUtil.showProgressDialog("正在上传数据...");

        ShopProductEditModel spModel = new ShopProductEditModel();
        SpMyShopProductDetailModel detailModel = new SpMyShopProductDetailModel();

        // The id is sent only when editing with a known id; in create mode a chosen product only
        // supplies field values and a new product is submitted.
        if (!"create".equals(getIntent().getStringExtra("createType"))) {
            if (productId != -1) {
                detailModel.setId(productId);
            }
        }

        detailModel.setBigTypeCode(bigTypeCode);
        detailModel.setBigTypeName(bigTypeName);
        detailModel.setSmallTypeCode(smallTypeCode);
        detailModel.setSmallTypeName(smallTypeName);
        detailModel.setTypeGradeCode(specialCode);
        detailModel.setTypeGradeName(specialName);
        detailModel.setTitle(summaryEdt.getText().toString());
        detailModel.setImgs(imgs);
        // Parses the price field text exactly as shown, so it must hold a plain number.
        detailModel.setPrice(Float.valueOf(priceEdt.getText().toString()));
        detailModel.setInner(isInner);
        detailModel.setOriginCode(placeCode);
        detailModel.setOriginName(placeName);
        // Every product from this screen is sent with special set to true.
        detailModel.setSpecial(true);
        if (guigeLl.getVisibility() == View.VISIBLE) {
            detailModel.setPackageWeight(Float.valueOf(guigeEdt.getText().toString()));
        } else {
            detailModel.setPackageWeight(Float.valueOf("1"));
        }

        detailModel.setPackageType(packageType);
        detailModel.setReceiptType(receiptType);
        detailModel.setDescription(describeString);

        detailModel.setTemplateId(tempId);
        detailModel.setTemplateName(tempName);

        detailModel.setSaleType(saleType);
        // The price per kg is sent only in kg mode.
        if (kgCkb.isChecked()) {
            detailModel.setPrice_Kg(Float.valueOf(unitPriceEdt.getText().toString()));
        }


        // Stock text must be an integer.
        detailModel.setStockCount(Integer.valueOf(stockEdt.getText().toString().trim()));

        detailModel.setDefectiveRate(Double.valueOf(inferiorEdt.getText().toString().trim()));
        spModel.setMainInfo(detailModel);

        spModel.setOnSale(isOnSale);

        actionClient.getWsShopProductAction().addAndUpdate(spModel, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // The event name tells listeners whether the product went on sale or into the
                // warehouse; the screen then closes.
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
     * Runs on the main thread, so it may update views; each event name carries a choice from
     * another screen in msgs or msg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        switch (message.event) {
            case "choiceproduct": // 选择商品

                productItemModel = (SpMyShopProductListModel) message.msgs;
                productId = productItemModel.getId();
                getData();
                break;

            case "bigtype": // 大类
                PmProductTypeListModel bigProductTypeModel = (PmProductTypeListModel) message.msgs;
                bigTypeCode = bigProductTypeModel.getCode();
                bigTypeName = bigProductTypeModel.getName();
                break;
            // Only stores the small type; the label waits for the special event.
            case "smalltype": // 小类
                PmProductTypeListModel smallProductTypeModel = (PmProductTypeListModel) message.msgs;
                smallTypeCode = smallProductTypeModel.getCode();
                smallTypeName = smallProductTypeModel.getName();
                break;
            case "special": // 特性
                CodeNameModel specialModel = (CodeNameModel) message.msgs;
                specialCode = specialModel.getCode();
                // The label is refreshed only here, using the names stored by the two earlier
                // category events.
                specialName = specialModel.getName();
                // 显示分类信息
                typeTv.setText(bigTypeName + "/" + smallTypeName + "/" + specialName);
                break;

            case "miaoshu": // 描述
                String contentStr = message.msg;
                // An empty description is ignored and the previous one is kept.
                if (!TextUtils.isEmpty(contentStr)) {
                    describeString = contentStr;
                    miaoshuTv.setText("已添加");
                }
                break;

            case "delPosition": // 删除某个图片
                // msgs is not an int, so List.remove(Object) applies and the first equal element
                // is removed, not an index.
                pictureList.remove(message.msgs);
                break;

            case "template": // 选择模板
                IdAndNameModel tempModel = (IdAndNameModel) message.msgs;
                tempId = tempModel.getId();
                tempName = tempModel.getName();
                tempTv.setText(tempName);
                break;
        }

    }

    /**
     * 获取数据
     */
    private void getData() {
        // Loads a product and fills the form: in edit mode the product being edited, in create
        // mode the chosen product used as a source of values.
        dialogUtil.showProgressDialog();

        actionClient.getWsShopProductAction().findMyDetails(productId, new ActionCallbackListener<SpMyShopProductDetailModel>() {
            @Override
            public void onSuccess(SpMyShopProductDetailModel model) {
                dialogUtil.dismissProgressDialog();

                if (model != null) {
                    bigTypeCode = model.getBigTypeCode();
                    bigTypeName = model.getBigTypeName();
                    smallTypeCode = model.getSmallTypeCode();
                    smallTypeName = model.getSmallTypeName();
                    specialCode = model.getTypeGradeCode();
                    specialName = model.getTypeGradeName();
                    // 显示分类信息
                    typeTv.setText(bigTypeName + "/" + smallTypeName + "/" + specialName);

                    summaryEdt.setText(model.getTitle());
                    isInner = model.isInner();

                    List<SmFileInfoModel> smFileInfoModelList = model.getImgs();
                    // Pictures are replaced only when the loaded product has some.
                    if (smFileInfoModelList.size() != 0) {
                        initImgs(smFileInfoModelList);
                    }
                    placeCode = model.getOriginCode();
                    placeName = model.getOriginName();
                    placeTv.setText(placeName);

                    packageType = model.getPackageType();
                    // Float concatenation shows a value like 12.0 as "12.0", which passes the
                    // one-decimal check in the weight watcher.
                    guigeEdt.setText(model.getPackageWeight() + "");
                    unitPriceEdt.setText(NumberUtil.formatMoney(model.getPrice_Kg()));
                    priceEdt.setText(NumberUtil.formatMoney(model.getPrice()));

                    // In create mode the stock is blank so a copied product's stock is not reused;
                    // when editing, a count of 0 or less is also shown blank.
                    if ("create".equals(getIntent().getStringExtra("createType"))) {
                        stockEdt.setText("");
                    } else {
                        String stockTmp = "";
                        if (model.getStockCount() > 0) {
                            stockTmp = String.valueOf(model.getStockCount());
                        }
                        stockEdt.setText(stockTmp);
                    }

                    // A defect rate of exactly 0 leaves the field empty, so isComplete will ask
                    // for it.
                    if (model.getDefectiveRate() != 0) {
                        inferiorEdt.setText(NumberUtil.formatMoney(model.getDefectiveRate()));
                    }

                    receiptType = model.getReceiptType();

                    String miaoshu = model.getDescriptionHtml();
                    if (!TextUtils.isEmpty(miaoshu)) {
                        miaoshuTv.setText("已添加");
                        describeString = miaoshu;
                    }

                    // 状态
                    if (model.getStatus().getValue() == 1) {
                        isOnSale = true;
                    } else {
                        isOnSale = false;
                    }

                    // 销售类型
                    saleType = model.getSaleType();
                    if (saleType.equals(ProductSaleTypeEnum.按kg卖)) {
                        kgCkb.setChecked(true);
                        changeSaleType(0);
                    } else {
                        boxCkb.setChecked(true);
                        changeSaleType(1);
                    }

                    tempId = model.getTemplateId();
                    tempName = model.getTemplateName();
                    if (!TextUtils.isEmpty(tempName)) {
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
     * 初始化图片数据
     *
     * @param list 商品已有的图片
     */
    private void initImgs(List<SmFileInfoModel> list) {
        // Appended, not replaced, so uploadImg can match URLs from any product loaded earlier.
        fileModelsTmp.addAll(list);
        pictureList.clear();
        for (SmFileInfoModel m : list) {
            pictureList.add(m.getFileUrl());
        }
        adapter.setData(pictureList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the picture popup, which receives the gallery and
        // camera results.
        pop.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so no further events reach this finished screen.
        EventBus.getDefault().unregister(this);
    }

}
