/*
 * Binds items of any type B into rows of item_sjbgmx_list, taking each line's text from an
 * ItemLineProvider. Titles, subtitles and the third line are always set. The fourth and fifth
 * lines are alternatives, and exactly one of them is visible per row. onBindHolder adds nothing
 * beyond the base adapter's own binding, so rows get no click handling here.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSjbgmxListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemLineProvider;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class SjbgmxListAdapter<B>
        extends SelectableRecyclerAdapter<B, ItemSjbgmxListBinding> {
        /**
         * Maps an item to its seven text lines. It must be non-null, since bindItem calls it
         * without a check.
         */
        private ItemLineProvider<B> dataProvider;
        private int position;
        private String groupKey;
        private OnItemClickListener itemClickListener = null;
        public SjbgmxListAdapter(Context context,
                        List<B> items,
                        ItemLineProvider<B> dataProvider) {
                super(context, items);
                this.dataProvider = dataProvider;
        }


        @Override
        protected int getLayoutId() {
                return R.layout.item_sjbgmx_list;
        }

        @Override
        protected void bindItem(B item,
                        ItemSjbgmxListBinding itemView,
                        final int position) {
                // All seven strings are fetched first. line5 only matters when line4 turns out
                // empty.
                String title1 = dataProvider.getItemTitle(item);
                String title2 = dataProvider.getItemTitle2(item);
                String subtitle1 = dataProvider.getItemSubTitle(item);
                String subtitle2 = dataProvider.getItemSubTitle2(item);
                String line3 = dataProvider.getItemLine3(item);
                String line4 = dataProvider.getItemLine4(item);
                String line5 = dataProvider.getItemLine5(item);
                itemView.title1.setText(title1);
                itemView.title2.setText(title2);
                itemView.subtitle1.setText(subtitle1);
                itemView.subtitle2.setText(subtitle2);
                itemView.info3.setText(line3);
                // An empty line4, as judged by CommonUtils.isStringEmpty, shows line5 and hides
                // line4; otherwise line4 shows and line5 hides. Both visibilities are set in each
                // branch, so a recycled row never shows both. When line4 wins, info5 keeps its old
                // text but stays hidden.
                if (CommonUtils.isStringEmpty(line4)) {
                        itemView.info5.setText(line5);
                        itemView.line4.setVisibility(View.GONE);
                        itemView.line5.setVisibility(View.VISIBLE);
                } else {
                        itemView.line4.setVisibility(View.VISIBLE);
                        itemView.line5.setVisibility(View.GONE);
                        itemView.info4.setText(line4);
                }

        }

        @Override
        public void onBindHolder(final GroupedViewHolder holder, final ItemSjbgmxListBinding binding) {
                super.onBindHolder(holder, binding);

        }

        public void setPosition(int position) {
                this.position = position;
        }

        public void setGroupKey(String key) {
                this.groupKey = key;
        }
}
