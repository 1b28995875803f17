/*
 * Builds form screens at run time by inflating row layouts into a shared LinearLayout, plus an
 * optional second LinearLayout for read-only base information, and later reads the rows back into
 * key/value maps. Most add methods fill an EditViewModel and pass it to a row builder such as
 * addEditItem or addMoreInfo. That builder picks a layout from the model's EditType, shows the
 * title, and tags the value view with the model's key. It also wires option dialogs or date
 * pickers through the BaseAct. The get and collect methods walk the container's children, find
 * each R.id.more_value view, use its String tag as the map key and treat a theme-colored 请选择 as
 * empty. Card builders bind data beans through TextWatchers, and ShakeAnim marks a missing
 * required field.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.application.EditViewModel;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import java.util.List;
import moa.simbest.ha.chinamobile.com.maip.ext.EUExtKt;
import moa.simbest.ha.chinamobile.com.maip.interf.TextViewUpdater;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.ItemEithHead;
import android.content.res.ColorStateList;
import java.util.HashMap;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import java.util.Arrays;
import moa.simbest.ha.chinamobile.com.maip.helper.WebViewResizer;
import moa.simbest.ha.chinamobile.com.maip.ui.PageTableLayout;
import moa.simbest.ha.chinamobile.com.maip.ui.ProgressWebView;
import moa.simbest.ha.chinamobile.com.maip.view.BaseWebActivity;
import android.text.Editable;
import android.text.TextWatcher;
import androidx.cardview.widget.CardView;
import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bilibili.magicasakura.widgets.TintTextView;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.DpreventDetailResult;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.DailyCheckEditActivity;
import moa.simbest.ha.chinamobile.com.maip.widget.ShowMoreInfoTextView;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatRadioButton;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.SysDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.ZxjcDetailResult;
import moa.simbest.ha.chinamobile.com.maip.view.MySysReportEditActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MyZxjcTeamEditActivity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGListData;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJDGDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjwzDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjzgDetailActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import moa.simbest.ha.chinamobile.com.maip.model.nhqyd.NhqydDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsDetailResultData;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsShouYaoDetail;
import moa.simbest.ha.chinamobile.com.maip.view.NhqydDetailActivity;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.Content;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglFromListData;
import moa.simbest.ha.chinamobile.com.maip.model.yytzx.YytzxDetail;

/**
 * 编辑填写工具
 * <pre>
 *      EditViewModel model =new EditViewModel();
 *      model.index = 2;
 *      model.showText = "标题1"; //前面的标题
 *      model.defaultValue = "高级"; //默认后面的值
 *      model.key = "title1"; //最后提交时的key值
 *      editUtil.addMoreInfo(model);
 *  </pre>
 *  若要取值：  editUtil.getFormValues() 返回<key,value> 形式Map
 *
 *
 * 用于表单相关的辅助工具
 *
 * 创建编辑项的
 */
// Builds form rows: choice lists, text items, meeting users and materials.
/**
 * Android 代码动态生成布局
 */
public class EditUtil  {

    /**
     * Host screen that every row depends on: it supplies colors through ContextCompat and opens
     * the single-choice, list, date, time and wheel pickers. It also shows the messages and toasts
     * raised when a required field is blank.
     */
    private BaseAct activity;

    /**
     * Stays null until setBaseInfoContainer is called. While it is null, addReadOnlyRow and the
     * base-info row methods return null without inflating anything, and every collector skips its
     * base-info pass.
     */
    private LinearLayout baseInfoContainer;//包含在收集对象里面的基本信息布局

    /**
     * Parent of nearly every row and the only group the get and collect methods scan for
     * more_value views. When it is null most add methods return null at once. getFormValues and
     * the collectors read it without a null check, so they need a non-null container.
     */
    private LinearLayout container; //公用添加布局

    /**
     * Nothing is inflated or added here. The inflater is used with a null root for every row, and
     * the container and activity are kept for all later calls.
     */
    public EditUtil(BaseAct activity, LayoutInflater inflater,
                    LinearLayout container) {
        this.inflater = inflater;
        this.activity = activity;
        this.container = container;

    }

    /**
     * 获取上下文
     */
    public BaseAct getActivity() {
        return activity;
    }

    /**
     * 获取信息容器
     */
    public LinearLayout getMoreInfoContainer() {
        return container;
    }

    public void setBaseInfoContainer(LinearLayout baseInfoContainer) {
        // Rows added through the base-info methods before this call are not kept anywhere, because
        // those methods return null while the field is unset.
        this.baseInfoContainer = baseInfoContainer;
    }


    /**
     * Stored by setMinSpan.
     *
     * Titles longer than this many characters are moved to a vertical layout by the add methods.
     */
    private int defaultTextSize = 10; //默认字符的数量

    /**
     * Example: with the default of 10, a 12-character title counts as long. addMoreInfoItems then
     * lays a read-only row out vertically, while addEditItem does so only when the model's
     * forceLimit is set.
     */
    public void setMinSpan(int defaultTextSize){
        this.defaultTextSize = defaultTextSize;
    }


    /**
     * 序号
     */
    private int index = 0; //索引

    /**
     * Every row is inflated with a null root. The root element's XML layout params are therefore
     * dropped, and the container supplies default params when the row is added.
     */
    private LayoutInflater inflater;

    public void setIndex(int index) {
        // Only addMoreInfo and addMoreInfoItem(EditViewModel) read this field, and only for a
        // read-only row with a long title. A value of 0 keeps that row vertical; any other value
        // leaves it horizontal. It is separate from EditViewModel.index, which is the insert
        // position.
        this.index = index;
    }

    /**
     * Removes every row added to the container so far, so the form can be built again.
     */
    public void resetViews() {
        // Only the main container is cleared. Rows in baseInfoContainer stay, so their values
        // still reach the collectors after a rebuild.
        if (container != null) container.removeAllViews();
    }

    /**
     * Enables or disables every row added to the container so far.
     */
    public void setEditable(boolean editable) {
        // In Android, setEnabled on a row LinearLayout does not cascade to its children. An
        // EditText or picker text inside a row therefore keeps its own enabled state.
        if (container == null) return;
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setEnabled(editable);
        }
    }



    /**
     * Goes to baseInfoContainer through addBaseInfoItem, so it returns null until
     * setBaseInfoContainer has been called. The value is tagged with the model's key only when
     * that key is non-empty; an untagged row is skipped by every collector.
     */
    public TextView addReadOnlyRow(String title, String txt, String defVal) {
        EditViewModel viewModel = new EditViewModel(EditType.notedit_h, txt, title);
        viewModel.defaultValue = defVal;
        return addBaseInfoItem(viewModel);
    }

    /**
     * Fills both halves of one base-info row, each value view tagged with its own txt.
     * getFormValues, collectFilledValues and getInputValues read only base_value.
     * collectAllValues, collectVisibleValues and collectValues also read base_value2.
     */
    public TextView[] addDualBaseInfoRow(String title, String txt, String defVal, String title2, String txt2, String defVal2) {

        if (baseInfoContainer == null) {
            return null;
        }

        LinearLayout item = (LinearLayout) inflater.inflate(R.layout.base_detail_baseinfo_layout, null);

        TextView tv_name = (TextView) item.findViewById(R.id.base_key);
        TextView tv_name2 = (TextView) item.findViewById(R.id.base_key2);

        TextView tv_content = (TextView) item.findViewById(R.id.base_value);
        TextView tv_content2 = (TextView) item.findViewById(R.id.base_value2);

        tv_name.setText(title);
        tv_name2.setText(title2);

        // Tags are set even when null. The collectors skip any value whose tag is not a String and
        // any base-info value whose text is empty.
        tv_content.setTag(txt);
        tv_content2.setTag(txt2);

        tv_content.setText(defVal);
        tv_content2.setText(defVal2);
        baseInfoContainer.addView(item);

        return new TextView[]{tv_content, tv_content2};
    }

    /**
     * Builds the same row as addDualBaseInfoRow but returns the row itself instead of its two
     * value views, so the caller can hide or restyle the whole line.
     */
    public LinearLayout addBaseInfoRow(String title, String txt, String defVal, String title2, String txt2, String defVal2) {

        if (baseInfoContainer == null) {
            return null;
        }

        LinearLayout item = (LinearLayout) inflater.inflate(R.layout.base_detail_baseinfo_layout, null);

        TextView tv_name = (TextView) item.findViewById(R.id.base_key);
        TextView tv_name2 = (TextView) item.findViewById(R.id.base_key2);

        TextView tv_content = (TextView) item.findViewById(R.id.base_value);
        TextView tv_content2 = (TextView) item.findViewById(R.id.base_value2);

        tv_name.setText(title);
        tv_name2.setText(title2);

        tv_content.setTag(txt);
        tv_content2.setTag(txt2);

        tv_content.setText(defVal);
        tv_content2.setText(defVal2);
        baseInfoContainer.addView(item);
        return item;
    }

    /**
     * Skips the row and returns null when there is neither a default nor a listener. Without a
     * listener the row is not editable, so addMoreInfo turns it into a plain notedit_h row with
     * its arrow hidden. With a listener it stays an option whose theme-colored value calls the
     * listener on tap.
     */
    public TextView addOptionRow(String title, String txt, String defVal,
                                 OnClickListener listener) {
        if (TextUtils.isEmpty(defVal) && listener==null) {
            return null;
        }

        EditViewModel viewModel = new EditViewModel(EditType.option, txt,
                title);
        viewModel.defaultValue = defVal;
        viewModel.clickListener = listener;
        viewModel.canEdit = listener!=null;

        return addMoreInfo(viewModel);
    }

    /**
     * Same as addOptionRow, but isRequired makes bindShowText draw a red star before the title.
     * The title text then starts with "*", which is what collectVisibleValues and strict
     * collectValues check before rejecting a blank value.
     */
    public TextView addRequiredOptionRow(String title, boolean isRequired, String txt, String defVal,
                                         OnClickListener listener) {
        if (TextUtils.isEmpty(defVal) && listener == null) {
            return null;
        }

        EditViewModel viewModel = new EditViewModel(EditType.option, txt, title);

        viewModel.defaultValue = defVal;
        viewModel.isRequired = isRequired;
        viewModel.clickListener = listener;
        viewModel.canEdit = listener != null;

        return addMoreInfo(viewModel);
    }

    /**
     * Unlike addRequiredOptionRow there is no early return. An empty default with no listener
     * still adds a row; addMoreInfo makes it read-only notedit_h with an empty value and no arrow.
     */
    public TextView addRequiredOptionItem(String title, boolean isRequired, String txt, String defVal,
                                          OnClickListener listener) {
        EditViewModel viewModel = new EditViewModel(EditType.option, txt, title);

        viewModel.defaultValue = defVal;
        viewModel.isRequired = isRequired;
        viewModel.clickListener = listener;
        viewModel.canEdit = listener != null;

        return addMoreInfo(viewModel);
    }

    /**
     * index is the insert position in container. addMoreInfo appends for a negative value;
     * otherwise the value must lie between 0 and the current child count.
     */
    public TextView addIndexedOptionRow(String title, String txt, String defVal,
                                        OnClickListener listener, int index) {
        if (TextUtils.isEmpty(defVal) && listener==null) {
            return null;
        }

        EditViewModel viewModel = new EditViewModel(EditType.option, txt,
                title);
        viewModel.defaultValue = defVal;
        viewModel.clickListener = listener;
        viewModel.canEdit = listener!=null;
        viewModel.index = index;

        return addMoreInfo(viewModel);
    }

    /**
     * Combines the required star of addRequiredOptionRow with the insert position of
     * addIndexedOptionRow. The same null return applies when both default and listener are
     * missing.
     */
    public TextView addIndexedRequiredOptionRow(String title, boolean isRequired, String txt, String defVal,
                                                OnClickListener listener, int index) {
        if (TextUtils.isEmpty(defVal) && listener == null) {
            return null;
        }

        EditViewModel viewModel = new EditViewModel(EditType.option, txt, title);

        viewModel.isRequired = isRequired;
        viewModel.defaultValue = defVal;
        viewModel.clickListener = listener;
        viewModel.canEdit = listener != null;
        viewModel.index = index;

        return addMoreInfo(viewModel);
    }

    /**
     * red_icon makes bindShowText parse the title as HTML exactly as given, so the caller can
     * embed its own markup. The automatic required star is not added on this path.
     */
    public TextView addRedIconOptionRow(String title, String txt, String defVal,
                                        OnClickListener listener) {
        if (TextUtils.isEmpty(defVal) && listener==null) {
            return null;
        }

        EditViewModel viewModel = new EditViewModel(EditType.option, txt,
                title);
        viewModel.defaultValue = defVal;
        viewModel.clickListener = listener;
        viewModel.canEdit = listener!=null;
        viewModel.red_icon = true;

        return addMoreInfo(viewModel);
    }

    /**
     * Here index is not a position: it becomes the result length of addMoreInfoItems. With 2 the
     * method returns the key and value views, with 3 the row layout as well, and any other
     * non-negative size gives an array of nulls.
     */
    public Object[] addIndexedOptionItem(String title, String txt, String defVal,
                                         OnClickListener listener, int index) {
        if (TextUtils.isEmpty(defVal) && listener==null) {
            return null;
        }

        EditViewModel viewModel = new EditViewModel(EditType.option, txt,
                title);
        viewModel.defaultValue = defVal;
        viewModel.clickListener = listener;
        viewModel.canEdit = listener!=null;

        return addMoreInfoItems(viewModel, index);
    }

    /**
     * 添加日期型字段
     */
    public TextView addTypedField(EditType type, String title, String txt, CompleteCallback callback) {
        // Delegates with an empty default. Through addTypedFieldWithDefault the picker's minimum
        // becomes the current time and its maximum 0.
        return addTypedFieldWithDefault(type, title, txt, "", callback);
    }

    public TextView addTypedFieldWithDefault(EditType type, String title, String txt, final String defVal, CompleteCallback callback) {
        // The current time is taken when the row is built, so the lower bound is the build moment
        // rather than the moment the picker is opened.
        return addDateField(type, title, txt, defVal, callback, System.currentTimeMillis(), 0l);
    }

    /**
     * Routes through addEditItem, which never downgrades a date type even when canEdit is false.
     * The picker is bound only when the model is editable.
     */
    @Deprecated
    public TextView addDateField(EditType type, String title, String txt,
                                 final String defVal, CompleteCallback callback, long minTime, long maxTime) {

        EditViewModel viewModel = new EditViewModel(type, txt, title);
        viewModel.defaultValue = defVal;
        viewModel.callback = callback;
        viewModel.minDateMills = minTime;
        viewModel.maxDateMills = maxTime;

        return addEditItem(viewModel);
    }

    /**
     * Uses addMoreInfo, whose date binding goes through bindPicker. That opens the wheel picker
     * when useWheelDate is set and a wheel type exists, and otherwise the standard date picker
     * with min and max.
     */
    public TextView addEditableDateField(boolean edit, EditType type, String title, String txt,
                                         final String defVal, long min, long max, CompleteCallback callback){
        EditViewModel viewModel = new EditViewModel(type, txt, title);
        viewModel.canEdit = edit;
        viewModel.defaultValue = defVal;
        viewModel.callback = callback;
        viewModel.minDateMills = min;
        viewModel.maxDateMills = max;

        return addMoreInfo(viewModel);
    }


    /**
     * span is stored as minSpan, which bindPicker passes to the wheel picker; index is the insert
     * position. addMoreInfoItem gives dateandtimewithTenSecond the plain edit layout and binds no
     * picker to it.
     */
    public TextView addSpannedDateField(int span, boolean edit, EditType type, String title, String txt,
                                        final String defVal, long min, long max, CompleteCallback callback, int index) {
        EditViewModel viewModel = new EditViewModel(type, txt, title);
        viewModel.minSpan = span;
        viewModel.index = index;
        viewModel.canEdit = edit;
        viewModel.defaultValue = defVal;
        viewModel.callback = callback;
        viewModel.minDateMills = min;
        viewModel.maxDateMills = max;

        return addMoreInfoItem(viewModel);
    }

    public TextView addRequiredDateField(boolean edit, boolean require, EditType type, String title, String txt,
                                         final String defVal, long min, long max, CompleteCallback callback) {
        // Fixes useWheel to false, so bindPicker always takes the standard showDatePicker path for
        // these rows.
        return addWheelDateField(edit, require, type, title, txt, defVal, min, max, callback, false);

    }

    /**
     * useWheel takes effect only when EUExtKt.getWheelType returns a non-null array for the type.
     * Otherwise bindPicker falls back to showDatePicker with both bounds.
     */
    public TextView addWheelDateField(boolean edit, boolean require, EditType type, String title, String txt,
                                      final String defVal, long min, long max, CompleteCallback callback, boolean useWheel) {
        EditViewModel viewModel = new EditViewModel(type, txt, title);
        viewModel.canEdit = edit;
        viewModel.defaultValue = defVal;
        viewModel.callback = callback;
        viewModel.minDateMills = min;
        viewModel.maxDateMills = max;
        viewModel.useWheelDate = useWheel;
        viewModel.isRequired = require;

        return addMoreInfo(viewModel);

    }

    /**
     * red_icon makes the title HTML as in addRedIconOptionRow. The row is built by addMoreInfo, so
     * a read-only date row becomes plain notedit_h text.
     */
    public TextView addRedIconDateField(boolean edit, boolean red_icon, EditType type, String title, String txt,
                                        final String defVal, long min, long max, CompleteCallback callback) {
        EditViewModel viewModel = new EditViewModel(type, txt, title);
        viewModel.canEdit = edit;
        viewModel.defaultValue = defVal;
        viewModel.callback = callback;
        viewModel.minDateMills = min;
        viewModel.maxDateMills = max;
        viewModel.red_icon = red_icon;
        return addMoreInfo(viewModel);
    }

    /**
     * index is the result length passed to addMoreInfoItems, as in addIndexedOptionItem. Date rows
     * there open createCustomDatePicker with the min and max given, never the wheel picker.
     */
    public Object[] addDateItem(boolean edit, EditType type, String title, String txt,
                                final String defVal, long min, long max, CompleteCallback callback, int index) {
        EditViewModel viewModel = new EditViewModel(type, txt, title);
        viewModel.canEdit = edit;
        viewModel.defaultValue = defVal;
        viewModel.callback = callback;
        viewModel.minDateMills = min;
        viewModel.maxDateMills = max;

        return addMoreInfoItems(viewModel, index);
    }

    /**
     * Always editable: with no clickListener, addEditItem opens a single-choice dialog over
     * options. An empty default shows 请选择 in the theme color, which the collectors read as empty.
     */
    public TextView addIndexedOptionsField(String title, String txt, String defVal, String[] options, int index) {
        EditViewModel viewModel = new EditViewModel(EditType.option, txt, title);
        viewModel.defaultValue = defVal;
        viewModel.options = options;
        viewModel.index = index;
        viewModel.canEdit = true;
        return addEditItem(viewModel);
    }

    public TextView addSpinnerField(String title, String txt, final String defVal, final String[] items) {
        // Passes index 0, so each call inserts the row at the top of container instead of
        // appending it.
        return addIndexedOptionsField(title,txt,defVal,items, 0);
    }

    public TextView addOptionsFieldWithCallback(String title, String txt, final String defVal, final String[] items, final CompleteCallback callback) {
        return addEditableOptionsField(true, title, txt, defVal, items, callback);
    }

    /**
     * When edit is false, the option type survives addEditItem and an empty default still shows
     * the theme-colored 请选择. No dialog is bound, so the value becomes selectable text.
     */
    @Deprecated
    public TextView addEditableOptionsField(boolean edit, String title, String txt, final String defVal, final String[] items, final CompleteCallback callback) {
        EditViewModel viewModel = new EditViewModel(EditType.option, txt, title);
        viewModel.defaultValue = defVal;
        viewModel.options = items;
        viewModel.callback = callback;
        viewModel.canEdit = edit;

        return addEditItem(viewModel);
    }

    /**
     * Through addMoreInfo, a non-editable option becomes notedit_h before the option branch. An
     * empty default then stays empty instead of showing 请选择.
     */
    public TextView addOptionsRow(String title, String txt, final String defVal, boolean edit, final String[] items, final CompleteCallback callback) {
        EditViewModel viewModel = new EditViewModel(EditType.option, txt, title);
        viewModel.defaultValue = defVal;
        viewModel.options = items;
        viewModel.callback = callback;
        viewModel.canEdit = edit;

        return addMoreInfo(viewModel);
    }

    /**
     * Same as addOptionsRow plus the required star drawn by bindShowText. An editable option is
     * always theme-colored there, even after a choice.
     */
    public TextView addRequiredOptionsRow(String title, boolean isRequired, String txt, final String defVal, boolean edit, final String[] items, final CompleteCallback callback) {
        EditViewModel viewModel = new EditViewModel(EditType.option, txt, title);
        viewModel.defaultValue = defVal;
        viewModel.options = items;
        viewModel.callback = callback;
        viewModel.canEdit = edit;
        viewModel.isRequired = isRequired;

        return addMoreInfo(viewModel);
    }


    /**
     * Editable rows use the autocomplete layout, whose value view must be an
     * AppCompatAutoCompleteTextView fed with items as suggestions. Read-only rows use the plain
     * item layout with the arrow hidden. A null defVal leaves the layout's own text.
     */
    public TextView addMoreInfoOptionsItem(String title, String txt, final String defVal,
                                           boolean edit, final String[] items, final CompleteCallback callback) {
        if (container == null) {
            return null;
        }
        LinearLayout item;

        if (edit) {
            item = (LinearLayout) inflater.inflate(
                    R.layout.base_detail_moreinfo_item_autocompletetxt, null);

        } else {
            item = (LinearLayout) inflater.inflate(
                    R.layout.base_detail_moreinfo_item, null);
        }

        TextView tv_name = (TextView) item.findViewById(R.id.more_key);
        ImageView iv_arrow = (ImageView) item.findViewById(R.id.more_img);

        TextView tv_content = (TextView) item.findViewById(R.id.more_value);

        if (edit)
            iv_arrow.setVisibility(View.VISIBLE);
        else
            iv_arrow.setVisibility(View.GONE);
        tv_name.setText(title);
        tv_content.setTag(txt);
        if (defVal != null) {
            tv_content.setText(defVal);
        }


        // The cast holds only for the autocomplete layout, which is why it sits behind the same
        // edit flag that chose that layout.
        if (edit) {
            AppCompatAutoCompleteTextView auto = (AppCompatAutoCompleteTextView) tv_content;
            auto.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));

        }
        container.addView(item);
        return tv_content;
    }


    /**
     * Always editable and appended (index -1), so a row is added even when defVal is empty.
     */
    public TextView addMoreInfoField(String title, String txt, String defVal) {
        return addIndexedField(title,txt,defVal, -1);
    }

    public TextView addIndexedField(String title, String txt, String defVal, int index) {
        return addCheckedTextField(title, txt, defVal, index, true);
    }

    /**
     * With edit false and an empty default, addCheckedTextField adds nothing and returns null. A
     * read-only row with a value becomes notedit_h.
     */
    public TextView addConditionalField(String title, String txt, String defVal, boolean edit) {
        return addCheckedTextField(title, txt, defVal,-1, edit);
    }

    /**
     * The row index is fixed at -1, so the row is appended. The index argument becomes the result
     * length of addMoreInfoItems (2 or 3).
     */
    public Object[] addConditionalItem(String title, String txt, String defVal, boolean edit,int index) {
        return addTextItem(title,txt,defVal,-1,edit, index);
    }

    /**
     * Adds a text_h row only when there is something to show or something to type; otherwise it
     * returns null. A read-only text_h is downgraded by addEditItem to notedit_h.
     */
    public TextView addCheckedTextField(String title, String txt,
                                        String defVal, int index, boolean canEdit) {
        if (!TextUtils.isEmpty(defVal) || canEdit) {
            return addTypedIndexedField(EditType.text_h, canEdit, title, txt, defVal, index);
        }
        return null;
    }

    /**
     * No emptiness guard: even a read-only row with an empty default is added, as an empty
     * notedit_h row.
     */
    public TextView addTextField(String title, String txt, String defVal, int index, boolean edit) {
        return addTypedIndexedField(EditType.text_h, edit, title, txt, defVal, index);
    }

    /**
     * Same guard as addCheckedTextField, but the row is built by addMoreInfoItems. spanIndex is
     * that method's result length and index the insert position.
     */
    public Object[] addTextItem(String title, String txt, String defVal, int index, boolean edit, int spanIndex) {
        if (!TextUtils.isEmpty(defVal) || edit) {
            return addTypedIndexedItem(EditType.text_h, edit, title, txt, defVal,index, spanIndex);
        }
        return null;
    }

    /**
     * Shared path for most text helpers; the layout and downgrading follow addEditItem's rules,
     * including the forceLimit-only long-title switch.
     */
    public TextView addTypedIndexedField(EditType type, boolean edit, String title, String txt,
                                         String defVal, int index) {
        EditViewModel viewModel = new EditViewModel(type, txt, title);
        viewModel.defaultValue = defVal;
        viewModel.index = index;
        viewModel.canEdit = edit;

        return addEditItem(viewModel);
    }

    public TextView addTypedRequiredField(EditType type, boolean require, boolean edit, String title, String txt,
                                          String defVal, int index) {
        EditViewModel viewModel = new EditViewModel(type, txt, title);
        viewModel.defaultValue = defVal;
        viewModel.index = index;
        viewModel.canEdit = edit;
        viewModel.isRequired = require;

        return addEditItem(viewModel);
    }

    /**
     * forceChinese sets forceLimit, the only flag that lets addEditItem move a long title to a
     * vertical layout. rightIcon replaces the arrow image, tip becomes the hint, and useWheelDate
     * only matters for date types in other builders.
     */
    public TextView addFullField(EditType type, boolean require, boolean forceChinese, boolean edit, String title, String txt,
                                 String defVal, int index, String[] items, boolean singleLine, OnClickListener clickListener,
                                 CompleteCallback callback, long min, long max, String tip,
                                 int rightIcon, boolean useWheelDate) {
        EditViewModel viewModel = new EditViewModel(type, txt, title);
        viewModel.options = items;
        viewModel.callback = callback;
        viewModel.clickListener = clickListener;
        viewModel.defaultValue = defVal;
        viewModel.index = index;
        viewModel.canEdit = edit;
        viewModel.forceLimit = forceChinese;
        viewModel.isRequired = require;
        viewModel.minDateMills = min;
        viewModel.maxDateMills = max;
        viewModel.hintText = tip;
        viewModel.singleLine = singleLine;
        viewModel.useWheelDate = useWheelDate;
        viewModel.rightIcon = rightIcon;
        return addEditItem(viewModel);
    }

    /**
     * Same guard and result as addCheckedTextField with index -1, written out inline.
     */
    public TextView addTextEditField(boolean edit, String title, String txt, String defVal) {
        if (!TextUtils.isEmpty(defVal) || edit) {

            EditViewModel viewModel = new EditViewModel(EditType.text_h, txt, title);
            viewModel.defaultValue = defVal;
            viewModel.index = -1;
            viewModel.canEdit = edit;

            return addEditItem(viewModel);
        }
        return null;
    }

    /**
     * Appends to container without a null check. The text is parsed with Html.fromHtml and an
     * ImageGetter, so each img tag is first laid out from an empty drawable and filled in when its
     * bitmap arrives.
     */
    public TextView addHtmlField(String title, String html) {
        LinearLayout item = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item, null);
        TextView tv_name = (TextView) item.findViewById(R.id.more_key);
        final TextView tv_content = (TextView) item.findViewById(R.id.more_value);
        ImageView iv_arrow = (ImageView) item.findViewById(R.id.more_img);

        tv_name.setText(title);
        iv_arrow.setVisibility(View.GONE);

        // Images in the HTML are loaded asynchronously; the text is re-set once a bitmap arrives
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {

                // The drawable is returned before loading starts and has zero bounds, so the image
                // takes no space until setResource sets bounds to the bitmap size. A 200×120
                // bitmap, for example, gets bounds 0, 0, 200, 120.
                final BitmapBackedDrawable drawable = new BitmapBackedDrawable();
                // The result is delivered as a Bitmap to the target below.
                com.bumptech.glide.Glide.with(activity)
                        .asBitmap()
                        .load(source)
                        .apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap res, com.bumptech.glide.request.transition.Transition<? super Bitmap> t) {
                                setResource(res, t);
                            }

                            public void setResource(Bitmap res, com.bumptech.glide.request.transition.Transition<? super Bitmap> t) {
                                drawable.bitmap = res;
                                drawable.setBounds(0, 0, res.getWidth(), res.getHeight());
                                // Re-setting the same text makes the TextView rebuild its spans
                                // and layout so the new bounds take effect; invalidate alone only
                                // redraws with the old layout.
                                tv_content.invalidate();
                                tv_content.setText(tv_content.getText());
                            }
                        });
                return drawable;
            }
        };
        // FROM_HTML_MODE_COMPACT exists only from API 24. Older devices use the overload without
        // flags, which takes the same image getter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_content.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, getter, null));
        } else {
            tv_content.setText(Html.fromHtml(html, getter, null));
        }

        container.addView(item);
        return tv_content;
    }

    /**
     * Drawable whose bitmap is filled in after loading.
     *
     * 在原有内容上再绘制一张位图
     */
    class BitmapBackedDrawable extends BitmapDrawable {
        /**
         * Null until the image load delivers a bitmap; draw skips it while null.
         */
        public Bitmap bitmap;
        @Override
        public void draw(Canvas canvas) {
            // super.draw paints the BitmapDrawable's own bitmap, if it has one. The loaded bitmap
            // is then painted at the top-left at natural size, matching the bounds set when it
            // arrived.
            super.draw(canvas);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    };

    /**
     * spanIndex is passed as the result length of addMoreInfoItems, while index is the insert
     * position.
     */
    public Object[] addTypedIndexedItem(EditType type, boolean edit, String title, String txt, String defVal, int index, int spanIndex) {
        EditViewModel viewModel = new EditViewModel(type, txt, title);
        viewModel.defaultValue = defVal;
        viewModel.index = index;
        viewModel.canEdit = edit;

        return addMoreInfoItems(viewModel,spanIndex);
    }

    public TextView addSingleLineField(String title, String txt, String defVal) {
        // Always editable and single-line, appended through addEditItem.
        return addSingleLineTypedField(EditType.text_h, title, txt, defVal, true);
    }

    /**
     * With singleLine false this is not a multi-line editor. It goes through addCheckedTextField
     * with canEdit false, so an empty default adds nothing and a non-empty one becomes a read-only
     * notedit_h row.
     */
    public TextView addOptionalSingleLineField(String title, String txt, String defVal, boolean singleLine) {
        if (singleLine) {
            return addSingleLineTypedField(EditType.text_h, title, txt, defVal, true);
        } else {
            return addCheckedTextField(title,txt,defVal,-1,false);
        }
    }

    /**
     * singleLine is applied only when the value view is an EditText, which here means the text_h
     * and text_v edit layouts.
     */
    public TextView addSingleLineTypedField(EditType type, String title, String txt, String defVal, boolean singleLine) {
        EditViewModel viewModel = new EditViewModel(type, txt, title);
        viewModel.defaultValue = defVal;
        viewModel.singleLine = singleLine;
        viewModel.canEdit = true;

        return addEditItem(viewModel);
    }

    /**
     * The adapter is set before the list is appended after whatever rows the container already
     * holds.
     */
    public NoScrollListview addListView( ListAdapter adapter) {
        if (container == null) {
            return null;
        }
        NoScrollListview item = (NoScrollListview) inflater.inflate(R.layout.base_detail_moreinfo_listview, null);
        item.setAdapter(adapter);
        container.addView(item);
        return item;
    }


    /**
     * Through addTitleView and addSingleInfo, id lands in the lineColor slot: a background color
     * resource, used when positive. Text color, size and centering keep the layout defaults.
     */
    public void addTitleRow(CharSequence val, int id) {
        addTitleView(val, id, 0, 0, false, null);
    }

    /**
     * Through the same chain the theme primary color becomes the title's text color and showLine
     * true centers it. No background or right-hand button is set.
     */
    public void addPrimaryTitle(String val) {
        addTitleView(val, 0, R.color.theme_color_primary, 0, true, null);
    }
    public RelativeLayout addPrimaryTitleView(String val) {
        return addTitleView(val, 0, R.color.theme_color_primary, 0, true, null);
    }

    /**
     * colorRes becomes the title's text color and the title is centered, as in addPrimaryTitle.
     */
    public void  addColoredTitle(String val, int colorRes) {
        addTitleView(val, 0, colorRes, 0, true, null);
    }
    /**
     * Arguments map by position onto addSingleInfo's seven-argument overload: id to lineColor,
     * colorRes to textColor, shape to text size in sp, and showLine to isCenter. That overload
     * hands listener to the right-hand add_btn, so a non-null listener shows the button while the
     * title stays unclickable.
     */
    public RelativeLayout addTitleView(CharSequence val, int id, int colorRes, int shape, boolean showLine, OnClickListener listener){
        return addSingleInfo(val,id,colorRes,shape,showLine,listener,null);
    }

    /**
     * Maps onto addSingleInfoWithButton's eight-argument overload: second becomes the button text,
     * id the background color, firstDraw the text color, colorRes the text size and showLine the
     * centering. listener goes to the button, which appears only when listener is non-null.
     */
    public RelativeLayout addDualTitleView(CharSequence first, CharSequence second, int id, int firstDraw, int colorRes, boolean showLine, OnClickListener listener) {
        return addSingleInfoWithButton(first,second,id,firstDraw,colorRes,showLine, listener,null);
    }



    /**
     * Bold title in black with its underline bar shown. colorRes, when non-zero, recolors that bar
     * rather than the text.
     */
    public RelativeLayout addSingleTitleRow(CharSequence val, int colorRes) {
        if (container == null) {
            return  null;
        }

        RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.base_detail_moreinfo_single, null);
        TextView tv_txt = (TextView)  item.findViewById(R.id.tv_txt);
        final View v_line = item.findViewById(R.id.v_line);

        v_line.setVisibility(View.VISIBLE);
        tv_txt.setText(val);
        tv_txt.setTextColor(ContextCompat.getColor(activity,R.color.black_title));
        tv_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (colorRes!=0) {
            final int color = ContextCompat.getColor(activity,colorRes);
            v_line.setBackgroundColor(color);
        }

        container.addView(item);
        return item;

    }


    /**
     * 可编辑类型
     */
    /*表单类型*/
    public enum EditType {
        /**
         * 不可编辑，横向
         */
        notedit_h,
        /**
         * 不可编辑，纵向
         */
        notedit_v,
        /**
         * 可编辑，横向
         */
        text_h,
        /**
         * 可编辑，纵向
         */
        text_v,
        /**
         * 输入框横向 带有图标
         */
        input_with_btn,
        /**
         * 选项类型,默认请选择，可选
         */
        option,
        /**
         * 日期选择
         */
        dataandnoon,

        /**
         * 时间选择
         */
        time,
        /**
         * 日期时间选择
         */
        dateandtime,
        /**
         * 日期时间选择，带秒
         */
        dateandtimewithsecond,
        /**
         * 自定义点击事件，需设置clickListener
         */
        custom,
        /**
         * 日期时间选择，秒间隔10
         */
        dateandtimewithTenSecond
    }




    /**
     * Fired by the price-editable addMaterialItem on every unit-price change. index is the row's
     * position in its container at that moment; amount is the recomputed total, or zero when the
     * price is cleared.
     */
    public interface AmountChangeListener {

        void onAmountChanged(int index, BigDecimal amount);

    }



    /**
     * Called by the card and material delete handlers with the row's index taken before removal.
     * The index therefore still matches the caller's list as it was.
     */
    public interface OnDeleteListener{
        /**
         * 删除回调
         * @param index 要删除item的索引
         */
        void onDelete(int index);
    }

    /**
     * Bound only when the value view is an EditText in an editable text_v row, so the cast holds;
     * a tap anywhere on the row opens the keyboard for that field.
     */
    private static void onEditTextClick(TextView et, View v) {
        CommonUtils.showKeyboard((EditText) et);
    }




    /**
     * 添加有更多的布局
     */
    public RelativeLayout addMoreInfoRow(CharSequence title,int lineColor,View.OnClickListener clickListener){
        // The add button's listener is set unconditionally and its visibility is left to the
        // layout. lineColor, when non-zero, colors the underline bar.
        if(container==null) {
            return null;
        }
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.base_detail_moreinfo_rewmp,null);
        TextView textView = layout.findViewById(R.id.tv_txt);
        ((TextView)layout.findViewById(R.id.add_btn)).setOnClickListener(clickListener);
        View v_line = layout.findViewById(R.id.v_line);
        v_line.setVisibility(View.VISIBLE);
        textView.setText(title);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.black_title));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (lineColor!=0){
            v_line.setBackgroundColor(ContextCompat.getColor(activity,lineColor));
        }
        container.addView(layout);
        return layout;



    }

    /**
     * 添加标题
     */
    public LinearLayout addHeader(CharSequence txt) {
        // The title goes into the header layout's own text view; nothing is tagged, so the
        // collectors ignore it.
        if(container==null) {
            return null;
        }
        TextView tvTitle;
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.base_detail_hm_gl, null);
        tvTitle = layout.findViewById(R.id.base_datail_hm_title);
        tvTitle.setText(txt);
        container.addView(layout);
        return layout;



    }

    /**
     * 添加风险基本
     */
    public LinearLayout addRiskItem(String txt,String type) {
        // The badge background is picked by the first substring that matches, checked in the order
        // 低, 一般, 较大, 重大. A type containing none of them keeps the layout's background. type must
        // be non-null because contains is called on it.
        if(container==null) {
            return null;
        }
        TextView tvTitle,typetext;
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_fxjb_item, null);
        tvTitle =  layout.findViewById(R.id.item_fxjb_text);
        typetext =  layout.findViewById(R.id.item_fxjb_type);
        tvTitle.setText(txt);
        typetext.setText(type);
        if (type.contains("低")) {
            typetext.setBackground(activity.getDrawable(R.drawable.bg_sffx_di));
        }else if (type.contains("一般")) {
            typetext.setBackground(activity.getDrawable(R.drawable.bg_sffx_yiban));
        }else if (type.contains("较大")) {
            typetext.setBackground(activity.getDrawable(R.drawable.bg_sffx_jiaoda));
        }else if (type.contains("重大")) {
            typetext.setBackground(activity.getDrawable(R.drawable.bg_sffx_zhongda));
        }
        container.addView(layout);
        return layout;

    }


    /**
     * 添加分组
     */
    public LinearLayout addBlock(){
        // Returns the empty group layout so the caller can add its own rows inside it.
        if(container==null) {
            return null;
        }
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.editutil_add_layout,null);
        container.addView(layout);
        return layout;
    }

    /**
     * 添加分组灰色背景
     */
    public LinearLayout addGrayBlock(){
        if(container==null) {
            return null;
        }
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.editutil_add_gray_layout,null);
        container.addView(layout);
        return layout;
    }


    /**
     * 添加分割线
     */
    public LinearLayout addDivider(){
        if(container==null) {
            return null;
        }
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.editutil_add_divierline_layout,null);
        container.addView(layout);
        return layout;
    }




    /**
     * 添加纵向分割线
     */
    public LinearLayout addVerticalDivider(ViewGroup container){
        // The parameter shadows the container field, so both the null check and the add apply to
        // the group passed in.
        if(container==null) {
            return null;
        }
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.editutil_add_divierline_layout_v,null);
        container.addView(layout);
        return layout;
    }

    /**
     * 添加消息
     */
    public LinearLayout addMessage(CharSequence message){
        if(container==null) {
            return null;
        }
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.base_detail_hm_message,null);
        TextView textView = layout.findViewById(R.id.base_datail_hm_title);
        textView.setText(message);
        container.addView(layout);
        return layout;
    }

    /**
     * 添加正常文本信息
     */
    public LinearLayout addNormalText(String txt, SpannableString spannable, int type) {
        // type selects the rendering: 1 parses txt as HTML, 2 shows it plain in warning red, and 3
        // parses it as HTML and shows spannable in the second text view. Any other value shows txt
        // plain; spannable is read only for type 3.
        if(container==null) {
            return null;
        }
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.base_detail_normal_text,null);
        LinearLayout linearLayout = layout.findViewById(R.id.base_datail_normal_layout);
        TextView textView = layout.findViewById(R.id.base_datail_normal_info);
        TextView textView2 = layout.findViewById(R.id.base_datail_normal_info2);
        textView.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.VISIBLE);
        if (type == 1) {
            textView.setText(Html.fromHtml(txt));
        }else if (type == 2){
            textView.setTextColor(ContextCompat.getColor(activity, R.color.wanringred));
            textView.setText(txt);
        }else if (type == 3){
            textView2.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(txt));
            textView2.setText(spannable);
        }else {
            textView.setText(txt);
        }
        container.addView(layout);
        return layout;
    }


    /**
     * 添加正常文本信息
     */
    public LinearLayout addInfoText(String txt) {
        // Uses the third text view of the addNormalText layout and shows it; the first two keep
        // the layout's own visibility.
        if(container==null) {
            return null;
        }
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.base_detail_normal_text,null);
        TextView textView = layout.findViewById(R.id.base_datail_normal_info3);
        textView.setVisibility(View.VISIBLE);
        textView.setText(txt);
        container.addView(layout);
        return layout;
    }

    /**
     * 创建更多List内容，空值和0的项会从列表中移除
     */
    public RelativeLayout addMoreInfoList(CharSequence title,int lineColor, List<ItemEithHead> datas){
        // The caller's list is filtered in place: entries with a null value and Double zeros are
        // removed, so the list is shorter after the call. Walking from the end keeps the remaining
        // indices valid while removing.
        if(container==null||CommonUtils.isListEmpty(datas)) {
            return null;
        }
        for (int i = datas.size()-1; i>=0; i--) {
            ItemEithHead data = datas.get(i);
            if(data.defaultValue == null) {
                datas.remove(data);
            }else if(data.defaultValue instanceof Double) {
                double value = (double) data.defaultValue;
                if(value == 0)
                    datas.remove(data);
            }
        }
        // If every entry was filtered out, no header is added either, and null is returned.
        if(datas.size()==0) {
            return null;
        }
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.base_detail_moreinfo_single,null);
        TextView textView = layout.findViewById(R.id.tv_txt);
        View v_line = layout.findViewById(R.id.v_line);
        v_line.setVisibility(View.VISIBLE);
        textView.setText(title);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.black_title));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (lineColor!=0){
            v_line.setBackgroundColor(ContextCompat.getColor(activity,lineColor));
        }
        container.addView(layout);
        // Strings are shown as given. A Double goes through StringUtils.roundToTwoDecimals on its
        // string form, so 3.5 is passed in as "3.5". Entries of any other type are skipped here
        // even though they survived the filter and kept the header.
        for (ItemEithHead data :datas) {
            if(data.defaultValue instanceof String) {
                addConditionalField(data.showText,data.key,(String)data.defaultValue,data.canEdit);
            }else if(data.defaultValue instanceof Double) {
                double value = (double)data.defaultValue;
                addConditionalField(data.showText,data.key, StringUtils.roundToTwoDecimals(value+""),data.canEdit);
            }
        }
        return layout;



    }

    /**
     *
     * @param title 标题的文本
     * @param lineColor 标题背景颜色
     * @param textColor 标题文本颜色
     * @param doubleTextSizeCount 标题文本字体多少号字体
     * @param isCenter 标题格式是否居中
     * @param clickListener 点击的监听器
     * @param changeonclick 右侧按钮的点击监听器
     * @param updater 更新右侧按钮
     */
    public RelativeLayout addSingleInfo(CharSequence title,int lineColor, int textColor,int doubleTextSizeCount,boolean isCenter, View.OnClickListener clickListener, View.OnClickListener changeonclick,TextViewUpdater updater){
        // changeonclick controls the right-hand button: only when it is non-null is add_btn shown,
        // wired and passed to updater; otherwise updater is ignored. lineColor is a color resource
        // used as the title's background when greater than 0, while textColor applies when
        // non-zero.
        if(container==null) {
            return null;
        }
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.base_detail_moreinfo_single,null);
        TextView textView = layout.findViewById(R.id.tv_txt);
        if (changeonclick != null) {
            TextView changeTv = layout.findViewById(R.id.add_btn);
            changeTv.setVisibility(View.VISIBLE);
            changeTv.setOnClickListener(changeonclick);
            if (updater!=null){
                updater.updateView(changeTv);
            }
        }
        if (textColor!=0){
            textView.setTextColor(ContextCompat.getColor(activity,textColor));
        }
        // doubleTextSizeCount is used directly as the size in sp, so 16 gives 16sp; zero or less
        // keeps the layout's size.
        if (doubleTextSizeCount>0){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,doubleTextSizeCount);
        }
        if (isCenter){
            textView.setGravity(Gravity.CENTER);
        }
        textView.setText(title);
        if(clickListener!=null) {
            textView.setOnClickListener(clickListener);
        }

        if (lineColor >0){
            textView.setBackgroundColor(ContextCompat.getColor(activity,lineColor));
        }
        container.addView(layout);
        return layout;
    }

    /**
     *
     * @param title 标题的文本
     * @param changebtntext 更改按钮的文字
     * @param lineColor 标题背景颜色
     * @param textColor 标题文本颜色
     * @param doubleTextSizeCount 标题文本字体多少号字体
     * @param isCenter 标题格式是否居中
     * @param clickListener 点击的监听器
     * @param changeonclick 更改按钮的点击监听器
     * @param updater 更新更改按钮
     */
    public RelativeLayout addSingleInfoWithButton(CharSequence title,CharSequence changebtntext
            ,int lineColor, int textColor,int doubleTextSizeCount,boolean isCenter, View.OnClickListener clickListener
            , View.OnClickListener changeonclick, TextViewUpdater updater){
        // Same as addSingleInfo, plus changebtntext as the button label, which is set only when
        // the button is shown.
        if(container==null) {
            return null;
        }
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.base_detail_moreinfo_single,null);
        TextView textView = layout.findViewById(R.id.tv_txt);
        if (changeonclick != null) {
            TextView changeTv = layout.findViewById(R.id.add_btn);
            changeTv.setVisibility(View.VISIBLE);
            changeTv.setOnClickListener(changeonclick);
            changeTv.setText(changebtntext);
            if (updater!=null){
                updater.updateView(changeTv);
            }
        }
        if (textColor!=0){
            textView.setTextColor(ContextCompat.getColor(activity,textColor));
        }
        if (doubleTextSizeCount>0){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,doubleTextSizeCount);
        }
        if (isCenter){
            textView.setGravity(Gravity.CENTER);
        }
        textView.setText(title);
        if(clickListener!=null) {
            textView.setOnClickListener(clickListener);
        }

        if (lineColor >0){
            textView.setBackgroundColor(ContextCompat.getColor(activity,lineColor));
        }
        container.addView(layout);
        return layout;
    }

    /**
     * Shifts the arguments: the title gets no listener, and clickListener becomes the right-hand
     * button's listener.
     */
    public RelativeLayout addSingleInfo(CharSequence title,int lineColor, int textColor,int doubleTextSizeCount,boolean isCenter, View.OnClickListener clickListener, TextViewUpdater updater){
        return addSingleInfo(title,lineColor,textColor,doubleTextSizeCount,isCenter,null,clickListener,updater);

    }

    /**
     * Same shift as the seven-argument addSingleInfo: clickListener ends up on the labeled button,
     * not on the title.
     */
    public RelativeLayout addSingleInfoWithButton(CharSequence title,CharSequence changebtntext
            ,int lineColor, int textColor,int doubleTextSizeCount,boolean isCenter, View.OnClickListener clickListener, TextViewUpdater updater){
        return addSingleInfoWithButton(title,changebtntext,lineColor,textColor,doubleTextSizeCount,isCenter,null,clickListener,updater);

    }

    /**
     * Adds a full-width strip 10dp tall in the given color resource. Explicit params are passed
     * because a view inflated with a null root has none.
     */
    public void addColorDivider(int color){
        if ( container == null) return;
        View view = inflater.inflate(R.layout.divider_layout,null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(activity,10.0F));
        view.setBackgroundColor(ContextCompat.getColor(activity,color));
        container.addView(view,layoutParams);

    }

    /**
     * 弹出单选框选择选项
     */
    private void showOptionDialog2(EditViewModel viewModel,TextView textView,View mv) {
        // Cancelable single-choice dialog: the chosen option replaces the text and is passed to
        // the callback. The text color is left unchanged, so an option stays theme-colored after a
        // choice, and the collectors blank it only when the text is exactly 请选择.
        activity.showSingleChoiceDialogCancelable("请选择",viewModel.options,true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(viewModel.options[which]);
                if (viewModel.callback != null) {
                    viewModel.callback.onComplete(viewModel.options[which]);
                }
            }
        });

    }

    /**
     * 绑定Tv获取输入的时间数据
     */
    private void bindPicker(EditViewModel viewModel, TextView tview) {
        // The wheel type is computed once when binding, not on each tap. A null result for the
        // type makes every later tap use the standard picker.
        Boolean[] wheel_type = EUExtKt.getWheelType(viewModel.type);
        tview.setOnClickListener(v -> showPicker(viewModel, wheel_type, tview, v));
    }

    /**
     * 显示时间选择器
     */
    private void showPicker(EditViewModel viewModel, Boolean[] wheel_type, TextView tview, View v) {
        // The wheel picker receives only minDateMills plus the wheel flags, minSpan and a
        // dataandnoon marker, and reports through notifyCallback. The standard picker receives
        // both bounds and the model's callback directly.
        if (viewModel.useWheelDate && wheel_type != null){
            activity.showWheelDatePicker(
                    tview, viewModel.minDateMills, wheel_type, viewModel.minSpan, viewModel.type == EditType.dataandnoon,
                    (s, view) -> notifyCallback(viewModel, s,view)
            );
        }else {
            activity.showDatePicker(viewModel.minDateMills, viewModel.maxDateMills, null,tview, viewModel.callback, viewModel.type).show();

        }

    }

    /**
     * Forwards only the picked text; the view the wheel picker passes back is not read.
     */
    private static void notifyCallback(EditViewModel viewModel, String s, View v) {
        if (viewModel.callback != null)
            viewModel.callback.onComplete(s);
    }

    /**
     * Row builder used by the typed helpers. It validates custom rows, downgrades read-only
     * text-like types, picks a layout and fills the title, tag and default. It then binds a click
     * behavior for editable rows, shows the arrow only when something is clickable, and inserts at
     * viewModel.index (appending when negative).
     */
    public TextView addEditItem(EditViewModel viewModel ) {
        if(container==null) {
            return null;
        }
        // A custom row does nothing without a listener, so it is rejected before anything is
        // inflated.
        if (viewModel.type == EditType.custom && viewModel.clickListener ==null){
            throw new IllegalArgumentException("custom类型必须设置clickListner");
        }
        // Option and date/time types keep their type even when not editable, and so keep the
        // picker-style layout. Only text, input and custom rows are downgraded: vertical ones to
        // notedit_v, the rest to notedit_h.
        if (!viewModel.canEdit && viewModel.type != EditType.option && viewModel.type != EditType.time &&
                viewModel.type != EditType.dataandnoon && viewModel.type != EditType.time &&
                viewModel.type != EditType.dateandtime && viewModel.type != EditType.dateandtimewithsecond && viewModel.type != EditType.dateandtimewithTenSecond){
            if (viewModel.type == EditType.notedit_v || viewModel.type == EditType.text_v){
                viewModel.type = EditType.notedit_v;
            }else {
                viewModel.type = EditType.notedit_h;
            }
        }
        boolean large = false;//标志它有很多字
        // The long-title switch applies only when forceLimit is set. Example: with defaultTextSize
        // 10, a 12-character title and forceLimit true, an option row gets the vertical item
        // layout and a text_h row the vertical edit layout.
        if (viewModel.forceLimit && viewModel.showText != null && viewModel.showText.length() > defaultTextSize)
            large = true;
        LinearLayout layout = null;
        int layoutId = R.layout.base_detail_moreinfo_item;
        int layoutId_v = R.layout.base_detail_moreinfo_item_edit_v;
        switch (viewModel.type) {
            case notedit_v:
                layoutId = R.layout.base_detail_moreinfo_item_v;
                break;
            case text_v:
                layoutId = layoutId_v;
                break;
            case notedit_h:
            case custom:
            case option:
            case time:
            case dateandtime:
            case dateandtimewithsecond:
            case dateandtimewithTenSecond:
            case dataandnoon:
                if (large)
                    layoutId = R.layout.base_detail_moreinfo_item_v;
                break;
            // An input_with_btn row that reaches this point is editable, since read-only ones were
            // downgraded above, so it gets the input-with-button layout.
            case input_with_btn:
                if (viewModel.canEdit)
                    layoutId = R.layout.base_detail_moreinfo_input_btn_edit;
                break;
            case text_h:
                if (large)
                    layoutId = layoutId_v;
                else {
                    layoutId = R.layout.base_detail_moreinfo_item_edit;
                }
                break;
        }
        //左key右value
        layout = (LinearLayout) inflater.inflate(layoutId,null);
        TextView tv_1 = layout.findViewById(R.id.more_key);
        TextView tv_2 = layout.findViewById(R.id.more_value);
        // singleLine is applied only to editable EditText value views. For text_v, a tap anywhere
        // on the row also opens the keyboard for the field.
        if (tv_2 instanceof EditText && viewModel.canEdit) {
            ((EditText) tv_2).setSingleLine(viewModel.singleLine);
            if (viewModel.type == EditType.text_v) {
                layout.setOnClickListener(view-> onEditTextClick(tv_2,view));
            }
        }
        // For an option without a default, the theme color plus the 请选择 text form the placeholder
        // that getFormValues and the collectors turn into an empty value. The model's defaultValue
        // is overwritten, so reusing the model keeps 请选择 as its default.
        if (TextUtils.isEmpty(viewModel.defaultValue)) {
            //选择样式
            if (viewModel.type == EditType.option) {
                tv_2.setTextColor(ContextCompat.getColor(activity,R.color.theme_color_primary));
                viewModel.defaultValue = "请选择";
            }
        }
        // bindShowText may strip a leading "*" from the model's showText and draw a red star
        // instead.
        bindShowText(viewModel,tv_1);
        // The tag is the submission key. Rows whose tag is null or not a String are skipped by
        // every collector.
        tv_2.setTag(viewModel.key);
        if(viewModel.hintText!=null) {
            tv_2.setHint(viewModel.hintText);
        }
        if(viewModel.defaultValue!=null) {
            tv_2.setText(viewModel.defaultValue);
        }
        // Only editable rows get a listener: notedit_h and custom take the model's clickListener,
        // and date types get a picker through bindPicker. Options get the model's listener or the
        // built-in choice dialog; other types rely on the EditText itself.
        if(viewModel.canEdit) {
            switch(viewModel.type) {
                case custom:
                case notedit_h:
                    tv_2.setOnClickListener(viewModel.clickListener);
                    break;
                case time:
                case dateandtime:
                case dateandtimewithsecond:
                case dateandtimewithTenSecond:
                case dataandnoon:
                    bindPicker(viewModel,tv_2);
                    break;
                case option:
                    if (viewModel.clickListener != null)
                        tv_2.setOnClickListener(viewModel.clickListener);
                    else
                        tv_2.setOnClickListener(view -> showOptionDialog2(viewModel,tv_2,view));
                    break;

            }
        }
        // For input_with_btn the icon shows when editable and carries clickListener itself. For
        // every other row it shows only when the value view ended up with a click listener. A
        // non-zero rightIcon replaces the image in both cases.
        ImageView iv = layout.findViewById(R.id.more_img);
        if (iv != null) {
            if (viewModel.rightIcon != 0) {
                iv.setImageResource(viewModel.rightIcon);
            }
            if (viewModel.type  == EditType.input_with_btn) {
                iv.setVisibility(viewModel.canEdit ? View.VISIBLE : View.GONE);
                iv.setOnClickListener(viewModel.clickListener);
            }else
                iv.setVisibility(tv_2.hasOnClickListeners() ? View.VISIBLE : View.GONE);
        }
        // Values with no click behavior become selectable so they can be copied; EditTexts are
        // excluded because they manage their own selection.
        if (!tv_2.hasOnClickListeners() && !(tv_2 instanceof EditText))tv_2.setTextIsSelectable(true);
        // A non-negative index must not exceed the current child count, or ViewGroup.addView
        // throws.
        if(viewModel.index < 0) {
            container.addView(layout);
        }else {
            container.addView(layout,viewModel.index);
        }
        return tv_2;

    }


    /**
     * 通过key值查找位置(模糊查找)
     *
     * @param key
     * @return
     */
    public int findIndexByKey(String key) {
        // Matches by prefix of the title text, so "日期" finds "日期：" and also "日期范围". A starred
        // title begins with "*", so a plain name does not match it. Rows without a more_key view
        // throw inside the try and are skipped. The result is 0 both for a first-row match and for
        // no match.
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView view = null;
            try {
                view = container.getChildAt(i).findViewById(R.id.more_key);
                if (view.getText().toString().startsWith(key)) return i;
            } catch (Exception ignored) {

            }
        }
        return 0;
    }


    /**
     * 获取填写完成后的值
     *
     * @return
     */
    public HashMap<String, String> getFormValues() {
        // Reads every container row whose more_value view has a String tag and a visible direct
        // parent, keyed by that tag. Empty values are kept as "" and nothing is validated. A later
        // row with the same tag overwrites an earlier one, and base-info values, read afterwards,
        // overwrite both.
        HashMap<String, String> res = new HashMap<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView view = container.getChildAt(i).findViewById(R.id.more_value);
            if (view != null) {
                Object tag = view.getTag();
                View parent = (View) view.getParent();
                if (tag != null && tag instanceof String && parent != null && parent.getVisibility() == View.VISIBLE) {
                    String value = view.getText().toString();
                    // Only the untouched placeholder is blanked: the text must be exactly 请选择 and
                    // the text colors must match the theme-primary ColorStateList, compared with
                    // ==.
                    if ("请选择".equals(value) && view.getTextColors() == ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.theme_color_primary))) {
                        // 判断如果是默认的请选择就定位空字符串
                        value = "";
                    }
                    res.put(view.getTag().toString(), value);
                }
            }
        }
        // Base-info rows contribute only base_value, and only when it is non-empty.
        if (baseInfoContainer != null) {
            for (int i = 0; i < baseInfoContainer.getChildCount(); i++) {
                TextView view = baseInfoContainer.getChildAt(i).findViewById(R.id.base_value);
                if (view != null && !TextUtils.isEmpty(view.getText())) {
                    Object tag = view.getTag();
                    View parent = (View) view.getParent();
                    if (tag != null && tag instanceof String && parent != null && parent.getVisibility() == View.VISIBLE) {
                        res.put(view.getTag().toString(), view.getText().toString());
                    }
                }
            }
        }

        return res;
    }

    /**
     * 【使用callback】 添加 可编辑控件
     *
     * @param data   数据集合
     * @param result 返回结果 若为2则需 len数组为[2];
     *               若为3则需 len数组为[3] ;
     *               数组时要注意顺序：[0]为key [1]为value [2]为整个layout
     * @return 返回一个数组如上
     */

    @Deprecated
    public Object[] createMoreInfoItems(EditViewModel data, int result) {

        // The array is allocated before the container check, so a negative result throws even when
        // container is null. A size of 2 holds key and value, 3 also holds the layout, and other
        // sizes stay null-filled.
        Object[] res = new Object[result];
        if (container == null) return null;

        if (data.type == EditType.custom) {
            if (data.clickListener == null) {
                //EditType ==custom 如果还没有设置待点击事件的属性就抛异常
                throw new IllegalArgumentException("custom类型必须设置clickListner");
            }
        }
        //若控件不可编辑，则需要删除编辑框 只展示文本
        if (!data.canEdit && data.type != EditType.option && data.type != EditType.time
                && data.type != EditType.dataandnoon && data.type != EditType.time
                && data.type != EditType.dateandtime && data.type != EditType.dateandtimewithsecond
                && data.type != EditType.dateandtimewithTenSecond) {

            if (data.type == EditType.notedit_v || data.type == EditType.text_v) {
                data.type = EditType.notedit_v;
            } else {
                data.type = EditType.notedit_h;
            }
        }
        //限制字符显示的数量，如果超过,以纵向显示
        boolean pickerType = data.type == EditType.option || data.type == EditType.time
                || data.type == EditType.dataandnoon || data.type == EditType.dateandtime
                || data.type == EditType.dateandtimewithsecond || data.type == EditType.dateandtimewithTenSecond;
        // Unlike addEditItem this needs no forceLimit: any title longer than defaultTextSize goes
        // vertical unless the row is an editable picker or option. Editable rows become text_v and
        // read-only ones notedit_v. An editable text_h with a 12-character title, for example,
        // becomes a vertical edit row.
        if (data.showText != null && data.showText.length() > defaultTextSize && !(data.canEdit && pickerType)) {
            // 超过默认以纵向显示
            if (data.canEdit) {
                data.type = EditType.text_v;
            } else {
                data.type = EditType.notedit_v;
            }
        }
        //传过来的type类型显示：纵向可编辑类型、或是纵向不可编辑类型
        LinearLayout layout;
        // text_h, input_with_btn and other unlisted types fall to the default edit layout.
        switch (data.type) {
            case notedit_h:
            case time:
            case dataandnoon:
            case dateandtimewithTenSecond:
            case dateandtime:
            case dateandtimewithsecond:
            case option:
            case custom:
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item, null);
                break;

            case notedit_v:
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item_v, null);
                break;
            case text_v:
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item_edit_v, null);
                break;
            default:
                //input_with_btn等其余情况默认
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item_edit, null);
                break;
        }


        TextView key = layout.findViewById(R.id.more_key);
        TextView value = layout.findViewById(R.id.more_value);


        boolean isEdittext = value instanceof EditText;
        if (data.canEdit && isEdittext) {
            value.setSingleLine(data.singleLine);
            if (data.type == EditType.text_v) {
                layout.setOnClickListener(v -> openItemEditTextInput(value, v));
            }
        }


        //若为option类型且默认值为空，value字体改为主题色，
        if (TextUtils.isEmpty(data.defaultValue) && data.type == EditType.option) {
            value.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            data.defaultValue = "请选择";
        }

        //设置标题
        boolean isNoTitle = TextUtils.isEmpty(data.showText);
        key.setVisibility(isNoTitle ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.showText)) {
            key.setText(data.showText);
        }

        //设置key
        value.setTag(data.key);
        //设置默认值
        if (data.defaultValue != null) {
            value.setText(data.defaultValue);
        }
        //事件监听
        switch (data.type) {
            // The arrow follows whether clickListener is set. This runs for read-only rows too, so
            // a read-only row can still be clickable.
            case notedit_h:
                layout.findViewById(R.id.more_img).setVisibility(data.clickListener != null ? View.VISIBLE : View.GONE);
                value.setOnClickListener(data.clickListener);
                break;
            // A non-editable option keeps its type here, so it still opens the choice dialog, or
            // the model's listener, when tapped.
            case option:
                if (data.clickListener != null) {
                    value.setOnClickListener(data.clickListener);
                    break;
                } else {
                    value.setOnClickListener(v -> showOptionDialog(data, value, v));
                }
                break;
            case time:
            case dataandnoon:
            case dateandtimewithsecond:
            case dateandtimewithTenSecond:
            case dateandtime:
                // Date rows are bound whatever canEdit says, because non-editable date types were
                // not downgraded above; they use createCustomDatePicker, never the wheel picker.
                value.setOnClickListener(v -> showDateTimePicker(data, value, v));
                break;
            case custom:
                value.setOnClickListener(data.clickListener);
                break;
            default:
                break;
        }
        // 如果没有点击事件并且不是普通输入框 启用复制功能
        if (!value.hasOnClickListeners() && !isEdittext) {
            value.setTextIsSelectable(true);
        }

        if (data.index >= 0) {
            container.addView(layout, data.index);
        } else {
            container.addView(layout);
        }


        if (result == 2) {
            res[0] = key;
            res[1] = value;
        } else if (result == 3) {
            res[0] = key;
            res[1] = value;
            res[2] = layout;
        }
        return res;
    }

    // 打开输入
    private static void openItemEditTextInput(TextView value, View v) {
        // Bound only for editable text_v rows whose value view is an EditText, so the cast holds.
        CommonUtils.showKeyboard((EditText) value);
    }

    /**
     * Passes the row's value view, the callback and the type to the activity's custom picker,
     * together with both date bounds from the model.
     */
    private void showDateTimePicker(EditViewModel data, TextView value, View v) {
        activity.createCustomDatePicker(data.minDateMills, data.maxDateMills, null, value, data.callback,data.type).show();
    }

    /**
     * Same dialog as showOptionDialog2: the choice becomes the text and is reported to the
     * callback. which indexes data.options directly, so it must be the array the dialog showed.
     */
    private void showOptionDialog(EditViewModel data, TextView value, View v) {
        activity.showSingleChoiceDialogCancelable("请选择", data.options, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                value.setText(data.options[which]);
                if (data.callback != null)
                    data.callback.onComplete(data.options[which]);

            }
        });
    }


    /**
     * 【使用value】 添加编辑控件
     *
     * @param data 模型
     * @return 返回当前控件对应的value，用于调用setText,获取当前用户输入文本
     */

    public TextView addMoreInfo(EditViewModel data) {
        // Row builder behind most option and date helpers. A read-only row is always converted to
        // a notedit type before the layout is picked, so pickers and dialogs are bound only to
        // editable rows.
        if (container == null) return null;
        //若控件不可编辑，则需要判断是否横向竖向
        if (!data.canEdit) {

            // A read-only option or date row becomes notedit_h here, so it loses the 请选择
            // placeholder and its picker.
            if (data.type == EditType.notedit_v || data.type == EditType.text_v) {
                data.type = EditType.notedit_v;
            } else {
                data.type = EditType.notedit_h;
                //限制字符显示的数量，如果超过,默认最多是超过就以纵向显示
                if (data.showText != null && data.showText.length() > defaultTextSize) {
                    //第一个大于多少字符就纵向显，超过第一个以后就横向显示
                    if (index == 0) {
                        // For a long title the index field decides: 0, the default, gives the
                        // vertical layout; above 10 the row is set back to horizontal; and 1 to 10
                        // leave it horizontal as already set. With defaultTextSize 10, a
                        // 15-character title and setIndex(3), the row stays horizontal.
                        data.type = EditType.notedit_v;
                    } else if (index > 10) {
                        data.type = EditType.notedit_h;
                    }
                }
            }
        }
        LinearLayout layout;
        // Editable text_h and input_with_btn rows fall to the default edit layout; no forceLimit
        // or long-title check applies to editable rows here.
        switch (data.type) {

            case notedit_h:
            case time:
            case dataandnoon:
            case dateandtime:
            case dateandtimewithsecond:
            case dateandtimewithTenSecond:
            case option:
            case custom:
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item, null);
                break;
            case notedit_v:
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item_v, null);
                break;
            case text_v:
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item_edit_v, null);
                break;
            default:
                //input_with_btn等其余情况  default：
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item_edit, null);
                break;
        }



        TextView key = layout.findViewById(R.id.more_key);
        TextView value = layout.findViewById(R.id.more_value);

        boolean isEdittext = value instanceof EditText;
        if (data.canEdit && isEdittext) {
            value.setSingleLine(data.singleLine);
            if (data.type == EditType.text_v) {
                layout.setOnClickListener(v -> openEditTextInput(value, v));
            }
        }

        //可编辑的option类型改为主题色
        if (data.type == EditType.option) {
            // An editable option is theme-colored even when it has a default, so a chosen value
            // and the placeholder share the color; the collectors tell them apart only by the text
            // 请选择.
            if (data.canEdit) {
                value.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            }
            //若为option类型且默认值为空，显示请选择
            if (TextUtils.isEmpty(data.defaultValue)) {
                data.defaultValue = "请选择";
            }
        }

        bindShowText(data, key);

        value.setTag(data.key);

        if (data.defaultValue != null) {
            value.setText(data.defaultValue);
        }

        // These listeners do not check canEdit because read-only rows were already converted to
        // notedit types. notedit_h still takes clickListener, so a read-only row can be clickable
        // with its arrow shown.
        switch (data.type) {
            case notedit_h:
                layout.findViewById(R.id.more_img).setVisibility(data.clickListener != null ? View.VISIBLE : View.GONE);
                value.setOnClickListener(data.clickListener);
                break;
            case option:
                if (data.clickListener != null) {
                    value.setOnClickListener(data.clickListener);
                    break;
                } else {
                    value.setOnClickListener(v -> showOptionPicker(data, value, v));
                }
                break;
            case time:
            case dataandnoon:
            case dateandtimewithsecond:
            case dateandtimewithTenSecond:
            case dateandtime:
                bindPicker(data, value);
                break;
            case custom:
                value.setOnClickListener(data.clickListener);
                break;
            default:
                break;
        }



        // 如果没有点击事件并且不是普通输入框 启用复制功能
        if (!value.hasOnClickListeners() && !isEdittext) {
            value.setTextIsSelectable(true);
        }


        if (data.index >= 0) {
            container.addView(layout, data.index);
        } else {
            container.addView(layout);
        }

        return value;
    }

    // 打开输入
    private static void openEditTextInput(TextView value, View v) {
        // Keyboard opener for editable text_v rows in addMoreInfo; the cast holds because it is
        // bound only when the value view is an EditText.
        CommonUtils.showKeyboard((EditText) value);
    }

    /**
     * Used by addMoreInfo for option rows without a clickListener. The chosen text stays
     * theme-colored and is reported to the model's callback when one is set.
     */
    private void showOptionPicker(EditViewModel data, TextView value, View v) {
        activity.showSingleChoiceDialogCancelable("请选择", data.options, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                value.setText(data.options[which]);
                if (data.callback != null)
                    data.callback.onComplete(data.options[which]);

            }
        });
    }

    /**
     * 添加编辑控件，dateandtimewithTenSecond类型使用输入框布局
     *
     * @param data
     * @return
     */
    public TextView addMoreInfoItem(EditViewModel data) {
        // Same flow as addMoreInfo except for dateandtimewithTenSecond. That type is neither laid
        // out as a picker row nor bound to a picker, so an editable one gets the edit layout and
        // takes typed text.
        if (container == null) return null;


        //若控件不可编辑，则需要判断是否横向竖向
        if (!data.canEdit) {

            if (data.type == EditType.notedit_v || data.type == EditType.text_v) {
                data.type = EditType.notedit_v;
            } else {
                data.type = EditType.notedit_h;
                if (data.showText != null && data.showText.length() > defaultTextSize) {
                    //第一个大于多少字符就纵向显，超过第一个以后就横向显示
                    if (index == 0) {
                        data.type = EditType.notedit_v;
                    } else if (index > 10) {
                        data.type = EditType.notedit_h;
                    }
                }
            }

        }
        LinearLayout layout;
        switch (data.type) {
            case notedit_h:
            case time:
            case dataandnoon:
            case dateandtime:
            case dateandtimewithsecond:
            case option:
            case custom:
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item, null);
                break;
            case notedit_v:
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item_v, null);
                break;
            case text_v:
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item_edit_v, null);
                break;
            default:
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item_edit, null);
                break;
        }

        TextView key = layout.findViewById(R.id.more_key);
        TextView value = layout.findViewById(R.id.more_value);

        boolean isEdittext = value instanceof EditText;
        if (data.canEdit && isEdittext) {
            value.setSingleLine(data.singleLine);
            if (data.type == EditType.text_v) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.showKeyboard((EditText) value);
                    }
                });

            }
        }
        //可编辑的option类型改为主题色
        if (data.type == EditType.option) {
            if (data.canEdit) {
                value.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            }
            //若为option类型且默认值为空，显示请选择
            if (TextUtils.isEmpty(data.defaultValue)) {
                data.defaultValue = "请选择";
            }
        }

        bindShowText(data, key);

        value.setTag(data.key);
        if (data.defaultValue != null) {
            value.setText(data.defaultValue);
        }

        switch (data.type) {
            case notedit_h:
                layout.findViewById(R.id.more_img).setVisibility(data.clickListener != null ? View.VISIBLE : View.GONE);
                value.setOnClickListener(data.clickListener);
                break;
            case option:
                if (data.clickListener != null) {
                    value.setOnClickListener(data.clickListener);
                    break;
                } else {
                    value.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            activity.showSingleChoiceDialogCancelable("请选择", data.options, true, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    value.setText(data.options[which]);
                                    if (data.callback != null)
                                        data.callback.onComplete(data.options[which]);

                                }
                            });
                        }
                    });
                }
                break;
            case time:
            case dataandnoon:
            case dateandtime:
            case dateandtimewithsecond:
                // Only these four date types reach bindPicker here. An editable
                // dateandtimewithTenSecond row falls through to default with no listener.
                bindPicker(data, value);
                break;
            case custom:
                value.setOnClickListener(data.clickListener);
                break;
            default:
                break;
        }
        // 如果没有点击事件并且不是普通输入框 启用复制功能
        if (!value.hasOnClickListeners() && !isEdittext) {
            value.setTextIsSelectable(true);
        }


        if (data.index >= 0) {
            container.addView(layout, data.index);
        } else {
            container.addView(layout);
        }

        return value;
    }

    // 绑定标题
    private void bindShowText(EditViewModel data, TextView key) {
        // Chooses how the title is shown, and red_icon wins: the title is parsed as HTML as given.
        // Otherwise a required flag or a leading "*" produces a red star before the title, the
        // leading "*" being removed from the model, so "*姓名" is stored back as "姓名". An empty
        // title hides the key view.
        if (!TextUtils.isEmpty(data.showText)) {
            key.setVisibility(View.VISIBLE);
            if (data.red_icon) {
                key.setText(Html.fromHtml(data.showText));
            } else if (data.isRequired || data.showText.startsWith("*")) {
                if (data.showText.startsWith("*")) {
                    // Because showText is changed in place, a second pass over the same model
                    // finds no star and relies on isRequired alone.
                    data.showText = data.showText.substring(1);
                }
                // Only the star is red, yet the key's text still begins with "*". That prefix is
                // what collectVisibleValues and strict collectValues check before rejecting a
                // blank value.
                CharSequence CharSequence = Html.fromHtml(String.format("%s%s", "<font color = '#FF0000'>*</font>", data.showText));
                key.setText(CharSequence);
            } else {
                key.setText(data.showText);
            }
        } else {
            key.setVisibility(View.GONE);
        }
    }


    /**
     * 【使用value】 添加 可编辑控件
     *
     * @param data   数据集合
     * @param result 返回结果 若为2则需 len数组为[2];
     *               若为3则需 len数组为[3] ;
     *               数组时要注意顺序：[0]为key [1]为value [2]为整个layout
     * @return 返回一个数组如上
     */

    public Object[] addMoreInfoItems(EditViewModel data, int result) {
        // Same layout rules as addMoreInfo, except that any long read-only title goes vertical
        // regardless of the index field. The title is set as plain text, so isRequired and
        // red_icon have no effect. The views come back in an array sized by result.
        Object[] res = new Object[result];
        if (container == null) return null;


        //若控件不可编辑，则需要删除编辑框 只展示文本
        if (!data.canEdit) {

            if (data.type == EditType.notedit_v || data.type == EditType.text_v) {
                data.type = EditType.notedit_v;
            } else {
                data.type = EditType.notedit_h;
                //限制字符显示的数量，如果超过,默认是超过就以纵向显示
                if (data.showText != null && data.showText.length() > defaultTextSize) {
                    // Example: with defaultTextSize 10, an 11-character read-only title gives
                    // notedit_v.
                    data.type = EditType.notedit_v;
                }
            }

        }

        LinearLayout layout;
        switch (data.type) {
            case notedit_h:
            case time:
            case dataandnoon:
            case dateandtime:
            case dateandtimewithsecond:
            case dateandtimewithTenSecond:
            case option:
            case custom:
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item, null);
                break;
            case notedit_v:
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item_v, null);
                break;
            case text_v:
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item_edit_v, null);
                break;
            default:
                layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item_edit, null);
                break;
        }

        TextView key = layout.findViewById(R.id.more_key);
        TextView value = layout.findViewById(R.id.more_value);

        boolean isEdittext = value instanceof EditText;
        if (data.canEdit && isEdittext) {
            value.setSingleLine(data.singleLine);
            if (data.type == EditType.text_v) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.showKeyboard((EditText) value);
                    }
                });

            }
        }
        //可编辑的option类型改为主题色
        if (data.type == EditType.option) {
            if (data.canEdit) {
                value.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            }
            //若为option类型且默认值为空，显示请选择
            if (TextUtils.isEmpty(data.defaultValue)) {
                data.defaultValue = "请选择";
            }
        }
        // The title is set directly, not through bindShowText, so a leading "*" stays in the text
        // and no red star is drawn.
        key.setVisibility(TextUtils.isEmpty(data.showText) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.showText)) {
            key.setText(data.showText);
        }
        value.setTag(data.key);
        if (data.defaultValue != null) {
            value.setText(data.defaultValue);
        }

        switch (data.type) {
            case notedit_h:
                layout.findViewById(R.id.more_img).setVisibility(data.clickListener != null ? View.VISIBLE : View.GONE);
                value.setOnClickListener(data.clickListener);
                break;
            case option:
                if (data.clickListener != null) {
                    value.setOnClickListener(data.clickListener);
                    break;
                } else {
                    value.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Built-in choice dialog for option rows without a listener; the
                            // choice is written to the value and passed to the callback.
                            activity.showSingleChoiceDialogCancelable("\u8bf7\u9009\u62e9", data.options, true, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    value.setText(data.options[which]);
                                    if (data.callback != null)
                                        data.callback.onComplete(data.options[which]);

                                }
                            });
                        }
                    });
                }
                break;
            case time:
            case dataandnoon:
            case dateandtimewithsecond:
            case dateandtimewithTenSecond:
            case dateandtime:
                // Date rows use createCustomDatePicker with both bounds; useWheelDate and the
                // wheel picker are not consulted here.
                value.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.createCustomDatePicker(data.minDateMills, data.maxDateMills, null, value, data.callback,data.type).show();
                    }
                });
                break;
            case custom:
                value.setOnClickListener(data.clickListener);
                break;
            default:
                break;
        }


        // 如果没有点击事件并且不是普通输入框 启用复制功能
        if (!value.hasOnClickListeners() && !isEdittext) {
            value.setTextIsSelectable(true);
        }

        if (data.index >= 0) {
            container.addView(layout, data.index);
        } else {
            container.addView(layout);
        }


        if (result == 2) {
            res[0] = key;
            res[1] = value;
        } else if (result == 3) {
            res[0] = key;
            res[1] = value;
            res[2] = layout;
        }
        return res;
    }


    /**
     * Base-info rows are plain key/value text with no editing. The title is set as given, without
     * star handling, and insertion follows data.index as in the container builders.
     */
    private TextView addBaseInfoItem(EditViewModel data) {
        if (baseInfoContainer == null) return null;

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.base_detail_baseinfo_item, null);

        TextView key = layout.findViewById(R.id.base_key);
        TextView value = layout.findViewById(R.id.base_value);

        key.setText(data.showText);
        if (!TextUtils.isEmpty(data.key)) {
            value.setTag(data.key);
        }
        value.setText(data.defaultValue);

        if (data.index >= 0) {
            baseInfoContainer.addView(layout, data.index);
        } else {
            baseInfoContainer.addView(layout);
        }


        return value;
    }


    /**
     * Every tagged container field is required unless its tag is in fieldKeysToIgnore. The first
     * blank one stops the scan: its raw title text, star and colon included, goes into a message
     * and null is returned. Blank ignored fields are left out, and row visibility is not checked.
     */
    @Deprecated
    public HashMap<String, String> collectFilledValues(String... fieldKeysToIgnore) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView value = (TextView) container.getChildAt(i).findViewById(R.id.more_value);
            TextView key = (TextView) container.getChildAt(i).findViewById(R.id.more_key);
            if (value != null && value.getTag() != null && value.getTag() instanceof String) {
                String valueText = value.getText().toString();
                if ("请选择".equals(valueText) && value.getTextColors() == ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.theme_color_primary))) {
                    valueText = "";
                }
                if (TextUtils.isEmpty(valueText)) {
                    // Tags are compared with List.contains, so ignore entries must equal the tag
                    // strings exactly.
                    if (fieldKeysToIgnore != null && Arrays.asList(fieldKeysToIgnore).contains(value.getTag())) {
                        //ignored
                    } else {
                        activity.showMessage("请填写【" + key.getText() + "】");
                        return null;
                    }
                } else
                    map.put(value.getTag().toString(), valueText);
            }
        }

        // Only base_value is read from base-info rows; base_value2 is not collected here.
        if (baseInfoContainer != null)
            for (int i = 0; i < baseInfoContainer.getChildCount(); i++) {
                TextView value = (TextView) baseInfoContainer.getChildAt(i).findViewById(R.id.base_value);
                if (value != null && !TextUtils.isEmpty(value.getText())) {
                    if (value.getTag() != null && value.getTag() instanceof String)
                        map.put(value.getTag().toString(), value.getText().toString());
                }
            }

        return map;
    }

    /**
     * Collects every String-tagged field, visible or not, with blanks stored as "" and no
     * validation. Both value columns of each base-info row are read.
     */
    @Deprecated
    public HashMap<String, String> collectAllValues() {
        HashMap<String, String> map = new HashMap<>();
        final ShakeAnim shakeAnim = new ShakeAnim(activity);
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView value = (TextView) container.getChildAt(i).findViewById(R.id.more_value);
            TextView key = (TextView) container.getChildAt(i).findViewById(R.id.more_key);
            if (value != null && value.getTag() != null) {
                if (!(value.getTag() instanceof String))
                    continue;
                String valueText = value.getText().toString();
                    if ("请选择".equals(valueText) && value.getTextColors() == ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.theme_color_primary))) {
                        valueText = "";
                    }
                    map.put(value.getTag().toString(), valueText);
            }
        }
        if (baseInfoContainer != null)
            for (int i = 0; i < baseInfoContainer.getChildCount(); i++) {
                TextView value = (TextView) baseInfoContainer.getChildAt(i).findViewById(R.id.base_value);
                TextView value2 = (TextView) baseInfoContainer.getChildAt(i).findViewById(R.id.base_value2);
                if (value != null && !TextUtils.isEmpty(value.getText())) {
                    if (value.getTag() != null && value.getTag() instanceof String)
                        map.put(value.getTag().toString(), value.getText().toString());
                }
                if (value2 != null && !TextUtils.isEmpty(value2.getText())) {
                    if (value2.getTag() != null && value2.getTag() instanceof String)
                        map.put(value2.getTag().toString(), value2.getText().toString());
                }
            }

        return map;
    }

    /**
     * Hidden rows, meaning the row view itself is not VISIBLE, are skipped. A blank field fails
     * only when its title starts with "*": "*名称：" gives the message 请填写【名称】 and shakes the value
     * view. A blank field with an unstarred title is left out of the map, and null is returned on
     * the first failure.
     */
    public HashMap<String, String> collectVisibleValues(String... fieldKeysToIgnore) {
        HashMap<String, String> map = new HashMap<>();
        final ShakeAnim shakeAnim = new ShakeAnim(activity);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() != View.VISIBLE)
                continue;
            TextView value = (TextView) container.getChildAt(i).findViewById(R.id.more_value);
            TextView key = (TextView) container.getChildAt(i).findViewById(R.id.more_key);
            if (value != null && value.getTag() != null) {
                if (!(value.getTag() instanceof String))
                    continue;
                String valueText = value.getText().toString();
                if ("请选择".equals(valueText) && value.getTextColors() == ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.theme_color_primary))) {
                    valueText = "";
                }
                if (TextUtils.isEmpty(valueText)) {
                    if (fieldKeysToIgnore != null && Arrays.asList(fieldKeysToIgnore).contains(value.getTag())) {
                        //ignored
                    } else {
                        String keyString = key.getText().toString();
                        if (!TextUtils.isEmpty(keyString)) {
                            // Only the full-width colon "：" is trimmed; a title ending in an ASCII
                            // ":" keeps it in the message.
                            if (keyString.startsWith("*")) {
                                keyString = keyString.substring(1);
                                if (keyString.endsWith("："))
                                    keyString = keyString.substring(0, keyString.length() - 1);
                                activity.showMessage("请填写【" + keyString + "】");
                                shakeAnim.shake(value);
                                return null;
                            }
                        }
                    }
                } else
                    map.put(value.getTag().toString(), valueText);
            }
        }
        if (baseInfoContainer != null)
            for (int i = 0; i < baseInfoContainer.getChildCount(); i++) {
                TextView value = (TextView) baseInfoContainer.getChildAt(i).findViewById(R.id.base_value);
                TextView value2 = (TextView) baseInfoContainer.getChildAt(i).findViewById(R.id.base_value2);
                if (value != null && !TextUtils.isEmpty(value.getText())) {
                    if (value.getTag() != null && value.getTag() instanceof String)
                        map.put(value.getTag().toString(), value.getText().toString());
                }
                if (value2 != null && !TextUtils.isEmpty(value2.getText())) {
                    if (value2.getTag() != null && value2.getTag() instanceof String)
                        map.put(value2.getTag().toString(), value2.getText().toString());
                }
            }
        return map;
    }

    /**
     * Validates blanks against starred titles while including hidden rows; see collectValues.
     */
    public HashMap<String, String> collectValuesStrict(String... fieldKeysToIgnore) {
        return collectValues(fieldKeysToIgnore, true);
    }

    /*
    * 可见与不可见的项一起收集
    * strict=true时，对空值做必填校验（标签以*开头的项），fieldKeysToIgnore中的项不校验
    * */
    public HashMap<String, String> collectValues(String[] fieldKeysToIgnore, boolean strict) {
        // Unlike collectVisibleValues, hidden rows are included and fields with an empty tag are
        // skipped. With strict false nothing is validated and blanks are stored as "". With strict
        // true a blank starred field fails, a blank unstarred one is stored as "", and ignored
        // blanks or blanks with an empty title are left out.
        HashMap<String, String> map = new HashMap<>();
        final ShakeAnim shakeAnim = new ShakeAnim(activity);
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView value = (TextView) container.getChildAt(i).findViewById(R.id.more_value);
            TextView key = (TextView) container.getChildAt(i).findViewById(R.id.more_key);
            if (value != null && value.getTag() != null) {
                if (!(value.getTag() instanceof String) || TextUtils.isEmpty((String) value.getTag()))
                    continue;
                String valueText = value.getText().toString();
                if ("请选择".equals(valueText) && value.getTextColors() == ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.theme_color_primary))) {
                    valueText = "";
                }
                if (TextUtils.isEmpty(valueText) && strict) {
                    if (fieldKeysToIgnore != null && Arrays.asList(fieldKeysToIgnore).contains(value.getTag())) {
                        //ignored
                    } else {
                        String keyString = key.getText().toString();
                        if (!TextUtils.isEmpty(keyString)) {
                            if (keyString.startsWith("*")) {
                                keyString = keyString.substring(1);
                                if (keyString.endsWith("："))
                                    keyString = keyString.substring(0, keyString.length() - 1);
                                activity.showMessage("请填写【" + keyString + "】");
                                shakeAnim.shake(value);
                                return null;
                            } else
                                map.put(value.getTag().toString(), "");
                        }
                    }
                } else
                    map.put(value.getTag().toString(), valueText);
            }
        }
        if (baseInfoContainer != null)
            for (int i = 0; i < baseInfoContainer.getChildCount(); i++) {
                TextView value = (TextView) baseInfoContainer.getChildAt(i).findViewById(R.id.base_value);
                TextView value2 = (TextView) baseInfoContainer.getChildAt(i).findViewById(R.id.base_value2);
                if (value != null && !TextUtils.isEmpty(value.getText())) {
                    if (value.getTag() != null && value.getTag() instanceof String)
                        map.put(value.getTag().toString(), value.getText().toString());
                }
                if (value2 != null && !TextUtils.isEmpty(value2.getText())) {
                    if (value2.getTag() != null && value2.getTag() instanceof String)
                        map.put(value2.getTag().toString(), value2.getText().toString());
                }
            }
        return map;
    }

    /**
     * Strictest collector: every blank String-tagged field fails unless its tag is in the list,
     * starred or not. A tag equal to the text "null" is skipped. Base-info rows are not read, and
     * visibility is not checked.
     */
    public HashMap<String, String> collectRequiredValues(List<String> fieldKeysToIgnore) {
        HashMap<String, String> map = new HashMap<>();
        final ShakeAnim shakeAnim = new ShakeAnim(activity);
        String valueText;
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView value = (TextView) container.getChildAt(i).findViewById(R.id.more_value);
            TextView key = (TextView) container.getChildAt(i).findViewById(R.id.more_key);
            if (value != null && !"null".equals(value.getTag()) && value.getTag() != null) {
                if (!(value.getTag() instanceof String))
                    continue;
                valueText = value.getText().toString();
                if ("请选择".equals(valueText) && value.getTextColors() == ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.theme_color_primary))) {
                    valueText = "";
                }
                if (TextUtils.isEmpty(valueText)) {
                    if (fieldKeysToIgnore != null && fieldKeysToIgnore.contains(value.getTag())) {
                        //ignored
                    } else {
                        String keyString = key.getText().toString();
                        if (!TextUtils.isEmpty(keyString)) {
                            // When the label ends with "：", this drops that colon and a leading
                            // "*" if there is one. For "*备注：" that gives "备注".
                            if (keyString.endsWith("："))
                                keyString = keyString.substring(keyString.startsWith("*") ? 1 : 0, keyString.length() - 1);
                        }

                        // A title without the trailing "：" is shown unchanged, star included, so
                        // "*备注" gives 【*备注】.
                        activity.showMessage("请填写【" + keyString + "】");
                        shakeAnim.shake(value);
                        return null;
                    }
                } else
                    map.put(value.getTag().toString(), valueText);
            }
        }
        return map;
    }

    /**
     * HTML content is loaded with an empty base URL. Any link the page follows is opened in
     * BaseWebActivity instead, and a WebViewResizer is exposed to the page's JavaScript under the
     * name App.
     */
    public void addWebContent(String content, boolean isUrl) {
        if (container == null)
            return;
        ProgressWebView mWebView = (ProgressWebView) inflater.inflate(R.layout.base_detail_moreinfo_webview, null);
        if (isUrl)
            mWebView.loadUrl(content);
        else
            mWebView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
        mWebView.addJavascriptInterface(new WebViewResizer(activity, mWebView), "App");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                BaseWebActivity.openPage(activity, null, url, null);
                return true;
            }
        });
        container.addView(mWebView);
    }

    /**
     * Nothing is added for null or empty content. The star is drawn only when the label is
     * non-empty, so a required row with an empty label leaves the key blank. Links are not
     * intercepted here, unlike addWebContent.
     */
    public void addWebLabelItem(String label, boolean isRequired, String content, boolean isUrl) {
        if (container == null)
            return;
        if (content == null || "".equals(content))
            return;
        LinearLayout mLinearLayout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_webview2, null);
        TextView keyView = (TextView) mLinearLayout.findViewById(R.id.more_key);
        ProgressWebView mWebView = (ProgressWebView) mLinearLayout.findViewById(R.id.more_value);
        ImageView img = (ImageView) mLinearLayout.findViewById(R.id.more_img);
        img.setVisibility(View.GONE);
        mWebView.setDictXL(true);
        if (isUrl)
            mWebView.loadUrl(content);
        else
            mWebView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
        if (isRequired) {
            if (!TextUtils.isEmpty(label))
                keyView.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>" + label));
        } else
            keyView.setText(label);
        mWebView.addJavascriptInterface(new WebViewResizer(activity, mWebView), "App");
        container.addView(mLinearLayout);
    }

    /**
     * Same as addWebLabelItem without the required star, using the third web row layout; links are
     * not intercepted.
     */
    public void addWebValueItem(String label, String content, boolean isUrl) {
        if (container == null)
            return;
        if (content == null || "".equals(content))
            return;
        LinearLayout mLinearLayout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_webview3, null);
        TextView keyView = (TextView) mLinearLayout.findViewById(R.id.more_key);
        ProgressWebView mWebView = (ProgressWebView) mLinearLayout.findViewById(R.id.more_value);
        ImageView img = (ImageView) mLinearLayout.findViewById(R.id.more_img);
        img.setVisibility(View.GONE);
        mWebView.setDictXL(true);
        if (isUrl)
            mWebView.loadUrl(content);
        else
            mWebView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
        mWebView.addJavascriptInterface(new WebViewResizer(activity, mWebView), "App");
        keyView.setText(label);
        container.addView(mLinearLayout);
    }

    public void addView(View view) {
        // Default margin of 10dp on all four sides, appended at the end.
        addViewWithMargin(view, 10);
    }

    public void addViewWithMargin(View view, int margin) {
        addViewAtIndexWithMargin(view, margin, -1);
    }

    /**
     * index -1 appends. The view is added before its params are copied, because addView gives a
     * view without params a default set, so getLayoutParams is non-null for the copy. The copy
     * then becomes LinearLayout params with the margin converted from dp on every side.
     */
    public void addViewAtIndexWithMargin(View view, int margin, int index) {
        if (container == null)
            return;
        container.addView(view, index);
        if (margin > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getLayoutParams());
            params.setMargins(CommonUtils.dpToPx(activity, margin), CommonUtils.dpToPx(activity, margin), CommonUtils.dpToPx(activity, margin), CommonUtils.dpToPx(activity, margin));
            view.setLayoutParams(params);
        }
    }

    /**
     * rows, ownjobs and content go straight to PageTableLayout, which is appended to container.
     */
    public <T> PageTableLayout addPageTable(int rows, boolean ownjobs, List<T> content) {
        if (container == null)
            return null;
        PageTableLayout mPageTableLayout = new PageTableLayout<T>(activity, rows, ownjobs, content);
        container.addView(mPageTableLayout);
        return mPageTableLayout;
    }

    @Deprecated
    public TextView addEditRowWithListener(EditType type, String key, String tag, String value, View.OnClickListener listener) {
        return addEditRowWithListenerAndOptions(type, key, tag, value, listener, null);
    }

    @Deprecated
    public TextView addEditRowWithOptions(EditType type, String key, String tag, String value, String[] option) {
        return addEditRowWithListenerAndOptions(type, key, tag, value, null, option);
    }

    /**
     * Builds a row without an EditViewModel; notedit_v and input_with_btn get the edit layout
     * here. listener is attached only for custom rows, and for notedit_h it only decides whether
     * the arrow shows. Options use showListDialog and do nothing when null or empty, while time
     * and dateandtime open the time and date-time dialogs.
     */
    @Deprecated
    public TextView addEditRowWithListenerAndOptions(EditType type, String key, String tag, String value, final View.OnClickListener listener, final String[] option) {
        if (container == null)
            return null;
        int layoutId;
        switch (type) {
            case notedit_h:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case notedit_v:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;
            case text_h:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;
            case text_v:
                layoutId = R.layout.base_detail_moreinfo_item_edit_v;
                break;
            case input_with_btn:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;
            case option:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case time:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case dateandtime:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case custom:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            default:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;

        }
        LinearLayout mRootView = (LinearLayout) inflater.inflate(layoutId, null);
        TextView keyView = (TextView) mRootView.findViewById(R.id.more_key);
        keyView.setText(key);
        final TextView valueView = (TextView) mRootView.findViewById(R.id.more_value);
        // isEnabled reads the inflated layout's state. The row tap focuses the EditText through
        // CommonUtils.focusEditText.
        if (valueView instanceof EditText && valueView.isEnabled())//点击整个view去聚焦到EditText
        {
            final EditText editText = (EditText) valueView;
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.focusEditText(editText);
                }
            });
        }
        valueView.setTag(tag);
        if (value != null)
            valueView.setText(value);
        if (type == EditType.time) {
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.createTimeDialog(valueView, new CompleteCallback() {
                        @Override
                        public void onComplete(String input) {
                            valueView.setText(input);
                        }
                    }).show();
                }
            });
        } else if (type == EditType.dateandtime) {
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.createDateTimeDialog(null, valueView, null, true).show();
                }
            });
        } else if (type == EditType.option) {
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (option == null || option.length == 0)
                        return;
                    activity.showListDialog("请选择", option, false, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            valueView.setText(option[which]);
                        }
                    });

                }
            });
        } else if (type == EditType.custom) {
            valueView.setOnClickListener(listener);
        } else if (type == EditType.notedit_h) {
            ImageView imageView = (ImageView) mRootView.findViewById(R.id.more_img);
            imageView.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        }
        container.addView(mRootView);
        return valueView;
    }

    /**
     * Same as addEditRowWithListenerAndOptions but inserts at index, which must be a valid
     * ViewGroup position; -1 appends.
     */
    @Deprecated
    public TextView addEditRowAt(EditType type, String key, String tag, String value, final View.OnClickListener listener, int index, final String[] option) {
        if (container == null)
            return null;
        int layoutId = R.layout.base_detail_moreinfo_item;
        switch (type) {
            case notedit_h:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case notedit_v:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;
            case text_h:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;
            case text_v:
                layoutId = R.layout.base_detail_moreinfo_item_edit_v;
                break;
            case input_with_btn:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;
            case option:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case time:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case dateandtime:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case custom:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            default:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;
        }
        LinearLayout mRootView = (LinearLayout) inflater.inflate(layoutId, null);
        TextView keyView = (TextView) mRootView.findViewById(R.id.more_key);
        keyView.setText(key);
        final TextView valueView = (TextView) mRootView.findViewById(R.id.more_value);
        if (valueView instanceof EditText && valueView.isEnabled())//点击整个view去聚焦到EditText
        {
            final EditText editText = (EditText) valueView;
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.focusEditText(editText);
                }
            });
        }
        valueView.setTag(tag);
        if (value != null)
            valueView.setText(value);
        if (type == EditType.time) {
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.createTimeDialog(valueView, new CompleteCallback() {
                        @Override
                        public void onComplete(String input) {
                            valueView.setText(input);
                        }
                    }).show();
                }
            });
        } else if (type == EditType.dateandtime) {
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.createDateTimeDialog(null, valueView, null, true).show();
                }
            });
        } else if (type == EditType.option) {
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (option == null || option.length == 0)
                        return;
                    activity.showListDialog("请选择", option, false, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            valueView.setText(option[which]);
                        }
                    });

                }
            });
        } else if (type == EditType.custom) {
            valueView.setOnClickListener(listener);
        } else if (type == EditType.notedit_h) {
            ImageView imageView = (ImageView) mRootView.findViewById(R.id.more_img);
            imageView.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        }
        container.addView(mRootView, index);
        return valueView;
    }


    /**
     * Variant of addSingleInfo that adds to parent and does not check container, so parent must be
     * non-null. bgColorId becomes the title background only when greater than 0.
     */
    public RelativeLayout addMoreInfoSingleView(CharSequence key,int bgColorId, int textColorId, int textSize, boolean isGravityCenter,
                                         View.OnClickListener listener, View.OnClickListener addNewTextListener,TextViewUpdater updater,ViewGroup parent) {
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.base_detail_moreinfo_single, null);
        TextView textView = view.findViewById(R.id.tv_txt);

        if (addNewTextListener != null) {
            TextView addTextBtn = view.findViewById(R.id.add_btn);
            addTextBtn.setVisibility(View.VISIBLE);
            addTextBtn.setOnClickListener(addNewTextListener);
            if (updater != null)
                updater.updateView(addTextBtn);
        }

        if (textColorId != 0) {
            textView.setTextColor(ContextCompat.getColor(activity, textColorId));
        }
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (isGravityCenter) {
            textView.setGravity(Gravity.CENTER);
        }
        textView.setText(key);
        if (listener != null)
            textView.setOnClickListener(listener);
        if (bgColorId > 0) {
            textView.setBackgroundColor(ContextCompat.getColor(activity, bgColorId));
        }
        parent.addView(view);
        return view;
    }

    /***
     * 窄标题横向布局的信息 数据展示
     * @param key textview 的key
     * @param defaultValue 编辑框的默认值
     */
    public TextView addNotEditHorizontalItem(String key, String valueTag, String defaultValue, ViewGroup parent) {
        // Goes to vm.parentView through addModelView with the padded horizontal layout and 14sp
        // text, not to container.
        EditViewModel vm = new EditViewModel(EditType.notedit_h, valueTag, key);
        vm.defaultValue = defaultValue;
        vm.parentView = parent;
        return addModelView(vm, true, 14);
    }

    /***
     * 宽标题
     */
    public TextView addNotEditVerticalItem(String key, String valueTag, String defaultValue, ViewGroup parent) {
        // notedit_v makes addModelView pick the padded vertical layout, whatever showLine says.
        EditViewModel vm = new EditViewModel(EditType.notedit_v, valueTag, key);
        vm.defaultValue = defaultValue;
        vm.parentView = parent;
        return addModelView(vm, true, 14);
    }

    /**
     * notedit_v always takes the padded vertical layout; otherwise showLine picks the padded
     * horizontal one and false the plain base-info item. Key and value both get textSize in sp
     * when positive. vm.parentView must be set, and a non-negative vm.index must fit that parent.
     */
    private TextView addModelView(EditViewModel vm, boolean showLine, int textSize) {
        int resId = R.layout.base_detail_baseinfo_item;
        if (showLine) {
            resId = R.layout.base_detail_baseinfo_item_withpadding;
        }
        if (vm.type == EditType.notedit_v) {
            resId = R.layout.base_detail_baseinfo_item_withpadding_vertical;
        }
        LinearLayout itemView = (LinearLayout) inflater.inflate(resId, null);
        TextView keyView = itemView.findViewById(R.id.base_key);
        TextView valueView = itemView.findViewById(R.id.base_value);
        if (textSize > 0) {
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        keyView.setText(vm.showText);
        if (!TextUtils.isEmpty(vm.key)) {
            valueView.setTag(vm.key);
        }

        valueView.setText(vm.defaultValue);
        if (vm.index >= 0) {
            vm.parentView.addView(itemView, vm.index);
        } else {
            vm.parentView.addView(itemView);
        }
        return valueView;
    }

    /**
     * Checks container but adds to parent. listener, when given, goes on the value text only.
     */
    public LinearLayout addMoreInfoView(CharSequence key, CharSequence valueText, View.OnClickListener listener,ViewGroup parent) {
        if (container == null)
            return null;
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_view, null);
        TextView title = view.findViewById(R.id.more_key);
        TextView textView = view.findViewById(R.id.more_value);
        if (listener != null)
            textView.setOnClickListener(listener);
        title.setText(key);
        textView.setText(valueText);
        parent.addView(view);
        return view;
    }

    public void addDivider(ViewGroup parent) {
        View view = inflater.inflate(R.layout.divider_childview, null);
        parent.addView(view);
    }

    /**
     * Returns null without adding anything when the text is empty.
     */
    public TextView addTextItem(String key, String dataField, String text) {
        // A text_v row with canEdit false is downgraded by addEditItem to notedit_v, so this shows
        // a read-only vertical row.
        if (TextUtils.isEmpty(text))
            return null;
        else {
            return addTypedIndexedField(EditType.text_v, false, key, dataField, text, -1);
        }
    }

    /**
     * When not editable the row becomes read-only vertical; unlike the three-argument addTextItem
     * it is added even when text is empty.
     */
    public TextView addOptionalTextItem(String key, String dataField, String text, boolean editable) {
        return addTypedIndexedField(EditType.text_v, editable, key, dataField, text, -1);
    }

    /**
     * status maps to the badge: 1 shows 正常 in color4, 0 shows 异常 in color1, and null or any other
     * value shows 未填报 in the subtitle color. The listener goes on the whole row, and the row is
     * added to parent.
     */
    public LinearLayout addDailyCheckItem(CharSequence key, CharSequence valueText, View.OnClickListener listener, Integer status,ViewGroup parent) {
        if (container == null)
            return null;
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.daily_check_item_view, null);
        TextView title = view.findViewById(R.id.more_key);
        TextView textView = view.findViewById(R.id.more_value);
        TextView statusTv = view.findViewById(R.id.statusTv);
        if (listener != null)
            view.setOnClickListener(listener);
        int stus = status == null ? -1:status;
        if (stus == 1){
            statusTv.setText("正常");
            statusTv.setTextColor(ContextCompat.getColor(activity,R.color.color4));
        }else if (stus == 0){
            statusTv.setText("异常");
            statusTv.setTextColor(ContextCompat.getColor(activity,R.color.color1));
        }else {
            statusTv.setText("未填报");
            statusTv.setTextColor(ContextCompat.getColor(activity,R.color.black_subtitle));
        }
        title.setText(key);
        textView.setText(valueText);
        parent.addView(view);
        return view;
    }


    /**
     * Rebinds an existing daily-check row with the same status mapping as addDailyCheckItem. v
     * must be such a row, and its listener is left as it was.
     */
    public LinearLayout fillDailyCheckItem(CharSequence key, CharSequence valueText, Integer status,View v) {
        LinearLayout view = (LinearLayout) v;
        TextView title = view.findViewById(R.id.more_key);
        TextView textView = view.findViewById(R.id.more_value);
        TextView statusTv = view.findViewById(R.id.statusTv);
        int stus = status == null ? -1:status;
        if (stus == 1){
            statusTv.setText("正常");
            statusTv.setTextColor(ContextCompat.getColor(activity,R.color.color4));
        }else if (stus == 0){
            statusTv.setText("异常");
            statusTv.setTextColor(ContextCompat.getColor(activity,R.color.color1));
        }else {
            statusTv.setText("未填报");
            statusTv.setTextColor(ContextCompat.getColor(activity,R.color.black_subtitle));
        }
        title.setText(key);
        textView.setText(valueText);
        return view;
    }

    /**
     * Width 0 with weight 1 makes buttons share the parent row equally; three buttons take a third
     * each. The color arguments are resource ids resolved through ContextCompat.
     */
    public LinearLayout addDecisionButton(CharSequence key, View.OnClickListener listener, int bgColorId,int textColorId,ViewGroup parent){
        if (container == null)
            return null;
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.daily_check_decision, null);
        TextView textView = view.findViewById(R.id.decisionTv);
        if (listener != null)
            textView.setOnClickListener(listener);
        textView.setText(key);
        if (bgColorId != 0)
            textView.setBackgroundColor(ContextCompat.getColor(activity,bgColorId));
        if (textColorId != 0)
            textView.setTextColor(ContextCompat.getColor(activity,textColorId));
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        view.setLayoutParams(layoutParam);
        parent.addView(view);
        return view;
    }


    /**
     * Same weighted button as addDecisionButton using a layout with its own fixed colors.
     */
    public LinearLayout addDecisionNaskButton(CharSequence key, View.OnClickListener listener,ViewGroup parent){
        if (container == null)
            return null;
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.daily_check_decision_nask, null);
        TextView textView = view.findViewById(R.id.decisionTv);
        if (listener != null)
            textView.setOnClickListener(listener);
        textView.setText(key);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        view.setLayoutParams(layoutParam);
        parent.addView(view);
        return view;
    }

    /**
     * Colors are resolved through ThemeUtils.getColorById instead of ContextCompat; width and
     * weight follow addDecisionButton.
     */
    public LinearLayout addDecisionNgmmbButton(CharSequence key, View.OnClickListener listener, int bgColorId, int textColorId, ViewGroup parent){
        if (container == null)
            return null;
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.daily_check_decision_ngmmb, null);
        TintTextView textView = view.findViewById(R.id.decisionTv);
        if (listener != null)
            textView.setOnClickListener(listener);
        textView.setText(key);
        if (bgColorId != 0)
            textView.setBackgroundColor(ThemeUtils.getColorById(activity,bgColorId));
        if (textColorId != 0)
            textView.setTextColor(ThemeUtils.getColorById(activity,textColorId));
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        view.setLayoutParams(layoutParam);
        parent.addView(view);
        return view;
    }

    /**
     * The layout holds an editable field (more_value) and a plain text (more_valueTv); the field
     * shows only when editText and showImage are both true. The returned view follows editText
     * alone, so editText true with showImage false returns the hidden field. listener goes on the
     * row and icon only when showImage, and lastResId replaces the icon when non-zero.
     */
    public TextView addMoreInfoItem(CharSequence key, CharSequence valueText, View.OnClickListener listener,int lastResId, boolean editText, boolean showImage, ViewGroup parent) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.base_daily_check_moreinfo_item, null);
        TextView title = view.findViewById(R.id.more_key);
        TextView textView = view.findViewById(R.id.more_value);
        TextView valueTv = view.findViewById(R.id.more_valueTv);
        ImageView iv = view.findViewById(R.id.more_img);
        if (editText && showImage){
            textView.setVisibility(View.VISIBLE);
            valueTv.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.GONE);
            valueTv.setVisibility(View.VISIBLE);
        }
        // Both views get the same text, so whichever one is visible shows it.
        if (!TextUtils.isEmpty(valueText)){
            textView.setText(valueText);
            valueTv.setText(valueText);
        }
        if (lastResId != 0){
            iv.setImageResource(lastResId);
        }
        if (!showImage){
            iv.setVisibility(View.GONE);
        }else {
            iv.setVisibility(View.VISIBLE);
        }
        if (listener != null && showImage) {
            view.setOnClickListener(listener);
            iv.setOnClickListener(listener);
        }

        title.setText(key);
        parent.addView(view);
        return editText ? textView:valueTv;
    }

    /**
     * dataField becomes the default text and hintText the hint. The row is appended and editable
     * only when canEdit.
     */
    public TextView addEditableTextItem(boolean canEdit, String key, String dataField, String hintText) {
        EditViewModel vm = new EditViewModel(EditType.text_h, "", key);
        vm.defaultValue = dataField;
        vm.index = -1;
        vm.canEdit = canEdit;
        vm.hintText = hintText;
        return addEditItem(vm);
    }

    /**
     * The value is stored as the row's tag, not on a more_value view, so the collectors do not
     * read it.
     */
    public LinearLayout addLeftIconItem(String key, String value, Drawable drawable) {
        if (container == null)
            return null;
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.base_detail_lefticon_layout, null);
        TextView info = layout.findViewById(R.id.base_datail_info);
        ImageView iv = layout.findViewById(R.id.image);
        iv.setImageDrawable(drawable);
        info.setText(key);
        layout.setTag(value);
        container.addView(layout);
        return layout;
    }

    /**
     * Returns null when valuePath is empty; ShowMoreInfoTextView receives valuePath as its text.
     */
    public LinearLayout addShowMoreItem(String key,String infoValue,String valuePath) {
        if (TextUtils.isEmpty(valuePath))
            return null;
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.base_detail_showmore_info, null);
        ShowMoreInfoTextView info = layout.findViewById(R.id.more_value);
        TextView keyTv = layout.findViewById(R.id.more_key);
        keyTv.setText(key);
        info.setDesc(valuePath, EditText.BufferType.NORMAL);
        container.addView(layout);
        return layout;
    }

    /**
     * Checks parent rather than container. bgcolorId is set as a background resource; width
     * follows content with weight 1.
     */
    public LinearLayout addAddButton(String text, View.OnClickListener listener, int textColorId,int bgcolorId,ViewGroup parent){
        if (parent == null){
            return null;
        }
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.base_detail_add_btn, null);
        TextView tv = layout.findViewById(R.id.add_key);
        tv.setText(text);
        if (bgcolorId != 0){
            layout.setBackgroundResource(bgcolorId);
        }
        if (listener != null){
            layout.setOnClickListener(listener);
        }
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1);
        layout.setLayoutParams(layoutParam);
        parent.addView(layout);
        return layout;
    }

    /**
     * Builds one card in parent for a hazard item, with remark, image, suggested measure and
     * deadline rows. TextWatchers write each edit back to item trimmed, so the caller reads item
     * rather than the views. util builds the rows inside the card, and a delete icon is added only
     * when canEdit.
     */
    public void addDangerItemEditor(final BaseActivity activity, EditUtil util, final DpreventDetailResult.OrderItemListBean.MendItemListBean item, OnDeleteListener listener, boolean canEdit, LinearLayout parent){
        if (parent == null)return;
        CardView cardView = (CardView) inflater.inflate(R.layout.base_detail_dprevent_edit_item, null);
        LinearLayout layout = cardView.findViewById(R.id.cardParent);
        util.addMoreInfoItem("排查结果描述：", item.inspectResultRemark,null, R.drawable.daily_check_edit, true, canEdit, layout).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.inspectResultRemark = s.toString().trim();
            }
        });
        // The image row is plain text (editText false). A tap on the row or icon is forwarded by
        // clickValueView to that text, whose own listener, set next, picks or previews the image.
        // The forwarding exists only when canEdit, since addMoreInfoItem binds listeners only with
        // showImage.
        TextView fileNameTv = util.addMoreInfoItem("隐患图示：", getDangerImageFileName(item),v -> clickValueView(v), R.drawable.daily_check_add_pic, false, canEdit, layout);
        fileNameTv.setOnClickListener(v -> showDangerImage(activity, canEdit, fileNameTv, parent, cardView, item, v));
        util.addMoreInfoItem("建议整改措施：", item.suggestMeasure,null, R.drawable.daily_check_edit, true, canEdit, layout).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.suggestMeasure = s.toString().trim();
            }
        });
        // The deadline row opens the time picker only when canEdit; the watcher keeps
        // expectFinishedTime in step with whatever text the picker writes.
        TextView limitTimeTv = util.addMoreInfoItem("整改时限：", item.expectFinishedTime,null, R.drawable.daily_check_more, false, canEdit, layout);
        limitTimeTv.setOnClickListener(v -> showTimePicker(canEdit, activity, limitTimeTv, v));
        limitTimeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.expectFinishedTime = s.toString().trim();
            }
        });
        // One dimension pads the delete icon and sets the top margin between cards.
        int padding = activity.getResources().getDimensionPixelOffset(R.dimen.padding_25px);
        if (canEdit) {
            ImageView delete = new ImageView(activity);
            delete.setImageResource(R.drawable.daily_item_delete);
            delete.setOnClickListener(v -> removeItem(listener, parent, cardView, v));
            delete.setPadding(padding,padding,padding,padding);
            layout.addView(delete);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,padding,0,0);
        cardView.setLayoutParams(layoutParams);
        parent.addView(cardView);

    }

    /**
     * In DailyCheckEditActivity with canEdit, the activity binds a new image for the card's
     * current index in parent. Otherwise the first image, if any, opens in the preview by its
     * mobile path.
     */
    private static void showDangerImage(BaseActivity activity, boolean canEdit, TextView fileNameTv, LinearLayout parent, CardView cardView, DpreventDetailResult.OrderItemListBean.MendItemListBean item, View v) {
        if (activity instanceof DailyCheckEditActivity && canEdit){
            ((DailyCheckEditActivity) activity).bindDangerImage(fileNameTv,parent.indexOfChild(cardView));
        }else {
            if (item.dangerImg == null || item.dangerImg.size() <=0)return;
            BMImagePreviewActivity.start(activity, null, item.dangerImg.get(0).mobileFilePath);
        }
    }

    /**
     * The row and its icon hand a tap to the row's value text, whose own listener does the work.
     */
    private static void clickValueView(View v) {
        // A tap on the icon climbs to its parent row; a tap on the row is used as is. In both
        // cases the row's more_valueTv performs the click.
        View row = v.getId() == R.id.more_img ? (View) v.getParent() : v;
        row.findViewById(R.id.more_valueTv).performClick();
    }

    /**
     * Both bounds are 0. Nothing opens when canEdit is false.
     */
    private static void showTimePicker(boolean canEdit, BaseActivity activity, TextView limitTimeTv, View v) {
        if (canEdit){
            activity.createCustomDatePicker(0L,0L,null,limitTimeTv,null,EditType.time).show();
        }
    }

    /**
     * The index is read before removal, so it is the card's position as the listener's list still
     * has it.
     */
    private static void removeItem(OnDeleteListener listener, LinearLayout parent, CardView cardView, View v) {
        if (listener != null)
            listener.onDelete(parent.indexOfChild(cardView));
        parent.removeView(cardView);
    }

    /**
     * Returns null when there are no images, so the row shows no text; the special-inspection
     * overload returns 无 instead.
     */
    public String getDangerImageFileName(DpreventDetailResult.OrderItemListBean.MendItemListBean item){
        if (item.dangerImg == null || item.dangerImg.size() == 0){
            return null;
        }
        return item.dangerImg.get(0).fileName;
    }

    /**
     * Two pickers share the type, with both bounds 0, and each writes its own choice back. Their
     * ids are not more_value, so the collectors do not read them.
     */
    public LinearLayout addDoubleDatePicker(String key, EditType type){
        LinearLayout viewLayout = (LinearLayout) inflater.inflate(R.layout.base_detail_double_datepick, null);
        TextView title = viewLayout.findViewById(R.id.more_key);
        TextView firstDatePick = viewLayout.findViewById(R.id.first_datepick);
        TextView secondDatePick = viewLayout.findViewById(R.id.second_datepick);

        firstDatePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.createCustomDatePicker(0L, 0L, null, firstDatePick, new CompleteCallback() {
                    @Override
                    public void onComplete(String time) {
                        firstDatePick.setText(time);
                    }
                }, type).show();
            }
        });
        secondDatePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.createCustomDatePicker(0L, 0L, null, secondDatePick, new CompleteCallback() {
                    @Override
                    public void onComplete(String time) {
                        secondDatePick.setText(time);
                    }
                }, type).show();
            }
        });
        title.setText(key);
        container.addView(viewLayout);
        return viewLayout;
    }


    /**
     * Time picker with no bounds and no callback, used only when the special-inspection card is
     * editable.
     */
    private static void showTimePicker(BaseActivity act, TextView tv, View view) {
        act.createCustomDatePicker(0L, 0L, null, tv, null, EditType.time).show();
    }

    /**
     * 添加专项检查整改项编辑卡片
     */
    public void addDangerItemEditor(final BaseActivity act, EditUtil editUtil,
                                    final ZxjcDetailResult.TeamListDTO.TeamItemList.MendItemListDTO mItem,
                                    final OnDeleteListener listener, final boolean editable,
                                    final LinearLayout parent) {
        // Same card as the daily-check version, bound to a special-inspection item. The image row
        // shows 无 when there are none, and the time picker is attached only when editable.
        if (parent == null) return;

        final CardView cardView = (CardView) inflater.inflate(R.layout.base_detail_dprevent_edit_item, null);
        LinearLayout linearLayout = cardView.findViewById(R.id.cardParent);

        editUtil.addMoreInfoItem("排查结果描述：",
                mItem.inspectResultRemark,
                null, R.drawable.daily_check_edit, true,
                editable, linearLayout).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mItem.inspectResultRemark = s.toString().trim();
            }
        });

        final TextView tv = editUtil.addMoreInfoItem("隐患图示：",
                getDangerImageFileName(mItem),
                view -> clickValueView(view), R.drawable.daily_check_add_pic, false, editable, linearLayout);


        // Sets the forwarding target's listener: editable cards ask MyZxjcTeamEditActivity for an
        // image, and read-only ones preview the first image's path when present.
        tv.setOnClickListener(view -> handleZxjcImageClick(editable, act, tv, parent, cardView, mItem, view));

        editUtil.addMoreInfoItem("建议整改措施：",
                mItem.suggestMeasure,
                null, R.drawable.daily_check_edit, true,
                editable, linearLayout).addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mItem.suggestMeasure = s.toString().trim();
            }
        });

        final TextView tv1 = editUtil.addMoreInfoItem("整改时限：",
                mItem.expectFinishedTime, null, R.drawable.daily_check_more,
                false, editable, linearLayout);
        if (editable) {
            tv1.setOnClickListener(view -> showTimePicker(act, tv1, view));
        }
        tv1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mItem.expectFinishedTime = s.toString().trim();
            }
        });

        int padding = act.getResources().getDimensionPixelOffset(R.dimen.padding_25px);

        if (editable) {
            ImageView delete = new ImageView(act);
            delete.setImageResource(R.drawable.daily_item_delete);
            delete.setOnClickListener(view -> removeItemCard(listener, parent, cardView, view));
            delete.setPadding(padding, padding, padding, padding);
            linearLayout.addView(delete);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        lp.setMargins(0, padding, 0, 0);

        cardView.setLayoutParams(lp);
        parent.addView(cardView);
    }

    /**
     * With editable true in any other activity type, the tap does nothing.
     */
    private void handleZxjcImageClick(boolean editable, BaseActivity act, TextView tv, LinearLayout parent,
                                      CardView cardView,
                                      ZxjcDetailResult.TeamListDTO.TeamItemList.MendItemListDTO mItem,
                                      View view) {
        if (editable) {//可编辑状态才添加图片
            if (act instanceof MyZxjcTeamEditActivity) {
                ((MyZxjcTeamEditActivity) act).bindImageView(tv, parent.indexOfChild(cardView));
            }
        } else if (getZxjcImagePath(mItem) != null) {
            //查看图片详情
            BMImagePreviewActivity.start(act, null, getZxjcImagePath(mItem));
        }
    }

    /**
     * The index is read before removal, as in removeItem.
     */
    private static void removeItemCard(OnDeleteListener listener, LinearLayout parent, CardView cardView, View view) {
        if (listener != null) {
            listener.onDelete(parent.indexOfChild(cardView));
        }
        parent.removeView(cardView);
    }

    /**
     * 获取隐患图片名称
     */
    public String getDangerImageFileName(ZxjcDetailResult.TeamListDTO.TeamItemList.MendItemListDTO
                                                 dangerInfo) {
        // Returns 无 when the item has no images; only the first image's name is shown.
        if (dangerInfo.dangerImg == null || dangerInfo.dangerImg.size() == 0) {
            return "无";
        } else {
            return dangerInfo.dangerImg.get(0).fileName;
        }
    }

    /**
     * Returns the first image's mobile path, or null when there is none; handleZxjcImageClick
     * previews only when this is non-null.
     */
    public String getZxjcImagePath(ZxjcDetailResult.TeamListDTO.TeamItemList.MendItemListDTO
                                           dangerInfo) {
        if (dangerInfo.dangerImg != null && dangerInfo.dangerImg.size() != 0) {
            return dangerInfo.dangerImg.get(0).mobileFilePath;
        } else {
            return null;
        }
    }


    /**
     * 添加下拉转编辑框
     *
     * @param fildname	标题
     * @param value   默认值
     */
    public LinearLayout addChoseAndEditRow(String fildname,
                                           String value) {
        // A null or empty value shows as an empty field. No tag is set, so the collectors skip the
        // row.
        LinearLayout formrow = (LinearLayout) inflater.inflate(
                R.layout.base_detail_chose_and_edit, null);
        TextView name = (TextView) formrow.findViewById(R.id.detail_chose_and_edit_title);
        TextView btn = (TextView) formrow.findViewById(R.id.detail_chose_and_edit_button);
        AppCompatAutoCompleteTextView autoCompleteTextView = (AppCompatAutoCompleteTextView)formrow.findViewById(R.id.detail_chose_and_edit_edit);
        name.setText(fildname);
        if(TextUtils.isEmpty(value)) {
            autoCompleteTextView.setText("");
        }
        else {
            autoCompleteTextView.setText(value);
        }
        container.addView(formrow);
        return formrow;
    }

    /**
     * 添加编辑框
     *
     * @param fildname	标题
     * @param value   默认值
     * @param qualidfy 红字提示（HTML）
     */
    public LinearLayout addEditAndRedTextRow(boolean editable, String fildname,
                                            String value,String qualidfy) {
        // qualidfy is parsed as HTML for the red hint. A read-only row disables the field and
        // clears its compound drawables.
        if(container == null) {
            return null;
        }
        LinearLayout formrow = (LinearLayout) inflater.inflate(
                R.layout.base_detail_edit_and_redtext, null);
        TextView name = (TextView) formrow.findViewById(R.id.base_datail_normal_info);
        EditText editValue = (EditText) formrow.findViewById(R.id.base_datail_normal_info2);
        TextView redText = (TextView) formrow.findViewById(R.id.base_datail_normal_info3);
        redText.setText(Html.fromHtml(qualidfy));
        name.setText(fildname);
        editValue.setText(value);
        if(!editable) {
            editValue.setEnabled(false);
            editValue.setCompoundDrawables(null, null, null, null);
        }
        container.addView(formrow);
        return formrow;
    }

    /**
     * 添加mEditText 组件
     *
     * @param fildname 标题
     * @param value    值
     */
    public EditText addMoreEditRow(boolean editable, boolean necessity,
                                   String fildname, String valueType, String value,String qualifiy) {

        // The field uses the more_value id and is tagged with valueType, so getFormValues and the
        // collectors pick it up under that key. necessity adds the red star, which makes a blank
        // value fail collectVisibleValues and strict collectValues.
        if (container == null) {
            return null;
        }

        if (value == null) {
            value = "";
        }


        LinearLayout formrow = (LinearLayout) inflater.inflate(R.layout.base_detail_edit_and_redtext2, null);
        TextView name = (TextView) formrow.findViewById(R.id.more_key);
        EditText  editValue = (EditText) formrow.findViewById(R.id.more_value);
        TextView redText = (TextView) formrow.findViewById(R.id.base_datail_normal_info3);
        redText.setText(Html.fromHtml(qualifiy));

        editValue.setText(value);
        editValue.setTag(valueType);
        //编辑状态
        if (!editable) {
            editValue.setEnabled(false);
            editValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        // 显示必填符号
        if (necessity) {
            name.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>" + fildname));
        }
        // 不显示必填符号
        else {
            name.setText(fildname);
        }

        container.addView(formrow);
        return editValue;
    }

    /**
     * 添加系统上报整改项编辑卡片
     */
    public void addSysMendItem(final BaseActivity act, EditUtil editUtil,
                                             final SysDetailResult.ItemListDTO.Content.MendItemListDTO mItem,
                                             final OnDeleteListener listener, final boolean editable,
                                             final LinearLayout parent) {
        // Same card pattern for a system-report item. The image row reacts only when editable
        // inside MySysReportEditActivity, with no preview in read-only mode.
        if (parent == null) return;
        final CardView cardView = (CardView) inflater.inflate(R.layout.base_detail_dprevent_edit_item, null);
        LinearLayout linearLayout = cardView.findViewById(R.id.cardParent);

        editUtil.addMoreInfoItem("排查结果描述：",
                mItem.inspectResultRemark,
                null, R.drawable.daily_check_edit, true,
                editable, linearLayout).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mItem.inspectResultRemark = s.toString().trim();
            }
        });

        final TextView tv = editUtil.addMoreInfoItem("隐患图示：",
                getSysImageName(mItem),
                view -> clickValueView(view), R.drawable.daily_check_add_pic, false, editable, linearLayout);


        tv.setOnClickListener(view -> handleSysImageClick(editable, act, tv, parent, cardView, view));

        editUtil.addMoreInfoItem("建议整改措施：",
                mItem.suggestMeasure,
                null, R.drawable.daily_check_edit, true,
                editable, linearLayout).addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mItem.suggestMeasure = s.toString().trim();
            }
        });

        final TextView tv1 = editUtil.addMoreInfoItem("整改时限：",
                mItem.expectFinishedTime, null, R.drawable.daily_check_more,
                false, editable, linearLayout);
        if (editable) {
            tv1.setOnClickListener(view -> showSysTimePicker(act, tv1, view));
        }
        tv1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mItem.expectFinishedTime = s.toString().trim();
            }
        });

        int padding = act.getResources().getDimensionPixelOffset(R.dimen.padding_25px);

        if (editable) {
            ImageView delete = new ImageView(act);
            delete.setImageResource(R.drawable.daily_item_delete);
            delete.setOnClickListener(view -> removeSysItemCard(listener, parent, cardView, view));
            delete.setPadding(padding, padding, padding, padding);
            linearLayout.addView(delete);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        lp.setMargins(0, padding, 0, 0);

        cardView.setLayoutParams(lp);
        parent.addView(cardView);
    }

    /**
     * Time picker with no bounds and no callback; the row's watcher copies the result into
     * expectFinishedTime.
     */
    private static void showSysTimePicker(BaseActivity act, TextView tv, View view) {
        act.createCustomDatePicker(0L, 0L, null, tv, null, EditType.time).show();
    }

    /**
     * The index is read before removal so the listener sees the card's old position.
     */
    private static void removeSysItemCard(OnDeleteListener listener, LinearLayout parent, CardView cardView, View view) {
        if (listener != null) {
            listener.onDelete(parent.indexOfChild(cardView));
        }
        parent.removeView(cardView);
    }

    private static void handleSysImageClick(boolean editable, BaseActivity act, TextView tv, LinearLayout parent, CardView cardView, View view) {
        if (editable) {//可编辑状态才添加图片
            if (act instanceof MySysReportEditActivity) {
                ((MySysReportEditActivity) act).bindImageView(tv, parent.indexOfChild(cardView));
            }
        }
    }

    /**
     * Returns 无 when the item has no images, otherwise the first image's file name.
     */
    public String getSysImageName(SysDetailResult.ItemListDTO.Content.MendItemListDTO sysItems) {
        if (sysItems.dangerImg == null || sysItems.dangerImg.size() == 0) {
            return "无";
        } else {
            return sysItems.dangerImg.get(0).fileName;
        }
    }

    /**
     * The value field uses the more_value id but gets no tag, so the collectors skip it.
     */
    public LinearLayout addVisibilityRow(boolean editable,String fildName, String fieldValue, String valueType) {
        if (container == null) return null;
        LinearLayout formrow = (LinearLayout) inflater.inflate(R.layout.base_detail_visilibity_layout, null);
        TextView tvName = (TextView) formrow.findViewById(R.id.more_key);
        AppCompatAutoCompleteTextView autoCompleteTextView = (AppCompatAutoCompleteTextView)formrow.findViewById(R.id.more_value);
        tvName.setText(fildName);
        if(TextUtils.isEmpty(fieldValue)) {
            autoCompleteTextView.setText("");
        }
        else {
            autoCompleteTextView.setText(fieldValue);
        }
        container.addView(formrow);
        return formrow;
    }


    /**
     * 添加对比栏，两值不同时新值变色
     *
     * @param fildname 名称
     * @param oldValue 原值
     * @param newValue 新值
     */
    public LinearLayout addCompareRow(String fildname, String oldValue,
                                       String newValue) {
        // Nothing is added when both values are empty; a single missing side shows as blank. The
        // new value turns black_title only when the two differ, as with "A" against "B".
        if (container == null) return null;


        if (CommonUtils.isEmpty(oldValue) && CommonUtils.isEmpty(newValue)) {
            return null;
        }
        if (CommonUtils.isEmpty(oldValue)) {
            oldValue = "";
        }
        if (CommonUtils.isEmpty(newValue)) {
            newValue = "";
        }
        LinearLayout formrow = (LinearLayout) inflater.inflate(
                R.layout.base_detail_duibi_line, null);
        TextView name = (TextView) formrow.findViewById(R.id.more_key);
        TextView tvOldValue = (TextView) formrow.findViewById(R.id.more_valueA);
        TextView tvNewValue = (TextView) formrow.findViewById(R.id.more_valueB);
        name.setText(fildname);
        tvOldValue.setText(oldValue);
        tvNewValue.setText(newValue);

        if (!oldValue.equals(newValue)) {
            tvNewValue.setTextColor(ContextCompat.getColor(activity, R.color.black_title));
        }
        container.addView(formrow);
        return formrow;
    }

    public LinearLayout addManyDegreeCheckRow() {
        if (container == null) return null;

        LinearLayout formrow = (LinearLayout) inflater.inflate(R.layout.base_detail_manyidu_check, null);
        container.addView(formrow);
        return formrow;
    }

    /**
     * 添加选择框
     *
     * @param postion      插入位置
     * @param fildname     标题
     * @param checkPostion 选中项下标
     * @param options      选项
     */

    public LinearLayout addRadioGroup(boolean editable, int postion,
                                      boolean mustfill, String fildname,
                                      int checkPostion, List<String> options,
                                      RadioGroup.OnCheckedChangeListener listener) {

        // Each button's id is its option index, which the listener receives as checkedId. The id
        // comes from indexOf, so duplicate labels share the first index: ["A", "B", "A"] gives ids
        // 0, 1, 0. Later buttons get a 25dp start margin, and postion must be a valid container
        // index.
        if (container == null) return null;

        LinearLayout formrow = (LinearLayout) inflater.inflate(
                R.layout.base_radio_group_layout, null);
        TextView key = (TextView) formrow.findViewById(R.id.more_key);
        RadioGroup group = (RadioGroup) formrow
                .findViewById(R.id.radio_group);
        // Clearing removes any buttons declared in the layout, so only the given options remain.
        group.removeAllViews();
        if (mustfill) {
            key.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>"
                    + fildname + "："));
        } else {
            key.setText(fildname + "：");
        }
        for (int i = 0; i < options.size(); i++) {
            String title = options.get(i);
            int tag = options.indexOf(title);
            AppCompatRadioButton rb = (AppCompatRadioButton) inflater.inflate(R.layout.layout_radiobutton, null);
            rb.setText(title);
            // setChecked runs before the listener is set, so the initial state does not fire it.
            rb.setChecked(tag == checkPostion);
            rb.setId(tag);
            rb.setEnabled(editable);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(CommonUtils.dip2px(activity, 25.0F), 0, 0, 0);
            if (tag == 0) {
                group.addView(rb);
            } else {
                group.addView(rb, lp);
            }

        }

        if (editable) {
            group.setOnCheckedChangeListener(listener);
        }

        container.addView(formrow, postion);
        return formrow;
    }

    /**
     * Only "1" checks signRb; null and any other value check unSignRb. Read-only rows lose
     * clickability but keep their enabled look.
     */
    public LinearLayout addSignRadioRow(boolean editable, String value, String fieldName, RadioGroup.OnCheckedChangeListener listener) {

        if (container == null) return null;
        LinearLayout formrow = (LinearLayout) inflater.inflate(R.layout.base_radio_group_layout, null);
        TextView key = (TextView) formrow.findViewById(R.id.more_key);
        RadioGroup group = (RadioGroup) formrow
                .findViewById(R.id.radio_group);
        AppCompatRadioButton signRb = (AppCompatRadioButton) formrow.findViewById(R.id.signRb);
        AppCompatRadioButton unSignRb = (AppCompatRadioButton) formrow.findViewById(R.id.unSignRb);
        key.setText(fieldName);
        if ("1".equals(value)) {
            signRb.setChecked(true);
        } else {
            unSignRb.setChecked(true);
        }
        signRb.setClickable(editable);
        unSignRb.setClickable(editable);
        if (editable) {
            group.setOnCheckedChangeListener(listener);
        }
        container.addView(formrow);
        return formrow;
    }

    /**
     * value "1", "2" or "3" checks the matching button; any other value leaves all three
     * unchecked.
     */
    public LinearLayout addThreeOptionRadioRow(boolean editable, String value, String fieldName,
                                               String[] options, RadioGroup.OnCheckedChangeListener listener) {
        if (container == null) return null;
        if (options == null || options.length != 3) return null;//需要正好三个选项，否则不渲染
        LinearLayout formrow = (LinearLayout) inflater.inflate(R.layout.base_radio_group_layout3, null);
        TextView key = (TextView) formrow.findViewById(R.id.more_key);
        RadioGroup group = (RadioGroup) formrow
                .findViewById(R.id.radio_group);
        AppCompatRadioButton rb1 = (AppCompatRadioButton) formrow.findViewById(R.id.Rb1);
        AppCompatRadioButton rb2 = (AppCompatRadioButton) formrow.findViewById(R.id.Rb2);
        AppCompatRadioButton rb3 = (AppCompatRadioButton) formrow.findViewById(R.id.Rb3);
        rb1.setText(options[0]);
        rb2.setText(options[1]);
        rb3.setText(options[2]);
        key.setText(fieldName);
        if ("1".equals(value)) {
            rb1.setChecked(true);
        } else if("2".equals(value)) {
            rb2.setChecked(true);
        } else if("3".equals(value)){
            rb3.setChecked(true);
        }
        rb1.setClickable(editable);
        rb2.setClickable(editable);
        rb3.setClickable(editable);
        if (editable) {
            group.setOnCheckedChangeListener(listener);
        }
        container.addView(formrow);
        return formrow;
    }

    public LinearLayout addBlankRow(String isVisible) {
        if (container == null) return null;
        LinearLayout formrow = (LinearLayout) inflater.inflate(R.layout.base_kong_layout, null);
        container.addView(formrow);
        return formrow;
    }


    /**
     * key is stored as the row's tag for the caller to read back on click.
     */
    public LinearLayout addLeftIconRow(String name,
                                       String key,
                                       Drawable resId) {
        if (container == null) {
            return null;
        }
        LinearLayout ll = (LinearLayout) inflater.inflate(
                R.layout.base_detail_lefticon_layouth48,
                null);

        TextView item1 = (TextView) ll.findViewById(R.id.base_datail_info);

        ImageView img = (ImageView) ll.findViewById(R.id.image);
        img.setImageDrawable(resId);
        item1.setText(name);

        ll.setTag(key);

        container.addView(ll);
        return ll;
    }

    /**
     * 收集所有输入项的值，必填项为空时提示并返回null
     *
     * @param optionalKeys 允许为空的项的key
     */
    @Deprecated
    public HashMap<String, String> getInputValues(String... optionalKeys) {
        // Every field with a non-empty String tag is required unless listed in optionalKeys. The
        // first blank one shows a toast with its raw title and returns null. Blank means empty or
        // still holding the theme-colored placeholder; visibility is ignored, and only base_value
        // is read from base-info rows.
        HashMap<String, String> values = new HashMap<>();
        int i = 0;
        for (int childIndex = 0; childIndex < container.getChildCount(); childIndex++) {
            TextView valueView = (TextView) container.getChildAt(childIndex)
                    .findViewById(R.id.more_value);
            TextView keyView = (TextView) container.getChildAt(childIndex).findViewById(R.id.more_key);
            if (valueView != null) {
                Object tag = valueView.getTag();
                String value = "";
                if (!"".equals(tag) && tag != null && tag instanceof String) {
                    String text = valueView.getText().toString();
                    // 主题色的占位文字视为未填写
                    if (!"\u8bf7\u9009\u62e9".equals(text) || valueView.getTextColors()
                            != ColorStateList.valueOf(ContextCompat.getColor(activity,
                            R.color.theme_color_primary))) {
                        value = text;
                    }
                    if (TextUtils.isEmpty(value)) {
                        if (optionalKeys == null || !Arrays.asList(optionalKeys).contains(tag)) {
                            activity.showToast("\u8bf7\u586b\u5199\u3010" + keyView.getText() + "\u3011");
                            return null;
                        }
                    } else {
                        values.put(valueView.getTag().toString(), value);
                    }
                }
            }
        }
        if (baseInfoContainer != null) {
            // i starts at 0 here; this loop is the only one that uses it.
            for (; i < baseInfoContainer.getChildCount(); i++) {
                TextView valueView = (TextView) baseInfoContainer.getChildAt(i)
                        .findViewById(R.id.base_value);
                if (valueView != null && !TextUtils.isEmpty(valueView.getText())) {
                    Object tag = valueView.getTag();
                    if (tag != null && tag instanceof String) {
                        values.put(valueView.getTag().toString(), valueView.getText().toString());
                    }
                }
            }
        }
        return values;
    }

    /**
     * isShowMore false makes the arrow INVISIBLE, so it still takes its space, while isShowCheck
     * false removes the check icon with GONE.
     */
    public LinearLayout addLeftIconCompleteRow(String name,
                                               String key,
                                               boolean isShowCheck,
                                               boolean isShowMore,
                                               Drawable drawable) {
        if (container == null) {
            return null;
        }

        View view = inflater.inflate(
                R.layout.base_detail_lefticon_complete_layout,
                null);

        LinearLayout more = (LinearLayout) view;
        TextView tv_txt = (TextView) more.findViewById(R.id.base_datail_info);
        ImageView add_img = (ImageView) more.findViewById(R.id.image);
        ImageView checkImg = (ImageView) more.findViewById(R.id.item_checkbox);
        ImageView moreImg = (ImageView) more.findViewById(R.id.more_img);

        if (isShowCheck) {
            checkImg.setVisibility(View.VISIBLE);
        } else {
            checkImg.setVisibility(View.GONE);

        }

        if (isShowMore) {
            moreImg.setVisibility(View.VISIBLE);
        } else {
            moreImg.setVisibility(View.INVISIBLE);
        }
        add_img.setImageDrawable(drawable);
        tv_txt.setText(name);
        more.setTag(key);
        container.addView(more);
        return more;
    }

    /**
     * The checkbox is always hidden. An empty buttonTxt hides the button, but onClickListener is
     * attached either way.
     */
    public RelativeLayout addButtonRow(CharSequence name, String buttonTxt,
                                       Drawable drawable, View.OnClickListener onClickListener) {

        if (container == null) {
            return null;
        }

        View view = inflater.inflate(
                R.layout.base_detail_chosebox_more,
                null);

        RelativeLayout more = (RelativeLayout) view;
        TextView tv_txt = (TextView) more.findViewById(R.id.tv_txt);
        TextView btn = (TextView) more
                .findViewById(R.id.add_btn);

        final CheckBox checkbox = (CheckBox) more
                .findViewById(R.id.chosebox_more_checkbox);

        more.findViewById(R.id.v_line).setVisibility(View.VISIBLE);
        checkbox.setVisibility(View.GONE);
        if (CommonUtils.isStringEmpty(buttonTxt)) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
            btn.setText(buttonTxt);
            if (drawable != null) {
                btn.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
                        null, null);
            }
        }
        btn.setOnClickListener(onClickListener);
        tv_txt.setText(name);
        tv_txt.setTextColor(ContextCompat.getColor(activity, R.color.black_title));
        tv_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        container.addView(more);
        return more;
    }


    /**
     * @param hasCheckBox 是否可以选择
     * @param isCheck     是否默认选择了checkbox
     * @param name        文字名
     * @param buttonTxt   按钮的文字
     * @param drawable    按钮上面的图标
     */
    public RelativeLayout addChoiceBoxRow(boolean hasCheckBox,
                                          boolean isCheck, CharSequence name, final String buttonTxt,
                                          Drawable drawable, android.view.View.OnClickListener clickListener,
                                          final CheckedCallback callback) {

        // The checked listener is set before setChecked(isCheck), so isCheck true fires it once
        // while building: the button shows if buttonTxt is non-empty and callback.onChecked(true)
        // runs. With isCheck false nothing fires. callback must be non-null when hasCheckBox is
        // true.
        if (container == null) {
            return null;
        }

        View view = inflater.inflate(
                R.layout.base_detail_chosebox_more,
                null);

        RelativeLayout more = (RelativeLayout) view;
        TextView tv_txt = (TextView) more.findViewById(R.id.tv_txt);
        final TextView btn = (TextView) more
                .findViewById(R.id.add_btn);

        final CheckBox checkbox = (CheckBox) more

                .findViewById(R.id.chosebox_more_checkbox);

        more.findViewById(R.id.v_line).setVisibility(View.VISIBLE);

        if (CommonUtils.isStringEmpty(buttonTxt)) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setOnClickListener(clickListener);
            btn.setVisibility(View.VISIBLE);
            btn.setText(buttonTxt);
            if (drawable != null) {
                btn.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
                        null, null);
            }
        }

        if (hasCheckBox) {
            checkbox.setClickable(true);
            checkbox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (isChecked && !CommonUtils.isStringEmpty(buttonTxt)) {
                                btn.setVisibility(View.VISIBLE);
                            } else {
                                btn.setVisibility(View.GONE);

                            }

                            callback.onChecked(isChecked);

                        }
                    });
        } else {
            checkbox.setClickable(false);
        }
        checkbox.setChecked(isCheck);
        tv_txt.setText(name);
        tv_txt.setTextColor(ContextCompat.getColor(activity, R.color.black_title));
        tv_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        container.addView(more);
        return more;
    }


    public RelativeLayout addMoreInfoRow(boolean hasBtn,
                                         CharSequence name, String buttonTxt, Drawable drawable,
                                         android.view.View.OnClickListener onClickListener) {
        // Uses the layout with the button on the left; see addMoreInfoRowWithRightButton.
        return this.addMoreInfoRowWithRightButton(hasBtn, name, buttonTxt, drawable, false, onClickListener);
    }

    /**
     * isRightBtn picks the layout with the button on the right. The listener is attached only when
     * hasBtn, and an empty buttonTxt hides the button even then.
     */
    public RelativeLayout addMoreInfoRowWithRightButton(boolean hasBtn,
                                                        CharSequence name, String buttonTxt, Drawable drawable,
                                                        boolean isRightBtn,
                                                        android.view.View.OnClickListener onClickListener) {

        if (container == null) {
            return null;
        }
        View more_view = null;
        if (isRightBtn) {
            more_view = inflater.inflate(
                    R.layout.base_detail_moreinfo_single_btnright, null);
        } else {
            more_view = inflater.inflate(
                    R.layout.base_detail_moreinfo_single, null);
        }
        RelativeLayout more = (RelativeLayout) more_view;
        TextView tv_txt = (TextView) more.findViewById(R.id.tv_txt);
        TextView btn = (TextView) more.findViewById(R.id.add_btn);
        more.findViewById(R.id.v_line).setVisibility(View.VISIBLE);

        if (hasBtn) {
            if (CommonUtils.isStringEmpty(buttonTxt)) {
                btn.setVisibility(View.GONE);
            } else {
                btn.setVisibility(View.VISIBLE);
                btn.setText(buttonTxt);
                if (drawable != null) {
                    btn.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
                            null, null);
                }
            }
        } else {
            btn.setVisibility(View.GONE);
        }
        tv_txt.setText(name);
        tv_txt.setTextColor(ContextCompat.getColor(activity, R.color.black_title));
        tv_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (hasBtn)
            btn.setOnClickListener(onClickListener);
        container.addView(more);
        return more;
    }

    /**
     * Returns null when itemContainer is null. In edit mode the name field and the number text
     * write back to material on every change. Because the number has a watcher, renumbering after
     * a delete also updates each remaining material's materialsNumber. Read-only mode shows the
     * name as text and hides delete and add-files.
     */
    public LinearLayout addSupportMaterialItem(BaseActivity baseActivity, EditUtil editUtil,
                                               ZxsjSJDGListData.ContentDTO.SupportMaterialsListDTO material,
                                               OnDeleteListener onDeleteListener, boolean canEdit,
                                               LinearLayout itemContainer) {
        if (itemContainer == null) {
            return itemContainer;
        }
        LinearLayout itemView = (LinearLayout) this.inflater.inflate(R.layout.zxsj_sjdg_add_item,
                null);
        TextView numberTv = (TextView) itemView.findViewById(R.id.zxsj_sjdg_item_number);
        TextView deleteTv = (TextView) itemView.findViewById(R.id.zxsj_sjdg_item_delete);
        EditText nameEt = (EditText) itemView.findViewById(R.id.zxsj_sjdg_item_name);
        TextView nameTv = (TextView) itemView.findViewById(R.id.zxsj_sjdg_item_name_tv);
        TextView addFilesTv = (TextView) itemView.findViewById(R.id.zxsj_sjdg_item_add_files);
        LinearLayout filesLayout = (LinearLayout) itemView.findViewById(R.id.zxsj_sjdg_item_add_files_layout);
        numberTv.setText(material.materialsNumber);
        if (canEdit) {
            nameTv.setVisibility(View.GONE);
            nameEt.setVisibility(View.VISIBLE);
            deleteTv.setVisibility(View.VISIBLE);
            addFilesTv.setVisibility(View.VISIBLE);
            nameEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    material.materialsName = editable.toString().trim();
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
            });
            numberTv.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    material.materialsNumber = editable.toString().trim();
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
            });
        } else {
            nameEt.setVisibility(View.GONE);
            deleteTv.setVisibility(View.GONE);
            addFilesTv.setVisibility(View.GONE);
            nameTv.setVisibility(View.VISIBLE);
            nameTv.setText(material.materialsName);
        }
        // The add-files click is attached in both modes, but onAddFilesClick acts on it only when
        // canEdit.
        addFilesTv.setOnClickListener(v -> onAddFilesClick(canEdit, baseActivity, filesLayout, itemContainer, itemView, v));
        if (canEdit) {
            deleteTv.setOnClickListener(v -> onDeleteItemClick(itemContainer, itemView, onDeleteListener, v));
        }
        itemContainer.addView(itemView);
        return itemView;
    }

    private static void onAddFilesClick(boolean canEdit, BaseActivity baseActivity, LinearLayout filesLayout,
                                        LinearLayout itemContainer, LinearLayout itemView, View view) {
        // Only these three activity types receive the file pick. For any other activity, or when
        // canEdit is false, the click does nothing.
        if (canEdit) {
            if (baseActivity instanceof ZxsjSJDGDetailActivity) {
                ((ZxsjSJDGDetailActivity) baseActivity).pickFileForMaterial(filesLayout, itemContainer.indexOfChild(itemView));
            } else if (baseActivity instanceof ZxsjSjzgDetailActivity) {
                ((ZxsjSjzgDetailActivity) baseActivity).pickAttachment(filesLayout, itemContainer.indexOfChild(itemView));
            } else if (baseActivity instanceof ZxsjSjwzDetailActivity) {
                ((ZxsjSjwzDetailActivity) baseActivity).setAttachSlot(filesLayout, itemContainer.indexOfChild(itemView));
            }
        }
    }

    /**
     * After removal, later rows are renumbered one-based from their new positions. With rows 1 to
     * 4 and the second deleted, the old third becomes "2" and the old fourth "3". The listener
     * gets the index from before removal.
     */
    private static void onDeleteItemClick(LinearLayout itemContainer, LinearLayout itemView,
                                          OnDeleteListener onDeleteListener, View view) {
        int indexOfChild = itemContainer.indexOfChild(itemView);
        if (onDeleteListener != null) {
            onDeleteListener.onDelete(indexOfChild);
        }
        itemContainer.removeView(itemView);
        // 删除后重新给后面的项编号
        if (itemContainer.getChildCount() != 0 && indexOfChild < itemContainer.getChildCount()) {
            while (indexOfChild < itemContainer.getChildCount()) {
                TextView numberTv = (TextView) itemContainer.getChildAt(indexOfChild)
                        .findViewById(R.id.zxsj_sjdg_item_number);
                indexOfChild++;
                numberTv.setText(String.valueOf(indexOfChild));
            }
        }
    }

    /**
     * The title always carries a red star. Each box is checked before its listener is attached, so
     * the initial state does not fire; position is the index in list. checkChangeListener must be
     * non-null once a box can be toggled.
     */
    public LinearLayout addCheckGroup(boolean canEdit, String name, List<NameValueBean> list, CheckChangeListener checkChangeListener) {
        if (container == null) return null;

        View more_view = inflater.inflate(R.layout.base_detail_add_more_check, null);
        LinearLayout more = (LinearLayout) more_view;
        LinearLayout check_group = more.findViewById(R.id.base_detail_add_more_check);

        TextView more_key = more.findViewById(R.id.tv_txt);
        more_key.setText(Html.fromHtml("<font color=\"#F55D5D\">" + "*" + "</font>" + name));

        for (int i = 0; i < list.size(); i++) {
            View check_view = inflater.inflate(R.layout.item_more_check, null);
            LinearLayout checkLL = (LinearLayout) check_view;
            AppCompatCheckBox appCheckBox = checkLL.findViewById(R.id.item_more_checkbox);
            appCheckBox.setText(list.get(i).name);
            appCheckBox.setClickable(canEdit);
            appCheckBox.setChecked(list.get(i).selected);
            int position = i;
            appCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkChangeListener.checkedChange(position, isChecked);
                }
            });
            check_group.addView(checkLL);
        }
        container.addView(more);
        return more;
    }

    /**
     * The value is always theme-colored and tagged with key, so a value of exactly 请选择 reads as
     * empty in the collectors. isOpinion adds the red star, and jxList_str is parsed as HTML.
     */
    public TextView addRequiredTextRow(boolean isOpinion, String name, String key, String value, final String jxList_str, android.view.View.OnClickListener onClickListener) {
        if (container == null) {
            return null;
        }

        if (value == null) {
            value = "";
        }

        LinearLayout more_layout = (LinearLayout) inflater.inflate(
                R.layout.base_detail_edit_and_redtext_chosebtn, null);
        TextView more_key = (TextView) more_layout.findViewById(R.id.more_key);
        TextView value_txt = (TextView) more_layout.findViewById(R.id.more_value);
        TextView value_jxList = (TextView) more_layout.findViewById(R.id.base_datail_normal_info3);

        value_jxList.setText(Html.fromHtml(jxList_str));
        value_txt.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));

        value_txt.setText(value);
        value_txt.setTag(key);

        if (isOpinion) {
            more_key.setText(Html.fromHtml("<font color=\"#F55D5D\">" + "*" + "</font>" + name));
        } else {
            more_key.setText(name);
        }

        value_txt.setOnClickListener(onClickListener);
        container.addView(more_layout);
        return value_txt;
    }

    /**
     * The six values go into fixed text views with no tags, so the collectors do not read them.
     */
    public LinearLayout addCosmicRow(final String companyOrUser, final String companyOrUserCode,
                                     final String department, final String departmentCode,
                                     final String inspector, final String inspectorCode) {
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(
                R.layout.base_cosmic_layout,
                null);
        LinearLayout linearLayout = (LinearLayout) view;
        TextView tv1 = linearLayout.findViewById(R.id.base_cosmic_item_tv1);
        TextView tv2 = linearLayout.findViewById(R.id.base_cosmic_item_tv2);
        TextView tv3 = linearLayout.findViewById(R.id.base_cosmic_item_tv3);
        TextView tv4 = linearLayout.findViewById(R.id.base_cosmic_item_tv4);
        TextView tv5 = linearLayout.findViewById(R.id.base_cosmic_item_tv5);
        TextView tv6 = linearLayout.findViewById(R.id.base_cosmic_item_tv6);
        tv1.setText(companyOrUser);
        tv2.setText(companyOrUserCode);
        tv3.setText(department);
        tv4.setText(departmentCode);
        tv5.setText(inspector);
        tv6.setText(inspectorCode);
        container.addView(linearLayout);
        return linearLayout;
    }

    /**
     * Uses the more_key1/more_value1 ids of the fourth web layout, so the collectors do not see
     * it. Null or empty value adds nothing, and links are not intercepted.
     */
    public void addWebViewRow(String key, String value, boolean isLoadUrl) {
        if (container == null) {
            return;
        }
        if (value == null || "".equals(value)) {
            return;
        }

        LinearLayout moreInfoBox = (LinearLayout) inflater.inflate(
                R.layout.base_detail_moreinfo_webview4, null);

        TextView more_key = (TextView) moreInfoBox
                .findViewById(R.id.more_key1);
        ProgressWebView more_value = (ProgressWebView) moreInfoBox
                .findViewById(R.id.more_value1);
        ImageView more_img = (ImageView) moreInfoBox
                .findViewById(R.id.more_img1);

        more_img.setVisibility(View.GONE);
        more_value.setDictXL(true);
        if (isLoadUrl) {
            more_value.loadUrl(value);
        } else {
            more_value.loadDataWithBaseURL("", value, "text/html", "utf-8", null);
        }
        more_value.addJavascriptInterface(new WebViewResizer(activity, more_value), "App");
        more_key.setText(key);
        container.addView(moreInfoBox);

    }

    /**
     * An empty read-only value becomes "" and the row is still added as notedit_h; addTextRowV
     * returns null in the same case.
     */
    public TextView addTextRowH(boolean canEdit, String name, String key, String defaultValue) {
        if (TextUtils.isEmpty(defaultValue) && !canEdit)
            defaultValue = "";
        EditViewModel model = new EditViewModel(EditType.text_h, key, name);
        model.defaultValue = defaultValue;
        model.index = -1;
        model.canEdit = canEdit;
        return addEditItem(model);
    }

    /**
     * A read-only row with no value is dropped. An editable one gets the vertical edit layout,
     * where a tap anywhere on the row opens the keyboard.
     */
    public TextView addTextRowV(boolean canEdit, String name, String key, String defaultValue) {
        if (TextUtils.isEmpty(defaultValue) && !canEdit)
            return null;
        EditViewModel model = new EditViewModel(EditType.text_v, key, name);
        model.defaultValue = defaultValue;
        model.index = -1;
        model.canEdit = canEdit;
        return addEditItem(model);
    }

    public interface CheckedCallback {
        /**
         * Receives the new state from addChoiceBoxRow, including once during construction when
         * isCheck is true.
         */
        void onChecked(boolean isChecked);
    }

    /**
     * item动态添加 检查选择状态
     */
    public interface CheckChangeListener  {
        /**
         * position is the index in the list passed to addCheckGroup.
         */
        void checkedChange(int position,boolean isChecked);
    }


    /**
     * hasForwardBtn chooses the value view: more_value1 becomes a theme-colored picker over
     * options, while more_value2 is plain text. The chosen view gets the tag. No placeholder is
     * set, so an empty val stays empty, and mInfo is parsed as HTML.
     */
    public TextView addChoiceRow(final boolean isRequired, boolean hasForwardBtn, String key, String tag,
                                 String val, String mInfo,
                                 String[] options) {
        if (container == null) return null;
        if (val == null) val = "";
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout
                .base_detail_choselist_and_redtitle, null);
        final TextView valueView;
        if (hasForwardBtn) {
            TextView valueView1 = layout.findViewById(R.id.more_value1);
            TextView valueView2 = layout.findViewById(R.id.more_value2);
            valueView = valueView1;
            valueView1.setVisibility(View.VISIBLE);
            valueView2.setVisibility(View.GONE);
        } else {
            TextView valueView1 = layout.findViewById(R.id.more_value2);
            TextView valueView2 = layout.findViewById(R.id.more_value1);
            valueView = valueView1;
            valueView1.setVisibility(View.VISIBLE);
            valueView2.setVisibility(View.GONE);
        }
        TextView valueNameView = layout.findViewById(R.id.more_key);
        TextView messageView = layout.findViewById(R.id.base_datail_normal_info3);
        messageView.setText(Html.fromHtml(mInfo));
        valueView.setText(val);
        valueView.setTag(tag);
        if (isRequired)
            valueNameView.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>" + key));
        else
            valueNameView.setText(key);
        if (hasForwardBtn) {
            valueView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showSingleChoiceDialogCancelable("请选择", options,
                            true,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    valueView.setText(options[which]);
                                }
                            });
                }
            });
        }
        container.addView(layout);
        return valueView;
    }

    /**
     * Unlike addTextRowV, an empty read-only value still adds a row, downgraded by addEditItem to
     * notedit_v.
     */
    public TextView addVerticalTextItem(boolean canEdit, String key, String val, String info) {
        if (TextUtils.isEmpty(info) && !canEdit)
            info = "";
        EditViewModel model = new EditViewModel(EditType.text_v, val, key);
        model.defaultValue = info;
        model.index = -1;
        model.canEdit = canEdit;
        return addEditItem(model);
    }

    /**
     * Clickable rows show the arrow, take the theme color, and call onClickListener or open a
     * dialog over options. An empty default shows 请选择, which the collectors read as empty only on
     * clickable rows, since only those carry the theme color. Returns the row, not the value view.
     */
    public LinearLayout addMoreInfoItem(String title, boolean isRequired, boolean isClickable, String tag,
                                        String defaultValue,
                                        final String[] options,
                                        View.OnClickListener onClickListener) {
        if (container == null) return null;
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_item,
                null);
        TextView titleView = layout.findViewById(R.id.more_key);
        ImageView rightImage = layout.findViewById(R.id.more_img);
        TextView chooseView = layout.findViewById(R.id.more_value);
        if (isClickable) {
            rightImage.setVisibility(View.VISIBLE);
            chooseView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            if (onClickListener != null) {
                chooseView.setOnClickListener(onClickListener);
            } else {
                chooseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.showSingleChoiceDialogCancelable("请选择", options,
                                true,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        chooseView.setText(options[which]);
                                    }
                                });
                    }
                });
            }
        } else {
            rightImage.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(defaultValue))
            chooseView.setText("请选择");
        else
            chooseView.setText(defaultValue);
        if (isRequired) {
            if (!TextUtils.isEmpty(title))
                titleView.setText(Html.fromHtml("<font color = '#FF0000'>*</font>" + title));
        } else if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        chooseView.setTag(tag);
        container.addView(layout);
        return layout;
    }


    /**
     * isRequired drives the red star through bindShowText; index is the insert position, with -1
     * appending.
     */
    public TextView addHorizontalTextItem(boolean isRequired, String key, String hint, String defaultValue, int
            index, boolean canEdit) {
        EditViewModel editTextModel = new EditViewModel(EditType.text_h, hint, key);
        editTextModel.defaultValue = defaultValue;
        editTextModel.index = index;
        editTextModel.canEdit = canEdit;
        editTextModel.isRequired = isRequired;
        return addEditItem(editTextModel);
    }


    /**
     * endStatus decides the message. For 4 or 5, a message shows as message(nextUserTrueName), so
     * "同意" with a null next name gives "同意(null)"; without a message it shows 办理中 or nothing, per
     * showHandling. Status 1 with showHandling shows 办理中, and anything else shows message as is.
     * The finish time is blank for status 1.
     */
    public LinearLayout addMeetingUserItem(boolean showHandling, NmimsDetailResultData.MeetingUserBean meetingUserBean, LinearLayout container) {
        if(container == null) return container;
        LinearLayout meetingUser = (LinearLayout) inflater.inflate(R.layout.item_nmims_meeting_user,
                null);
        TextView nameView = meetingUser.findViewById(R.id.item_nmims_meeting_user_name);

        TextView messageView = meetingUser.findViewById(R.id.item_nmims_meeting_user_message);

        TextView orgNameView = meetingUser.findViewById(R.id.item_nmims_meeting_user_orgName);

        TextView time1view = meetingUser.findViewById(R.id.item_nmims_meeting_user_time1);

        TextView time2view = meetingUser.findViewById(R.id.item_nmims_meeting_user_time2);

        nameView.setText(meetingUserBean.trueName);

        String MessageText = "办理中";
        if (meetingUserBean.endStatus == 4 || meetingUserBean.endStatus == 5) {
            if (CommonUtils.isStringEmpty(meetingUserBean.message)) {
                if (showHandling) {
                    MessageText = "办理中";
                } else {
                    MessageText = "";
                }
            } else {
                MessageText = meetingUserBean.message+"("+meetingUserBean.nextUserTrueName+")";
            }
            messageView.setText(MessageText);
        } else if(meetingUserBean.endStatus ==1 && showHandling) {
            MessageText = "办理中";
            messageView.setText(MessageText);
        } else{
            messageView.setText(meetingUserBean.message);
        }
        orgNameView.setText(meetingUserBean.displayName);

        time1view.setText(meetingUserBean.createdTime);

        if (meetingUserBean.endStatus == 1) {
            time2view.setText("");
        } else {
            time2view.setText(meetingUserBean.modifiedTime);
        }
        container.addView(meetingUser);
        return meetingUser;
    }
    /**
     * Same rendering and status rules for the other meeting-user bean type.
     */
    public LinearLayout addMeetingUserItem(boolean showHandling, NmimsShouYaoDetail.ApplicationFormBean.MeetingUserBean meetingUserBean, LinearLayout container) {
        if(container == null) return container;
        LinearLayout meetingUser = (LinearLayout) inflater.inflate(R.layout.item_nmims_meeting_user,
                null);
        TextView nameView = meetingUser.findViewById(R.id.item_nmims_meeting_user_name);

        TextView messageView = meetingUser.findViewById(R.id.item_nmims_meeting_user_message);

        TextView orgNameView = meetingUser.findViewById(R.id.item_nmims_meeting_user_orgName);

        TextView time1view = meetingUser.findViewById(R.id.item_nmims_meeting_user_time1);

        TextView time2view = meetingUser.findViewById(R.id.item_nmims_meeting_user_time2);

        nameView.setText(meetingUserBean.trueName);

        String MessageText = "办理中";
        if (meetingUserBean.endStatus == 4 || meetingUserBean.endStatus == 5) {
            if (CommonUtils.isStringEmpty(meetingUserBean.message)) {
                if (showHandling) {
                    MessageText = "办理中";
                } else {
                    MessageText = "";
                }
            } else {
                MessageText = meetingUserBean.message+"("+meetingUserBean.nextUserTrueName+")";
            }
            messageView.setText(MessageText);
        } else if(meetingUserBean.endStatus ==1 && showHandling) {
            MessageText = "办理中";
            messageView.setText(MessageText);
        } else{
            messageView.setText(meetingUserBean.message);
        }
        orgNameView.setText(meetingUserBean.displayName);

        time1view.setText(meetingUserBean.createdTime);

        if (meetingUserBean.endStatus == 1) {
            time2view.setText("");
        } else {
            time2view.setText(meetingUserBean.modifiedTime);
        }
        container.addView(meetingUser);
        return meetingUser;
    }
    /**
     * Edit mode caps text at 50 characters and the count at 9 digits, which always fits an int
     * since 999,999,999 is below the int maximum. Each field writes back to bean as it changes,
     * and an empty count is stored as 0. Read-only mode disables the fields and hides delete, and
     * a count of 0 shows blank.
     */
    public LinearLayout addMaterialItem(BaseActivity activity, final NhqydDetailData.ListMateriaRequisitionsBean bean, final OnDeleteListener onDeleteListener,
                                        boolean edit, LinearLayout container) {
        if(container == null) return container;
        LinearLayout nhqydAddNew= (LinearLayout) inflater.inflate(R.layout.nhqyd_add_item,
                null);
        final TextView deleteview = nhqydAddNew.findViewById(R.id.nhqyd_item_delete);
        final TextView materialTypeView = nhqydAddNew.findViewById(R.id.nhqyd_item_type);
        final TextView materialNamview = nhqydAddNew.findViewById(R.id.nhqyd_item_name);
        final EditText materialInfoView = nhqydAddNew.findViewById(R.id.nhqyd_item_info);
        final TextView materialBrandView = nhqydAddNew.findViewById(R.id.nhqyd_item_pinpai);
        final TextView materialModelView = nhqydAddNew.findViewById(R.id.nhqyd_item_xinghao);
        final TextView materialNumberView = nhqydAddNew.findViewById(R.id.nhqyd_item_number);

        if(!CommonUtils.isStringEmpty(bean.materialType)) {
            materialTypeView.setText(bean.materialType);
        }
        if(!CommonUtils.isStringEmpty(bean.materialName)) {
            materialNamview.setText(bean.materialName);
        }
        if(!CommonUtils.isStringEmpty(bean.detailed)) {
            materialInfoView.setText(bean.detailed);
        }
        if(!CommonUtils.isStringEmpty(bean.brand)) {
            materialBrandView.setText(bean.brand);
        }
        if(!CommonUtils.isStringEmpty(bean.model)) {
            materialModelView.setText(bean.model);
        }
        if(bean.materialNumber != 0) {
            materialNumberView.setText(bean.materialNumber+"");
        }

        if(edit) {
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            materialNamview.setCompoundDrawables(null,null,drawable,null);
            materialInfoView.setCompoundDrawables(null,null,drawable,null);
            materialBrandView.setCompoundDrawables(null,null,drawable,null);
            materialModelView.setCompoundDrawables(null,null,drawable,null);
            materialNumberView.setCompoundDrawables(null,null,drawable,null);

            // These filters replace any the layout declared on the same views.
            materialNamview.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            materialInfoView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            materialBrandView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            materialModelView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            materialNumberView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});

            materialNamview.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString().trim();
                    bean.materialName = temp;
                }
            });
            materialInfoView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString().trim();
                    bean.detailed = temp;
                }
            });
            materialBrandView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString().trim();
                    bean.brand = temp;
                }
            });
            materialModelView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString().trim();
                    bean.model = temp;
                }
            });

            materialNumberView.setInputType(InputType.TYPE_CLASS_NUMBER);
            materialNumberView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String str = s.toString().trim();
                    if(!CommonUtils.isStringEmpty(str)) {
                        // Parsed as a long, then narrowed to int; within the 9-digit cap the value
                        // is unchanged, so "123456789" stays 123456789.
                        Integer shuzi = Long.valueOf(Long.parseLong(str)).intValue();
                        Log.i("1111111","shuzi:"+shuzi);
                        bean.materialNumber = shuzi;
                    } else {
                        Log.i("22222","22222222");
                        bean.materialNumber = 0;
                    }
                }
            });

        } else {
            materialNamview.setEnabled(false);
            materialInfoView.setEnabled(false);
            materialBrandView.setEnabled(false);
            materialModelView.setEnabled(false);
            materialNumberView.setEnabled(false);
        }

        // Tapping the type colors it with the theme color and, in NhqydDetailActivity, loads types
        // for this row's current position.
        if (edit) {
            materialTypeView.setOnClickListener(view -> {
                markSelectedItem(materialTypeView, activity, container, nhqydAddNew, view);
            });
        }

        if(edit) {
            deleteview.setOnClickListener(v -> removeItem(container, nhqydAddNew, onDeleteListener, v));
        } else {
            deleteview.setVisibility(View.GONE);
        }
        container.addView(nhqydAddNew);
        return nhqydAddNew;
    }
    /**
     * The color comes from this instance's activity; the activity argument only decides whether
     * the type list is requested.
     */
    private void markSelectedItem(TextView materialTypeView, BaseActivity activity,
                                  LinearLayout container, LinearLayout nhqydAddNew, View view) {
        materialTypeView.setTextColor(ContextCompat.getColor(this.activity, R.color.theme_color_primary));

        if (activity instanceof NhqydDetailActivity) {
            NhqydDetailActivity nhqydDetailActivity = (NhqydDetailActivity) activity;
            int position = container.indexOfChild(nhqydAddNew);
            nhqydDetailActivity.loadMaterialTypes(
                    materialTypeView,
                    position
            );
        }
    }

    /**
     * The position is read before removal, so the listener can drop the same index from its list.
     */
    private static void removeItem(LinearLayout container, LinearLayout nhqydAddNew, OnDeleteListener onDeleteListener, View v) {
        int position = container.indexOfChild(nhqydAddNew);
        if (onDeleteListener != null) {
            onDeleteListener.onDelete(position);
        }
        container.removeView(nhqydAddNew);
    }


    /**
     * 添加物料项
     * @param bean
     * @return
     */
    public LinearLayout addMaterialItem(BaseActivity activity,final NhqydDetailData.ListMateriaRequisitionsBean bean, final AmountChangeListener listener, boolean isedit, final LinearLayout container){
        // Only unit price and the two checkboxes are editable here; the other fields are disabled
        // and delete is hidden in both modes. Each price change recomputes the total as quantity ×
        // price, shows it, stores it in bean.totalPrices and reports it with the row index.
        if(container==null){return container;}
        //加载
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.nhqyd_edit_add_item,null);
        final TextView tv_delete = (TextView) layout.findViewById(R.id.nhqyd_edit_item_delete);
        final TextView tv_type= (TextView) layout.findViewById(R.id.nhqyd_edit_item_type);
        final TextView tv_name= (TextView) layout.findViewById(R.id.nhqyd_edit_item_name);
        final EditText tv_info= (EditText) layout.findViewById(R.id.nhqyd_edit_item_info);
        final TextView tv_pinpai= (TextView) layout.findViewById(R.id.nhqyd_edit_item_pinpai);
        final TextView tv_xinghao= (TextView) layout.findViewById(R.id.nhqyd_edit_item_xinghao);
        final TextView tv_number= (TextView) layout.findViewById(R.id.nhqyd_edit_item_number);
        final TextView tv_price= (TextView) layout.findViewById(R.id.nhqyd_edit_item_price);
        final TextView tv_zongjia= (TextView) layout.findViewById(R.id.nhqyd_edit_item_zongjia);
        final AppCompatCheckBox cb_dianshang= (AppCompatCheckBox) layout.findViewById(R.id.nhqyd_edit_item_dianshang);
        final AppCompatCheckBox cb_kucun= (AppCompatCheckBox) layout.findViewById(R.id.nhqyd_edit_item_kucun);
        if(!CommonUtils.isStringEmpty(bean.materialType)){//物料类型
            tv_type.setText(bean.materialType);
        }
        if(!CommonUtils.isStringEmpty(bean.materialName)){//物料名称
            tv_name.setText(bean.materialName);
        }
        if(!CommonUtils.isStringEmpty(bean.detailed)){//详细参数
            tv_info.setText(bean.detailed);
        }
        if(!CommonUtils.isStringEmpty(bean.brand)){//品牌
            tv_pinpai.setText(bean.brand);
        }
        if(!CommonUtils.isStringEmpty(bean.model)){//型号
            tv_xinghao.setText(bean.model);
        }
        if(bean.materialNumber!=0){//数量
            tv_number.setText(bean.materialNumber+"");
        }
        if(!CommonUtils.isStringEmpty(bean.unitPrice)){//单价
            tv_price.setText(bean.unitPrice);
        }
        if(!CommonUtils.isStringEmpty(bean.totalPrices)){//总额
            tv_zongjia.setText(bean.totalPrices);
        }
        // Checked unless the flag is exactly "0", so null or any other value shows as checked.
        cb_dianshang.setChecked(!"0".equals(bean.electricitySupply));//是否电商
        cb_kucun.setChecked(!"0".equals(bean.inventoryStatus));//是否库存
        tv_delete.setVisibility(View.GONE);//不可删除
        tv_name.setEnabled(false);
        tv_info.setEnabled(false);
        tv_pinpai.setEnabled(false);
        tv_xinghao.setEnabled(false);
        tv_number.setEnabled(false);
        if(isedit){//可以修改
            Drawable dw = this.activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
            tv_price.setCompoundDrawables(null, null, dw, null);
            tv_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//键盘类型(只能输入数字和小数点)
            tv_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void afterTextChanged(Editable editable) {
                    //处理unitPrice,就是单价
                    try {
                        String temp = editable.toString();
                        // The watcher detaches itself before rewriting the text, so replace does
                        // not re-enter it, and reattaches at the end of the try block.
                        tv_price.removeTextChangedListener(this);
                        // The 10-character limit is installed on the first edit and applies to
                        // input from then on.
                        tv_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});//设置为十位长度
                        if(temp.contains(".")){
                            //保留两位小数点
                            if( temp.length() - 1 - temp.indexOf(".") > 2){
                                temp = temp.substring(0,temp.indexOf(".") + 2+1);
                                editable.replace(0, editable.length(), temp.trim());
                            }
                        }
                        // A lone "." becomes "0.".
                        if(temp.trim().equals(".")){
                            temp = "0" + temp;
                            editable.replace(0, editable.length(), temp.trim());
                        }
                        // A leading zero not followed by a point resets the whole text to "0", so
                        // "05" becomes "0" while "0.5" stays.
                        if(temp.startsWith("0") && temp.trim().length() > 1){
                            if(!temp.substring(1, 2).equals(".")){
                                editable.replace(0, editable.length(), "0");
                            }
                        }
                        if(!CommonUtils.isTextEmpty(tv_price)){
                            //有值，则变动总额并通知父界面更新总额
                            double price = bean.materialNumber;
                            // Total is materialNumber × unit price, scaled to two places with
                            // HALF_DOWN, so 3 × 2.5 gives 7.50. The BigDecimal is built from the
                            // double product, so it holds that double's exact binary value before
                            // rounding.
                            double unitPrice = Double.parseDouble(tv_price.getText().toString());
                            BigDecimal totalPrice = new BigDecimal(price*unitPrice);
                            totalPrice = totalPrice.setScale(2,BigDecimal.ROUND_HALF_DOWN);//保留两位小数会有损失精度
                            tv_zongjia.setText(totalPrice + "");//总价
                            bean.totalPrices = totalPrice + "";//总价
                            // index is the row's position at the time of the edit and shifts when
                            // earlier rows are removed.
                            int index = container.indexOfChild(layout);
                            if(listener != null){
                                listener.onAmountChanged(index,totalPrice);//金额发生变化，通知父界面更新
                            }
                        }else {
                            //无值，变动总额并通知父界面更新总额
                            tv_zongjia.setText("");//总价
                            bean.totalPrices = "";//总价
                            int index = container.indexOfChild(layout);
                            if(listener != null){
                                listener.onAmountChanged(index,new BigDecimal(0));//金额发生变化，通知父界面更新
                            }
                        }
                        tv_price.addTextChangedListener(this);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // unitPrice is stored after the try, so the typed text is saved even when the
                    // recomputation threw.
                    bean.unitPrice = editable.toString().trim();//单价
                }
            });
            cb_dianshang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    bean.electricitySupply = b ? "1" : "0";//是否电商
                }
            });
            cb_kucun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    bean.inventoryStatus = b ? "1":"0";//是否库存
                }
            });
        }else {//不可删除或修改
            tv_price.setEnabled(false);//单价不可修改
            cb_dianshang.setClickable(false);//电商不可修改
            cb_kucun.setClickable(false);//库存不可修改
        }
        container.addView(layout);//添加控件到容器
        return layout;
    }

    /**
     * 解构决议
     * @param text 决议文本
     * @param listener 点击事件
     */
    public LinearLayout addDecisionItem(CharSequence text, View.OnClickListener listener, int backgroundColor, int textColor, ViewGroup container, int weight){
        // Like addDecisionButton but with a caller-chosen weight, so weights 2 and 1 split the row
        // two thirds to one third. It checks this.container but adds to the container argument.
        if(this.container==null){return null;}
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.daily_check_decision,null);
        TextView tv = (TextView) layout.findViewById(R.id.decisionTv);
        if(listener != null){
            tv.setOnClickListener(listener);
        }
        tv.setText(text);
        if(backgroundColor != 0){
            tv.setBackgroundColor(ContextCompat.getColor(activity,backgroundColor));
        }
        if(textColor != 0){
            tv.setTextColor(ContextCompat.getColor(activity,textColor));
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,weight);
        layout.setLayoutParams(lp);
        container.addView(layout);
        return layout;
    }

    /**
     * index is only the displayed number, so 3 shows "3."; empty bean fields show as blank, and
     * the row is appended.
     */
    public LinearLayout addOfficeDecorationItem(YytzxDetail.OfficeDecorationListBean bean, final int index, final LinearLayout container, View.OnClickListener listener){
        if(container == null){
            return container;
        }
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_yytzx_from_layout,null);
        final TextView number = (TextView) layout.findViewById(R.id.item_yytzx_from_number);
        final TextView code = (TextView) layout.findViewById(R.id.item_yytzx_from_code);
        final TextView name = (TextView) layout.findViewById(R.id.item_yytzx_from_name);
        final TextView type1 = (TextView) layout.findViewById(R.id.item_yytzx_from_type1);
        final TextView type2 = (TextView) layout.findViewById(R.id.item_yytzx_from_type2);
        final TextView type3 = (TextView) layout.findViewById(R.id.item_yytzx_from_type3);
        final TextView type4 = (TextView) layout.findViewById(R.id.item_yytzx_from_type4);

        number.setText(index+".");//编号
        code.setText(CommonUtils.isStringEmpty(bean.roomCode)?"":bean.roomCode);//库房编码
        name.setText(CommonUtils.isStringEmpty(bean.roomName)?"":bean.roomName);//库房名称
        type1.setText(CommonUtils.isStringEmpty(bean.decorationType)?"":bean.decorationType);//装修类型
        type2.setText(CommonUtils.isStringEmpty(bean.roomType)?"":bean.roomType);//库房类型
        type3.setText(CommonUtils.isStringEmpty(bean.roomArea)?"":bean.roomArea);//库房面积㎡
        type4.setText(CommonUtils.isStringEmpty(bean.platformCount)?"":bean.platformCount);//平台数量

        if(listener != null){
            layout.setOnClickListener(listener);
        }
        container.addView(layout);
        return layout;
    }

    /**
     * Fields are filled only when type is "nsbgl"; otherwise the row keeps the layout's defaults
     * but still gets the listener. stateName "2" shows 流转中 and anything else 已归档.
     */
    public LinearLayout addNsbglItem(String type,final int index, final NsbglFromListData.ContentBean bean,final LinearLayout container, View.OnClickListener listener){
        if(container == null){
            return container;
        }
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_nsbgl_twofrom_layout,null);
        final TextView title = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_title);
        final TextView subtitle = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_subtitle);
        final TextView tv1 = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_tv1);
        final TextView tv2 = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_tv2);
        final TextView tv3 = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_tv3);
        final TextView title_show = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_title_show);
        final TextView subtitle_show = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_subtitle_show);
        final TextView tv1_show = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_tv1_show);
        final TextView tv2_show = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_tv2_show);
        final TextView tv3_show = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_tv3_show);
        if("nsbgl".equals(type)){//内勤管理
            title.setText(bean.title);
            subtitle.setText(bean.createOrgName);
            tv1.setText(bean.createUserName);
            tv2.setText(bean.createdTimes);
            if("2".equals(bean.stateName)){//是流转中就显示流转中，已归档就显示已归档
                tv3.setText("流转中");
            }else {
                tv3.setText("已归档");
            }
        }

        layout.setOnClickListener(listener);
        container.addView(layout);
        return layout;
    }

    /**
     * Reuses the two-field layout with its own labels; here layout is the parent and container the
     * new row. currentState "12" shows 已归档, anything else 流转中.
     */
    public LinearLayout addContentItem(Content contentBean, final LinearLayout layout, View.OnClickListener listener){
        if(layout == null){
            return layout;
        }
        final LinearLayout container = (LinearLayout) inflater.inflate(R.layout.item_nsbgl_twofrom_layout,null);
        final TextView title = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_title);
        final TextView subtitle = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_subtitle);
        final TextView tv1 = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_tv1);
        final TextView tv2 = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_tv2);
        final TextView tv3 = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_tv3);
        final TextView title_show = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_title_show);
        final TextView subtitle_show = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_subtitle_show);
        final TextView tv1_show = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_tv1_show);
        final TextView tv2_show = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_tv2_show);
        final TextView tv3_show = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_tv3_show);
        title_show.setText("");
        subtitle_show.setText("申请人姓名：");
        tv1_show.setText("开始时间：");
        tv2_show.setText("结束时间：");
        tv3_show.setText("状态：");



        title.setText(contentBean.getCarLicenseNumber());
        subtitle.setText(contentBean.getApplyUser());
        tv1.setText(contentBean.getApplystarttime());
        tv2.setText(contentBean.getApplyendtime());
        //状态为12时，表示已归档
        if("12".equals(contentBean.getCurrentState())){//是流转中就显示流转中，已归档就显示已归档
            tv3.setText("已归档");
        }else {
            tv3.setText("流转中");
        }

        container.setOnClickListener(listener);
        layout.addView(container);
        return container;
    }

    /**
     * 免责条款
     */
    public LinearLayout addChengnuoItem(final LinearLayout layout, final boolean removecheck, String title, String content, boolean isCheck,
                                        CompoundButton.OnCheckedChangeListener checkBoxChangeListener){
        // Each newline in content becomes a line break followed by two em spaces, and title and
        // content are placed inside styled div blocks. A null content is printed as "null" by the
        // concatenation. The box is set before its listener, so the initial state does not fire
        // it, and it is clickable only when removecheck is true.
        if(layout == null){
            return layout;
        }
        final LinearLayout container = (LinearLayout) inflater.inflate(R.layout.hsjq_chengnuo_layout,null);
        final ProgressWebView tv = (ProgressWebView) container.findViewById(R.id.chengnuo_title);
        final AppCompatCheckBox cb = (AppCompatCheckBox) container.findViewById(R.id.chengnuo_checkbox);
        if(!CommonUtils.isStringEmpty(content)){
            content = content.replace("\n","<br />&emsp;&emsp;");
        }
        tv.loadDataWithBaseURL("","<div style=\"font-size: 18px;text-align: center;font-weight :bold;\">" + title + "</div>" +
                "<div style=\"font-size: 15px;text-indent:2em;\">" + content + "</div>","text/html","utf-8",null);
        if(isCheck){
            cb.setChecked(true);
        }else {
            cb.setChecked(false);
        }
        cb.setClickable(removecheck);
        if(removecheck){
            cb.setOnCheckedChangeListener(checkBoxChangeListener);
        }
        layout.addView(container);
        return container;
    }


    /**
     * 根据传进来的参数，添加基本设置的项
     * @param isFillIn 是否必填项目
     * @param key 字段描述文字
     * @param value 字段值（不允许改变的）
     * @param tag 用于全局查找特定组件及类型用
     * @param info 字段内容
     * @param hint 默认文字
     * @param btnTitle 按钮文字 为空默认是OCR识别
     */
    public TextView addDetailItem(boolean isFillIn, String key, String value, String tag, String info, String hint, String btnTitle, boolean isNeedBtn, View.OnClickListener listener, boolean isBtnVisible){
        // A non-empty info fills the field; otherwise hint becomes its hint, and an empty btnTitle
        // labels the button OCR识别. The field is enabled only when isNeedBtn, which also shows the
        // button per isBtnVisible. The field uses the more_value id with tag as its key, so the
        // collectors read it.
        if(this.container==null){return null;}
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.detail_item_and_textbutton,null);
        TextView title = (TextView) layout.findViewById(R.id.more_key);
        TextView valueTv = (TextView) layout.findViewById(R.id.more_infos);
        TextView infoTv = (TextView) layout.findViewById(R.id.more_value);
        TextView btnTv = (TextView) layout.findViewById(R.id.text_button);
        if(isFillIn){
            title.setText(Html.fromHtml("<font color = '#FF0000'>*</font>" + key));//字段描述
        }else {
            title.setText(key + "");//字段描述
        }
        if(CommonUtils.isStringEmpty(info)){
            infoTv.setHint(hint);//内容为空时显示默认文字
        }else {
            infoTv.setText(info);//内容
        }
        if(CommonUtils.isStringEmpty(value)){//值为空
            valueTv.setHint("");//设置默认文字
        }else {
            valueTv.setText(value);//值
        }
        if(CommonUtils.isStringEmpty(btnTitle)){
            btnTv.setText("OCR识别");//设置文字（默认显示OCR识别）
        }else {
            btnTv.setText(btnTitle);//设置文字（不为空则显示）
        }
        if(isNeedBtn){
            infoTv.setEnabled(true);//设置可用
            btnTv.setOnClickListener(listener);
            btnTv.setVisibility(isBtnVisible?View.VISIBLE:View.GONE);
        }else {
            infoTv.setEnabled(false);//设置不可用
            btnTv.setVisibility(View.GONE);
        }
        infoTv.setTag(tag);
        container.addView(layout);
        return infoTv;
    }

    /**
     * 添加webview
     * @param type 标题
     * @param content H5地址或文本
     * @param isLoadUrl 是否按地址加载
     */
    public void addMoreInfoWebView(String type, String content, boolean isLoadUrl){
        // Links are intercepted and opened in BaseWebActivity only for HTML text; a loaded URL
        // navigates inside the view itself.
        if(this.container==null){return;}
        if(content == null){return;}
        if("".equals(content)){return;}
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.base_detail_moreinfo_webview2,null);
        TextView tv = (TextView) layout.findViewById(R.id.more_key);
        ProgressWebView webview = (ProgressWebView)layout.findViewById(R.id.more_value);
        ImageView img = (ImageView)layout.findViewById(R.id.more_img);
        img.setVisibility(View.GONE);
        if(isLoadUrl){
            //加载地址
            webview.loadUrl(content);
        }else {
            //加载文本字段
            webview.loadDataWithBaseURL("",content,"text/html","utf-8",null);
            webview.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    BaseWebActivity.openPage(activity, null, s, null);
                    return true;
                }
            });
        }
        webview.addJavascriptInterface(new WebViewResizer(activity,webview),"App");//添加该方法使高度自适应
        tv.setText(type);
        container.addView(layout);
    }

    // 空的点击处理
    private static void ignoreClick(View view) {}

    // 空的点击处理
    private static void ignoreSecondClick(View view) {}

    // 空的点击处理
    private static void ignoreThirdClick(View view) {}

    /**
     * 摇晃动画，开始时显示红色背景，结束后清除背景
     */
    public static class ShakeAnim{

        /**
         * One animation object is reused for every shake. shakeView is the view currently marked
         * red and is cleared when the animation ends.
         */
        private Animation shakeAnimation;
        private Animation.AnimationListener animationListener;
        private TextView shakeView;

        /**
         * R.anim.shake is loaded once per instance; each validating collector creates its own
         * instance per call.
         */
        public ShakeAnim(Context context){
            shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
            setupListener();
        }

        //设置动画监听
        private void setupListener(){
            // The guard keeps a single listener even if setupListener runs again.
            if(animationListener == null){
                animationListener = new Animation.AnimationListener() {
                    //动画开始时，显示红色背景
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if(shakeView != null){
                            shakeView.setBackgroundResource(R.drawable.corner8_red_error);
                        }
                    }
                    //动画结束时，清除背景
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if(shakeView != null){
                            shakeView.setBackground(null);
                            shakeView = null;
                        }
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                };
            }
            shakeAnimation.setAnimationListener(animationListener);
        }

        //设置要摇晃的控件，仅仅开始摇晃
        private void shake(TextView view){
            // Private, yet callable from EditUtil because an enclosing class can reach the private
            // members of its nested class. shakeView is set before starting, so onAnimationStart
            // finds the view to mark red.
            shakeView = view;
            shakeView.startAnimation(shakeAnimation);//开始摇晃
        }

    }
}
