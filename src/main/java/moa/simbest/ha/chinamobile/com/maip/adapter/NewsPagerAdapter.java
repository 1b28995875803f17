/*
 * Supplies home-page news pages to a ViewPager, one page per NewsModel, inflated through data
 * binding. Each page shows the title, an image loaded with Glide from a host-rewritten URL, and
 * the date part of the creation time. Read items get a gray title. The first tap on an item marks
 * it read and calls notifyDataSetChanged; because getItemPosition returns POSITION_NONE, every
 * page is rebuilt and picks up the new colour. The tap then opens NewsDetailActivity with the
 * article URL.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemHomeViewpageNewsBinding;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsModel;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;
import moa.simbest.ha.chinamobile.com.maip.view.NewsDetailActivity;

/**
 * 首页新闻 ViewPager 适配器
 *
 *
 */

public class NewsPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Kept by reference; hasRead is changed on these same objects when a page is tapped.
     */
    private List<NewsModel > newsList;

    public NewsPagerAdapter(Context context, List<NewsModel > data) {
        super();
        this.context = context;
        this.newsList = data;
    }

    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(newsList) ? 0 : newsList.size();
    }

    //初始化一个条目，是viewpager自己调用的
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //初始化 item_home_viewpage_news 布局视图对象
        ItemHomeViewpageNewsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_home_viewpage_news, null, true);
        // The root view is both the page added to the container and the key object returned to the
        // ViewPager.
        View view = binding.getRoot();
        // With an empty list the page is still added, only without content or a click handler.
        if(!CommonUtils.isListEmpty(newsList)) {
            final NewsModel news = newsList.get(position);
            //绑定数据
            binding.title.setText(news.ART_TITLE);
            binding.title.setTextColor(news.hasRead ? Color.GRAY : Color.BLACK);
            // The pic_loading drawable shows only when loading fails; results are cached on disk.
            Glide.with(context).load(StringUtils.replaceHostPrefix(news.IMG_SRC)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.pic_loading).transition(DrawableTransitionOptions.withCrossFade()).into(binding.img);
            //只显示空格前的日期部分
            if (news.ART_CREATED.contains(" ")) {
                // Only the text before the first space is shown, so "day time" becomes "day"; a
                // value without a space is shown whole.
                binding.time.setText(news.ART_CREATED.substring(0, news.ART_CREATED.indexOf(" ")));
            } else {
                binding.time.setText(news.ART_CREATED);
            }

            //点击事件
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Only the first tap refreshes the pager; later taps just open the article.
                    if (!news.hasRead) {
                        news.hasRead = true;
                        //刷新适配器
                        notifyDataSetChanged();
                    }
                    //打开一个Activity，展示新闻内容
                    Intent intent = new Intent(context,NewsDetailActivity.class);
                    // The detail screen receives the article URL under the "articleUrl" extra.
                    intent.putExtra("articleUrl",news.ART_URL);
                    context.startActivity(intent);
                }
            });
        }
        //该方法，处理完之后，必须将  instantiateItem方法的参数中的view添加到这个容器中
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The cast assumes the layout root is a LinearLayout; any other root type would throw
        // ClassCastException here.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, which is how the read colour gets applied.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Matches because instantiateItem returns the page view itself as its key.
        return arg0 == arg1;
    }
}
