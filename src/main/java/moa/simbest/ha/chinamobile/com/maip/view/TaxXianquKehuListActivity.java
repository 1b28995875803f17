/*
 * Shows a single-tab list of customers in a TaxKHlListFragment and adds a search popup that
 * filters by customer name, taxpayer ID and a yes/no "self-entered" flag. getTitle2 reads the
 * intent extras, and initTabs then uses the title and position it stored. Each tap on the search
 * menu item builds a fresh popup, and its reset, confirm and background views all route to
 * onClick, which drives the fragment's search and refresh.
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

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.TaxKHlListFragment;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class TaxXianquKehuListActivity extends BaseFragmentListActivity implements View.OnClickListener {

    private String type;
    private String title;
    private String cityName;

    private String countyName;

    private int position;

    private PopupWindow searchPopup;

    TextView nameInput, taxIdInput, localEntryInput;

    EditUtil editUtil;
    String[] yesNoOptions = {"是","否"};
    TaxKHlListFragment listFragment;
    ArrayList<String> titles = new ArrayList<>();
    /**
     * Holds one entry, the title added in initTabs, so the pager has a single tab.
     */
    @Override
    protected String[] finishBack() {
        return titles.toArray(new String[titles.size()]);
    }

    @Override
    protected String getTitle2() {
        // Fills title and position for initTabs, so this must have run before initTabs builds the
        // fragment.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
         type = intent.getStringExtra("type");
         cityName = intent.getStringExtra("cityname");
        countyName = intent.getStringExtra("countyname");

        position = intent.getIntExtra("pos",0);
        return title;
    }

    @Override
    public void initTabs() {
        hideFab();
        titles.add(title);
        listFragment = TaxKHlListFragment.newInstance(position);
        setupViewPager();
    }

    @Override
    protected Fragment bindViews(final int position) {
        // Ignores the position and always returns the single fragment created in initTabs.
        return listFragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_search) {
            View popupView = getLayoutInflater().inflate(R.layout.dialog_sf_search, null);
            // The popup matches the view pager's height and is anchored just below the tab layout.
            // It is created non-focusable and switched to focusable below so its text fields can
            // take input.
            searchPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, binding.viewPager.getHeight(), false);
            TextView resetButton = (TextView) popupView.findViewById(R.id.dialog_sf_chongzhi_button);
            TextView okButton = (TextView) popupView.findViewById(R.id.dialog_sf_queding_button);
            TextView bgView = (TextView) popupView.findViewById(R.id.dialog_sf_bg);
            resetButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            bgView.setOnClickListener(this);
            editUtil = new EditUtil(activity,getLayoutInflater(),(LinearLayout) popupView.findViewById(R.id.dialog_sf_moreinfo_layout));
            nameInput = editUtil.addEditableTextItem(true, "客户名称：", "", "请输入");
            taxIdInput = editUtil.addEditableTextItem(true, "纳税人识别号：", "", "请输入");
            // The self-entered spinner starts at the first choice, "是".
            localEntryInput = editUtil.addSpinnerField("本人录入：", "", yesNoOptions[0], yesNoOptions);

            searchPopup.setOutsideTouchable(true);
            searchPopup.setFocusable(true);
            searchPopup.setAnimationStyle(android.R.style.Animation_Dialog);
            searchPopup.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
            searchPopup.showAsDropDown(binding.tabLayout, 0, 0);
        }
        // Every item, the search one included, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_sf_chongzhi_button:
                searchPopup.dismiss();
                // Reset clears the fragment's search state and reloads the unfiltered list.
                listFragment.clearSearch();
                listFragment.refreshMethod();
                break;
            case R.id.dialog_sf_queding_button:
                searchPopup.dismiss();
                // "否" maps to flag "0", and any other spinner text, "是" included, maps to "1".
                if ("否".equals(textOrEmpty(localEntryInput))) {
                    listFragment.searchData(textOrEmpty(nameInput), textOrEmpty(taxIdInput), "0");
                } else
                    listFragment.searchData(textOrEmpty(nameInput), textOrEmpty(taxIdInput), "1");
                break;
            case R.id.dialog_sf_bg:
                searchPopup.dismiss();
                break;
        }
    }
    /**
     * Returns the view's text, or "" when CommonUtils.isStringEmpty reports it empty, so
     * searchData never receives a null.
     */
    private String textOrEmpty(TextView textView){
        String resault = "";
        if(!CommonUtils.isStringEmpty(textView.getText().toString())){
            resault = textView.getText().toString();
        }
        return resault;
    }


}
