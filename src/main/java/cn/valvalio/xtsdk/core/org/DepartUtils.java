package cn.valvalio.xtsdk.core.org;

import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.utils.ContactUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Look-ups in the department tree.
 */
public class DepartUtils {

    private static final String[] NUMERALS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * Ids of the enabled users below the department; with checkedOnly only the checked ones.
     */
    public static Set<Integer> getCheckedIds(DepartInfo depart, boolean checkedOnly) {
        return ContactUtils.collectUserIds(depart, checkedOnly);
    }

    /**
     * The department with the given id in the tree under root (root itself included), or null.
     */
    public static DepartInfo findDepart(DepartInfo root, long departId) {
        if (root == null) {
            return null;
        }
        if (root.getId() == departId) {
            return root;
        }
        List<DepartInfo> children = root.getChildren();
        if (children != null) {
            for (DepartInfo child : children) {
                DepartInfo found = findDepart(child, departId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Every user row of the department and of all departments below it; with checkedOnly only the
     * checked ones. A person in several departments appears once per department.
     */
    public static List<SelfUserInfo> getUsersRecursive(DepartInfo depart, boolean checkedOnly) {
        List<SelfUserInfo> result = new ArrayList<>();
        addUsers(depart, checkedOnly, result);
        return result;
    }

    public static List<SelfUserInfo> collectUsers(DepartInfo depart, boolean checkedOnly) {
        return getUsersRecursive(depart, checkedOnly);
    }

    private static void addUsers(DepartInfo depart, boolean checkedOnly, List<SelfUserInfo> result) {
        if (depart == null) {
            return;
        }
        List<SelfUserInfo> users = depart.getUsers();
        if (users != null) {
            for (SelfUserInfo user : users) {
                if (!checkedOnly || user.isChecked()) {
                    result.add(user);
                }
            }
        }
        List<DepartInfo> children = depart.getChildren();
        if (children != null) {
            for (DepartInfo child : children) {
                addUsers(child, checkedOnly, result);
            }
        }
    }

    /**
     * Groups the user rows of the whole tree by user id; every row of a person is kept.
     */
    public static void fillUserMap(DepartInfo root, HashMap<Integer, List<SelfUserInfo>> map) {
        for (SelfUserInfo user : getUsersRecursive(root, false)) {
            List<SelfUserInfo> rows = map.get(user.getId());
            if (rows == null) {
                rows = new ArrayList<>();
                map.put(user.getId(), rows);
            }
            rows.add(user);
        }
    }

    /**
     * Chinese numeral of a level, e.g. 1 → "一", 12 → "十二", 20 → "二十".
     */
    public static String formatLevel(int level) {
        if (level < 0 || level >= 100) {
            return String.valueOf(level);
        }
        if (level <= 10) {
            return NUMERALS[level];
        }
        int tens = level / 10;
        int ones = level % 10;
        return (tens == 1 ? "" : NUMERALS[tens]) + "十" + (ones == 0 ? "" : NUMERALS[ones]);
    }
}
