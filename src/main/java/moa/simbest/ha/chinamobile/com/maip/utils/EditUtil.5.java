package moa.simbest.ha.chinamobile.com.maip.utils;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.interf.TextViewUpdater;
import moa.simbest.ha.chinamobile.com.maip.model.application.EditViewModel;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.DpreventDetailResult;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.DailyCheckEditActivity;
import moa.simbest.ha.chinamobile.com.maip.widget.ShowMoreInfoTextView;

public class EditUtil {
    private BaseAct activity;
    private LinearLayout container,baseInfoContainer;
    private LayoutInflater inflater;
    private int defaultTextSize = 10;
    private int index = 0;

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

    public interface OnDeleteListener{
        void onDelete(int index);
    }

    /**
     * Adds a single-text row to parent. A zero colour id or a non-positive size keeps the layout
     * defaults. The add button is shown only when addNewTextListener is given, and updater is
     * called on that button only then.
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
        // This check is bgColorId > 0, while the text colour check above is != 0, so a
        // non-positive background id is ignored.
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
        EditViewModel vm = new EditViewModel(EditType.notedit_h, valueTag, key);
        vm.defaultValue = defaultValue;
        vm.parentView = parent;
        return addModelView(vm, true, 14);
    }

    /***
     * 宽标题
     */
    public TextView addNotEditVerticalItem(String key, String valueTag, String defaultValue, ViewGroup parent) {
        EditViewModel vm = new EditViewModel(EditType.notedit_v, valueTag, key);
        vm.defaultValue = defaultValue;
        vm.parentView = parent;
        return addModelView(vm, true, 14);
    }

    /**
     * Picks the layout: the plain item, the padded one when showLine is true, and the vertical one
     * for notedit_v whatever showLine is. A negative vm.index appends the row, and any other value
     * inserts it at that child position, which must be no greater than the child count.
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
        // The tag is set only for a non-empty key, so callers can later find value views by tag
        // without picking up untagged ones.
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
     * Returns null whenever the container field is unset, even though the row is added to parent
     * and not to container.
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
        if (TextUtils.isEmpty(text))
            return null;
        else {
            return addTypedIndexedField(EditType.text_v, false, key, dataField, text, -1);
        }
    }

    public TextView addOptionalTextItem(String key, String dataField, String text, boolean editable) {
        return addTypedIndexedField(EditType.text_v, editable, key, dataField, text, -1);
    }

    public LinearLayout addDailyCheckItem(CharSequence key, CharSequence valueText, View.OnClickListener listener, Integer status,ViewGroup parent) {
        if (container == null)
            return null;
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.daily_check_item_view, null);
        TextView title = view.findViewById(R.id.more_key);
        TextView textView = view.findViewById(R.id.more_value);
        TextView statusTv = view.findViewById(R.id.statusTv);
        if (listener != null)
            view.setOnClickListener(listener);
        // A null status is treated as -1. Here 1 shows the normal state, 0 the abnormal state, and
        // any other value the not-yet-reported state.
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
     * Refills an existing row inflated from the daily-check item layout, with the same status
     * mapping as addDailyCheckItem. It does not attach a listener or add the row to any parent.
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
        // A zero width with weight 1 makes sibling decision buttons share the row width equally.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        view.setLayoutParams(layoutParam);
        parent.addView(view);
        return view;
    }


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

    public LinearLayout addDecisionNgmmbButton(CharSequence key, View.OnClickListener listener, int bgColorId, int textColorId, ViewGroup parent){
        if (container == null)
            return null;
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.daily_check_decision_ngmmb, null);
        TintTextView textView = view.findViewById(R.id.decisionTv);
        if (listener != null)
            textView.setOnClickListener(listener);
        textView.setText(key);
        // Colours come from ThemeUtils so the themed TintTextView follows the current skin. The
        // other decision buttons use fixed ContextCompat colours.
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
     * Inflates a key/value row. Both value views always get the text, but only one is visible. It
     * returns the editable view only when editText and showImage are both true, and the read-only
     * view otherwise. This means callers must not expect an EditText when showImage is false.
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
        // An empty value leaves the layout's own text in place instead of clearing it.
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
        // Click handling exists only when the icon is shown, so read-only rows never react to
        // taps.
        if (listener != null && showImage) {
            view.setOnClickListener(listener);
            iv.setOnClickListener(listener);
        }

        title.setText(key);
        parent.addView(view);
        return editText ? textView:valueTv;
    }

    /**
     * dataField is used as the initial value shown, not as a tag, because the model is built with
     * an empty tag.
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
     * The value is stored as the layout's tag rather than shown. The row always goes into
     * container, not a caller-given parent.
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
     * Skips the row entirely when valuePath is empty. The value view shows valuePath, and
     * infoValue is not used.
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
     * A zero bgcolorId keeps the layout's background. Weight 1 with wrap-content width lets
     * several add buttons share the leftover space.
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
     * Builds one editable hazard card and appends it to parent. The text watchers write straight
     * back into item, so the bean always holds the trimmed text on screen. When canEdit is false,
     * the remark and measure rows show plain text views that never change. A null parent returns
     * without doing anything.
     */
    public void addDangerItemEditor(final BaseActivity activity, EditUtil util, final DpreventDetailResult.OrderItemListBean.MendItemListBean item, OnDeleteListener listener, boolean canEdit, LinearLayout parent){
        if (parent == null)return;
        CardView cardView = (CardView) inflater.inflate(R.layout.base_detail_dprevent_edit_item, null);
        LinearLayout layout = cardView.findViewById(R.id.cardParent);
        // The remark row asks for an EditText only when canEdit is true, because addMoreInfoItem
        // returns the editable view only when both editText and showImage hold.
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
        // The label is null when the item has no image, and the row then shows empty text. The
        // row-level listener set inside addMoreInfoItem is attached only when canEdit is true.
        TextView fileNameTv = util.addMoreInfoItem("隐患图示：", getDangerImageFileName(item),v -> onDangerImageItemClick(v), R.drawable.daily_check_add_pic, false, canEdit, layout);
        // This replaces any click handling on the returned text view, so taps on the file name
        // always go through showDangerImage.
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
        TextView limitTimeTv = util.addMoreInfoItem("整改时限：", item.expectFinishedTime,null, R.drawable.daily_check_more, false, canEdit, layout);
        // The picker opens only when canEdit is true. The watcher below copies whatever the picker
        // writes back into expectFinishedTime.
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
        // The same pixel padding is used both around the delete icon and as the card's top margin,
        // so the cards are spaced evenly.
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
        // The card is added last, so the index that showDangerImage and removeItem later read is
        // its position among parent's children.
        parent.addView(cardView);

    }

    /**
     * Routes a tap on the danger-image row. Only a DailyCheckEditActivity with editing on gets to
     * bind a new image, and it is passed the card's current position in parent. Every other case
     * just previews the first image, and does nothing when the list is null or empty.
     */
    private static void showDangerImage(BaseActivity activity, boolean canEdit, TextView fileNameTv, LinearLayout parent, CardView cardView, DpreventDetailResult.OrderItemListBean.MendItemListBean item, View v) {
        if (activity instanceof DailyCheckEditActivity && canEdit){
            ((DailyCheckEditActivity) activity).bindDangerImage(fileNameTv,parent.indexOfChild(cardView));
        }else {
            if (item.dangerImg == null || item.dangerImg.size() <=0)return;
            BMImagePreviewActivity.start(activity, null, item.dangerImg.get(0).mobileFilePath);
        }
    }

    private static void showTimePicker(boolean canEdit, BaseActivity activity, TextView limitTimeTv, View v) {
        if (canEdit){
            activity.createCustomDatePicker(0L,0L,null,limitTimeTv,null,EditType.time).show();
        }
    }

    /**
     * The index is read before the card is removed, because after removeView indexOfChild would
     * return -1. The listener therefore gets the position the card held, which matches the order
     * the caller keeps its item list in.
     */
    private static void removeItem(OnDeleteListener listener, LinearLayout parent, CardView cardView, View v) {
        if (listener != null)
            listener.onDelete(parent.indexOfChild(cardView));
        parent.removeView(cardView);
    }

    /**
     * Returns null when dangerImg is null or empty. Otherwise it returns the name of the first
     * image only.
     */
    public String getDangerImageFileName(DpreventDetailResult.OrderItemListBean.MendItemListBean item){
        if (item.dangerImg == null || item.dangerImg.size() == 0){
            return null;
        }
        return item.dangerImg.get(0).fileName;
    }

    /**
     * Each date field opens its own picker of the given type and shows the chosen time. The row is
     * always appended to container, which must be set.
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
}
