/*
 * Shows a paged, pull-to-refresh list of pre-sale orders filtered by a status tab. Clicking a tab
 * or resuming the fragment sets orderStatus and calls updateHeader, which highlights the tab,
 * resets to page 0 and calls getData. getData asks the order action for that page and status; its
 * callback replaces the list for page 0 and appends it for later pages. requestSeq makes only the
 * newest response change the list. Row buttons either open a screen or the print service with the
 * order code, or confirm in a dialog and then call the server, patching the row in place.
 */
package com.hg.fruitstar.ws.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.model.OrderStatusEnum;
import com.galrilix.model.OrderTypeEnum;
import com.galrilix.model.SaOrderListModel;
import com.galrilix.model.SaOrderOpRtnModel;
import com.galrilix.model.SaOrderPageModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.fruitstar.ws.PrintService;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.order.DeliveryActivity;
import com.hg.fruitstar.ws.activity.order.ModifyPriceActivity;
import com.hg.fruitstar.ws.activity.order.OrderInfoActivity;
import com.hg.fruitstar.ws.adapter.order.OrderListAdapter;
import com.hg.fruitstar.ws.adapter.order.OrderListAdapter.OrderActionListener;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

/**
 * 预订单
 * 
 */
public class PreSaleOrderListFragment extends YBaseFragment {
	private static final String TAG = PreSaleOrderListFragment.class
			.getSimpleName();

	private View rootView;

	private PullToRefreshListView orderListPtr;
	private View emptyView;

	private TextView headerAllTxt;
	private TextView headerWaitBuyerPayDepositTxt;
	private TextView headerWaitBuyerPayRetainTxt;
	private TextView headerWaitBuyerConfirmGoodsTxt;
	private TextView headerWaitBuyerCommentTxt;

	private OrderListAdapter listAdapter;

	/**
	 * Status sent with every request; updateHeader maps it to the highlighted tab, and any value
	 * without its own case falls to the "all" tab.
	 */
	private OrderStatusEnum orderStatus = OrderStatusEnum.全部;
	/**
	 * Zero-based page for the next request: 0 means the reply replaces the list, a higher page
	 * means it is appended.
	 */
	private int currentPage = 0;
	/**
	 * Raised by each getData call; each callback compares its captured value with it. Example:
	 * page 2 is loading as seq 2, the user switches tab, seq becomes 3, and the late page-2 reply
	 * (seq 2) is ignored.
	 */
	private int requestSeq = 0;
	/**
	 * True from a getData call until its matching reply, so the last-item listener cannot stack
	 * page increments while a page is still loading.
	 */
	private boolean loading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views and listeners are built once and reused when the fragment's view is recreated; a
		// view can have only one parent, so it is detached from its old container before being
		// returned.
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(
					R.layout.fragment_pre_sale_order_list, null);
			initView();
			initListener();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void initListener() {
		orderListPtr
				.setOnRefreshListener(new OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						String label = TimeUtil.getCurrentTime(context);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);

						// Back to the first page so the reply replaces the list instead of
						// appending to it.
						currentPage = 0;
						getData();
					}
				});

		orderListPtr
				.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// Without this guard, repeated last-item events during one load would skip
						// pages.
						if (loading) {
							return;
						}
						currentPage++;
						getData();
					}
				});

		// Each tab stores its status and calls updateHeader, which also resets the page and
		// reloads.
		headerAllTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				orderStatus = OrderStatusEnum.全部;
				updateHeader();
			}
		});

		headerWaitBuyerPayDepositTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				orderStatus = OrderStatusEnum.待付款;
				updateHeader();
			}
		});

		headerWaitBuyerConfirmGoodsTxt
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						orderStatus = OrderStatusEnum.待收货;
						updateHeader();
					}
				});

		headerWaitBuyerPayRetainTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				orderStatus = OrderStatusEnum.待付尾款;
				updateHeader();
			}
		});

		headerWaitBuyerCommentTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				orderStatus = OrderStatusEnum.交易完成;
				updateHeader();
			}
		});

		headerWaitBuyerCommentTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				orderStatus = OrderStatusEnum.交易完成;
				updateHeader();
			}
		});

		// The adapter forwards row buttons here; the actions with empty bodies do nothing when
		// tapped.
		listAdapter.setListener(new OrderActionListener() {
			@Override
			public void OnStackBtnClick(final SaOrderListModel model) {

			}

			@Override
			public void OnRefundBtnClick(SaOrderListModel model) {

			}

			@Override
			public void OnPaymentBtnClick(SaOrderListModel model) {

			}

			@Override
			public void OnModifyPriceBtnClick(SaOrderListModel model) {
				// The order code is the only extra handed to the opened screens and to the print
				// service.
				Intent intent = new Intent(context, ModifyPriceActivity.class);
				intent.putExtra("orderCode", model.getCode());
				startActivity(intent);
			}

			@Override
			public void OnCancelOrderBtnClick(final SaOrderListModel model) {
				// The negative button only closes the dialog; only the positive button calls
				// cancelOrder.
				new AlertDialog(context).builder()
						.setMsg("您是否要取消订单？")
						.setNegativeButton("取消", new OnClickListener() {
							@Override
							public void onClick(View view) {

							}
						})
						.setPositiveButton("确定", new OnClickListener() {
							@Override
							public void onClick(View view) {
								cancelOrder(model);
							}
						}).show();
			}

			@Override
			public void OnConfirmProductBtnClick(final SaOrderListModel model) {
				new AlertDialog(context).builder()
						.setMsg("您是否要确认收货？")
						.setNegativeButton("取消", new OnClickListener() {
							@Override
							public void onClick(View view) {

							}
						})
						.setPositiveButton("确定", new OnClickListener() {
							@Override
							public void onClick(View view) {
								confirmReceipt(model);
							}
						}).show();
			}

			@Override
			public void OnSendProductBtnClick(SaOrderListModel model) {
				Intent intent = new Intent(context, DeliveryActivity.class);
				intent.putExtra("orderCode", model.getCode());
				startActivity(intent);
			}

			@Override
			public void OnPrintBtnClick(SaOrderListModel model) {
				Intent intent = new Intent(context, PrintService.class);
				intent.putExtra("orderCode", model.getCode());
				context.startService(intent);
			}

			@Override
			public void OnItemClick(SaOrderListModel model) {
				Intent intent = new Intent(context, OrderInfoActivity.class);
				intent.putExtra("orderCode", model.getCode());
				startActivity(intent);
			}

			@Override
			public void OnModifyFreightBtnClick(SaOrderListModel model) {

			}
		});
	}

	/**
	 * 确认收货
	 * 
	 */
	private void confirmReceipt(final SaOrderListModel model) {
		// A progress dialog stays up until the reply; on success the returned result is parsed
		// into the same row model and the adapter redrawn, so the row changes without reloading
		// the page.
		dialogUtil.showConfirmDialog();
		actionClient.getOrderAction().confirmReceipt(model.getCode(),
				new ActionCallbackListener<SaOrderOpRtnModel>() {
					@Override
					public void onSuccess(SaOrderOpRtnModel data) {
						model.parse(data);
						listAdapter.notifyDataSetChanged();

						dialogUtil.dismissConfirmDialogWithSuccess();
					}

					@Override
					public void onFailure(String errorCode, String errorMsg) {
						dialogUtil.dismissConfirmDialogWithError();
						Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	/**
	 * 取消订单
	 * 
	 * @param model
	 */
	private void cancelOrder(final SaOrderListModel model) {
		// Same pattern as confirmReceipt: the row model is patched in place from the reply, and a
		// failure closes the dialog with an error and shows the server message.
		dialogUtil.showConfirmDialog();
		actionClient.getOrderAction().cancelOrder(model.getCode(),
				new ActionCallbackListener<SaOrderOpRtnModel>() {
					@Override
					public void onSuccess(final SaOrderOpRtnModel data) {
						model.parse(data);
						listAdapter.notifyDataSetChanged();

						dialogUtil.dismissConfirmDialogWithSuccess();
					}

					@Override
					public void onFailure(String errorCode, String errorMsg) {
						dialogUtil.dismissConfirmDialogWithError();
						Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	/**
	 * Must run before initListener, because the listeners attach to these views and to the adapter
	 * created here; the closing updateHeader call starts the first load.
	 */
	private void initView() {
		orderListPtr = (PullToRefreshListView) rootView
				.findViewById(R.id.ptr_list_order);

		headerAllTxt = (TextView) rootView.findViewById(R.id.txt_header_all);
		headerWaitBuyerPayDepositTxt = (TextView) rootView
				.findViewById(R.id.txt_header_wait_buyer_pay_deposit);
		headerWaitBuyerPayRetainTxt = (TextView) rootView
				.findViewById(R.id.txt_header_wait_buyer_pay_retain);
		headerWaitBuyerConfirmGoodsTxt = (TextView) rootView
				.findViewById(R.id.txt_header_wait_buyer_confirm_goods);
		headerWaitBuyerCommentTxt = (TextView) rootView
				.findViewById(R.id.txt_header_wait_buyer_comment);

		emptyView = rootView.findViewById(R.id.llayout_list_empty);

		listAdapter = new OrderListAdapter(context);
		orderListPtr.setAdapter(listAdapter);
		orderListPtr.setEmptyView(emptyView);

		updateHeader();
	}

	/**
	 * All tabs are cleared and then exactly one is selected; the default label comes first but
	 * named cases still match first, so only 全部 and unlisted values reach it.
	 */
	private void updateHeader() {
		headerAllTxt.setSelected(false);
		headerWaitBuyerPayDepositTxt.setSelected(false);
		headerWaitBuyerPayRetainTxt.setSelected(false);
		headerWaitBuyerConfirmGoodsTxt.setSelected(false);
		headerWaitBuyerCommentTxt.setSelected(false);

		switch (orderStatus) {
		default:
			headerAllTxt.setSelected(true);
			break;
		case 待付款:
			headerWaitBuyerPayDepositTxt.setSelected(true);
			break;
		case 待收货:
			headerWaitBuyerConfirmGoodsTxt.setSelected(true);
			break;
		case 待付尾款:
			headerWaitBuyerPayRetainTxt.setSelected(true);
			break;
		case 交易完成:
			headerWaitBuyerCommentTxt.setSelected(true);
			break;
		}

		currentPage = 0;
		getData();
	}

	private void getData() {
		// Captured so the callback knows whether to replace or append even if currentPage changes
		// before the reply.
		final int page = currentPage;
		final int seq = ++requestSeq;
		loading = true;
		// Only first-page loads show the refresh header; loading more pages does not.
		if (currentPage == 0) {
			orderListPtr.setRefreshing();
		}
		actionClient.getOrderAction().findWsOrder(currentPage,
				OrderTypeEnum.预购订单, orderStatus,
				new ActionCallbackListener<SaOrderPageModel>() {
					@Override
					public void onSuccess(SaOrderPageModel pageModel) {
						// A stale reply leaves loading untouched, because a newer request now owns
						// that flag.
						if (seq != requestSeq) {
							return;
						}
						loading = false;
						if (pageModel != null) {
							if (page == 0) {
								listAdapter.setItems(pageModel.getModels());
							} else {
								listAdapter.addItems(pageModel.getModels());
							}
							orderListPtr.finishRefresh();
						} else {
							// A null page leaves the items as they are.
							orderListPtr.setPullToRefreshOverScrollEnabled(false);
							orderListPtr.finishRefresh();
						}
					}

					@Override
					public void onFailure(String errorCode, String errorMsg) {
						// Only the newest request resets state. A failed later page rolls
						// currentPage back: if page 2 fails, currentPage returns to 1 and the next
						// last-item event asks for page 2 again. The toast appears for every
						// failure, stale or not.
						if (seq == requestSeq) {
							loading = false;
							orderListPtr.finishRefresh();
							if (page > 0) {
								currentPage--;
							}
						}
						Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	/**
	 * Reloads page 0 of the current tab on every resume, so the list shows the outcome of screens
	 * opened from it. On first display initView has already sent seq 1; this sends seq 2, and only
	 * seq 2's reply is applied.
	 */
	@Override
	public void onResume() {
		super.onResume();
		updateHeader();
	}
}
