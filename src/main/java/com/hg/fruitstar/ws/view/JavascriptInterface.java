/*
 * Bridge for WebView JavaScript. openImage takes a JSON string holding an image URL list and a
 * start index, parses it with Gson into OpenImageParams, and starts PhotoViewerActivity with both
 * values as extras.
 */
package com.hg.fruitstar.ws.view;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hg.fruitstar.ws.activity.order.PhotoViewerActivity;

import java.util.ArrayList;
import java.util.List;

public class JavascriptInterface {

    private Context context;

    public JavascriptInterface(Context context) {
        this.context = context;
    }


    /**
     * The annotation lets page script call this method once an instance is added to a WebView;
     * such calls arrive off the UI thread.
     */
    @android.webkit.JavascriptInterface
    public void openImage(String jsonStr) {
        OpenImageParams params = new Gson().fromJson(jsonStr, new TypeToken<OpenImageParams>(){}.getType());
        Intent intent=new Intent(context, PhotoViewerActivity.class);
        intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) params.getImgs());
        intent.putExtra("position", params.getPosition());
        // NEW_TASK lets the start succeed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The field names must match the JSON keys: {"imgs":["a.jpg","b.jpg"],"position":1} opens the
     * viewer at the second image.
     */
    class OpenImageParams {
        private List<String> imgs;
        private int position;

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

    }
}
