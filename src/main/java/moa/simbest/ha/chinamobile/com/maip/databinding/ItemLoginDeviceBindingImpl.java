/*
 * Keeps the row's two text views in step with a DeviceModel. setModel, or setVariable with id 19,
 * stores the model, sets dirty flag 0x1 and schedules a rebind, while invalidateAll sets flag 0x2.
 * executeBindings takes and clears the flags under the lock, then copies the model's fields to the
 * texts if either flag was set. The fields are read directly, not observed, so later edits to them
 * show only after another setModel or invalidateAll.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * The two row texts follow model.deviceModel and model.createDate.
 */
public class ItemLoginDeviceBindingImpl extends ItemLoginDeviceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only device_button has an entry here. The two text views take slots 1 and 2 without one.
    sViewsWithIds.put(R.id.device_button, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ItemLoginDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root, the two texts, and the button at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemLoginDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets flag 0x2, which executeBindings treats the same as a model change.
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
    // 19 is the only id this binding accepts. Any other id returns false and changes nothing.
    if (19 == variableId) {
      setModel((moa.simbest.ha.chinamobile.com.maip.model.login.DeviceModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable moa.simbest.ha.chinamobile.com.maip.model.login.DeviceModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Worked case: after the constructor's invalidateAll leaves 0x2, setModel makes the flags
      // 0x2 | 0x1 = 0x3, and a single pass handles both.
      mDirtyFlags |= 0x1L;
    }
    // Tells property observers of this binding that id 19 changed.
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under one lock means that a setModel running during the pass sets a
      // new flag instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    moa.simbest.ha.chinamobile.com.maip.model.login.DeviceModel model = mModel;
    java.lang.String modelDeviceModel = null;
    java.lang.String modelCreateDate = null;

    // Mask 0x3 covers both flags, so either a new model or invalidateAll refreshes the texts.
    if ((dirtyFlags & 0x3L) != 0) {

      // A null model leaves both strings null, and those nulls are still written to the views.
      if (model != null) {
        // read model.deviceModel
        modelDeviceModel = model.deviceModel;
        // read model.createDate
        modelCreateDate = model.createDate;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelDeviceModel);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelCreateDate);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
  flag mapping end*/
}
