/*
 * Presale screen with five tabs. Each tab is backed by a PreSaleCommentFragment made with its
 * index and shown one at a time in the id_flayout container. A tap on a tab first updates the
 * buttons and underline views through showTab, then swaps fragments through display, which tracks
 * the visible index in currentTab. Fragments are tagged TAG plus their index, so fragments the
 * manager restores after recreation are reused instead of duplicated. The submit button opens
 * PreSaleSubmitActivity.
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
import com.hg.fruitstar.ws.fragment.home.PreSaleCommentFragment;

public class PreSaleActivity extends YBaseActivity{
    private static final String TAG=PreSaleActivity.class.getSimpleName();
    private FrameLayout fLayout;
    private Fragment[] fragments;
    /**
     * Index of the visible fragment, 0 to 4; it starts at 0 to match the fragment that
     * initFragment shows.
     */
    private int currentTab=0;
    private Button[] tabs;
    private View[] lines;
    private FragmentManager fragmentManager;
    private Button submitBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_sale);
        initView();
        initListener();


    }


    private void initView() {
        initTitleBar("预售");
        submitBtn= (Button) findViewById(R.id.id_btn_submit);
        // Tabs are wired before fragments exist, but display needs fragmentManager and fragments,
        // and those are both set in this same call before any click can arrive.
        initTab();
        initFragment();
    }

    private void initFragment() {
        fLayout= (FrameLayout) findViewById(R.id.id_flayout);
        fragments=new Fragment[5];
        // All five fragments are created up front, or taken from those the fragment manager
        // restored, but only fragments[0] is added here. The others are added on first display.
        fragmentManager=getSupportFragmentManager();
        for(int i=0;i<5;i++){
            Fragment restored=fragmentManager.findFragmentByTag(TAG+i);
            fragments[i]=restored!=null?restored:PreSaleCommentFragment.newInstance(i);
        }
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        // Starts at 1: any restored fragment other than the first is hidden, so only fragments[0]
        // is visible on open.
        for(int i=1;i<5;i++){
            if(fragments[i].isAdded()){
                transaction.hide(fragments[i]);
            }
        }
        // Added only if it was not restored, which avoids a second copy under the same tag.
        if(!fragments[0].isAdded()){
            transaction.add(R.id.id_flayout,fragments[0],TAG+0);
        }
        transaction.show(fragments[0]).commit();
        

    }

    private void initTab() {
        Button one= (Button) findViewById(R.id.id_btn_one);
        Button two= (Button) findViewById(R.id.id_btn_two);
        Button three= (Button) findViewById(R.id.id_btn_three);
        Button four= (Button) findViewById(R.id.id_btn_four);
        Button five= (Button) findViewById(R.id.id_btn_five);
        tabs=new Button[]{one,two,three,four,five};
        lines=new View[]{findViewById(R.id.id_line_one),findViewById(R.id.id_line_two),findViewById(R.id.id_line_three),
                findViewById(R.id.id_line_four),findViewById(R.id.id_line_five)};
       // Selects the first tab to match the first fragment shown.
       showTab(0);
        for(int i=0;i<tabs.length;i++){
            // A final copy of the loop index so each listener captures its own tab number.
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
     * 根据Tab的切换，切换底部的线的状态
     * @param selected
     */
    private void showTab(int selected) {
        // Loops over lines, which has the same five entries as tabs, so each index selects one
        // button and its underline.
        for(int i=0;i<lines.length;i++){
            if(selected==i){
                tabs[i].setSelected(true);
                lines[i].setVisibility(View.VISIBLE);
            }else{
                tabs[i].setSelected(false);
                lines[i].setVisibility(View.GONE);

            }
        }

    }


    /**
     * 切换Fragment
     * @param position
     */
    public void display(int position){
        // Tapping the tab that is already visible starts no transaction.
        if(currentTab!=position){
            FragmentTransaction transaction=fragmentManager.beginTransaction();
            // Slide direction follows tab order: moving to a higher index, such as 1 to 3, slides
            // in from the right, and a lower index slides in from the left.
            if(position>currentTab){
                transaction.setCustomAnimations(R.anim.activity_right_in,R.anim.activity_left_out);
            }else {
                transaction.setCustomAnimations(R.anim.activity_left_in,R.anim.activity_right_out);
            }
            transaction.hide(fragments[currentTab]);
            // A fragment is added with its tag on first display only; later displays just show it
            // again.
            if(!fragments[position].isAdded()){
                transaction.add(R.id.id_flayout,fragments[position],TAG+position);

            }
            transaction.show(fragments[position]).commit();
        }
        currentTab=position;
    }

    private void initListener() {
        //点击提交按钮，跳转到对应的产品提交页面
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed, so the submit screen does not receive the current tab.
                Intent intent=new Intent(PreSaleActivity.this,PreSaleSubmitActivity.class);
                startActivity(intent);
            }
        });

        
    }
}
