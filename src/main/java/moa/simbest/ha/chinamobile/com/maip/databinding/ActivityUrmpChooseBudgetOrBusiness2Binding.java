/*
 * Gives typed access to seventeen views of the activity_urmp_choose_budget_or_business2 layout and
 * to one bindable ClickHandler. The inflate and bind overloads resolve to ViewDataBinding helpers
 * keyed by that layout id, and those helpers construct a concrete subclass. That subclass passes
 * the views in order to the protected constructor and implements setEvent. The views include a
 * card, an edit text, a recycler list, a tab layout, a tint toolbar, several text views and two
 * RelativeLayout containers.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintToolbar;
import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityUrmpChooseBudgetOrBusiness2Binding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so a binding instance stays tied to
   * the views it was built with.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivBottomButton;

  @NonNull
  public final FrameLayout layoutIncludeNavbar;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TintToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * Handler last passed to setEvent, null until then; getEvent returns it as stored.
   */
  @Bindable
  protected ClickHandler event;

  /**
   * Seventeen views arrive in a fixed order. Several share the TextView or RelativeLayout type, so
   * a mix-up between those compiles but binds the wrong view. Each argument is stored exactly as
   * received.
   */
  protected ActivityUrmpChooseBudgetOrBusiness2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView ivBottomButton, FrameLayout layoutIncludeNavbar,
      EditText editText, RecyclerView recyclerView,
      LinearLayout linearLayout, TextView textView, TabLayout tabLayout, TintToolbar toolbar,
      TextView titleText, TextView subtitleText, TextView hintText, TextView priceText,
      TextView amountText, TextView statusText, RelativeLayout headerLayout, RelativeLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivBottomButton = ivBottomButton;
    this.layoutIncludeNavbar = layoutIncludeNavbar;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.priceText = priceText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
  }

  /**
   * Abstract, so the concrete binding decides whether setting a handler also registers it and
   * schedules a rebind.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return event;
  }

  @NonNull
  public static ActivityUrmpChooseBudgetOrBusiness2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and otherwise matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUrmpChooseBudgetOrBusiness2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_urmp_choose_budget_or_business2 under the given parent and attaches only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityUrmpChooseBudgetOrBusiness2Binding>inflateInternal(inflater, R.layout.activity_urmp_choose_budget_or_business2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUrmpChooseBudgetOrBusiness2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and otherwise matches the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUrmpChooseBudgetOrBusiness2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller is responsible for adding the root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityUrmpChooseBudgetOrBusiness2Binding>inflateInternal(inflater, R.layout.activity_urmp_choose_budget_or_business2, null, false, component);
  }

  public static ActivityUrmpChooseBudgetOrBusiness2Binding bind(@NonNull View view) {
    // Binds an already-inflated view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityUrmpChooseBudgetOrBusiness2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type; the helper picks the binding registered for this layout id.
    return (ActivityUrmpChooseBudgetOrBusiness2Binding)bind(component, view, R.layout.activity_urmp_choose_budget_or_business2);
  }
}
