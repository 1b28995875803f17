/*
 * Shows two contract lists as tabs and lets each tab be filtered by a name and a year through its
 * own drop-down search panel. The filter values live in public static strings, set on confirm or
 * reset, and after each change the matching fragment reloads through changeData with "1" or "2".
 * Each panel is built on the first search tap for its tab and reused until reset discards it.
 * Which tab's popup, views and fragment are used is decided at every step by the tab layout's
 * selected position.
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
import moa.simbest.ha.chinamobile.com.maip.fragment.UrmpdqProjectListFragment;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

public class UrmpdqProjectListActivity extends BaseFragmentListActivity implements View.OnClickListener, SheetLayout.OnFabAnimationEndListener {

    /**
     * Static references to the fields inside the panels, set when a panel is built and nulled in
     * onDestroy so they do not keep the destroyed screen's views reachable.
     */
    private static TextView firstNameView;
    private static TextView firstYearView;

    private static TextView secondNameView;
    private static TextView secondYearView;

    /**
     * Current filter per tab; names start empty and years are set to the current year in
     * initViews.
     */
    public static String firstName = "";
    public static String firstYear = "";
    public static String secondName = "";
    public static String secondYear = "";

    private PopupWindow firstPopup;
    private PopupWindow secondPopup;

    /**
     * Shared by both panels, so it refers to the helper of whichever panel was built last.
     */
    private EditUtil editUtil;

    String[] years;

    UrmpdqProjectListFragment firstFragment;
    UrmpdqProjectListFragment secondFragment;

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
        int year = Integer.parseInt(sdf.format(date));
        // Builds the spinner choices newest first: if the formatted year is Y, the array holds Y,
        // Y-1, Y-2, Y-3 and Y-4 as strings.
        years = new String[5];
        for (int i= 0; i < 5; i++){
            years[i] = String.valueOf(year - i);
        }

        defaultYear = sdf.format(date) + "";


        // Both tabs start filtered on the current year, the same value the reset helpers restore
        // through defaultYear.
        firstYear = sdf.format(date) + "";
        secondYear = sdf.format(date) + "";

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
            if (binding.tabLayout.getSelectedTabPosition() == 0) {
                if (firstPopup == null){
                    View view = getLayoutInflater().inflate(R.layout.dialog_sf_search, null);
                    // The popup spans the full width and the container's height and drops below
                    // the container at zero offset; the constructor passes no focus, which
                    // setFocusable turns on before showing.
                    firstPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, binding.container.getHeight(), false);
                    TextView btn_chongzhi = (TextView) view.findViewById(R.id.dialog_sf_chongzhi_button);
                    TextView btn_queding = (TextView) view.findViewById(R.id.dialog_sf_queding_button);
                    TextView btn_bg = (TextView) view.findViewById(R.id.dialog_sf_bg);
                    btn_chongzhi.setOnClickListener(this);
                    btn_queding.setOnClickListener(this);
                    btn_bg.setOnClickListener(this);
                    LinearLayout moreLayout = (LinearLayout) view.findViewById(R.id.dialog_sf_moreinfo_layout);

                    editUtil = new EditUtil(activity, getLayoutInflater(), moreLayout);
                    firstNameView = editUtil.addEditableTextItem(true, "合同名称：", "", "请输入");
                    // The spinner is seeded from firstYear only when the panel is built; after a
                    // reset the panel is rebuilt and starts again from the default year.
                    firstYearView = editUtil.addSpinnerField("年度：", "", firstYear, years);


                    firstPopup.setOutsideTouchable(true);
                    firstPopup.setFocusable(true);
                    firstPopup.setAnimationStyle(android.R.style.Animation_Dialog);
                    // With outside touch enabled, the transparent background lets a tap outside
                    // the panel close it.
                    firstPopup.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
                    firstPopup.showAsDropDown(binding.container, 0, 0);
                }else {
                    // A reused panel keeps whatever was typed or picked before.
                    firstPopup.showAsDropDown(binding.container,0,0);
                }
            }else {
                if (secondPopup == null){
                    View view = getLayoutInflater().inflate(R.layout.dialog_sf_search, null);
                    secondPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, binding.container.getHeight(), false);
                    TextView btn_chongzhi = (TextView) view.findViewById(R.id.dialog_sf_chongzhi_button);
                    TextView btn_queding = (TextView) view.findViewById(R.id.dialog_sf_queding_button);
                    TextView btn_bg = (TextView) view.findViewById(R.id.dialog_sf_bg);
                    btn_chongzhi.setOnClickListener(this);
                    btn_queding.setOnClickListener(this);
                    btn_bg.setOnClickListener(this);
                    LinearLayout moreLayout = (LinearLayout) view.findViewById(R.id.dialog_sf_moreinfo_layout);

                    editUtil = new EditUtil(activity, getLayoutInflater(), moreLayout);
                    secondNameView = editUtil.addEditableTextItem(true, "合同名称：", "", "请输入");
                    secondYearView = editUtil.addSpinnerField("年度：", "", secondYear, years);
                    secondPopup.setOutsideTouchable(true);
                    secondPopup.setFocusable(true);
                    secondPopup.setAnimationStyle(android.R.style.Animation_Dialog);
                    secondPopup.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
                    secondPopup.showAsDropDown(binding.container, 0, 0);
                }else {
                    secondPopup.showAsDropDown(binding.container,0,0);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset restores the tab's defaults, drops the popup so the next search builds fresh
            // fields, and reloads the list.
            case R.id.dialog_sf_chongzhi_button:            //重置
                if (binding.tabLayout.getSelectedTabPosition() == 0){
                    applyTheme();
                    firstPopup.dismiss();
                    firstPopup = null;
                    firstFragment.changeData("1");
                }else {
                    resetSecondFilter();
                    secondPopup.dismiss();
                    secondPopup = null;
                    secondFragment.changeData("2");
                }

                break;
            case R.id.dialog_sf_queding_button:             //确定
                // Confirm keeps the popup, so reopening shows the entered values; textOf turns
                // blank text or the placeholder into an empty filter.
                if (binding.tabLayout.getSelectedTabPosition() == 0) {
                    firstPopup.dismiss();
                    firstName = textOf(firstNameView);
                    firstYear = textOf(firstYearView);
                    firstFragment.changeData("1");
                }else {
                    secondPopup.dismiss();
                    secondName = textOf(secondNameView);
                    secondYear = textOf(secondYearView);
                    secondFragment.changeData("2");
                }

                break;
            // A tap on the panel background only closes it; the filters stay unchanged and no
            // reload happens.
            case R.id.dialog_sf_bg:                         //背景
                if (binding.tabLayout.getSelectedTabPosition() == 0){
                    firstPopup.dismiss();
                }else {
                    secondPopup.dismiss();
                }

                break;
        }
    }

    /**
     * Resets the first tab's filter to an empty name and the default year.
     */
    private void applyTheme() {
        firstName = "";
        firstYear = defaultYear;
    }

    private void resetSecondFilter() {
        secondName = "";
        secondYear = defaultYear;
    }

    /**
     * Returns "" when CommonUtils.isStringEmpty reports the text empty or it equals the "请选择"
     * placeholder, else the text itself; for example, placeholder text yields "" and a picked year
     * is returned unchanged.
     */
    private String textOf(TextView tv) {
        if (CommonUtils.isStringEmpty(tv.getText().toString()) || "请选择".equals(tv.getText().toString())) {
            return "";
        }
        return tv.getText().toString();
    }

    @Override
    public void initTabs() {
        titles.add("开发维护合同");
        titles.add("工程类合同");
        super.initTabs();
        // Allows five pages off screen, more than the two tabs, so both fragments stay alive and
        // the references kept from bindViews remain attached when switching tabs.
        binding.viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected Fragment bindViews(int position) {
        // Position 0 creates firstFragment; every other position creates secondFragment, matching
        // the two titles.
        if (position == 0){
            firstFragment = UrmpdqProjectListFragment.newInstance(position);
            return firstFragment;
        }else {
            secondFragment = UrmpdqProjectListFragment.newInstance(position);
            return secondFragment;
        }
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

        // The static filter values outlive this screen, so they are reset here; otherwise a
        // confirmed name would still be set when the screen opens again, since initViews resets
        // only the years.
        applyTheme();
        resetSecondFilter();
        firstNameView = null;
        firstYearView = null;
        secondNameView = null;
        secondYearView = null;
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
