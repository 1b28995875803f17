/*
 * Checks that addMoreItem appends a page and reports it to observers as one inserted range,
 * starting after the existing rows.
 */
package com.zj.mobile.bingo.base;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list adapters' base: a page added to a list is announced to the list view as rows inserted after the old ones. */
@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    @Test
    public void aPageAddedToTheListIsInsertedAfterItsRows() {
        // A minimal subclass fills in the two methods the base needs; no rows are bound, because
        // no RecyclerView is attached.
        BaseListAdapter<String> adapter = new BaseListAdapter<String>(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("a", "b"))) {
            @Override
            public int getItemViewId(int viewType) {
                return 0;
            }

            @Override
            public void bindData(BaseViewHolder2 holder, int position, String data) {
            }
        };
        List<String> inserted = new ArrayList<>();
        // The observer records each insert as start+count: three items added after two rows give
        // exactly one entry, 2+3.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        adapter.addMoreItem(Arrays.asList("c", "d", "e"));
        assertEquals(Arrays.asList("2+3"), inserted);
    }
}
