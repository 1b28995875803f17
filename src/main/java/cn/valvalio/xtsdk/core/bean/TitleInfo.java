/*
 * Wraps a single title string, which can only be read through getTitle.
 */
package cn.valvalio.xtsdk.core.bean;

public class TitleInfo {
    private String title;

    public String getTitle() {
        return title;
    }
}
