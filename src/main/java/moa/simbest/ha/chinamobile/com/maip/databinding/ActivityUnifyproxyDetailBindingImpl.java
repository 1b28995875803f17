/*
 * Concrete binding for activity_unifyproxy_detail: it maps the inflated tree into nine slots,
 * passes eight of the views to the base constructor and keeps the root RelativeLayout privately.
 * Dirty bits in a long, guarded by the instance lock, record pending work. No view here reads the
 * handler, so executeBindings only clears those bits.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityUnifyproxyDetailBindingImpl extends ActivityUnifyproxyDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are indexes into the bindings array, with slot 0 for the root; for example,
    // textView5 lands in slot 2, which the constructor passes as the label parameter.
    sViewsWithIds.put(R.id.tv_agent_user, 1);
    sViewsWithIds.put(R.id.textView5, 2);
    sViewsWithIds.put(R.id.tv_starttime_content, 3);
    sViewsWithIds.put(R.id.tv_endtime_content, 4);
    sViewsWithIds.put(R.id.tv_set, 5);
    sViewsWithIds.put(R.id.ll_del_save, 6);
    sViewsWithIds.put(R.id.tv_del, 7);
    sViewsWithIds.put(R.id.tv_save, 8);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ActivityUnifyproxyDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root plus the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityUnifyproxyDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to match the base constructor: 6 becomes delSaveLayout, 2 label, 1
    // tvAgentUser, 7 tvDel, 4 tvEndtimeContent, 8 tvSave, 5 tvSet and 3 tvStarttimeContent.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    // Slot 0 is cast to RelativeLayout, so the layout's root must be of that type or construction
    // fails with a ClassCastException.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the whole-binding bit 0x2, replacing any field bit that was pending.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 14 is handled; any other id returns false.
    if (14 == variableId) {
      setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
    // Only stores the handler for getEvent; nothing in this binding reads it when binding.
    this.event = Event;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
    switch (fieldId) {
      // Field id 0 sets bit 0x1; no other field id is recognized.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
          }
        }
        return false;
      }

      @Override
      protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
