/*
 * Supplies the preview pager with one page per selected media item, taken from one of two shared
 * lists in Bimp: type 2 uses tempSelectAllBitmap, and any other type uses tempSelectBitmap. The
 * item's isVideo flag picks the page: a video fragment wired to the play listener or an image
 * fragment wired to the click listener. A listener set later through setPlayListener reaches only
 * pages created after that call.
 */
package com.zj.mobile.bingo.view.preview.editor;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.zj.mobile.bingo.util.Bimp;

public class PreviewEditorPagerAdapter extends FragmentPagerAdapter {
    /**
     * Receives whether a video page's start button is showing: true when playback pauses or ends,
     * false when it starts.
     */
    public interface OnPlayClickListener {
        void onPlaybackStateChanged(boolean isShow);
    }

    private OnPlayClickListener playListener;
    private View.OnClickListener clickListener;
    private int type;

    public PreviewEditorPagerAdapter(FragmentManager fm, int type, View.OnClickListener listener) {
        super(fm);
        this.type = type;
        this.clickListener = listener;
    }

    public void setPlayListener(OnPlayClickListener mPlayListener) {
        this.playListener = mPlayListener;
    }

    @Override
    public int getCount() {
        if (type == 2) {
            return Bimp.tempSelectAllBitmap.size();
        }
        return Bimp.tempSelectBitmap.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (type == 2) {
            return Bimp.tempSelectAllBitmap.get(position).isVideo ?
                    PreviewEditorVideoFragment.newInstance(Bimp.tempSelectAllBitmap.get(position), type)
                            .setOnItemPlayClickListener(playListener) :
                    PreviewEditorImageAllFragment.newInstance(Bimp.tempSelectAllBitmap.get(position), type)
                            .setOnOneClickListener(clickListener);
        }
        return Bimp.tempSelectBitmap.get(position).isVideo ?
                PreviewEditorVideoFragment.newInstance(Bimp.tempSelectBitmap.get(position), type)
                        .setOnItemPlayClickListener(playListener) :
                PreviewEditorImageFragment.newInstance(Bimp.tempSelectBitmap.get(position), type)
                        .setOnOneClickListener(clickListener);
    }

    /**
     * 重写此方法， 刷新数据
     */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every fragment makes notifyDataSetChanged rebuild all pages,
        // so changes to the Bimp lists show up.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        if (type == 2) {
            // FragmentPagerAdapter tags stored fragments with this id, so keying on the item's
            // hash rather than its index lets a page follow its item when the list changes.
            return Bimp.tempSelectAllBitmap.get(position).hashCode();
        }
        return Bimp.tempSelectBitmap.get(position).hashCode();
    }
}
