/*
 * Shows a paged, pull-to-refresh list of refund orders filtered by one of four refund-status tabs,
 * and lets the user act on single orders. Pull-down, a tab change and onResume reset currentPage
 * to 0 before calling getData, while reaching the last item increments currentPage first. getData
 * tags each request with a new requestSeq value, so only the reply to the latest request changes
 * the list, the loading flag and the page. Each getData call also refreshes the two tab badge
 * counts. Order actions from the adapter either open another activity with the order code, or,
 * after a confirm dialog, call the order action and update that row in place.
 */
package com.hg.fruitstar.ws.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.model.OrderRefundStatusEnum;
import com.galrilix.model.SaOrderListModel;
import com.galrilix.model.SaOrderOpRtnModel;
import com.galrilix.model.SaOrderPageModel;
import com.galrilix.model.SaOrderStatusCountModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.order.DeliveryActivity;
import com.hg.fruitstar.ws.activity.order.ModifyPriceActivity;
import com.hg.fruitstar.ws.activity.order.OrderInfoActivity;
import com.hg.fruitstar.ws.adapter.order.OrderListAdapter;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

public class RefundOrderListFragment extends YBaseFragment {

	private static final String TAG = "RefundOrderListFragment";

	private PullToRefreshListView orderListPtr;
	private TextView headerAllTxt;
	private TextView headerWaitSellerHandleTxt;
	private TextView headerWaitBuyerHandleTxt;
	private TextView headerAgreeRefundTxt;
	private TextView oneMsgTv;
	private TextView twoMsgTv;
	private View emptyView;
	private View rootView;

	private OrderListAdapter listAdapter;

	/**
	 * Starts at 全部 to match headerAllTxt being selected in initView; updateHeader turns this value
	 * back into the tab selection.
	 */
	private OrderRefundStatusEnum refundStatus = OrderRefundStatusEnum.全部;
	/**
	 * Zero-based page index sent to findWsRefundOrder; page 0 replaces the adapter items and any
	 * higher page appends to them.
	 */
	private int currentPage = 0;
	/**
	 * Incremented by every getData call; callbacks compare their captured seq against it and drop
	 * stale replies. Example: page 2 is loading as seq 3 when a tab click starts seq 4, so the
	 * reply for seq 3 is ignored.
	 */
	private int requestSeq = 0;
	/**
	 * Set true when a request starts and cleared only by the reply that matches the latest seq;
	 * while true, reaching the last item does not fetch another page.
	 */
	private boolean loading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 复用已创建的视图
		if (rootView == null) {
			// Inflated once with no parent; later onCreateView calls reuse rootView, so the views,
			// adapter and listeners are created only once per fragment instance.
			rootView = LayoutInflater.from(context).inflate(
					R.layout.fragment_refund_order_list, null);
			initView();
			initListener();
		}

		// A reused view can still be attached to its previous container, and Android throws
		// IllegalStateException when a view that already has a parent is added again, so it is
		// detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	/**
	 * 初始化监听器
	 */
    private void initListener() {
		orderListPtr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
					TimeUtil.getCurrentTime(context));
				// 下拉刷新
				currentPage = 0;
				// 调用接口查询数据
				getData();
			}
		});

		orderListPtr.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// Without this guard, one scroll to the end could fire several times and advance
				// currentPage past pages that were never loaded.
				if (loading) {
					return;
				}
				// 上拉刷新
				currentPage++;
				// 调用接口查询数据
				getData();
			}
		});

		// Clicking the tab that is already selected does nothing; any other tab sets refundStatus
		// and lets updateHeader reselect and reload from page 0.
		headerAllTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!headerAllTxt.isSelected()) {
					refundStatus = OrderRefundStatusEnum.全部;
					updateHeader();
				}
			}
		});

		// The buyer-handle tab maps to 退款拒绝 and the seller-handle tab maps to 退款中, the same
		// pairing updateHeader uses when it selects a tab.
		headerWaitBuyerHandleTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!headerWaitBuyerHandleTxt.isSelected()) {
					refundStatus = OrderRefundStatusEnum.退款拒绝;
					updateHeader();
				}
			}
        });

		headerWaitSellerHandleTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!headerWaitSellerHandleTxt.isSelected()) {
					refundStatus = OrderRefundStatusEnum.退款中;
					updateHeader();
				}
			}
		});

		headerAgreeRefundTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!headerAgreeRefundTxt.isSelected()) {
					refundStatus = OrderRefundStatusEnum.同意退款;
					updateHeader();
				}
			}
		});

		listAdapter.setListener(new OrderListAdapter.OrderActionListener() {

			@Override
			public void OnSendProductBtnClick(final SaOrderListModel model) {
				// 点击发货按钮
				Intent intent = new Intent(context, DeliveryActivity.class);
				// The order is passed only by its code, under the key orderCode, the same key used
				// for ModifyPriceActivity and OrderInfoActivity.
				intent.putExtra("orderCode", model.getCode());
				startActivity(intent);
			}

            @Override
            public void OnModifyPriceBtnClick(final SaOrderListModel model) {
                // 点击修改价格按钮
				Intent intent = new Intent(context, ModifyPriceActivity.class);
				intent.putExtra("orderCode", model.getCode());
				startActivity(intent);

            }

            @Override
            public void OnModifyFreightBtnClick(final SaOrderListModel model) {
                // 点击修改运费按钮
            }

            @Override
            public void OnCancelOrderBtnClick(final SaOrderListModel model) {
				// 点击取消订单按钮
				new AlertDialog(context).builder()
						.setMsg("您是否要取消订单？")
						.setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								//取消订单按钮
							}
						})
						.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 确定按钮
								cancelOrder(model);// 调用取消订单方法
							}
						}).show();
            }

			@Override
			public void OnConfirmProductBtnClick(
					final SaOrderListModel model) {
				// 点击确认收货按钮 弹出确认收货框
				new AlertDialog(context).builder()
						.setMsg("您是否要确认收货？")
						.setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								//取消收货按钮
							}
						})
						.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								confirmReceipt(model);// 调用确认收货方法
							}
						}).show();

			}

            @Override
            public void OnPaymentBtnClick(final SaOrderListModel model) {
                // 点击通知付款按钮
            }

            @Override
            public void OnPrintBtnClick(final SaOrderListModel model) {
                // 点击打印发货单按钮

            }

            @Override
            public void OnRefundBtnClick(final SaOrderListModel model) {
                // 点击退款按钮
            }

			@Override
			public void OnStackBtnClick(SaOrderListModel model) {
			}

			@Override
			public void OnItemClick(SaOrderListModel model) {
				// 点击Item跳转到 OrderInfoActivity
				Intent intent = new Intent(context, OrderInfoActivity.class);
				intent.putExtra("orderCode", model.getCode());
				startActivity(intent);
			}

		});
	}

	/**
	 * 调用确认收货
	 *
	 * @param model
	 * @return void
	 */
	private void confirmReceipt(final SaOrderListModel model) {
		// On success, parse merges the returned result into the same list item object and
		// notifyDataSetChanged redraws the row without refetching the page. On failure, the dialog
		// closes with an error and the server message is shown.
		dialogUtil.showConfirmDialog();// 显示确认框
		actionClient.getOrderAction().confirmReceipt(model.getCode(),
			new ActionCallbackListener<SaOrderOpRtnModel>() {

				@Override
				public void onSuccess(SaOrderOpRtnModel saOrderOpRtnModel) {
					model.parse(saOrderOpRtnModel);
					listAdapter.notifyDataSetChanged();
					dialogUtil.dismissConfirmDialogWithSuccess();// 弹出确认框 显示已确认收货
				}

				@Override
				public void onFailure(String errorEvent, String message) {
					dialogUtil.dismissConfirmDialogWithError();// 失败 确认框消失
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			});
	}

	/**
	 * 调用取消订单
	 *
	 * @param model
	 * @return void
	 */
	private void cancelOrder(final SaOrderListModel model) {

		// Same flow as confirmReceipt, but it calls the cancel action instead.
		dialogUtil.showConfirmDialog();// 弹出确认弹框
		actionClient.getOrderAction().cancelOrder(model.getCode(),
			new ActionCallbackListener<SaOrderOpRtnModel>() {
				@Override
				public void onSuccess(SaOrderOpRtnModel saOrderOpRtnModel) {
					model.parse(saOrderOpRtnModel);
					listAdapter.notifyDataSetChanged();
					dialogUtil.dismissConfirmDialogWithSuccess();
				}

				@Override
				public void onFailure(String errorEvent, String message) {
					dialogUtil.dismissConfirmDialogWithError();
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			});
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		orderListPtr = (PullToRefreshListView) rootView
				.findViewById(R.id.ptr_list_order);
		headerAllTxt = (TextView) rootView.findViewById(R.id.txt_header_all);
		headerAllTxt.setSelected(true);// 全部
		headerWaitBuyerHandleTxt = (TextView) rootView
				.findViewById(R.id.txt_header_wait_buyer_handle);
		oneMsgTv = (TextView) rootView.findViewById(R.id.tv_msg_one);
		headerWaitSellerHandleTxt = (TextView) rootView
				.findViewById(R.id.txt_header_wait_seller_handle);
		twoMsgTv = (TextView) rootView.findViewById(R.id.tv_msg_two);
		headerAgreeRefundTxt = (TextView) rootView
				.findViewById(R.id.txt_header_agree_refund);// 同意退款

		emptyView = rootView.findViewById(R.id.llayout_list_empty);

		listAdapter = new OrderListAdapter(context);
		orderListPtr.setAdapter(listAdapter);
		// The empty layout is displayed by the list whenever the adapter holds no items.
		orderListPtr.setEmptyView(emptyView);
	}

	/**
	 * 调用网络请求退款订单数据
	 */
	private void getData() {
		// The page and seq are captured before the request, so the callbacks know which page and
		// which request they answer even if currentPage or requestSeq changes in the meantime.
		final int page = currentPage;
		final int seq = ++requestSeq;
		loading = true;
		if (currentPage == 0) {
			// 下拉刷新
			orderListPtr.setRefreshing();
		}

		// 调用查询退款数据接口
		actionClient.getOrderAction().findWsRefundOrder(currentPage, refundStatus,
			new ActionCallbackListener<SaOrderPageModel>() {
				@Override
				public void onSuccess(SaOrderPageModel saOrderPageModel) {
					// A stale reply leaves loading and the list to the newer request.
					if (seq != requestSeq) {
						return;
					}
					loading = false;
					if (null != saOrderPageModel) {
						// The page is the one that was requested. Page 0 replaces the list and
						// any later page is appended.
						if (page == 0) {
							// 替换列表数据
							listAdapter.setItems(saOrderPageModel.getModels());
						} else {
							listAdapter.addItems(saOrderPageModel.getModels());
						}
						// 完成刷新记录
						orderListPtr.finishRefresh();
					} else {
						// 如果没有数据直接让不能再拉数据
						orderListPtr.setPullToRefreshOverScrollEnabled(false);
						orderListPtr.finishRefresh();
					}
				}

				@Override
				public void onFailure(String errorEvent, String message) {
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
					// The toast comes before the seq check, so failures of stale requests are
					// still reported.
					if (seq != requestSeq) {
						return;
					}
					loading = false;
					orderListPtr.finishRefresh();
					// Rolls the page back so the next last-item event retries the same page.
					// Example: page 2 fails, currentPage becomes 1, and the next scroll raises it
					// to 2 again. A failure on page 0 leaves it at 0.
					if (page > 0) {
						currentPage = page - 1;
					}
				}
			});

		// The counts are fetched on each list request and are not checked against requestSeq.
		getMsgCountData();// 调用获得消息数量方法
	}

	/**
	 * 调用获得消息数量接口 给标签赋值
	 */
	private void getMsgCountData() {
		actionClient.getOrderAction().findOrderStaCount(
			new ActionCallbackListener<SaOrderStatusCountModel>() {

				@Override
				public void onSuccess(
						SaOrderStatusCountModel model) {
					// The badges are updated from the counts. When the total refund count is
					// zero both badges are hidden.
					if (model.getRefundCount() != 0) {
						// The refunding count goes to the first badge, oneMsgTv, and the reject
						// count goes to the second, twoMsgTv.
						setTabMsgCount(model.getRefundingCount(), model.getRefundRejectCount());
					} else {
						setTabMsgCount(0, 0);
					}
				}

				@Override
				public void onFailure(String errorEvent, String message) {
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			});
	}

	/**
	 * 是否显示订单条数 方法
	 *
	 * @return void
	 */
	private void setTabMsgCount(int oneCount, int twoCount) {
		// Each badge is hidden at zero and shows the number as text otherwise; for example, a
		// count of 3 shows "3".
		if (oneCount != 0) {
			oneMsgTv.setVisibility(View.VISIBLE);
			oneMsgTv.setText(String.valueOf(oneCount));
		} else {
			oneMsgTv.setVisibility(View.GONE);
		}
		if (twoCount != 0) {
			twoMsgTv.setVisibility(View.VISIBLE);
			twoMsgTv.setText(String.valueOf(twoCount));
		} else {
			twoMsgTv.setVisibility(View.GONE);
		}
	}

	/**
	 * 重新赋值状态 并刷新数据 方法
	 */
	private void updateHeader() {
		// 初始化标签状态
		headerAllTxt.setSelected(false);
		headerWaitBuyerHandleTxt.setSelected(false);
		headerWaitSellerHandleTxt.setSelected(false);
		headerAgreeRefundTxt.setSelected(false);

		// Clears all four tabs above, then selects the one for refundStatus; any other enum value
		// leaves no tab selected.
		switch (refundStatus) {
		case 全部:
			headerAllTxt.setSelected(true);
			break;
		case 退款中:
			headerWaitSellerHandleTxt.setSelected(true);
			break;
		case 退款拒绝:
			headerWaitBuyerHandleTxt.setSelected(true);
			break;
		case 同意退款:
			headerAgreeRefundTxt.setSelected(true);
			break;
		default:
			break;
		}

		// A status change restarts paging, so page 0 replaces the items from the previous filter.
		currentPage = 0;
		getData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every time the fragment resumes, the first page is fetched again with the current status.
		currentPage = 0;
		getData();
	}
}
