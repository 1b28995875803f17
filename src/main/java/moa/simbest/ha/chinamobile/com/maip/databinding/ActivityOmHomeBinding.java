/*
 * Gives typed access to twenty-two views of the activity_om_home layout and holds a bindable
 * ClickHandler. The views include a toolbar, a TabLayout, a search card with its EditText, a
 * RecyclerView with a type row, two layouts named for failed and successful states, seven numbered
 * TextViews, and upper and lower layouts. Static inflate and bind factories pass
 * R.layout.activity_om_home to ViewDataBinding, which creates the concrete subclass. The subclass
 * fills these final fields through the protected constructor and implements setEvent, so listener
 * wiring from mEvent happens there; getEvent only returns the field.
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

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.bilibili.magicasakura.widgets.TintToolbar;
import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityOmHomeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout deptFailLayout;

  @NonNull
  public final LinearLayout deptSuccessLayout;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText editSearch;

  /**
   * The layout root is a tint-aware RelativeLayout from the MagicaSakura library.
   */
  @NonNull
  public final TintRelativeLayout rootLayout;

  @NonNull
  public final RecyclerView popRecyclerView;

  @NonNull
  public final LinearLayout popTypeLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TintToolbar toolbar;

  /**
   * The subclass sets the same click listener on firstText through seventhText, the tip text, the
   * image and the upper and lower layouts. A shared handler therefore has to tell the clicks apart
   * by view.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final RelativeLayout lowerLayout;

  @NonNull
  public final RelativeLayout upperLayout;

  /**
   * The subclass reads this field during each binding pass and turns it into the click listener
   * for eleven views.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The twenty-two view parameters must match the subclass's cast order exactly. Swapping two of
   * the same-typed TextViews would still compile but would wire the wrong views.
   */
  protected ActivityOmHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardSearch, ImageView imageView, FrameLayout container,
      RelativeLayout deptFailLayout, LinearLayout deptSuccessLayout, View divider,
      EditText editSearch, TintRelativeLayout rootLayout, RecyclerView popRecyclerView,
      LinearLayout popTypeLayout, TextView tipText, TabLayout tabLayout, TintToolbar toolbar,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
      TextView fifthText, TextView sixthText, TextView seventhText, RelativeLayout lowerLayout,
      RelativeLayout upperLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSearch = cardSearch;
    this.imageView = imageView;
    this.container = container;
    this.deptFailLayout = deptFailLayout;
    this.deptSuccessLayout = deptSuccessLayout;
    this.divider = divider;
    this.editSearch = editSearch;
    this.rootLayout = rootLayout;
    this.popRecyclerView = popRecyclerView;
    this.popTypeLayout = popTypeLayout;
    this.tipText = tipText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.lowerLayout = lowerLayout;
    this.upperLayout = upperLayout;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityOmHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent. attachToRoot decides whether the
    // inflated tree is added to root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOmHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_om_home and returns the binding cast to this type.
    return ViewDataBinding.<ActivityOmHomeBinding>inflateInternal(inflater, R.layout.activity_om_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOmHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOmHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned tree must be added to a container by the
    // caller.
    return ViewDataBinding.<ActivityOmHomeBinding>inflateInternal(inflater, R.layout.activity_om_home, null, false, component);
  }

  public static ActivityOmHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOmHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view that is the root of activity_om_home, since bind looks the
    // binding up by that layout id.
    return (ActivityOmHomeBinding)bind(component, view, R.layout.activity_om_home);
  }
}
