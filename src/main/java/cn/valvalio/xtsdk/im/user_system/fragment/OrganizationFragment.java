/*
 * Shows the organization tree one department at a time, starting from the root department that
 * UserCache supplies. routeList acts as a stack of visited departments: loadData resets it to the
 * root, initViewData pushes and renders a department, and onBack pops back one level. A keyword
 * set through search is kept and applied again on every render. It filters the department and, at
 * root level only, the general contact list. Tapping a user opens their profile, and tapping a
 * department opens the department chooser for it.
 */
package cn.valvalio.xtsdk.im.user_system.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.org.ProgressFragment;
import cn.valvalio.xtsdk.core.ui.UserInfoActivity;
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.user_system.activity.DepartChooseActivity;
import cn.valvalio.xtsdk.im.user_system.adapter.OrganizationAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrganizationFragment extends ProgressFragment {

    RecyclerView data_list_view;

    private OrganizationAdapter organizationAdapter;

    private DepartInfo rootDepartInfo;
    private DepartInfo curDepartInfo;

    private String keyword;

    /**
     * Contacts shown above the tree at root level; searchContactList is either this same list
     * instance or a filtered copy of it.
     */
    private final List<SelfUserInfo> generalContactList = new ArrayList<>();
    private List<SelfUserInfo> searchContactList = new ArrayList<>();
    private final List<DepartInfo> routeList = new ArrayList<>();

    @Override
    protected int contentLayout() {
        return R.layout.fragment_organization_im;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloading on show clears the route, so coming back to this fragment starts again at
            // the root department.
            loadData();
        }
    }

    @Override
    protected void initViews(View view) {
        organizationAdapter = new OrganizationAdapter(requireContext());
        data_list_view = view.findViewById(R.id.organization_recycler);
        data_list_view.setAdapter(organizationAdapter);
    }

    @Override
    protected void afterViews(View view) {
        organizationAdapter.setListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                Object object = organizationAdapter.getItem(position);
                if (object instanceof SelfUserInfo) {
                    UserInfoActivity.start(getContext(), ((SelfUserInfo) object).getImUid());
                } else if (object instanceof DepartInfo) {
                    DepartChooseActivity.startWithDepart(getContext(), ((DepartInfo) object).getId());
                }
            }

            @Override
            public void onItemViewClick(View v, int position) {

            }

        });

        loadData();
    }

    private void loadData() {
        showLoading();
        UserCache.getDepartInfo((departInfo) -> {
            rootDepartInfo = departInfo;
            // On a null root the route and adapter keep their previous contents, but the loading
            // state is still cleared below.
            if (rootDepartInfo != null) {
                routeList.clear();

                initViewData(rootDepartInfo, true, keyword);
            }
            showContent();
        });
    }

    private void initViewData(DepartInfo departInfo, boolean addRoute, String keyword) {
        if (addRoute) {
            routeList.add(departInfo);
        }
        // Users are shown only at the root level; deeper levels pass null so the adapter shows the
        // department alone.
        if (routeList.size() <= 1) {
            if (TextUtils.isEmpty(keyword)) {
                searchContactList = generalContactList;
            } else {
                searchContactList = searchGeneralContact(keyword);
            }
            organizationAdapter.setUsers(searchContactList);
        } else {
            organizationAdapter.setUsers(null);
        }
        curDepartInfo = departInfo;
        curDepartInfo.filter(keyword);
        organizationAdapter.setDepart(curDepartInfo, keyword);
        data_list_view.scrollToPosition(0);
    }

    /**
     * Matches by plain substring on name or mobile. For example, keyword "138" keeps any contact
     * whose mobile contains 138.
     */
    private List<SelfUserInfo> searchGeneralContact(String str) {
        List<SelfUserInfo> result = new ArrayList<>();
        for (SelfUserInfo userName : generalContactList) {
            if (userName.getName().contains(str)
                    || userName.getMobile().contains(str)) {
                result.add(userName);
            }
        }
        return result;
    }

    /**
     * Needs curDepartInfo, which is set only after loadData has delivered a root. It renders the
     * current level again without pushing it onto the route.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        initViewData(curDepartInfo, false, keyword);
    }

    @Override
    public boolean onBack() {
        // With route [root, A, B], back drops B, renders A and returns true; with [root] alone the
        // press goes to the superclass.
        if (routeList.size() > 1) {
            routeList.remove(routeList.size() - 1);
            initViewData(routeList.get(routeList.size() - 1), false, keyword);
            return true;
        }
        return super.onBack();
    }
}
