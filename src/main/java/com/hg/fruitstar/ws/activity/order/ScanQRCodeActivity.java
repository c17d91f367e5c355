/*
 * Hosts a barcode scanner built on the journeyapps library. A CaptureManager is bound to the
 * DecoratedBarcodeView, configured from the launch intent and any saved state, and then started.
 * Each lifecycle callback forwards to the manager, so the scanner pauses, resumes and is released
 * together with the activity. Key presses go to the scan view first, and the back image simply
 * closes the screen.
 */
package com.hg.fruitstar.ws.activity.order;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.galrilix.core.util.L;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 扫描二维码界面
 */
public class ScanQRCodeActivity extends YBaseActivity {

    private CaptureManager captureManager;
    private DecoratedBarcodeView mDBV;
    private ImageView backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);


        mDBV = (DecoratedBarcodeView) findViewById(R.id.dbv_custom);
        backImg = (ImageView) findViewById(R.id.id_img_back);

        captureManager = new CaptureManager(this, mDBV);
        // Scan options are read from the launching intent, and a restored bundle lets the manager
        // resume its earlier state after recreation.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts scanning; the manager then reports the result back to the activity that launched
        // this screen.
        captureManager.decode();


        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the scanner stops using the camera while the screen is not in the
        // foreground.
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the manager release what it holds once the activity is gone.
        captureManager.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Both onSaveInstanceState overloads forward to the manager, so its state is saved
        // whichever one the system calls.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按键先交给扫码视图处理
        L.i("info",keyCode+"---"+event);
        // If the scan view consumes the key, true is returned and the activity's default handling
        // is skipped; otherwise the base class handles it.
        return mDBV.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
