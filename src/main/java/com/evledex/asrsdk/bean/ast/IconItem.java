package com.evledex.asrsdk.bean.ast;

/**
 * A menu row: id tells the click handler which action was picked, name is the shown text.
 */
public class IconItem {
    private final int id;
    private final String name;

    public IconItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
