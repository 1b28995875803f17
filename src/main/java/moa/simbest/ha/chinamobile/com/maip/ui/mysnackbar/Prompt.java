/*
 * Three bar types, each carrying an ARGB colour that TSnackbar reads through getBackgroundColor to
 * paint its bar.
 */
package moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar;

/**
 * 顶部提示条的类型，决定背景色
 */
public enum Prompt {
    SUCCESS(0xFF4CAF50),
    ERROR(0xFFF1554C),
    WARNING(0xFFFFA726);

    private final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
