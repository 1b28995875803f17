/*
 * Lists client records of any type B, reading name, address, taxpayer number, phone, bank and bank
 * account through a ClientInfoProvider and showing each as a labelled line. A row can be tinted
 * with a highlight colour depending on the selected type, and clicks on the row's click view are
 * throttled and passed to the listener registered in setOnItemClickListener.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemTaxKehuListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ClientInfoProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import rx.functions.Action1;

public class KehuListAdapter<B> extends SelectableRecyclerAdapter<B, ItemTaxKehuListBinding> {
    /**
     * Colour resource for the tint; 0 means no highlighting.
     */
    private int highlightColorRes;
    private OnItemClickListener itemClickListener17 = null;
    private ClientInfoProvider<B> dataGetter;
    /**
     * Compared with each item's pmInsType; null turns highlighting off.
     */
    private String selectedType;

    public KehuListAdapter(Context context, List<B> items, ClientInfoProvider<B> dataGetter) {
        super(context, items);
        this.dataGetter = dataGetter;
    }


    @Override
    public void onBindHolder(final GroupedViewHolder holder, final ItemTaxKehuListBinding binding) {
        super.onBindHolder(holder, binding);
        // Only the first click in each 500 ms window reaches the listener, with the row's Integer
        // tag as the position.
        RxView.clicks(binding.clickView).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (itemClickListener17 != null) {
                    itemClickListener17.onItemClick(binding.clickView, (Integer) holder.itemView.getTag());
                }
            }
        });
    }

    @Override
    protected void bindItem(B item, ItemTaxKehuListBinding binding, int position) {
        String clientName = dataGetter.getclientName(item);
        String address = dataGetter.getaddress(item);
        String taxpayerCode = dataGetter.gettaxpayerCode(item);
        String phone = dataGetter.getphone(item);
        String bankName = dataGetter.getbankName(item);
        String bankCardAccount = dataGetter.getbankCardAccount(item);
        // Tinted only when a highlight colour and a selected type are both set and the item's
        // pmInsType differs, for example selectedType A against pmInsType B; in that state each
        // item is cast to NCListResult.ContentBean, so items of another type throw
        // ClassCastException.
        if (highlightColorRes != 0 && ((getSelectedType() != null) && !getSelectedType().equals(((NCListResult.ContentBean) item).pmInsType))) {
            binding.rootLayout.setBackgroundResource(highlightColorRes);
        } else {
            binding.rootLayout.setBackgroundResource(R.color.white);
        }
        // String concatenation turns a null field from the provider into the text null after its
        // label.
        binding.text5.setText("客户名称：" + clientName);
        binding.text1.setText("地址：" + address);
        binding.text8.setText("纳税人识别号：" + taxpayerCode);
        binding.text7.setText("电话：" + phone);
        binding.text4.setText("开户行：" + bankName);
        binding.text3.setText("开户行账号：" + bankCardAccount);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_tax_kehu_list;
    }

    public void setHighlightColorRes(int highlightColorRes) {
        this.highlightColorRes = highlightColorRes;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // The row keeps the base class's listener; the click view gets the same one.
        super.setOnItemClickListener(itemClickListener);
        this.itemClickListener17 = itemClickListener;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }
}
