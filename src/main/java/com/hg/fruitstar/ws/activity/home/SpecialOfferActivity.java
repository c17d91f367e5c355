/*
 * Shows special-offer listings in five tabs. Each tab is a Button paired with an underline View
 * and a SpecialOfferCommentFragment created with that tab's index. Tapping a tab calls showTab to
 * update the selection and underline, then display to hide the current fragment and add or show
 * the target with a slide animation. currentTab, fragments and fragmentManager are shared between
 * these steps. The submit button opens SpecialOfferSubmitActivity.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.fragment.home.SpecialOfferCommentFragment;

/**
 * 特价管理
 */
public class SpecialOfferActivity extends YBaseActivity {

    private static final String TAG = SpecialOfferActivity.class.getSimpleName();

    // 注意，此处是FrameLayout
    private FrameLayout fLayout;
    // 按钮
    private Button submitBtn;

    // 线条
    private View[] lines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_offer);
        initView();
        initListener();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // initTab must run before initFragment here only for ordering of views; both fill arrays
        // of five that are indexed by the same tab index.
        initTitleBar("特价");

        submitBtn = (Button) findViewById(R.id.id_btn_submit);

        initTab();
        initFragment();
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        //注意，此处是FrameLayout
        fLayout = (FrameLayout) findViewById(R.id.id_flayout);

        // All five fragments are created eagerly, each given its index 0–4; the count must match
        // the five tab buttons.
        fragments = new Fragment[5];
        for (int i = 0; i < 5; i++) {
            SpecialOfferCommentFragment fragment = SpecialOfferCommentFragment.newInstance(i);
            fragments[i] = fragment;
        }

        // 使用support包的FragmentManager
        fragmentManager = getSupportFragmentManager();
        // Only fragment 0 is attached at start; the others are added lazily by display.
        fragmentManager
                .beginTransaction()
                .replace(R.id.id_flayout, fragments[0])
                .show(fragments[0])
                .commit();
    }

    private Button[] tabs;

    /**
     * 初始化Tab
     */
    private void initTab() {
        // 注意，这里使用的是Button
        Button one = (Button) findViewById(R.id.id_btn_one);
        Button two = (Button) findViewById(R.id.id_btn_two);
        Button three = (Button) findViewById(R.id.id_btn_three);
        Button four = (Button) findViewById(R.id.id_btn_four);
        Button five = (Button) findViewById(R.id.id_btn_five);

        tabs = new Button[5];
        tabs[0] = one;
        tabs[1] = two;
        tabs[2] = three;
        tabs[3] = four;
        tabs[4] = five;

        // 线条
        lines = new View[5];
        lines[0] = findViewById(R.id.id_line_one);
        lines[1] = findViewById(R.id.id_line_two);
        lines[2] = findViewById(R.id.id_line_three);
        lines[3] = findViewById(R.id.id_line_four);
        lines[4] = findViewById(R.id.id_line_five);

        //默认为item0为选中状态
        showTab(0);

        // finalI copies the loop index so each listener captures its own tab number.
        for (int i = 0; i < tabs.length; i++) {
            final int finalI = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(finalI);
                    display(finalI);
                }
            });
        }
    }

    /**
     * 处理相应Tab的被选中状态
     *
     * @param tag Tab的索引
     */
    private void showTab(int tag) {
        // The loop runs over lines.length but also indexes tabs, so both arrays must have the same
        // length.
        for (int i = 0; i < lines.length; i++) {
            if (tag == i) {
                tabs[i].setSelected(true);
                lines[i].setVisibility(View.VISIBLE);
            } else {
                tabs[i].setSelected(false);
                lines[i].setVisibility(View.GONE);
            }
        }
    }

    private void initListener() {
        submitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the submit screen without passing any extras.
                startActivity(new Intent(SpecialOfferActivity.this, SpecialOfferSubmitActivity.class));
            }
        });
    }

    /**
     * Index of the fragment currently shown; it starts at 0 to match the fragment attached in
     * initFragment.
     */
    private int currentTab = 0;

    private Fragment[] fragments;

    private FragmentManager fragmentManager;

    /**
     * 切换到指定索引的Fragment：隐藏当前Fragment，按需添加并显示目标Fragment
     */
    public void display(int index) {
        if (currentTab != index) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The direction follows the index: going from tab 1 to 3 slides in from the right, and
            // going from 3 to 1 slides in from the left.
            if (index > currentTab) {
                transaction.setCustomAnimations(R.anim.activity_right_in, R.anim.activity_left_out);
            } else {
                transaction.setCustomAnimations(R.anim.activity_left_in, R.anim.activity_right_out);
            }

            transaction.hide(fragments[currentTab]);
            // A fragment already added is only shown again, so it keeps its state across switches.
            if (!fragments[index].isAdded()) {
                transaction.add(R.id.id_flayout, fragments[index]);
            }
            transaction.show(fragments[index]).commit();
        }
        // This is set even when index equals currentTab, where no transaction runs.
        currentTab = index;
    }

}
