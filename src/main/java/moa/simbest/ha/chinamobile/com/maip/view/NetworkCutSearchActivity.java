/*
 * Lets the user pick a date and one of two status options, then shows matching rows in a
 * FragmentTable placed in R.id.lay_fragment. Clicks on the date field, the status field and the
 * search button all go through one listener on viewHelper. Search turns the status text into "0"
 * or "1" and passes it with the date to showTable. initViews fills in today's date and the first
 * status, then clicks search after a short delay, so a table loads as soon as the screen opens.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityNetworkSearchBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentTable;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class NetworkCutSearchActivity extends BaseActivity<ActivityNetworkSearchBinding> {

    /**
     * Only the first entry maps to "0" on search, and every other text maps to "1".
     */
    private String[] statusOptions = {"割接前", "割接后"};

    @Override
    protected int showDialog() {
        return R.layout.activity_network_search;
    }

    @Override
    protected void initViews() {
        setTitle("割接日历查询");
        resetActionBar();
        binding.setEvent(viewHelper);

        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.tvTime) {
                    // The picker writes its result straight into tvTime, which the search branch
                    // later reads back as text.
                    activity.createCustomDatePicker(0L, 0L, null, binding.tvTime, null, EditUtil.EditType.time).show();
                } else if (v == binding.tvStatus) {
                    activity.showSingleChoiceDialog("请选择", statusOptions, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            binding.tvStatus.setText(statusOptions[i]);
                        }
                    });
                } else if (v == binding.btnSearch) {
                    final String status = binding.tvStatus.getText().toString();
                    // For example, a status of "割接后" does not equal statusOptions[0], so "1" is
                    // sent.
                    showTable(binding.tvTime.getText().toString(), statusOptions[0].equals(status) ? "0" : "1");
                }
            }
        });

        // Both defaults must be set before the delayed click below, because the search reads these
        // two text fields.
        binding.tvTime.setText(DateUtils2.formatTimestampWith(System.currentTimeMillis(), DateUtils2.dateFormat));
        binding.tvStatus.setText(statusOptions[0]);

        // The 100 ms post runs the first search on the main thread after initViews has returned,
        // using the defaults set above.
        binding.btnSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.btnSearch.performClick();
            }
        }, 100);
    }

    private void showTable(String date, String status) {
        // A new fragment is built on every search, so isAdded() is false here and each search replaces
        // the fragment in the container. The else branch is reached only if newInstance
        // returns an already attached fragment.
        FragmentTable fragmentTable = FragmentTable.newInstance(date, status);
        if (!fragmentTable.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.lay_fragment, fragmentTable);
            transaction.commit();
        } else {
            fragmentTable.getListData(date, status);
        }
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }
}
