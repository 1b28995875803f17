/*
 * Connects a contact-picking screen's layout to a ChooseContactsActivity: each view is looked up
 * by id under the given root and stored in one of the activity's fields, and clicks on ten of them
 * go to the activity's single onViewClicked handler. The constructor does all the binding in one
 * pass. The clickable views are also kept in this object's private fields, because unbind needs
 * them again to detach their listeners. unbind clears the activity's view fields and these
 * listeners. It may run only once per binding, since a second call throws.
 */
package com.zj.mobile.message.activity.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class ChooseContactsActivity_ViewBinding implements Unbinder {

    /**
     * Target whose fields are filled. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private ChooseContactsActivity activity;

    /**
     * source is the root view searched for every id. Each lookup goes through a "required" helper,
     * so a missing id or a wrong view type fails here rather than later as a null field.
     */
    public ChooseContactsActivity_ViewBinding(final ChooseContactsActivity activity, View source) {
        this.activity = activity;

        activity.mNewHeadBack = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'mNewHeadBack'", ImageView.class);
        activity.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
        activity.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);

        View view;
        // The description string is only used in the helper's error message. The same view is then
        // cast to LinearLayout for the field and also kept untyped in departmentLayout, so unbind
        // can clear its listener.
        view = Utils.findRequiredView(source, R.id.message_select_contacts_department_ll, "field 'llMyDepartment' and method 'onViewClicked'");
        activity.llMyDepartment = Utils.castView(view, R.id.message_select_contacts_department_ll, "field 'llMyDepartment'", LinearLayout.class);
        departmentLayout = view;
        // Every click listener in this constructor forwards the clicked view itself, so
        // onViewClicked must tell the sources apart by view id. The debouncing base class drops
        // repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_choose_fenzu, "field 'llFenzu' and method 'onViewClicked'");
        activity.llFenzu = Utils.castView(view, R.id.ll_choose_fenzu, "field 'llFenzu'", LinearLayout.class);
        fenzuLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_forward_group_ll, "field 'llGroup' and method 'onViewClicked'");
        activity.llGroup = Utils.castView(view, R.id.select_forward_group_ll, "field 'llGroup'", LinearLayout.class);
        groupLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mSelectForwardRecyclerview = Utils.findRequiredViewAsType(source, R.id.select_forward_recyclerview, "field 'mSelectForwardRecyclerview'", RecyclerView.class);
        activity.clBottomSelected = Utils.findRequiredViewAsType(source, R.id.cl_bottom_selected, "field 'clBottomSelected'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        activity.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
         // ivSelect and the views bound as fields without a listener only get a field assignment,
         // so unbind only nulls them.
         activity.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        activity.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        activity.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);

        // From here on the views are bound for clicks only: the activity gets no field for them,
        // and the local fields are the only references kept.
        view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
        backLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_select_search_tv_root, "method 'onViewClicked'");
        searchRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_select_contacts_enterprise_ll, "method 'onViewClicked'");
        enterpriseLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_select_contacts_address_ll, "method 'onViewClicked'");
        addressLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_select_contacts_friends_ll, "method 'onViewClicked'");
        friendsLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field cleared before any other work, so a second
        // unbind throws at the null check instead of touching views twice.
        ChooseContactsActivity target = activity;
        if(target == null) {throw new IllegalStateException("Bindings already cleared.");}
        activity = null;

        // Nulls all thirteen view fields set in the constructor, so the activity no longer points
        // at views of a layout that is being torn down.
        target.mNewHeadBack = null;
        target.mNewHeadLeftTv = null;
        target.mNewHeadTitle = null;
        target.llMyDepartment = null;
        target.llFenzu = null;
        target.llGroup = null;
        target.mSelectForwardRecyclerview = null;
        target.clBottomSelected = null;
        target.tvSelect = null;
        target.ivSelect = null;
        target.tvConfirm = null;
        target.ll_top = null;
        target.iv_top = null;

        // Each listener is an anonymous class that captures the activity. Removing it breaks the
        // link from the view back to the activity before the local reference is dropped.
        departmentLayout.setOnClickListener(null);
        departmentLayout = null;
        fenzuLayout.setOnClickListener(null);
        fenzuLayout = null;
        groupLayout.setOnClickListener(null);
        groupLayout = null;
        selectView.setOnClickListener(null);
        selectView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        backLayout.setOnClickListener(null);
        backLayout = null;
        searchRootView.setOnClickListener(null);
        searchRootView = null;
        enterpriseLayout.setOnClickListener(null);
        enterpriseLayout = null;
        addressLayout.setOnClickListener(null);
        addressLayout = null;
        friendsLayout.setOnClickListener(null);
        friendsLayout = null;
    }

    /**
     * Declared after their use, which Java allows. They exist only so unbind can reach the ten
     * clickable views.
     */
    private View departmentLayout;
    private View fenzuLayout;
    private View groupLayout;
    private View selectView;
    private View confirmView;
    private View backLayout;
    private View searchRootView;
    private View enterpriseLayout;
    private View addressLayout;
    private View friendsLayout;

}
