/*
 * Offers two refund paths for one order item: a full refund and a non-standard weight-difference
 * refund. Each opens a new screen that carries the "orderItemId" extra. This screen stays on the
 * back stack and closes itself when an "apply_refund" EventBus message arrives.
 */
package com.hg.fruitstar.ws.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.util.MessageEvent;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundActivity extends YBaseActivity {
    private int orderItemId;
    private TextView statusTv;
    private LinearLayout allRefundLl;
    private LinearLayout differenceRefundLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);

        initView();
        initListener();
        // Registration is paired with the unregister in onDestroy. Without it, the default
        // EventBus would keep delivering to, and holding, a destroyed activity.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        initTitleBar("退款");
        allRefundLl = (LinearLayout) findViewById(R.id.id_ll_refund_all);
        differenceRefundLl = (LinearLayout) findViewById(R.id.id_ll_refund_difference);
        statusTv = (TextView) findViewById(R.id.id_tv_status);

        // Defaults to 0 when absent and is forwarded unchanged to both refund screens.
        orderItemId = getIntent().getIntExtra("orderItemId", 0);
        String descString=getIntent().getStringExtra("desc");
        // The status line is shown only for a non-empty desc. Otherwise it keeps the visibility
        // the layout gives it.
        if (!TextUtils.isEmpty(descString)){
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setText(descString);
        }
    }

    private void initListener() {
        allRefundLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RefundActivity.this, RefundStatusActivity.class);
                intent.putExtra("orderItemId", orderItemId);
                startActivity(intent);
            }
        });

        // 非标准退款
        differenceRefundLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RefundActivity.this, RefundDifferenceActivity.class);
                intent.putExtra("orderItemId", orderItemId);
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        // Any other event name is ignored. ThreadMode.MAIN delivers this on the UI thread, where
        // finish() is called.
        if (message.event.equals("apply_refund")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
