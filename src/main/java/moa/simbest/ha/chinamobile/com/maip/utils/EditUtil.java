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

public class EditUtil  {

    private BaseAct activity;

    private LinearLayout baseInfoContainer;

    private LinearLayout container;

    /**
     * The base-info container is not passed in; it must be set with setBaseInfoContainer before
     * base-info rows can be added.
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
        this.baseInfoContainer = baseInfoContainer;
    }


    /**
     * Stored by setMinSpan; no code shown here reads it.
     */
    private int defaultTextSize = 10;

    /**
     * Despite its name, this sets defaultTextSize.
     */
    public void setMinSpan(int defaultTextSize){
        this.defaultTextSize = defaultTextSize;
    }


    /**
     * 序号
     */
    private int index = 0;

    private LayoutInflater inflater;

    public void setIndex(int index) {
        this.index = index;
    }



    public TextView addReadOnlyRow(String title, String txt, String defVal) {
        EditViewModel viewModel = new EditViewModel(EditType.notedit_h, txt, title);
        viewModel.defaultValue = defVal;
        return addBaseInfoItem(viewModel);
    }

    public TextView[] addDualBaseInfoRow(String title, String txt, String defVal, String title2, String txt2, String defVal2) {

        // Two-column rows go into the base-info container, which is set separately through
        // setBaseInfoContainer. Until then, both row methods return null and add nothing.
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

        // The key is stored as the view tag, so later code can find a value view by its key. The
        // visible text is only the default value.
        tv_content.setTag(txt);
        tv_content2.setTag(txt2);

        tv_content.setText(defVal);
        tv_content2.setText(defVal2);
        baseInfoContainer.addView(item);

        TextView[] result = new TextView[]{tv_content, tv_content2};
        return result;
    }

    /**
     * Same as addDualBaseInfoRow, but returns the whole row instead of the two value views.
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

    public TextView addOptionRow(String title, String txt, String defVal,
                                 OnClickListener listener) {
        // Returns null, and adds no row, when there is nothing to show and nothing to click.
        // Callers must handle a null return.
        if (TextUtils.isEmpty(defVal) && listener==null) {
            return null;
        }

        EditViewModel viewModel = new EditViewModel(EditType.option, txt,
                title);
        viewModel.defaultValue = defVal;
        viewModel.clickListener = listener;
        // A row is editable exactly when it has a click handler, so a row with only a value is
        // shown as read-only.
        viewModel.canEdit = listener!=null;

        return addMoreInfo(viewModel);
    }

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
     * Unlike addRequiredOptionRow, this method always adds the row, even when it has no value and
     * no listener.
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
     * Returns whatever addMoreInfoItems gives back for the index, not a single TextView. It
     * returns null under the same empty-and-no-listener rule as addOptionRow.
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
        return addTypedFieldWithDefault(type, title, txt, "", callback);
    }

    public TextView addTypedFieldWithDefault(EditType type, String title, String txt, final String defVal, CompleteCallback callback) {
        // The minimum date is now, so earlier dates are limited when picked. A maximum of 0 is
        // passed as the "no maximum" value that the date models here receive.
        return addDateField(type, title, txt, defVal, callback, System.currentTimeMillis(), 0l);
    }

    /**
     * Unlike the other date helpers, this one goes through addEditItem rather than addMoreInfo,
     * and it sets neither canEdit nor isRequired.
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
     * The span is stored as minSpan, and the row is added through addMoreInfoItem rather than
     * addMoreInfo.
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
        // Same as addWheelDateField with useWheel set to false.
        return addWheelDateField(edit, require, type, title, txt, defVal, min, max, callback, false);

    }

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

    public TextView addIndexedOptionsField(String title, String txt, String defVal, String[] options, int index) {
        EditViewModel viewModel = new EditViewModel(EditType.option, txt, title);
        viewModel.defaultValue = defVal;
        viewModel.options = options;
        viewModel.index = index;
        viewModel.canEdit = true;
        return addEditItem(viewModel);
    }

    /**
     * Adds an always-editable option field at index 0.
     */
    public TextView addSpinnerField(String title, String txt, final String defVal, final String[] items) {
        return addIndexedOptionsField(title,txt,defVal,items, 0);
    }

    public TextView addOptionsFieldWithCallback(String title, String txt, final String defVal, final String[] items, final CompleteCallback callback) {
        return addEditableOptionsField(true, title, txt, defVal, items, callback);
    }

    @Deprecated
    public TextView addEditableOptionsField(boolean edit, String title, String txt, final String defVal, final String[] items, final CompleteCallback callback) {
        EditViewModel viewModel = new EditViewModel(EditType.option, txt, title);
        viewModel.defaultValue = defVal;
        viewModel.options = items;
        viewModel.callback = callback;
        viewModel.canEdit = edit;

        return addEditItem(viewModel);
    }

    public TextView addOptionsRow(String title, String txt, final String defVal, boolean edit, final String[] items, final CompleteCallback callback) {
        EditViewModel viewModel = new EditViewModel(EditType.option, txt, title);
        viewModel.defaultValue = defVal;
        viewModel.options = items;
        viewModel.callback = callback;
        viewModel.canEdit = edit;

        return addMoreInfo(viewModel);
    }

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
     * Builds the row here instead of through the view model. When edit is true, the value view
     * must be an AppCompatAutoCompleteTextView in the autocomplete layout, or the cast below
     * fails. Returns null when no container was given.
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
        // A null default leaves whatever text the layout already holds.
        if (defVal != null) {
            tv_content.setText(defVal);
        }


        if (edit) {
            AppCompatAutoCompleteTextView auto = (AppCompatAutoCompleteTextView) tv_content;
            // Suggestions come from items; a null items array reaches the ArrayAdapter as is.
            auto.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));

        }
        container.addView(item);
        return tv_content;
    }


    public TextView addMoreInfoField(String title, String txt, String defVal) {
        // An index of -1 is the "no index" value these helpers pass on, and the field is always
        // editable.
        return addIndexedField(title,txt,defVal, -1);
    }

    public TextView addIndexedField(String title, String txt, String defVal, int index) {
        return addCheckedTextField(title, txt, defVal, index, true);
    }

    public TextView addConditionalField(String title, String txt, String defVal, boolean edit) {
        return addCheckedTextField(title, txt, defVal,-1, edit);
    }

    public Object[] addConditionalItem(String title, String txt, String defVal, boolean edit,int index) {
        // The row index is fixed at -1; the index parameter is passed on as the span index only.
        return addTextItem(title,txt,defVal,-1,edit, index);
    }

    public TextView addCheckedTextField(String title, String txt,
                                        String defVal, int index, boolean canEdit) {
        // A read-only field with an empty value is left out, and null is returned.
        if (!TextUtils.isEmpty(defVal) || canEdit) {
            return addTypedIndexedField(EditType.text_h, canEdit, title, txt, defVal, index);
        }
        return null;
    }

    public TextView addTextField(String title, String txt, String defVal, int index, boolean edit) {
        return addTypedIndexedField(EditType.text_h, edit, title, txt, defVal, index);
    }

    public Object[] addTextItem(String title, String txt, String defVal, int index, boolean edit, int spanIndex) {
        if (!TextUtils.isEmpty(defVal) || edit) {
            return addTypedIndexedItem(EditType.text_h, edit, title, txt, defVal,index, spanIndex);
        }
        return null;
    }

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

    public TextView addTextEditField(boolean edit, String title, String txt, String defVal) {
        // Same rule as addCheckedTextField: a read-only row is added only when it has a value.
        if (!TextUtils.isEmpty(defVal) || edit) {

            EditViewModel viewModel = new EditViewModel(EditType.text_h, txt, title);
            viewModel.defaultValue = defVal;
            viewModel.index = -1;
            viewModel.canEdit = edit;

            return addEditItem(viewModel);
        }
        return null;
    }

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

                // Html.fromHtml needs a Drawable for each image right away, so this empty holder
                // is returned at once and gets its bitmap only when the load finishes.
                final BitmapBackedDrawable drawable = new BitmapBackedDrawable();
                // Glide's API appears here under single-letter names, so these calls are left as
                // they stand; the result is delivered as a Bitmap to the target below.
                com.bumptech.glide.c_2.a(activity)
                        .e()
                        .a(source)
                        .a(new com.bumptech.glide.request.g_2().i())
                        .a(new com.bumptech.glide.request.a.i_2<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap res, com.bumptech.glide.request.b.f_2<? super Bitmap> t) {
                                setResource(res, t);
                            }

                            // Runs once the bitmap arrives, which may be well after fromHtml has
                            // returned and the row has been added to the container.
                            public void setResource(Bitmap res, com.bumptech.glide.request.b.f_2<? super Bitmap> t) {
                                drawable.bitmap = res;
                                // Bounds stay at zero until this point, so the image takes up no
                                // space in the text before it loads. Once set, the image gets its
                                // natural pixel size; a 200x100 bitmap takes a 200x100 box.
                                drawable.setBounds(0, 0, res.getWidth(), res.getHeight());
                                tv_content.invalidate();
                                // Setting the same text again makes the TextView lay out its spans
                                // anew, so the line grows to fit the new bounds. The invalidate
                                // call alone would only redraw at the old size.
                                tv_content.setText(tv_content.getText());
                            }
                        });
                return drawable;
            }
        };
        // From Android N on, the compact mode keeps block elements from adding extra blank lines;
        // older versions only have the two-argument form, which is deprecated on newer versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_content.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, getter, null));
        } else {
            tv_content.setText(Html.fromHtml(html, getter, null));
        }

        // This method does not check container for null, unlike addListView and
        // addMoreInfoOptionsItem.
        container.addView(item);
        return tv_content;
    }

    /**
     * Drawable whose bitmap is filled in after loading.
     */
    class BitmapBackedDrawable extends BitmapDrawable {
        public Bitmap bitmap;
        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    };

    public Object[] addTypedIndexedItem(EditType type, boolean edit, String title, String txt, String defVal, int index, int spanIndex) {
        EditViewModel viewModel = new EditViewModel(type, txt, title);
        viewModel.defaultValue = defVal;
        viewModel.index = index;
        viewModel.canEdit = edit;

        return addEditItems(viewModel,spanIndex);
    }

    public TextView addSingleLineField(String title, String txt, String defVal) {
        return addSingleLineTypedField(EditType.text_h, title, txt, defVal, true);
    }

    public TextView addOptionalSingleLineField(String title, String txt, String defVal, boolean singleLine) {
        if (singleLine) {
            return addSingleLineTypedField(EditType.text_h, title, txt, defVal, true);
        } else {
            // Without singleLine, the field is read-only and is left out when defVal is empty.
            return addCheckedTextField(title,txt,defVal,-1,false);
        }
    }

    public TextView addSingleLineTypedField(EditType type, String title, String txt, String defVal, boolean singleLine) {
        EditViewModel viewModel = new EditViewModel(type, txt, title);
        viewModel.defaultValue = defVal;
        viewModel.singleLine = singleLine;
        viewModel.canEdit = true;

        return addEditItem(viewModel);
    }

    /**
     * Returns null, and adds nothing, when this EditUtil has no container.
     */
    public NoScrollListview addListView( ListAdapter adapter) {
        if (container == null) {
            return null;
        }
        // The inflated view must be a NoScrollListview, or the cast fails.
        NoScrollListview item = (NoScrollListview) inflater.inflate(R.layout.base_detail_moreinfo_listview, null);
        item.setAdapter(adapter);
        container.addView(item);
        return item;
    }


    public void addTitleRow(CharSequence val, int id) {
        addTitleView(val, id, 0, 0, false, null);
    }

    public void addPrimaryTitle(String val) {
        addTitleView(val, 0, R.color.theme_color_primary, 0, true, null);
    }
    public RelativeLayout addPrimaryTitleView(String val) {
        return addTitleView(val, 0, R.color.theme_color_primary, 0, true, null);
    }

    public void  addColoredTitle(String val, int colorRes) {
        addTitleView(val, 0, colorRes, 0, true, null);
    }
    public RelativeLayout addTitleView(CharSequence val, int id, int colorRes, int shape, boolean showLine, OnClickListener listener){
        return addSingleInfo(val,id,colorRes,shape,showLine,listener,null);
    }

    public RelativeLayout addDualTitleView(CharSequence first, CharSequence second, int id, int firstDraw, int colorRes, boolean showLine, OnClickListener listener) {
        return addSingleInfoWithButton(first,second,id,firstDraw,colorRes,showLine, listener,null);
    }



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
        // A colorRes of 0 means no colour, so the divider keeps its layout colour. Any other value
        // must be a colour resource id.
        if (colorRes!=0) {
            final int color = ContextCompat.getColor(activity,colorRes);
            v_line.setBackgroundColor(color);
        }

        container.addView(item);
        return item;

    }


    public enum EditType {
        notedit_h, notedit_v, text_h, text_v, input_with_btn, option,
        dataandnoon, time, dateandtime, dateandtimewithsecond, custom, dateandtimewithTenSecond
    }




    /**
     * The index tells which row changed, and the amount is passed as BigDecimal so exact decimal
     * values are kept.
     */
    public interface AmountChangeListener {

        void onAmountChanged(int index, BigDecimal amount);

    }

}
