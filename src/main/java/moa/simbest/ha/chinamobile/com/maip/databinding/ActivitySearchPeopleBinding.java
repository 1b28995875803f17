/*
 * Declares the handles for the people search layout, an EditText, a RecyclerView and two
 * TextViews, plus the bindable click-handler slot. It also provides the static factories that
 * inflate or bind R.layout.activity_search_people. Overloads without a component use
 * DataBindingUtil's default, and the behaviour of setEvent comes from the subclass.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivitySearchPeopleBinding extends ViewDataBinding {
  /**
   * Filled from the view with id et_search, so the field name and the id differ.
   */
  @NonNull
  public final EditText editText;

  /**
   * Filled from the view with id rcv_result.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNeterror;

  @NonNull
  public final TextView tvSearch;

  @Bindable
  protected ClickHandler mEvent;

  /**
   * Parameters follow field order, not slot order; the subclass passes slot 3 before slot 4 and
   * slot 2 to match.
   */
  protected ActivitySearchPeopleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editText, RecyclerView recyclerView, TextView tvNeterror,
      TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.tvNeterror = tvNeterror;
    this.tvSearch = tvSearch;
  }

  public abstract void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event);

  @Nullable
  public moa.simbest.ha.chinamobile.com.maip.c.ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivitySearchPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns a binding whose views are already mapped; attachToRoot decides whether the new root
    // is added to root.
    return ViewDataBinding.<ActivitySearchPeopleBinding>inflateInternal(inflater, R.layout.activity_search_people, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the caller places the root view.
    return ViewDataBinding.<ActivitySearchPeopleBinding>inflateInternal(inflater, R.layout.activity_search_people, null, false, component);
  }

  public static ActivitySearchPeopleBinding bind(@NonNull View view) {
    // The default component is whatever DataBindingUtil holds at call time, so set it before
    // binding if one is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchPeopleBinding)bind(component, view, R.layout.activity_search_people);
  }
}
