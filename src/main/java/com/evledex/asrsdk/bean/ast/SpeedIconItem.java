package com.evledex.asrsdk.bean.ast;

/**
 * A playback speed choice: name is the shown text ("1.5x"), value the speed factor.
 */
public class SpeedIconItem {
    private final String name;
    private final float value;

    public SpeedIconItem(String name, float value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }
}
