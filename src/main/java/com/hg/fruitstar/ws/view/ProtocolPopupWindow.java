/*
 * Shows a full-screen, centred consent popup whose text has two tappable passages, each opening
 * CommonWebViewActivity with its own web address. The two buttons are forwarded to an
 * OnClickListener as agree or refuse. The layout and styled text are built once in the
 * constructor, and showPopupWindow toggles the popup. Neither button dismisses it, and outside
 * touches are not accepted, so what happens after a choice is left to the listener.
 */
package com.hg.fruitstar.ws.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.CommonWebViewActivity;

public class ProtocolPopupWindow extends PopupWindow {

    /**
     * May be null; both button handlers check it before calling.
     */
    private OnClickListener mOnClickListener;
    private Context context;

    public ProtocolPopupWindow(Context mContext) {
        super(mContext);
        context = mContext;
        this.initPop();
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    private void initPop() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.popupwindow_protocol, null);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#66000000"));
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setContentView(view);
        this.update();

        TextView view1 = (TextView) view.findViewById(R.id.txt_protocol);
        view1.setText(getProtocolText());
        // The transparent highlight hides the tap background on the clickable passages.
        // LinkMovementMethod is what routes taps on the text to those spans at all.
        view1.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        view1.setMovementMethod(LinkMovementMethod.getInstance());

        Button cancelBtn = (Button) view.findViewById(R.id.id_btn_cancel);
        Button confirmBtn = (Button) view.findViewById(R.id.id_btn_confirm);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onRefuse();
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onAgree();
                }
            }
        });
    }

    private SpannableString getProtocolText() {
        // The span offsets below are character indexes into this exact string, so any edit before
        // or inside the marked passages must move them as well.
        String text1 = "感谢您下载示例生鲜平台!\n" + "我们非常重视您的个人信息和隐私保护。" + "为了更好地保障您的个人权益,在使用我们的产品前," + "请您务必审慎阅读、充分理解示例生鲜平台《用户服务协议》、" + "《隐私声明》各条款,我们会按照上述政策收集、存储、保护和使用您的个人信息。\n" + "基于您的明示授权,我们会在必要范围内获取您的地理位置(为您提供个性化服务体验)、设备信息" +
            "(以保障财产安全)、相机(为了使用拍照功能)等权限或信息,您有权拒绝授权。更多详情敬请参阅上述条款。\n" + "如您同意,请点击“同意”开始接受我们的服务。进入示例生鲜平台APP后，您仍可以在“设置”查看《服务协议》、《隐私政策》。";

        SpannableString ss = new SpannableString(text1);
        //设置点击事件,颜色设置
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Starts the web view activity from the popup's context, passing the address under
                // the key url.
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("url", "https://portal.example/NoticeView/Notice?id=6");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super sets the link colour and underline first; only the underline is then
                // switched off.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 75, 81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers the same range as the clickable span, so the passage also gets its own colour.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#CF3F3F")), 75, 81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("url", "https://portal.example/Privacy");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 84, 88, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#CF3F3F")), 84, 88, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * Toggles the popup: if it is showing, it is dismissed. Otherwise the show is posted to
     * parent's message queue, so it runs later on the UI thread rather than during the current
     * call.
     */
    public void showPopupWindow(final View parent) {
        if (this.isShowing()) {
            this.dismiss();
        } else {
            parent.post(new Runnable() {
                @Override
                public void run() {
                    showAtLocation(parent, Gravity.CENTER, 0, 0);
                }
            });
        }
    }

    /**
     * Callbacks for the two buttons; since the buttons never dismiss the popup, implementations
     * must do so themselves.
     */
    public interface OnClickListener {

        public void onAgree();

        public void onRefuse();
    }
}
