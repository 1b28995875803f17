/*
 * Holds typed references to the views of the activity_fragment_and_button layout and builds that
 * binding, either by inflating the layout or by attaching to a view already inflated from it.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated ones, which end in inflateInternal or the base-class bind with this layout id.
 * The constructor only stores the nine views the subclass hands it.
 * ActivityFragmentAndButtonBindingImpl passes one view to each of the pairs a and buttonLayout, b
 * and contentLayout, c and tabLayout, and e and viewPager, so either name reaches the same object.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of the tab-and-button screen: tabs over a pager, the content and error layouts and the
 * decision button row. a, b, c and e are the names one screen uses for the button row, the content
 * layout, the tabs and the pager.
 */
public abstract class ActivityFragmentAndButtonBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout a;

  @NonNull
  public final LinearLayout b;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TabLayout c;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewPager e;

  /**
   * This is the one view that has no second field name.
   */
  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views arrive in alphabetical order of field name. Four parameters are LinearLayout, so a
   * subclass that swaps two of them still compiles but stores the wrong view.
   */
  protected ActivityFragmentAndButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout a, LinearLayout b, LinearLayout buttonLayout, TabLayout c,
      LinearLayout contentLayout, ViewPager e, RelativeLayout errorLayout, TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.buttonLayout = buttonLayout;
    this.c = c;
    this.contentLayout = contentLayout;
    this.e = e;
    this.errorLayout = errorLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityFragmentAndButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentAndButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the returned view stays
    // unattached.
    return ViewDataBinding.<ActivityFragmentAndButtonBinding>inflateInternal(inflater, R.layout.activity_fragment_and_button, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFragmentAndButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentAndButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the inflated root detached and without parent layout parameters.
    return ViewDataBinding.<ActivityFragmentAndButtonBinding>inflateInternal(inflater, R.layout.activity_fragment_and_button, null, false, component);
  }

  @NonNull
  public static ActivityFragmentAndButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentAndButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an activity_fragment_and_button layout.
    return (ActivityFragmentAndButtonBinding)bind(component, view, R.layout.activity_fragment_and_button);
  }
}
