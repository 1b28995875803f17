/*
 * Binds the person page from two values: an observable click handler called event and a plain
 * LoginPerson called person. Each setter stores its value, sets its dirty bit and requests a
 * rebind. executeBindings later takes and clears all bits at once, then updates only the view
 * groups whose bits are set. event is registered as observed field 0, so a change of its onClick
 * property reaches onFieldChange and refreshes the listeners. person is not observed, so changes
 * to its fields show only after setPerson or invalidateAll.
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
 * The entries of the page use the click listener of event. The header shows person.truename,
 * person.department and person.phone, and loads the avatar from person.avart.
 */
public class FragmentPersonBindingImpl extends FragmentPersonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views in slots 15 to 21 are found only by id and get no bound value; slots 1 to 14 hold the
    // views the layout binds through expressions.
    sViewsWithIds.put(R.id.ll_header, 15);
    sViewsWithIds.put(R.id.new_badge_view, 16);
    sViewsWithIds.put(R.id.new_icon_view, 17);
    sViewsWithIds.put(R.id.iv_icon_one, 18);
    sViewsWithIds.put(R.id.iv_icon_two, 19);
    sViewsWithIds.put(R.id.shake_switch, 20);
    sViewsWithIds.put(R.id.test_name_view, 21);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentPersonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private FragmentPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the count of observed fields, matching the single registration slot that setEvent uses.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[15]
        , (cn.bingoogolapple.badgeview.BGABadgeTextView) bindings[16]
        , (moa.simbest.ha.chinamobile.com.maip.ui.CircleImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (cn.bingoogolapple.badgeview.BGABadgeTextView) bindings[17]
        , (android.widget.TextView) bindings[9]
        , (android.widget.RelativeLayout) bindings[10]
        , (cn.bingoogolapple.badgeview.BGABadgeTextView) bindings[11]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[19]
        , (com.bilibili.magicasakura.widgets.TintSwitchCompat) bindings[20]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[21]
        );
    // Mapping has already read the tags of the fourteen bound views, so they are cleared here.
    this.userNameView.setTag(null);
    this.tvDept.setTag(null);
    this.tvPhone.setTag(null);
    this.ivAvatar.setTag(null);
    this.testEntry.setTag(null);
    this.appMoreEntry.setTag(null);
    this.loginHistoryEntry.setTag(null);
    this.updateEntry.setTag(null);
    this.gestureEntry.setTag(null);
    this.placeholderView.setTag(null);
    this.logoutButton.setTag(null);
    this.aboutEntry.setTag(null);
    this.feedbackEntry.setTag(null);
    this.shareEntry.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the full-rebind bit, and it is part of both masks in executeBindings, so every view
      // group is refreshed.
      mDirtyFlags = 0x8L;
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
    // 14 and 23 are the same ids that setEvent and setPerson report through notifyPropertyChanged;
    // any other id is refused with false.
    if (14 == variableId) {
      setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
    }
    else if (23 == variableId) {
      setPerson((moa.simbest.ha.chinamobile.com.maip.model.LoginPerson) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
    // Registering before storing moves the property listener from the old handler to the new one,
    // and a null handler leaves nothing registered.
    updateRegistration(0, Event);
    this.mEvent = Event;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setPerson(@Nullable moa.simbest.ha.chinamobile.com.maip.model.LoginPerson Person) {
    // Nothing is registered here, so changes to person's fields alone never trigger a rebind.
    this.mPerson = Person;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0 exists, so any other id returns false and causes no rebind.
        return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
    // A change of all properties sets the same bit as a new handler, while a change of onClick
    // sets its own bit. Both branches return true, so a rebind is scheduled.
    if (fieldId == moa.simbest.ha.chinamobile.com.maip.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == moa.simbest.ha.chinamobile.com.maip.BR.onClick) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags under the lock means a change made during this pass sets
      // fresh bits for the next pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
    android.view.View.OnClickListener eventClickListener = null;
    moa.simbest.ha.chinamobile.com.maip.model.LoginPerson person = mPerson;
    java.lang.String personTruename = null;
    java.lang.String personDepartment = null;
    java.lang.String personPhone = null;
    java.lang.String personAvart = null;

    // 0xd joins the bits for event (0x1), event.clickListener (0x4) and full rebind (0x8).
    // Example: after setPerson alone the flags are 0x2. 0x2 & 0xd is 0, so the listeners are left
    // untouched, while 0x2 & 0xa is 2, so the texts and avatar are rewritten.
    if ((dirtyFlags & 0xdL) != 0) {

      // With a null handler the listener stays null, so the entries below lose any listener they
      // had.
      if (event != null) {
        // read event.clickListener
        eventClickListener = event.getClickListener();
      }
    }

    if ((dirtyFlags & 0xaL) != 0) {

      // With a null person all four values stay null and are still applied to the views below.
      if (person != null) {
        // read person.truename
        personTruename = person.truename;
        // read person.department
        personDepartment = person.department;
        // read person.phone
        personPhone = person.phone;
        // read person.avart
        personAvart = person.avart;
      }
    }
    // batch finished
    if ((dirtyFlags & 0xdL) != 0) {

      this.testEntry.setOnClickListener(eventClickListener);
      this.appMoreEntry.setOnClickListener(eventClickListener);
      this.loginHistoryEntry.setOnClickListener(eventClickListener);
      this.updateEntry.setOnClickListener(eventClickListener);
      this.gestureEntry.setOnClickListener(eventClickListener);
      this.placeholderView.setOnClickListener(eventClickListener);
      this.logoutButton.setOnClickListener(eventClickListener);
      this.aboutEntry.setOnClickListener(eventClickListener);
      this.feedbackEntry.setOnClickListener(eventClickListener);
      this.shareEntry.setOnClickListener(eventClickListener);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameView, personTruename);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDept, personDepartment);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, personPhone);
      moa.simbest.ha.chinamobile.com.maip.utils.ImageLoader.loadImage(this.ivAvatar, personAvart);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): event
      flag 1 (0x2L): person
      flag 2 (0x4L): event.clickListener
      flag 3 (0x8L): null
  flag mapping end*/
}
