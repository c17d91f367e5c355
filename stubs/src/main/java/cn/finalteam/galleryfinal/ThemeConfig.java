/*
 * Stand-in for the GalleryFinal photo picker library (cn.finalteam.galleryfinal), which no
 * registry serves: the colour theme of the picker's screens. The stand-in has no screens, so a
 * theme only names itself.
 */
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static final ThemeConfig CYAN = new ThemeConfig();

    private ThemeConfig() {
    }
}
