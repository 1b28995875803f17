/*
 * Shows a list of MessageFileInfo entries as file rows in a RecyclerView. Each row has a check
 * mark, a type icon picked from the file extension, the name, a formatted size and a creation
 * date. The adapter only reads the entries and their stored check state. Taps on the row or its
 * preview view go to the ItemClickListener with the row's position, and the adapter never changes
 * the list itself.
 */
package com.zj.mobile.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.MessageFileInfo;
import com.zj.mobile.message.listener.ItemClickListener;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.List;

public class SelectFileAdapter extends RecyclerView.Adapter<SelectFileAdapter.SelectFileViewHolder> {
    private Context context;
    /**
     * Held as passed in, so the caller and the adapter share one list, and edits need a notify
     * call before rows redraw.
     */
    private List<MessageFileInfo> files;
    private ItemClickListener listener;

    public SelectFileAdapter(Context context, List<MessageFileInfo> files, ItemClickListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SelectFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectFileViewHolder(LayoutInflater.from(context).inflate(R.layout.moa_layout_item_select_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectFileViewHolder holder, int i) {
        final int position = i;
        // The check view's selected state mirrors info.isCheck(), so toggling a file means
        // changing the entry and rebinding this position.
        final MessageFileInfo info = files.get(position);
        //数据
        holder.mItemSelectFileCheck.setSelected(info.isCheck());
        // When the name is empty, the name text and type icon are left untouched, so a recycled
        // row keeps whatever an earlier file put there.
        if (ToolsUtils.notIsEmpty(info.getFileName())) {
            holder.mItemSelectFileName.setText(info.getFileName());
            // The extension is the text after the last dot: "report.pdf" gives "pdf". A name with
            // no dot gives -1 from lastIndexOf, so the whole name is used.
            String fileName = info.getFileName().substring(info.getFileName().lastIndexOf(".")+1);
            holder.mItemSelectFileType.setImageResource(ToolsUtils.fileTypeToImg(fileName));
        }
        holder.mItemSelectFileSize.setText(InjectionWrapper.getTempInjection().fileUtilsFormatFileSize(info.getFileSize()));
        // Clearing first keeps a recycled row from showing an earlier file's date when this entry
        // has none.
        holder.mItemSelectFileDate.setText("");
        if (ToolsUtils.notIsEmpty(info.getFileCreateDate())) {
            holder.mItemSelectFileDate.setText(info.getFileCreateDate());
        }
        if (ToolsUtils.notIsEmpty(info.getFileCreateDate())) {
            holder.mItemSelectFileDate.setText(info.getFileCreateDate());
        }
        //点击事件
        holder.mItemSelectFilePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at this bind. The preview view and the whole
                // row report through the same callback, told apart only by the View passed.
                listener.itemClickListener(v, position);
            }
        });
        holder.mItemSelectFileRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return files != null ? files.size() : 0;
    }

    static class SelectFileViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_select_file_check)
        TextView mItemSelectFileCheck;
        @BindView(R.id.item_select_file_type)
        ImageView mItemSelectFileType;
        @BindView(R.id.item_select_file_name)
        TextView mItemSelectFileName;
        @BindView(R.id.item_select_file_size)
        TextView mItemSelectFileSize;
        @BindView(R.id.item_select_file_date)
        TextView mItemSelectFileDate;
        @BindView(R.id.item_select_file_preview)
        TextView mItemSelectFilePreview;
        @BindView(R.id.item_select_file_root)
        FrameLayout mItemSelectFileRoot;

        public SelectFileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
