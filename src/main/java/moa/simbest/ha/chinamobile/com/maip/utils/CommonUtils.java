package moa.simbest.ha.chinamobile.com.maip.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import moa.simbest.ha.chinamobile.com.maip.interf.Converter2;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.GroupData;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

/**
 * 通用工具：判空、尺寸换算、键盘、选人结果拼接、json列表解析、日期与格式校验
 */
public class CommonUtils {

    private static final Gson gson = new Gson();

    /**
     * Avatar circle colours; a name always maps to the same entry.
     */
    private static final int[] NAME_COLORS = {
            0xFF5C9DFF, 0xFF3DC3B1, 0xFFF5A623, 0xFFF1735E, 0xFF8E7CF0,
            0xFF4FB7E8, 0xFF6CC070, 0xFFE9789D, 0xFFB38B6D, 0xFF7B8FA6
    };

    private CommonUtils() {
    }

    //-------------------- 判空 --------------------

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Collection<?> list) {
        return isListEmpty(list);
    }

    public static boolean isEmpty(String str) {
        return isStringEmpty(str);
    }

    /**
     * Null, empty and blank strings count as empty.
     */
    public static boolean isStringEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * True for a null view or a view whose trimmed text is empty. Placeholder texts such as
     * "请选择" count as text.
     */
    public static boolean isTextEmpty(TextView view) {
        return view == null || view.getText() == null || isStringEmpty(view.getText().toString());
    }

    //-------------------- 尺寸 --------------------

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Removes the start and end padding of every tab view, so fixed tabs fit their text.
     */
    public static void adjustTabLayoutPadding(TabLayout tabLayout) {
        if (tabLayout == null || tabLayout.getChildCount() == 0) {
            return;
        }
        View strip = tabLayout.getChildAt(0);
        if (!(strip instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabStrip = (ViewGroup) strip;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
        }
    }

    //-------------------- 键盘 --------------------

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Focuses the field, puts the cursor after its text and opens the keyboard.
     */
    public static void focusEditText(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        showKeyboard(editText);
    }

    //-------------------- 选人结果 --------------------

    public static int getColorForName(Context context, String name) {
        if (name == null) {
            return NAME_COLORS[0];
        }
        return NAME_COLORS[(name.hashCode() & 0x7fffffff) % NAME_COLORS.length];
    }

    /**
     * Joins the getter's text for every selected person. Each key of the selection map is a section
     * index; its value holds the indexes of the chosen people in that section, as a list, set or
     * array of numbers or numeric strings, or the people themselves. Nothing is added between the
     * pieces, so a getter that returns "name," gives "a,b,".
     */
    public static String joinPeopleNames(Map<String, ?> selectedMap, List<?> sections, PeopleStringGetter getter) {
        StringBuilder sb = new StringBuilder();
        if (selectedMap == null || sections == null) {
            return sb.toString();
        }
        for (Map.Entry<String, ?> entry : selectedMap.entrySet()) {
            int sectionIndex = toIndex(entry.getKey());
            if (sectionIndex < 0 || sectionIndex >= sections.size()) {
                continue;
            }
            List<SelectPeopleModel> peoples = peoplesOf(sections.get(sectionIndex));
            if (Boolean.TRUE.equals(entry.getValue())) {
                // A flag marks the whole section as chosen, so every person in it counts.
                for (SelectPeopleModel p : peoples) {
                    sb.append(getter.onGetStrFromP(p));
                }
                continue;
            }
            for (Object selected : toItems(entry.getValue())) {
                SelectPeopleModel p = null;
                if (selected instanceof SelectPeopleModel) {
                    p = (SelectPeopleModel) selected;
                } else if (selected instanceof Section) {
                    // A whole section picked at once adds all of its people.
                    for (SelectPeopleModel each : peoplesOf(selected)) {
                        sb.append(getter.onGetStrFromP(each));
                    }
                    continue;
                } else if (peoples != null) {
                    int index = toIndex(selected);
                    if (index >= 0 && index < peoples.size()) {
                        p = peoples.get(index);
                    }
                }
                if (p != null) {
                    sb.append(getter.onGetStrFromP(p));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Multi-group form of joinPeopleNames: each key is a group index into groups, whose list data
     * holds that group's sections; the value is the group's own selection map (or list of maps).
     * Callers with a single list pass its selection and sections: that is joinPeopleNames.
     */
    public static String joinGroupPeopleNames(Map<String, ?> groupSelections, List<?> groups, PeopleStringGetter getter) {
        StringBuilder sb = new StringBuilder();
        if (groupSelections == null || groups == null) {
            return sb.toString();
        }
        if (!groups.isEmpty() && groups.get(0) instanceof Section) {
            return joinPeopleNames(groupSelections, groups, getter);
        }
        for (Map.Entry<String, ?> entry : groupSelections.entrySet()) {
            int groupIndex = toIndex(entry.getKey());
            if (groupIndex < 0 || groupIndex >= groups.size()) {
                continue;
            }
            Object group = groups.get(groupIndex);
            List<?> sections = group instanceof GroupData ? ((GroupData) group).getListData()
                    : group instanceof List ? (List<?>) group : null;
            Object value = entry.getValue();
            if (value instanceof Map) {
                sb.append(joinPeopleNames((Map<String, ?>) value, sections, getter));
            } else if (value instanceof Section) {
                for (SelectPeopleModel p : peoplesOf(value)) {
                    sb.append(getter.onGetStrFromP(p));
                }
            } else {
                for (Object item : toItems(value)) {
                    if (item instanceof Map) {
                        sb.append(joinPeopleNames((Map<String, ?>) item, sections, getter));
                    } else if (item instanceof Section) {
                        for (SelectPeopleModel p : peoplesOf(item)) {
                            sb.append(getter.onGetStrFromP(p));
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    private static List<SelectPeopleModel> peoplesOf(Object section) {
        if (section instanceof Section) {
            List<SelectPeopleModel> peoples = ((Section) section).peoples;
            return peoples == null ? new ArrayList<SelectPeopleModel>() : peoples;
        }
        if (section instanceof List) {
            List<SelectPeopleModel> peoples = new ArrayList<>();
            for (Object o : (List<?>) section) {
                if (o instanceof SelectPeopleModel) {
                    peoples.add((SelectPeopleModel) o);
                }
            }
            return peoples;
        }
        return new ArrayList<>();
    }

    private static List<Object> toItems(Object value) {
        List<Object> items = new ArrayList<>();
        if (value == null) {
            return items;
        }
        if (value instanceof Collection) {
            items.addAll((Collection<?>) value);
        } else if (value instanceof Object[]) {
            for (Object o : (Object[]) value) {
                items.add(o);
            }
        } else if (!(value instanceof Boolean)) {
            items.add(value);
        }
        return items;
    }

    private static int toIndex(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return -1;
        }
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    //-------------------- 对象与json --------------------

    /**
     * Every non-static field of the object and its superclasses, by field name; null values are
     * kept as null entries.
     */
    public static HashMap<String, Object> objectFieldsToMap(Object obj) {
        HashMap<String, Object> map = new HashMap<>();
        if (obj == null) {
            return map;
        }
        Class<?> cls = obj.getClass();
        while (cls != null && cls != Object.class) {
            for (Field field : cls.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                if (map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    map.put(field.getName(), field.get(obj));
                } catch (IllegalAccessException e) {
                    Log.e("CommonUtils", "objectFieldsToMap " + field.getName(), e);
                }
            }
            cls = cls.getSuperclass();
        }
        return map;
    }

    public static HashMap<String, Object> objectToMap(Object obj) {
        return objectFieldsToMap(obj);
    }

    /**
     * A copy through Java serialisation; the object graph must be Serializable. Null gives null.
     */
    public static <T> T deepCopy(T source) {
        if (source == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(source);
            oos.flush();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (T) ois.readObject();
        } catch (Exception e) {
            Log.e("CommonUtils", "deepCopy", e);
            return null;
        }
    }

    /**
     * Reads json (a parsed Gson tree such as a LinkedTreeMap list, a bean or a json string) as a
     * list of rawClass and turns each entry into the target type with the converter.
     */
    public static <T, B> List<T> parseJsonListWithConverter(Object json, Class<T> targetClass, Class<B> rawClass, Converter2<T, B> converter) {
        List<T> result = new ArrayList<>();
        for (B raw : parseJsonList(json, rawClass)) {
            result.add(converter.convert(raw));
        }
        return result;
    }

    /**
     * An array is read entry by entry. For an object, every member that is an array adds its
     * entries and every member that is an object is read as one entry.
     */
    public static <T> List<T> parseJsonList(Object json, Class<T> cls) {
        List<T> result = new ArrayList<>();
        JsonElement element = toJsonTree(json);
        if (element == null || element.isJsonNull()) {
            return result;
        }
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                result.add(gson.fromJson(item, cls));
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                JsonElement value = member.getValue();
                if (value.isJsonArray()) {
                    for (JsonElement item : value.getAsJsonArray()) {
                        result.add(gson.fromJson(item, cls));
                    }
                } else if (value.isJsonObject()) {
                    result.add(gson.fromJson(value, cls));
                }
            }
        }
        return result;
    }

    /**
     * With a positive groupSize the list is flat and is cut into records of groupSize entries (the
     * last record may be shorter). With 0 or less each entry is already a list and makes one
     * record.
     */
    public static <T> List<List<T>> parseGroupedJsonList(List<?> list, int groupSize, Class<T> cls) {
        List<List<T>> groups = new ArrayList<>();
        if (list == null) {
            return groups;
        }
        if (groupSize <= 0) {
            for (Object entry : list) {
                groups.add(parseJsonList(entry, cls));
            }
            return groups;
        }
        List<T> all = parseJsonList(list, cls);
        for (int i = 0; i < all.size(); i += groupSize) {
            groups.add(new ArrayList<>(all.subList(i, Math.min(i + groupSize, all.size()))));
        }
        return groups;
    }

    private static JsonElement toJsonTree(Object json) {
        if (json == null) {
            return null;
        }
        if (json instanceof JsonElement) {
            return (JsonElement) json;
        }
        if (json instanceof String) {
            return gson.fromJson((String) json, JsonElement.class);
        }
        return gson.toJsonTree(json);
    }

    //-------------------- 字符串 --------------------

    /**
     * Drops a decimal point's trailing zeros: "2.50" gives "2.5", "3.0" gives "3". Text that is
     * not a number is returned unchanged, null gives "".
     */
    public static String trimTrailingZeros(String value) {
        if (value == null) {
            return "";
        }
        try {
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * Cuts the query string off a url, e.g. "http://h/a.doc?x=1" gives "http://h/a.doc".
     */
    public static String removeUrls(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    /**
     * True when the text holds an html tag such as &lt;p&gt; or &lt;br/&gt;.
     */
    public static boolean htmlFormat(String content) {
        return content != null && Pattern.compile("<\\s*/?\\s*[a-zA-Z][^>]*>").matcher(content).find();
    }

    /**
     * True when the text holds an escaped entity such as &amp;lt; or &amp;#39;.
     */
    public static boolean containsHtmlEntity(String content) {
        return content != null && Pattern.compile("&(#\\d+|#x[0-9a-fA-F]+|[a-zA-Z]+);").matcher(content).find();
    }

    public static boolean isChineseOnly(String text) {
        return text != null && text.matches("^[\\u4e00-\\u9fa5]+$");
    }

    /**
     * type 1 checks a mobile number, type 0 a fixed line with area code.
     */
    public static boolean isValidPhone(String phone, int type) {
        if (phone == null) {
            return false;
        }
        String s = phone.trim();
        if (type == 1) {
            return s.matches("^1[3-9]\\d{9}$");
        }
        return s.matches("^0\\d{2,3}-?\\d{7,8}$");
    }

    public static boolean isValidContact(String contact, int type) {
        return isValidPhone(contact, type);
    }

    /**
     * 15 digits, or 17 digits plus a check character that matches the ISO 7064 checksum.
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String s = idCard.trim();
        if (s.matches("^\\d{15}$")) {
            return true;
        }
        if (!s.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(s.charAt(17)) == checks[sum % 11];
    }

    public static boolean isValidIdCard(String idCard) {
        return isIdCard(idCard);
    }

    //-------------------- 日期 --------------------

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Today as "yyyyMMdd".
     */
    public static String getTodayCompact() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /**
     * Whole days from the second date to the first ("yyyy-MM-dd", a time part is ignored): a first
     * date later than the second gives a positive count, e.g. ("2024-01-11", "2024-01-01") gives
     * 10. A missing or unreadable date gives 0.
     */
    public static long daysBetween(String first, String second) {
        if (isStringEmpty(first) || isStringEmpty(second)) {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            long a = format.parse(first.trim()).getTime();
            long b = format.parse(second.trim()).getTime();
            return Math.round((a - b) / (24d * 60 * 60 * 1000));
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Adds amount of the Calendar field to a "yyyy-MM-dd HH:mm" time (subtracts when add is false)
     * and returns it in the same pattern; unreadable text is returned unchanged.
     */
    public static String shiftDateTime(int field, boolean add, String dateTime, int amount) {
        SimpleDateFormat format = new SimpleDateFormat(dateTime != null && dateTime.trim().length() > 16
                ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(dateTime));
            calendar.add(field, add ? amount : -amount);
            return format.format(calendar.getTime());
        } catch (Exception e) {
            return dateTime;
        }
    }

    /**
     * The week number of today within its year.
     */
    public static Integer getWeekOfYear() throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(getTodayDate()));
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public static boolean isCurrentWeek(Integer week) throws ParseException {
        return week != null && week.equals(getWeekOfYear());
    }

    /**
     * True when the "yyyyMMdd" date lies in the current month; an empty value is false.
     */
    public static boolean isSameMonth(String compactDate) {
        return monthsSince(compactDate) == 0;
    }

    /**
     * True when the "yyyyMMdd" date lies in this month or the previous one.
     */
    public static boolean isRecentMonth(String compactDate) {
        int months = monthsSince(compactDate);
        return months == 0 || months == 1;
    }

    private static int monthsSince(String compactDate) {
        if (compactDate == null || !compactDate.trim().matches("^\\d{8}$")) {
            return -1;
        }
        String s = compactDate.trim();
        int year = Integer.parseInt(s.substring(0, 4));
        int month = Integer.parseInt(s.substring(4, 6));
        Calendar now = Calendar.getInstance();
        return (now.get(Calendar.YEAR) - year) * 12 + (now.get(Calendar.MONTH) + 1 - month);
    }

    //-------------------- 图片与应用 --------------------

    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes the bitmap as a JPEG named fileName into the app's cache folder and returns its path;
     * null when there is nothing to write or writing fails.
     */
    public static String saveBitmap(String fileName, Bitmap bitmap, Context context) {
        if (bitmap == null || fileName == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), fileName.endsWith(".jpg") || fileName.endsWith(".png") ? fileName : fileName + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e("CommonUtils", "saveBitmap", e);
            return null;
        }
    }

    /**
     * Opens the installed app (at className when given, else its launcher activity); when the app
     * is not installed the download page is opened in the browser.
     */
    public static void launchAppOrDownload(Context context, String packageName, String className, String downloadUrl) {
        Intent intent = null;
        if (!TextUtils.isEmpty(className)) {
            intent = new Intent();
            intent.setClassName(packageName, className);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        try {
            if (intent == null) {
                throw new ActivityNotFoundException(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (!TextUtils.isEmpty(downloadUrl)) {
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(view);
            }
        }
    }

    /**
     * Logs an error that is handled elsewhere (shown to the user or ending the app) without
     * passing it on.
     */
    public static void ignoreError(Context context, Throwable e) {
        if (e == null) {
            return;
        }
        LogUtil2.log(Log.getStackTraceString(e));
    }
}
