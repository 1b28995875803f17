package moa.simbest.ha.chinamobile.com.maip.utils;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.helper.WebViewResizer;
import moa.simbest.ha.chinamobile.com.maip.model.application.EditViewModel;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGListData;
import moa.simbest.ha.chinamobile.com.maip.ui.ProgressWebView;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJDGDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjwzDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjzgDetailActivity;

/**
 * 创建编辑项的
 */
public class EditUtil {
    private BaseAct activity;

    private LinearLayout container;

    private LinearLayout baseInfoContainer;//包含在收集对象里面的基本信息布局

    private int defaultTextSize = 10;

    private LayoutInflater inflater;

    private int index = 0;

    public LinearLayout addLeftIconRow(String name,
                                       String key,
                                       Drawable resId) {
        // Every add method returns null, or does nothing, when container is not set, so callers
        // must handle a null row.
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

        // The key is stored as the row's tag so callers can identify the row later.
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
        HashMap<String, String> values = new HashMap<>();
        int i = 0;
        for (int childIndex = 0; childIndex < container.getChildCount(); childIndex++) {
            TextView valueView = (TextView) container.getChildAt(childIndex)
                    .findViewById(R.id.more_value);
            TextView keyView = (TextView) container.getChildAt(childIndex).findViewById(R.id.more_key);
            if (valueView != null) {
                Object tag = valueView.getTag();
                String value = "";
                // Only value views tagged with a non-empty String are collected, and the tag
                // becomes the map key.
                if (!"".equals(tag) && tag != null && tag instanceof String) {
                    String text = valueView.getText().toString();
                    // 主题色的占位文字视为未填写
                    if (!"\u8bf7\u9009\u62e9".equals(text) || valueView.getTextColors()
                            != ColorStateList.valueOf(ContextCompat.getColor(activity,
                            R.color.theme_color_primary))) {
                        value = text;
                    }
                    if (TextUtils.isEmpty(value)) {
                        // A row may be left empty only if its tag appears in optionalKeys. A null
                        // optionalKeys array makes every tagged row required.
                        if (optionalKeys == null || !Arrays.asList(optionalKeys).contains(tag)) {
                            activity.showToast("\u8bf7\u586b\u5199\u3010" + keyView.getText() + "\u3011");
                            // Returns on the first empty required row, after a toast with that
                            // row's label, so no partial map is returned.
                            return null;
                        }
                    } else {
                        values.put(valueView.getTag().toString(), value);
                    }
                }
            }
        }
        // Base info rows are never checked as required. Empty ones are skipped, and a tagged value
        // here overwrites the same key from the main container.
        if (baseInfoContainer != null) {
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
            // The more arrow becomes INVISIBLE rather than GONE, so it keeps its space and rows
            // stay aligned. The check image, by contrast, is removed from the layout.
            moreImg.setVisibility(View.INVISIBLE);
        }
        add_img.setImageDrawable(drawable);
        tv_txt.setText(name);
        // The key is stored as the row's tag so callers can identify the row later.
        more.setTag(key);
        container.addView(more);
        return more;
    }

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
        // This row never shows a checkbox. Only the optional button is used.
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
        // The listener is attached even when the button is hidden, so it takes effect only if the
        // button is made visible later.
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
                            // The button shows only while the box is checked and there is button
                            // text. Unchecking always hides it.
                            if (isChecked && !CommonUtils.isStringEmpty(buttonTxt)) {
                                btn.setVisibility(View.VISIBLE);
                            } else {
                                btn.setVisibility(View.GONE);

                            }

                            // When hasCheckBox is true, callback must be non-null, because it is
                            // called on every check change.
                            callback.onChecked(isChecked);

                        }
                    });
        } else {
            // Without a checkbox, no listener is attached, so button visibility depends only on
            // whether buttonTxt is empty.
            checkbox.setClickable(false);
        }
        // setChecked runs after the listener is attached. With isCheck true, the change from
        // unchecked fires the listener once, so the button is shown and the callback gets true
        // during construction.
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
        // This is the same row with the button on the default side.
        return this.addMoreInfoRowWithRightButton(hasBtn, name, buttonTxt, drawable, false, onClickListener);
    }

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
        // The click listener is attached only when hasBtn is true. Otherwise the button stays
        // hidden and inactive.
        if (hasBtn)
            btn.setOnClickListener(onClickListener);
        container.addView(more);
        return more;
    }

    public LinearLayout addSupportMaterialItem(BaseActivity baseActivity, EditUtil editUtil,
                                               ZxsjSJDGListData.ContentDTO.SupportMaterialsListDTO material,
                                               OnDeleteListener onDeleteListener, boolean canEdit,
                                               LinearLayout itemContainer) {
        // A null itemContainer returns null and nothing is inflated.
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
        // The number is set before the watcher is attached, so this first setText does not write
        // back into the material.
        numberTv.setText(material.materialsNumber);
        if (canEdit) {
            // In edit mode the name is entered in the EditText. In read-only mode it is shown in a
            // separate TextView.
            nameTv.setVisibility(View.GONE);
            nameEt.setVisibility(View.VISIBLE);
            deleteTv.setVisibility(View.VISIBLE);
            addFilesTv.setVisibility(View.VISIBLE);
            nameEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit writes straight into the material, trimmed, so the bean always
                    // holds the latest name and no separate read-back step is needed.
                    material.materialsName = editable.toString().trim();
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
            });
            // This watcher keeps material.materialsNumber in step when a later delete renumbers
            // this row through setText.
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
        // The index is looked up on each click rather than when the row is created, so it stays
        // correct after earlier items are deleted.
        addFilesTv.setOnClickListener(v -> onAddFilesClick(canEdit, baseActivity, filesLayout, itemContainer, itemView, v));
        // The delete action is attached only in edit mode, where the delete text is visible.
        if (canEdit) {
            deleteTv.setOnClickListener(v -> onDeleteItemClick(itemContainer, itemView, onDeleteListener, v));
        }
        itemContainer.addView(itemView);
        return itemView;
    }

    private static void onAddFilesClick(boolean canEdit, BaseActivity baseActivity, LinearLayout filesLayout,
                                        LinearLayout itemContainer, LinearLayout itemView, View view) {
        // Only these three activity types receive addFiles. For any other activity, or when
        // canEdit is false, the click does nothing.
        if (canEdit) {
            if (baseActivity instanceof ZxsjSJDGDetailActivity) {
                ((ZxsjSJDGDetailActivity) baseActivity).addFiles(filesLayout, itemContainer.indexOfChild(itemView));
            } else if (baseActivity instanceof ZxsjSjzgDetailActivity) {
                ((ZxsjSjzgDetailActivity) baseActivity).addFiles(filesLayout, itemContainer.indexOfChild(itemView));
            } else if (baseActivity instanceof ZxsjSjwzDetailActivity) {
                ((ZxsjSjwzDetailActivity) baseActivity).addFiles(filesLayout, itemContainer.indexOfChild(itemView));
            }
        }
    }

    private static void onDeleteItemClick(LinearLayout itemContainer, LinearLayout itemView,
                                          OnDeleteListener onDeleteListener, View view) {
        // The index is read before removeView, so the listener gets the position the item held
        // before it was removed.
        int indexOfChild = itemContainer.indexOfChild(itemView);
        if (onDeleteListener != null) {
            // The listener is called before the view is removed, so during onDelete the container
            // still holds the deleted item.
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

    public LinearLayout addCheckGroup(boolean canEdit, String name, List<NameValueBean> list, CheckChangeListener checkChangeListener) {
        if (container == null) return null;

        View more_view = inflater.inflate(R.layout.base_detail_add_more_check, null);
        LinearLayout more = (LinearLayout) more_view;
        LinearLayout check_group = more.findViewById(R.id.base_detail_add_more_check);

        TextView more_key = more.findViewById(R.id.tv_txt);
        // The group label always carries the red required asterisk, whatever canEdit is.
        more_key.setText(Html.fromHtml("<font color=\"#F55D5D\">" + "*" + "</font>" + name));

        for (int i = 0; i < list.size(); i++) {
            View check_view = inflater.inflate(R.layout.item_more_check, null);
            LinearLayout checkLL = (LinearLayout) check_view;
            AppCompatCheckBox appCheckBox = checkLL.findViewById(R.id.item_more_checkbox);
            appCheckBox.setText(list.get(i).name);
            // When canEdit is false, the box is not clickable but still shows the selected state
            // from the list.
            appCheckBox.setClickable(canEdit);
            appCheckBox.setChecked(list.get(i).selected);
            // i is copied into position so each listener reports its own row index rather than the
            // loop variable.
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

    public TextView addRequiredTextRow(boolean isOpinion, String name, String key, String value, final String jxList_str, android.view.View.OnClickListener onClickListener) {
        if (container == null) {
            return null;
        }

        // A null value is shown as an empty string.
        if (value == null) {
            value = "";
        }

        LinearLayout more_layout = (LinearLayout) inflater.inflate(
                R.layout.base_detail_edit_and_redtext_chosebtn, null);
        TextView more_key = (TextView) more_layout.findViewById(R.id.more_key);
        TextView value_txt = (TextView) more_layout.findViewById(R.id.more_value);
        TextView value_jxList = (TextView) more_layout.findViewById(R.id.base_datail_normal_info3);

        value_jxList.setText(Html.fromHtml(jxList_str));
        // The value text starts in the theme colour, which getInputValues uses, together with the
        // placeholder text, to treat the row as unfilled.
        value_txt.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));

        value_txt.setText(value);
        // The key tag is what getInputValues uses as the map key.
        value_txt.setTag(key);

        if (isOpinion) {
            // A required row gets a red asterisk in front of its name.
            more_key.setText(Html.fromHtml("<font color=\"#F55D5D\">" + "*" + "</font>" + name));
        } else {
            more_key.setText(name);
        }

        value_txt.setOnClickListener(onClickListener);
        container.addView(more_layout);
        return value_txt;
    }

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

    public void addWebViewRow(String key, String value, boolean isLoadUrl) {
        if (container == null) {
            return;
        }
        // No row is added for a null or empty value.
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

        // The arrow image is always hidden for web view rows.
        more_img.setVisibility(View.GONE);
        more_value.setDictXL(true);
        if (isLoadUrl) {
            more_value.loadUrl(value);
        } else {
            // When isLoadUrl is false, value is treated as an HTML document and loaded as page
            // content, not as a URL.
            more_value.loadDataWithBaseURL("", value, "text/html", "utf-8", null);
        }
        // WebViewResizer is exposed to the page's JavaScript under the name "App".
        more_value.addJavascriptInterface(new WebViewResizer(activity, more_value), "App");
        more_key.setText(key);
        container.addView(moreInfoBox);

    }

    public TextView addTextRowH(boolean canEdit, String name, String key, String defaultValue) {
        // A horizontal row is always added. When it is read-only and empty, it shows an empty
        // string.
        if (TextUtils.isEmpty(defaultValue) && !canEdit)
            defaultValue = "";
        EditViewModel model = new EditViewModel(EditType.text_h, key, name);
        model.defaultValue = defaultValue;
        // Both text rows pass index -1 to addEditItem.
        model.index = -1;
        model.canEdit = canEdit;
        return addEditItem(model);
    }

    public TextView addTextRowV(boolean canEdit, String name, String key, String defaultValue) {
        // A vertical row that is read-only and has no value is not added at all, and the method
        // returns null.
        if (TextUtils.isEmpty(defaultValue) && !canEdit)
            return null;
        EditViewModel model = new EditViewModel(EditType.text_v, key, name);
        model.defaultValue = defaultValue;
        model.index = -1;
        model.canEdit = canEdit;
        return addEditItem(model);
    }

    public interface CheckedCallback {
        void onChecked(boolean isChecked);
    }

    public interface CheckChangeListener  {
        void checkedChange(int position,boolean isChecked);
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public enum EditType {
        notedit_h,
        notedit_v,
        text_h,
        text_v,
        input_with_btn,
        option,
        dataandnoon,
        time,
        dateandtime,
        dateandtimewithsecond,
        custom,
        dateandtimewithTenSecond
    }
}
