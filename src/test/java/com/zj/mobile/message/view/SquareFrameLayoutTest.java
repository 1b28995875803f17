package com.zj.mobile.message.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The square cell: as high as it is wide, its children laid out in that square. */
@RunWith(RobolectricTestRunner.class)
public class SquareFrameLayoutTest {

    @Test
    public void aChildFillingTheHeightFillsTheSquareInAWrappingListCell() {
        // The messaging module's square cell, and the same cell of the chat's views.
        for (FrameLayout cell : new FrameLayout[]{new SquareFrameLayout(RuntimeEnvironment.getApplication()),
                new com.zj.mobile.bingo.view.SquareFrameLayout(RuntimeEnvironment.getApplication())}) {
            View child = new View(RuntimeEnvironment.getApplication());
            cell.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A list row of wrapping height measures its cell with an unspecified height.
            cell.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            assertEquals(200, cell.getMeasuredHeight());
            assertEquals(200, child.getMeasuredHeight());
        }
    }
}
