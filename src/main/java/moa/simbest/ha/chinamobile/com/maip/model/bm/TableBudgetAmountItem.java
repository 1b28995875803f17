/*
 * Row of a budget table rendered through SmartTable annotations, holding a year and an amount as
 * strings; getDatas turns a JSON array of objects into a list of these rows with Gson.
 */
package moa.simbest.ha.chinamobile.com.maip.model.bm;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 跨年预算新增表的行实体
 */
@SmartTable(name = "跨年预算新增表")
public class TableBudgetAmountItem {

    @SmartColumn(name = "预算年度(年)", id  = 1)
    public String budgetYear;

    @SmartColumn(name = "预算金额(元)", id = 2)
    public String budgetAmount;

    public TableBudgetAmountItem(String budgetYear, String budgetAmount) {
        this.budgetYear = budgetYear;
        this.budgetAmount = budgetAmount;
    }

    public static List<TableBudgetAmountItem> getDatas(String str) {
        Gson gson = new Gson();
        // 类型信息
        TypeToken<List<TableBudgetAmountItem>> typeToken = new TypeToken<List<TableBudgetAmountItem>>() {};
        // The anonymous TypeToken keeps the generic element type at runtime, so Gson builds
        // TableBudgetAmountItem objects rather than maps; a null input string gives null.
        return gson.fromJson(str, typeToken.getType());
    }
}
