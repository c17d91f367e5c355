/*
 * Shows order statistics for a chosen date range: money, order, package and refund figures, each a
 * sum of the App and face-to-face parts, plus a pie chart of the two money amounts and a paged
 * order list filtered by client type. When the date fragment reports a new range, the page resets
 * and both the summary and the list reload. The two buttons switch the list's client type and
 * reload it from page 0, and the footer asks for the next page. startTime, endTime, currentPage
 * and typeEnum are shared state that getListViewData reads each time it sends a request.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.core.view.SimulateListView;
import com.galrilix.model.OrderClientTypeEnum;
import com.galrilix.model.StartWsOrder;
import com.galrilix.model.StartWsOrderPageModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.ManagementDataOrderAdapter;
import com.hg.fruitstar.ws.fragment.home.ManagementDataTimeChooseFragment;
import com.hg.fruitstar.ws.fragment.home.ManagementDataTimeChooseFragment.Callback;
import com.hg.fruitstar.ws.view.PeiCharOne;

/**
 * 订单统计
 *
 */
public class ManagementDataOrderActivity extends YBaseActivity {
	// -------------- field -----------------
	// 布局
	private View view;
	/**
	 * Created once in initView and placed into the id_flayout container; initListener later
	 * attaches the range callback to it.
	 */
	private ManagementDataTimeChooseFragment timeFragment;
	private TextView tranMoneyTv, tranTv, tranAppTv, tranFaceTv;
	private TextView packTv, packAppTv, packFaceTv;
	private TextView refundTv, refundAppTv, refundFaceTv;
	private PeiCharOne peiChar;
	private ImageView topImg;
	private ScrollView scrollView;
	private Button leftBtn, rightBtn;
	private SimulateListView listView;
	private ManagementDataOrderAdapter adapter;
	private View footer;

	

	/**
	 * Both dates start as today's value from TimeUtil.getTodayData2, so the first load covers a
	 * single day.
	 */
	private String startTime;
	private String endTime;
	/**
	 * Zero-based page index of the order list; page 0 replaces the adapter contents and later
	 * pages append to them.
	 */
	private int currentPage = 0;
	/**
	 * Starts as App, which matches the left button being selected in initView.
	 */
	private OrderClientTypeEnum typeEnum = OrderClientTypeEnum.App;

	// -------------- super -----------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = View.inflate(this, R.layout.activity_management_data_order, null);
		setContentView(view);
		initView();
		initData();
		initListener();
	}

	// -------------- private -----------------
	private void initView() {
		initTitleBar("订单统计");

		FragmentManager fm = getSupportFragmentManager();
		if (timeFragment == null) {
			// The fragment is given the inflated root view of this activity.
			timeFragment = new ManagementDataTimeChooseFragment(view);
			fm.beginTransaction().replace(R.id.id_flayout, timeFragment).commit();
		}

		// 订单统计
		tranMoneyTv = (TextView) findViewById(R.id.id_tv_tran_total);
		peiChar = (PeiCharOne) findViewById(R.id.id_char);
		tranTv = (TextView) findViewById(R.id.id_tv_tran);
		tranAppTv = (TextView) findViewById(R.id.id_tv_tran_app);
		tranFaceTv = (TextView) findViewById(R.id.id_tv_tran_face);
		packTv = (TextView) findViewById(R.id.id_tv_pack);
		packAppTv = (TextView) findViewById(R.id.id_tv_pack_app);
		packFaceTv = (TextView) findViewById(R.id.id_tv_pack_face);
		refundTv = (TextView) findViewById(R.id.id_tv_refund);
		refundAppTv = (TextView) findViewById(R.id.id_tv_refund_app);
		refundFaceTv = (TextView) findViewById(R.id.id_tv_refund_face);

		// 初始化时间
		startTime = TimeUtil.getTodayData2();
		endTime = TimeUtil.getTodayData2();

		// 回到顶部
		topImg = (ImageView) findViewById(R.id.id_img_goto_top);
		scrollView = (ScrollView) findViewById(R.id.id_scrollview);

		// 订单列表
		leftBtn = (Button) findViewById(R.id.id_btn_left);
		rightBtn = (Button) findViewById(R.id.id_btn_right);
		// Marks the App button as selected so the buttons agree with the default typeEnum.
		leftBtn.setSelected(true);
		listView = (SimulateListView) findViewById(R.id.id_lv);
		adapter = new ManagementDataOrderAdapter(context);
		listView.setAdapter(adapter);

		// 加载更多页面
		footer = View.inflate(context, R.layout.footer_load_more, null);
		// The footer sits at the end of the list, and tapping it loads more rows.
		listView.addFooterView(footer);
		footer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Advances the page before fetching, so the request asks for the next page and its
				// rows are appended.
				currentPage++;
				getListViewData();
			}
		});
	}

	/**
	 * Must run after initView, because it uses timeFragment, the buttons and topImg that initView
	 * sets up.
	 */
	private void initListener() {
		// 获取时间回调
		timeFragment.setOnCallback(new Callback() {

			@Override
			public void getTime(String startTime, String endTime) {
				ManagementDataOrderActivity.this.startTime = startTime;
				ManagementDataOrderActivity.this.endTime = endTime;
				// Resetting to page 0 makes the reload replace the old list instead of appending
				// rows from the new range to it.
				currentPage = 0;
				initData();
			}
		});

		// app按钮
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap on the button that is already selected does nothing, so the same list is
				// not fetched twice.
				if (!leftBtn.isSelected()) {
					leftBtn.setSelected(true);
					rightBtn.setSelected(false);
					typeEnum = OrderClientTypeEnum.App;
					currentPage = 0;
					getListViewData();
				}
			}
		});

		// 面付按钮
		rightBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!rightBtn.isSelected()) {
					leftBtn.setSelected(false);
					rightBtn.setSelected(true);
					typeEnum = OrderClientTypeEnum.当面付;
					currentPage = 0;
					getListViewData();
				}
			}
		});

		// 回到顶部
		topImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				scrollView.fullScroll(ScrollView.FOCUS_UP);
			}
		});
	}

	/**
	 * Starts the summary request and the list request together; the progress dialog is dismissed
	 * only by the summary callbacks.
	 */
	private void initData() {
		// 获取订单统计
		dialogUtil.showProgressDialog();
		actionClient.getWsManagementDataAction().findForWsOrder(startTime, endTime, new ActionCallbackListener<StartWsOrder>() {

			@Override
			public void onSuccess(StartWsOrder data) {
				dialogUtil.dismissProgressDialog();
				// A null response leaves the figures from the previous load on screen.
				if (data != null) {
					// Total money is the App amount plus the face-to-face amount, formatted by
					// NumberUtil.formatMoney; the pie chart gets the two parts separately.
					tranMoneyTv.setText(NumberUtil.formatMoney(data.getAppMoney() + data.getF2fMoney()));
					peiChar.setData(data.getAppMoney(), data.getF2fMoney());
					// For example, 3 App orders and 2 face-to-face orders show a total of 5, with
					// "App:3" and "当面付:2" below it.
					tranTv.setText(String.valueOf(data.getAppOrderCount() + data.getF2fOrderCount()));
					tranAppTv.setText("App:" + data.getAppOrderCount());
					tranFaceTv.setText("当面付:" + data.getF2fOrderCount());
					packTv.setText(String.valueOf(data.getAppPackageCount() + data.getF2fPackageCount()));
					packAppTv.setText("App:" + data.getAppPackageCount());
					packFaceTv.setText("当面付:" + data.getF2fPackageCount());
					refundTv.setText(NumberUtil.formatMoney(data.getAppRefundMoney() + data.getF2fRefundMoney()));
					refundAppTv.setText("App:" + NumberUtil.formatMoney(data.getAppRefundMoney()));
					refundFaceTv.setText("当面付:" + NumberUtil.formatMoney(data.getF2fRefundMoney()));
				}
			}

			@Override
			public void onFailure(String errorCode, String message) {
				dialogUtil.dismissProgressDialog();
				T.showShort(context, message);
			}
		});

		// 获取listview数据
		getListViewData();

	}

	private void getListViewData() {
		// Asks for 10 orders per page for the current range and client type, passing 0 for the
		// user and product arguments that the detail screen fills from its extras.
		actionClient.getWsManagementDataAction().findForWsOrderList(currentPage, 10, startTime, endTime, typeEnum, 0, 0, 
				
				new ActionCallbackListener<StartWsOrderPageModel>() {

					@Override
					public void onSuccess(StartWsOrderPageModel data) {
						if (data != null) {
							// currentPage is read when the response arrives, and its value decides
							// whether the rows replace the list or are appended to it.
							if (currentPage == 0) {
								adapter.setItems(data.getOrderLists());
							} else {
								adapter.addItems(data.getOrderLists());
							}
							
							// An empty page hides the "load more" footer; any non-empty page shows
							// it again, even one with fewer than 10 rows.
							if (data.getOrderLists().size() == 0) {
								footer.setVisibility(View.GONE);
							} else {
								footer.setVisibility(View.VISIBLE);
							}
							
							
						}
					}

					@Override
					public void onFailure(String errorCode, String message) {
						// Undoes the increment from the footer tap so the next tap asks for the
						// same page again; page 0 is never decremented below zero.
						if (currentPage > 0) {
							currentPage--;
						}
						T.showShort(context, message);
					}
				});
	}

}
