/*
 * Collects a new product's details and submits them as either on sale or stored, along with up to
 * six pictures. Choices made on other screens arrive as EventBus MessageEvents in helloEventBus,
 * which fills the code and name fields that isComplete checks. The save and shelf buttons set
 * isOnSale, validate, then call uploadImg; its success maps the returned file records and passes
 * them to submitInfo. Both buttons stay disabled from upload start until openOperation runs. In
 * the 按kg卖 mode the total price field is read-only and text watchers keep it equal to unit price
 * times pack weight.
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
 * 提交商品信息
 */

public class ProductSubmitActivity1 extends YBaseActivity implements View.OnClickListener {
    private static final String TAG = ProductSubmitActivity1.class.getSimpleName();

    //布局
    private View rootView;
    private RelativeLayout typeRl, placeRl;//type
    private TextView typeTv, placeTv;
    private EditText summaryEdt, priceEdt, guigeEdt, inferiorEdt, unitPriceEdt;//summary
    private LinearLayout miaoshuLl, guigeLl, tempLl, unitPriceLl;//miaoshu
    private TextView miaoshuTv, tempTv;
    private Button saveBtn, upBtn;//save
    private RecyclerView recyclerView;//pictures
    private CheckBox kgCkb, boxCkb;//CheckBox


    //变量
    public static final int SPAN_SIZE = 4;
    private PicAdapter adapter;
    private PictureSelectorPopupWindow pop;
    /**
     * Upper bound on pictures. It is enforced in two places: when picker results are appended, and
     * when the popup is told how many picks remain.
     */
    private static final int maxSize = 6;
    /**
     * Local file paths in display order. Drag reordering rewrites this list, and uploadImg sends
     * the files in this order.
     */
    private List<String> pictureList = new ArrayList<>();
    /**
     * Codes and names start null and are filled only by helloEventBus. describeString starts
     * empty, so isComplete rejects the form until a non-empty miaoshu event arrives.
     */
    private String bigTypeCode, smallTypeCode, specialCode, describeString = "", specialName, tempName, bigTypeName, smallTypeName;
    /**
     * Stays 0 until a template event sets it. It is sent both to the template list screen and in
     * the submitted model.
     */
    private int tempId;
    /**
     * isOnSale is set by whichever button was pressed and is read later in submitInfo's callback.
     * isInner is true only when the origin popup reports placeState 1.
     */
    private boolean isOnSale = true, isInner;
    /**
     * Per-kg is the starting mode, which is why initView makes the price field non-focusable.
     * packageType and receiptType are never reassigned here, so their defaults are always
     * submitted.
     */
    private ProductSaleTypeEnum saleType = ProductSaleTypeEnum.按kg卖;
    private PackageTypeEnum packageType = PackageTypeEnum.箱装;
    private OrderReceiptTypeEnum receiptType = OrderReceiptTypeEnum.自提;
    private String placeCode, placeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated once and kept in rootView, because both popups are anchored to it.
        rootView = View.inflate(context, R.layout.activity_product_submit1, null);
        setContentView(rootView);
        initView();
        // Registration lets selection screens deliver results to helloEventBus; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        GalleryFinalUtil.initGalleryFinal(this);
    }

    private void initView() {
        initTitleBar("添加商品");
        typeRl = (RelativeLayout) findViewById(R.id.id_rl_type);
        typeTv = (TextView) findViewById(R.id.id_tv_type);
        summaryEdt = (EditText) findViewById(R.id.id_edt_summary);
        priceEdt = (EditText) findViewById(R.id.id_edt_price);
        placeRl = (RelativeLayout) findViewById(R.id.id_rl_place);
        placeTv = (TextView) findViewById(R.id.id_tv_place);
        guigeLl = (LinearLayout) findViewById(R.id.id_ll_guige);
        guigeEdt = (EditText)findViewById(R.id.id_edt_guige);
        inferiorEdt = (EditText) findViewById(R.id.id_edt_inferior);
        miaoshuLl = (LinearLayout) findViewById(R.id.id_ll_miaoshu);
        miaoshuTv = (TextView) findViewById(R.id.id_tv_miaoshu);
        saveBtn = (Button) findViewById(R.id.id_btn_save);
        upBtn = (Button) findViewById(R.id.id_btn_shangjia);
        tempLl = (LinearLayout) findViewById(R.id.id_ll_template);
        tempTv = (TextView) findViewById(R.id.id_tv_template);
        kgCkb = (CheckBox) findViewById(R.id.id_ckb_kg);
        boxCkb = (CheckBox) findViewById(R.id.id_ckb_box);
        unitPriceLl = (LinearLayout) findViewById(R.id.id_ll_unit_price);
        unitPriceEdt = (EditText)findViewById(R.id.id_edt_unit_price);
        // The total price is derived in the default per-kg mode, so the user cannot type into it
        // until changeSaleType(1) makes it focusable.
        priceEdt.setFocusable(false);
        priceEdt.setFocusableInTouchMode(false);
        typeRl.setOnClickListener(this);
        placeRl.setOnClickListener(this);
        miaoshuLl.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        upBtn.setOnClickListener(this);
        kgCkb.setOnClickListener(this);
        boxCkb.setOnClickListener(this);
        tempLl.setOnClickListener(this);
        initGridView();
        setPriceListener();
    }

    private void setPriceListener(){
        inferiorEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String rate = s.toString();
                // Empty text and a lone "." are skipped because Double.valueOf would throw on
                // them. For example, "150" shows a toast and clears the field, and the clear
                // re-enters this watcher with empty text, which is skipped.
                if(!StringUtil.isEmpty(rate) && !".".equals(rate)){
                    double rate1 = Double.valueOf(rate);
                    if(rate1>100 || rate1<0){
                        Toast.makeText(context,"请输入合适的次品率",Toast.LENGTH_SHORT).show();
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
                // Only in per-kg mode does the total follow the unit price. If either input is
                // empty, the total is cleared instead of computed.
                if(saleType.equals(ProductSaleTypeEnum.按kg卖)){
                    if(TextUtils.isEmpty(guigeEdt.getText().toString()) || TextUtils.isEmpty(unitPriceEdt.getText().toString())){
                        priceEdt.setText("");
                    }else {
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
                // Limits the pack weight to two decimals. For example, "1.234" has length 5 and
                // the dot at 1, so 5-1-1=3 is greater than 2. The text is cut to "1.23", and
                // setText re-enters this watcher with the shortened value.
                if(s.toString().contains(".")){
                    if(s.length()-1-s.toString().indexOf(".")>2){
                        s = s.toString().subSequence(0, s.toString().indexOf(".")+3);
                        Toast.makeText(context,"规格只能有两位小数",Toast.LENGTH_SHORT).show();
                        guigeEdt.setText(s);
                        guigeEdt.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after it.
                if(s.toString().trim().substring(0).equals(".")){
                    s = "0"+s;
                    guigeEdt.setText(s);
                    guigeEdt.setSelection(2);
                }

                // A leading zero followed by anything but a dot is cut back to "0". For example,
                // "05" becomes "0", so leading zeros are allowed only before a decimal point.
                if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
                    if(!s.toString().substring(1, 2).equals(".")){
                        guigeEdt.setText(s.subSequence(0, 1));
                        guigeEdt.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the unit-price watcher's rule, so the total updates whichever of the two
                // inputs changes.
                if(saleType.equals(ProductSaleTypeEnum.按kg卖)){
                    if(TextUtils.isEmpty(guigeEdt.getText().toString()) || TextUtils.isEmpty(unitPriceEdt.getText().toString())){
                        priceEdt.setText("");
                    }else {
                        setPrice();
                    }
                }
            }
        });
    }

    /**
     * Called only when both fields are non-empty. A lone "." in the unit price clears the total
     * instead of throwing. Otherwise the total is unit price times weight; for example, 12.5 and
     * 2.4 give 30, formatted by NumberUtil.formatMoney.
     */
    private void setPrice(){
        if(".".equals(unitPriceEdt.getText().toString())){
            priceEdt.setText("");
            return;
        }
        double unitPrice = Double.valueOf(unitPriceEdt.getText().toString());
        double guige = Double.valueOf(guigeEdt.getText().toString());
        priceEdt.setText(NumberUtil.formatMoney(unitPrice*guige));
    }

    private void initGridView() {

        // One popup instance is reused for every add tap; onActivityResult forwards picker results
        // to it.
        pop = new PictureSelectorPopupWindow(this, "PIC_PICTURE_MORE");
        pop.setListener(new PictureSelectorPopupWindow.OnListener() {
            @Override
            public void OnResultCallback(int RequestCode, List<PhotoInfo> paths) {
                // Picks past the cap are dropped. For example, with 4 pictures held and 3
                // returned, only the first 2 are added.
                for (PhotoInfo info : paths) {
                    if (pictureList.size() < maxSize)
                        pictureList.add(info.getPhotoPath());
                }
                // The grid height is recalculated for the new item count before the adapter is
                // refreshed.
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
        final DividerGridItemDecoration.Builder builder = new DividerGridItemDecoration.Builder();
        // A transparent divider, so only the 10 dp spacing separates the cells.
        builder.mDivider(new ColorDrawable(0));
        builder.spaceSize(DensityUtil.dip2px(context,10));
        builder.spanCount(SPAN_SIZE);
        recyclerView.addItemDecoration(builder.build());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        adapter.setData(pictureList);

        // Drag reordering is done by MyItemTouchCallback on the adapter, and the new order comes
        // back through moved.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // The cell at index equal to the list size lies past the last picture, so a long
                // press on it starts no drag.
                if (vh.getLayoutPosition() != pictureList.size())
                    itemTouchHelper.startDrag(vh);
            }
        });
        adapter.setOnClickListener(new PicAdapter.OnClickListener() {
            // The list entry is removed and the adapter refreshed. The grid height is not
            // recalculated here.
            public void delete(int position) {
                pictureList.remove(position);
                adapter.setData(pictureList);
            }

            public void add() {
                KeyBoardUtil.hideSoftKeybord(ProductSubmitActivity1.this);
                // The popup may return only the remaining room. For example, with 2 pictures held
                // it allows 4.
                pop.setMaxSize(maxSize - pictureList.size());
                pop.showPopupWindow(rootView);
            }

            // The list is cleared and refilled rather than replaced, so pictureList holds the
            // dragged order that uploadImg later reads.
            public void moved(List<String> list) {
                pictureList.clear();
                pictureList.addAll(list);
                CalcLayoutUtil.calcViewHeight(recyclerView, pictureList);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each tappable row, checkbox and button is routed here by view id. initView registered
        // all of them.
        switch (v.getId()) {
            case R.id.id_ll_template://选择模板
                Intent intent = new Intent(ProductSubmitActivity1.this, ProductInfoTemplateActivity.class);
                //将模板id传到模板列表界面
                intent.putExtra("tempId", tempId);
                startActivity(intent);
                break;
            case R.id.id_ckb_kg://按kg卖
                // saleType is set before changeSaleType, so the watchers fired by its setText
                // calls already see the new mode.
                saleType = ProductSaleTypeEnum.按kg卖;
                changeSaleType(0);
                break;
            case R.id.id_ckb_box://按箱卖
                saleType = ProductSaleTypeEnum.按箱卖;
                changeSaleType(1);
                break;
            case R.id.id_rl_type://跳转到大类选择界面
                Intent typeIntent = new Intent(ProductSubmitActivity1.this, ProductBigTypeChoiceActivity.class);
                startActivity(typeIntent);
                break;
            case R.id.id_rl_place://选择产地
                KeyBoardUtil.hideSoftKeybord(this);//隐藏软键盘
                // The callback stores the origin code and name for isComplete and submitInfo, and
                // derives isInner from placeState.
                new ProductPlaceSelectorPopupWindow(context, rootView).setAddress(new ProductPlaceSelectorPopupWindow.GetAddress() {
                    @Override
                    public void Address(String code, String machineName, int placeState) {
                        placeCode = code;
                        placeName = machineName;
                        placeTv.setText(machineName);
                        isInner = placeState==1;
                    }
                });
                break;
            case R.id.id_ll_miaoshu://跳转到描述界面
                KeyBoardUtil.hideSoftKeybord(this);//隐藏软键盘
                Bundle bundle = new Bundle();
                //将描述信息传到描述界面
                bundle.putString("miaoshu", describeString);
                launchIntentActivity(ProductSubmitActivity1.this, ProductDetailActivity.class, bundle);
                break;
            case R.id.id_btn_save://保存到仓库
                // isOnSale must be set before uploadImg, because the submit callback reads it to
                // choose the event and the message.
                isOnSale = false;
                if (isComplete()) {
                    uploadImg();
                }
                break;
            case R.id.id_btn_shangjia://上架
                // The same path as saving, except that the product is submitted as on sale.
                isOnSale = true;
                if (isComplete()) {
                    uploadImg();
                }
                break;
        }

    }

    /**
     * 切换售卖方式
     *
     * @param choiceId 0 kg, 1 箱
     */
    private void changeSaleType(int choiceId) {
        // The per-kg branch unchecks the box option, shows the unit-price row and locks the total.
        // If a total and a weight exist, unit price = total / weight; for example, 30 / 2.4 gives
        // 12.5. That setText fires the unit-price watcher, which recomputes the total from the
        // formatted unit price.
        if (choiceId == 0) {
            boxCkb.setChecked(false);
            unitPriceLl.setVisibility(View.VISIBLE);
            priceEdt.setFocusable(false);
            priceEdt.setFocusableInTouchMode(false);
            String guige = guigeEdt.getText().toString();
            String price = priceEdt.getText().toString();
            String unitPrice = unitPriceEdt.getText().toString();
            if (!TextUtils.isEmpty(guige) && !TextUtils.isEmpty(price)) {
                unitPriceEdt.setText(NumberUtil.formatMoney(Double.valueOf(price)/Double.valueOf(guige)));
            } else if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(guige)) {
                // Without a total, the total is computed from the unit price already entered.
                priceEdt.setText(NumberUtil.formatMoney(Double.valueOf(unitPrice)*Double.valueOf(guige)));
            }
        } else {
            // Box mode hides the unit-price row and lets the user type the total. Any unit price
            // already typed is kept, but isComplete and submitInfo ignore it in this mode.
            kgCkb.setChecked(false);
            unitPriceLl.setVisibility(View.GONE);
            priceEdt.setFocusable(true);
            priceEdt.setFocusableInTouchMode(true);
            priceEdt.setHint("请填写商品价格");
        }
    }

    /**
     * Used on every failure path and after a successful submit, so the buttons come back and the
     * progress dialog closes.
     */
    private void openOperation() {
        saveBtn.setClickable(true);
        upBtn.setClickable(true);
        dialogUtil.dismissProgressDialog();
    }

    /**
     * Disabling both buttons stops a second tap from starting another upload while one is running.
     */
    private void closeOperation() {
        saveBtn.setClickable(false);
        upBtn.setClickable(false);
    }

    /**
     * 上传图片接口
     */
    private void uploadImg() {
        // With no pictures, the method returns before the buttons are disabled or a dialog is
        // shown.
        if (pictureList.size() == 0) {
            T.showShort(context, "图片未选择");
            return;
        }
        final List<File> fileList = new ArrayList<>();
        for (int i = 0; i < pictureList.size(); i++) {
            fileList.add(new File(pictureList.get(i)));
        }
        closeOperation();
        dialogUtil.showProgressDialog("正在上传图片...");
        //调用申请接口
        actionClient.getAppAction().applyForUpload(fileList, false, 800, 800, new ActionCallbackListener<List<SignWithFileModel>>() {
            @Override
            public void onSuccess(List<SignWithFileModel> data) {
                //返回文件
                List<SmFileInfoModel> modelList = new ArrayList<>();
                // Each returned entry is converted in the order returned. The first entry without
                // a file model aborts the whole submission.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getFileModel() != null) {
                        SmFileInfoModel model = new SmFileInfoModel();
                        SignWithFileModel fileModel = data.get(i);
                        // The type text is parsed with Integer.valueOf, so non-numeric text would
                        // throw here.
                        model.setFileType(Integer.valueOf(fileModel.getFileModel().getType()));
                        model.setFileKey(fileModel.getFileModel().getFileKey());
                        model.setFileUrl(fileModel.getFileModel().getFileUrl());
                        // The extension keeps its dot. For example, "a.jpg" gives ".jpg", and a
                        // name without a dot gives "".
                        int dot = fileModel.getFileModel().getName().lastIndexOf(".");
                        model.setExtensionName(dot >= 0 ? fileModel.getFileModel().getName().substring(dot) : "");
                        model.setAliasFileName(fileModel.getFileModel().getName());
                        model.setDescription(fileModel.getFileModel().getFileExInfo());
                        model.setImageHeight(800);
                        model.setImageWidth(800);
                        // The size is narrowed to int for the model.
                        model.setVVLength((int) fileModel.getFileModel().getSize());
                        model.setMd5(fileModel.getFileModel().getMd5());
                        modelList.add(model);
                    } else {
                        // An entry without a file model re-enables the buttons, tells the user
                        // and stops, so nothing is submitted without that image.
                        openOperation();
                        T.showShort(context, "图片上传失败");
                        return;
                    }
                }

                // The progress dialog and disabled buttons carry over; submitInfo only changes the
                // dialog's message.
                submitInfo(modelList);

            }

            @Override
            public void onFailure(String errCode, String msg) {
                // The server message is shown after the buttons are re-enabled, so the user can
                // retry.
                openOperation();
                T.showShort(context, msg);
            }
        });

    }

    /**
     * 商品信息是否完整
     *
     * @return true : 完整, false: 不完整
     */
    private boolean isComplete() {

        // Checks run in a fixed order and stop at the first gap, showing only that gap's toast.
        // Only emptiness is tested; numeric ranges are not.
        String summary = summaryEdt.getText().toString();
        String price = priceEdt.getText().toString();
        String unitPrice = unitPriceEdt.getText().toString().trim();
        String inferior = inferiorEdt.getText().toString().trim();
        String guige;
        // When the weight row is hidden, the weight counts as "1" so this check passes. This
        // matches the 1.0F that submitInfo sends in that case.
        if(guigeLl.getVisibility() == View.VISIBLE){
            guige = guigeEdt.getText().toString();
        }else {
            guige = "1";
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

        // A unit price is required only in per-kg mode.
        if(saleType.equals(ProductSaleTypeEnum.按kg卖)){
            if(StringUtil.isEmpty(unitPrice)){
                T.showShort(context, "商品单价未填写");
                return false;
            }
        }

        if (StringUtil.isEmpty(describeString)) {
            T.showShort(context, "商品描述未填写");
            return false;
        }
        if (StringUtil.isEmpty(inferior)) {
            T.showShort(context, "次品率未填写");
            return false;
        }
        return true;
    }

    /**
     * 所填信息上传
     */

    private void submitInfo(List<SmFileInfoModel> modelList) {
        // Builds the product from the current field values and the uploaded image records. The
        // price, weight, unit price and defect rate are parsed from their text here.
        dialogUtil.showProgressDialog("正在上传数据...");
        ShopProductEditModel postModel = new ShopProductEditModel();
        SpMyShopProductDetailModel entityModel = new SpMyShopProductDetailModel();
        entityModel.setBigTypeCode(bigTypeCode);
        entityModel.setBigTypeName(bigTypeName);
        entityModel.setSmallTypeCode(smallTypeCode);
        entityModel.setSmallTypeName(smallTypeName);
        entityModel.setTypeGradeCode(specialCode);
        entityModel.setTypeGradeName(specialName);
        entityModel.setTitle(summaryEdt.getText().toString());
        entityModel.setImgs(modelList);
        entityModel.setPrice(Float.valueOf(priceEdt.getText().toString()));
        entityModel.setInner(isInner);
        entityModel.setOriginCode(placeCode);
        entityModel.setOriginName(placeName);
        // setSpecial is always false, and the package and receipt types are the unchanged field
        // defaults.
        entityModel.setSpecial(false);
        // Uses the same visibility rule as isComplete, so the validated weight is the one sent.
        if(guigeLl.getVisibility() == View.VISIBLE){
            entityModel.setPackageWeight(Float.valueOf(guigeEdt.getText().toString()));
        }else {
            entityModel.setPackageWeight(1.0F);
        }
        entityModel.setPackageType(packageType);
        entityModel.setReceiptType(receiptType);
        entityModel.setDescription(describeString);
        entityModel.setTemplateId(tempId);
        entityModel.setTemplateName(tempName);
        entityModel.setSaleType(saleType);
        // The per-kg price is set only in per-kg mode; otherwise it is left unset on the model.
        if(saleType.equals(ProductSaleTypeEnum.按kg卖)){
            entityModel.setPrice_Kg(Float.valueOf(unitPriceEdt.getText().toString()));
        }
        entityModel.setDefectiveRate(Double.valueOf(inferiorEdt.getText().toString().trim()));
        postModel.setMainInfo(entityModel);
        postModel.setOnSale(isOnSale);

        actionClient.getWsShopProductAction().addAndUpdate(postModel, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // Posts addonsale or addunshelves depending on isOnSale, shows the matching toast,
                // re-enables the buttons and then closes the screen.
                if(isOnSale){
                    EventBus.getDefault().post(new MessageEvent("addonsale", ""));
                    T.showShort(context, "已放上架出售");
                }else {
                    EventBus.getDefault().post(new MessageEvent("addunshelves", ""));
                    T.showShort(context, "已放入仓库");
                }
                openOperation();
                finish();

            }

            @Override
            public void onFailure(String errCode, String msg) {
                // On failure the screen stays open with its inputs intact, so the user can press a
                // button again, which re-uploads the pictures first.
                openOperation();
                T.showShort(context, msg);
            }
        });

    }

    /**
     * Runs on the main thread, so the views can be updated directly. Each event name implies the
     * type that msgs is cast to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        switch (message.event) {
            case "bigtype"://商品大类code
                PmProductTypeListModel bigModel = (PmProductTypeListModel) message.msgs;
                bigTypeCode = bigModel.getCode();
                bigTypeName = bigModel.getName();
                break;
            case "smalltype"://商品小类code
                PmProductTypeListModel smallModel = (PmProductTypeListModel) message.msgs;
                smallTypeCode = smallModel.getCode();
                smallTypeName = smallModel.getName();
                break;
            case "special"://商品特性code
                CodeNameModel codeName = (CodeNameModel) message.msgs;
                specialCode = codeName.getCode();
                specialName = codeName.getName();
                // The label is built only when the special event arrives, using the names stored
                // by the earlier bigtype and smalltype events.
                typeTv.setText(bigTypeName + "/" + smallTypeName + "/" + specialName);
                break;
            case "miaoshu":
                String s = message.msg;
                // An empty description is ignored and the previous one is kept.
                if (!TextUtils.isEmpty(s)) {
                    describeString = s;
                    miaoshuTv.setText("已添加");
                }
                break;
            case "delPosition":
                // The grid is not refreshed after this removal.
                pictureList.remove(message.msgs);
                break;
            case "template":
                IdAndNameModel sysFile = (IdAndNameModel) message.msgs;
                // The id is kept so the next template tap sends it to the list, and submitInfo
                // sends it with the name.
                tempId = sysFile.getId();
                tempName = sysFile.getName();
                tempTv.setText(tempName);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so that the picture popup receives camera or gallery results.
        pop.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so no further events reach this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
