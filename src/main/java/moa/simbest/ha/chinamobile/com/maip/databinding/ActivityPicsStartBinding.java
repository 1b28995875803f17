/*
 * Gives typed access to the seven views of the activity_pics_start layout: a root LinearLayout, a
 * title TextView, a CustomScrollView, a NoScrollListview, a bottom LinearLayout, a footer TextView
 * and a RecyclerView. It also holds a bindable ClickHandler. Callers get an instance from the
 * static inflate or bind factories, which pass R.layout.activity_pics_start to ViewDataBinding.
 * The concrete binding fills these final fields through the protected constructor and implements
 * the abstract setEvent; getEvent only returns mEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;

public abstract class ActivityPicsStartBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final NoScrollListview listView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set only through the subclass's setEvent, so it is null until a handler is supplied.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The seven view parameters are assigned to fields in declaration order. Callers must pass the
   * two TextViews and the two LinearLayouts in their matching positions, because swapping a
   * same-typed pair would still compile.
   */
  protected ActivityPicsStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView titleText, CustomScrollView scrollView,
      NoScrollListview listView, LinearLayout bottomLayout, TextView footerText,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.listView = listView;
    this.bottomLayout = bottomLayout;
    this.footerText = footerText;
    this.recyclerView = recyclerView;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityPicsStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent. attachToRoot decides whether the
    // inflated tree is added to root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicsStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_pics_start and returns the binding cast to this type.
    return ViewDataBinding.<ActivityPicsStartBinding>inflateInternal(inflater, R.layout.activity_pics_start, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPicsStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicsStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller must add the returned tree to a container, for
    // example by passing getRoot() to setContentView.
    return ViewDataBinding.<ActivityPicsStartBinding>inflateInternal(inflater, R.layout.activity_pics_start, null, false, component);
  }

  public static ActivityPicsStartBinding bind(@NonNull View view) {
    // Binds an already-inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicsStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of activity_pics_start, because bind looks up
    // the binding by that layout id.
    return (ActivityPicsStartBinding)bind(component, view, R.layout.activity_pics_start);
  }
}
