package com.hg.fruitstar.ws.video_shot;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

/**
 * 播放录好的小视频，文件地址由"path"传入
 */
public class VideoPlayerActivity extends YBaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        initTitleBar("小视频");
        videoView = (VideoView) findViewById(R.id.video_player);

        String path = getIntent().getStringExtra("path");
        // SendSmallVideoActivity passes null when it got no video path.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(context, "视频不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(path);
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
