/*
 * Builds the rows of a per-year budget change table from two JSON arrays of string maps, one
 * holding the amounts before and one the amounts after. getDatas reads only the first map of each
 * array, makes one row per key of the first map with its absolute difference, and appends a
 * summary row totalled through add. All arithmetic parses the string amounts as BigDecimal and
 * formats results to two decimals.
 */
package moa.simbest.ha.chinamobile.com.maip.model.bm;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 跨年预算调整表的行实体
 */
@SmartTable(name = "跨年预算调整表")
public class TableBudgetChangeItem {
    @SmartColumn(name = "预算年度(年)", id  = 1)
    public String budgetYear;

    @SmartColumn(name = "调整前预算金额(元)", id = 2)
    public String beforeAmount;

    @SmartColumn(name = "调整后预算金额(元)", id = 3)
    public String afterAmount;

    @SmartColumn(name = "调整金额(元)", id = 4)
    public String changeAmount;

    public static List<TableBudgetChangeItem> getDatas(String str1, String str2) {
        Gson gson = new Gson();
        // 类型信息
        TypeToken<List<Map<String, String>>> typeToken = new TypeToken<List<Map<String, String>>>() {};
        List<Map<String, String>> datas1 = gson.fromJson(str1, typeToken.getType());
        List<Map<String, String>> datas2 = gson.fromJson(str2, typeToken.getType());

        // An empty array makes get(0) throw IndexOutOfBoundsException; only these first maps are
        // used below.
        Map<String, String> map1 = datas1.get(0);
        Map<String, String> map2 = datas2.get(0);

        // Returns null, not an empty list, when the array lengths or the two first maps' key
        // counts differ; whether the keys themselves match is not checked.
        if (datas2.size() != datas1.size() || map1.size() != map2.size()) {
            return null;
        }
        List<TableBudgetChangeItem> changeItems = new ArrayList<>();
        // 最后一行为汇总
        TableBudgetChangeItem item1 = new TableBudgetChangeItem("汇总", "0", "0", "0");
        // Gson's map keeps the JSON key order, so rows follow the key order of the first map.
        for (String key : map1.keySet()) {
            TableBudgetChangeItem item = new TableBudgetChangeItem(key);
            item.beforeAmount = map1.get(key);
            item.afterAmount = map2.get(key);
            item.changeAmount = "0";
            try {
                // If cha throws, the error is printed and changeAmount stays "0". Example: before
                // "100" and after "150.5" gives "50.50", and before "200" and after "150" gives
                // "50.00".
                item.changeAmount = cha(item.afterAmount, item.beforeAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            changeItems.add(item);
            item1.beforeAmount = add(item1.beforeAmount, item.beforeAmount);
            item1.afterAmount = add(item1.afterAmount, item.afterAmount);
            // The summary change sums absolute differences, so rows changing by +50 and -30 total
            // 80.00, not 20.00.
            item1.changeAmount = add(item1.changeAmount, item.changeAmount);
        }
        changeItems.add(item1);
        return changeItems;
    }

    public TableBudgetChangeItem(String budgetYear) {
        this.budgetYear = budgetYear;
    }

    public TableBudgetChangeItem(String budgetYear, String beforeAmount, String afterAmount, String changeAmount) {
        this.budgetYear = budgetYear;
        this.beforeAmount = beforeAmount;
        this.afterAmount = afterAmount;
        this.changeAmount = changeAmount;
    }

    public static String add(String a, String b) {
        BigDecimal a1 = new BigDecimal(a);
        BigDecimal b1 = new BigDecimal(b);
        BigDecimal result1 = a1.add(b1);
        // setScale(2) has no rounding mode, so it throws ArithmeticException when the sum would
        // need rounding, such as "1.005". Non-numeric strings fail earlier with
        // NumberFormatException.
        return result1.setScale(2).toString();
    }
    // 差额的绝对值
    private static String cha(String a, String b) {
        BigDecimal a1 = new BigDecimal(a);
        BigDecimal b1 = new BigDecimal(b);
        BigDecimal result1 = a1.subtract(b1);
        // Because of abs, a decrease and an increase of the same size give the same string.
        return result1.abs().setScale(2).toString();
    }

}
