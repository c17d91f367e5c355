/*
 * Shows a bank refund as three steps, each a circle linked by bars, with date and time labels.
 * Callers choose step1, step2 or step3 with a Date. Each of the three repaints every circle and
 * bar, so the last call decides how far the blue highlight reaches, and the rest stays gray. All
 * three write the date into the agree labels. Only step3 also colors the third step's label and
 * fills in the arrival text.
 */
package com.hg.fruitstar.ws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hg.fruitstar.ws.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BankRefundStatusLayout extends LinearLayout {

	private View rootView;
	private View step1CircleVw;
	private View step1BarVw;
	private View step2LeftBarVw;
	private View step2CircleVw;
	private View step2RightBarVw;
	private View step3BarVw;
	private View step3CircleVw;
	private TextView agreeDateTxt;
	private TextView agreeTimeTxt;
	private TextView arrivalDateTxt;
	private TextView arrivalTimeTxt;
	private TextView stepThreeTv;

	public BankRefundStatusLayout(Context context) {
		// Delegates to the two-argument constructor so that inflation and view lookup happen in
		// one place.
		this(context, null);
	}

	public BankRefundStatusLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With attachToRoot true, the layout is added as this view's child and inflate returns
		// this view, so the lookups below search the inflated children.
		rootView = LayoutInflater.from(context).inflate(R.layout.layout_bank_refund_status, this, true);

		step1CircleVw = rootView.findViewById(R.id.vw_step1_circle);
		step1BarVw = rootView.findViewById(R.id.vw_step1_bar);
		step2LeftBarVw = rootView.findViewById(R.id.vw_step2_bar_left);
		step2CircleVw = rootView.findViewById(R.id.vw_step2_circle);
		step2RightBarVw = rootView.findViewById(R.id.vw_step2_bar_right);
		step3BarVw = rootView.findViewById(R.id.vw_step3_bar);
		step3CircleVw = rootView.findViewById(R.id.vw_step3_circle);

		agreeDateTxt = (TextView) rootView.findViewById(R.id.txt_agree_date);
		agreeTimeTxt = (TextView) rootView.findViewById(R.id.txt_agree_time);
		arrivalDateTxt = (TextView) rootView.findViewById(R.id.txt_arrival_date);
		arrivalTimeTxt = (TextView) rootView.findViewById(R.id.txt_arrival_time);
		stepThreeTv = (TextView) rootView.findViewById(R.id.tv_step_three);
	}
	
	public void step1(Date date) {
		// A new SimpleDateFormat is built on each call with the default locale and time zone; the
		// date goes out as year-month-day and the time as 24-hour hours:minutes:seconds.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		agreeDateTxt.setText(sdf.format(date));
		SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
		agreeTimeTxt.setText(sdf2.format(date));
		// Step one: only the first circle is blue; every bar is light gray and the later circles
		// are dark gray.
		step1CircleVw
				.setBackgroundResource(R.drawable.shape_blue_circle);
		step1BarVw.setBackgroundColor(getResources().getColor(
				R.color.bg_light_gray2));
		step2LeftBarVw.setBackgroundColor(getResources().getColor(
				R.color.bg_light_gray2));
		step2CircleVw
				.setBackgroundResource(R.drawable.shape_dark_gray_circle);
		step2RightBarVw.setBackgroundColor(getResources().getColor(
				R.color.bg_light_gray2));
		step3BarVw.setBackgroundColor(getResources().getColor(
				R.color.bg_light_gray2));
		step3CircleVw
				.setBackgroundResource(R.drawable.shape_dark_gray_circle);
	}
	
	public void step2(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        agreeDateTxt.setText(sdf.format(date));
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        agreeTimeTxt.setText(sdf2.format(date));
        // Step two: the first two circles and the bars leading into the second circle turn blue,
        // while the bars toward step three and its circle stay gray.
        step1CircleVw
                .setBackgroundResource(R.drawable.shape_blue_circle);
        step1BarVw.setBackgroundColor(getResources().getColor(
                R.color.bg_blue));
        step2LeftBarVw.setBackgroundColor(getResources().getColor(
                R.color.bg_blue));
        step2CircleVw
                .setBackgroundResource(R.drawable.shape_blue_circle);
        step2RightBarVw.setBackgroundColor(getResources().getColor(
                R.color.bg_light_gray2));
        step3BarVw.setBackgroundColor(getResources().getColor(
                R.color.bg_light_gray2));
        step3CircleVw
                .setBackgroundResource(R.drawable.shape_dark_gray_circle);
    }
	
	public void step3(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
		agreeDateTxt.setText(sdf.format(date));
		agreeTimeTxt.setText(sdf2.format(date));
		// Step three: every circle and every bar is blue.
		step1CircleVw
				.setBackgroundResource(R.drawable.shape_blue_circle);
		step1BarVw.setBackgroundColor(getResources().getColor(
				R.color.bg_blue));
		step2LeftBarVw.setBackgroundColor(getResources().getColor(
				R.color.bg_blue));
		step2CircleVw
				.setBackgroundResource(R.drawable.shape_blue_circle);
		step2RightBarVw.setBackgroundColor(getResources().getColor(
				R.color.bg_blue));
		step3BarVw.setBackgroundColor(getResources().getColor(
				R.color.bg_blue));
		step3CircleVw
				.setBackgroundResource(R.drawable.shape_blue_circle);
		// Only step3 sets this text color and the arrival text; step1 and step2 do not restore
		// them, so they keep whatever an earlier step3 call set.
		stepThreeTv.setTextColor(getResources().getColor(R.color.text_blue));
		// The arrival label gets a fixed notice that, after bank processing, the refund returns to
		// the buyer's account by the original route within 2 to 7 days; arrivalTimeTxt is not
		// written anywhere in this class.
		arrivalDateTxt
		.setText("银行处理后退款金额将在2-7天内原路退回买家的账户");
	}
}
