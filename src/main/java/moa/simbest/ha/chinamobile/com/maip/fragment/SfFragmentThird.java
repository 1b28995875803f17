/*
 * Builds a menu of inspection and rectification entries from the permission tree returned by
 * SfMainActivity.getTabData(), and opens RcjcListActivity when an entry is tapped. lazyLoad builds
 * the menu once, and redata rebuilds it on demand; initViewPager clears binding.container before
 * each build. Only groups and children whose ids match the hard-coded "dpreventNN" values produce
 * rows, so the menu shows just what that list contains. onClick sends the tapped row's tag as
 * "title" and a fixed "pos" from 0 to 7.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.SfFragTabDealBinding;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.DpreventTabData;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;
import moa.simbest.ha.chinamobile.com.maip.view.RcjcListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SfMainActivity;

public class SfFragmentThird extends BaseFragment<SfFragTabDealBinding> implements View.OnClickListener {

    private EditUtil editUtil;

    @Override
    protected void lazyLoad() {
        // Once getTabsFromServer has set mHasLoadedOnce, later lazy loads skip the build; redata
        // is the way to rebuild after that.
        if (mHasLoadedOnce) return;
        canRefresh();
        getTabsFromServer();
    }

    private void getTabsFromServer() {
        mHasLoadedOnce = true;
        initViewPager();
    }

    /**
     * Unlike lazyLoad, this ignores mHasLoadedOnce and always rebuilds from the current tab data.
     */
    public void redata(){
        initViewPager();
    }

    private void initViewPager() {

        // Clearing first keeps a repeated build, such as one from redata, from stacking duplicate
        // headings and rows.
        binding.container.removeAllViews();

        // The list is read from SfMainActivity at build time, so each rebuild reflects whatever it
        // holds at that moment.
        List<DpreventTabData.DpreventTabDataLsit> list = SfMainActivity.getTabData();

        // Logged before the null check below, so a null list is logged as a size of 0.
        Log.i("经过了几次","数量是多少"+(list == null ? 0 : list.size()));

        // A new EditUtil is made on each build, over the container that was just cleared.
        editUtil = new EditUtil(mContext,getLayoutInflater(),binding.container);

        // A null or empty list produces only the "暂无权限" heading and no clickable rows.
        if (list != null && list.size() > 0) {
            // Headings appear in list order. A group id that matches none of the three branches
            // adds nothing, and a matching id that appears twice adds its heading twice.
            for (int i = 0;i<list.size();i++){
                if (list.get(i).id.equals("dprevent56")){

                    editUtil.addInfoText("日常检查");

                    // Children are matched one by one, and unmatched ids are skipped, so a group
                    // with no matching child still shows its heading. For example, group
                    // "dprevent66" with children "dprevent68" and "dprevent70" yields the heading
                    // "整治整改" and only the "整治整改查询" row.
                    for (int j = 0;j<list.get(i).children.size();j++){
                        if (list.get(i).children.get(j).id.equals("dprevent58")){
                            // The second text argument must equal a case label in onClick, because
                            // the switch there reads the view's tag.
                            editUtil.addLeftIconItem("我的日常检查","我的日常检查",mContext.getDrawable(R.drawable.wdrcjc)).setOnClickListener(this);
                        }else if (list.get(i).children.get(j).id.equals("dprevent59")){
                            editUtil.addLeftIconItem("日常检查查询","日常检查查询",mContext.getDrawable(R.drawable.rcjccx)).setOnClickListener(this);
                        }else if (list.get(i).children.get(j).id.equals("dprevent60")){
                            editUtil.addLeftIconItem("日常检查全量隐患","日常检查全量隐患",mContext.getDrawable(R.drawable.rcjcqlyh)).setOnClickListener(this);
                        }
                    }

                }else if (list.get(i).id.equals("dprevent61")){

                    editUtil.addInfoText("专项/综合检查");

                    for (int j = 0;j<list.get(i).children.size();j++){
                        if (list.get(i).children.get(j).id.equals("dprevent63")){
                            editUtil.addLeftIconItem("我的专项/综合检查","我的专项/综合检查",mContext.getDrawable(R.drawable.wdzx)).setOnClickListener(this);
                        }else if (list.get(i).children.get(j).id.equals("dprevent64")){
                            editUtil.addLeftIconItem("专项/综合检查查询","专项/综合检查查询",mContext.getDrawable(R.drawable.zxzhjccx)).setOnClickListener(this);
                        }else if (list.get(i).children.get(j).id.equals("dprevent65")){
                            editUtil.addLeftIconItem("专项/综合检查全量隐患","专项/综合检查全量隐患",mContext.getDrawable(R.drawable.zxzhjcqlyh)).setOnClickListener(this);
                        }
                    }
                }else if (list.get(i).id.equals("dprevent66")){

                    editUtil.addInfoText("整治整改");

                    for (int j = 0;j<list.get(i).children.size();j++){
                        if (list.get(i).children.get(j).id.equals("dprevent67")){
                            editUtil.addLeftIconItem("我的整治整改","我的整治整改",mContext.getDrawable(R.drawable.wdzzzg)).setOnClickListener(this);
                        }else if (list.get(i).children.get(j).id.equals("dprevent68")){
                            editUtil.addLeftIconItem("整治整改查询","整治整改查询",mContext.getDrawable(R.drawable.zzzgcx)).setOnClickListener(this);
                        }
                    }
                }
            }
        }else {
            editUtil.addInfoText("暂无权限");
        }

    }

    private void canRefresh(){

        if (ThemeUpdateEvent.canSwitchSkin(mContext)) {
            String path = (String) moa.simbest.ha.chinamobile.com.maip.utils.SpUtils.getValue(mContext, "themePath", "");
            int displayWidth = mContext.getResources().getDisplayMetrics().densityDpi;
            BitmapDrawable bmpDraw = (BitmapDrawable) Drawable.createFromPath(path + "/" + MainActivity.barBgKey + ".jpg");
            if (bmpDraw != null) {
                bmpDraw.setTargetDensity(displayWidth);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The cases are listed in a different order from the menu, but the pos values follow the
        // menu. The daily-check rows send 0 to 2, the special/combined rows send 3 to 5, and the
        // rectification rows send 6 and 7. A tag that matches no case starts nothing.
        String category = (String) view.getTag();

        switch (category){

            case "我的专项/综合检查":

                // The intent variable is declared in this first case and reused by the cases below
                // it, which Java's shared switch scope allows. Moving this case means moving the
                // declaration too.
                Intent intent = new Intent(mContext, RcjcListActivity.class);
                intent.putExtra("title","我的专项/综合检查");
                intent.putExtra("pos",3);
                this.startActivity(intent);
                break;

            case "专项/综合检查查询":

                 intent = new Intent(mContext, RcjcListActivity.class);
                intent.putExtra("title","专项/综合检查查询");
                intent.putExtra("pos",4);
                this.startActivity(intent);

                break;

            case "专项/综合检查全量隐患":

                 intent = new Intent(mContext, RcjcListActivity.class);
                intent.putExtra("title","专项/综合检查全量隐患");
                intent.putExtra("pos",5);
                this.startActivity(intent);

                break;

            case "我的整治整改":

                 intent = new Intent(mContext, RcjcListActivity.class);
                intent.putExtra("title","我的整治整改");
                intent.putExtra("pos",6);
                this.startActivity(intent);

                break;

            case "整治整改查询":

                 intent = new Intent(mContext, RcjcListActivity.class);
                intent.putExtra("title","整治整改查询");
                intent.putExtra("pos",7);
                this.startActivity(intent);

                break;

            case "我的日常检查":

                 intent = new Intent(mContext, RcjcListActivity.class);
                intent.putExtra("title","我的日常检查");
                intent.putExtra("pos",0);
                this.startActivity(intent);

                break;

            case "日常检查查询":

                 intent = new Intent(mContext, RcjcListActivity.class);
                intent.putExtra("title","日常检查查询");
                intent.putExtra("pos",1);
                this.startActivity(intent);

                break;

            case "日常检查全量隐患":

                 intent = new Intent(mContext, RcjcListActivity.class);
                intent.putExtra("title","日常检查全量隐患");
                intent.putExtra("pos",2);
                this.startActivity(intent);

                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.sf_frag_tab_deal;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }
}
