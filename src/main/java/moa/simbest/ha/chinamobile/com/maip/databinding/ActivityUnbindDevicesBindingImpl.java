/*
 * Concrete binding for activity_unbind_devices that wires the unbind button's click listener to
 * the bound ClickHandler. The constructor maps the inflated tree into five slots, hands four views
 * to the base class and keeps the root LinearLayout privately. setEvent registers the handler as
 * observable slot 0, sets a dirty bit and requests a rebind. onChangeEvent sets further bits when
 * the handler reports changes. executeBindings takes and clears the bits under the lock and then
 * reapplies the listener.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityUnbindDevicesBindingImpl extends ActivityUnbindDevicesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // code_title, et_code and listview take slots 2 to 4. Slot 0 is the root, and slot 1 is the
    // unbind button, which has no entry here and is found by its binding tag.
    sViewsWithIds.put(R.id.code_title, 2);
    sViewsWithIds.put(R.id.et_code, 3);
    sViewsWithIds.put(R.id.listview, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ActivityUnbindDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityUnbindDevicesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (moa.simbest.ha.chinamobile.com.maip.ui.gridPwdView.GridPasswordView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.Button) bindings[1]
        );
    // The root is kept only in this class, because the base class has no field for it.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The layout tags on the root and on the button are cleared before the root is tagged with
    // this binding.
    this.unbindButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 sits above both per-field bits (0x1 and 0x2), so the 0x7 mask in executeBindings
        // always matches after invalidation.
        mDirtyFlags = 0x4L;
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
    // Registers the new handler in slot 0 so its change notifications reach onFieldChange; passing
    // null drops the registration for that slot.
    updateRegistration(0, Event);
    this.event = Event;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that variable 14 changed, then schedules the rebind.
    notifyPropertyChanged(14);
    super.requestRebind();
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
      // Field id 0 sets bit 0x1 and field id 20 sets bit 0x2. Because the 0x7 mask covers both,
      // either one leads to a listener refresh; any other field id returns false.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
          }
          case 20: {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
              }
            }
        return false;
      }

      @Override
      protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener bindDevicesClickEventClick = null;
        // Reading the field once keeps this pass consistent even if setEvent runs while binding.
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = this.event;

        if ((dirtyFlags & 0x7L) != 0) {

                // With a null handler the listener stays null, so setOnClickListener(null) below
                // clears the button's listener; for example, setEvent(null) sets 0x1, 0x1 & 0x7 is
                // nonzero, and the button ends with no listener.
                if (event != null) {
                    // read event.clickListener
                    bindDevicesClickEventClick = event.getClickListener();
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                this.unbindButton.setOnClickListener(bindDevicesClickEventClick);
            }
    }
}
