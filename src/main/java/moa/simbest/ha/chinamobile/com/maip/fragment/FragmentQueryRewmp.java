/*
 * Shows a set of query entries. Each tap opens RewmpQueryListActivity with an int extra "type"
 * from 0 to 7 that tells the list which entry was chosen.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.view.View;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentRewmpQueryBinding;
import moa.simbest.ha.chinamobile.com.maip.view.RewmpQueryListActivity;

public class FragmentQueryRewmp extends BaseFragment<FragmentRewmpQueryBinding> {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_rewmp_query;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        // No prepared, visible or once-only guard is applied, so every lazyLoad call sets the
        // event and the listener again.
        initEvent();
    }

    private void initEvent() {
        binding.setEvent(clickEvents);
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built before any matching, so a tap on a view that matches none of
                // the eight entries still opens the list, just without a type extra.
                Intent intent = new Intent(mContext, RewmpQueryListActivity.class);
                if(view == binding.queryType0){
                    intent.putExtra("type", 0);
                }
                if(view == binding.queryType1){
                    intent.putExtra("type", 1);
                }
                if(view == binding.queryType2){
                    intent.putExtra("type", 2);
                }
                if(view == binding.queryType3){
                    intent.putExtra("type", 3);
                }
                if(view == binding.queryType4){
                    intent.putExtra("type", 4);
                }
                if(view == binding.queryType5){
                    intent.putExtra("type", 5);
                }
                if(view == binding.queryType6){
                    intent.putExtra("type", 6);
                }
                if(view == binding.queryType7){
                    intent.putExtra("type", 7);
                }
                startActivity(intent);
            }
        });
    }
}
