/*
 * Lets the user change one workload item's confirmed count and description, and hands the edited
 * model back to the caller as the activity result.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityWorkloadEditBinding;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadModel;

/**
 * 工作量 - 修改一条：确认工作量与描述可改，保存后以"senddata"把该条带回(请求码225)。
 * 集团沟通类(EDIT_HALF)隐藏布局中的附加信息块(isNoShow)。确认工作量留空按0带回，调用方此时改用参考工作量。
 */
public class WorkLoadEditActivity extends BaseActivity<AcivityWorkloadEditBinding> {

    public static final int REQUEST_EDIT = 225;

    private WorkLoadModel model;

    /**
     * The caller gets the result under REQUEST_EDIT; half reaches the layout as the isNoShow
     * binding flag.
     */
    public static void start(BaseAct activity, WorkLoadModel model, boolean half) {
        activity.startActivityForResult(new Intent(activity, WorkLoadEditActivity.class)
                .putExtra("model", model)
                .putExtra("half", half), REQUEST_EDIT);
    }

    @Override
    protected int showDialog() {
        return R.layout.acivity_workload_edit;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitle("修改工作量");
        resetActionBar();
        model = (WorkLoadModel) getIntent().getSerializableExtra("model");
        binding.setItem(model);
        binding.setIsNoShow(getIntent().getBooleanExtra("half", false));
        // The save FAB is the only path in this class that sets a result.
        showFab();
        fab.setImageResource(R.drawable.vector_drawable_save);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // The text is trimmed first. "" gives 0 and "2.5" gives 2.5, while "abc" shows a message
        // and returns with the model unchanged and the screen still open.
        String count = binding.confirmCountView.getText().toString().trim();
        try {
            model.confirmCount = TextUtils.isEmpty(count) ? 0 : Double.parseDouble(count);
        } catch (NumberFormatException e) {
            showMessage("工作量格式不正确");
            return;
        }
        // The description is stored untrimmed, and only after the count has parsed.
        model.describe = binding.describeView.getText().toString();
        setResult(Activity.RESULT_OK, new Intent().putExtra("senddata", model));
        finish();
    }
}
