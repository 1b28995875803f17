/*
 * Builds the rows of a detail or edit form inside a given LinearLayout, inflating each row's
 * layout by its type and wiring its clicks to option dialogs, date pickers or caller listeners
 * supplied through the owning BaseAct. addTextItem and addItem pack their arguments into an
 * EditViewModel and pass it to addFormItem, which can rewrite the model's type before choosing a
 * layout. addDetailHeader and addViewWithMargins put other views into the same container. Each add
 * method does nothing when the container is null. ShakeAnim loads a shake animation whose listener
 * gives its target an error background while it runs.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.model.application.EditViewModel;

public class EditUtilMineCustom {
    private LayoutInflater inflater;
    private BaseAct activity;
    private LinearLayout container;

    public EditUtilMineCustom(BaseAct activity, LayoutInflater inflater, LinearLayout container) {
        this.inflater = inflater;
        this.activity = activity;
        this.container = container;
    }

    /**
     * Row kinds; addFormItem may rewrite a model's type, to notedit_h or notedit_v when the row is
     * read-only, or to a vertical type when the label is long.
     */
    public enum EditType {
        notedit_h,      //不允许编辑（水平）
        notedit_v,      //不允许编辑（垂直）
        text_h,         //文本输入（水平）
        text_v,         //文本输入（垂直）
        option,         //选项输入（单选）
        dataandnoon,    //选择日期或者上下午（单选）
        time,           //具体时间
        dateandtime,    //日期到分钟
        dateandtimewithsecond, //日期到秒
        custom          //自定义事件（必须设置clickListener）
    }

    public TextView addTextItem(String title, String key, String content, boolean canEdit) {
        // An index of -1 means append at the end, because addFormItem only inserts at positions
        // above 0.
        return addTextItem(title, key, content, -1, canEdit);
    }

    public TextView addTextItem(String title, String key, String content, int index, boolean canEdit) {
        // A read-only row with no content is skipped and null is returned, so callers must
        // null-check the result.
        if (TextUtils.isEmpty(content) && !canEdit) {
            return null;
        }
        return addItem(EditType.text_h, canEdit, title, key, content, index);
    }

    /**
     * The third argument (the title when called from addTextItem) goes to the model constructor,
     * while vM_VALUE becomes defaultValue, the text shown in the value view.
     */
    public TextView addItem(EditType type, boolean canEdit, String content, String key, String vM_VALUE, int index) {
        EditViewModel model = new EditViewModel(type, key, content);
        model.defaultValue = vM_VALUE;
        model.index = index;
        model.canEdit = canEdit;
        return addFormItem(model);
    }

    /**
     * Inflates one header row with a visible divider and a bold title; color is a color resource
     * id, and 0 keeps the layout's own divider color.
     */
    public RelativeLayout addDetailHeader(CharSequence title, int color) {
        if (container == null) {
            return null;
        }
        RelativeLayout headerLayout = (RelativeLayout) inflater.inflate(R.layout.base_detail_moreinfo_single, null);
        TextView headerText = headerLayout.findViewById(R.id.tv_txt);
        View headerLine = headerLayout.findViewById(R.id.v_line);
        headerLine.setVisibility(View.VISIBLE);
        headerText.setText(title);
        headerText.setTextColor(ContextCompat.getColor(activity, R.color.black_title));
        headerText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (color != 0) {
            headerLine.setBackgroundColor(ContextCompat.getColor(activity, color));
        }
        container.addView(headerLayout);
        return headerLayout;
    }

    @Deprecated
    public TextView addFormItem(final EditViewModel model) {
        if (container == null) {
            return null;
        }
        // A custom row has no behaviour of its own, so a missing listener fails fast here instead
        // of producing a dead row.
        if (model.typeMine == EditType.custom && model.clickListener == null) {
            throw new IllegalArgumentException("custom类型必须设置clickListner");
        }
        // A read-only row that is not a picker type becomes display-only, staying vertical for
        // notedit_v and text_v; picker types keep their type even when read-only.
        if (!model.canEdit &&
                model.typeMine != EditType.option &&
                model.typeMine != EditType.time &&
                model.typeMine != EditType.dataandnoon &&
                model.typeMine != EditType.time &&
                model.typeMine != EditType.dateandtime &&
                model.typeMine != EditType.dateandtimewithsecond) {
            if (model.typeMine == EditType.notedit_v || model.typeMine == EditType.text_v) {
                model.typeMine = EditType.notedit_v;
            } else {
                model.typeMine = EditType.notedit_h;
            }

        }
        boolean pickerType = model.typeMine == EditType.option || model.typeMine == EditType.time
                || model.typeMine == EditType.dataandnoon || model.typeMine == EditType.dateandtime
                || model.typeMine == EditType.dateandtimewithsecond;
        // Labels longer than 8 characters switch the row to a vertical layout, except editable
        // picker rows; e.g. a 10-character label on a read-only option row becomes notedit_v, and
        // on an editable text_h row it becomes text_v.
        if (model.showText != null && model.showText.length() > 8 && !(model.canEdit && pickerType)) {
            model.typeMine = model.canEdit ? EditType.text_v : EditType.notedit_v;
        }
        int resId = R.layout.base_detail_moreinfo_item;
        // text_h and any other type not listed fall to the default editable horizontal layout.
        switch (model.typeMine) {
            default:
                resId = R.layout.base_detail_moreinfo_item_edit;
                break;

            case text_v:
                resId = R.layout.base_detail_moreinfo_item_edit_v;
                break;
            case notedit_h:
            case option:
            case time:
            case dataandnoon:
            case dateandtime:
            case dateandtimewithsecond:
            case custom:
                resId = R.layout.base_detail_moreinfo_item;
                break;
            case notedit_v:
                resId = R.layout.base_detail_moreinfo_item_v;
                break;
        }


        LinearLayout layout = (LinearLayout) inflater.inflate(resId, null);

        TextView tv_key = layout.findViewById(R.id.more_key);
        final TextView valueView = layout.findViewById(R.id.more_value);


        // Editing features depend on the inflated layout's view class as well as the type: they
        // apply only when the value view is an EditText and canEdit holds.
        boolean isEditText = valueView instanceof EditText;
        if (isEditText && model.canEdit) {
            valueView.setSingleLine(model.singleLine);
            if (model.typeMine == EditType.text_v) {
                // In vertical text rows, a tap anywhere on the row moves focus to the input.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.focusEditText((EditText) valueView);
                    }
                });
            }
        }

        // An empty option row shows a theme-coloured prompt; the prompt is stored in defaultValue,
        // so the value view shows it until a choice is made.
        if (TextUtils.isEmpty(model.defaultValue) && model.typeMine == EditType.option) {
            valueView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            model.defaultValue = "请选择";
        }

        tv_key.setVisibility(TextUtils.isEmpty(model.showText) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(model.showText)) {
            tv_key.setText(model.showText);
        }

        // The model key travels with the value view as its tag.
        valueView.setTag(model.key);

        if (model.defaultValue != null) {
            valueView.setText(model.defaultValue);
        }

        switch (model.typeMine) {
            case notedit_h:
                // Display rows show the arrow image and become clickable only when the model
                // carries a listener; a null listener leaves them plain.
                ImageView imgget = layout.findViewById(R.id.more_img);
                imgget.setVisibility(model.clickListener != null ? View.VISIBLE : View.GONE
                );
                valueView.setOnClickListener(model.clickListener);
                break;
            case option:
                if (model.clickListener != null) {
                    valueView.setOnClickListener(model.clickListener);
                } else {
                    // Without a caller listener, a tap opens the activity's option dialog over
                    // model.options; the chosen entry is written into the value view and passed to
                    // model.callback when one is set.
                    valueView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.showOptionDialog("请选择", model.options, true, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    valueView.setText(model.options[which]);
                                    if (model.callback != null)
                                        model.callback.onComplete(model.options[which]);
                                }
                            });
                        }
                    });
                }
                break;
            case dataandnoon:
            case dateandtime:
            case time:
            case dateandtimewithsecond:
                // All date and time types share one picker from the activity, which receives the
                // type along with the min/max bounds, the target view and the callback.
                valueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.createCustomDatePicker(model.minDateMills,
                                model.maxDateMills, null, valueView, model.callback, model.typeMine).show();
                    }
                });
                break;
            case custom:
                valueView.setOnClickListener(model.clickListener);
                break;
        }


        // Rows left without a click action and not editable get selectable text, so the value can
        // still be copied.
        if (!valueView.hasOnClickListeners() && !isEditText) {
            valueView.setTextIsSelectable(true);
        }
        // Index 0 or below appends, so index 0 cannot insert at the top.
        if (model.index > 0) {
            container.addView(layout, model.index);
        } else {
            container.addView(layout);
        }

        return valueView;
    }

    public void addViewWithMargins(View addedView) {
        if (container == null) return;
        container.addView(addedView);
        // addView runs first so the view has container layout params to copy; these are then given
        // 10dp margins on every side.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(addedView.getLayoutParams());
        lp.setMargins(
                CommonUtils.dpToPx(activity, 10.0F),
                CommonUtils.dpToPx(activity, 10.0F),
                CommonUtils.dpToPx(activity, 10.0F),
                CommonUtils.dpToPx(activity, 10.0F)
        );
        addedView.setLayoutParams(lp);
    }

    /**
     * Loads the shake animation once per instance and attaches a listener that marks target with
     * an error background while the animation runs.
     */
    public static class ShakeAnim {
        private Animation.AnimationListener listener;
        private Animation animation;

        public ShakeAnim(Context context) {
            animation = AnimationUtils.loadAnimation(context, R.anim.shake);
            attachListener();
        }

        /**
         * Reset to null when the animation ends, so a later run changes no view unless target is
         * assigned again.
         */
        private TextView target;

        private void attachListener() {
            // The listener is created once and reused on this animation.
            if (listener == null)
                listener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (target != null) {
                            target.setBackgroundResource(R.drawable.corner8_red_error);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (target != null) {
                            target.setBackground(null);
                            target = null;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                };
            animation.setAnimationListener(listener);
        }

    }
}
