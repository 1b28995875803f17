/*
 * Lists network cutover detail items passed in through the fragment's arguments, sorted by
 * cutLevel, and shows a no-data view when the list is null or empty. Tapping a row opens a detail
 * screen that carries that item.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.WlgjdetailAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemWlgjdetailListBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutOnlyListBinding;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCTableDetailItem;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.NetCutMoreInfoActivity;

public class FragmentDetailTable extends Fragment {

    private LayoutOnlyListBinding binding;
    /**
     * The list must be an ArrayList of Parcelable items at runtime, since it is cast before being
     * stored in the bundle under "datas".
     */
    public static FragmentDetailTable newInstance(List<NCTableDetailItem> datas) {
        FragmentDetailTable ff = new FragmentDetailTable();
        Bundle arguments = new Bundle();
        //将需要跳转或传递的对象放入bundle里面，这里强转为list
        arguments.putParcelableArrayList("datas", (ArrayList<? extends Parcelable>) datas);
        ff.setArguments(arguments);
        return ff;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_only_list, container, false);
        binding = DataBindingUtil.bind(view);
        // The list is filled right after binding, each time the view is created.
        lazyLoad();
        return view;
    }

    /**
     * 这个方法是UI初始化后的一些数据绑定
     */
    private void lazyLoad() {
        final ArrayList<NCTableDetailItem> datas = getArguments().getParcelableArrayList("datas");
        // Sorts in place, ascending by the natural order of cutLevel; the adapter and the click
        // handler below both use this sorted order.
        if (datas != null) Collections.sort(datas, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareItems((NCTableDetailItem) o1, (NCTableDetailItem) o2);
            }
            private int compareItems(NCTableDetailItem t1,NCTableDetailItem t2) {
                return t1.cutLevel.compareTo(t2.cutLevel);
            }
        });
        // Sets the form library's global default text size to 16sp, converted to pixels for this
        // activity's density.
        com.bin.david.form.data.style.FontStyle.setDefaultTextSize(com.bin.david.form.utils.DensityUtils.sp2px(getActivity(), 16.0F));
        // The empty check comes after the sort; a null list is not sorted and falls through to
        // the empty check.
        if(CommonUtils.isListEmpty(datas)){
            showNoDataPic();
        }else{
            WlgjdetailAdapter<NCTableDetailItem> adapter = new WlgjdetailAdapter<NCTableDetailItem>(getActivity(), datas) {
                @Override
                protected void bindItem(NCTableDetailItem item, ItemWlgjdetailListBinding itemBinding) {
                    itemBinding.title.setText(item.title);
                    itemBinding.subtitle.setText(item.announceId);
                    // Shows the start and end times joined by " 至 ".
                    itemBinding.date.setText(item.cutoverStartTime + " 至 " + item.cutoverEndTime);
                    itemBinding.user.setText(item.applicant);
                    itemBinding.textView1.setText(item.cutoverProfessional);
                    // The level is shown with "类" appended.
                    itemBinding.textView2.setText(item.cutLevel+"类");
                }
            };
            binding.listView.setAdapter(adapter);
            binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent1 = new Intent(getActivity(), NetCutMoreInfoActivity.class);
                    intent1.putExtra("title", "更多信息");
                    // i indexes the sorted list, which is the same list the adapter shows, so the
                    // item of the tapped row is the one sent.
                    intent1.putExtra("data", (Parcelable) datas.get(i));
                    startActivity(intent1);
                }
            });
        }
    }

    /**
     *  展示无数据界面
     */
    protected void showNoDataPic() {
        // Changes visibility only when the no-data view is hidden; otherwise the layouts are left
        // as they are.
        if(binding.noDataLayout.getVisibility() == View.GONE){
            binding.listView.setVisibility(View.GONE);
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.errorLayout.setVisibility(View.GONE);
        }
    }
}
