/*
 * Fills the contact detail screen from a TXLPeople and attaches one ClickHandler listener to nine
 * of its views. Setters record which variable changed as a bit in mDirtyFlags and call
 * requestRebind. executeBindings later reads and clears those bits under the lock and touches only
 * the views whose inputs changed. Bit 0x1 marks a new event, 0x2 a new contact, 0x4 a change of
 * property 20 on the observed event, and 0x8 a full refresh from invalidateAll. The event is
 * registered as an observable in local slot 0, so its own property changes arrive through
 * onFieldChange.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bilibili.magicasakura.widgets.TintToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.model.contact.TXLPeople;
import moa.simbest.ha.chinamobile.com.maip.ui.CircleImageView;
import moa.simbest.ha.chinamobile.com.maip.utils.ImageLoader;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;

public class ActivityContactDetailBindingImpl extends ActivityContactDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that carry only an id and no binding expression get fixed slots 16 to 18 in the
    // bindings array; the views with expressions take slots 0 to 15.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 16);
    sViewsWithIds.put(R.id.collapsingToolbarLayout, 17);
    sViewsWithIds.put(R.id.toolbar, 18);
  }
  /**
   * Views with expressions but no id, kept privately by slot number. The visibility of 11, 13 and
   * 9 follows telephone, email and handset, and 8 shows the full name.
   */
  @NonNull
  private final LinearLayout mboundView11;
  @NonNull
  private final LinearLayout mboundView13;
  @NonNull
  private final TextView mboundView8;
  @NonNull
  private final LinearLayout mboundView9;

  public ActivityContactDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills a 19-entry array, one entry for each slot 0 to
    // 18, which the private constructor then casts into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityContactDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[16]
        , (CircleImageView) bindings[1]
        , (CollapsingToolbarLayout) bindings[17]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[2]
        , (CoordinatorLayout) bindings[0]
        , (TextView) bindings[3]
        , (TintToolbar) bindings[18]
        , (TextView) bindings[15]
        , (TextView) bindings[12]
        , (TextView) bindings[14]
        , (TextView) bindings[10]
        );
    // Clears the tags that mapBindings used to locate these views. The final invalidateAll then
    // sets the flags to 0x8 and schedules the first full bind.
    this.avatarImage.setTag(null);
    this.layoutMessage.setTag(null);
    this.layoutEmail.setTag(null);
    this.layoutFax.setTag(null);
    this.layoutOffice.setTag(null);
    this.mboundView11 = (LinearLayout) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView13 = (LinearLayout) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (LinearLayout) bindings[9];
    this.mboundView9.setTag(null);
    this.nameText.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.postText.setTag(null);
    this.actionText.setTag(null);
    this.telephoneText.setTag(null);
    this.emailText.setTag(null);
    this.handsetText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // 0x8 is in both the contact mask 0xa and the listener mask 0xd, so the next pass rewrites
    // every bound view.
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit is set, meaning a setter call or an observed change has not yet been
    // applied to the views.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // 21 and 14 are the same ids the setters pass to notifyPropertyChanged. Any other id returns
    // false, so callers can tell that the variable does not belong to this layout.
    boolean variableSet = true;
    if (21 == variableId) {
      setPeople((TXLPeople) variable);
    }
    else if (14 == variableId) {
      setEvent((ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPeople(@Nullable TXLPeople People) {
    // The contact is not registered for change notifications. Later edits to its fields reach the
    // screen only through another setPeople or invalidateAll call.
    this.mPeople = People;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  @Override
  public void setEvent(@Nullable ClickHandler Event) {
    // Registering in slot 0 drops the listener on the previous event and starts forwarding the new
    // event's property changes to onFieldChange; a null event only clears the slot.
    updateRegistration(0, Event);
    this.mEvent = Event;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable, so any other slot is ignored and reports no
    // change.
    switch (localFieldId) {
        case 0 :
            return onChangeEvent((ClickHandler) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEvent(ClickHandler Event, int fieldId) {
    // fieldId 0 means the whole event changed and is treated like a new event (0x1), while
    // property 20 gets its own bit, 0x4. Both bits fall in the listener mask 0xd, so either one
    // causes getClickListener to be read again. Returning true makes the base class schedule a
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 20) {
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
    // Copying and zeroing the flags under the lock means a setter that runs during this pass sets
    // a fresh bit, which is kept for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String peopleHandset = null;
    String peopleFullName = null;
    TXLPeople people = mPeople;
    String peopleTelephone = null;
    String peopleEmail = null;
    String peopleName = null;
    String peoplePostName = null;
    ClickHandler event = mEvent;
    String peopleRsaImageUrl = null;
    View.OnClickListener eventClickListener = null;
    boolean peopleHandsetEmpty = false;
    boolean peopleTelephoneEmpty = false;
    boolean peopleEmailEmpty = false;
    boolean peoplePostNameEmpty = false;
    int handsetVisibility = 0;
    int telephoneVisibility = 0;
    int emailVisibility = 0;
    int postTextVisibility = 0;

    // Example: after only setPeople, dirtyFlags is 0x2, so this block runs (0x2 & 0xa = 0x2) and
    // the listener blocks are skipped (0x2 & 0xd = 0). After only setEvent, 0x1 & 0xa is 0, so the
    // texts are left alone.
    if ((dirtyFlags & 0xaL) != 0) {
            // With a null contact every string stays null, so the texts below are cleared and the
            // emptiness checks receive null values.
            if (people != null) {
                // read people.handset
                peopleHandset = people.handset;
                // read people.fullName
                peopleFullName = people.fullName;
                // read people.telephone
                peopleTelephone = people.telephone;
                // read people.email
                peopleEmail = people.email;
                // read people.postName
                peoplePostName = people.postName;
                // read people.rsaImageUrl
                peopleRsaImageUrl = people.getRsaImageUrl();
                // read people.name
                peopleName = people.name;
            }

            peopleHandsetEmpty = StringUtils.isEmptyOrNull(peopleHandset);
            peopleTelephoneEmpty = StringUtils.isEmptyOrNull(peopleTelephone);
            peopleEmailEmpty = StringUtils.isEmptyOrNull(peopleEmail);
            peoplePostNameEmpty = StringUtils.isEmptyOrNull(peoplePostName);

        if((dirtyFlags & 0xaL) != 0) {
            if(peopleHandsetEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0xaL) != 0) {
            if(peopleTelephoneEmpty) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0xaL) != 0) {
            if(peopleEmailEmpty) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0xaL) != 0) {
            if(peoplePostNameEmpty) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

        // rows with an empty value are hidden
        postTextVisibility = peoplePostNameEmpty ? View.GONE : View.VISIBLE;
        handsetVisibility = peopleHandsetEmpty ? View.GONE : View.VISIBLE;
        emailVisibility = peopleEmailEmpty ? View.GONE : View.VISIBLE;
        telephoneVisibility = peopleTelephoneEmpty ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0xdL) != 0) {
            // With no event the listener stays null, and the nine views below lose any click
            // listener set earlier.
            if (event != null) {
                // read event.getClickListener()
                eventClickListener = event.getClickListener();
            }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // All nine views share one listener, so anything that tells these clicks apart has to
        // happen inside that listener.
        this.avatarImage.setOnClickListener(eventClickListener);
        this.layoutMessage.setOnClickListener(eventClickListener);
        this.layoutEmail.setOnClickListener(eventClickListener);
        this.layoutFax.setOnClickListener(eventClickListener);
        this.layoutOffice.setOnClickListener(eventClickListener);
        this.actionText.setOnClickListener(eventClickListener);
        this.telephoneText.setOnClickListener(eventClickListener);
        this.emailText.setOnClickListener(eventClickListener);
        this.handsetText.setOnClickListener(eventClickListener);
    }
    // Uses the same mask as the read block above, so the visibility values here were just
    // computed. The rows 11, 13 and 9 follow telephone, email and handset, while postText hides
    // itself; mboundView8 gets the full name and nameText the short name.
    if ((dirtyFlags & 0xaL) != 0) {
        ImageLoader.loadImage(this.avatarImage, peopleRsaImageUrl);
        this.mboundView11.setVisibility(telephoneVisibility);
        this.mboundView13.setVisibility(emailVisibility);
        TextViewBindingAdapter.setText(this.mboundView8, peopleFullName);
        this.mboundView9.setVisibility(handsetVisibility);
        TextViewBindingAdapter.setText(this.nameText, peopleName);
        TextViewBindingAdapter.setText(this.postText, peoplePostName);
        this.postText.setVisibility(postTextVisibility);
        TextViewBindingAdapter.setText(this.telephoneText, peopleTelephone);
        TextViewBindingAdapter.setText(this.emailText, peopleEmail);
        TextViewBindingAdapter.setText(this.handsetText, peopleHandset);
    }
  }
  // dirty flags
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
