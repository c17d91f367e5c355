/*
 * Shows the unpaid-deposit order screen: a list, a notice bar that can be closed and a button that
 * opens ContactListActivity. The list is filled in onCreate with eight strings, "0" through "7",
 * built locally with no server request. initView must run first because initData and initListener
 * use the adapter and views it looks up.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.NoDepositAdapter;

import java.util.ArrayList;
import java.util.List;

/**未付定金订单
 *
 */
public class NoDepositActivity extends YBaseActivity {
    private static final String TAG = NoDepositActivity.class.getSimpleName();
    private ListView listView;

    private LinearLayout noticeLl,closeLl;

    private Button contactBtn;

    private NoDepositAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_deposit);

        initView();
        // initData only needs the adapter, which initView has already set on the list.
        initData();
        initListener();
    }

    private void initListener(){
        closeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notice is hidden for the rest of this screen's life; no code here shows it
                // again.
                noticeLl.setVisibility(View.GONE);
            }
        });

        contactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact list opens on top of this screen, so going back returns here.
                Intent intent = new Intent(NoDepositActivity.this,ContactListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {

        initTitleBar("未付定金订单");

        listView = (ListView) findViewById(R.id.id_lv);
        noticeLl = (LinearLayout) findViewById(R.id.id_ll_notice);
        closeLl = (LinearLayout) findViewById(R.id.id_ll_close);

        contactBtn = (Button) findViewById(R.id.id_btn_generate_contact);

        adapter = new NoDepositAdapter(context);
        listView.setAdapter(adapter);
    }

    private void initData() {
        List<String> temp = new ArrayList<>();
        // Produces eight rows, with texts from "0" to "7".
        for(int i=0;i<8;i++)
            temp.add(""+i);
        adapter.setItems(temp);
    }
}
