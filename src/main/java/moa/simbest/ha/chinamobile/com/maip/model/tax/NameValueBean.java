/*
 * Holds a flat set of public fields for one list entry, plus static helpers that turn a List of
 * these beans into a String array, one slot per list position, by taking a single field from each
 * bean. getStrings picks the field by name through reflection and defaults to name, while
 * getValues, getDepts and getFapiaoStrings read value, orgName and itemTypeName directly. Every
 * helper sizes the array from the list and places each result at the position indexOf reports for
 * that bean.
 */
package moa.simbest.ha.chinamobile.com.maip.model.tax;

import java.lang.reflect.Field;
import java.util.List;

public class NameValueBean {

    public String id;
    public String orgCode;
    public String orgName;
    public String orgManager;
    public String type;
    public boolean selected;

    public String description;
    public String name;
    public String value;
    public String fileId;
    public List<User> user;

    // 发票类型
    public String itemTypeValue;
    public String itemTypeName;

    public String belongDepartmentCode;

    public String taxRateType;

    /**
     * Shorthand for the reflective version with the field name fixed to "name".
     */
    public static String[] getStrings(List<NameValueBean> nameValueBeans) {
        return getStrings(nameValueBeans, "name");
    }

    // 通过反射读取名为 string 的字段值
    public static String[] getStrings(List<NameValueBean> nameValueBeans, String string) {
        String[] strings = new String[nameValueBeans.size()];
        try {
            for (NameValueBean nameValueBean : nameValueBeans) {
                // A null list entry makes getClass throw; the catch below then ends the whole
                // loop, so that slot and every later one stay null.
                Field[] declaredFields = (nameValueBean.getClass()).getDeclaredFields();
                for (Field field : declaredFields) {
                    field.setAccessible(true);
                    String name = field.getName();
                    Object o = field.get(nameValueBean);
                    // If no declared field matches, every slot stays null; for example,
                    // getStrings(list, "nme") returns an array of nulls the size of the list.
                    if (string.equals(name)) {
                        // indexOf returns the first position holding an equal bean, and this class
                        // keeps Object's identity equals, so a bean listed twice fills only its
                        // first slot and the later slot stays null.
                        strings[nameValueBeans.indexOf(nameValueBean)] = o == null ? null : o.toString();
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure is only printed, and the partly filled array is still
            // returned.
            e.printStackTrace();
        }
        return strings;
    }

    public static String[] getValues(List<NameValueBean> nameValueBeans) {
        String[] strings = new String[nameValueBeans.size()];
        for (NameValueBean nameValueBean : nameValueBeans) {
            // Unlike getStrings there is no try block, so a null entry throws NullPointerException
            // to the caller.
            strings[nameValueBeans.indexOf(nameValueBean)] = nameValueBean.value;
        }
        return strings;
    }

    public static String[] getDepts(List<NameValueBean> nameValueBeans) {
        String[] strings = new String[nameValueBeans.size()];
        for (NameValueBean nameValueBean : nameValueBeans) {
            strings[nameValueBeans.indexOf(nameValueBean)] = nameValueBean.orgName;
        }
        return strings;
    }

    public static String[] getFapiaoStrings(List<NameValueBean> nameValueBeans) {
        String[] strings = new String[nameValueBeans.size()];
        for (NameValueBean nameValueBean : nameValueBeans) {
            strings[nameValueBeans.indexOf(nameValueBean)] = nameValueBean.itemTypeName;
        }
        return strings;
    }

    /**
     * Non-static inner class, so each User instance holds a reference to an enclosing
     * NameValueBean.
     */
    public class User {

        public String truename;
        public String username;
        public String positionId;
    }
}
