/*
 * Adapter for a folder-picker list that shows one row per ImageFolder: its cover image, name,
 * image count and a check mark on the selected row. Rows are recycled through a FolderViewHolder
 * stored in each view's tag. setFolders replaces the data and setSelectedPosition moves the check
 * mark, and both redraw through notifyDataSetChanged. getItem and getFolder both read the same
 * list by index.
 */
package cn.valvalio.xtsdk.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cn.valvalio.xtsdk.core.R;
import cn.valvalio.xtsdk.core.bean.ImageFolder;
import cn.valvalio.xtsdk.core.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageFolderAdapter extends BaseAdapter {

    private Activity activity;
    private List<ImageFolder> folders; // 所有的文件夹
    private int itemSize; // 每个文件夹显示的宽高
    private LayoutInflater inflater;
    /**
     * Defaults to 0, so the first folder shows as checked before any selection is made.
     */
    private int selectedPosition = 0; // 选中的位置

    public ImageFolderAdapter(Activity activity, List<ImageFolder> folders) {
        this.activity = activity;
        // Null or empty input gets a fresh empty list, so getCount returns 0 instead of throwing.
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders = new ArrayList<>();
        }
        itemSize = ScreenUtils.getItemSize(activity);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 刷新数据
     */
    public void setFolders(List<ImageFolder> folders) {
        // A non-empty list is kept by reference; otherwise the current list is emptied in place
        // and any caller still holding it sees it cleared.
        if (folders != null && folders.size() > 0) this.folders = folders;
        else this.folders.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public ImageFolder getItem(int position) {
        return getFolder(position);
    }

    public ImageFolder getFolder(int i) {
        return folders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FolderViewHolder holder = null;

        // A null view means nothing can be recycled; otherwise the holder comes from the tag that
        // the FolderViewHolder constructor attached.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_folder_list_item, viewGroup, false);
            holder = new FolderViewHolder(view);
        } else {
            holder = (FolderViewHolder) view.getTag();
        }

        ImageFolder item = getFolder(i);
        holder.name.setText(item.name);
        // The format string receives the folder's image count, for example 12 for a folder holding
        // twelve images.
        holder.count.setText(activity.getString(R.string.folder_image_count, item.images.size()));
        Glide.with(activity).load(Uri.parse("file://"+item.cover.path).toString()).into(holder.cover);

        // Both branches set the icon because a recycled row still shows the mark from its last
        // position.
        if (selectedPosition == i) {
            holder.check.setImageResource(R.mipmap.list_selected);
        } else {
            holder.check.setImageResource(R.mipmap.list_unselected);
        }
        return view;
    }

    private class FolderViewHolder {
        ImageView cover;
        TextView name;
        TextView count;
        ImageView check;

        public FolderViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.iv_cover);
            name = (TextView) view.findViewById(R.id.tv_folder_name);
            count = (TextView) view.findViewById(R.id.tv_image_count);
            check = (ImageView) view.findViewById(R.id.iv_folder_check);
            // Storing the holder as the tag is what lets getView skip the findViewById lookups on
            // reuse.
            view.setTag(this);
        }
    }


    /**
     * 设置选中的文件夹
     *
     * @param position
     */

    public void setSelectedPosition(int position) {
        // Reselecting the current row returns early and skips a full list redraw.
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
