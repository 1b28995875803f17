package cn.valvalio.xtsdk.core.constant;

/**
 * Global mutable zoom state shared through static fields; nothing here bounds scale between
 * minScale and maxScale.
 */
public class DisplayConfig {
    public static double scale;// 缩放比例
    public static double ratio;// 视频窗口大小
    public static int index;// 当前缩放等级
    public static int count;// 当前最大缩放等级
    public static double maxScale = 2.0;// 最大缩放比例
    public static double minScale = 0.8; // 最小缩放比例
}
