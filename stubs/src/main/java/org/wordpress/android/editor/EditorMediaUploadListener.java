package org.wordpress.android.editor;

import org.wordpress.android.util.helpers.MediaFile;

/**
 * Stand-in for the WordPress editor's upload listener: the host reports how the upload of a
 * placed picture or video goes, by the local id it was placed under.
 */
public interface EditorMediaUploadListener {

    void onMediaUploadSucceeded(String localMediaId, MediaFile mediaFile);

    void onMediaUploadProgress(String localMediaId, float progress);

    void onMediaUploadFailed(String localMediaId, String errorMessage);
}
