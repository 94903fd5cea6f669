/*
 * Template ad used as an insert; all its behaviour is inherited.
 */
package app.ads;

public class TemplateInsertAd extends TemplateAd {
}
