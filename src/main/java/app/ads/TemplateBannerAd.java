/*
 * Template ad used as a banner.
 */
package app.ads;

public class TemplateBannerAd extends TemplateAd {
    /**
     * Public flag that this class neither reads nor writes.
     */
    public boolean showing;
}
