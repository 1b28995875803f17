/*
 * Builds six entry rows into binding.container through EditUtil once. Each row opens a list screen
 * for one personal category. Each row is tagged with its label, and onClick switches on that tag
 * to choose the target activity and the pos extra. The first two rows open SpscToDoListActivity,
 * and the other four open SpscListActivity with a title extra. pos follows the order in which the
 * rows were added, 0 to 5.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.view.View;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.SpscFragTabDealBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.view.SpscListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SpscToDoListActivity;

public class CameraFragmentThird extends BaseFragment<SpscFragTabDealBinding> implements View.OnClickListener {
    @Override
    protected int getMenuId() {
        return 0;
    }

    /**
     * The helper that built the rows, kept after initViewPager returns.
     */
    private EditUtil eu;

    @Override
    protected void lazyLoad() {
        // A tap on its tab can make it visible before its view exists; it loads once the view is made.
        if (!isPrepared || mHasLoadedOnce) {
            return;
        }
        getTabsFromServer();
    }

    private void getTabsFromServer() {
        // Marking the fragment loaded before adding rows keeps a second lazyLoad call from adding
        // a duplicate set.
        mHasLoadedOnce = true;
        initViewPager();
    }

    /**
     * 添加各功能入口行
     */
    private void initViewPager() {
        eu = new EditUtil(mContext, getLayoutInflater(), binding.container);
        // onClick switches on the clicked row's tag, so each row must carry a tag equal to one of
        // its case labels. Each returned row gets this fragment as its listener.
        eu.addLeftIconRow("我的待办", "我的待办", mContext.getDrawable(R.drawable.spsc_icon_todo)).setOnClickListener(this);
        eu.addLeftIconRow("我的已办", "我的已办", mContext.getDrawable(R.drawable.spsc_icon_yiban)).setOnClickListener(this);
        eu.addLeftIconRow("我的点赞", "我的点赞", mContext.getDrawable(R.drawable.spsc_icon_likes)).setOnClickListener(this);
        eu.addLeftIconRow("我的评论", "我的评论", mContext.getDrawable(R.drawable.spsc_icon_pinglun)).setOnClickListener(this);
        eu.addLeftIconRow("我的收藏", "我的收藏", mContext.getDrawable(R.drawable.spsc_icon_favorite)).setOnClickListener(this);
        eu.addLeftIconRow("我的发布", "我的发布", mContext.getDrawable(R.drawable.spsc_icon_updata)).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The tag is cast to String, and switching on a null String throws NullPointerException,
        // so every view using this listener needs a tag.
        String tag = (String) v.getTag();
        switch (tag) {

            case "我的待办": {
                Intent intent = new Intent(mContext, SpscToDoListActivity.class);
                // The same activity serves both of the first two rows: this one passes pos 0 and
                // the next passes 1.
                intent.putExtra("pos",0);
                startActivity(intent);
            }
            break;
            case "我的已办": {
                Intent intent = new Intent(mContext, SpscToDoListActivity.class);
                intent.putExtra("pos",1);
                startActivity(intent);
            }
            break;
            case "我的收藏": {
                Intent intent = new Intent(mContext, SpscListActivity.class);
                // SpscListActivity gets the row label as its title and a pos from 2 to 5. Here the
                // fifth row added gets 4.
                intent.putExtra("title","我的收藏");
                intent.putExtra("pos",4);
                startActivity(intent);
                break;
            }
            case "我的点赞": {
                Intent intent = new Intent(mContext, SpscListActivity.class);
                intent.putExtra("title","我的点赞");
                intent.putExtra("pos",2);
                startActivity(intent);
                break;
            }
            case "我的评论": {
                Intent intent = new Intent(mContext, SpscListActivity.class);
                intent.putExtra("title","我的评论");
                intent.putExtra("pos",3);
                startActivity(intent);
                break;
            }
            case "我的发布": {
                Intent intent = new Intent(mContext, SpscListActivity.class);
                intent.putExtra("title","我的发布");
                // The last row added passes 5, the highest pos.
                intent.putExtra("pos",5);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.spsc_frag_tab_deal;
    }
}
