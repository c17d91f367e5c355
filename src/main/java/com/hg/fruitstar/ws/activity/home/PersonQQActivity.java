/*
 * Edits the QQ number. The field is prefilled from the "qq" extra, and a non-blank trimmed value
 * is sent to updateQQ. On success a MessageEvent tagged "qq" with the new value is posted, the
 * activity finishes and a toast is shown. On failure the server message is shown and the screen
 * stays open. Unlike the name screen, nothing is stored locally.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.ClearEditText;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import org.greenrobot.eventbus.EventBus;

public class PersonQQActivity extends YBaseActivity{
    private static final String TAG=PersonQQActivity.class.getSimpleName();
    private ClearEditText qqEdit;
    private Button okBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_modify_qq);
        initView();
    }

    private void initView() {
        initTitleBar("QQ");
        qqEdit= (ClearEditText) findViewById(R.id.id_edt_modify);
        okBtn= (Button) findViewById(R.id.btn_keep);
        qqEdit.setText(getIntent().getExtras().getString("qq"));
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyQQ();
            }
        });


    }

    private void modifyQQ() {

        // Blank or space-only input is ignored without any message, and no request is made.
        final String qq=qqEdit.getText().toString().trim();
        if(!StringUtil.isEmpty(qq)){
            actionClient.getWsShopAction().updateQQ(qq, new ActionCallbackListener<String>() {


                @Override
                public void onSuccess(String data) {

                    // The screen that opened this one can pick up the new value by the "qq" tag.
                    EventBus.getDefault().post(new MessageEvent("qq",qq));
                    PersonQQActivity.this.finish();
                    T.showShort(context,"修改成功");

                }

                @Override
                public void onFailure(String code, String message) {
                    T.showShort(context,message);
                }


            });

        }

    }
}
