/*
 * Hosts an OrganizationFragment in its container and wires the header rows: search opens the user
 * search screen, star opens the starred list, and organization opens the user chooser. Back
 * presses go to the child fragment so it can step up its department route first.
 */
package cn.valvalio.xtsdk.im.user_system.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import cn.valvalio.xtsdk.core.base.XTBaseFragment;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.user_system.activity.SelfUserChooseActivity;
import cn.valvalio.xtsdk.im.user_system.activity.SelfUserSearchActivity;
import cn.valvalio.xtsdk.im.user_system.activity.StarActivity;

public class BranchFragment extends XTBaseFragment {
    private static final String TAG = "BranchFragment";

    @Override
    protected int contentLayout() {
        return R.layout.fragment_branch_im;
    }

    @Override
    protected void initViews(View view) {

    }

    /**
     * Set in afterViews, and onBack relies on it, so onBack must not be called before the views
     * are set up.
     */
    private OrganizationFragment organizationFragment;
    @Override
    protected void afterViews(View view) {
        organizationFragment = new OrganizationFragment();
        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        transaction.add(R.id.container_layout, organizationFragment);
        transaction.show(organizationFragment);
        // commitAllowingStateLoss lets the add go through even if the host state was already
        // saved, at the cost of the transaction being lost on restore.
        transaction.commitAllowingStateLoss();

        view.findViewById(R.id.search_view).setOnClickListener(view1 -> {
            SelfUserSearchActivity.launch(getContext());
        });

        view.findViewById(R.id.ll_contact_star).setOnClickListener(view1 -> {
            Intent intent = new Intent(requireActivity(), StarActivity.class);
            startActivity(intent);
        });

        view.findViewById(R.id.ll_contact_organization).setOnClickListener(view1 -> {
            new SelfUserChooseActivity.Builder(requireActivity()).start();
        });

        view.findViewById(R.id.llFavGroup).setOnClickListener(view1 -> {

        });

        view.findViewById(R.id.ll_contact_team).setOnClickListener(view1 -> {

        });
    }

    public boolean onBack() {
        return organizationFragment.onBack();
    }

}
