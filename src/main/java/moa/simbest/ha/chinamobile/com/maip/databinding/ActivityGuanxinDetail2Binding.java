/*
 * Holds typed references to the views of the activity_guanxin_detail2 layout, so a screen can use
 * them without repeated id lookups. ActivityGuanxinDetail2BindingImpl maps the inflated view tree
 * into an array and passes each view to the protected constructor, which stores it in a final
 * field. The static inflate and bind methods produce that subclass through the data binding
 * library. No variables or observable fields are declared, so the fields serve only for direct
 * view access.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;

/**
 * Views of the second demand detail screen: the scroll view, the header rows and the attachment
 * and opinion sections.
 */
public abstract class ActivityGuanxinDetail2Binding extends ViewDataBinding {

  @NonNull
  public final TextView attachmentNum;

  @NonNull
  public final NoScrollListview bmListAttatch;

  @NonNull
  public final NoScrollListview bmListSuggest;

  @NonNull
  public final TextView historyNum;

  @NonNull
  public final LinearLayout inAttatch;

  @NonNull
  public final LinearLayout inSuggest;

  @NonNull
  public final LinearLayout llNeck;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTummy;

  /**
   * Holds the view with id bm_detail_scroll, which ActivityGuanxinDetail2BindingImpl takes from
   * slot 12.
   */
  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final TextView tvDemandCode;

  @NonNull
  public final TextView tvHead;

  /**
   * Parameters follow the field names in alphabetical order, not layout order. Callers must keep
   * this exact order: swapping two TextViews or two LinearLayouts would still compile but point
   * the fields at the wrong views.
   */
  protected ActivityGuanxinDetail2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView attachmentNum, NoScrollListview bmListAttatch,
      NoScrollListview bmListSuggest, TextView historyNum, LinearLayout inAttatch,
      LinearLayout inSuggest, LinearLayout llNeck, LinearLayout llTitle, LinearLayout llTummy,
      CustomScrollView scrollView, TextView tvDemandCode, TextView tvHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentNum = attachmentNum;
    this.bmListAttatch = bmListAttatch;
    this.bmListSuggest = bmListSuggest;
    this.historyNum = historyNum;
    this.inAttatch = inAttatch;
    this.inSuggest = inSuggest;
    this.llNeck = llNeck;
    this.llTitle = llTitle;
    this.llTummy = llTummy;
    this.scrollView = scrollView;
    this.tvDemandCode = tvDemandCode;
    this.tvHead = tvHead;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the inflated tree is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityGuanxinDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuanxinDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuanxinDetail2Binding>inflateInternal(inflater, R.layout.activity_guanxin_detail2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ActivityGuanxinDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuanxinDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGuanxinDetail2Binding>inflateInternal(inflater, R.layout.activity_guanxin_detail2, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_guanxin_detail2, using the default component.
   */
  @NonNull
  public static ActivityGuanxinDetail2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuanxinDetail2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGuanxinDetail2Binding)bind(component, view, R.layout.activity_guanxin_detail2);
  }
}
