/*
 * Stores one workload item as a row of the workload table, keyed by a caller-assigned modelId and
 * linked to its parent through parentModelId. It also formats its counts, type and complexity as
 * display text.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp.workload;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.SerializedName;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("workload")
public class WorkLoadModel implements Serializable {

    @PrimaryKey(AssignType.BY_MYSELF)
    @NotNull
    public String modelId;
    public String modelCode;
    public String modelName;
    public String parentModelId;
    public String modelLevelDesc;
    public int isNode;
    public int modelType;
    public double modelCount;
    /**
     * The ORM ignores this field, so it reads 0.0 on any instance loaded from the table.
     */
    @Ignore
    public double confirmCount;
    public int modelOrder;
    public String modelDesc;
    public String complexLevel;

    /**
     * Not persisted; it is filled from the JSON key workLoadDesc and is null after a database
     * load.
     */
    @Ignore
    @SerializedName("workLoadDesc")
    public String describe;


    public Spanned getModelNameHtml() {
        return Html.fromHtml(modelName == null ? " " : modelName);
    }

    public String getModelCountStr() {
        // Concatenating the double keeps its decimal, so a count of 2 shows as 2.0人/天.
        return modelCount + "人/天";
    }

    public String getConfirmCountStr() {
        return confirmCount + "人/天";
    }

    public String getModelCountText() {
        return "" + modelCount;
    }

    public String getConfirmCountText() {
        return "" + confirmCount;
    }

    public String getModelTypeStr(){
        // Only 0 maps to 修改; any other value, such as 1, gives 新增.
        return modelType == 0? "修改" : "新增";
    }

    public String getComplexLevelStr(){
        return "复杂程度" + complexLevel;
    }

    public String getTempTextStr(){
        return getComplexLevelStr() + "  类型:" + getModelTypeStr();
    }

}
