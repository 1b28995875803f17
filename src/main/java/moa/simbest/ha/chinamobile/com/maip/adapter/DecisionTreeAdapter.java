/*
 * Shows decision-tree matches as selectable rows. Each bind sets the title and a checked or
 * unchecked checkbox image from the item's selected flag. It also fills a round badge with a short
 * form of the title, tinted with a colour that CommonUtils derives from the title.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSelectPeople2Binding;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class DecisionTreeAdapter extends SelectableRecyclerAdapter<UrmpMatchDecisionTree, ItemSelectPeople2Binding> {

    public DecisionTreeAdapter(Context context, List<UrmpMatchDecisionTree> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(UrmpMatchDecisionTree item, ItemSelectPeople2Binding binding, int position) {
        binding.itemTitle.setText(item.getTitle());

        if(item.isSelected()) {
            binding.selectPic.setImageResource(R.drawable.bm_checkbox_checked);
        } else {
            binding.selectPic.setImageResource(R.drawable.bm_checkbox_normal);
        }

        // The divider is forced visible on every bind, so no row hides it.
        binding.line.setVisibility(View.VISIBLE);

        binding.itemCircle.setText(getShortTitle(item.getTitle()));
        int color = CommonUtils.getColorForName(context, item.getTitle());
        ViewCompat.setBackgroundTintList(binding.itemCircle, ColorStateList.valueOf(color));
    }

    /**
     * Builds the badge text by dropping everything from the first "(" on and keeping the last two
     * characters. For "Review(ops)" the cut gives "Review" and the result is "ew". "A" stays "A".
     * "(ops)" leaves an empty string, for which the literal text "null" is returned.
     */
    public String getShortTitle(String s) {
        if (s.contains("(")) {
            s = s.substring(0, s.indexOf("("));
        }
        if(TextUtils.isEmpty(s)) {
            return "null";
        } else if(s.length() < 2) {
            return s;
        } else {
            return s.substring(s.length() - 2, s.length());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_select_people2;
    }

}
