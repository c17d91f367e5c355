/*
 * Builds a recharge form with three payment rows, each with its own icon. Tapping a row marks its
 * icon as selected and the other two as unselected. initView binds the views, collects the three
 * icons into imgs in a fixed order and makes the fragment the click listener. onClick turns the
 * tapped row into an index that showBtn looks up in imgs.
 */
package com.hg.fruitstar.ws.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

/**
 * 流水&充值
 */
public class RevenueOnlineRechargeFragment extends YBaseFragment implements View.OnClickListener {

    private static final String TAG = "RevenueOnlineRechargeFragment";
    private TextView nameTv;
    private TextView balanceTv;
    private EditText moneyEdt;
    private LinearLayout pinganLl;
    private ImageView pinganImg;
    private LinearLayout alipayLl;
    private ImageView alipayImg;
    private LinearLayout wxLl;
    private ImageView wxImg;
    private Button payBtn;
    /**
     * Index 0 is pinganImg, 1 is alipayImg and 2 is wxImg; the indexes in onClick depend on this
     * order.
     */
    private ImageView[] imgs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the root's own layout_ attributes in the XML are ignored.
        View inflate = View.inflate(context, R.layout.fragment_revenue_online_recharge, null);
        initView(inflate);
        return inflate;
    }

    private void initView(View inflate) {
        nameTv = (TextView) inflate.findViewById(R.id.id_tv_name);
        balanceTv = (TextView) inflate.findViewById(R.id.id_tv_balance);
        moneyEdt = (EditText) inflate.findViewById(R.id.id_edt_money);
        pinganLl = (LinearLayout) inflate.findViewById(R.id.id_ll_pingan);
        pinganImg = (ImageView) inflate.findViewById(R.id.id_img_pingan);
        alipayLl = (LinearLayout) inflate.findViewById(R.id.id_ll_alipay);
        alipayImg = (ImageView) inflate.findViewById(R.id.id_img_alipay);
        wxLl = (LinearLayout) inflate.findViewById(R.id.id_ll_wx);
        wxImg = (ImageView) inflate.findViewById(R.id.id_img_wx);
        payBtn = (Button) inflate.findViewById(R.id.id_btn_pay);
        imgs = new ImageView[]{pinganImg, alipayImg, wxImg};
        pinganLl.setOnClickListener(this);
        alipayLl.setOnClickListener(this);
        wxLl.setOnClickListener(this);
        payBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ll_pingan:
                showBtn(0);
                break;
            case R.id.id_ll_alipay:
                showBtn(1);
                break;
            case R.id.id_ll_wx:
                showBtn(2);
                break;

        }
    }
    /**
     * Visits all three slots, so a = 1 gives the selected icon to alipayImg and the unselected
     * icon to pinganImg and wxImg. A value outside 0 to 2 marks all three as unselected.
     */
    private void showBtn(int a) {
        // The bound 3 matches the length of imgs; adding a row means changing both.
        for (int i = 0; i < 3; i++) {
            if (a == i) {
                imgs[i].setImageResource(R.drawable.icon_xiugaipro_ziti);
            } else {
                imgs[i].setImageResource(R.drawable.icon_xiugaipro_disf);
            }
        }
    }
}
