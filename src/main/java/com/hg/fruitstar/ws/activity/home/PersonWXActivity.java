/*
 * Edits the WeChat ID. The field is prefilled from the "wx" extra, and a non-blank trimmed value
 * is sent to updateWX. On success a MessageEvent tagged "wx" with the new value is posted, the
 * activity finishes and a toast is shown. On failure the server message is shown and the screen
 * stays open. Nothing is stored locally.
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

public class PersonWXActivity extends YBaseActivity{
    private static final String TAG=PersonWXActivity.class.getSimpleName();
    private ClearEditText wxEdit;
    private Button okBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_modify_wx);
        initView();
    }

    private void initView() {
        initTitleBar("微信号");
        wxEdit= (ClearEditText) findViewById(R.id.id_edt_modify);
        okBtn= (Button) findViewById(R.id.btn_keep);
        wxEdit.setText(getIntent().getExtras().getString("wx"));
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyWx();
            }
        });


    }

    private void modifyWx() {

        // Blank or space-only input is ignored without any message, and no request is made.
        final String wx=wxEdit.getText().toString().trim();
        if(!StringUtil.isEmpty(wx)){
            actionClient.getWsShopAction().updateWX(wx, new ActionCallbackListener<String>() {


                @Override
                public void onSuccess(String data) {

                    // The screen that opened this one can pick up the new value by the "wx" tag.
                    EventBus.getDefault().post(new MessageEvent("wx",wx));
                    PersonWXActivity.this.finish();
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
