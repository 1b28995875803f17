/*
 * Creates the concrete binding for activity_guanxin_detail. It scans the inflated tree once
 * against a static table of 44 view ids, then passes the collected views to the base constructor.
 * The layout declares no variables and no observable fields, so the rebind cycle carries one flag.
 * invalidateAll sets that flag and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityGuanxinDetailBindingImpl extends ActivityGuanxinDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots run from 1 to 44 in table order, and slot 0 is the root LinearLayout. mapBindings
    // stores each view it finds under its id's slot; for instance, et_realDate lands in slot 13
    // and becomes etRealDate.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bm_detail_scroll, 1);
    sViewsWithIds.put(R.id.ll_title, 2);
    sViewsWithIds.put(R.id.title_value, 3);
    sViewsWithIds.put(R.id.subtitle_name, 4);
    sViewsWithIds.put(R.id.subtitle_value, 5);
    sViewsWithIds.put(R.id.layout_neck, 6);
    sViewsWithIds.put(R.id.ll_urmpdetail_body2, 7);
    sViewsWithIds.put(R.id.iv_layout_urmpdetail_body2, 8);
    sViewsWithIds.put(R.id.et_belongsBudgetName, 9);
    sViewsWithIds.put(R.id.et_estimateAmount, 10);
    sViewsWithIds.put(R.id.et_estimateRemaining, 11);
    sViewsWithIds.put(R.id.et_belongsBSName, 12);
    sViewsWithIds.put(R.id.et_realDate, 13);
    sViewsWithIds.put(R.id.et_realWorkload, 14);
    sViewsWithIds.put(R.id.ll_planSupportDate_value, 15);
    sViewsWithIds.put(R.id.tv_planSupportDate_name, 16);
    sViewsWithIds.put(R.id.et_planSupportDate_value, 17);
    sViewsWithIds.put(R.id.ll_estimateWorkload_name, 18);
    sViewsWithIds.put(R.id.tv_estimateWorkload_name, 19);
    sViewsWithIds.put(R.id.et_estimateWorkload_value, 20);
    sViewsWithIds.put(R.id.ll_estimateCost_name, 21);
    sViewsWithIds.put(R.id.tv_estimateCost_name, 22);
    sViewsWithIds.put(R.id.et_estimateCost_value, 23);
    sViewsWithIds.put(R.id.ll_contracName, 24);
    sViewsWithIds.put(R.id.tv_contracName_name, 25);
    sViewsWithIds.put(R.id.et_contracName_value, 26);
    sViewsWithIds.put(R.id.iv_contracName_divider, 27);
    sViewsWithIds.put(R.id.ll_decisionFile_name, 28);
    sViewsWithIds.put(R.id.tv_decisionFile_name, 29);
    sViewsWithIds.put(R.id.et_decisionFile_value, 30);
    sViewsWithIds.put(R.id.ll_project_budget, 31);
    sViewsWithIds.put(R.id.tv_project_budget, 32);
    sViewsWithIds.put(R.id.ll_business_system, 33);
    sViewsWithIds.put(R.id.tv_business_system, 34);
    sViewsWithIds.put(R.id.ll_gongnengdian, 35);
    sViewsWithIds.put(R.id.ll_gongnengdian_list, 36);
    sViewsWithIds.put(R.id.ll_person_list, 37);
    sViewsWithIds.put(R.id.gv_person_list, 38);
    sViewsWithIds.put(R.id.attachment_num, 39);
    sViewsWithIds.put(R.id.history_num, 40);
    sViewsWithIds.put(R.id.in_attatch, 41);
    sViewsWithIds.put(R.id.bm_list_attatch, 42);
    sViewsWithIds.put(R.id.in_suggest, 43);
    sViewsWithIds.put(R.id.bm_list_suggest, 44);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityGuanxinDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 45 slots: the root plus the 44 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
  }
  private ActivityGuanxinDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's alphabetical parameters, so the slots appear
    // shuffled: attachmentNum takes slot 39, bmDetailScroll slot 1 and bmListAttatch slot 42. Each
    // cast must match the view class found in that slot, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[39]
        , (android.widget.ScrollView) bindings[1]
        , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[42]
        , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[44]
        , (android.widget.EditText) bindings[12]
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[26]
        , (android.widget.EditText) bindings[30]
        , (android.widget.EditText) bindings[10]
        , (android.widget.EditText) bindings[23]
        , (android.widget.EditText) bindings[11]
        , (android.widget.EditText) bindings[20]
        , (android.widget.EditText) bindings[17]
        , (android.widget.EditText) bindings[13]
        , (android.widget.EditText) bindings[14]
        , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollGridView) bindings[38]
        , (android.widget.TextView) bindings[40]
        , (android.widget.LinearLayout) bindings[41]
        , (android.widget.LinearLayout) bindings[43]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[33]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[35]
        , (android.widget.LinearLayout) bindings[36]
        , (android.widget.LinearLayout) bindings[37]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[31]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[32]
        );
    // The root is kept privately because no base field refers to it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root tag left from mapping; setRootTag then stores this binding on the root view
    // so it can be looked up from there later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves flag 0x1 set, so a bind pass is scheduled right away.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from invalidateAll until the next executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so any id is reported as accepted and is ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so nothing observed here can ask for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags; there are no expressions to write into views.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
