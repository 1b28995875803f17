/*
 * Builds the emoji keyboard: a horizontal tab strip on top and a paging area below, with one page
 * per tab. The package list is read once from EmoticonManager when the view is created.
 * setDataAndCallBack builds the tabs and the pages from that same list in the same order, so tab i
 * matches page i, with index 0 as the built-in emoji page. Tab clicks switch the page, page
 * selection updates the checked tab, and any paging scroll closes open detail popups. adapter and
 * myPagerAdapter stay null until setDataAndCallBack runs.
 */
package com.zj.mobile.message.widget.emoji.emojigroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zj.mobile.message.R;
import com.zj.mobile.message.emoticon.EmoticonData;
import com.zj.mobile.message.emoticon.EmoticonManager;
import com.zj.mobile.message.emoticon.ExpressionData;
import com.zj.mobile.message.widget.ParseEmojiEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmojiGroupLayout extends LinearLayout {

    private Context mContext;
    private RecyclerView rvGroup;
    private NoScrollViewPager viewPager;
    private EmoticonManager emoticonManager;
    private ParseEmojiEditText mMessageEditText;
    private EmojiGroupAdapter adapter;
    private EmojiGroupBean bean;
    private List<EmojiGroupBean> lists;
    private List<EmoticonData> emoticonDataList;
    private EmojiPagerAdapter myPagerAdapter;


    public EmojiGroupLayout(Context context) {
        this(context, null);
    }

    public EmojiGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.moa_view_emoji_group_layout, this);
        rvGroup = findViewById(R.id.rv_group);
        viewPager = findViewById(R.id.viewPager);
        // initTopGroup and initViewpager both iterate this list, which keeps tab and page indices
        // aligned.
        emoticonDataList = EmoticonManager.Companion.getInstance(mContext).getEmoticonList();
    }


    //Emoji UI 回调
    public interface EmojiCallback {
        //点击表情之后 调用
        void click(ExpressionData data);
        /**
         * Receives true when a detail popup is added to the root and false when it is removed.
         */
        void popShow(boolean bool);
        void clickBaseSend();
    }

    //UI 入口
    public void setDataAndCallBack(RelativeLayout rl_custom_emoji_detail, ParseEmojiEditText messageEditText, EmojiCallback emojiCallback) {
        mMessageEditText = messageEditText;
        // Must run before initViewpager, because that method passes lists to the pager adapter,
        // which reads each custom page's title from it by position.
        initTopGroup();

        initViewpager(rl_custom_emoji_detail, emojiCallback);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires on every scroll step, so an open popup disappears as soon as paging
                // starts.
                removePop();
            }

            @Override
            public void onPageSelected(int position) {
                adapter.setPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The tab is checked here and again in onPageSelected once the page changes.
        adapter.setOnItemClickListener((view, position, bean, itemViewType) -> {
            adapter.setPosition(position);
            viewPager.setCurrentItem(position);
        });

    }

    private void initTopGroup() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvGroup.setLayoutManager(linearLayoutManager);
        lists = new ArrayList<>();

        EmojiGroupBean defaultBean = new EmojiGroupBean();
        // The default tab stores a drawable id as text, which EmojiGroupAdapter parses back at
        // position 0.
        defaultBean.setNormal(String.valueOf(R.drawable.icon_emoji_group_default));
        defaultBean.setCheck(true);
        lists.add(defaultBean);

        for (EmoticonData data : emoticonDataList) {
            bean = new EmojiGroupBean();
            bean.setPackName(data.getEmoticonPackageName());
            // A downloaded local icon is preferred over the remote URL.
            if (new File(data.getEmoticonIconPath()).exists()) {
                bean.setNormal(data.getEmoticonIconPath());
            } else {
                bean.setNormal(data.getEmoticonIconUrl());
            }
            bean.setCheck(false);
            lists.add(bean);
        }
        adapter = new EmojiGroupAdapter(mContext, lists);
        rvGroup.setAdapter(adapter);
    }

    private void initViewpager(RelativeLayout rl_custom_emoji_detail, EmojiCallback emojiCallback) {
        List<EmojiPagerBean> list = new ArrayList<>();
        // The built-in emoji page needs no expression list, and EmojiPagerAdapter never reads it
        // at position 0.
        list.add(new EmojiPagerBean());
        for (EmoticonData data : emoticonDataList) {
            EmojiPagerBean bean = new EmojiPagerBean();
            // The copy is a new list of the same ExpressionData objects, so the header and bottom
            // flags set later still land on the package's own items.
            bean.setList(new ArrayList<>(data.getList()));
            list.add(bean);
        }


        myPagerAdapter = new EmojiPagerAdapter(mContext, list, mMessageEditText, viewPager, rl_custom_emoji_detail, emojiCallback, lists);
        viewPager.setAdapter(myPagerAdapter);
        // Up to two pages on each side of the current one are kept alive.
        viewPager.setOffscreenPageLimit(2);
    }

    public void removePop() {
        if (myPagerAdapter == null) return;
        myPagerAdapter.removePop();
    }
}
