/*
 * Hosts a single fragment chosen by the pos extra: 2 likes, 3 comments, 4 favorites and 5 uploads.
 * Any other value gets a likes fragment built with position 0. getTitle2 reads title and pos and
 * clears the filter state, and initTabs depends on those two fields being set, since nothing else
 * assigns them. For pos 3 and 5 a search menu item opens a popup filter. Confirming it copies the
 * type and date range into public static fields, alongside the theme code set when a theme is
 * picked, and then calls refreshMethod on the shown fragment. Reset, or tapping the backdrop,
 * clears the fields and refreshes.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.SpscMyFavoriteFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.SpscMyLikeFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.SpscMyPinglunFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.SpscMyUpdataFragment;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SpscListActivity extends BaseFragmentListActivity implements View.OnClickListener {

    SpscMyLikeFragment likeFragment;
    SpscMyPinglunFragment commentFragment;
    SpscMyFavoriteFragment favoriteFragment;
    SpscMyUpdataFragment updateFragment;
    private String title;
    private int position;

    /**
     * Tab titles. initTabs adds one entry per run, and finishBack hands them over as an array.
     */
    ArrayList<String> titles = new ArrayList<>();

    @Override
    protected String[] finishBack() {
        return titles.toArray(new String[titles.size()]);
    }

    @Override
    protected String getTitle2() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Defaults to 2, so a missing pos shows the likes fragment.
        position = intent.getIntExtra("pos", 2);
        // Clears the shared static filter fields so that a search from an earlier visit does not
        // carry into this screen.
        applyTheme();
        return title;
    }

    @Override
    public void initTabs() {
        prepareTabs();
        titles.add(title);
        if(2 == position){
            likeFragment = SpscMyLikeFragment.newInstance(position, title);//我的点赞
        }else if(3 == position){
            commentFragment = SpscMyPinglunFragment.newInstance(position, title);//我的评论
        }else if(4 == position){
            favoriteFragment = SpscMyFavoriteFragment.newInstance(position, title);//我的收藏
        }else if(5 == position){
            updateFragment = SpscMyUpdataFragment.newInstance(position, title);//我的发布
        }else{
            // Any pos outside 2 to 5 still gets a likes fragment, created with position 0 instead
            // of the raw value.
            likeFragment = SpscMyLikeFragment.newInstance(0, title);
        }
        setupViewPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //我的评论，我的发布才有高级搜索
        if(3 == position || 5 == position){
            // Returning true shows this menu. Returning false for the other positions leaves the
            // options menu hidden.
            getMenuInflater().inflate(R.menu.menu_only_search, menu);
            return true;
        }
        return false;
    }

    private PopupWindow filterPopup;
    private TextView typeView, themeView;
    private LinearLayout dateLayout;
    private EditUtil editUtil;
    /**
     * Choices handed to the type spinner in the popup.
     */
    String[] sortOptions = {"", "", ""};

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.ab_search) {
            // Each opening starts from cleared filters, so values from the last confirm are
            // dropped until confirmed again.
            applyTheme();
            View content = getLayoutInflater().inflate(R.layout.dialog_sf_search, null);
            // The popup is as wide as the parent and as tall as the view pager is at this moment.
            filterPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, binding.viewPager.getHeight(), false);
            TextView chongzhiButton = content.findViewById(R.id.dialog_sf_chongzhi_button);
            TextView quedingButton = content.findViewById(R.id.dialog_sf_queding_button);
            TextView popupview = content.findViewById(R.id.dialog_sf_bg);
            // All three clickable views route to this activity's onClick, which tells them apart
            // by view id.
            chongzhiButton.setOnClickListener(this);
            quedingButton.setOnClickListener(this);
            popupview.setOnClickListener(this);

            // Rows are added to the popup's moreinfo layout in this order: the type spinner, the
            // theme picker, then the date range.
            editUtil = new EditUtil(activity, getLayoutInflater(), (LinearLayout) content.findViewById(R.id.dialog_sf_moreinfo_layout));

            typeView = editUtil.addSpinnerField("", "", "", sortOptions);
            typeView.setTextColor(activity.getResources().getColor(R.color.spsc_toolBar_bg));

            themeView = editUtil.addIndexedRequiredOptionRow("", false, "", "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The theme list is fetched from the server only when the row is
                            // tapped, on every tap. The chosen code goes into themeCode.
                            loadDictOptions("", themeView, "queryDictValue$api$queryByType");
                        }
                    },-1);
            // onClick later reads the two dates from first_datepick and second_datepick inside
            // this layout.
            dateLayout = editUtil.addDoubleDatePicker("", EditUtil.EditType.dateandtimewithsecond);

            // Focusable plus outside-touchable, with a non-null background set below, lets an
            // outside touch or the back key dismiss the popup.
            filterPopup.setOutsideTouchable(true);
            filterPopup.setFocusable(true);
            filterPopup.setAnimationStyle(android.R.style.Animation_Dialog);//动画
            filterPopup.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
            filterPopup.showAsDropDown(binding.container, 0, 0);
        }
        // Every item, including ab_search, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    public void loadDictOptions(String dictCode, TextView text, String queryDictValue) {
        // The query name comes from the queryDictValue argument, while the dict type is fixed to
        // themeType and tagged with the MOBILE source and the encrypted user code.
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> filter = new HashMap<String, String>();
        filter.put("dictType", "themeType");
        filter.put("source", "MOBILE");
        filter.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("", filter);
        params.put("appCode", "");
        // A loading indicator shows until one of the two callbacks hides it.
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi()
                .getDictOptionArrayData(queryDictValue, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object resultModel) {
                        onDictLoaded((NCResult<List<DictValueBean>>) resultModel);
                    }

                    public void onDictLoaded(NCResult<List<DictValueBean>> resultModel) {
                        hideLoading();
                        List<DictValueBean> data = resultModel.data;
                        // Labels are built from the returned list in order, so dialog index which
                        // maps straight back to data.get(which).
                        String[] keys = DictValueBean.getStrings(data);
                        showSingleChoiceDialog("", keys, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String keyss = data.get(which).name;
                                text.setText(keyss);
                                // Writes the static themeCode at once, before the filter is
                                // confirmed. The visible name goes to the TextView passed in.
                                themeCode = data.get(which).value;
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object resultModel) {
                        onDictError((Throwable) resultModel);
                    }

                    public void onDictError(Throwable e) {
                        hideLoading();
                        // Errors are turned into user feedback by APIException.handleException
                        // with this activity as context.
                        APIException.handleException(activity, e);
                    }
                });
    }

    //类型中文名称
    public static String typeName = "";
    //类型code
    public static String fileType = "";
    //主题
    public static String themeCode = "";
    //开始日期
    public static String startDate = "";
    //结束日期
    public static String endDate = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_sf_bg:
            case R.id.dialog_sf_chongzhi_button:
                // Tapping the backdrop does the same as reset: the filters are cleared, the popup
                // is dismissed and the list is refreshed.
                applyTheme();
                filterPopup.dismiss();
                // Only the comment and upload fragments are refreshed. These match the positions
                // that offer the search menu, and for them initTabs created the fragment.
                if(3 == position){
                    commentFragment.refreshMethod();
                }else if(5 == position){
                    updateFragment.refreshMethod();
                }

                break;
            case R.id.dialog_sf_queding_button:
                filterPopup.dismiss();
                // The spinner's display text is stored as typeName before fileType is derived from
                // it.
                typeName = getTextValue(typeView);
                if("".equals(typeName)){
                    fileType = "";
                }else if("".equals(typeName)){
                    fileType = "video";
                }else if("".equals(typeName)){
                    fileType = "photo";
                }
                // Dates are read as displayed text, so an empty picker gives an empty string.
                startDate = getTextValue((TextView) dateLayout.findViewById(R.id.first_datepick));
                endDate = getTextValue((TextView) dateLayout.findViewById(R.id.second_datepick));
                if(3 == position){
                    commentFragment.refreshMethod();
                }else if(5 == position){
                    updateFragment.refreshMethod();
                }
                break;
        }
    }

    /**
     * Any text that CommonUtils.isStringEmpty treats as empty collapses to "", so callers get ""
     * rather than that text.
     */
    private String getTextValue(TextView textView) {
        String value = "";
        if (CommonUtils.isStringEmpty(textView.getText().toString())) {
            value = "";
        } else {
            value = textView.getText().toString();
        }
        return value;
    }

    /**
     * Resets all five static filter fields. It runs on screen setup, each time the popup opens,
     * and on reset or a backdrop tap.
     */
    private void applyTheme() {
        typeName = "";
        fileType = "";
        themeCode = "";
        startDate = "";
        endDate = "";
    }

    @Override
    protected Fragment bindViews(int pos) {
        // pos is not consulted. The single fragment for position is returned, and an unmatched
        // position falls back to likeFragment, which initTabs created in that case.
        if(2 == position){
            return likeFragment;
        }else if(3 == position){
            return commentFragment;
        }else if(4 == position){
            return favoriteFragment;
        }else if(5 == position){
            return updateFragment;
        }
        return likeFragment;
    }

}
