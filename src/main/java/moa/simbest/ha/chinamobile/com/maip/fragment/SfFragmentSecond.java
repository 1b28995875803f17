/*
 * Builds a fixed menu of six list entries under two headings the first time the fragment is lazily
 * loaded, and opens FxdjwxbsListActivity when an entry is tapped. lazyLoad runs a theme check and
 * then getTabsFromServer, which marks the fragment as loaded and fills binding.container through
 * an EditUtil. Each row's click goes to onClick. onClick reads the view's tag and sends that
 * string as the "title" extra, together with a fixed "pos" index from 0 to 5.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.SfFragTabDealBinding;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.view.FxdjwxbsListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

public class SfFragmentSecond extends BaseFragment<SfFragTabDealBinding> implements View.OnClickListener {

    private EditUtil editUtil;

    @Override
    protected void lazyLoad() {
        // Once getTabsFromServer has set mHasLoadedOnce, later calls return here, so the menu rows
        // are not appended a second time.
        if (mHasLoadedOnce) return;
        canRefresh();
        getTabsFromServer();
    }

    private void getTabsFromServer() {
        // The flag is set before the build, so a lazyLoad call arriving after this point returns
        // early.
        mHasLoadedOnce = true;
        initViewPager();
    }

    private void initViewPager() {

        // Every add call below appends to binding.container in call order: the first heading, four
        // items, the second heading, then two items.
        editUtil = new EditUtil(mContext,getLayoutInflater(),binding.container);

        editUtil.addInfoText("风险点及危险辨识台账");

        // Both text arguments get the same string. onClick switches on the view's tag, so this
        // label must match a case there, or a tap on the row does nothing.
        editUtil.addLeftIconItem("设施设备清单","设施设备清单",mContext.getDrawable(R.drawable.sssbqd)).setOnClickListener(this);

        editUtil.addLeftIconItem("作业活动清单","作业活动清单",mContext.getDrawable(R.drawable.zyhdqd)).setOnClickListener(this);

        editUtil.addLeftIconItem("风险点台账","风险点台账",mContext.getDrawable(R.drawable.fxdzt)).setOnClickListener(this);

        editUtil.addLeftIconItem("安全风险辨识清单","安全风险辨识清单",mContext.getDrawable(R.drawable.aqfxbsqd)).setOnClickListener(this);

        editUtil.addInfoText("风险辨识及评价");

        editUtil.addLeftIconItem("设施设备风险辨识及评价","设施设备风险辨识及评价",mContext.getDrawable(R.drawable.sssbqd)).setOnClickListener(this);

        editUtil.addLeftIconItem("作业活动风险辨识及评价","作业活动风险辨识及评价",mContext.getDrawable(R.drawable.zyhdqd)).setOnClickListener(this);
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

        // A tag that matches none of the cases falls through the switch and starts no activity.
        String category = (String) view.getTag();

        Intent intent;

        switch (category){

            case "设施设备清单":

                 // "pos" follows the row order in initViewPager: the four ledger rows send 0 to 3
                 // and the two evaluation rows send 4 and 5. For example, "风险点台账" is the third row
                 // and sends pos 2.
                 intent = new Intent(mContext, FxdjwxbsListActivity.class);
                intent.putExtra("title","设施设备清单");
                intent.putExtra("pos",0);
                this.startActivity(intent);
                break;

            case "作业活动清单":

                 intent = new Intent(mContext, FxdjwxbsListActivity.class);
                intent.putExtra("title","作业活动清单");
                intent.putExtra("pos",1);
                this.startActivity(intent);

                break;

            case "风险点台账":

                 intent = new Intent(mContext, FxdjwxbsListActivity.class);
                intent.putExtra("title","风险点台账");
                intent.putExtra("pos",2);
                this.startActivity(intent);

                break;

            case "安全风险辨识清单":

                 intent = new Intent(mContext, FxdjwxbsListActivity.class);
                intent.putExtra("title","安全风险辨识清单");
                intent.putExtra("pos",3);
                this.startActivity(intent);

                break;

            case "设施设备风险辨识及评价":

                 intent = new Intent(mContext, FxdjwxbsListActivity.class);
                intent.putExtra("title","设施设备风险辨识及评价");
                intent.putExtra("pos",4);
                this.startActivity(intent);

                break;

            case "作业活动风险辨识及评价":

                 intent = new Intent(mContext, FxdjwxbsListActivity.class);
                intent.putExtra("title","作业活动风险辨识及评价");
                intent.putExtra("pos",5);
                this.startActivity(intent);

                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        // SfFragmentThird uses the same layout, and both fragments build their rows into its
        // container view.
        return R.layout.sf_frag_tab_deal;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }
}
