package moa.leolin.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * 抽象的徽章记数实现
 */
public interface Badger {

    /**
     * 当前徽章记数实现已经支持的启动器
     * @return 支持的启动器列表
     */
    List<String> getSupportLaunchers();

    /**
     * 设置徽章数
     * @param context  涉及到上下文
     * @param componentName 组件名称
     * @param badgeCount 徽章数量
     * @throws ShortcutBadgeException 徽章异常
     */
    void executeBadge(Context context,
           ComponentName componentName,
           int badgeCount) throws ShortcutBadgeException;


}
