/*
 * Shows a single-choice list dialog with no title and an optional cancel button. The Builder
 * stores an array of strings with a selection listener, plus the cancel text and its listener.
 * create() inflates dialog_urmp_select_listview, wraps each string in a map under the key
 * "content", and a SimpleAdapter writes each value into tv_content of item_dialog_urmp_select.
 * Tapping a row passes the dialog, row view, position and id to the OnItemSelectListener; nothing
 * here dismisses the dialog on that tap.
 */
package moa.simbest.ha.chinamobile.com.maip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

/**
 * [功能描述]:列表选择对话框
 */
public class GuanxinSelectDialog extends Dialog {

    public GuanxinSelectDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String[] items;
        private OnItemSelectListener itemClickListener;
        private DialogInterface.OnClickListener negativeListener;
        private String negativeText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * Stores the items and listener together; if items is non-null at create() time the
         * listener must be non-null too, because a row tap calls it without a null check.
         */
        public Builder setItems(String[] items, OnItemSelectListener itemClickListener) {
            this.items = items;
            this.itemClickListener = itemClickListener;
            return this;
        }

        public GuanxinSelectDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final GuanxinSelectDialog dialog = new GuanxinSelectDialog(context);
            View layout = inflater.inflate(R.layout.dialog_urmp_select_listview, null);
            // Must come before setContentView, because the platform rejects window feature
            // requests once content has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // With null items the list area stays empty and no item click listener is installed.
            if (items != null) {
                LinearLayout listViewWrap = (LinearLayout) layout.findViewById(R.id.ll_listview);
                ListView listView = (ListView) layout.findViewById(R.id.listview);
                // Example: 6 items fix the wrapper at 235dp, converted to pixels by
                // CommonUtils.dpToPx; 5 or fewer keep the layout's own height.
                if (items.length > 5) {
                    ViewGroup.LayoutParams params = listViewWrap.getLayoutParams();
                    params.height = CommonUtils.dpToPx(context, 235.0F);
                    listViewWrap.setLayoutParams(params);
                }
                List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
                // Each map's "content" key must match the adapter's from-array below, so the key
                // and the tv_content target must be changed together.
                for (String item : items) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("content", item);
                    listData.add(map);
                }

                SimpleAdapter adapter = new SimpleAdapter(context, listData, R.layout.item_dialog_urmp_select,
                        new String[]{"content"}, new int[]{R.id.tv_content});
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position follows the order of the items array, so items[position] is the
                        // string the user chose.
                        itemClickListener.onItemClick6(dialog, parent, view, position, id);
                    }
                });
            }

            // set the cancel button
            if (negativeText != null) {
                ((TextView) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    ((TextView) layout.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // Without cancel text the button is removed from the layout, and the dialog then
                // offers no built-in cancel control.
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }
            return dialog;
        }

        /**
         * Callback for row taps; it receives the dialog so the handler can dismiss it after
         * acting.
         */
        public interface OnItemSelectListener {
            public void onItemClick6(Dialog dialog, AdapterView<?> parent, View view, int position, long id);
        }
    }
}
