/*
 * Builds a read-only detail screen from a list of element entities passed in the intent extra
 * "vm2". initViews reads that list, then finishBack adds one inflated info row per element to the
 * container, and setupContent resets the action bar last. A "text" element fills the row's label
 * and value. A "checkbox" element hides the value and fills the row's inner layout with one
 * non-clickable checkbox per content map. Elements of any other type produce no row.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityPlanDetail2Binding;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanQueryDetail;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

/**
 * 计划管理查看详情
 */
public class PlanDetailActivity2 extends BaseActivity<ActivityPlanDetail2Binding> {

    /**
     * Assigned in initViews before finishBack runs, because finishBack iterates it directly.
     */
    private List<PlanQueryDetail.TaskcontentEntity.ElementsEntity.ElementEntity> el;

    @Override
    protected void initViews() {
        //获得所有的动态信息
        el = (List<PlanQueryDetail.TaskcontentEntity.ElementsEntity.ElementEntity>) getIntent().getExtras().get("vm2");
        finishBack();
        setupContent();
    }

    private void finishBack() {
        setTitle("基本信息");
        //按元素类型动态生成信息项
        LinearLayout layout = findViewById(R.id.container);
        LayoutInflater mInflater = getLayoutInflater();

        // Row order on screen follows list order, since every row is appended to the same
        // container.
        for(PlanQueryDetail.TaskcontentEntity.ElementsEntity.ElementEntity elementEntity : el){
            if("text".equals(elementEntity.getType())) {
                // Inflated with a null parent, so the row is attached only by the addView call
                // below.
                LinearLayout layout2 = (LinearLayout)mInflater.inflate(R.layout.activity_plan_detail2_info,null);
                TextView showname = layout2.findViewById(R.id.showname);
                TextView value = layout2.findViewById(R.id.value);
                // The label gets a full-width colon appended, matching the checkbox branch.
                showname.setText(elementEntity.getShowname()+"：");
                value.setText(elementEntity.getValue());
                layout.addView(layout2);

            }else if("checkbox".equals(elementEntity.getType())){

                // Each map must supply "name", rendered through toString, and "checked", unboxed
                // as a Boolean into setChecked.
                List<Map<String, Object>> list = (List<Map<String, Object>>) elementEntity.getContent();
                LinearLayout layout2 = (LinearLayout)mInflater.inflate(R.layout.activity_plan_detail2_info,null);
                TextView showname = layout2.findViewById(R.id.showname);
                TextView value = layout2.findViewById(R.id.value);
                // Checkbox rows show their options in the inner layout instead of a single value
                // text.
                value.setVisibility(View.GONE);
                showname.setText(elementEntity.getShowname()+"：");

                LinearLayout layout3 = layout2.findViewById(R.id.layout);
                for(int i=0; i<list.size(); i++){
                    Map<String,Object> map = list.get(i);
                    String context = map.get("name").toString();

                    final AppCompatCheckBox cb = (AppCompatCheckBox) mInflater.inflate(R.layout.view_checkbox_mystyle, null);
                    cb.setText(context);
                    cb.setChecked((Boolean) map.get("checked"));
                    // Made non-clickable so the boxes only display the stored checked state and
                    // cannot be toggled.
                    cb.setClickable(false);


                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // A 10 dp right margin separates neighbouring boxes inside the inner layout.
                    lp.setMargins(0,0, CommonUtils.dpToPx(activity, 10.0F), 0);
                    cb.setLayoutParams(lp);


                    layout3.addView(cb);
                }

                layout.addView(layout2);
            }
        }
    }

    private void setupContent() {
        resetActionBar();
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected int showDialog() {
        return R.layout.activity_plan_detail2;
    }

}
