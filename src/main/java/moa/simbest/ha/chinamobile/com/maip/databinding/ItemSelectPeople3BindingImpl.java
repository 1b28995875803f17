/*
 * Fills an item_select_people3 row from a SelectPeopleModel: the short name goes to avatarText,
 * the name to userName and the phone to Position, which is hidden when the phone is null. setItem
 * stores the model, sets bit 0x1 of mDirtyFlags and asks for a rebind, and invalidateAll does the
 * same with bit 0x2. When the rebind runs, executeBindings takes and clears the flags under the
 * object lock, then writes all three texts if either bit was set. The other located views are only
 * handed to the parent class for direct use by callers.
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

public class ItemSelectPeople3BindingImpl extends ItemSelectPeople3Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with no binding expression are found by id and given fixed slots 4 to 8 in the array
    // that mapBindings fills; slot 0 holds the root and slots 1 to 3 hold the three bound text
    // views.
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

  public ItemSelectPeople3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the length of that array: the root plus eight views, so the highest slot index is 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemSelectPeople3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    // Clears the tags mapBindings used to find these views, so the tags are free again.
    this.avatarText.setTag(null);
    this.Position.setTag(null);
    this.userName.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view, which is how DataBindingUtil.getBinding later finds
    // it from that view.
    setRootTag(root);
    // Guarantees one pass even if setItem is never called; with mItem still null, the three texts
    // are set to null and Position is hidden.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, since 0x2 stands for all views; executeBindings tests the mask
      // 0x3, so this bit has the same effect as a changed item.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a pass is still due; the field starts with every bit set, so this is
      // true from creation until the first executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 16 is the same id that setItem passes to notifyPropertyChanged; any other id returns false
    // so the caller knows this layout has no such variable.
    if (16 == variableId) {
      // A value of any other type throws ClassCastException at this cast.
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
    // Notifies registered property listeners first, then schedules the refresh of the views.
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers no observable fields, so there is never a field change to react
    // to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setItem that arrives while the views are being
    // written sets fresh bits and leads to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemPhoneJavaLangStringNull = false;
    int itemPhoneJavaLangStringNullViewGONEViewVISIBLE = 0;
    java.lang.String itemPhone = null;
    moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel item = mItem;
    java.lang.String itemName = null;
    java.lang.String itemShortName = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item the three strings stay null, which clears the texts and hides Position.
        if (item != null) {
          // read item.phone
          itemPhone = item.phone;
          // read item.getShortName()
          itemShortName = item.getShortName();
          // read item.name
          itemName = item.name;
        }


        // read item.phone == null
        itemPhoneJavaLangStringNull = (itemPhone) == (null);
      if((dirtyFlags & 0x3L) != 0) {
        if(itemPhoneJavaLangStringNull) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
        // read item.phone == null ? View.GONE : View.VISIBLE
        itemPhoneJavaLangStringNullViewGONEViewVISIBLE = ((itemPhoneJavaLangStringNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Example: an item with a name and a null phone leaves userName showing the name and Position
    // with null text and View.GONE; if the phone is set instead, Position shows it and is VISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avatarText, itemShortName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.Position, itemPhone);
      this.Position.setVisibility(itemPhoneJavaLangStringNullViewGONEViewVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, itemName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 2 (0x4L): item.phone != null
      flag 3 (0x8L): item.phone == null
    flag mapping end*/
}
