/*
 * Shows a full-screen, swipeable set of images whose addresses arrive in the "imgUrls" extra,
 * starting at the "position" extra. The pager adapter builds one zoomable PhotoView per address,
 * and a dot indicator sized to the image count follows the selected page through a page-change
 * listener. Tapping an image closes the screen. Remote images also get a long-press popup that
 * writes the displayed bitmap as a PNG into the public DCIM folder and asks the media scanner to
 * index it.
 */
package com.hg.fruitstar.ws.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.DensityUtil;
import com.galrilix.core.util.SDCardUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.core.view.PictureSavePopupWindow;
import com.galrilix.core.view.Xcircleindicator;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import java.io.File;
import java.util.List;

public class PhotoViewerActivity extends YBaseActivity {
    private ViewPager photoPager;
    private List<String> imgUrls;
    private int position;
    private View rootView;
    private Xcircleindicator xcircleindicator;
    private static final String TAG = PhotoViewerActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The inflated root is kept because the save popup is shown against it.
        rootView = View.inflate(context, R.layout.activity_photo_viewer, null);
        setContentView(rootView);
        // No null check follows, because initView calls imgUrls.size() directly, so callers must
        // put this extra.
        imgUrls = getIntent().getStringArrayListExtra("imgUrls");
        // Defaults to 0, the first image, when the extra is absent.
        position = getIntent().getIntExtra("position", 0);

        // initView runs before initListener, so its initial setCurrentItem does not reach the page
        // listener.
        initView();
        initListener();



    }



    private void initListener() {
        photoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The parameter shadows the field, so the field keeps the starting index while the
                // indicator follows the swiped page.
                xcircleindicator.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        photoPager = (ViewPager) findViewById(R.id.pager_photo);

        // 设置图片间距
        photoPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));



        xcircleindicator = (Xcircleindicator) findViewById(R.id.is_circle_indecator);

        setIndicatorWidth(imgUrls.size());

        photoPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return imgUrls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                PhotoView view = new PhotoView(PhotoViewerActivity.this);
                view.enable();
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // Only addresses beginning with "http", which also covers "https", get the
                // long-press save. Other strings go to loadSDImg and have no long-press handler.
                if (imgUrls.get(position).startsWith("http")) {
                    LoadImgUtil.loadimg(imgUrls.get(position), view);
                    setLongListener(view);
                } else {
                    LoadImgUtil.loadSDImg(imgUrls.get(position), view);
                }


                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });
                // The page view itself is returned as the page key. That is why isViewFromObject
                // compares by identity and destroyItem can cast the key back to a View.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

        });

        photoPager.setCurrentItem(position);
        // Set directly because the page listener is not registered yet when this runs.
        xcircleindicator.setCurrentPage(position);


    }

    /**
     * 长按imageview
     *
     * @param imageView
     */
    private void setLongListener(final PhotoView imageView) {
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // 显示保存图片pop
                new PictureSavePopupWindow(context, imageView, new PictureSavePopupWindow.BtnClickCallBack() {
                    @Override
                    public void saveBtnClicked() {

                        // The cache captures the view as currently drawn, including any zoom, not
                        // the source file.
                        imageView.setDrawingCacheEnabled(true);
                        Bitmap bm = imageView.getDrawingCache();

                        // A null cache ends the save with no toast.
                        if (bm == null) {
                            return;
                        }


                        // 保存发的时间作为保存文件名
                        String filePath = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM).getAbsoluteFile().toString() + File.separator + TimeUtil.getLocalTime() + ".png";

                        // 保存到本地
                        boolean isSuccess = SDCardUtil.saveBitmapToSD(bm, filePath, context);

                        // The file is named by TimeUtil.getLocalTime() plus ".png". On success,
                        // the scanner broadcast lets gallery apps see it. An exception from the
                        // broadcast is only printed, since the file is already written.
                        if (isSuccess) {
                            T.showShort(context, "图片已保存在手机里");

                            //文件系统更新
                            try {
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(new File(filePath));
                                intent.setData(uri);
                                sendBroadcast(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            T.showShort(context, "图片已保存失败，请重试");
                        }


                        imageView.setDrawingCacheEnabled(false);

                    }
                }).showPopupWindow(rootView);

                return false;


            }
        });
    }

    /**
     * 设置指示器宽度
     *
     * @param pageTotalCount
     */
    private void setIndicatorWidth(int pageTotalCount) {
        xcircleindicator.setPageTotalCount(pageTotalCount);

        // 动态设置宽度
        ViewGroup.LayoutParams layoutParams = xcircleindicator.getLayoutParams();

        // Each dot takes 10 dp with 4 dp between neighbours. For example, 3 images give 3*10 + 2*4
        // = 38 dp, which dip2px then converts to pixels.
        int indicatorWidth = DensityUtil.dip2px(context, pageTotalCount * 10 + (pageTotalCount - 1) * 4);

        layoutParams.width = indicatorWidth;

        xcircleindicator.setLayoutParams(layoutParams);

    }

}
