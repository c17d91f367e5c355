package org.wordpress.android.editor;

import android.app.DialogFragment;

/**
 * Stand-in for the WordPress editor's picture settings dialog (shown under the tag
 * "image-settings"). This editor never opens it; the host only closes it.
 */
public class ImageSettingsDialogFragment extends DialogFragment {

    public void dismissFragment() {
        dismiss();
    }
}
