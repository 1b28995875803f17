/*
 * Holds one app icon entry: an int type, a display name, a URL, a package name and an in-memory
 * Bitmap. Every field except packageName has a getter and a setter, and packageName has only a
 * getter.
 */
package cn.valvalio.xtsdk.core.bean;

import android.graphics.Bitmap;

public class AppIconInfo {
    private int type;
    private String name;
    private String url;
    private String packageName;
    private Bitmap icon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
