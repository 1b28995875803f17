package moa.simbest.ha.chinamobile.com.maip.utils;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.helper.WebViewResizer;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.ui.PageTableLayout;
import moa.simbest.ha.chinamobile.com.maip.ui.ProgressWebView;
import moa.simbest.ha.chinamobile.com.maip.view.BaseWebActivity;

/**
 * 用于表单相关的辅助工具
 */
public class EditUtil {

    private BaseAct activity;
    private LinearLayout baseInfoContainer;
    private LinearLayout container;
    private LayoutInflater inflater;
    private int index = 0;

    /*表单类型*/
    public enum EditType {
        notedit_h, notedit_v, text_h, text_v, input_with_btn, option, dataandnoon, time, dateandtime, dateandtimewithsecond, custom, dateandtimewithTenSecond/*到10秒*/
    }

    @Deprecated
    public HashMap<String, String> collectFilledValues(String... fieldKeysToIgnore) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView value = (TextView) container.getChildAt(i).findViewById(R.id.more_value);
            TextView key = (TextView) container.getChildAt(i).findViewById(R.id.more_key);
            if (value != null && value.getTag() != null && value.getTag() instanceof String) {
                String valueText = value.getText().toString();
                if ("请选择".equals(valueText) && value.getTextColors() == ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.theme_color_primary))) {
                    valueText = "";
                }
                if (TextUtils.isEmpty(valueText)) {
                    if (fieldKeysToIgnore != null && Arrays.asList(fieldKeysToIgnore).contains(value.getTag())) {
                        //ignored
                    } else {
                        activity.showMessage("请填写【" + key.getText() + "】");
                        return null;
                    }
                } else
                    map.put(value.getTag().toString(), valueText);
            }
        }

        if (baseInfoContainer != null)
            for (int i = 0; i < baseInfoContainer.getChildCount(); i++) {
                TextView value = (TextView) baseInfoContainer.getChildAt(i).findViewById(R.id.base_value);
                if (value != null && !TextUtils.isEmpty(value.getText())) {
                    if (value.getTag() != null && value.getTag() instanceof String)
                        map.put(value.getTag().toString(), value.getText().toString());
                }
            }

        return map;
    }

    @Deprecated
    public HashMap<String, String> collectAllValues() {
        HashMap<String, String> map = new HashMap<>();
        // The shake animation is created but no row is shaken on this path.
        final ShakeAnim shakeAnim = new ShakeAnim(activity);
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView value = (TextView) container.getChildAt(i).findViewById(R.id.more_value);
            TextView key = (TextView) container.getChildAt(i).findViewById(R.id.more_key);
            if (value != null && value.getTag() != null) {
                if (!(value.getTag() instanceof String))
                    continue;
                String valueText = value.getText().toString();
                    if ("请选择".equals(valueText) && value.getTextColors() == ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.theme_color_primary))) {
                        valueText = "";
                    }
                    map.put(value.getTag().toString(), valueText);
            }
        }
        if (baseInfoContainer != null)
            for (int i = 0; i < baseInfoContainer.getChildCount(); i++) {
                TextView value = (TextView) baseInfoContainer.getChildAt(i).findViewById(R.id.base_value);
                TextView value2 = (TextView) baseInfoContainer.getChildAt(i).findViewById(R.id.base_value2);
                if (value != null && !TextUtils.isEmpty(value.getText())) {
                    if (value.getTag() != null && value.getTag() instanceof String)
                        map.put(value.getTag().toString(), value.getText().toString());
                }
                if (value2 != null && !TextUtils.isEmpty(value2.getText())) {
                    if (value2.getTag() != null && value2.getTag() instanceof String)
                        map.put(value2.getTag().toString(), value2.getText().toString());
                }
            }

        return map;
    }

    /**
     * Same walk as collectValues in strict mode, but it skips rows that are not VISIBLE. That lets
     * hidden required rows stay empty. Empty optional rows are left out of the map rather than
     * stored as "".
     */
    public HashMap<String, String> collectVisibleValues(String... fieldKeysToIgnore) {
        HashMap<String, String> map = new HashMap<>();
        final ShakeAnim shakeAnim = new ShakeAnim(activity);
        for (int i = 0; i < container.getChildCount(); i++) {
            // Both INVISIBLE and GONE rows are skipped, along with any value they hold.
            if (container.getChildAt(i).getVisibility() != View.VISIBLE)
                continue;
            TextView value = (TextView) container.getChildAt(i).findViewById(R.id.more_value);
            TextView key = (TextView) container.getChildAt(i).findViewById(R.id.more_key);
            if (value != null && value.getTag() != null) {
                if (!(value.getTag() instanceof String))
                    continue;
                String valueText = value.getText().toString();
                if ("请选择".equals(valueText) && value.getTextColors() == ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.theme_color_primary))) {
                    valueText = "";
                }
                if (TextUtils.isEmpty(valueText)) {
                    if (fieldKeysToIgnore != null && Arrays.asList(fieldKeysToIgnore).contains(value.getTag())) {
                        //ignored
                    } else {
                        String keyString = key.getText().toString();
                        if (!TextUtils.isEmpty(keyString)) {
                            if (keyString.startsWith("*")) {
                                keyString = keyString.substring(1);
                                if (keyString.endsWith("："))
                                    keyString = keyString.substring(0, keyString.length() - 1);
                                activity.showMessage("请填写【" + keyString + "】");
                                shakeAnim.shake(value);
                                return null;
                            }
                        }
                    }
                } else
                    map.put(value.getTag().toString(), valueText);
            }
        }
        if (baseInfoContainer != null)
            for (int i = 0; i < baseInfoContainer.getChildCount(); i++) {
                TextView value = (TextView) baseInfoContainer.getChildAt(i).findViewById(R.id.base_value);
                TextView value2 = (TextView) baseInfoContainer.getChildAt(i).findViewById(R.id.base_value2);
                if (value != null && !TextUtils.isEmpty(value.getText())) {
                    if (value.getTag() != null && value.getTag() instanceof String)
                        map.put(value.getTag().toString(), value.getText().toString());
                }
                if (value2 != null && !TextUtils.isEmpty(value2.getText())) {
                    if (value2.getTag() != null && value2.getTag() instanceof String)
                        map.put(value2.getTag().toString(), value2.getText().toString());
                }
            }
        return map;
    }

    public HashMap<String, String> collectValuesStrict(String... fieldKeysToIgnore) {
        return collectValues(fieldKeysToIgnore, true);
    }

    /*
    * 可见与不可见的项一起收集
    * strict=true时，对空值做必填校验（标签以*开头的项），fieldKeysToIgnore中的项不校验
    * */
    public HashMap<String, String> collectValues(String[] fieldKeysToIgnore, boolean strict) {
        HashMap<String, String> map = new HashMap<>();
        final ShakeAnim shakeAnim = new ShakeAnim(activity);
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView value = (TextView) container.getChildAt(i).findViewById(R.id.more_value);
            TextView key = (TextView) container.getChildAt(i).findViewById(R.id.more_key);
            if (value != null && value.getTag() != null) {
                // A null, non-String or empty tag marks a row that takes no part in collection,
                // such as a pure display row.
                if (!(value.getTag() instanceof String) || TextUtils.isEmpty((String) value.getTag()))
                    continue;
                String valueText = value.getText().toString();
                // "请选择" is the placeholder text of an unpicked option. It counts as empty only
                // when the text colour test also matches, so a real option with that text is not
                // dropped.
                if ("请选择".equals(valueText) && value.getTextColors() == ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.theme_color_primary))) {
                    valueText = "";
                }
                // An empty row with an empty label is neither reported nor stored. An empty
                // optional row is stored as "".
                if (TextUtils.isEmpty(valueText) && strict) {
                    if (fieldKeysToIgnore != null && Arrays.asList(fieldKeysToIgnore).contains(value.getTag())) {
                        //ignored
                    } else {
                        String keyString = key.getText().toString();
                        if (!TextUtils.isEmpty(keyString)) {
                            if (keyString.startsWith("*")) {
                                keyString = keyString.substring(1);
                                if (keyString.endsWith("："))
                                    keyString = keyString.substring(0, keyString.length() - 1);
                                activity.showMessage("请填写【" + keyString + "】");
                                shakeAnim.shake(value);
                                return null;
                            } else
                                map.put(value.getTag().toString(), "");
                        }
                    }
                } else
                    map.put(value.getTag().toString(), valueText);
            }
        }
        // Base-info rows never fail validation. Their non-empty values are added after the form
        // rows, so a base row whose tag matches a form field replaces that field's value.
        if (baseInfoContainer != null)
            for (int i = 0; i < baseInfoContainer.getChildCount(); i++) {
                TextView value = (TextView) baseInfoContainer.getChildAt(i).findViewById(R.id.base_value);
                TextView value2 = (TextView) baseInfoContainer.getChildAt(i).findViewById(R.id.base_value2);
                if (value != null && !TextUtils.isEmpty(value.getText())) {
                    if (value.getTag() != null && value.getTag() instanceof String)
                        map.put(value.getTag().toString(), value.getText().toString());
                }
                if (value2 != null && !TextUtils.isEmpty(value2.getText())) {
                    if (value2.getTag() != null && value2.getTag() instanceof String)
                        map.put(value2.getTag().toString(), value2.getText().toString());
                }
            }
        return map;
    }

    /**
     * Every empty row with a String tag counts as required here, whatever its label, unless its
     * tag is in fieldKeysToIgnore. Base-info rows are not collected, and null is returned on the
     * first empty row.
     */
    public HashMap<String, String> collectRequiredValues(List<String> fieldKeysToIgnore) {
        HashMap<String, String> map = new HashMap<>();
        final ShakeAnim shakeAnim = new ShakeAnim(activity);
        String valueText;
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView value = (TextView) container.getChildAt(i).findViewById(R.id.more_value);
            TextView key = (TextView) container.getChildAt(i).findViewById(R.id.more_key);
            // A tag equal to the string "null" opts a row out, besides a real null tag.
            if (value != null && !"null".equals(value.getTag()) && value.getTag() != null) {
                if (!(value.getTag() instanceof String))
                    continue;
                valueText = value.getText().toString();
                if ("请选择".equals(valueText) && value.getTextColors() == ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.theme_color_primary))) {
                    valueText = "";
                }
                if (TextUtils.isEmpty(valueText)) {
                    if (fieldKeysToIgnore != null && fieldKeysToIgnore.contains(value.getTag())) {
                        //ignored
                    } else {
                        String keyString = key.getText().toString();
                        if (!TextUtils.isEmpty(keyString)) {
                            // When the label ends with "：", this takes the text between the first
                            // and last characters. For "*备注：" that gives "备注".
                            if (keyString.endsWith("："))
                                keyString = keyString.substring(1, keyString.length() - 1);
                        }

                        activity.showMessage("请填写【" + keyString + "】");
                        shakeAnim.shake(value);
                        return null;
                    }
                } else
                    map.put(value.getTag().toString(), valueText);
            }
        }
        return map;
    }

    public void addWebContent(String content, boolean isUrl) {
        if (container == null)
            return;
        // Inflated with a null parent, so the layout's root layout params are not applied until
        // addView gives it default ones.
        ProgressWebView mWebView = (ProgressWebView) inflater.inflate(R.layout.base_detail_moreinfo_webview, null);
        if (isUrl)
            mWebView.loadUrl(content);
        else
            mWebView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
        // Exposed to page script as "App". WebViewResizer is given the view so the page can report
        // its size back.
        mWebView.addJavascriptInterface(new WebViewResizer(activity, mWebView), "App");
        // Any link the page tries to open goes to a new BaseWebActivity page, and returning true
        // stops it loading inside this embedded view.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                BaseWebActivity.openPage(activity, null, url, null);
                return true;
            }
        });
        container.addView(mWebView);
    }

    /**
     * Does nothing when content is null or empty, so no empty labelled row is added.
     */
    public void addWebLabelItem(String label, boolean isRequired, String content, boolean isUrl) {
        if (container == null)
            return;
        if (content == null || "".equals(content))
            return;
        LinearLayout mLinearLayout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_webview2, null);
        TextView keyView = (TextView) mLinearLayout.findViewById(R.id.more_key);
        ProgressWebView mWebView = (ProgressWebView) mLinearLayout.findViewById(R.id.more_value);
        ImageView img = (ImageView) mLinearLayout.findViewById(R.id.more_img);
        img.setVisibility(View.GONE);
        // No URL interception is set here, unlike addWebContent, so links load inside the embedded
        // view.
        mWebView.setDictXL(true);
        if (isUrl)
            mWebView.loadUrl(content);
        else
            mWebView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
        if (isRequired) {
            // A required row with an empty label is left with the layout's default label text
            // rather than a lone red "*".
            if (!TextUtils.isEmpty(label))
                keyView.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>" + label));
        } else
            keyView.setText(label);
        mWebView.addJavascriptInterface(new WebViewResizer(activity, mWebView), "App");
        container.addView(mLinearLayout);
    }

    public void addWebValueItem(String label, String content, boolean isUrl) {
        if (container == null)
            return;
        if (content == null || "".equals(content))
            return;
        LinearLayout mLinearLayout = (LinearLayout) inflater.inflate(R.layout.base_detail_moreinfo_webview3, null);
        TextView keyView = (TextView) mLinearLayout.findViewById(R.id.more_key);
        ProgressWebView mWebView = (ProgressWebView) mLinearLayout.findViewById(R.id.more_value);
        ImageView img = (ImageView) mLinearLayout.findViewById(R.id.more_img);
        img.setVisibility(View.GONE);
        mWebView.setDictXL(true);
        if (isUrl)
            mWebView.loadUrl(content);
        else
            mWebView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
        mWebView.addJavascriptInterface(new WebViewResizer(activity, mWebView), "App");
        keyView.setText(label);
        container.addView(mLinearLayout);
    }

    public void addView(View view) {
        addViewWithMargin(view, 10);
    }

    /**
     * A margin of 0 or less keeps the layout params given by the container.
     */
    public void addViewWithMargin(View view, int margin) {
        addViewAtIndexWithMargin(view, margin, -1);
    }

    /**
     * An index of -1 appends at the end. The margin is applied on all four sides, converted from
     * dp.
     */
    public void addViewAtIndexWithMargin(View view, int margin, int index) {
        if (container == null)
            return;
        // The view is added before its params are copied. addView assigns default params when the
        // view has none, so getLayoutParams is not null on the next step.
        container.addView(view, index);
        if (margin > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getLayoutParams());
            params.setMargins(UiUtil.dpToPx(activity, margin), UiUtil.dpToPx(activity, margin), UiUtil.dpToPx(activity, margin), UiUtil.dpToPx(activity, margin));
            view.setLayoutParams(params);
        }
    }

    /**
     * Returns null when no container is set. The table is appended with default layout params.
     */
    public <T> PageTableLayout addPageTable(int rows, boolean ownjobs, List<T> content) {
        if (container == null)
            return null;
        PageTableLayout mPageTableLayout = new PageTableLayout<T>(activity, rows, ownjobs, content);
        container.addView(mPageTableLayout);
        return mPageTableLayout;
    }

    @Deprecated
    public TextView addEditRowWithListener(EditType type, String key, String tag, String value, View.OnClickListener listener) {
        return addEditRowWithListenerAndOptions(type, key, tag, value, listener, null);
    }

    @Deprecated
    public TextView addEditRowWithOptions(EditType type, String key, String tag, String value, String[] option) {
        return addEditRowWithListenerAndOptions(type, key, tag, value, null, option);
    }

    /**
     * The layout picks the row style. notedit_h, option, time, dateandtime and custom use the
     * plain item layout, text_v uses the vertical edit layout, and every other type uses the edit
     * layout. The returned value view is the one tagged for collection.
     */
    @Deprecated
    public TextView addEditRowWithListenerAndOptions(EditType type, String key, String tag, String value, final View.OnClickListener listener, final String[] option) {
        if (container == null)
            return null;
        int layoutId;
        switch (type) {
            case notedit_h:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case notedit_v:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;
            case text_h:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;
            case text_v:
                layoutId = R.layout.base_detail_moreinfo_item_edit_v;
                break;
            case input_with_btn:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;
            case option:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case time:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case dateandtime:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case custom:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            default:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;

        }
        LinearLayout mRootView = (LinearLayout) inflater.inflate(layoutId, null);
        TextView keyView = (TextView) mRootView.findViewById(R.id.more_key);
        keyView.setText(key);
        final TextView valueView = (TextView) mRootView.findViewById(R.id.more_value);
        // Only rows whose value view is an enabled EditText take focus when tapped anywhere in the
        // row.
        if (valueView instanceof EditText && valueView.isEnabled())//点击整个view去聚焦到EditText
        {
            final EditText editText = (EditText) valueView;
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiUtil.focusEditText(editText);
                }
            });
        }
        // The tag is set even when null. A null tag leaves the row out of every collect method.
        valueView.setTag(tag);
        if (value != null)
            valueView.setText(value);
        if (type == EditType.time) {
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.createTimeDialog(valueView, new CompleteCallback() {
                        @Override
                        public void onComplete(String input) {
                            // The picked time replaces the text, which also clears the "请选择"
                            // placeholder.
                            valueView.setText(input);
                        }
                    }).show();
                }
            });
        } else if (type == EditType.dateandtime) {
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This dialog is handed the value view, and the date-time text is written back
                    // through it.
                    activity.createDateTimeDialog(null, valueView, null, true).show();
                }
            });
        } else if (type == EditType.option) {
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An option row with no choices ignores taps instead of opening an empty list.
                    if (option == null || option.length == 0)
                        return;
                    activity.showListDialog("请选择", option, false, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the position in option, so the text shown is the chosen
                            // entry itself.
                            valueView.setText(option[which]);
                        }
                    });

                }
            });
        } else if (type == EditType.custom) {
            // A null listener leaves a custom row with no tap action.
            valueView.setOnClickListener(listener);
        } else if (type == EditType.notedit_h) {
            ImageView imageView = (ImageView) mRootView.findViewById(R.id.more_img);
            // The arrow image shows only when a listener is given. The listener itself is not
            // attached for notedit_h.
            imageView.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        }
        container.addView(mRootView);
        return valueView;
    }

    @Deprecated
    public TextView addEditRowAt(EditType type, String key, String tag, String value, final View.OnClickListener listener, int index, final String[] option) {
        if (container == null)
            return null;
        int layoutId = R.layout.base_detail_moreinfo_item;
        switch (type) {
            case notedit_h:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case notedit_v:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;
            case text_h:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;
            case text_v:
                layoutId = R.layout.base_detail_moreinfo_item_edit_v;
                break;
            case input_with_btn:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;
            case option:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case time:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case dateandtime:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            case custom:
                layoutId = R.layout.base_detail_moreinfo_item;
                break;
            default:
                layoutId = R.layout.base_detail_moreinfo_item_edit;
                break;
        }
        LinearLayout mRootView = (LinearLayout) inflater.inflate(layoutId, null);
        TextView keyView = (TextView) mRootView.findViewById(R.id.more_key);
        keyView.setText(key);
        final TextView valueView = (TextView) mRootView.findViewById(R.id.more_value);
        if (valueView instanceof EditText && valueView.isEnabled())//点击整个view去聚焦到EditText
        {
            final EditText editText = (EditText) valueView;
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiUtil.focusEditText(editText);
                }
            });
        }
        valueView.setTag(tag);
        if (value != null)
            valueView.setText(value);
        if (type == EditType.time) {
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.createTimeDialog(valueView, new CompleteCallback() {
                        @Override
                        public void onComplete(String input) {
                            valueView.setText(input);
                        }
                    }).show();
                }
            });
        } else if (type == EditType.dateandtime) {
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.createDateTimeDialog(null, valueView, null, true).show();
                }
            });
        } else if (type == EditType.option) {
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (option == null || option.length == 0)
                        return;
                    activity.showListDialog("请选择", option, false, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            valueView.setText(option[which]);
                        }
                    });

                }
            });
        } else if (type == EditType.custom) {
            valueView.setOnClickListener(listener);
        } else if (type == EditType.notedit_h) {
            ImageView imageView = (ImageView) mRootView.findViewById(R.id.more_img);
            imageView.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        }
        container.addView(mRootView, index);
        return valueView;
    }
}
