/*
 * Hosts two product tabs, on-sale (index 0) and not-on-sale (index 1), in one fragment container,
 * and routes the add, add-good and search buttons to their screens. initView highlights tab 0 and
 * adds the on-sale fragment. A tab tap first updates the highlight with showTab, then swaps
 * fragments with display, which hides the current fragment and adds the target lazily. currentTab
 * records the shown index and drives both the hide and the slide direction. Both add buttons
 * choose their destination from the stored IS_INNER flag.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galrilix.core.util.SPUtil;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.fragment.home.ProductOnSaleFragment;
import com.hg.fruitstar.ws.fragment.home.ProductUnShelvesFragment;

/**
 * 描述:商品管理首页页面
 */
public class ProductManagerActivity extends YBaseActivity {
    private static final String TAG = ProductManagerActivity.class.getSimpleName();
    private LinearLayout searchLl;//点击后跳转搜索界面
    private Button saleBtn;//点击出售中
    private Button shelvesBtn;//点击未上架
    private View line1;//下划线
    private View line2;

    private Button addBtn;
    private Button addGoodBtn;//直供新增

    /**
     * Index into fragments of the tab now shown. It starts at 0 to match the fragment added in
     * initView.
     */
    private int currentTab = 0;

    private FragmentManager fragmentManager;
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manager);
        initView();
        initListener();
    }

    private void initView() {
        initTitleBar("商品管理");
        searchLl = (LinearLayout) findViewById(R.id.id_ll_search);
        saleBtn = (Button) findViewById(R.id.id_btn_sale);
        shelvesBtn = (Button) findViewById(R.id.id_btn_shelves);

        line1 = (View) findViewById(R.id.line1);
        line2 = (View) findViewById(R.id.line2);
        // showTab needs both tab buttons and both underline views, so it runs only after they have
        // been looked up.
        showTab(0);

        addBtn = (Button) findViewById(R.id.id_btn_add);
        addGoodBtn = (Button) findViewById(R.id.id_btn_add_good);

        // Kept in tab order, so fragments[i] matches the index passed to showTab and display.
        ProductOnSaleFragment p1 = ProductOnSaleFragment.getInstance();
        ProductUnShelvesFragment p2 = ProductUnShelvesFragment.getInstance();
        fragments = new Fragment[]{p1, p2};
        fragmentManager = getSupportFragmentManager();
        // Only the on-sale fragment is added up front; the other is added the first time its tab
        // is shown. replace drops any fragment restored into the container after a recreation.
        fragmentManager.beginTransaction()
                .replace(R.id.id_flayout, p1).show(p1).commit();

    }

    private void initListener() {
        saleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(0);
                display(0);
            }
        });
        shelvesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
                display(1);
            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IS_INNER defaults to true when nothing is stored, so an unset flag takes the
                // inner path to ProductSubmitActivity without extras. Otherwise the direct-origin
                // screen opens with createType "create".
                boolean isInner = (boolean) SPUtil.get(context, "IS_INNER", true);//是否为平台内部商户
                if (isInner) {
                    startActivity(new Intent(ProductManagerActivity.this, ProductSubmitActivity.class));
                } else {
                    Intent intent = new Intent(ProductManagerActivity.this, ProductSubmitDirectOriginActivity.class);
                    intent.putExtra("createType", "create");
                    startActivity(intent);
                }
            }
        });

        addGoodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same flag as the add button. Inner merchants open the other-goods
                // submit screen with "create", and the rest open the direct-origin screen with
                // "create_good".
                boolean isInner = (boolean) SPUtil.get(context, "IS_INNER", true);//是否为平台内部商户
                if (isInner) {
                    Intent intent = new Intent(ProductManagerActivity.this, ProductSubmitGoodOtherActivity.class);
                    intent.putExtra("createType", "create");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ProductManagerActivity.this, ProductSubmitDirectOriginActivity.class);
                    intent.putExtra("createType", "create_good");
                    startActivity(intent);
                }

            }
        });

        searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProductManagerActivity.this, ProductSearchActivity.class));
            }
        });
    }

    public void display(int index) {
        // Selecting the tab already shown only rewrites currentTab.
        if (currentTab != index) {
            FragmentTransaction trx = fragmentManager.beginTransaction();
            // Moving to a higher index slides the new page in from the right and the old one out
            // to the left. For example, 0 → 1 uses right-in/left-out and 1 → 0 uses the reverse.
            if (index > currentTab) {
                trx.setCustomAnimations(R.anim.activity_right_in, R.anim.activity_left_out);
            } else {
                trx.setCustomAnimations(R.anim.activity_left_in, R.anim.activity_right_out);
            }
            trx.hide(fragments[currentTab]);
            // The not-on-sale fragment is first attached here, on its first display. After that it
            // is only shown or hidden, so its views are kept.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.id_flayout, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        currentTab = index;
    }

    /**
     * Index 0 gives the sale button the highlight colour and its underline and greys the other
     * button; any other index does the opposite.
     */
    private void showTab(int index) {
        if (index == 0) {
            this.saleBtn.setTextColor(Color.parseColor("#CF3F3F"));
            line1.setVisibility(View.VISIBLE);
            this.shelvesBtn.setTextColor(Color.parseColor("#666666"));
            line2.setVisibility(View.GONE);
        } else {
            this.saleBtn.setTextColor(Color.parseColor("#666666"));
            line1.setVisibility(View.GONE);
            this.shelvesBtn.setTextColor(Color.parseColor("#CF3F3F"));
            line2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
