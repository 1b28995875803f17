/*
 * Lists search results in one RecyclerView built in code. search asks each provider for matches
 * and flattens them into rows of {provider, item}, with a title row {provider, null} before each
 * provider's group. ResultAdapter maps these rows to view types, lets the owning provider create
 * and bind each result row, and routes taps to that provider's onItemClick. The adapter is created
 * with the fragment, so search can be called before the view exists, and the rows show once it
 * does.
 */
package cn.valvalio.xtsdk.im.search;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the results of a keyword from several providers, each group under its provider's title.
 */
public class SearchFragment extends Fragment {
    /**
     * View type of title rows. Result rows use their provider's index in providerTypes, which is
     * never negative, so the two cannot clash.
     */
    private static final int TYPE_CATEGORY = -1;

    private RecyclerView recyclerView;
    private final ResultAdapter adapter = new ResultAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Runs the keyword through every provider and shows what they find; providers that find
     * nothing are left out.
     */
    public void search(String keyword, List<SearchProvider> providers) {
        List<Object[]> rows = new ArrayList<>();
        // A null provider list gives no rows, which clears whatever is on screen.
        if (providers != null) {
            for (SearchProvider provider : providers) {
                List<?> found = provider.search(keyword);
                if (found == null || found.isEmpty()) {
                    continue;
                }
                // For provider A with two hits and provider B with one, the rows are A-title, A1,
                // A2, B-title, B1.
                rows.add(new Object[]{provider, null});
                for (Object item : found) {
                    rows.add(new Object[]{provider, item});
                }
            }
        }
        adapter.setRows(rows);
    }

    private class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Object[]> rows = new ArrayList<>();
        /**
         * Providers in the order first seen. Entries are only added, never removed, so a provider
         * keeps its index, and with it its view type, across later searches.
         */
        private final List<SearchProvider> providerTypes = new ArrayList<>();

        /**
         * Replaces the rows, registers any provider not seen before, then redraws the whole list.
         */
        void setRows(List<Object[]> rows) {
            this.rows = rows;
            for (Object[] row : rows) {
                if (!providerTypes.contains(row[0])) {
                    providerTypes.add((SearchProvider) row[0]);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            Object[] row = rows.get(position);
            // A title row is recognised by its null item, not by its provider.
            return row[1] == null ? TYPE_CATEGORY : providerTypes.indexOf(row[0]);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_CATEGORY) {
                TextView title = new TextView(parent.getContext());
                // Title rows are a plain TextView with 10dp padding on every side and grey text;
                // the provider's category is set as the text at bind time.
                int padding = DensityUtils.dp2px(10);
                title.setPadding(padding, padding, padding, padding);
                title.setTextColor(Color.parseColor("#999999"));
                return new RecyclerView.ViewHolder(title) {
                };
            }
            // Every other type is an index into providerTypes, so the provider that owns those
            // rows creates their holder.
            return providerTypes.get(viewType).onCreateViewHolder(SearchFragment.this, parent);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object[] row = rows.get(position);
            SearchProvider provider = (SearchProvider) row[0];
            // Title rows show the provider's category, and the method returns before a click
            // listener is set.
            if (row[1] == null) {
                ((TextView) holder.itemView).setText(provider.category());
                return;
            }
            provider.onBind(SearchFragment.this, holder, row[1]);
            // Set again on every bind because holders are recycled; the lambda captures this row's
            // item.
            holder.itemView.setOnClickListener(v -> provider.onItemClick(SearchFragment.this, holder, row[1]));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
