/*
 * Read-only holder for an item's numeric id, title and url; the class has getters but no setters
 * or constructor arguments.
 */
package cn.valvalio.xtsdk.core.bean;

public class ItemInfo {

    private int id;
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
