/*
 * Callback asked first when a tapped text link has a URL.
 */
package cn.valvalio.xtsdk.im.widget;

public interface LinkClickListener {
    boolean onLinkClick(String url);
}
