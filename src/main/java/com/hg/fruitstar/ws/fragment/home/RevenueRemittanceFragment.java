/*
 * Builds a remittance form. initView binds its labels, input fields and submit button, and fills
 * the time label with today's date from TimeUtil.getTodayData.
 */
package com.hg.fruitstar.ws.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrilix.core.util.TimeUtil;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

/**
 * 流水&汇款
 */
public class RevenueRemittanceFragment extends YBaseFragment {

    private static final String TAG = "RevenueRemittanceFragment";
    private TextView nameTv;
    private TextView yinhangTv;
    private TextView numbTv;
    private EditText accountNameEdt;
    private EditText accountYinhangEdt;
    private EditText accountNumbEdt;
    private EditText accountmoneyEdt;
    private TextView timeTv;
    private Button submitBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's own layout_ attributes in the XML are ignored.
        View inflate = View.inflate(context, R.layout.fragment_revenue_remittance, null);
        initView(inflate);
        return inflate;
    }

    private void initView(View inflate) {
        nameTv = (TextView) inflate.findViewById(R.id.id_tv_name);
        yinhangTv = (TextView) inflate.findViewById(R.id.id_tv_yinghang);
        numbTv = (TextView) inflate.findViewById(R.id.id_tv_numb);
        accountNameEdt = (EditText) inflate.findViewById(R.id.id_edt_account_name);
        accountYinhangEdt = (EditText) inflate.findViewById(R.id.id_edt_account_yinhang);
        accountNumbEdt = (EditText) inflate.findViewById(R.id.id_edt_account_numb);
        accountmoneyEdt = (EditText) inflate.findViewById(R.id.id_edt_account_money);
        timeTv = (TextView) inflate.findViewById(R.id.id_edt_account_time);
        submitBtn = (Button) inflate.findViewById(R.id.id_btn_submit);
        // Set once when the view is built, so the date stays fixed while the screen remains open,
        // even after the day changes.
        timeTv.setText(TimeUtil.getTodayData());

    }
}
