/*
 * Shows the post as its raw HTML source in a plain EditText, under one button that asks the host
 * for media, and tracks each upload by rewriting the placed tag's attributes in that text; the
 * library's editor is instead a WebView-based visual editor that renders the content and shows
 * upload progress over the picture itself.
 */
package org.wordpress.android.editor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.wordpress.android.util.helpers.MediaFile;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the WordPress rich-text editor fragment. It keeps the content as HTML and shows
 * it, as HTML text, in an EditText the user edits, under a button that asks the host to add
 * media. A placed picture or video is an {@code <img>} / {@code <video>} tag marked with its local
 * id and a {@code data-progress} attribute while it uploads; the upload callbacks update the tag,
 * and a finished upload leaves a plain tag pointing at the uploaded file.
 */
public class EditorFragment extends EditorFragmentAbstract implements EditorMediaUploadListener {

    public static class IllegalEditorStateException extends Exception {
    }

    private EditText contentView;
    private CharSequence content = "";
    private CharSequence placeholder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        Button addMedia = new Button(getActivity());
        addMedia.setText("插入图片");
        addMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditorFragmentListener.onAddMediaClicked();
            }
        });
        root.addView(addMedia, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView = new EditText(getActivity());
        contentView.setGravity(Gravity.TOP | Gravity.START);
        contentView.setText(content);
        contentView.setHint(placeholder);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host is told here, right after the activity is created, that the editor is ready;
        // the library's editor tells it only once its web page has loaded.
        mEditorFragmentListener.onEditorFragmentInitialized();
    }

    @Override
    public void onDestroyView() {
        content = contentView.getText().toString();
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public void setContent(CharSequence text) {
        content = text == null ? "" : text;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    @Override
    public CharSequence getContent() throws IllegalEditorStateException {
        return contentView != null ? contentView.getText().toString() : content.toString();
    }

    @Override
    public void setContentPlaceholder(CharSequence placeholderText) {
        placeholder = placeholderText;
        if (contentView != null) {
            contentView.setHint(placeholder);
        }
    }

    @Override
    public void appendMediaFile(MediaFile mediaFile, String mediaUrl, Object imageLoader) {
        String tag = (mediaFile.isVideo() ? "<video" : "<img") + " src=\"" + TextUtils.htmlEncode(mediaUrl)
                + "\" width=\"" + mediaFile.getWidth() + "\" height=\"" + mediaFile.getHeight()
                + "\" data-media-id=\"" + TextUtils.htmlEncode(mediaFile.getMediaId()) + "\" data-progress=\"0\">"
                + (mediaFile.isVideo() ? "</video>" : "");
        setContent(html() + tag);
    }

    @Override
    public void onMediaUploadProgress(String localMediaId, float progress) {
        String value = progress == (int) progress ? String.valueOf((int) progress) : String.valueOf(progress);
        replaceMediaTag(localMediaId, " data-progress=\"" + value + "\"");
    }

    @Override
    public void onMediaUploadFailed(String localMediaId, String errorMessage) {
        replaceMediaTag(localMediaId, " data-failed=\"" + TextUtils.htmlEncode(errorMessage) + "\"");
    }

    @Override
    public void onMediaUploadSucceeded(String localMediaId, MediaFile mediaFile) {
        Matcher m = findMediaTag(localMediaId);
        if (m == null) {
            return;
        }
        boolean video = "video".equals(m.group(1));
        String tag = (video ? "<video" : "<img") + " src=\"" + TextUtils.htmlEncode(mediaFile.getFileURL())
                + "\" width=\"" + mediaFile.getWidth() + "\" height=\"" + mediaFile.getHeight() + "\">"
                + (video ? "</video>" : "");
        String html = html();
        setContent(html.substring(0, m.start()) + tag + html.substring(m.end()));
    }

    private String html() {
        return contentView != null ? contentView.getText().toString() : content.toString();
    }

    private Matcher findMediaTag(String localMediaId) {
        Pattern p = Pattern.compile("<(img|video) [^>]*data-media-id=\"" + Pattern.quote(TextUtils.htmlEncode(localMediaId))
                + "\"[^>]*>(</video>)?");
        Matcher m = p.matcher(html());
        return m.find() ? m : null;
    }

    /** Replaces the upload state (progress or failure) of the tag placed under localMediaId. */
    private void replaceMediaTag(String localMediaId, String state) {
        Matcher m = findMediaTag(localMediaId);
        if (m == null) {
            return;
        }
        String tag = m.group().replaceAll(" data-(progress|failed)=\"[^\"]*\"", "");
        int end = tag.indexOf('>');
        tag = tag.substring(0, end) + state + tag.substring(end);
        String html = html();
        setContent(html.substring(0, m.start()) + tag + html.substring(m.end()));
    }
}
