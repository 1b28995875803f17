package com.talvalia.schedule.util;

import com.talvalia.schedule.config.ScreenConfig;
import com.talvalia.schedule.view.BaseCanvas;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Fits a canvas to the screen: its size fields (float fields named cXxx, given in design pixels)
 * are multiplied by the screen's width scale, and the canvas is added to its WeekView.
 */
public class CanvasBinder {

    public static void bind(BaseCanvas canvas) {
        for (Field field : canvas.getClass().getDeclaredFields()) {
            String name = field.getName();
            if (field.getType() != float.class || Modifier.isStatic(field.getModifiers())
                    || name.length() < 2 || name.charAt(0) != 'c' || !Character.isUpperCase(name.charAt(1))) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.setFloat(canvas, field.getFloat(canvas) * ScreenConfig.widthScale);
            } catch (IllegalAccessException ignored) {
            }
        }
        canvas.getWeekView().addCanvas(canvas);
    }
}
