/*
 * Collects a refusal reason and submits it, together with the refund code from the launching
 * intent, through the order action. On success the screen closes. On failure the server message is
 * shown and the screen stays open for another try.
 */
package com.hg.fruitstar.ws.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.ClearEditText;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

/**
 * 拒绝退款
 */
public class RefuseRefundActivity extends YBaseActivity {

	private final static String TAG = RefuseRefundActivity.class.getSimpleName();

	private ClearEditText refuseReasonEdt;
	private Button refuseBtn;
	private String refundCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refuse_refund);
		
		// The code comes from the intent's "refundCode" extra and is null if the launcher did not
		// supply it.
		refundCode = getIntent().getStringExtra("refundCode");
		
		initView();

        initListener();
	}

    private void initListener() {
		refuseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refuseRefund();
			}
		});
    }

	private void refuseRefund() {
		// The reason is sent exactly as typed, with no trimming done here.
		String reason = refuseReasonEdt.getText().toString();
		actionClient.getOrderAction().refuseRefund(refundCode, reason, new ActionCallbackListener<Void>() {
			@Override
			public void onSuccess(Void data) {
				RefuseRefundActivity.this.finish();
			}

			@Override
			public void onFailure(String errorEvent, String message) {
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void initView() {
		initTitleBar("拒绝理由");
		
		refuseReasonEdt = (ClearEditText) findViewById(R.id.edt_refuse_reason);
		refuseBtn = (Button) findViewById(R.id.btn_refuse);
	}

}
