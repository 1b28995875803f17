/*
 * Keeps the attachment count text and two click listeners in step with the detail and event
 * variables. Setters and observable notifications set bits in mDirtyFlags and call requestRebind.
 * executeBindings later takes and clears those bits under the lock, reads only the values whose
 * bits are set, and writes them to the views. Bits 0 and 1 stand for the variables themselves,
 * bits 2 and 3 for a notified property of each, and bit 4 for a full invalidation.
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
 * The attachment count label follows detail.text: it is set on every change the detail data
 * notifies. The attachment count and the history title use the click listener of event.
 */
public class ActivityPlanDetail1BindingImpl extends ActivityPlanDetail1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with no binding expression are found by id. Each value is the view's slot in the
    // bindings array, after the root (0) and the two tagged views (1 and 2).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.subject_text, 3);
    sViewsWithIds.put(R.id.scrollView, 4);
    sViewsWithIds.put(R.id.attachment, 5);
    sViewsWithIds.put(R.id.historys, 6);
    sViewsWithIds.put(R.id.apply_num_text, 7);
    sViewsWithIds.put(R.id.textarea_container, 8);
    sViewsWithIds.put(R.id.money_container, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityPlanDetail1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots in all: 0 is the root, 1 and 2 are the views carrying expressions, and 3 to 9 are
    // the id-mapped views above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityPlanDetail1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: observer slot 0 watches detail and slot 1 watches event, matching the ids
    // the setters pass to updateRegistration.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ScrollView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[8]
        );
    // Clears the tags that mapBindings used to find these two views.
    this.attachmentCount.setTag(null);
    this.historyTitle.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so other pending bits are dropped. 0x10 alone still falls in both
      // masks 0x15 and 0x1a, so every view binding is redone.
      mDirtyFlags = 0x10L;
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
    if (13 == variableId) {
      setDetail((moa.simbest.ha.chinamobile.com.maip.c.PlanDetailData) variable);
    }
    else if (14 == variableId) {
      setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDetail(@Nullable moa.simbest.ha.chinamobile.com.maip.c.PlanDetailData Detail) {
    // Moves observer slot 0 from the previous detail to this one, so later notifications from it
    // reach onFieldChange.
    updateRegistration(0, Detail);
    this.mDetail = Detail;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
    updateRegistration(1, Event);
    this.mEvent = Event;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDetail((moa.simbest.ha.chinamobile.com.maip.c.PlanDetailData) object, fieldId);
      case 1 :
        return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDetail(moa.simbest.ha.chinamobile.com.maip.c.PlanDetailData Detail, int fieldId) {
    // An _all notification sets the same bit as a newly set detail.
    if (fieldId == moa.simbest.ha.chinamobile.com.maip.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == moa.simbest.ha.chinamobile.com.maip.BR.attachmentNum) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
    if (fieldId == moa.simbest.ha.chinamobile.com.maip.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == moa.simbest.ha.chinamobile.com.maip.BR.onClick) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and then zeroes the flags under the lock. A change that lands while views are
      // being updated sets fresh bits and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    moa.simbest.ha.chinamobile.com.maip.c.PlanDetailData detail = mDetail;
    java.lang.String detailText = null;
    moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
    android.view.View.OnClickListener eventClickListener = null;

    // 0x15 covers bits 0, 2 and 4. For example, after an attachmentNum notification the flags are
    // 0x4: 0x4 & 0x15 = 0x4, so the text is read again, while 0x4 & 0x1a = 0, so the listeners are
    // left as they are.
    if ((dirtyFlags & 0x15L) != 0) {

      // A null detail leaves detailText null, so the label ends up with no text.
      if (detail != null) {
        // read detail.getText()
        detailText = detail.getText();
      }
    }

    if ((dirtyFlags & 0x1aL) != 0) {

      // A null event leaves the listener null, which removes click handling from both views.
      if (event != null) {
        // read event.clickListener
        eventClickListener = event.getClickListener();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x15L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attachmentCount, detailText);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // Both views receive the same listener object.
      this.attachmentCount.setOnClickListener(eventClickListener);
      this.historyTitle.setOnClickListener(eventClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): detail
      flag 1 (0x2L): event
      flag 2 (0x4L): detail.text
      flag 3 (0x8L): event.clickListener
      flag 4 (0x10L): null
  flag mapping end*/
}
