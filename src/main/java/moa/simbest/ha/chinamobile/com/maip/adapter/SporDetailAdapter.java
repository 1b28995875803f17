/*
 * Binds SpoBean items into checkbox rows and keeps each bean's ischecked flag in step with its
 * checkbox, so getCheckedState can report every flag at once as a string.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BindingListAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSporDetailListBinding;
import moa.simbest.ha.chinamobile.com.maip.model.spor.SpoBean;

public class SporDetailAdapter extends BindingListAdapter<SpoBean, ItemSporDetailListBinding> {

        /**
         * Whether the checkboxes accept input. It is false until setEditable is called, and a
         * change only reaches rows bound afterwards.
         */
        private boolean editable;

        public SporDetailAdapter(Context context, List<SpoBean> items) {
                super(context, items);
        }
        public void setEditable(boolean editable){
                this.editable = editable;
        }

        public String getCheckedState() {
                // Builds one character per bean in list order, t for checked and f otherwise.
                // Checked, unchecked, checked gives tft, and an empty list gives an empty string.
                StringBuilder result = new StringBuilder();
                for (SpoBean bean : items) {
                        if (bean.ischecked) {
                                result.append("t");
                        } else {
                                result.append("f");
                        }

                }
                return result.toString();
        }

        @Override
        protected int getLayoutId() {
                return R.layout.item_spor_detail_list;
        }

        @Override
        protected void bindItem(final SpoBean item, ItemSporDetailListBinding itemView) {
                itemView.checkBox.setEnabled(editable);
                // The listener is replaced on every bind and captures the bean now bound, so
                // toggling a recycled row updates that bean, not the one the row showed before.
                itemView.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                item.ischecked = b;
                        }
                });
                itemView.setItem(item);
        }
}
