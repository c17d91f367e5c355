/*
 * Shows the message centre: a title bar, three tabs for message types, and a paged pull-to-refresh
 * list. currentPage and msgType are shared state. Pull-down and tab selection reset the page to 0,
 * reaching the last row increments it, and every change calls initData to request that page for
 * that type. Page 0 replies replace the adapter's items and later pages are appended. Replies
 * whose captured page or type no longer match are dropped, and a failed later page rolls the
 * counter back so the next scroll asks for it again.
 */
package com.hg.fruitstar.ws.fragment.message;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.TitleBar;
import com.galrilix.core.util.T;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.model.SmMessagePageModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.message.MessageAdapter;
import com.hg.fruitstar.ws.entity.TabEntity;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

import java.util.ArrayList;

public class MessageFragment extends YBaseFragment implements OnTabSelectListener {
	@SuppressWarnings("unused")
	private static final String TAG = MessageFragment.class.getSimpleName();// Fragment标记

	private View rootView;// 根视图

	private TitleBar titleBar;
	private PullToRefreshListView msgList;
	private MessageAdapter adapter;
	private CommonTabLayout tablayout;

	/**
	 * Type code sent to findMyMsg; onTabSelect maps tabs 0, 1, 2 to 1, 2, 4, and the initial 1
	 * matches the first tab.
	 */
	private int msgType = 1;
	private View emptyView;
	/**
	 * Zero-based index of the most recently requested page.
	 */
	private int currentPage = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			// Passing container with attachToRoot false gives the layout its parent's layout
			// params without attaching it.
			rootView = inflater.inflate(R.layout.fragment_message, container, false);
			initView();
			initData();
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * 视图初始化
	 */
	private void initView() {
		initTitleBar();
		initTab();
		// initList must run before initListener, which registers listeners on msgList.
		initList();
		initListener();
	}

	private void initList() {
		msgList = (PullToRefreshListView) rootView.findViewById(R.id.ptr_list_msg);
		emptyView = rootView.findViewById(R.id.llayout_list_empty);

		adapter = new MessageAdapter(getActivity());

		msgList.setAdapter(adapter);
		msgList.setEmptyView(emptyView);
	}

	/**
	 * 标题栏
	 */
	private void initTitleBar() {
		titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
		titleBar.setBackgroundColor(Color.WHITE);
		titleBar.setTitle("消息中心");
		titleBar.setTitleColor(Color.BLACK);
		titleBar.setSubTitleColor(Color.BLACK);
		titleBar.setDividerColor(Color.GRAY);
		titleBar.setActionTextColor(Color.BLACK);
	}

	private void initTab() {
		tablayout = (CommonTabLayout) rootView.findViewById(R.id.tablayout);
		String[] mTitles = { "交易消息", "退款消息", "通知" };
		ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
		// 标签不带图标
		int[] mIconUnselectIds = new int[3];
		// The arrays exist only to supply the icon arguments of each TabEntity.
		int[] mIconSelectIds = new int[3];
		for (int i = 0; i < mTitles.length; i++) {
			mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
		}
		tablayout.setTabData(mTabEntities);
		// Selections are handled by this fragment's onTabSelect.
		tablayout.setOnTabSelectListener(this);
	}

	private void initListener() {
		msgList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// 更新时间
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						TimeUtil.getCurrentTime(context));
				// 设置刷新提示
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在载入");
				// Going back to page 0 makes the reply replace the list instead of appending.
				currentPage = 0;
				initData();
			}

		});
		msgList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// For example, with pages 0 and 1 shown, reaching the bottom requests page 2.
				currentPage++;
				initData();
			}
		});
	}

	private void initData() {
		if (currentPage == 0) {
			// Only a first-page load shows the refresh indicator; later pages load without it.
			msgList.setRefreshing();
		}
		// Page and type are captured so each callback can compare them with the fields as they are
		// when the reply arrives.
		final int page = currentPage;
		final int type = msgType;
		actionClient.getMessageAction().findMyMsg(page, type, new ActionCallbackListener<SmMessagePageModel>() {
			
			@Override
			public void onSuccess(SmMessagePageModel data) {
				// The page and type are those of the request; a reply made stale by a refresh or
				// tab switch is dropped. An empty later page adds nothing and
				// leaves the list as it is.
				if (page > currentPage || type != msgType) {
					return;
				}
				if (page == 0) {
					adapter.setItems(data.getModels());
				} else {
					if (data.getModels().size() != 0) {
						adapter.addItems(data.getModels());
					}
				}
				msgList.finishRefresh();
			}
			@Override
			public void onFailure(String errorEvent, String message) {
				T.showShort(context, message);
				// The error text is shown even for a stale reply; only the state changes below are
				// skipped.
				if (page > currentPage || type != msgType) {
					return;
				}
				// For example, if page 2 fails while currentPage is 2, it drops to 1 and the next
				// last-item event requests 2 again; page 0 is never decremented, so the counter
				// never goes negative.
				if (page > 0 && page == currentPage) {
					currentPage--;
				}
				msgList.finishRefresh();
			}
		});
	}

	@Override
	public void onDetach() {
		super.onDetach();
	};

	@Override
	public void onTabSelect(int position) {
		// The page is reset before the type changes, so the reply replaces the list; a position
		// outside 0 to 2 keeps the old type but still reloads page 0.
		currentPage = 0;
		switch (position) {
		case 0:
			msgType = 1;
			break;
		case 1:
			msgType = 2;
			break;
		case 2:
			msgType = 4;
			break;
		}
		initData();
	}

	/**
	 * Reselecting the current tab does not reload.
	 */
	@Override
	public void onTabReselect(int position) {
		
	}

}
