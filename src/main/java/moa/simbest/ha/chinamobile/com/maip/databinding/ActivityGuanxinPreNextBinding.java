/*
 * Declares the typed view holder for the activity_guanxin_pre_next layout: a LinearLayout
 * container, a TabLayout and a ViewPager, plus a bindable ClickHandler variable. Callers get an
 * instance in one of two ways: an inflate overload inflates R.layout.activity_guanxin_pre_next, or
 * bind wraps a view already inflated from it. The concrete subclass fills the final view fields
 * once in its constructor and implements setEvent. The view fields are fixed for the life of the
 * binding, while mEvent can be replaced through setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityGuanxinPreNextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Read by getEvent and written by the subclass's setEvent; it stays null until a handler is set.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * _localFieldCount is how many observable variables the subclass tracks; the view references
   * arrive already cast from the array the subclass built by mapping the inflated tree.
   */
  protected ActivityGuanxinPreNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityGuanxinPreNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload, which
    // does the actual inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuanxinPreNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root, if given, supplies layout params for the top view; attachToRoot decides whether the
    // inflated tree is also added to it.
    return ViewDataBinding.<ActivityGuanxinPreNextBinding>inflateInternal(inflater, R.layout.activity_guanxin_pre_next, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuanxinPreNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuanxinPreNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment the tree comes back detached, so its top view's layout
    // params are not resolved against any parent.
    return ViewDataBinding.<ActivityGuanxinPreNextBinding>inflateInternal(inflater, R.layout.activity_guanxin_pre_next, null, false, component);
  }

  public static ActivityGuanxinPreNextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuanxinPreNextBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding type to build for the view; the cast then
    // narrows the generic result.
    return (ActivityGuanxinPreNextBinding)bind(component, view, R.layout.activity_guanxin_pre_next);
  }
}
