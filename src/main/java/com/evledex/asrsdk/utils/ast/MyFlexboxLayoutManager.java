/*
 * A FlexboxLayoutManager that converts whatever layout params a child carries into
 * FlexboxLayoutManager.LayoutParams. It picks the most specific copy constructor, so RecyclerView
 * and margin values are kept.
 */
package com.evledex.asrsdk.utils.ast;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Checked from most to least specific. RecyclerView.LayoutParams extends
        // MarginLayoutParams, so testing margins first would lose the RecyclerView fields.
        if (lp instanceof RecyclerView.LayoutParams) {
            return new FlexboxLayoutManager.LayoutParams((RecyclerView.LayoutParams) lp);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new FlexboxLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            return new FlexboxLayoutManager.LayoutParams(lp);
        }
    }
}
