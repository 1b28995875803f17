/*
 * Shows the article held in the model variable in the two text views of the item_news_list row.
 * setModel stores the model, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets
 * bit 0x2. When the rebind runs, executeBindings takes the flags and clears them under the lock.
 * It then writes the title and creation strings of the model to the first and second text view.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The two row texts follow model.ART_TITLE and model.ART_CREATED.
 */
public class ItemNewsListBindingImpl extends ItemNewsListBinding {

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

  public ItemNewsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemNewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value with 0x2. The first rebind then writes both texts even if
    // no model has been set.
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
    // Only id 19 is handled; setModel passes the same id to notifyPropertyChanged. The cast throws
    // ClassCastException for an object that is not a NewsModel, and any other id returns false
    // with nothing changed.
    if (19 == variableId) {
      setModel((moa.simbest.ha.chinamobile.com.maip.model.news.NewsModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable moa.simbest.ha.chinamobile.com.maip.model.news.NewsModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // ORs rather than assigns, so a pending 0x2 from invalidateAll is kept.
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners of this binding that model changed, then schedules the rebind. Several calls
    // made before the rebind runs are handled by one executeBindings pass.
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
      // Copies and clears the flags in one locked step. A setModel that arrives during the binding
      // then sets a fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    moa.simbest.ha.chinamobile.com.maip.model.news.NewsModel model = mModel;
    java.lang.String modelARTTITLE = null;
    java.lang.String modelARTCREATED = null;

    // The mask 0x3 covers both the model bit and the invalidate bit, so either one alone sets the
    // texts. For example, after construction and one setModel the flags are 0x3, and both texts
    // are written once.
    if ((dirtyFlags & 0x3L) != 0) {

      // With a null model both strings stay null, and both views are given null text.
      if (model != null) {
        // read model.ART_TITLE
        modelARTTITLE = model.ART_TITLE;
        // read model.ART_CREATED
        modelARTCREATED = model.ART_CREATED;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelARTTITLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelARTCREATED);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
  flag mapping end*/
}
