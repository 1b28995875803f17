/*
 * Binds comment rows of a detail view: each row shows an avatar badge coloured by gender with the
 * last character of the commenter's name, the name, a trimmed timestamp, and either the plain
 * comment or a reply line naming the answered author. Row and delete-button clicks are throttled
 * and both go to one listener set through setOnItemClickListener6, which tells them apart by the
 * view it receives together with the row's Integer tag.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSpscPinglunLayoutBinding;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailPinglunData;
import rx.functions.Action1;

public class CommentAdapter2 extends SelectableRecyclerAdapter<SpscDetailPinglunData.ContentDTO, ItemSpscPinglunLayoutBinding> {
    /**
     * Receives both row and delete clicks; while it is null, clicks are dropped.
     */
    private OnItemClickListener itemClickListener16 = null;


    public void setOnItemClickListener6(OnItemClickListener itemClickListener) {
        this.itemClickListener16 = itemClickListener;
    }

    public CommentAdapter2(Context context, List<SpscDetailPinglunData.ContentDTO> items) {
        super(context, items);
    }


    @Override
    protected void bindItem(SpscDetailPinglunData.ContentDTO item, ItemSpscPinglunLayoutBinding binding, int position) {
        // A gender of 1 gets the blue badge; every other value, including an unset one, gets the
        // pink badge.
        if (1 == item.gender) {
            binding.imgBg.setBackground(context.getDrawable(R.drawable.blue_radius));
        } else {
            binding.imgBg.setBackground(context.getDrawable(R.drawable.pink_radius));
        }
        // The badge shows only the last character of discussUser; an empty name makes substring
        // throw.
        binding.lastName.setText(item.discussUser.substring(item.discussUser.length() - 1));
        binding.userName.setText(item.discussUser);
        binding.userName.setText(item.discussUser);
        // Keeps characters 5 to 15, so a timestamp laid out as yyyy-MM-dd HH:mm:ss shows as MM-dd
        // HH:mm; a string shorter than 16 characters throws StringIndexOutOfBoundsException.
        String sbu = item.createdTime.substring(5, 16);
        binding.time.setText(sbu);

        // Only the comment's creator, matched against the lower-cased current user id, sees the
        // delete button.
        if (AppState.getUserIdLower().equals(item.creator)) {
            binding.delete.setVisibility(View.VISIBLE);
        } else {
            binding.delete.setVisibility(View.GONE);
        }

        // A reply shows the author being answered in a link colour; that name and the content are
        // escaped before Html.fromHtml, so markup in them is shown as plain text.
        if (item.parentDiscussId == null) {
            binding.infos.setText(item.discussContent);
        } else {
            binding.infos.setText(Html.fromHtml("回复<font color=\"#586C91\">" + TextUtils.htmlEncode(String.valueOf(item.author)) + "</font>：" + TextUtils.htmlEncode(String.valueOf(item.discussContent))));

        }
    }

    @Override
    public void onBindHolder(final GroupedViewHolder holder, final ItemSpscPinglunLayoutBinding binding) {
        super.onBindHolder(holder, binding);
        // throttleFirst lets the first click through and ignores further clicks for 500 ms, so a
        // double tap is reported once.
        RxView.clicks(binding.rootLayout).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (itemClickListener16 != null) {
                    itemClickListener16.onItemClick(binding.rootLayout, (Integer) holder.itemView.getTag());
                }
            }
        });

        // Uses the same listener as the row click; a delete is recognised by binding.delete
        // arriving as the view.
        RxView.clicks(binding.delete).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (itemClickListener16 != null) {
                    itemClickListener16.onItemClick(binding.delete, (Integer) holder.itemView.getTag());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_spsc_pinglun_layout;
    }

}
