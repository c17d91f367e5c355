package org.wordpress.android.util.helpers;

/**
 * Stand-in for the WordPress editor's media record: a picture or video placed in the text, with
 * its id, address and size.
 */
public class MediaFile {

    private String mediaId;
    private String fileURL;
    private boolean video;
    private int width;
    private int height;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
