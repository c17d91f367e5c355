/*
 * Lists the intention orders for one pre-order product and summarises them in a closable notice.
 * The product id comes from the intent. initData loads the list into the adapter and writes the
 * entry count and summed quantity into the notice. Each row's tag can be toggled through the
 * adapter listener, which changes the model only after the server accepts the change.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.T;
import com.galrilix.model.SaOrderIntentionListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.ContactListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系单
 */
public class ContactListActivity extends YBaseActivity {
    private static final String TAG = ContactListActivity.class.getSimpleName();

    private ListView listView;
    private ContactListAdapter adapter;
    /**
     * Read from the preOrderProductId extra, 0 if absent, and sent with the list request.
     */
    private int preOrderProductId;

    private TextView noticeTv;
    private LinearLayout noticeLl;
    private LinearLayout closeLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        preOrderProductId = getIntent().getIntExtra("preOrderProductId", 0);
        initView();
        initData();
        // Runs after initView because it uses closeLl and adapter, which are created there.
        initListener();
    }

    private void initListener() {
        closeLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only hides the notice; no request is made.
                noticeLl.setVisibility(View.GONE);
            }
        });

        adapter.setListener(new ContactListAdapter.Listener() {
            @Override
            public void OnSetTag(final SaOrderIntentionListModel contactListModel, final ImageView img) {
                // Requests the opposite of the model's current tag state. On success the model
                // takes the new state and the rows are drawn again.
                actionClient.getWsPreOrderAction().setTag(contactListModel.getId(), !contactListModel.isTag(), new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        contactListModel.setTag(!contactListModel.isTag());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        T.showShort(context, errorMessage);
                    }
                });
            }
        });
    }

    private void initView() {
        initTitleBar("联系单");
        noticeTv = (TextView) findViewById(R.id.id_tv_notice);
        noticeLl = (LinearLayout) findViewById(R.id.id_ll_notice);
        closeLl = (LinearLayout) findViewById(R.id.id_ll_close);

        listView = (ListView) findViewById(R.id.id_lv);
        adapter = new ContactListAdapter(context);
        listView.setAdapter(adapter);
    }

    private void initData() {

        actionClient.getWsPreOrderAction().findAllIntention(preOrderProductId, new ActionCallbackListener<List<SaOrderIntentionListModel>>() {
            @Override
            public void onSuccess(List<SaOrderIntentionListModel> data) {
                // A null list leaves the adapter and notice untouched; an empty one writes 0
                // entries and a total of 0.
                if (data != null) {
                    adapter.setItems(data);

                    int powerNum = 0;
                    // Sums every entry's count: three entries with counts 2, 5 and 1 put 3 entries
                    // and a total of 8 into the notice.
                    for (int i = 0; i < data.size(); i++) {
                        powerNum += data.get(i).getCount();
                    }
                    noticeTv.setText("本次预售，无定金的意向预定的共计有" + data.size() + "个预购，订单预购数量为" + powerNum + "箱");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                T.showShort(context, errorMessage);
            }
        });

        new ArrayList<>();

    }
}
