/*
 * Creates a shop administrator from a phone number and one of four roles. The four rows act as a
 * single-choice group: a tap sets the role field and shows only that row's check mark through
 * show. Saving checks that the number is present and is a mobile number, sends it with the role,
 * and on success posts an "adduser" event so the admin list reloads, then closes.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.galrilix.model.ShopUserRoleEnum;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import org.greenrobot.eventbus.EventBus;

public class AdminAddActivity extends YBaseActivity implements View.OnClickListener {

    private static final String TAG = AdminAddActivity.class.getSimpleName();
    private EditText phoneEdt;
    private RelativeLayout power1Rl;
    private RelativeLayout power2Rl;
    private RelativeLayout power3Rl;
    private RelativeLayout power4Rl;
    private ImageView choice1Img;
    private ImageView choice2Img;
    private ImageView choice3Img;
    private ImageView choice4Img;
    private Button okBtn;

    /**
     * Starts as the first role, which matches show(0) in initView.
     */
    private ShopUserRoleEnum role = ShopUserRoleEnum.普通管理员;

    /**
     * Check marks in row order; the index passed to show and each row's position in onClick must
     * stay aligned with this order.
     */
    private ImageView[] imgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_add);
        initView();
        initListener();
    }


    private void initView() {
        initTitleBar("创建管理员");
        phoneEdt = (EditText) findViewById(R.id.id_edt_phone);

        power1Rl = (RelativeLayout) findViewById(R.id.id_rl_power1);
        power2Rl = (RelativeLayout) findViewById(R.id.id_rl_power2);
        power3Rl = (RelativeLayout) findViewById(R.id.id_rl_power3);
        power4Rl = (RelativeLayout) findViewById(R.id.id_rl_power4);

        choice1Img = (ImageView) findViewById(R.id.id_img_choice1);
        choice2Img = (ImageView) findViewById(R.id.id_img_choice2);
        choice3Img = (ImageView) findViewById(R.id.id_img_choice3);
        choice4Img = (ImageView) findViewById(R.id.id_img_choice4);
        // Must be built before show(0) below, which reads this array.
        imgs = new ImageView[]{choice1Img, choice2Img, choice3Img, choice4Img};

        okBtn = (Button) findViewById(R.id.btn_save);

        show(0);

        power1Rl.setOnClickListener(this);
        power2Rl.setOnClickListener(this);
        power3Rl.setOnClickListener(this);
        power4Rl.setOnClickListener(this);
    }

    private void initListener() {
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAdmin();
            }
        });
    }

    private void addAdmin() {
        // The number is trimmed before both checks and before it is sent.
        String phone = phoneEdt.getText().toString().trim();
        // A non-empty number that fails the mobile check gets a message and sends no request.
        if (StringUtil.isEmpty(phone)) {
            T.showShort(context, "请填写添加账号");
        } else if (StringUtil.isMobilePh(phone)) {
            actionClient.getWsShopAction().addUser(phone, role, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String msg) {
                    // Posted before finish so the list screen, which listens for this event
                    // string, reloads while this one closes.
                    EventBus.getDefault().post(new MessageEvent("adduser", ""));
                    finish();
                    T.showShort(context, "添加成功");
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    T.showShort(context, message);
                }
            });
        } else {
            T.showShort(context, "请填写正确的手机号");
        }
    }

    /**
     * 界面显示
     */
    public void show(int i) {
        for (int j = 0; j < imgs.length; j++) {
            if (j == i) {
                imgs[j].setVisibility(View.VISIBLE);
            } else {
                imgs[j].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each row sets the role and the matching check mark together; changing one without the
        // other makes the screen show a different role from the one sent.
        switch (v.getId()) {
            case R.id.id_rl_power1:
                role = ShopUserRoleEnum.普通管理员;
                show(0);
                break;
            case R.id.id_rl_power2:
                role = ShopUserRoleEnum.高级管理员;
                show(1);
                break;
            case R.id.id_rl_power3:
                role = ShopUserRoleEnum.客服;
                show(2);
                break;
            case R.id.id_rl_power4:
                role = ShopUserRoleEnum.配货;
                show(3);
                break;
            default:
                break;
        }
    }

}
