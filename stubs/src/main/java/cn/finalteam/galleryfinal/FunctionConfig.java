/*
 * Stand-in for the GalleryFinal photo picker library (cn.finalteam.galleryfinal), which no
 * registry serves: what one opening of the picker allows. Only the selection limit matters here;
 * editing, camera tile, preview and cropping are options of the picker's screens, which the
 * stand-in does not have, so the builder takes them and leaves them out.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private final int maxSize;

    private FunctionConfig(Builder builder) {
        this.maxSize = builder.maxSize;
    }

    /**
     * 最多可选的图片数
     */
    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private int maxSize = 1;

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setForceCrop(boolean forceCrop) {
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            return this;
        }

        public Builder setCropReplaceSource(boolean replace) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
