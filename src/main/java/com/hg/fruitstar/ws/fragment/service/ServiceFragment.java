/*
 * Hosts three child fragments in one frame and switches among them with a tab bar; the fragment
 * array and the tab titles share the same index order. The first view creation builds the title
 * bar, creates the children and shows the first one, sets up the tabs and their listener, and
 * registers with EventBus, and the cached view is reused after that. display swaps the visible
 * child by hiding the current one, adding the target on first use and showing it, with the slide
 * direction chosen by comparing indexes. A "getOutCode" event jumps to the middle tab, and
 * hidden-state changes are broadcast as "isHidden" events.
 */
package com.hg.fruitstar.ws.fragment.service;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galrilix.core.control.TitleBar;
import com.galrilix.core.util.MessageEvent;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.entity.TabEntity;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务
 */
public class ServiceFragment extends YBaseFragment {
    private static final String TAG = "ServiceFragment";
    private View rootView;//缓存Fragment view
    private TitleBar titleBar;
    private CommonTabLayout tablayout;//导航

    /**
     * Index into fragments of the child now shown; it starts at 0 to match the child committed in
     * initFragment.
     */
    private int currentTab = 0;
    private Fragment[] fragments;
    private FragmentManager fragmentManager;
    private FrameLayout fLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_service, container, false);
            initView();
            initListener();

            // Registration happens once per cached view and is undone in onDetach.
            EventBus.getDefault().register(this);
        }
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * view初始化
     */
    private void initView() {
        initTitleBar();
        // The children are created here, before initListener attaches the tab listener, so display
        // always finds the array and the manager set.
        initFragment();
        initTab();
    }

    /**
     * 自定义标题栏
     */
    private void initTitleBar(){
        titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        // 设置背景颜色
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitle("出门单");
        // 设置字体颜色
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setSubTitleColor(Color.BLACK);
        titleBar.setDividerColor(Color.GRAY);
        titleBar.setActionTextColor(Color.BLACK);
    }

    private void initFragment(){
        fLayout = (FrameLayout) rootView.findViewById(R.id.id_flayout);

        Fragment unprint = new OutCodeNotPrintFragment();//未打印
        OutCodeCreateFragment listCode = new OutCodeCreateFragment();//出门单
        OutCodePrintedFragment printed = new OutCodePrintedFragment();//已打印
        // This order must match the tab titles in initTab, because a tab position is used directly
        // as an index into this array.
        fragments = new Fragment[]{unprint, listCode, printed};

        fragmentManager = getChildFragmentManager();
        // Only the first child is placed at the start; display adds each other child the first
        // time its tab is selected.
        fragmentManager.beginTransaction()
                .replace(R.id.id_flayout, unprint)
                .show(unprint)
                .commit();
    }

    private void initTab(){
        tablayout = (CommonTabLayout) rootView.findViewById(R.id.tablayout);

        String[] mTitles = {"未打印订单", "出门单", "已打印订单"};

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

        // 标签不使用图标
        int[] mIconUnselectIds = new int[3];
        int[] mIconSelectIds = new int[3];

        for (int i = 0; i < mTitles.length; i++) {
            tabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        tablayout.setTabData(tabEntities);
    }

    /**
     * 初始化控件监听事件
     */
    private void initListener() {
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                display(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void display(int position){
        // Selecting the tab already shown does nothing, so no empty transaction or animation runs.
        if (currentTab == position) return;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Moving to a higher index slides in from the right. Going from tab 0 to 2 uses
        // right-in/left-out, and going from 2 to 0 uses the reverse pair.
        if (position > currentTab){
            transaction.setCustomAnimations(R.anim.activity_right_in, R.anim.activity_left_out);
        }else {
            transaction.setCustomAnimations(R.anim.activity_left_in, R.anim.activity_right_out);
        }
        transaction.hide(fragments[currentTab]);

        // A child is added only once; later visits just show it again, so it keeps its state and
        // cached view.
        if (!fragments[position].isAdded()) {
            transaction.add(R.id.id_flayout, fragments[position]);
        }

        transaction
                .show(fragments[position])
                .commit();

        currentTab = position;
    }

    /**
     * EventBus：收到"getOutCode"时切换到出门单
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent messageEvent) {
        if(messageEvent.event.equals("getOutCode")){
            // display switches the child and setCurrentTab moves the tab highlight to match; if
            // moving the highlight fires the listener, display returns early because currentTab is
            // already 1.
            display(1);
            tablayout.setCurrentTab(1);
        }
    }

    /**
     * 显示/隐藏状态变化时通过EventBus通知
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Lets other subscribers learn whether this screen is visible, carrying the hidden flag
        // with the event.
        EventBus.getDefault().post(new MessageEvent("isHidden", hidden));
    }

    @Override
    public void onDetach() {
        super.onDetach();

        EventBus.getDefault().unregister(this);
    }
}
