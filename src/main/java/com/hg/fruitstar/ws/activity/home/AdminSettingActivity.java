/*
 * Lists the shop's administrators and lets a user with edit rights add or delete them. It loads
 * the user list into a list that the adapter shares, and separately asks the server whether
 * editing is allowed, which shows or hides the add button and turns row sliding on or off. Through
 * EventBus, "adduser" from the add screen reloads the list, and "admindel" carries a row position
 * whose user is deleted before the list reloads.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.model.SpShopUserListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.AdminSettingSlideAdapter;
import com.taro.slidelistview.SlideListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdminSettingActivity extends YBaseActivity {

    private static final String TAG = AdminSettingActivity.class.getSimpleName();
    private SlideListView slideListView;
    private ImageView finishImg;
    private Button addBtn;

    /**
     * The same list object is handed to the adapter, so it is refilled in place and never
     * replaced.
     */
    private List<SpShopUserListModel> datas;
    private AdminSettingSlideAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_setting);
        initView();
        initListener();
        initData();
        // Registered after the first load is requested and unregistered in onDestroy, so events
        // reach this screen only while it exists.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        finishImg = (ImageView) findViewById(R.id.id_img_finish);
        addBtn = (Button) findViewById(R.id.id_btn_add);
        slideListView = (SlideListView) findViewById(R.id.id_slidelistview);

        datas = new ArrayList<SpShopUserListModel>();
        adapter = new AdminSettingSlideAdapter(this, datas);
        slideListView.setAdapter(adapter);
    }

    private void initListener() {
        finishImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AdminAddActivity.class));
            }
        });
    }

    /**
     * Called on create, after an add and after a delete. The user list and the edit-rights check
     * are two separate requests that may finish in either order.
     */
    private void initData() {
        actionClient.getWsShopAction().findAllUsers(new ActionCallbackListener<List<SpShopUserListModel>>() {
            @Override
            public void onSuccess(List<SpShopUserListModel> data) {
                if (data != null) {
                    //用于list更新
                    if (datas.size() > 0) {
                        datas.clear();
                        datas.addAll(data);
                    } else {
                        datas.addAll(data);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });

        // Allowed users get the add button and slide-to-reveal rows; others get neither.
        actionClient.getWsShopAction().hasEdit(new ActionCallbackListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    addBtn.setVisibility(View.VISIBLE);
                    slideListView.setSlideMode(SlideListView.SlideMode.RIGHT);
                } else {
                    addBtn.setVisibility(View.GONE);
                    slideListView.setSlideMode(SlideListView.SlideMode.NONE);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }

    /**
     * Runs on the main thread because it may touch the list. Only "adduser" and "admindel" act;
     * other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent event) {
        if (event.event.equals("adduser")) {
            initData();
        } else if (event.event.equals("admindel")) {
            // The message text is parsed as a row position, for example "2" for the third row, so
            // it must be a decimal integer.
            deleteAdmin(Integer.valueOf(event.msg));
        }
    }

    /**
     * The position indexes datas directly, so it must refer to the list as it was when the row was
     * shown; the list is reloaded only after the server confirms the delete.
     */
    private void deleteAdmin(Integer position) {
        String userId = String.valueOf(datas.get(position).getId());
        actionClient.getWsShopAction().delUser(userId, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String msg) {
                initData();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
