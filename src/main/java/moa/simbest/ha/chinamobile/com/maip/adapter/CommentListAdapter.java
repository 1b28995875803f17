/*
 * Binds news comment rows: the commenter's shortened name, a leader badge, the comment text and
 * its creation time.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCommentListBinding;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsCommentListData;

public class CommentListAdapter extends SelectableRecyclerAdapter<NewsCommentListData.ContentBean, ItemCommentListBinding> {
    public CommentListAdapter(Context context, List<NewsCommentListData.ContentBean> list) {
        super(context, list);
    }

    @Override
    protected void bindItem(NewsCommentListData.ContentBean bean, ItemCommentListBinding binding, int pos) {
        String rawName = bean.comUserName;
        String newName = rawName;

        // Keeps only the part after the last hyphen, e.g. "A-B-C" becomes "C". A trailing hyphen
        // leaves an empty name, and names without a hyphen are shown as they are.
        if (rawName != null && rawName.contains("-")) {
            int begin = rawName.lastIndexOf("-");
            newName = rawName.substring(begin + 1, rawName.length());
        }

        binding.c.setText(newName);

        // Badge d is set on every bind, both when shown and when hidden, so a recycled row never
        // keeps the previous comment's badge state.
        if (bean.isLeader) {
            binding.d.setVisibility(View.VISIBLE);
        } else {
            binding.d.setVisibility(View.GONE);
        }
        
        try {
			// Encodes with the platform default charset, then decodes as UTF-8. A null comContent
			// is shown as empty text.
			String comContent = bean.comContent == null ? null : new String(bean.comContent.getBytes(), "UTF-8");
			binding.a.setText(comContent);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 

        // createdTime is shown as received, with no formatting.
        binding.b.setText(bean.createdTime);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_comment_list;
    }
}
