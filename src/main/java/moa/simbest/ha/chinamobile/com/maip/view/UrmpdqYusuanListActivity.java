/*
 * Shows one budget list and filters it by project name, year and responsible person through a
 * drop-down search panel. The three filter values are public static strings written on confirm or
 * reset, after which the fragment reloads through changeData(). The panel is built on the first
 * search tap and reused until reset discards it. onDestroy restores the filter defaults and drops
 * the static view references.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.UrmpdqYusuanListFragment;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

public class UrmpdqYusuanListActivity extends BaseFragmentListActivity implements View.OnClickListener, SheetLayout.OnFabAnimationEndListener {

    /**
     * Static references to the panel's fields, set when it is built and nulled in onDestroy so
     * they do not keep this screen's views reachable.
     */
    private static TextView nameView;
    private static TextView yearView;
    private static TextView leaderView;

    /**
     * projectName and responsiblePerson start null, since neither is set until the first confirm
     * or reset; year is set to the current year in initViews.
     */
    public static String projectName;
    public static String year;
    public static String responsiblePerson;

    private PopupWindow popup;
    private EditUtil editUtil;

    String[] years;

    UrmpdqYusuanListFragment listFragment;

    ArrayList<String> titles = new ArrayList<>();

    String defaultYear = "";

    @Override
    protected String[] finishBack() {
        return titles.toArray(new String[titles.size()]);

    }

    @Override
    protected void initViews() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();
        int years_i = Integer.parseInt(sdf.format(date));
        // Spinner choices newest first: for a formatted year Y the array holds Y down to Y-4.
        years = new String[5];
        for (int i= 0; i < 5; i++){
            years[i] = String.valueOf(years_i - i);
        }

        defaultYear = sdf.format(date) + "";
        // The list starts filtered on the current year, which is also the value a reset restores.
        year = sdf.format(date) + "";

        super.initViews();

        hideFab();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        activity.getMenuInflater().inflate(R.menu.menu_only_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.ab_search) {
            if (popup == null){
                View view = getLayoutInflater().inflate(R.layout.dialog_sf_search, null);
                // Full width and as tall as the container, dropped below it at zero offset; focus
                // is enabled before showing.
                popup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, binding.container.getHeight(), false);
                TextView btn_chongzhi = (TextView) view.findViewById(R.id.dialog_sf_chongzhi_button);
                TextView btn_queding = (TextView) view.findViewById(R.id.dialog_sf_queding_button);
                TextView btn_bg = (TextView) view.findViewById(R.id.dialog_sf_bg);
                btn_chongzhi.setOnClickListener(this);
                btn_queding.setOnClickListener(this);
                btn_bg.setOnClickListener(this);
                LinearLayout moreLayout = (LinearLayout) view.findViewById(R.id.dialog_sf_moreinfo_layout);

                editUtil = new EditUtil(activity, getLayoutInflater(), moreLayout);
                nameView = editUtil.addEditableTextItem(true, "项目名称：", "", "请输入");
                // The spinner is seeded from year only when the panel is built; a reset rebuilds
                // the panel from the default year.
                yearView = editUtil.addSpinnerField("年度：", "", year, years);
                leaderView = editUtil.addEditableTextItem(true, "负责人：", "", "请输入");


                popup.setOutsideTouchable(true);
                popup.setFocusable(true);
                popup.setAnimationStyle(android.R.style.Animation_Dialog);
                // With outside touch enabled, the transparent background lets a tap outside close
                // the panel.
                popup.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
                popup.showAsDropDown(binding.container, 0, 0);
            }else {
                popup.showAsDropDown(binding.container,0,0);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset restores the defaults, drops the popup so the next search builds empty fields,
            // and reloads.
            case R.id.dialog_sf_chongzhi_button:            //重置
                applyTheme();
                popup.dismiss();
                popup = null;
                listFragment.changeData();

                break;
            case R.id.dialog_sf_queding_button:             //确定
                // Confirm keeps the popup; textOf turns blank text or the placeholder into "", so
                // a cleared field becomes an empty filter.
                popup.dismiss();
                projectName = textOf(nameView);
                year = textOf(yearView);
                responsiblePerson = textOf(leaderView);
                listFragment.changeData();

                break;
            case R.id.dialog_sf_bg:                         //背景
                // A background tap only closes the panel, without touching the filters or
                // reloading.
                popup.dismiss();
                break;
        }
    }

    private void applyTheme() {
        projectName = "";
        year = defaultYear;
        responsiblePerson = "";
    }

    /**
     * Returns "" for text that CommonUtils.isStringEmpty reports empty or that equals the "请选择"
     * placeholder, otherwise the text itself.
     */
    private String textOf(TextView tv) {
        if (CommonUtils.isStringEmpty(tv.getText().toString()) || "请选择".equals(tv.getText().toString())) {
            return "";
        }
        return tv.getText().toString();
    }

    @Override
    public void initTabs() {
        titles.add("请选择");
        super.initTabs();
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment bindViews(int position) {
        // listFragment keeps only the latest instance created.
        listFragment = UrmpdqYusuanListFragment.newInstance(position);
        return listFragment;
    }

    @Override
    public void onFabAnimationEnd() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if (bottomSheet != null) {
                    bottomSheet.contractFab();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resets the static filters so a new instance does not inherit an earlier name or person
        // filter.
        applyTheme();
        nameView = null;
        yearView = null;
        leaderView = null;
    }

    @Override
    public BadgeFloatingActionButton getFab() {
        return null;
    }

    @Override
    protected String getTitle2() {
        return "请选择";
    }

}
