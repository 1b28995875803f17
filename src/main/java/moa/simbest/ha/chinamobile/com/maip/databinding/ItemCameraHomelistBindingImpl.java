/*
 * Concrete binding for the photo-sharing row. It assigns slots 1 to 16 to the row's view ids and
 * uses mapBindings to fill a 17-slot array, then passes the views to the base constructor in field
 * order and marks one pass as pending. It keeps no variables or observed fields, so
 * executeBindings only clears the dirty flag and never writes to a view.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ItemCameraHomelistBindingImpl extends ItemCameraHomelistBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slots follow the ids' order in this list. Several ids differ from the field names:
    // item_camera_home_video_layout feeds videoLayout, and item_camera_home_layout2 and
    // item_camera_home_layout3 feed layout2 and layout3.
    sViewsWithIds.put(R.id.last_name_bg, 1);
    sViewsWithIds.put(R.id.last_name_text, 2);
    sViewsWithIds.put(R.id.user_name_text, 3);
    sViewsWithIds.put(R.id.type_text, 4);
    sViewsWithIds.put(R.id.time_text, 5);
    sViewsWithIds.put(R.id.info_text, 6);
    sViewsWithIds.put(R.id.photoView, 7);
    sViewsWithIds.put(R.id.item_camera_home_video_layout, 8);
    sViewsWithIds.put(R.id.video_view, 9);
    sViewsWithIds.put(R.id.text1, 10);
    sViewsWithIds.put(R.id.item_camera_home_layout2, 11);
    sViewsWithIds.put(R.id.image2, 12);
    sViewsWithIds.put(R.id.text2, 13);
    sViewsWithIds.put(R.id.item_camera_home_layout3, 14);
    sViewsWithIds.put(R.id.image3, 15);
    sViewsWithIds.put(R.id.text3, 16);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemCameraHomelistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 17 is the root at slot 0 plus sixteen ids. It must always be one more than the highest
    // slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ItemCameraHomelistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are reordered into alphabetical parameter order. For example, slot 12 (image2)
    // goes first, slot 15 (image3) second and slot 6 (infoText) third, while slot 9 (videoView)
    // ends the list.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.TextView) bindings[6]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[14]
        , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollGridView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.ImageView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags from its all-ones start to 0x1 and requests a rebind once every view field
    // is assigned.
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
      // Returns true while any bit is set, from construction until the first executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The value is ignored and true comes back for any id, so a caller cannot learn from the
    // result whether a variable exists.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because there are no observed fields whose changes could need a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags, so a pending rebind never overwrites what callers wrote into the
      // views.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
