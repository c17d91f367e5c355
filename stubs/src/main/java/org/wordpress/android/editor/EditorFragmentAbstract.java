package org.wordpress.android.editor;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.view.DragEvent;

import org.wordpress.android.util.helpers.MediaFile;

import java.util.ArrayList;

/**
 * Stand-in for the WordPress rich-text editor's fragment API: the HTML content, placing media,
 * the settings the host gives, and the host's listeners (the hosting activity implements
 * EditorFragmentListener).
 */
public abstract class EditorFragmentAbstract extends Fragment {

    public interface EditorFragmentListener {
        void onEditorFragmentInitialized();

        void onSettingsClicked();

        void onAddMediaClicked();

        void onMediaRetryClicked(String mediaId);

        void onMediaUploadCancelClicked(String mediaId, boolean delete);

        void onFeaturedImageChanged(long mediaId);

        void onVideoPressInfoRequested(String videoId);

        String onAuthHeaderRequested(String url);

        void saveMediaFile(MediaFile mediaFile);

        void onTrackableEvent(TrackableEvent event);
    }

    public interface EditorDragAndDropListener {
        void onMediaDropped(ArrayList<Uri> mediaUri);

        void onRequestDragAndDropPermissions(DragEvent dragEvent);
    }

    /** Events the editor reports for usage statistics (this stand-in reports none). */
    public enum TrackableEvent {
    }

    protected EditorFragmentListener mEditorFragmentListener;
    private boolean featuredImageSupported;
    private String blogSettingMaxImageWidth;
    private boolean debugModeEnabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mEditorFragmentListener = (EditorFragmentListener) context;
    }

    public abstract void setContent(CharSequence text);

    public abstract CharSequence getContent() throws EditorFragment.IllegalEditorStateException;

    /** Places a picture or video, shown from mediaUrl; imageLoader is not used here. */
    public abstract void appendMediaFile(MediaFile mediaFile, String mediaUrl, Object imageLoader);

    public abstract void setContentPlaceholder(CharSequence placeholderText);

    public void setFeaturedImageSupported(boolean featuredImageSupported) {
        this.featuredImageSupported = featuredImageSupported;
    }

    public void setBlogSettingMaxImageWidth(String blogSettingMaxImageWidth) {
        this.blogSettingMaxImageWidth = blogSettingMaxImageWidth;
    }

    public void setDebugModeEnabled(boolean debugModeEnabled) {
        this.debugModeEnabled = debugModeEnabled;
    }
}
