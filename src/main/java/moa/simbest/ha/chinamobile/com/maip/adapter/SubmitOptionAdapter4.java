/*
 * Renders the decision options of a submit step as selectable rows on top of
 * SelectableRecyclerAdapter, with item_submit_option as the row layout. bindItem fills each row
 * from its SelectDecisionModel: the HTML title, a checkbox image that follows isChecked, and a
 * subtitle chosen by type.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSubmitOptionBinding;
import moa.simbest.ha.chinamobile.com.maip.model.plan.SelectDecisionModel;

public class SubmitOptionAdapter4 extends SelectableRecyclerAdapter<SelectDecisionModel, ItemSubmitOptionBinding> {

  public SubmitOptionAdapter4(Context context, List<SelectDecisionModel> list) {
        super(context,list);
        }

  /**
   * 绑定视图
   */
  @Override
  protected void bindItem(SelectDecisionModel item, ItemSubmitOptionBinding binding,int position) {
      // transitionName is parsed as HTML, so markup in it is rendered as styled text rather than
      // shown literally.
      binding.title.setText(Html.fromHtml(item.transitionName));
      if(item.isChecked){
            binding.img.setImageResource(R.drawable.bm_checkbox_checked);
      }else  binding.img.setImageResource(R.drawable.bm_checkbox_normal);

        binding.line.setVisibility(View.VISIBLE);

       // Type "next" shows 流程下一步 (next step in the flow) and "back" shows 退回 (return). Any other
       // type, including null, hides the subtitle, since equals is called on the literal.
       if("next".equals(item.type)){
           binding.subtitle.setVisibility(View.VISIBLE);
           binding.subtitle.setText("流程下一步");
       }else if("back".equals(item.type)){
           binding.subtitle.setVisibility(View.VISIBLE);
           binding.subtitle.setText("退回");
       }else {
           binding.subtitle.setVisibility(View.GONE);
       }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_submit_option;
  }
}
