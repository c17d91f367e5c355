/*
 * Shows a paged list of balance records queried with the fixed filter value 4 and no date range,
 * using the same adapter and "load more" footer as the payments list. initData runs once at start
 * and again on each footer click. A successful response advances currentPage, adds the rows to the
 * adapter and hides the footer once every row is loaded.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.T;
import com.galrilix.model.BalancePageModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.RevenuePaymentsAdapter;

public class RevenuePutForwardActivity extends YBaseActivity {

    private static final String TAG = RevenuePaymentsActivity.class.getSimpleName();

    private static final int PAGE_SIZE = 20;
    private int currentPage = 0;

    private LinearLayout footer;
    private ListView listView;
    private RevenuePaymentsAdapter adapter;
    private ImageView emptyImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_put_forward);
        initView();
        initData();
    }


    private void initView() {
        initTitleBar("提现记录");

        listView = (ListView) findViewById(R.id.id_lv);
        emptyImg = (ImageView) findViewById(R.id.id_img_empty);
        listView.setEmptyView(emptyImg);

        adapter = new RevenuePaymentsAdapter(context);
        listView.setAdapter(adapter);

        View view = LayoutInflater.from(context).inflate(R.layout.footer_load_more, null);
        footer = (LinearLayout) view.findViewById(R.id.id_ll_load_more);
        listView.addFooterView(view);

        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

    }

    private void initData() {
        // currentPage is sent before it is advanced, so the first request asks for page 0.
        actionClient.getWsRevenueAction().findBalanceList(currentPage, PAGE_SIZE, 4, new ActionCallbackListener<BalancePageModel>() {
            @Override
            public void onSuccess(BalancePageModel data) {
                // Advanced only on success, so a failed request leaves the page unchanged and the
                // next footer click retries it.
                currentPage++;
                if (data != null) {
                    if (currentPage == 0) {
                        adapter.setItems(data.getModels());
                    } else {
                        adapter.addItems(data.getModels());
                    }
                    // After the increment currentPage counts the loaded pages; with 30 rows, the
                    // first load compares 30 with 20 and keeps the footer, and the second compares
                    // it with 40 and hides it.
                    if (data.getTotalCount() <= (currentPage) * PAGE_SIZE) {
                        footer.setVisibility(View.GONE);
                    } else {
                        footer.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                T.showShort(context, msg);
            }
        });

    }
}
