/*
 * Lists the banks the app supports and hands the chosen one back to its caller through EventBus.
 * The list starts empty and is filled once when the bank request returns. A tap posts a choicebank
 * event carrying the tapped SmBankListModel, then closes the screen.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.model.SmBankListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.RevenueChoiceBankAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RevenueChoiceBankActivity extends YBaseActivity{

    private static final String TAG = RevenueChoiceBankActivity.class.getSimpleName();

    private ListView listView;
    private RevenueChoiceBankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_choice_bank);
        initView();
        initData();
    }

    private void initView() {
        initTitleBar("银行列表");
        listView = (ListView) findViewById(R.id.id_lv);
        adapter = new RevenueChoiceBankAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the view's own adapter at the tapped position, so it
                // matches the row that was displayed.
                EventBus.getDefault().post(new MessageEvent("choicebank",(SmBankListModel)parent.getAdapter().getItem(position)));
                // Closing right after posting returns the user to whichever screen opened this
                // list.
                finish();
            }
        });
    }

    private void initData() {
        actionClient.getAppAction().findSupportBank(new ActionCallbackListener<List<SmBankListModel>>() {
            @Override
            public void onSuccess(List<SmBankListModel> data) {
                // A null reply leaves the list empty, and a failure only shows the server message.
                if(data != null){
                    adapter.setItems(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                T.showShort(context,message);
            }
        });
    }
}
