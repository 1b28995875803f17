/*
 * A page that only shows its title string as a TextView inside the only-layout root; the title
 * comes from the argument set in getInstance.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.trello.rxlifecycle.components.support.RxFragment;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityOnlyLayoutBinding;

public class IHTFragmentBaseInfo2 extends RxFragment {
    private BaseAct mContext;
    private ActivityOnlyLayoutBinding binding;

    public static IHTFragmentBaseInfo2 getInstance(String title) {
        IHTFragmentBaseInfo2 fragment = new IHTFragmentBaseInfo2();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured in onCreate because onCreateView needs it as the context for
        // the TextView.
        mContext = (BaseAct) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept after its view is destroyed. Later onCreateView calls return the
        // same root instead of inflating again, so the title TextView is added only once.
        if (binding == null) {
            View view = inflater.inflate(R.layout.activity_only_layout, container, false);
            binding = DataBindingUtil.bind(view);
            setHasOptionsMenu(true);
            String title = getArguments().getString("title");
            TextView textView = new TextView(mContext);
            textView.setText(title);
            binding.rootLayout.addView(textView);
        }

        return binding.getRoot();
    }
}
