/*
 * Keeps direct references to every view the detail layout exposes, plus one bindable handler, and
 * builds the binding from R.layout.activity_wsda_detail. A subclass constructor receives the views
 * and passes them up to the protected constructor, which stores each in a public final field, so
 * callers read and fill the views directly. The handler lives in mEvent, readable through getEvent
 * and changed only through the abstract setEvent. The static factories mirror each other: the
 * non-deprecated inflate and bind overloads add DataBindingUtil's default component and forward to
 * the deprecated ones, which hand the layout id to the library.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;

/**
 * Holds the archive detail views: the archive fields, the attachment and opinion lists, and the
 * bindable click handler that the title and action texts use.
 */
public abstract class ActivityWsdaDetailBinding extends ViewDataBinding {

  /**
   * Each view field is final and set once by the constructor, so the references stay fixed for the
   * binding's life; they are public so screen code can fill them directly.
   */
  @NonNull
  public final TextView leftTitleText;

  @NonNull
  public final TextView rightTitleText;

  @NonNull
  public final LinearLayout topSectionLayout;

  @NonNull
  public final LinearLayout bottomSectionLayout;

  @NonNull
  public final ScrollView bmDetailScroll;

  @NonNull
  public final NoScrollListview bmListAttatch;

  @NonNull
  public final NoScrollListview bmListSuggest;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView docArchtitle;

  @NonNull
  public final TextView docBaomi;

  @NonNull
  public final TextView docBeizhu;

  @NonNull
  public final TextView docDigaopage;

  @NonNull
  public final TextView docFangxiang;

  @NonNull
  public final TextView docGuanbianjianhao;

  @NonNull
  public final TextView docLaiwendanwei;

  @NonNull
  public final TextView docMuluhao;

  @NonNull
  public final TextView docNiandu;

  @NonNull
  public final TextView docNum;

  @NonNull
  public final TextView docQixian;

  @NonNull
  public final TextView docShouwendate;

  @NonNull
  public final TextView docSuoshujigou;

  @NonNull
  public final TextView docType;

  @NonNull
  public final TextView docZonghao;

  @NonNull
  public final TextView fileHehao;

  @NonNull
  public final TextView fileHuanji;

  @NonNull
  public final TextView fileShibianjianhao;

  @NonNull
  public final TextView fileShiwu;

  @NonNull
  public final TextView fileType;

  @NonNull
  public final TextView fileZhengwenpage;

  @NonNull
  public final TextView subtitleValue;

  @NonNull
  public final TextView subtitleValue2;

  @NonNull
  public final TextView titleValue;

  @NonNull
  public final TextView tvLaiwendanwei;

  @NonNull
  public final LinearLayout zwLayout;

  /**
   * Null until some code assigns it; getEvent returns it unchanged.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * A subclass must pass the views in exactly this parameter order; most share the TextView type,
   * so a swap still compiles but points a field at the wrong view.
   */
  protected ActivityWsdaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView leftTitleText, TextView rightTitleText, LinearLayout topSectionLayout, LinearLayout bottomSectionLayout, ScrollView bmDetailScroll, NoScrollListview bmListAttatch, NoScrollListview bmListSuggest, TextView actionText, TextView docArchtitle, TextView docBaomi, TextView docBeizhu, TextView docDigaopage, TextView docFangxiang, TextView docGuanbianjianhao, TextView docLaiwendanwei, TextView docMuluhao, TextView docNiandu, TextView docNum, TextView docQixian, TextView docShouwendate, TextView docSuoshujigou, TextView docType, TextView docZonghao, TextView fileHehao, TextView fileHuanji, TextView fileShibianjianhao, TextView fileShiwu, TextView fileType, TextView fileZhengwenpage, TextView subtitleValue, TextView subtitleValue2, TextView titleValue, TextView tvLaiwendanwei, LinearLayout zwLayout) {
    // _localFieldCount tells the base class how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftTitleText = leftTitleText;
    this.rightTitleText = rightTitleText;
    this.topSectionLayout = topSectionLayout;
    this.bottomSectionLayout = bottomSectionLayout;
    this.bmDetailScroll = bmDetailScroll;
    this.bmListAttatch = bmListAttatch;
    this.bmListSuggest = bmListSuggest;
    this.actionText = actionText;
    this.docArchtitle = docArchtitle;
    this.docBaomi = docBaomi;
    this.docBeizhu = docBeizhu;
    this.docDigaopage = docDigaopage;
    this.docFangxiang = docFangxiang;
    this.docGuanbianjianhao = docGuanbianjianhao;
    this.docLaiwendanwei = docLaiwendanwei;
    this.docMuluhao = docMuluhao;
    this.docNiandu = docNiandu;
    this.docNum = docNum;
    this.docQixian = docQixian;
    this.docShouwendate = docShouwendate;
    this.docSuoshujigou = docSuoshujigou;
    this.docType = docType;
    this.docZonghao = docZonghao;
    this.fileHehao = fileHehao;
    this.fileHuanji = fileHuanji;
    this.fileShibianjianhao = fileShibianjianhao;
    this.fileShiwu = fileShiwu;
    this.fileType = fileType;
    this.fileZhengwenpage = fileZhengwenpage;
    this.subtitleValue = subtitleValue;
    this.subtitleValue2 = subtitleValue2;
    this.titleValue = titleValue;
    this.tvLaiwendanwei = tvLaiwendanwei;
    this.zwLayout = zwLayout;
  }

  /**
   * Abstract, so the concrete subclass decides how a new handler is stored and applied.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityWsdaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds globally, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWsdaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates activity_wsda_detail and builds the concrete binding; attachToRoot
    // decides whether the new view is added to root.
    return ViewDataBinding.<ActivityWsdaDetailBinding>inflateInternal(inflater, R.layout.activity_wsda_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWsdaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWsdaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the view unattached, leaving its XML layout
    // params unresolved against any parent.
    return ViewDataBinding.<ActivityWsdaDetailBinding>inflateInternal(inflater, R.layout.activity_wsda_detail, null, false, component);
  }

  @NonNull
  public static ActivityWsdaDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWsdaDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_wsda_detail, since the library picks
    // the binding class by that layout id.
    return (ActivityWsdaDetailBinding)bind(component, view, R.layout.activity_wsda_detail);
  }
}
