package moa.simbest.ha.chinamobile.com.maip.utils;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.HashMap;

import androidx.core.content.ContextCompat;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.model.application.EditViewModel;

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
 */
public class EditUtil {

    private LinearLayout container;
    private LinearLayout baseInfoContainer;
    private BaseAct activity;

    private int index = 0; //索引
    private LayoutInflater inflater;
    /**
     * Titles longer than this many characters are moved to a vertical layout by the add methods.
     */
    private int defaultTextSize = 10; //默认字符的数量

    /**
     * 通过key值查找位置(模糊查找)
     *
     * @param key
     * @return
     */
    public int findIndexByKey(String key) {
        // Walks the form rows in display order; base info rows are not searched.
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView view = null;
            // A child without a more_key view makes view null; the exception is swallowed so the
            // scan goes on with the next child.
            try {
                view = container.getChildAt(i).findViewById(R.id.more_key);
                // This is a prefix match on the title text, so the key "标题" also matches "标题1";
                // the first matching row wins.
                if (view.getText().toString().startsWith(key)) return i;
            } catch (Exception ignored) {

            }
        }
        // Zero is returned both when nothing matches and when the first row matches, so callers
        // cannot tell these apart.
        return 0;
    }


    /**
     * 获取填写完成后的值
     *
     * @return
     */
    public HashMap<String, String> getFormValues() {
        HashMap<String, String> res = new HashMap<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView view = container.getChildAt(i).findViewById(R.id.more_value);
            if (view != null) {
                Object tag = view.getTag();
                View parent = (View) view.getParent();
                // Only fields with a String tag whose row is visible are submitted, so hiding a
                // row drops its key from the result, and a value without a key is skipped.
                if (tag != null && tag instanceof String && parent != null && parent.getVisibility() == View.VISIBLE) {
                    String value = view.getText().toString();
                    // A "请选择" value counts as unselected only while the text still has the theme
                    // color applied by the option setup, and is then submitted as an empty string;
                    // a real option whose text happens to be "请选择" is kept only if its color
                    // differs.
                    if ("请选择".equals(value) && view.getTextColors() == ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.theme_color_primary))) {
                        // 判断如果是默认的请选择就定位空字符串
                        value = "";
                    }
                    // Keys are not checked for duplicates; a later row with the same tag
                    // overwrites an earlier one in the map.
                    res.put(view.getTag().toString(), value);
                }
            }
        }
        // Rows in the base info area override form rows with the same key, because they are put
        // after them.
        if (baseInfoContainer != null) {
            for (int i = 0; i < baseInfoContainer.getChildCount(); i++) {
                TextView view = baseInfoContainer.getChildAt(i).findViewById(R.id.base_value);
                // Empty base info values are left out entirely, unlike form values, which are
                // submitted even when empty.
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
     * 可编辑类型
     */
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

    public interface OnDeleteListener {
        public void onDelete(int index);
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

        // The array is allocated before the container check, so a size that is not 2 or 3 still
        // returns an array of that length with nothing filled in.
        Object[] res = new Object[result];
        // Without a container nothing is built and null is returned, so callers must check before
        // reading the array.
        if (container == null) return null;

        // Custom rows have no built-in behavior, so a click listener is required up front rather
        // than leaving a dead row.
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

            // A vertical type stays vertical when made read-only; every other type becomes
            // horizontal.
            if (data.type == EditType.notedit_v || data.type == EditType.text_v) {
                data.type = EditType.notedit_v;
            } else {
                data.type = EditType.notedit_h;
            }
        }
        //限制字符显示的数量，如果超过,以纵向显示
        if (data.showText != null && data.showText.length() > defaultTextSize) {
            // 超过默认以纵向显示
            if (data.canEdit) {
                data.type = EditType.text_v;
            } else {
                data.type = EditType.notedit_v;
            }
        }
        //传过来的type类型显示：纵向可编辑类型、或是纵向不可编辑类型
        LinearLayout layout;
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


        // Only an EditText layout can take input; the display layouts give a plain TextView, so
        // the EditText setup below is skipped for them.
        boolean isEdittext = value instanceof EditText;
        if (data.canEdit && isEdittext) {
            value.setSingleLine(data.singleLine);
            // In the vertical edit layout the input may not fill the row, so a click anywhere on
            // the row focuses the field and raises the keyboard.
            if (data.type == EditType.text_v) {
                layout.setOnClickListener(v -> openItemEditTextInput(value, v));
            }
        }


        //若为option类型且默认值为空，value字体改为主题色，
        if (TextUtils.isEmpty(data.defaultValue) && data.type == EditType.option) {
            value.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            // This writes back into the caller's model, so reusing the same model shows "请选择" as
            // its default value.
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
            case notedit_h:
                layout.findViewById(R.id.more_img).setVisibility(data.clickListener != null ? View.VISIBLE : View.GONE);
                value.setOnClickListener(data.clickListener);
                break;
            // A caller-supplied listener replaces the built-in option dialog.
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

        // A non-negative index inserts at that position and shifts later rows; a negative index
        // appends.
        if (data.index >= 0) {
            container.addView(layout, data.index);
        } else {
            container.addView(layout);
        }


        // Any size other than 2 or 3 leaves the array empty.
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
        CommonUtils.showKeyboard((EditText) value);
    }

    private void showDateTimePicker(EditViewModel data, TextView value, View v) {
        // The picker writes the chosen time into the value view and reports it through the model
        // callback; the type selects the picker format.
        activity.createCustomDatePicker(data.minDateMills, data.maxDateMills, null, value, data.callback,data.type).show();
    }

    private void showOptionDialog(EditViewModel data, TextView value, View v) {
        activity.showSingleChoiceDialogCancelable("请选择", data.options, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen text replaces "请选择", but the color is not changed, so the result is
                // no longer treated as unselected only because the text differs.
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
        if (container == null) return null;
        //若控件不可编辑，则需要判断是否横向竖向
        if (!data.canEdit) {

            if (data.type == EditType.notedit_v || data.type == EditType.text_v) {
                data.type = EditType.notedit_v;
            } else {
                data.type = EditType.notedit_h;
                //限制字符显示的数量，如果超过,默认最多是超过就以纵向显示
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
            if (data.canEdit) {
                value.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            }
            //若为option类型且默认值为空，显示请选择
            if (TextUtils.isEmpty(data.defaultValue)) {
                data.defaultValue = "请选择";
            }
        }

        // The title is drawn with a red star when the field is required or its title starts with
        // "*".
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
                    value.setOnClickListener(v -> showOptionPicker(data, value, v));
                }
                break;
            case time:
            case dataandnoon:
            case dateandtimewithsecond:
            case dateandtimewithTenSecond:
            case dateandtime:
                // The date and time types share one picker binding; dateandtimewithTenSecond is
                // included here.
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
        CommonUtils.showKeyboard((EditText) value);
    }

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
        // dateandtimewithTenSecond is left out of the first group on purpose, per the method
        // description, so it takes the default layout.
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
                // dateandtimewithTenSecond is left out here too, so that type stays a typed input.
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
        if (!TextUtils.isEmpty(data.showText)) {
            key.setVisibility(View.VISIBLE);
            // With red_icon the title is treated as HTML as given, so the caller supplies any
            // markup and no star is added.
            if (data.red_icon) {
                key.setText(Html.fromHtml(data.showText));
            } else if (data.isRequired || data.showText.startsWith("*")) {
                // A leading "*" is stripped before the red star is prepended, so "*名称" shows one
                // red star rather than two; this also rewrites the model's title.
                if (data.showText.startsWith("*")) {
                    data.showText = data.showText.substring(1);
                }
                // Example: showText "名称" becomes the HTML "<font color = '#FF0000'>*</font>名称".
                CharSequence CharSequence = Html.fromHtml(String.format("%s%s", "<font color = '#FF0000'>*</font>", data.showText));
                key.setText(CharSequence);
            } else {
                key.setText(data.showText);
            }
        } else {
            // Without a title the label is hidden so the value takes the whole row.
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
        // As with createMoreInfoItems, only sizes 2 and 3 get filled and a missing container
        // returns null.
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
        // This variant shows the title as plain text, with no required star.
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
                // All date and time types, including dateandtimewithTenSecond, open the picker
                // here.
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
     * Base info rows go to a separate container and are submitted by getFormValues only when they
     * have a key tag and non-empty text.
     */
    private TextView addBaseInfoItem(EditViewModel data) {
        if (baseInfoContainer == null) return null;

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.base_detail_baseinfo_item, null);

        TextView key = layout.findViewById(R.id.base_key);
        TextView value = layout.findViewById(R.id.base_value);

        key.setText(data.showText);
        // An empty key leaves the row untagged, so it is shown but never submitted.
        if (!TextUtils.isEmpty(data.key)) {
            value.setTag(data.key);
        }
        value.setText(data.defaultValue);

        // Same placement rule as the form rows: non-negative inserts at the index, negative
        // appends.
        if (data.index >= 0) {
            baseInfoContainer.addView(layout, data.index);
        } else {
            baseInfoContainer.addView(layout);
        }


        return value;
    }


}
