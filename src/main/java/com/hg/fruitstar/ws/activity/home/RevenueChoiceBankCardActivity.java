/*
 * Lets the user pick a saved bank card for a withdrawal, add a new card, or delete one. getData
 * loads all accounts into lists, the list the adapter was built with, and EventBus drives the
 * refreshes. A saveCard event, such as the one the Alipay form posts after saving, reloads the
 * list, and a BankCardDel event deletes by position and then reloads. A valid card is posted back
 * as a choicebankcard event and the screen closes, while an invalid one shows a prompt with its
 * valid time.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.CacLayoutUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.model.BankAccountListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.RevenueChoiceBankCardAdapter;
import com.hg.fruitstar.ws.view.RevenuePromptDialog;
import com.taro.slidelistview.SlideListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RevenueChoiceBankCardActivity extends YBaseActivity {

    private static final String TAG = RevenueChoiceBankCardActivity.class.getSimpleName();

    private LinearLayout addBankLl;
    private SlideListView listView;
    private RevenueChoiceBankCardAdapter adapter;
    /**
     * Passed to the adapter at construction and only ever cleared and refilled in place, never
     * reassigned.
     */
    private List<BankAccountListModel> lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_choice_bank_card);
        initView();
        getData();
        initListener();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        initTitleBar("选择银行卡");
        addBankLl = (LinearLayout) findViewById(R.id.id_ll_add_bank);
        listView = (SlideListView) findViewById(R.id.id_lv);
        lists = new ArrayList<>();
        adapter = new RevenueChoiceBankCardAdapter(this, lists);
        listView.setAdapter(adapter);

    }

    private void initListener() {
        addBankLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RevenueChoiceBankCardActivity.this, RevenueAddWithdrawActivity.class));
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BankAccountListModel model = (BankAccountListModel) parent.getAdapter().getItem(position);
                // Only valid cards can be chosen, and an invalid card keeps this screen open.
                if (model.isValid()) {
                    EventBus.getDefault().post(new MessageEvent("choicebankcard", model));
                    finish();
                } else {
                    // The card's valid-time string goes straight to the dialog for display.
                    String time = model.getValidTime();
                    showPromptDialog(time);
                }

            }
        });
    }

    private void showPromptDialog(String time) {
        RevenuePromptDialog dialog = new RevenuePromptDialog(this).builder(time);
        dialog.setOnClickListener(new RevenuePromptDialog.OnClickListener() {
            @Override
            public void onClick() {
                // The listener captures the dialog variable, so its single button just closes it.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void getData() {
        actionClient.getWsRevenueAction().findAllMyAccount(new ActionCallbackListener<List<BankAccountListModel>>() {
            @Override
            public void onSuccess(List<BankAccountListModel> data) {
                // An empty result hides the list but does not clear lists, so the adapter keeps
                // its previous rows.
                if (data.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    lists.clear();
                    lists.addAll(data);
                    adapter.notifyDataSetChanged();
                    // Resizes the list view to fit its rows after each reload, since the row count
                    // changes with every add or delete.
                    CacLayoutUtil.setListViewHeightBasedOnChildren(listView);
                } else {
                    listView.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(String errorCode, String message) {
                T.showShort(context,message);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        if (message.event.equals("saveCard")) {
            getData();
        } else if (message.event.equals("BankCardDel")) {
            // The event text is parsed as a position in lists, so "2" deletes the third loaded
            // account; it must index an entry that is currently loaded.
            deleteBank(Integer.valueOf(message.msg));
        }
    }

    private void deleteBank(int pos) {
        // Deletion uses the server id of the account at that position, not the position itself.
        int id = lists.get(pos).getId();
        actionClient.getWsRevenueAction().delAccount(id, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // Reloads from the server instead of removing the row locally, so the view matches
                // the stored accounts.
                getData();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                T.showShort(context, "删除银行卡失败！" + message);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
