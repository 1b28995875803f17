/*
 * Builds the concrete binding for activity_guanxin_detail2. It walks the inflated tree once,
 * collects the views listed in a static id-to-slot table and hands them to the base class fields.
 * The layout binds no variables or expressions, so its dirty-flag cycle has one flag: invalidation
 * sets it and running the bindings clears it.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityGuanxinDetail2BindingImpl extends ActivityGuanxinDetail2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each view id maps to a slot in the array that mapBindings fills, and slot 0 is kept for the
    // root LinearLayout. For example, tv_head is stored in slot 2 and ends up in the tvHead field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_title, 1);
    sViewsWithIds.put(R.id.tv_head, 2);
    sViewsWithIds.put(R.id.tv_demandCode, 3);
    sViewsWithIds.put(R.id.ll_neck, 4);
    sViewsWithIds.put(R.id.ll_tummy, 5);
    sViewsWithIds.put(R.id.attachment_num, 6);
    sViewsWithIds.put(R.id.history_num, 7);
    sViewsWithIds.put(R.id.in_attatch, 8);
    sViewsWithIds.put(R.id.bm_list_attatch, 9);
    sViewsWithIds.put(R.id.in_suggest, 10);
    sViewsWithIds.put(R.id.bm_list_suggest, 11);
    sViewsWithIds.put(R.id.bm_detail_scroll, 12);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityGuanxinDetail2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 13 slots: the root in slot 0 plus the twelve ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityGuanxinDetail2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 declares no observable local fields, so nothing observed by this binding can request a
    // rebind.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[9]
        , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView) bindings[12]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag once mapping is done; setRootTag then records this binding on the root
    // view so it can be found from that view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag and covers the whole layout.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is still pending; executeBindings is the only method here that
      // sets the flags back to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared; every id is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, running the bindings only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
