/*
 * Hosts a two-tab list of promise-letter work items, with pending items at position 0 and
 * completed items at position 1, each shown by a SjaqqdListFragment. The search menu item opens a
 * popup for the current tab. Each popup is created on first use and reused afterwards. Its reset,
 * confirm and background views all send clicks to onClick, which reads the current tab to pick the
 * popup to dismiss and the fragment to clear, refresh or search. onDestroy resets the stored
 * search strings.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.SjaqqdListFragment;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class SjaqqdListActivity extends BaseFragmentListActivity implements View.OnClickListener {

    String todoWorkName;
    String todoFlowType;
    String doneWorkName;
    String doneFlowType;

    EditUtil todoEditUtil;
    EditUtil doneEditUtil;
    TextView todoNameView;
    TextView todoFlowView;
    TextView doneNameView;
    TextView doneFlowView;

    SjaqqdListFragment todoFragment;
    SjaqqdListFragment doneFragment;

    private PopupWindow todoSearchPopup;//待办查询popup
    private PopupWindow doneSearchPopup;//已办查询popup

    @Override
    protected String getTitle2() {
        return "承诺书签订系统";
    }

    @Override
    protected String[] finishBack() {
        // Tab labels in the same order as the positions bindViews handles: pending first,
        // completed second.
        return new String[]{"我的待办","我的已办"};
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The popup is created once per tab and shown again on later taps; its height is fixed
        // from the view pager's height at the time it is first created.
        if(item.getItemId() == R.id.ab_search){    //搜索按钮
            if(binding.viewPager.getCurrentItem() ==0){
                if (todoSearchPopup!=null){
                    todoSearchPopup.showAsDropDown(binding.tabLayout, 0, 0);
                }else{

                View inflate = getLayoutInflater().inflate(R.layout.dialog_sf_search, null);

                todoSearchPopup = new PopupWindow(inflate,
                        ViewGroup.LayoutParams.MATCH_PARENT,binding.viewPager.getHeight(), false);

                TextView todoReset = inflate.findViewById(R.id.dialog_sf_chongzhi_button);
                TextView todoConfirm = inflate.findViewById(R.id.dialog_sf_queding_button);
                TextView todoBlank = inflate.findViewById(R.id.dialog_sf_bg);
                // The popup's buttons use this activity as their listener, so onClick has to tell
                // the two tabs apart by the current page.
                todoReset.setOnClickListener(this);
                todoConfirm.setOnClickListener(this);
                todoBlank.setOnClickListener(this);
                todoEditUtil = new EditUtil(activity, this.getLayoutInflater(),
                        (LinearLayout) inflate.findViewById(R.id.dialog_sf_moreinfo_layout));
                // Each popup has two editable fields, work-order name and process type, whose
                // TextViews are kept for reading the query later.
                todoNameView = todoEditUtil.addEditableTextItem(true, "工单名称：", "", "请输入");
                todoFlowView = todoEditUtil.addEditableTextItem(true, "流程类型：", "", "请输入");



                // Focusable so the input fields can take typing; outside touches together with the
                // transparent background let a tap outside close the popup.
                todoSearchPopup.setOutsideTouchable(true);
                todoSearchPopup.setFocusable(true);
                todoSearchPopup.setAnimationStyle(android.R.style.Animation_Dialog);
                todoSearchPopup.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
                todoSearchPopup.showAsDropDown(binding.tabLayout, 0, 0);
                }

            }else if(binding.viewPager.getCurrentItem()==1){

                if (doneSearchPopup!=null){
                    doneSearchPopup.showAsDropDown(binding.tabLayout, 0, 0);
                }else{

                View inflate = getLayoutInflater().inflate(R.layout.dialog_sf_search, null);

                doneSearchPopup = new PopupWindow(inflate,
                        ViewGroup.LayoutParams.MATCH_PARENT,binding.viewPager.getHeight(), false);

                TextView doneReset = inflate.findViewById(R.id.dialog_sf_chongzhi_button);
                TextView doneConfirm = inflate.findViewById(R.id.dialog_sf_queding_button);
                TextView doneBlank = inflate.findViewById(R.id.dialog_sf_bg);
                doneReset.setOnClickListener(this);
                doneConfirm.setOnClickListener(this);
                doneBlank.setOnClickListener(this);
                doneEditUtil = new EditUtil(activity, this.getLayoutInflater(),
                        (LinearLayout) inflate.findViewById(R.id.dialog_sf_moreinfo_layout));
                // Same two fields as the pending popup, kept separately so each tab holds its own
                // query.
                doneNameView = doneEditUtil.addEditableTextItem(true, "工单名称：", "", "请输入");

                doneFlowView = doneEditUtil.addEditableTextItem(true, "流程类型：", "", "请输入");



                doneSearchPopup.setOutsideTouchable(true);
                doneSearchPopup.setFocusable(true);
                doneSearchPopup.setAnimationStyle(android.R.style.Animation_Dialog);
                doneSearchPopup.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
                doneSearchPopup.showAsDropDown(binding.tabLayout, 0, 0);

                }


            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        // These ids exist only in a popup's layout, and a popup exists for the current tab before
        // its buttons can be tapped; the fragment fields depend on bindViews having run.
        switch (view.getId()) {
            case R.id.dialog_sf_chongzhi_button://重置
                if(binding.viewPager.getCurrentItem() ==0){
                    todoSearchPopup.dismiss();
                    // Reset clears the fragment's search and reloads the first page.
                    todoFragment.clearSearch();//清除查询内容
                    todoFragment.refreshMethod();//重新获取第一页列表

                }else if(binding.viewPager.getCurrentItem() ==1){
                    doneSearchPopup.dismiss();
                    doneFragment.clearSearch();
                    doneFragment.refreshMethod();
                }



                break;
            case R.id.dialog_sf_queding_button://确定
                 if(binding.viewPager.getCurrentItem() ==0){
                    todoSearchPopup.dismiss();
                    // Confirm passes the name first and the process type second, each turned into
                    // "" when empty.
                    todoFragment.searchData(textOrEmpty(todoNameView),
                            textOrEmpty(todoFlowView));

                }else if(binding.viewPager.getCurrentItem() ==1){
                     doneSearchPopup.dismiss();
                     doneFragment.searchData(textOrEmpty(doneNameView),
                            textOrEmpty(doneFlowView));

                }


                break;
            // A tap on the background only closes the popup and leaves the current search as it
            // is.
            case R.id.dialog_sf_bg://背景
                if(binding.viewPager.getCurrentItem() ==0){
                    todoSearchPopup.dismiss();

                }else if(binding.viewPager.getCurrentItem() ==1){
                    doneSearchPopup.dismiss();

                }
                break;
        }
    }

    /**
     * Returns the field's text, or "" whenever CommonUtils.isStringEmpty reports it empty.
     */
    private String textOrEmpty(TextView text) {
        if (!CommonUtils.isStringEmpty(text.getText().toString())) {
            return text.getText().toString();
        }
        return "";
    }

    private void applyTheme() {
        // Resets the four stored search strings to empty.
        todoWorkName = "";
        todoFlowType = "";
        doneWorkName = "";
        doneFlowType = "";

    }

    @Override
    protected Fragment bindViews(int position) {
        // Position 0 builds the pending fragment and every other position builds the completed
        // one; both references are kept for the search handlers.
        if(position==0) {
            todoFragment = SjaqqdListFragment.newInstance(0);
            return  todoFragment;
        }else {
            doneFragment = SjaqqdListFragment.newInstance(1);
            return  doneFragment;
        }
    }

    @Override
    protected void onDestroy() {
        applyTheme();
        super.onDestroy();
    }
}
