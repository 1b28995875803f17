/*
 * Lists a car's key-value rows read-only. initViews sets the title, reads the parcelable list, and
 * adds one text row per entry to a scrolling vertical list under the layout root. A missing list
 * leaves the screen with only its title.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityCarInfoDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarInfo;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 * 车辆信息详情：FragmentCarInfo把一辆车的原始键值行(extra "list")带入，逐行以"@title：value"只读列出。
 */
public class CarInfoDetailActivity extends BaseActivity<ActivityCarInfoDetailBinding> {

    @Override
    protected int showDialog() {
        return R.layout.activity_car_info_detail;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitle("车辆信息");
        resetActionBar();
        ArrayList<CarInfo.BodyEntity.PropertyEntity.ListEntity> list = getIntent().getParcelableArrayListExtra("list");
        if (list == null) {
            return;
        }
        // The layout's root holds no views of its own; the rows go in a scrolling list inside it.
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        // The layout root must be a LinearLayout, because the next line casts it to one to add the
        // scroll view.
        scrollView.addView(rows);
        ((LinearLayout) binding.getRoot()).addView(scrollView);
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), rows);
        for (CarInfo.BodyEntity.PropertyEntity.ListEntity entity : list) {
            // Each entry's title plus "：" is the label, its key is the row key and its value is
            // the text; an entry titled "A" with value "B" reads "A：B".
            editUtil.addTextRowH(false, entity.getTitle() + "：", entity.getKey(), entity.getValue());
        }
    }
}
