/*
 * Fills a person row from one TXLPeople. setPeople stores it and sets flag 0, requestRebind
 * schedules a pass, and executeBindings writes name and postName into the two text views in one
 * batch. invalidateAll's flag 1 also triggers that batch. Both fields are read together, so a new
 * person, or a full refresh, rewrites both texts.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The two row texts follow people.name and people.postName.
 */
public class ItemContactPeopleBindingImpl extends ItemContactPeopleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ItemContactPeopleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  /**
   * There are three slots: the root at 0, the name text at 1 and the post text at 2. The tags are
   * cleared after mapping, and the root is then tagged with this binding.
   */
  private ItemContactPeopleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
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
    // 21 is the variable id for people. Other ids return false and change nothing.
    if (21 == variableId) {
      setPeople((moa.simbest.ha.chinamobile.com.maip.model.contact.TXLPeople) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPeople(@Nullable moa.simbest.ha.chinamobile.com.maip.model.contact.TXLPeople People) {
    this.mPeople = People;
    synchronized(this) {
      // OR-ing keeps any pending full-refresh bit (0x2). A setPeople right after construction
      // therefore leaves 0x3 pending, and one pass covers both.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    moa.simbest.ha.chinamobile.com.maip.model.contact.TXLPeople people = mPeople;
    java.lang.String peopleName = null;
    java.lang.String peoplePostName = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // The fields are read only when people is non-null. For a null people both locals stay null,
      // and both texts are set to null.
      if (people != null) {
        // read people.name
        peopleName = people.name;
        // read people.postName
        peoplePostName = people.postName;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      // The name goes to the view in slot 1 and the post name to the view in slot 2.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, peopleName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, peoplePostName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): people
      flag 1 (0x2L): null
  flag mapping end*/
}
