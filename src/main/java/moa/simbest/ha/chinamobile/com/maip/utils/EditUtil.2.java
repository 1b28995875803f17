package moa.simbest.ha.chinamobile.com.maip.utils;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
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
import java.util.List;

import androidx.core.content.ContextCompat;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.ext.EUExtKt;
import moa.simbest.ha.chinamobile.com.maip.interf.TextViewUpdater;
import moa.simbest.ha.chinamobile.com.maip.model.application.EditViewModel;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.ItemEithHead;

public class EditUtil {
    public enum EditType {
        notedit_h, //横向不可编辑
        notedit_v, //纵向不可编辑
        text_h, //横向可编辑
        text_v, //纵向可编辑
        input_with_btn, //带按钮输入框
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

    private int defaultTextSize = 10;

    /**
     * Only called when the value view is an EditText, so the cast holds.
     */
    private static void onEditTextClick(TextView et, View v) {
        CommonUtils.showKeyboard((EditText) et);
    }

    private LinearLayout container; //公用添加布局
    private BaseAct activity;
    private LayoutInflater inflater;
    private LinearLayout baseInfoContainer;




    /**
     * 添加有更多的布局
     */
    public RelativeLayout addMoreInfoRow(CharSequence title,int lineColor,View.OnClickListener clickListener){
        // Every add method is a no-op returning null when no container is set; callers must handle
        // the null return.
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
        // A lineColor of 0 means no color resource, so the line keeps the background from its
        // layout.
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
        if(container==null) {
            return null;
        }
        TextView tvTitle,typetext;
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_fxjb_item, null);
        tvTitle =  layout.findViewById(R.id.item_fxjb_text);
        typetext =  layout.findViewById(R.id.item_fxjb_type);
        tvTitle.setText(txt);
        typetext.setText(type);
        // The background is picked by substring and checked in this order; a type matching none of
        // the four keeps the layout's default background. A null type throws here.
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
        // Unlike the other add methods, this adds to the ViewGroup passed in, not to the shared
        // container, though it still uses the shared inflater.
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
        if(container==null) {
            return null;
        }
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.base_detail_normal_text,null);
        LinearLayout linearLayout = layout.findViewById(R.id.base_datail_normal_layout);
        TextView textView = layout.findViewById(R.id.base_datail_normal_info);
        TextView textView2 = layout.findViewById(R.id.base_datail_normal_info2);
        textView.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.VISIBLE);
        // type 1 renders txt as HTML, 2 as plain text in the warning color, 3 as HTML plus a
        // second view holding the spannable; any other value renders plain text.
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
        if(container==null||CommonUtils.isListEmpty(datas)) {
            return null;
        }
        // Walks backwards so that removing an item does not shift the positions still to be
        // visited. This mutates the caller's list: null values and Double values equal to 0 are
        // dropped from it.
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
        // Every item may have been filtered out; then no header is added and null is returned, the
        // same as for an empty input list.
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
        // Only String and Double values produce a row; values of any other type stay in the list
        // but add nothing to the view.
        for (ItemEithHead data :datas) {
            if(data.defaultValue instanceof String) {
                addConditionalField(data.showText,data.key,(String)data.defaultValue,data.canEdit);
            }else if(data.defaultValue instanceof Double) {
                double value = (double)data.defaultValue;
                // Doubles are rendered through their string form rounded to two decimals, e.g.
                // 3.14159 becomes "3.14".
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
        if(container==null) {
            return null;
        }
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.base_detail_moreinfo_single,null);
        TextView textView = layout.findViewById(R.id.tv_txt);
        // The right-hand button is revealed only when it has a listener, and the updater can style
        // it only in that case.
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
        // The size is applied in sp only when it is positive; zero or negative keeps the layout's
        // size.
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

        // Unlike the text color check, this requires lineColor to be greater than 0, so a negative
        // value is ignored too.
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

    public RelativeLayout addSingleInfo(CharSequence title,int lineColor, int textColor,int doubleTextSizeCount,boolean isCenter, View.OnClickListener clickListener, TextViewUpdater updater){
        // The listener is passed as changeonclick with no title listener, so this overload shows
        // the right-hand button instead of making the title clickable.
        return addSingleInfo(title,lineColor,textColor,doubleTextSizeCount,isCenter,null,clickListener,updater);

    }

    public RelativeLayout addSingleInfoWithButton(CharSequence title,CharSequence changebtntext
            ,int lineColor, int textColor,int doubleTextSizeCount,boolean isCenter, View.OnClickListener clickListener, TextViewUpdater updater){
        // As with addSingleInfo, the listener goes to the change button and the title gets none.
        return addSingleInfoWithButton(title,changebtntext,lineColor,textColor,doubleTextSizeCount,isCenter,null,clickListener,updater);

    }

    public void addColorDivider(int color){
        if ( container == null) return;
        View view = inflater.inflate(R.layout.divider_layout,null);
        // The divider height is a fixed 10dp, converted to pixels for the current screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(activity,10.0F));
        view.setBackgroundColor(ContextCompat.getColor(activity,color));
        container.addView(view,layoutParams);

    }

    /**
     * 弹出单选框选择选项
     */
    private void showOptionDialog2(EditViewModel viewModel,TextView textView,View mv) {
        activity.showSingleChoiceDialogCancelable("请选择",viewModel.options,true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen option is shown before the callback runs, so the callback sees the
                // view already updated.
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
        // The wheel types are resolved once at bind time; a null result makes showPicker fall back
        // to the standard date picker.
        Boolean[] wheel_type = EUExtKt.getWheelType(viewModel.type);
        tview.setOnClickListener(v -> showPicker(viewModel, wheel_type, tview, v));
    }

    /**
     * 显示时间选择器
     */
    private void showPicker(EditViewModel viewModel, Boolean[] wheel_type, TextView tview, View v) {
        // The wheel picker is used only when the model asks for it and the type maps to wheel
        // columns; the dataandnoon flag is passed through as a separate boolean.
        if (viewModel.useWheelDate && wheel_type != null){
            activity.showWheelDatePicker(
                    tview, viewModel.minDateMills, wheel_type, viewModel.minSpan, viewModel.type == EditType.dataandnoon,
                    (s, view) -> notifyCallback(viewModel, s,view)
            );
        }else {
            // The fallback picker receives the model's callback directly instead of going through
            // notifyCallback.
            activity.showDatePicker(viewModel.minDateMills, viewModel.maxDateMills, null,tview, viewModel.callback, viewModel.type).show();

        }

    }

    private static void notifyCallback(EditViewModel viewModel, String s, View v) {
        if (viewModel.callback != null)
            viewModel.callback.onComplete(s);
    }

    public TextView addEditItem(EditViewModel viewModel ) {
        if(container==null) {
            return null;
        }
        // custom has no built-in behaviour, so it is rejected up front without a click listener.
        // This check runs before the read-only conversion, so it also applies when canEdit is
        // false.
        if (viewModel.type == EditType.custom && viewModel.clickListener ==null){
            throw new IllegalArgumentException("custom类型必须设置clickListner");
        }
        // Non-editable text types are collapsed to a read-only type; picker and option types keep
        // their type so they still get the matching layout. A vertical text type maps to notedit_v
        // and every other type, custom and input_with_btn included, maps to notedit_h.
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
        // Only with forceLimit is a label longer than defaultTextSize (10) characters treated as
        // large, e.g. an 11-character label switches the horizontal layouts to their vertical
        // variant.
        if (viewModel.forceLimit && viewModel.showText != null && viewModel.showText.length() > defaultTextSize)
            large = true;
        LinearLayout layout = null;
        int layoutId = R.layout.base_detail_moreinfo_item;
        int layoutId_v = R.layout.base_detail_moreinfo_item_edit_v;
        // Every type starts with the horizontal read-only layout; each case below only replaces it
        // where a different layout applies.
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
            case input_with_btn:
                // A read-only input_with_btn keeps the default layout; the button layout is used
                // only when editing is allowed.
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
        // Single-line mode is set only when the inflated value view really is an EditText and
        // editing is allowed; read-only layouts hold a plain TextView.
        if (tv_2 instanceof EditText && viewModel.canEdit) {
            ((EditText) tv_2).setSingleLine(viewModel.singleLine);
            if (viewModel.type == EditType.text_v) {
                // For the vertical editable layout, a tap anywhere on the row opens the keyboard
                // for the field, not just a tap on the field itself.
                layout.setOnClickListener(view-> onEditTextClick(tv_2,view));
            }
        }
        // An empty option gets the placeholder "请选择" in the theme color. This writes into
        // viewModel, so a second call with the same model sees a non-empty default.
        if (TextUtils.isEmpty(viewModel.defaultValue)) {
            //选择样式
            if (viewModel.type == EditType.option) {
                tv_2.setTextColor(ContextCompat.getColor(activity,R.color.theme_color_primary));
                viewModel.defaultValue = "请选择";
            }
        }
        bindShowText(viewModel,tv_1);
        // The key is stored as the tag so the value view can later be found and read back by key.
        tv_2.setTag(viewModel.key);
        if(viewModel.hintText!=null) {
            tv_2.setHint(viewModel.hintText);
        }
        if(viewModel.defaultValue!=null) {
            tv_2.setText(viewModel.defaultValue);
        }
        // Listeners are attached only when editable, so a non-editable item never opens a picker
        // or a dialog.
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
                    // A caller-supplied listener takes priority over the built-in single-choice
                    // dialog.
                    if (viewModel.clickListener != null)
                        tv_2.setOnClickListener(viewModel.clickListener);
                    else
                        tv_2.setOnClickListener(view -> showOptionDialog2(viewModel,tv_2,view));
                    break;

            }
        }
        ImageView iv = layout.findViewById(R.id.more_img);
        if (iv != null) {
            if (viewModel.rightIcon != 0) {
                iv.setImageResource(viewModel.rightIcon);
            }
            // For input_with_btn the icon shows only when editable and acts as the button; for
            // every other type it shows only when the value has a click listener, which hints that
            // the value is tappable.
            if (viewModel.type  == EditType.input_with_btn) {
                iv.setVisibility(viewModel.canEdit ? View.VISIBLE : View.GONE);
                iv.setOnClickListener(viewModel.clickListener);
            }else
                iv.setVisibility(tv_2.hasOnClickListeners() ? View.VISIBLE : View.GONE);
        }
        // A plain value with no click action is made selectable so its text can be copied; making
        // it selectable when it has a listener would interfere with taps.
        if (!tv_2.hasOnClickListeners() && !(tv_2 instanceof EditText))tv_2.setTextIsSelectable(true);
        // A negative index appends the row; any other value inserts it at that position in the
        // container.
        if(viewModel.index < 0) {
            container.addView(layout);
        }else {
            container.addView(layout,viewModel.index);
        }
        return tv_2;

    }



}
