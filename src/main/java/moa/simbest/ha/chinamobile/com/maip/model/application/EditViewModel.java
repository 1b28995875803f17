/*
 * Carries the input settings for one form control: its kind, key, shown text and its display,
 * date, option and click options. One constructor sets the kind from EditUtil.EditType and the
 * other from EditUtilMineCustom.EditType, so each constructor sets one of type and typeMine and
 * leaves the other null. All the other public fields keep their defaults until the caller assigns
 * them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.application;

import android.view.View;
import android.view.ViewGroup;

import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtilMineCustom;

/**
 * 表单组件入参信息
 */
public class EditViewModel {

    public EditUtil.EditType type;

    public EditUtilMineCustom.EditType typeMine;

    /**
     * Identifies the control, and both constructors require it together with showText.
     */
    public String key;

    public String showText;
    /**
     * 存放控件的 父布局,每次addView都会检查控件是否存在,存在就不add
     */
    public ViewGroup parentView;

    /**
     * title后面加红色的*
     */
    public boolean red_icon;

    /**
     * DATE&ROAM_SUB 选择的最大时间
     */
    public long maxDateMills;

    /**
     * DATE&ROAM_SUB 选择的最小时间
     */
    public long minDateMills;

    /**
     * DATE&ROAM_SUB 和DATE_RANGE 搭配使用的选择时间的间隔因子 默认1
     */
    public int minSpan = 1;
    /**
     * DATE&ROAM_SUB 和DATE_RANGE 是否对minspan 进行强制的校验
     */
    public boolean forceLimit = true;

    /**
     * OPTION 数据源
     */
    public String[] options;
    /**
     * DATETIME 是否用滚动的方式选择时间
     */
    public boolean useWheelDate;
    /**
     * defaultValue 默认展示的值
     */
    public String defaultValue;
    /**
     * hintText 展示的提示文字
     */
    public String hintText;

    /**
     * 是否单行展示
     */
    public boolean singleLine;

    /**
     * 是否可编辑
     */
    public boolean canEdit;
    /**
     * OPTION DATETIME 的 点击回调
     */
    public CompleteCallback callback;
    /**
     * 输入类型 参考EditorInfo 中 IME_ACTION_X X的值
     */
    public int inputType;

    /**
     * 控件的索引值
     */
    public int index = -1;

    /**
     * 设置控件的点击事件
     */
    public View.OnClickListener clickListener;

    /**
     * 展示图片的icon图标
     */
    public int rightIcon;

    /**
     * 是否必填项
     */
    public boolean isRequired;

    /**
     * Builds a model of the EditUtil kind, and typeMine stays null.
     */
    public EditViewModel(EditUtil.EditType type, String key, String showText) {
        this.type = type;
        this.key = key;
        this.showText = showText;
    }

    /**
     * Builds a model of the EditUtilMineCustom kind, and type stays null.
     */
    public EditViewModel(EditUtilMineCustom.EditType typeMine, String key, String showText) {
        this.typeMine = typeMine;
        this.key = key;
        this.showText = showText;
    }

}
