package cn.valvalio.xtsdk.im.group;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.contact.model.GroupMemberItem;
import cn.valvalio.xtsdk.im.contact.pick.PickUserViewModel;
import cn.wildfirechat.model.GroupInfo;

import java.util.List;

/**
 * Screen that picks members of the group passed as "groupInfo". With "isRemoveManage" the
 * group's managers are offered, otherwise all members; ids in "unCheckableMemberIds" cannot be
 * picked. Each change of the pick is handed to onPickedMembersChanged (and its variants
 * updateConfirmMenu and onMembersChecked).
 */
public abstract class BasePickGroupMemberActivity extends WfcBaseActivity {
    protected GroupInfo groupInfo;
    protected boolean isRemoveManage;
    protected PickUserViewModel pickUserViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_group_member;
    }

    @Override
    protected void readGroupInfoFromIntent() {
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        isRemoveManage = getIntent().getBooleanExtra("isRemoveManage", false);
    }

    @Override
    protected void beforeViews() {
        super.beforeViews();
        pickUserViewModel = getViewModel(PickUserViewModel.class);
        pickUserViewModel.setUncheckableIds(getIntent().getStringArrayListExtra("unCheckableMemberIds"));
        pickUserViewModel.getCheckedUsersLiveData().observe(this, this::onPickedMembersChanged);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        initToolbar();
        if (getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.containerFrameLayout, PickGroupMemberFragment.newInstance(groupInfo, isRemoveManage))
                    .commit();
        }
    }

    protected void onPickedMembersChanged(List<GroupMemberItem> pickedMembers) {
        updateConfirmMenu(pickedMembers);
        onMembersChecked(pickedMembers);
    }

    protected void updateConfirmMenu(List<GroupMemberItem> checkedItems) {
    }

    protected void onMembersChecked(List<GroupMemberItem> checkedMembers) {
    }
}
