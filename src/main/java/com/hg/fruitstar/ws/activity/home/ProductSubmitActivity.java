/*
 * Collects a new product's details, pictures and pricing on one form, then uploads the pictures
 * and submits the product either on sale or stored. Category, subcategory, special, description
 * and template choices come back from other screens as EventBus events handled in helloEventBus,
 * and the package name comes back through onActivityResult. Text watchers keep the price, unit
 * price and guige fields in step for the current saleType, and the radio group switches the layout
 * through changeSaleType. A save or shelf click runs isComplete, then uploadImg, whose success
 * builds file models for submitInfo, which posts an event and closes the screen.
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

public class ProductSubmitActivity extends YBaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
    private static final String TAG=ProductSubmitActivity.class.getSimpleName();
    /**
     * Column count of the picture grid; the divider builder gets the same value so its spacing
     * matches the columns.
     */
    public static final int SPAN_SIZE = 4;
    private  RecyclerView recyclerView;
    private  PicAdapter adapter;
    private  PictureSelectorPopupWindow pop;
    //图片选择最大数
    private static final int maxSize=6;
    //图片地址集合
    private List<String> pictureList = new ArrayList<>();
    //大类型
    private RelativeLayout bigTypeRl;
    private TextView bigTypeTv;
    /**
     * Set only by the "bigtype" event; while it is empty, the smalltype row refuses to open its
     * chooser.
     */
    private String bigTypeCode;
    private String bigTypeName;
    //小类型
    private RelativeLayout smallTypeRl;
    private TextView smallTypeTv;
    /**
     * Cleared to "" whenever a new big type arrives, so a subcategory from an earlier big type can
     * never be submitted with a different one.
     */
    private String smallTypeCode;
    private String smallTypeName;
    //特性
    private RelativeLayout specialRl;
    private TextView specialTv;
    /**
     * Cleared by both the "bigtype" and "smalltype" events, since a special belongs to one
     * subcategory; the special row needs smallTypeCode before it opens.
     */
    private String specialCode;
    private String specialName;
    //包装类型
    private LinearLayout baozhuangRl;
    //商品名称
    private EditText summaryEdt;
    //箱价格
    private LinearLayout boxPriceLl;
    private EditText priceEdt;
    //产地
    private RelativeLayout placeRl;
    private TextView placeTv;
    /**
     * Filled by the place popup callback together with placeName and isInner; isComplete rejects
     * the form while it is empty.
     */
    private String placeCode;
    private String placeName;

    //规格
    private LinearLayout guigeLl;
    private EditText guigeEdt;

    //次品率
    private EditText inferiorEdt;

    //商品描述
    private LinearLayout miaoshuLl;
    private TextView miaoshuTv;

    //保存
    private Button saveBtn;
    private Button upBtn;

    private TextView packageNameTxt;
    private TextView guigeUnitTv;
    private TextView priceTv;
    private TextView priceUnitTv;

    private RadioGroup saleTypeRg;
    private RadioButton saleTypeTwoRb;

    /**
     * Read by every price watcher, isComplete and submitInfo. onCheckedChanged assigns it before
     * calling changeSaleType, so watchers fired by text set inside that method already see the new
     * type.
     */
    private ProductSaleTypeEnum saleType = ProductSaleTypeEnum.按kg卖;  //say：默认销售类型
    /**
     * Assigned by the save or shelf click before validation and read later inside the submit
     * callback to choose the event name posted and the message shown.
     */
    private boolean isOnSale = true;                                    //say：默认立即上架
    private View rootView;

    private LinearLayout unitPriceLl;
    private EditText unitPriceEdt;

    private PackageTypeEnum packageType = PackageTypeEnum.箱装;                 //say：包装类型
    private OrderReceiptTypeEnum receiptType = OrderReceiptTypeEnum.自提;      //say：收货类型
    /**
     * True only when the place popup reports type 1; any other type, or no place chosen yet,
     * leaves it false, and submitInfo sends it as is.
     */
    private boolean isInner ;                                                   //say：产地类型标记

    /**
     * Stays 0 until a "template" event arrives; it is sent both to the template screen and in the
     * submitted product.
     */
    private int tempId;         //say：模板id
    private String tempName;    //say：模板名称

    private LinearLayout tempLl;
    private TextView tempTv;

    /**
     * Starts empty so isComplete rejects the form until a "miaoshu" event with non-empty text
     * fills it.
     */
    private String describeString = "";
    /**
     * Builds the form, then registers for EventBus and sets up the gallery library.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {           //say：界面初始化
        super.onCreate(savedInstanceState);
        // The inflated root is kept because the picture and place popups are anchored to it.
        rootView = View.inflate(context, R.layout.activity_product_submit, null);
        setContentView(rootView);
        initView();
        // Registered after initView because every event handler writes into views that must
        // already be found.
        EventBus.getDefault().register(this);
        GalleryFinalUtil.initGalleryFinal(this);
    }

    /**
     * Finds every view, wires the click and radio listeners to this activity, then builds the
     * picture grid and the price watchers.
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

        summaryEdt = (EditText) findViewById(R.id.id_edt_summary);

        boxPriceLl = (LinearLayout) findViewById(R.id.id_ll_box_price);
        priceEdt = (EditText) findViewById(R.id.id_edt_price);

        placeRl = (RelativeLayout) findViewById(R.id.id_rl_place);
        placeTv = (TextView) findViewById(R.id.id_tv_place);

        guigeLl = (LinearLayout) findViewById(R.id.id_ll_guige);
        guigeEdt = (EditText) findViewById(R.id.id_edt_guige);

        inferiorEdt = (EditText) findViewById(R.id.id_edt_inferior);

        miaoshuLl = (LinearLayout) findViewById(R.id.id_ll_miaoshu);
        miaoshuTv = (TextView) findViewById(R.id.id_tv_miaoshu);

        saveBtn = (Button) findViewById(R.id.id_btn_save);
        upBtn = (Button) findViewById(R.id.id_btn_shangjia);

        packageNameTxt = (TextView) findViewById(R.id.id_edt_baozhuang);
        guigeUnitTv = (TextView) findViewById(R.id.id_tv_guige_unit);
        priceTv = (TextView) findViewById(R.id.id_tv_price);
        priceUnitTv = (TextView) findViewById(R.id.id_tv_price_unit);

        saleTypeTwoRb = (RadioButton) findViewById(R.id.rb_sale_type_two);

        tempLl = (LinearLayout) findViewById(R.id.id_ll_template);

        tempTv = (TextView) findViewById(R.id.id_tv_template);
        saleTypeRg = (RadioGroup) findViewById(R.id.rg_sale_type);

        unitPriceLl = (LinearLayout) findViewById(R.id.id_ll_unit_price);
        unitPriceEdt = (EditText) findViewById(R.id.id_edt_unit_price);

        // The box price starts read-only because the default saleType derives it from unit price
        // and guige; changeSaleType(1) is the only place that makes it editable.
        priceEdt.setFocusable(false);
        priceEdt.setFocusableInTouchMode(false);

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
        initGridView();
        setPriceListener();
    }

    /**
     * Adds three watchers: one limits the inferior rate, and two keep priceEdt derived from
     * unitPriceEdt and guigeEdt under the current saleType.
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
                // Accepts rates from 0 to 100 inclusive; for example 120 shows a toast and clears
                // the field. The clear runs this watcher again with empty text, which the
                // emptiness check passes without action.
                String inferior = s.toString();
                if (!StringUtil.isEmpty(inferior) && NumberUtil.isNumber(inferior, false)) {
                    double ratio = Double.valueOf(inferior);
                    if (ratio > 100 || ratio < 0) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Weight pricing needs both guige and unit price; if either is empty the box price
                // is cleared instead of keeping a stale total.
                if (saleType.equals(ProductSaleTypeEnum.按kg卖)) {  //say：按重量计价
                    if (!TextUtils.isEmpty(guigeEdt.getText().toString()) && !TextUtils.isEmpty(unitPriceEdt.getText().toString())) {
                        setPrice();
                    } else {
                        priceEdt.setText("");
                    }
                } else if (saleType.equals(ProductSaleTypeEnum.散装)){
                    // In bulk mode the price field simply mirrors the unit price. When the box
                    // type is chosen neither branch runs, so a typed price is left alone.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals; for example "1.234" gives posDot 1 and 5 - 1 - 1 - 1
                // = 2 > 1, so the text is cut to subSequence(0, 4) = "1.23" and the cursor goes to
                // the end.
                int posDot = s.toString().indexOf(".");
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - posDot - 1 > 1) {
                        s = s.toString().subSequence(0, posDot + 3);
                        Toast.makeText(context, "规格只能有两位小数", Toast.LENGTH_SHORT).show();
                        guigeEdt.setText(s);
                        guigeEdt.setSelection(s.length());
                    }
                }
                // A leading dot gets a zero in front, so ".5" becomes "0.5" with the cursor after
                // the dot at index 2.
                if (s.toString().trim().startsWith(".")) {
                    s = 0 + s.toString();
                    guigeEdt.setText(s);
                    guigeEdt.setSelection(2);
                }

                // A leading zero may only be followed by a dot; for example "05" has "5" at index
                // 1, so the text is cut back to "0" and the method returns early.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        guigeEdt.setText(s.subSequence(0, 1));
                        guigeEdt.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only weight pricing depends on guige; under the other sale types a guige change
                // leaves priceEdt untouched.
                if (saleType.equals(ProductSaleTypeEnum.按kg卖)) {   //say：按重量计价
                    if (!TextUtils.isEmpty(guigeEdt.getText().toString()) && !TextUtils.isEmpty(unitPriceEdt.getText().toString())) {
                        setPrice();
                    } else {
                        priceEdt.setText("");
                    }
                }
            }
        });
    }

    //say：计算价格
    private void setPrice() {
        // Builds the box price from the unit price and the guige text through
        // NumberUtil.formatTotal; both watchers call this only after checking that neither field
        // is empty.
        priceEdt.setText(NumberUtil.formatTotal(unitPriceEdt.getText().toString(), guigeEdt.getText().toString()));
    }

    //say：图片布局
    private void initGridView() {
        //say：拍照/照片选择器
        pop=new PictureSelectorPopupWindow(this, "PIC_PICTURE_MORE");
        // Picker results are appended to the one pictureList shared with the adapter, drag moves
        // and the delPosition event.
        pop.setListener(new PictureSelectorPopupWindow.OnListener() {
            @Override
            public void OnResultCallback(int type, List<PhotoInfo> photoInfoList) {
                // Adds only while the list is below maxSize; for example with 4 paths held and 3
                // photos returned, only the first 2 are kept.
                for (PhotoInfo info : photoInfoList) {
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
        // The grid uses SPAN_SIZE columns with a transparent 10dp divider, and starts bound to
        // pictureList.
        recyclerView= (RecyclerView) findViewById(R.id.recycle);
        adapter=new PicAdapter(this);
        GridLayoutManager manager=new GridLayoutManager(this, SPAN_SIZE);
        recyclerView.setLayoutManager(manager);
        DividerGridItemDecoration.Builder divider=new DividerGridItemDecoration.Builder();
        divider.mDivider(new ColorDrawable(Color.TRANSPARENT));
        divider.spaceSize(DensityUtil.dip2px(context,10));
        divider.spanCount(SPAN_SIZE);
        recyclerView.addItemDecoration(divider.build());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setData(pictureList);
        //设置拖拽排序
        final ItemTouchHelper itemTouchHelper=new ItemTouchHelper(new MyItemTouchCallback(adapter));
        // The touch helper's callback wraps the adapter, so drag reordering happens in the adapter
        // and reaches this screen through moved().
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView){
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Position pictureList.size() is the slot after the last picture, so a long press
                // there does not start a drag.
                if (vh.getLayoutPosition()!=pictureList.size()) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });
        //设置图片删除、添加、移动的回调
        adapter.setOnClickListener(new PicAdapter.OnClickListener() {
            @Override
            public void delete(int position) {
                // Removes by index from the shared list, then rebinds the adapter to that same
                // list.
                pictureList.remove(position);
                adapter.setData(pictureList);
            }

            @Override
            public void add() {
                KeyBoardUtil.hideSoftKeybord(ProductSubmitActivity.this);
                // The picker may return only as many photos as slots remain; for example with 4 of
                // 6 taken it allows 2.
                pop.setMaxSize(maxSize-pictureList.size());
                pop.showPopupWindow(rootView);
            }

            @Override
            public void moved(List<String> data) {
                // Clears and refills the existing list instead of replacing it, so the adapter and
                // the picker callback keep pointing at the same object.
                pictureList.clear();
                pictureList.addAll(data);
                CalcLayoutUtil.calcViewHeight(recyclerView, pictureList);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both submit buttons share one path: set isOnSale, validate with isComplete, then
        // uploadImg, which chains on to submitInfo.
        switch (v.getId()){
            case R.id.id_btn_save: //say：商品下架，只保存
                // The save button stores the product without putting it on sale, while the other
                // button sets true; the value must be set here because the submit callback reads
                // it later.
                isOnSale = false;
                if (isComplete()) {
                    uploadImg();
                }
                break;
            case R.id.id_btn_shangjia://say：商品上架
                isOnSale = true;
                if (isComplete()) {
                    uploadImg();
                }
                break;
            case R.id.id_ll_miaoshu: //say：商品描述
                KeyBoardUtil.hideSoftKeybord(this);
                Bundle bundle = new Bundle();
                bundle.putString("miaoshu", describeString);
                // The current description is passed so the detail screen can open with it; the
                // edited text returns as a "miaoshu" event.
                launchIntentActivity(ProductSubmitActivity.this, ProductDetailActivity.class,bundle);
                break;
            case R.id.id_ll_template:
                // The template screen gets the current tempId; its choice comes back as a
                // "template" event.
                Intent intent=new Intent(this,ProductInfoTemplateActivity.class);
                intent.putExtra("tempId",tempId);
                startActivity(intent);
                break;
            case R.id.id_rl_baozhuang: //say: 包装类型
                // The current package name is passed trimmed; the new name is handled in
                // onActivityResult under request code 1.
                EditTextActivity.show(this,"包装类型",packageNameTxt.getText().toString().trim());
                break;
            case R.id.id_rl_bigtype: //say：商品大类
                startActivity(new Intent(this,ProductBigTypeChoiceActivity.class));
                break;
            case R.id.id_rl_place: //say：产地
                KeyBoardUtil.hideSoftKeybord(this);
                // The popup callback stores code and name, shows the name, and sets isInner from
                // the type it reports.
                new ProductPlaceSelectorPopupWindow(context,rootView).setAddress(new ProductPlaceSelectorPopupWindow.GetAddress() {
                    @Override
                    public void Address(String code, String name,int type) {
                        placeCode=code;
                        placeName=name;
                        placeTv.setText(name);
                        isInner = type == 1;
                    }
                });
                break;
            case R.id.id_rl_smalltype: //say：商品小类
                // Subcategories depend on the big type, so the chooser opens only once bigTypeCode
                // is set and receives it as an extra.
                if (!StringUtil.isEmpty(bigTypeCode)) {
                    Intent intent1 = new Intent(this,ProductSmallTypeChoiceActivity.class);
                    intent1.putExtra("bigTypeCode",bigTypeCode);
                    startActivity(intent1);
                } else {
                    T.showShort(context, "请先选择商品大类");
                }
                break;
            case R.id.id_rl_special:  //say：商品特性
                // Specials depend on the subcategory, so smallTypeCode must be set first and is
                // passed along.
                if (!StringUtil.isEmpty(smallTypeCode)) {
                    Intent intent2 = new Intent(this,ProductSpecialChoiceActivity.class);
                    intent2.putExtra("smallTypeCode",smallTypeCode);
                    startActivity(intent2);
                } else {
                    T.showShort(context, "请先选择商品类别");
                }
                break;
            default:
                break;
        }
    }

    //say：根据选择的销售类型改变布局
    private void changeSaleType(int type) {
        // Type 0 is weight pricing: unit price shown, box price read-only and derived. Type 1 is
        // box pricing: unit price hidden and box price typed. Type 2 is bulk: guige forced to "1"
        // and the package, guige and box price rows hidden.
        if (type == 0) {
            unitPriceLl.setVisibility(View.VISIBLE);
            priceEdt.setFocusable(false);
            priceEdt.setFocusableInTouchMode(false);
            String guige = guigeEdt.getText().toString();
            String price = priceEdt.getText().toString();
            String unitPrice = unitPriceEdt.getText().toString();
            if (!TextUtils.isEmpty(guige) && !TextUtils.isEmpty(price)) {
                // When guige and price exist, the unit price is derived first; for example price
                // 50 and guige 10 give 5. Setting it fires the unit price watcher, which
                // recomputes the price through setPrice.
                unitPriceEdt.setText(NumberUtil.formatMoney(Double.valueOf(price) / Double.valueOf(guige)));
            } else if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(guige)) {
                // Otherwise the price comes from unit price times guige; for example 4 times 12.5
                // gives 50.
                priceEdt.setText(NumberUtil.formatMoney(Double.valueOf(unitPrice) * Double.valueOf(guige)));
            }
            baozhuangRl.setVisibility(View.VISIBLE);
            guigeLl.setVisibility(View.VISIBLE);
            boxPriceLl.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            unitPriceLl.setVisibility(View.GONE);
            // Only box pricing lets the user type the box price directly.
            priceEdt.setFocusable(true);
            priceEdt.setFocusableInTouchMode(true);
            priceEdt.setHint("请填写商品价格");
            baozhuangRl.setVisibility(View.VISIBLE);
            guigeLl.setVisibility(View.VISIBLE);
            boxPriceLl.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            unitPriceLl.setVisibility(View.VISIBLE);
            // The hidden guige is set to "1"; its watcher does nothing because saleType is already
            // bulk, and isComplete and submitInfo also treat a hidden row as 1.
            guigeEdt.setText("1");
            baozhuangRl.setVisibility(View.GONE);
            guigeLl.setVisibility(View.GONE);
            boxPriceLl.setVisibility(View.GONE);
        }
    }

    /**
     * Called on every failure path and after a successful submit; it enables both buttons again
     * and dismisses the progress dialog.
     */
    private void openOperation() {
        saveBtn.setClickable(true);
        upBtn.setClickable(true);
        dialogUtil.dismissProgressDialog();
    }

    /**
     * Disables both buttons while the upload and submit run, so a second tap cannot start a second
     * submission.
     */
    private void closeOperation() {
        saveBtn.setClickable(false);
        upBtn.setClickable(false);
    }

    //上传图片
    private void uploadImg() {
        // Pictures are required; an empty list stops here before any dialog is shown or button is
        // disabled.
        if (pictureList.size() == 0) {
            T.showShort(context, "图片未选择");
            return;
        }
        List<File> files = new ArrayList<>();
        for (int i = 0; i < pictureList.size(); i++) {
            File file = new File(pictureList.get(i));
            files.add(file);
        }
        // The buttons are disabled only after the early return above, so a missing picture leaves
        // them usable.
        closeOperation();
        dialogUtil.showProgressDialog("正在上传图片...");
        // The same 800 by 800 size passed here is written as the image height and width of each
        // file model built below.
        actionClient.getAppAction().applyForUpload(files,false,800,800,new ActionCallbackListener<List<SignWithFileModel>>() {
            @Override
            public void onSuccess(List<SignWithFileModel> data) {
                // Builds one SmFileInfoModel per upload result in the order returned, and calls
                // submitInfo only after the whole list has been built.
                List<SmFileInfoModel> models = new ArrayList<>();
                SmFileInfoModel model;
                SignWithFileModel fileModel;
                for (int i = 0; i < data.size(); i++) {
                    // An entry without a file model re-enables the buttons, tells the user and
                    // stops, so nothing is submitted without that image.
                    if (data.get(i).getFileModel() != null) {
                        model = new SmFileInfoModel();
                        fileModel = data.get(i);
                        // The upload result holds the type as text, so it is parsed to an Integer.
                        model.setFileType(Integer.valueOf(fileModel.getFileModel().getType()));
                        model.setFileKey(fileModel.getFileModel().getFileKey());
                        model.setFileUrl(fileModel.getFileModel().getFileUrl());
                        String name = fileModel.getFileModel().getName();
                        // The extension keeps its dot; for example "a.b.jpg" gives ".jpg", and a
                        // name without a dot gives "".
                        int dot = name.lastIndexOf(".");
                        model.setExtensionName(dot >= 0 ? name.substring(dot) : "");
                        model.setAliasFileName(fileModel.getFileModel().getName());
                        model.setDescription(fileModel.getFileModel().getFileExInfo());
                        model.setImageHeight(800);
                        model.setImageWidth(800);
                        // The file size is narrowed to int for the length field.
                        model.setVVLength((int) fileModel.getFileModel().getSize());
                        model.setMd5(fileModel.getFileModel().getMd5());
                        models.add(model);
                    }else {
                        openOperation();
                        T.showShort(context, "图片上传失败");
                        return;
                    }
                }
                //调用提交信息的方法
                submitInfo(models);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                openOperation();
                T.showShort(context, message);
            }
        });
    }

    //say：验证相关商品信息是否填写完整
    private boolean isComplete() {
        // Checks the fields in a fixed order and stops at the first missing one, showing a single
        // prompt and returning false; true only when all pass.
        String summary = summaryEdt.getText().toString();
        String price = priceEdt.getText().toString();
        String unitPrice = unitPriceEdt.getText().toString().trim();
        String inferiorInput = inferiorEdt.getText().toString().trim();
        String guige ;
        // When the guige row is hidden in bulk mode, "1" is used, matching the value
        // changeChangeSaleType writes.
        if (guigeLl.getVisibility() == View.VISIBLE) {
            guige = guigeEdt.getText().toString();
        } else {
            guige = "1";
        }

        if (StringUtil.isEmpty(bigTypeCode)) {
            T.showShort(context, "商品大类未选择");
            return false;
        }
        else if (StringUtil.isEmpty(smallTypeCode)) {
            T.showShort(context, "商品小类未选择");
            return false;
        }
        else if (StringUtil.isEmpty(specialCode)) {
            T.showShort(context, "商品特性未选择");
            return false;
        }
        else if (StringUtil.isEmpty(summary)) {
            T.showShort(context, "商品名称未填写");
            return false;
        }
        else if (StringUtil.isEmpty(guige)) {
            T.showShort(context, "商品规格未填写");
            return false;
        }
        else if (StringUtil.isEmpty(placeCode)) {
            T.showShort(context, "产地未选择");
            return false;
        }
        else if (StringUtil.isEmpty(price)) {
            T.showShort(context, "商品价格未填写");
            return false;
        }
        else if (saleType != ProductSaleTypeEnum.按箱卖 && StringUtil.isEmpty(unitPrice)) {
            T.showShort(context, "商品单价未填写");
            return false;
        }
        // The description and inferior rate are checked last, after every required choice and
        // price field.
        if (StringUtil.isEmpty(describeString)) {
            T.showShort(context, "商品描述未填写");
            return false;
        }
        else if (StringUtil.isEmpty(inferiorInput)) {
            T.showShort(context, "次品率未填写");
            return false;
        }
        return true;
    }

    //say：提交商品的图片、信息
    private void submitInfo(List<SmFileInfoModel> models) {
        // Builds the product from the form fields and saleType, sends it with the isOnSale flag,
        // and on success notifies listeners and closes the screen.
        dialogUtil.showProgressDialog("正在上传数据...");
        ShopProductEditModel productEditModel = new ShopProductEditModel();
        SpMyShopProductDetailModel productModel = new SpMyShopProductDetailModel();  //封装商品信息

        productModel.setBigTypeCode(bigTypeCode);  //say：大类信息
        productModel.setBigTypeName(bigTypeName);

        productModel.setSmallTypeCode(smallTypeCode);  //say：小类信息
        productModel.setSmallTypeName(smallTypeName);

        productModel.setTypeGradeCode(specialCode);  //say：商品特性信息
        productModel.setTypeGradeName(specialName);

        productModel.setTitle(summaryEdt.getText().toString());  //say：商品名称
        productModel.setImgs(models);  //say：图片信息

        // In bulk mode the unit price is sent as the price; in the other modes the box price field
        // is used.
        if (saleType == ProductSaleTypeEnum.散装) {
            productModel.setPrice(Float.valueOf(unitPriceEdt.getText().toString()));
        } else {
            productModel.setPrice(Float.valueOf(priceEdt.getText().toString()));  //say：商品价格
        }

        productModel.setInner(isInner);

        productModel.setOriginCode(placeCode);  //say：商品产地信息
        productModel.setOriginName(placeName);

        productModel.setSpecial(false);  //say：是否特惠商品

        // A hidden guige row sends a package weight of 1, consistent with the guige forced to "1"
        // in bulk mode.
        if (guigeLl.getVisibility() == View.VISIBLE) {
            productModel.setPackageWeight(Float.valueOf(guigeEdt.getText().toString())); //say：商品包装重量
        } else {
            productModel.setPackageWeight(1f);
        }

        productModel.setPackageType(packageType);  //say：包装类型
        productModel.setReceiptType(receiptType);  //say：收货类型
        productModel.setDescription(describeString);  //say：商品描述

        productModel.setTemplateId(tempId);  //say：商品模板id和名称
        productModel.setTemplateName(tempName);

        productModel.setPackageName(packageNameTxt.getText().toString().trim());  //say：商品包装名称

        productModel.setSaleType(saleType);  //say：销售类型
        // The per-kg price is sent for weight and bulk pricing but left unset for box pricing,
        // where that field is hidden.
        if (saleType != ProductSaleTypeEnum.按箱卖) {
            productModel.setPrice_Kg(Float.valueOf(unitPriceEdt.getText().toString()));
        }
        productModel.setDefectiveRate(Double.valueOf(inferiorEdt.getText().toString().trim()));  //say：次品率

        productEditModel.setMainInfo(productModel);  //say：把商品信息保存到要提交的商品模型
        productEditModel.setOnSale(isOnSale);  //say：商品是否上架

        // Both callbacks call openOperation, so the buttons come back and the dialog closes
        // whether the save succeeds or fails.
        actionClient.getWsShopProductAction().addAndUpdate(productEditModel, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // The posted event name differs by isOnSale, so other screens can tell a product
                // put on sale from one stored away.
                if (isOnSale) {
                    EventBus.getDefault().post(new MessageEvent("addonsale",""));
                    T.showShort(context, "已放上架出售");
                } else {
                    EventBus.getDefault().post(new MessageEvent("addunshelves",""));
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
     * Runs on the main thread, so each case can write to views directly; the event string picks
     * which selection is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent messageEvent) {
        String event=messageEvent.event;
        switch (event){
            case "bigtype": //say：大类
                PmProductTypeListModel bigTypeModel= (PmProductTypeListModel) messageEvent.msgs;
                bigTypeTv.setText(bigTypeModel.getName());
                bigTypeCode = bigTypeModel.getCode();
                bigTypeName = bigTypeModel.getName();

                // A new big type makes the old subcategory and special invalid, so both are
                // cleared in text and code.
                smallTypeTv.setText("");
                smallTypeCode = "";
                specialTv.setText("");
                specialCode = "";
                break;
            case "smalltype": //say：小类
                PmProductTypeListModel smallType= (PmProductTypeListModel) messageEvent.msgs;
                smallTypeTv.setText(smallType.getName());
                smallTypeCode = smallType.getCode();
                smallTypeName = smallType.getName();

                // A new subcategory clears only the special, keeping the big type.
                specialTv.setText("");
                specialCode = "";
                break;
            case "special":
                CodeNameModel special= (CodeNameModel) messageEvent.msgs;
                specialTv.setText(special.getName());
                specialCode = special.getCode();
                specialName = special.getName();
                break;
            case "miaoshu":    //say：商品描述
                String miaoshuString = messageEvent.msg;
                // Empty description text is ignored, so an earlier description and its label stay
                // in place.
                if (!TextUtils.isEmpty(miaoshuString)) {
                    describeString = miaoshuString;
                    miaoshuTv.setText("已添加");
                }
                break;
            case "delPosition":
                // Removes the object carried in the event from the picture list; the adapter is
                // not rebound here.
                pictureList.remove(messageEvent.msgs);
                break;
            case "template"://模板选择
                IdAndNameModel model= (IdAndNameModel) messageEvent.msgs;
                tempId=model.getId();
                tempName=model.getName();
                tempTv.setText(tempName);
                break;
            default:
                break;
        }
    }

    /**
     * Request code 1 carries a new package name; every other code is forwarded to the picture
     * popup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String name = data.getStringExtra("result");
                packageNameTxt.setText(name);
                // The package name is put into four labels; for example a name X yields the unit
                // label "公斤/X" and the price unit "元/X".
                saleTypeTwoRb.setText("按" + name + "计价");
                guigeUnitTv.setText("公斤/" + name);
                priceTv.setText("一" + name + "价格");
                priceUnitTv.setText("元/" + name);
            }
        } else {
            // Results from the camera or gallery go to the popup, which passes its picks to the
            // listener set in initGridView.
            pop.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Unregisters the subscriber registered in onCreate, so no more events reach this destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Maps the three radio buttons to a saleType and layout type; saleType is assigned first so
     * that watchers fired inside changeSaleType use it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_sale_type_one:          //say：按重量计价
                saleType = ProductSaleTypeEnum.按kg卖;
                changeSaleType(0);
                break;
            case R.id.rb_sale_type_two:
                saleType = ProductSaleTypeEnum.按箱卖;         //say：按箱计价
                changeSaleType(1);
                break;
            case R.id.rb_sale_type_three:        //say：散装计价
                saleType = ProductSaleTypeEnum.散装;
                changeSaleType(2);
                break;
            default:
                break;
        }
    }
}
