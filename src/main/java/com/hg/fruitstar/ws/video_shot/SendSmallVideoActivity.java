/*
 * Previews a recorded short video before sending it. The file path and screenshot path arrive as
 * intent extras, and the screenshot is decoded and shown. Confirming posts the video path on the
 * default EventBus and then closes the screen. Tapping the screenshot plays the video in
 * VideoPlayerActivity. Cancel and the back key both go through one confirmation dialog.
 */
package com.hg.fruitstar.ws.video_shot;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.core.util.MessageEvent;
import com.hg.fruitstar.ws.R;

import org.greenrobot.eventbus.EventBus;

public class SendSmallVideoActivity extends AppCompatActivity implements View.OnClickListener{

    private TextView tv_cancel;
    private TextView tv_ok;
    private ImageView iv_video_screenshot;
    /**
     * Built on the first hesitate call and shown again afterwards, so one dialog instance serves
     * every cancel or back press.
     */
    private AlertDialog dialog;
    private String videoUri;
    private String videoScreenshot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smallvideo);
        // initView must run first because initData and initEvent both use the views it looks up.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        iv_video_screenshot.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        //小视频的文件地址
        videoUri = intent.getStringExtra("video_uri");
        //小视频的截图地址
        videoScreenshot = intent.getStringExtra("video_screenshot");

        // BitmapFactory.decodeFile returns null when the file cannot be decoded, which leaves the
        // image view empty instead of failing.
        Bitmap bitmap = BitmapFactory.decodeFile(videoScreenshot);
        iv_video_screenshot.setImageBitmap(bitmap);
    }

    private void initView() {
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        iv_video_screenshot = (ImageView) findViewById(R.id.iv_video_screenshot);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_cancel:
                hesitate();
                break;
            case R.id.tv_ok:
                // The video path travels under the key "videoUri", and the screen closes right
                // after posting.
                EventBus.getDefault().post(new MessageEvent("videoUri", videoUri));
                finish();
                break;
            case R.id.iv_video_screenshot:
                startActivity(new Intent(this,VideoPlayerActivity.class).putExtra("path", videoUri));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation dialog, so the screen closes only after the user
        // confirms.
        hesitate();
    }

    private void hesitate() {
        if (dialog == null) {
            // The "确定" (confirm) action sits in the negative slot and finishes the screen, while
            // "取消" (cancel) in the positive slot only dismisses the dialog; setCancelable(false)
            // keeps back presses and outside taps from closing it.
            dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("是否放弃")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setPositiveButton("取消", null).setCancelable(false).show();
        } else {
            dialog.show();
        }
    }
}
