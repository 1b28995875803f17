/*
 * Holds direct references to the views of the activity_contact_detail layout and to the two
 * variables that drive them: a TXLPeople contact and a ClickHandler. The static inflate methods
 * build the view tree from that layout, and bind wraps a view that is already inflated; both
 * return the concrete subclass through the data binding library. The setters are abstract, so
 * storing the variables and scheduling the view refresh happen in the subclass. The getters only
 * read back what was stored.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.model.contact.TXLPeople;
import moa.simbest.ha.chinamobile.com.maip.ui.CircleImageView;

/**
 * The view fields are final and assigned once in the constructor, so any of these views can be
 * reached without findViewById. Their order in the constructor must match the order in which the
 * subclass passes them.
 */
public abstract class ActivityContactDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutFax;

  @NonNull
  public final LinearLayout layoutOffice;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView postText;

  @NonNull
  public final TintToolbar toolbar;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView telephoneText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView handsetText;

  /**
   * Last contact stored by setPeople, or null before one is set; the subclass reads this field
   * when it refreshes the views.
   */
  @Bindable
  protected TXLPeople mPeople;

  /**
   * Last handler stored by setEvent, or null; the subclass reads it to fetch the click listener it
   * attaches to the views.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * _localFieldCount is the number of observable slots the base class tracks. Each view argument
   * is copied into the public field at the same position, so a swapped pair of same-typed
   * TextViews would still compile but bind the wrong views.
   */
  protected ActivityContactDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CircleImageView avatarImage, CollapsingToolbarLayout collapsingToolbar,
      LinearLayout layoutMessage, LinearLayout layoutEmail, LinearLayout layoutFax,
      LinearLayout layoutOffice, TextView nameText, CoordinatorLayout coordinatorLayout,
      TextView postText, TintToolbar toolbar, TextView actionText, TextView telephoneText,
      TextView emailText, TextView handsetText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.avatarImage = avatarImage;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutMessage = layoutMessage;
    this.layoutEmail = layoutEmail;
    this.layoutFax = layoutFax;
    this.layoutOffice = layoutOffice;
    this.nameText = nameText;
    this.coordinatorLayout = coordinatorLayout;
    this.postText = postText;
    this.toolbar = toolbar;
    this.actionText = actionText;
    this.telephoneText = telephoneText;
    this.emailText = emailText;
    this.handsetText = handsetText;
  }

  public abstract void setPeople(@Nullable TXLPeople people);

  @Nullable
  public TXLPeople getPeople() {
    return mPeople;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  /**
   * Uses the app's default binding component. With attachToRoot true the inflated tree is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityContactDetailBinding>inflateInternal(inflater, R.layout.activity_contact_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere and gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityContactDetailBinding>inflateInternal(inflater, R.layout.activity_contact_detail, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_contact_detail instead of inflating a new one.
   */
  public static ActivityContactDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because the base bind returns the general ViewDataBinding type; the layout
   * id lets the library pick the binding class for this layout.
   */
  @Deprecated
  public static ActivityContactDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityContactDetailBinding)bind(bindingComponent, view, R.layout.activity_contact_detail);
  }
}
