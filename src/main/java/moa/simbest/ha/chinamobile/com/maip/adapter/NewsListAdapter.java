package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemNewsListBinding;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsModel;

public class NewsListAdapter extends SelectableRecyclerAdapter<NewsModel, ItemNewsListBinding> {

    /**
     * The layout binds the whole model through setModel, so everything shown in the row is decided
     * in item_news_list.
     */
    public NewsListAdapter(Context context, List<NewsModel> list) {
        super(context, list);
    }

    @Override
    protected void bindItem(NewsModel model, ItemNewsListBinding binding, int pos) {
        binding.setModel(model);
    }


    @Override
	protected int getLayoutId() {
        return R.layout.item_news_list;
    }
}
