/*
 * Turns the 33-slot view array of the order detail layout into the base class's view fields, and
 * keeps the click listener of the ClickHandler variable attached to views a, b and h. setEvent and
 * change notifications from the registered handler set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later copies and clears those bits under the object lock. If any of the three
 * low bits was set, it reads getClickListener() once and installs the result on all three views.
 * The constructor ends with invalidateAll, so a first pass is queued even before any handler is
 * set; that pass leaves the listeners null.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The attachment count (a), the opinion shortcut (b) and the title shortcut (h) use the click
 * listener of event.
 */
public class AcivityOmDetailBindingImpl extends AcivityOmDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null means no view is looked up by its id, so mapBindings finds bound views only through their
   * binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * mapBindings walks the root and fills 33 slots: index 0 is the root LinearLayout, and indices 1
   * to 32 are the views handed to the base constructor.
   */
  public AcivityOmDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }
  private AcivityOmDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed fields, matching the single registration slot 0 that
    // setEvent uses. The casts must follow the base constructor's parameter order; if an index is
    // moved, a view is cast to the wrong type and a ClassCastException is thrown while binding.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ScrollView) bindings[5]
        , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[6]
        , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.LinearLayout) bindings[32]
        );
    // The binding tags are needed only while mapping. Clearing them here leaves each view's tag
    // free for other code.
    this.a.setTag(null);
    this.b.setTag(null);
    this.c.setTag(null);
    this.d.setTag(null);
    this.e.setTag(null);
    this.f.setTag(null);
    this.g.setTag(null);
    this.h.setTag(null);
    this.i.setTag(null);
    this.j.setTag(null);
    this.k.setTag(null);
    this.l.setTag(null);
    this.m.setTag(null);
    this.n.setTag(null);
    this.o.setTag(null);
    this.p.setTag(null);
    this.q.setTag(null);
    this.r.setTag(null);
    this.s.setTag(null);
    this.t.setTag(null);
    this.u.setTag(null);
    this.v.setTag(null);
    this.w.setTag(null);
    this.x.setTag(null);
    this.y.setTag(null);
    this.z.setTag(null);
    this.A.setTag(null);
    this.B.setTag(null);
    this.C.setTag(null);
    this.D.setTag(null);
    this.E.setTag(null);
    this.F.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so that DataBindingUtil.getBinding can return it later.
    setRootTag(root);
    // Replaces the all-ones starting value with bit 2 alone. The first executeBindings then sees
    // 0x4 & 0x7 != 0 and installs the listener, which is null if no event has been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is an assignment, not an OR, so earlier bits are dropped. That is harmless because
      // bit 2 alone already passes the same 0x7 mask that every binding here checks.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads under the same lock that setEvent and executeBindings take, so a bit set on another
      // thread is seen here.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 14 is accepted; it is the same id that setEvent passes to
    // notifyPropertyChanged. Other ids return false to tell the caller the variable does not
    // belong to this binding. A value of the wrong type for id 14 fails at the cast.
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
    // Observes the new handler in slot 0, so its property changes arrive in onFieldChange with
    // localFieldId 0.
    updateRegistration(0, Event);
    this.mEvent = Event;
    synchronized(this) {
      // Bit 0 records that the handler itself changed. For example, with flags at 0, this sets
      // 0x1, and executeBindings finds 0x1 & 0x7 = 0x1 and reapplies the listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    // Queues executeBindings instead of running it, so several setEvent calls in a row lead to one
    // pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is registered. Any other slot falls through to false, which means no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
    // BR._all sets bit 0 and BR.onClick sets bit 1; both lie inside mask 0x7. Returning true asks
    // the base class to schedule a rebind. Any other property id returns false and is ignored.
    if (fieldId == moa.simbest.ha.chinamobile.com.maip.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == moa.simbest.ha.chinamobile.com.maip.BR.onClick) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing happen in one locked step. A change that arrives during this pass
      // sets fresh bits and triggers another pass, so it is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
    android.view.View.OnClickListener eventClickListener = null;

    if ((dirtyFlags & 0x7L) != 0) {

      // With no event set, the listener stays null, which removes any listener that views a, b and
      // h had before.
      if (event != null) {
        // read event.clickListener
        eventClickListener = event.getClickListener();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      // All three views get the same listener object. To act differently per view, the listener
      // has to check the View argument it receives.
      this.a.setOnClickListener(eventClickListener);
      this.b.setOnClickListener(eventClickListener);
      this.h.setOnClickListener(eventClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): event
      flag 1 (0x2L): event.clickListener
      flag 2 (0x4L): null
  flag mapping end*/
}
