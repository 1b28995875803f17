package moa.simbest.ha.chinamobile.com.maip.utils;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.SysDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.ZxjcDetailResult;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MySysReportEditActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MyZxjcTeamEditActivity;

public class EditUtil {

    private BaseAct activity;
    private LinearLayout container;

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    private int defaultTextSize = 10;

    private LinearLayout baseInfoContainer;

    private LayoutInflater inflater;

    private int index = 0;

    public enum EditType {
        notedit_h, notedit_v, text_h, text_v, input_with_btn, option, dataandnoon, time,
        dateandtime, dateandtimewithsecond, custom, dateandtimewithTenSecond
    }

    private static void showTimePicker(BaseActivity act, TextView tv, View view) {
        // Zero bounds and null extras are passed through, and EditType.time selects the picker
        // mode; the picker writes its result into tv.
        act.createCustomDatePicker(0L, 0L, null, tv, null, EditType.time).show();
    }

    /**
     * 添加专项检查整改项编辑卡片
     */
    public void addDangerItemEditor(final BaseActivity act, EditUtil editUtil,
                                    final ZxjcDetailResult.TeamListDTO.TeamItemList.MendItemListDTO mItem,
                                    final OnDeleteListener listener, final boolean editable,
                                    final LinearLayout parent) {
        // With no parent there is nowhere to attach the card, so nothing is built and no listeners
        // are registered.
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
                // The model field always holds the trimmed text, so leading and trailing spaces
                // typed by the user are never stored.
                mItem.inspectResultRemark = s.toString().trim();
            }
        });

        final TextView tv = editUtil.addMoreInfoItem("隐患图示：",
                getDangerImageFileName(mItem),
                view -> onZxjcImageIconClick(view), R.drawable.daily_check_add_pic, false, editable, linearLayout);


        // This listener is set on the view that addMoreInfoItem returned. In edit mode it binds an
        // image to this card; otherwise it opens a preview of the first danger image, if there is
        // one.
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
            // The picker writes into tv1, and the watcher below copies that text into the model.
            // In read-only mode the field can still be filled programmatically, and the watcher
            // still runs.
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

        // The same offset pads the delete icon and forms the top margin that separates stacked
        // cards.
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

    private static void removeItemCard(OnDeleteListener listener, LinearLayout parent, CardView cardView, View view) {
        if (listener != null) {
            // The listener is called before the card is removed, so indexOfChild still returns the
            // card's current position; removing first would give -1.
            listener.onDelete(parent.indexOfChild(cardView));
        }
        parent.removeView(cardView);
    }

    /**
     * 获取隐患图片名称
     */
    public String getDangerImageFileName(ZxjcDetailResult.TeamListDTO.TeamItemList.MendItemListDTO
                                                 dangerInfo) {
        // A missing or empty image list shows the placeholder "无". Otherwise only the first
        // image's file name is shown, even when the list holds several images.
        if (dangerInfo.dangerImg == null || dangerInfo.dangerImg.size() == 0) {
            return "无";
        } else {
            return dangerInfo.dangerImg.get(0).fileName;
        }
    }

    public String getZxjcImagePath(ZxjcDetailResult.TeamListDTO.TeamItemList.MendItemListDTO
                                           dangerInfo) {
        // Returns null for a missing or empty list, which the click handler uses to skip the
        // preview. Only the first image is ever used.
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
        LinearLayout formrow = (LinearLayout) inflater.inflate(
                R.layout.base_detail_chose_and_edit, null);
        TextView name = (TextView) formrow.findViewById(R.id.detail_chose_and_edit_title);
        TextView btn = (TextView) formrow.findViewById(R.id.detail_chose_and_edit_button);
        AppCompatAutoCompleteTextView autoCompleteTextView = (AppCompatAutoCompleteTextView)formrow.findViewById(R.id.detail_chose_and_edit_edit);
        name.setText(fildname);
        // An empty or null value is written as "", so the field never shows the text "null".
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
        // Returns null without inflating when no container is set; callers must handle the null.
        if(container == null) {
            return null;
        }
        LinearLayout formrow = (LinearLayout) inflater.inflate(
                R.layout.base_detail_edit_and_redtext, null);
        TextView name = (TextView) formrow.findViewById(R.id.base_datail_normal_info);
        EditText editValue = (EditText) formrow.findViewById(R.id.base_datail_normal_info2);
        TextView redText = (TextView) formrow.findViewById(R.id.base_datail_normal_info3);
        // qualidfy is parsed as HTML, so markup in it is rendered inside the red hint.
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

        // With no container the method returns null instead of an EditText.
        if (container == null) {
            return null;
        }

        // A null value becomes "" so the field starts empty.
        if (value == null) {
            value = "";
        }


        LinearLayout formrow = (LinearLayout) inflater.inflate(R.layout.base_detail_edit_and_redtext2, null);
        TextView name = (TextView) formrow.findViewById(R.id.more_key);
        EditText  editValue = (EditText) formrow.findViewById(R.id.more_value);
        TextView redText = (TextView) formrow.findViewById(R.id.base_datail_normal_info3);
        redText.setText(Html.fromHtml(qualifiy));

        editValue.setText(value);
        // The value type is stored as the view's tag so callers can read it back from the EditText
        // alone.
        editValue.setTag(valueType);
        //编辑状态
        if (!editable) {
            editValue.setEnabled(false);
            // The relative form is used here, so start and end drawables are cleared as well as
            // left and right ones.
            editValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        // 显示必填符号
        if (necessity) {
            // Required fields get a red asterisk prepended through HTML; the name itself is not
            // escaped, so any markup in it is also rendered.
            name.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>" + fildname));
        }
        // 不显示必填符号
        else {
            name.setText(fildname);
        }

        container.addView(formrow);
        // The EditText itself is returned, not the row, so callers can read or watch its value
        // directly.
        return editValue;
    }

    /**
     * 添加系统上报整改项编辑卡片
     */
    public void addSysMendItem(final BaseActivity act, EditUtil editUtil,
                                             final SysDetailResult.ItemListDTO.Content.MendItemListDTO mItem,
                                             final OnDeleteListener listener, final boolean editable,
                                             final LinearLayout parent) {
        // A null parent is a silent no-op, matching the special-check card builder.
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
                view -> onSysImageIconClick(view), R.drawable.daily_check_add_pic, false, editable, linearLayout);


        // Unlike the special-check card, the read-only state has no preview here; only edit mode
        // reacts to a click.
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
            // The date picker writes into tv1, and the watcher below then copies the chosen value
            // into mItem.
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

    private static void showSysTimePicker(BaseActivity act, TextView tv, View view) {
        act.createCustomDatePicker(0L, 0L, null, tv, null, EditType.time).show();
    }

    private static void removeSysItemCard(OnDeleteListener listener, LinearLayout parent, CardView cardView, View view) {
        if (listener != null) {
            // The listener runs before removeView so the reported position is the card's index
            // while it is still attached to parent.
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

    public String getSysImageName(SysDetailResult.ItemListDTO.Content.MendItemListDTO sysItems) {
        // Same rule as getDangerImageFileName: the placeholder for no images, otherwise the first
        // file name only.
        if (sysItems.dangerImg == null || sysItems.dangerImg.size() == 0) {
            return "无";
        } else {
            return sysItems.dangerImg.get(0).fileName;
        }
    }

    public LinearLayout addVisibilityRow(boolean editable,String fildName, String fieldValue, String valueType) {
        if (container == null) return null;
        LinearLayout formrow = (LinearLayout) inflater.inflate(R.layout.base_detail_visilibity_layout, null);
        TextView tvName = (TextView) formrow.findViewById(R.id.more_key);
        AppCompatAutoCompleteTextView autoCompleteTextView = (AppCompatAutoCompleteTextView)formrow.findViewById(R.id.more_value);
        tvName.setText(fildName);
        // A null or empty value is written as "" rather than left unset.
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
        if (container == null) return null;


        // The row is skipped entirely when both sides are empty. If only one side is empty, that
        // side is shown as "" so the equals check below never sees null.
        if (CommonUtil.isEmpty(oldValue) && CommonUtil.isEmpty(newValue)) {
            return null;
        }
        if (CommonUtil.isEmpty(oldValue)) {
            oldValue = "";
        }
        if (CommonUtil.isEmpty(newValue)) {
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

        // Any difference, including one side being empty, recolours the new value. Identical
        // values keep the layout's default colour.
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

        if (container == null) return null;

        LinearLayout formrow = (LinearLayout) inflater.inflate(
                R.layout.base_radio_group_layout, null);
        TextView key = (TextView) formrow.findViewById(R.id.more_key);
        RadioGroup group = (RadioGroup) formrow
                .findViewById(R.id.radio_group);
        // Buttons declared in the layout are cleared so only the supplied options appear.
        group.removeAllViews();
        if (mustfill) {
            key.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>"
                    + fildname + "："));
        } else {
            key.setText(fildname + "：");
        }
        // Each button's id is the option's position, so the checked id reported to the listener
        // maps back to an index in options. checkPostion is matched against the same value; -1
        // leaves every button unchecked.
        for (int i = 0; i < options.size(); i++) {
            String title = options.get(i);
            int tag = options.indexOf(title);
            AppCompatRadioButton rb = (AppCompatRadioButton) inflater.inflate(R.layout.layout_radiobutton, null);
            rb.setText(title);
            rb.setChecked(tag == checkPostion);
            rb.setId(tag);
            rb.setEnabled(editable);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(CommonUtil.dip2px(activity, 25.0F), 0, 0, 0);
            // The first button has no left margin; every later one is indented 25dp from its
            // predecessor.
            if (tag == 0) {
                group.addView(rb);
            } else {
                group.addView(rb, lp);
            }

        }

        // The listener is attached only when editable, after the initial checked state has been
        // set, so building the row never fires it.
        if (editable) {
            group.setOnCheckedChangeListener(listener);
        }

        // The row is inserted at postion, not appended. postion must be between 0 and the
        // container's current child count.
        container.addView(formrow, postion);
        return formrow;
    }

    public LinearLayout addSignRadioRow(boolean editable, String value, String fieldName, RadioGroup.OnCheckedChangeListener listener) {

        if (container == null) return null;
        LinearLayout formrow = (LinearLayout) inflater.inflate(R.layout.base_radio_group_layout, null);
        TextView key = (TextView) formrow.findViewById(R.id.more_key);
        RadioGroup group = (RadioGroup) formrow
                .findViewById(R.id.radio_group);
        AppCompatRadioButton signRb = (AppCompatRadioButton) formrow.findViewById(R.id.signRb);
        AppCompatRadioButton unSignRb = (AppCompatRadioButton) formrow.findViewById(R.id.unSignRb);
        key.setText(fieldName);
        // Only "1" selects the signed button; null or any other value falls back to unsigned, so
        // one of the two is always checked.
        if ("1".equals(value)) {
            signRb.setChecked(true);
        } else {
            unSignRb.setChecked(true);
        }
        // Clickability is toggled rather than enabled state, so read-only buttons keep their
        // normal look.
        signRb.setClickable(editable);
        unSignRb.setClickable(editable);
        if (editable) {
            group.setOnCheckedChangeListener(listener);
        }
        container.addView(formrow);
        return formrow;
    }

    public LinearLayout addThreeOptionRadioRow(boolean editable, String value, String fieldName,
                                               String[] options, RadioGroup.OnCheckedChangeListener listener) {
        if (container == null) return null;
        // The layout has exactly three fixed buttons, so any other option count produces no row
        // and null is returned.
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
        // Values "1" to "3" select the matching button. Anything else, including null, leaves all
        // three unchecked.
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
        // The listener is attached after the initial check is applied, so that setup does not
        // trigger it.
        if (editable) {
            group.setOnCheckedChangeListener(listener);
        }
        container.addView(formrow);
        return formrow;
    }

    /**
     * isVisible is not read; the spacer row is always added.
     */
    public LinearLayout addBlankRow(String isVisible) {
        if (container == null) return null;
        LinearLayout formrow = (LinearLayout) inflater.inflate(R.layout.base_kong_layout, null);
        container.addView(formrow);
        return formrow;
    }
}
