package moa.simbest.ha.chinamobile.com.maip.utils;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.model.application.EditViewModel;
import moa.simbest.ha.chinamobile.com.maip.model.nhqyd.NhqydDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsDetailResultData;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsShouYaoDetail;
import moa.simbest.ha.chinamobile.com.maip.view.NhqydDetailActivity;

// Builds form rows: choice lists, text items, meeting users and materials.
public class EditUtil {

    public enum EditType {
        notedit_h, notedit_v, text_h, text_v, input_with_btn, option,
        dataandnoon, time, dateandtime, dateandtimewithsecond, custom, dateandtimewithTenSecond;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }


    private LinearLayout container;
    private BaseAct activity;
    private LayoutInflater inflater;

    /**
     * Adds a labeled choice row and returns the value view. With hasForwardBtn the value opens a
     * single-choice dialog over options. Returns null when there is no container.
     */
    public TextView addChoiceRow(final boolean isRequired, boolean hasForwardBtn, String key, String tag,
                                 String val, String mInfo,
                                 String[] options) {
        if (container == null) return null;
        // A null value is shown as an empty string.
        if (val == null) val = "";
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout
                .base_detail_choselist_and_redtitle, null);
        final TextView valueView;
        // The layout has two value views: more_value1 is used when there is a forward button and
        // more_value2 when there is not. The unused one is hidden.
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
        // mInfo is parsed as HTML, so markup in it is rendered rather than shown as text.
        messageView.setText(Html.fromHtml(mInfo));
        valueView.setText(val);
        valueView.setTag(tag);
        // Required rows get a red asterisk before the key.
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
                                    // The chosen option replaces the shown text. The tag set above
                                    // is not changed.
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
     * Adds a vertical text item built through addEditItem. The index is always -1 here.
     */
    public TextView addVerticalTextItem(boolean canEdit, String key, String val, String info) {
        // For a read-only item, an empty info becomes "", so a null info reaches the model as ""
        // only when editing is off.
        if (TextUtils.isEmpty(info) && !canEdit)
            info = "";
        EditViewModel model = new EditViewModel(EditType.text_v, val, key);
        model.defaultValue = info;
        model.index = -1;
        model.canEdit = canEdit;
        return addEditItem(model);
    }

    /**
     * Adds a "more info" row. A clickable row shows the arrow image and uses the caller's listener
     * when one is given; otherwise it uses a single-choice dialog over options. Returns the whole
     * row layout.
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
        // An empty default shows the "请选择" prompt as the value text, so callers reading this
        // view's text see the prompt when nothing was chosen.
        if (TextUtils.isEmpty(defaultValue))
            chooseView.setText("请选择");
        else
            chooseView.setText(defaultValue);
        // An empty title leaves the layout's own title text untouched, even for a required row.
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
     * Adds a horizontal text item. The hint is passed where addVerticalTextItem passes its value.
     */
    public TextView addHorizontalTextItem(boolean isRequired, String key, String hint, String defaultValue, int
            index, boolean canEdit) {
        EditViewModel editTextModel = new EditViewModel(EditType.text_h, hint, key);
        editTextModel.defaultValue = defaultValue;
        editTextModel.index = index;
        editTextModel.canEdit = canEdit;
        editTextModel.isRequired = isRequired;
        TextView valView = addEditItem(editTextModel);
        return valView;
    }


    /**
     * Adds one meeting-user row to the given container. Returns null when the container is null.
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
        // For end status 4 or 5, a non-empty message is shown with the next user's name in
        // parentheses. An empty message shows "办理中" only when showHandling is set, and is blank
        // otherwise.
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

        // A status-1 entry shows no second time, and any other status shows modifiedTime.
        if (meetingUserBean.endStatus == 1) {
            time2view.setText("");
        } else {
            time2view.setText(meetingUserBean.modifiedTime);
        }
        container.addView(meetingUser);
        return meetingUser;
    }
    /**
     * Does the same as the overload above for the other bean type. Changes to the status rules
     * must be made in both methods.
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
     * Adds one material row to the given container, filled from the bean. In edit mode the row
     * writes changes back into the bean. Returns the container unchanged when it is null.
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
        // Zero is treated as unset and leaves the view showing its layout default rather than "0".
        if(bean.materialNumber != 0) {
            materialNumberView.setText(bean.materialNumber+"");
        }

        if(edit) {
            // The close drawable needs explicit bounds because setCompoundDrawables draws nothing
            // for a drawable with no bounds.
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            materialNamview.setCompoundDrawables(null,null,drawable,null);
            materialInfoView.setCompoundDrawables(null,null,drawable,null);
            materialBrandView.setCompoundDrawables(null,null,drawable,null);
            materialModelView.setCompoundDrawables(null,null,drawable,null);
            materialNumberView.setCompoundDrawables(null,null,drawable,null);

            // The name, detail, brand and model fields accept at most 50 characters, and the
            // number field at most 9.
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
                    // Each watcher trims the text and writes it straight into the bean, so the
                    // bean always holds the current edited value without a separate save step.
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
                    // Clearing the field stores 0, and an incoming 0 is never written into the
                    // view, so 0 and blank both mean no quantity.
                    if(!CommonUtils.isStringEmpty(str)) {
                        // Only non-empty digit text reaches the parse; the input type and the
                        // 9-character filter keep it within int range. For example "123456789"
                        // becomes 123456789.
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
            // In read-only mode the fields are disabled and no watchers are attached, so the bean
            // is not changed from this row.
            materialNamview.setEnabled(false);
            materialInfoView.setEnabled(false);
            materialBrandView.setEnabled(false);
            materialModelView.setEnabled(false);
            materialNumberView.setEnabled(false);
        }

        if (edit) {
            materialTypeView.setOnClickListener(view -> {
                markSelectedItem(materialTypeView, activity, container, nhqydAddNew, view);
            });
        }

        if(edit) {
            // Delete is wired only in edit mode; otherwise the delete view is hidden.
            deleteview.setOnClickListener(v -> removeItem(container, nhqydAddNew, onDeleteListener, v));
        } else {
            deleteview.setVisibility(View.GONE);
        }
        container.addView(nhqydAddNew);
        return nhqydAddNew;
    }
    private void markSelectedItem(TextView materialTypeView, BaseActivity activity,
                                  LinearLayout container, LinearLayout nhqydAddNew, View view) {
        // The color comes from the field activity, not the parameter, so this requires the field
        // to be set even though a parameter of the same name is passed.
        materialTypeView.setTextColor(ContextCompat.getColor(this.activity, R.color.theme_color_primary));

        // Only NhqydDetailActivity can load material types; for any other activity the click
        // recolors the text and does nothing else.
        if (activity instanceof NhqydDetailActivity) {
            NhqydDetailActivity nhqydDetailActivity = (NhqydDetailActivity) activity;
            // The position is read at click time, not when the row is built, so it stays correct
            // after earlier rows are deleted.
            int position = container.indexOfChild(nhqydAddNew);
            nhqydDetailActivity.loadMaterialTypes(
                    materialTypeView,
                    position
            );
        }
    }

    private static void removeItem(LinearLayout container, LinearLayout nhqydAddNew, OnDeleteListener onDeleteListener, View v) {
        // Read the index before removing the row, because after removeView the row has no position
        // in the container.
        int position = container.indexOfChild(nhqydAddNew);
        // The listener gets the row's position among all children of the container, so callers
        // keeping a parallel list must keep its order the same as the rows.
        if (onDeleteListener != null) {
            onDeleteListener.onDelete(position);
        }
        container.removeView(nhqydAddNew);
    }

}
