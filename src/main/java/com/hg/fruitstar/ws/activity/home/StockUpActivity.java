/*
 * Shows the current user's picking list. initView connects a ListView to a StockUpAdapter and
 * gives it an empty-state view. initData then requests the list asynchronously and passes any
 * non-empty result to the adapter.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.SaPickingListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.StockUpAdapter;

import java.util.List;

/**
 * 备货清单界面
 */
public class StockUpActivity extends YBaseActivity {

    private ListView listView;
    private StockUpAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_up);

        initView();
        initData();
    }

    private void initView() {
        initTitleBar("备货清单");
        listView = (ListView) findViewById(R.id.lv);
        adapter = new StockUpAdapter(context);
        // The ListView shows this view while the adapter has no items. That stays true when the
        // request returns null or an empty list, because those results are never passed to the
        // adapter.
        View empty = findViewById(R.id.llayout_list_empty);
        listView.setEmptyView(empty);

        listView.setAdapter(adapter);
    }

    private void initData() {
        actionClient.getWsManagementDataAction().findMyPickingList(new ActionCallbackListener<List<SaPickingListModel>>() {
            @Override
            public void onSuccess(List<SaPickingListModel> models) {
                if (models == null || models.size() == 0) {
                    return;
                }
                adapter.setItems(models);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // On failure only the message is shown, and the list keeps whatever it already
                // held.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
