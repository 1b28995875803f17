/*
 * Feeds an AdapterView from a private copy of the folder list plus one synthetic leading row,
 * binding rows through a view holder and loading cover thumbnails with Glide. setData and
 * setSelectIndex are the only state changes, and both end in notifyDataSetChanged so visible rows
 * redraw from mFolders and lastSelected.
 */
package com.zj.mobile.bingo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zj.mobile.bingo.bean.Folder;
import com.zj.mobile.bingo.bean.Image;
import com.zj.mobile.message.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Folder list of the album popup. Row 0 is the "all" entry (getItem(0) is null); row i is folder
 * i - 1. The selected row shows its check mark.
 */
public class FolderAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<Folder> mFolders = new ArrayList<>();
    /**
     * Uses the same row numbering as getView, so 0 is the all row and folder k is row k + 1; no
     * bounds check is made.
     */
    private int lastSelected = 0;

    public FolderAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Shows a copy of folders.
     */
    public void setData(List<Folder> folders) {
        mFolders.clear();
        // null clears the list, leaving only the all row.
        if (folders != null) {
            mFolders.addAll(folders);
        }
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return lastSelected;
    }

    public void setSelectIndex(int i) {
        // Re-selecting the current row skips a needless redraw.
        if (lastSelected == i) {
            return;
        }
        lastSelected = i;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra for the all row: three folders give four rows, and an empty list still shows
        // one.
        return mFolders.size() + 1;
    }

    @Override
    public Folder getItem(int i) {
        return i == 0 ? null : mFolders.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.moa_list_item_folder, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Image cover;
        int count;
        if (i == 0) {
            holder.name.setText(R.string.folder_all);
            count = getTotalImageSize();
            // The all row borrows the first folder's cover, or the placeholder when there are no
            // folders.
            cover = mFolders.isEmpty() ? null : mFolders.get(0).cover;
        } else {
            Folder folder = getItem(i);
            holder.name.setText(folder.name);
            count = folder.medias == null ? 0 : folder.medias.size();
            cover = folder.cover;
        }
        holder.count.setText(String.valueOf(count));
        // A missing cover or path falls to the placeholder below; setting it explicitly matters
        // because a recycled view would otherwise keep the thumbnail of the row it last showed.
        if (cover != null && cover.path != null) {
            Glide.with(mContext)
                    .load(new File(cover.path))
                    .placeholder(R.drawable.image_chat_placeholder)
                    .centerCrop()
                    .into(holder.cover);
        } else {
            holder.cover.setImageResource(R.drawable.image_chat_placeholder);
        }
        // INVISIBLE rather than GONE keeps the indicator's space, so the row layout is the same
        // whether or not it is checked.
        holder.indicator.setVisibility(lastSelected == i ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    /**
     * Media in all folders together.
     */
    private int getTotalImageSize() {
        // Folders with null medias count as zero, the same rule the per-folder rows use.
        int result = 0;
        for (Folder f : mFolders) {
            if (f.medias != null) {
                result += f.medias.size();
            }
        }
        return result;
    }

    private static class ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;
        final ImageView indicator;

        ViewHolder(View view) {
            cover = view.findViewById(R.id.iv_cover);
            name = view.findViewById(R.id.tv_name);
            count = view.findViewById(R.id.tv_count);
            indicator = view.findViewById(R.id.iv_check);
        }
    }
}
