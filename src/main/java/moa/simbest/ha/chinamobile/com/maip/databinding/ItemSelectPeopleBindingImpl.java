/*
 * Fills an item_select_people row from a SelectPeopleModel: the short name goes to avatarText, the
 * name to userName and the phone to Position. Position's visibility is left as the layout sets it,
 * even when the phone is null. setItem and invalidateAll set bits 0x1 and 0x2 of mDirtyFlags and
 * request a rebind. executeBindings then takes and clears the flags under the lock and writes the
 * three texts if either bit is set.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

public class ItemSelectPeopleBindingImpl extends ItemSelectPeopleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 4 to 8 go to views found by id only; slot 0 is the root and slots 1 to 3 are the three
    // text views that get data.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.select_pic, 4);
    sViewsWithIds.put(R.id.avart_frame, 5);
    sViewsWithIds.put(R.id.iv_item_circle, 6);
    sViewsWithIds.put(R.id.name_layout, 7);
    sViewsWithIds.put(R.id.tv1, 8);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ItemSelectPeopleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 9 entries, one per slot from 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemSelectPeopleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[8]
        );
    // Removes the tags that mapBindings used as markers to find these views.
    this.avatarText.setTag(null);
    this.Position.setTag(null);
    this.userName.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so DataBindingUtil.getBinding can return it from that view.
    setRootTag(root);
    // Forces one pass even before setItem; with a null mItem all three texts become null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the flags with the all-views bit; because executeBindings tests 0x3, this bit
      // refreshes the views exactly as a new item does.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero flags mean a pass is pending; every bit is set at creation, so this is true until
      // the first executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 16, the id setItem also reports to listeners, is accepted; any other id gives false.
    if (16 == variableId) {
      // Casting a value that is not a SelectPeopleModel throws ClassCastException.
      setItem((SelectPeopleModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SelectPeopleModel Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property listeners are told before the refresh is scheduled.
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered in the constructor, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags as one locked step keeps a concurrent setItem from being lost,
    // because it sets new bits that cause another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemPhone = null;
    moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel item = mItem;
    java.lang.String itemName = null;
    java.lang.String itemShortName = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null item leaves all three strings null, so each text is cleared.
        if (item != null) {
          // read item.phone
          itemPhone = item.phone;
          // read item.getShortName()
          itemShortName = item.getShortName();
          // read item.name
          itemName = item.name;
        }
    }
    // Example: an item with a name and a null phone shows the name in userName, while Position
    // gets null text and keeps whatever visibility it had.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avatarText, itemShortName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.Position, itemPhone);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, itemName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
    flag mapping end*/
}
