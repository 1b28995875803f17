/*
 * Declares the view fields of the trade demand submit layout and static helpers that inflate or
 * bind fragment_trade_demand_submit. The layout declares no variables, so there is no setter or
 * getter and the subclass tracks no observed fields. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * call inflateInternal or bind with this layout id and return the binding the library creates.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;

/**
 * Views of the trade demand submit tab: the decision options, the opinion input with common
 * opinions, and the attachment upload and list.
 */
public abstract class FragmentTradeDemandSubmitBinding extends ViewDataBinding {

  @NonNull
  public final NoScrollListview attachList;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final EditText suggestEdit;

  @NonNull
  public final LinearLayout uploadContainer;

  @NonNull
  public final TextView uploadText;

  @NonNull
  public final TextView usefulSuggestButton;

  /**
   * Views arrive already resolved; the implementation in this package passes 0 for
   * _localFieldCount because nothing is observed.
   */
  protected FragmentTradeDemandSubmitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NoScrollListview attachList, LinearLayout contentLayout,
      RecyclerView optionsRecycler, EditText suggestEdit, LinearLayout uploadContainer,
      TextView uploadText, TextView usefulSuggestButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachList = attachList;
    this.contentLayout = contentLayout;
    this.optionsRecycler = optionsRecycler;
    this.suggestEdit = suggestEdit;
    this.uploadContainer = uploadContainer;
    this.uploadText = uploadText;
    this.usefulSuggestButton = usefulSuggestButton;
  }

  @NonNull
  public static FragmentTradeDemandSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeDemandSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentTradeDemandSubmitBinding>inflateInternal(inflater, R.layout.fragment_trade_demand_submit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTradeDemandSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeDemandSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the view stands alone.
    return ViewDataBinding.<FragmentTradeDemandSubmitBinding>inflateInternal(inflater, R.layout.fragment_trade_demand_submit, null, false, component);
  }

  @NonNull
  public static FragmentTradeDemandSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeDemandSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from fragment_trade_demand_submit; otherwise the cast or
    // lookup fails.
    return (FragmentTradeDemandSubmitBinding)bind(component, view, R.layout.fragment_trade_demand_submit);
  }
}
