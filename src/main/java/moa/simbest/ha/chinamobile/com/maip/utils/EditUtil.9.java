package moa.simbest.ha.chinamobile.com.maip.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.math.BigDecimal;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.helper.WebViewResizer;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.Content;
import moa.simbest.ha.chinamobile.com.maip.model.nhqyd.NhqydDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglFromListData;
import moa.simbest.ha.chinamobile.com.maip.model.yytzx.YytzxDetail;
import moa.simbest.ha.chinamobile.com.maip.ui.ProgressWebView;
import moa.simbest.ha.chinamobile.com.maip.view.BaseWebActivity;

/**
 * Android 代码动态生成布局
 */
public class EditUtil {

    public static enum EditType {
        notedit_h,
        notedit_v,
        text_h,
        text_v,
        input_with_btn,
        option,
        dataandnoon,
        time,
        dateandtime,
        dateandtimewithsecond,
        custom, //自定义
        dateandtimewithTenSecond
    }

    private LayoutInflater inflater;
    private LinearLayout container;
    private LinearLayout baseInfoContainer;

    private BaseAct activity;

    /**
     * 添加物料项
     * @param bean
     * @return
     */
    public LinearLayout addMaterialItem(BaseActivity activity,final NhqydDetailData.ListMateriaRequisitionsBean bean, final AmountChangeListener listener, boolean isedit, final LinearLayout container){
        if(container==null){return container;}
        //加载
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.nhqyd_edit_add_item,null);
        final TextView tv_delete = (TextView) layout.findViewById(R.id.nhqyd_edit_item_delete);
        final TextView tv_type= (TextView) layout.findViewById(R.id.nhqyd_edit_item_type);
        final TextView tv_name= (TextView) layout.findViewById(R.id.nhqyd_edit_item_name);
        final EditText tv_info= (EditText) layout.findViewById(R.id.nhqyd_edit_item_info);
        final TextView tv_pinpai= (TextView) layout.findViewById(R.id.nhqyd_edit_item_pinpai);
        final TextView tv_xinghao= (TextView) layout.findViewById(R.id.nhqyd_edit_item_xinghao);
        final TextView tv_number= (TextView) layout.findViewById(R.id.nhqyd_edit_item_number);
        final TextView tv_price= (TextView) layout.findViewById(R.id.nhqyd_edit_item_price);
        final TextView tv_zongjia= (TextView) layout.findViewById(R.id.nhqyd_edit_item_zongjia);
        final AppCompatCheckBox cb_dianshang= (AppCompatCheckBox) layout.findViewById(R.id.nhqyd_edit_item_dianshang);
        final AppCompatCheckBox cb_kucun= (AppCompatCheckBox) layout.findViewById(R.id.nhqyd_edit_item_kucun);
        if(!CommonUtils.isStringEmpty(bean.materialType)){//物料类型
            tv_type.setText(bean.materialType);
        }
        if(!CommonUtils.isStringEmpty(bean.materialName)){//物料名称
            tv_name.setText(bean.materialName);
        }
        if(!CommonUtils.isStringEmpty(bean.detailed)){//详细参数
            tv_info.setText(bean.detailed);
        }
        if(!CommonUtils.isStringEmpty(bean.brand)){//品牌
            tv_pinpai.setText(bean.brand);
        }
        if(!CommonUtils.isStringEmpty(bean.model)){//型号
            tv_xinghao.setText(bean.model);
        }
        if(bean.materialNumber!=0){//数量
            tv_number.setText(bean.materialNumber+"");
        }
        if(!CommonUtils.isStringEmpty(bean.unitPrice)){//单价
            tv_price.setText(bean.unitPrice);
        }
        if(!CommonUtils.isStringEmpty(bean.totalPrices)){//总额
            tv_zongjia.setText(bean.totalPrices);
        }
        cb_dianshang.setChecked(!"0".equals(bean.electricitySupply));//是否电商
        cb_kucun.setChecked(!"0".equals(bean.inventoryStatus));//是否库存
        tv_delete.setVisibility(View.GONE);//不可删除
        tv_name.setEnabled(false);
        tv_info.setEnabled(false);
        tv_pinpai.setEnabled(false);
        tv_xinghao.setEnabled(false);
        tv_number.setEnabled(false);
        if(isedit){//可以修改
            Drawable dw = this.activity.getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
            tv_price.setCompoundDrawables(null, null, dw, null);
            tv_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//键盘类型(只能输入数字和小数点)
            tv_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void afterTextChanged(Editable editable) {
                    //处理unitPrice,就是单价
                    try {
                        String temp = editable.toString();
                        tv_price.removeTextChangedListener(this);
                        tv_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});//设置为十位长度
                        if(temp.contains(".")){
                            //保留两位小数点
                            if( temp.length() - 1 - temp.indexOf(".") > 2){
                                temp = temp.substring(0,temp.indexOf(".") + 2+1);
                                editable.replace(0, editable.length(), temp.trim());
                            }
                        }
                        if(temp.trim().equals(".")){
                            temp = "0" + temp;
                            editable.replace(0, editable.length(), temp.trim());
                        }
                        if(temp.startsWith("0") && temp.trim().length() > 1){
                            if(!temp.substring(1, 2).equals(".")){
                                editable.replace(0, editable.length(), "0");
                            }
                        }
                        if(!CommonUtils.isTextEmpty(tv_price)){
                            //有值，则变动总额并通知父界面更新总额
                            double price = bean.materialNumber;
                            double unitPrice = Double.parseDouble(tv_price.getText().toString());
                            BigDecimal totalPrice = new BigDecimal(price*unitPrice);
                            totalPrice = totalPrice.setScale(2,BigDecimal.ROUND_HALF_DOWN);//保留两位小数会有损失精度
                            tv_zongjia.setText(totalPrice + "");//总价
                            bean.totalPrices = totalPrice + "";//总价
                            int index = container.indexOfChild(layout);
                            if(listener != null){
                                listener.onAmountChanged(index,totalPrice);//金额发生变化，通知父界面更新
                            }
                        }else {
                            //无值，变动总额并通知父界面更新总额
                            tv_zongjia.setText("");//总价
                            bean.totalPrices = "";//总价
                            int index = container.indexOfChild(layout);
                            if(listener != null){
                                listener.onAmountChanged(index,new BigDecimal(0));//金额发生变化，通知父界面更新
                            }
                        }
                        tv_price.addTextChangedListener(this);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    bean.unitPrice = editable.toString().trim();//单价
                }
            });
            cb_dianshang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    bean.electricitySupply = b ? "1" : "0";//是否电商
                }
            });
            cb_kucun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    bean.inventoryStatus = b ? "1":"0";//是否库存
                }
            });
        }else {//不可删除或修改
            tv_price.setEnabled(false);//单价不可修改
            cb_dianshang.setClickable(false);//电商不可修改
            cb_kucun.setClickable(false);//库存不可修改
        }
        container.addView(layout);//添加控件到容器
        return layout;
    }

    /**
     * 解构决议
     * @param text 决议文本
     * @param listener 点击事件
     */
    public LinearLayout addDecisionItem(CharSequence text, View.OnClickListener listener, int backgroundColor, int textColor, ViewGroup container, int weight){
        if(this.container==null){return null;}
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.daily_check_decision,null);
        TextView tv = (TextView) layout.findViewById(R.id.decisionTv);
        if(listener != null){
            tv.setOnClickListener(listener);
        }
        tv.setText(text);
        if(backgroundColor != 0){
            tv.setBackgroundColor(ContextCompat.getColor(activity,backgroundColor));
        }
        if(textColor != 0){
            tv.setTextColor(ContextCompat.getColor(activity,textColor));
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,weight);
        layout.setLayoutParams(lp);
        container.addView(layout);
        return layout;
    }

    public LinearLayout addOfficeDecorationItem(YytzxDetail.OfficeDecorationListBean bean, final int index, final LinearLayout container, View.OnClickListener listener){
        if(container == null){
            return container;
        }
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_yytzx_from_layout,null);
        final TextView number = (TextView) layout.findViewById(R.id.item_yytzx_from_number);
        final TextView code = (TextView) layout.findViewById(R.id.item_yytzx_from_code);
        final TextView name = (TextView) layout.findViewById(R.id.item_yytzx_from_name);
        final TextView type1 = (TextView) layout.findViewById(R.id.item_yytzx_from_type1);
        final TextView type2 = (TextView) layout.findViewById(R.id.item_yytzx_from_type2);
        final TextView type3 = (TextView) layout.findViewById(R.id.item_yytzx_from_type3);
        final TextView type4 = (TextView) layout.findViewById(R.id.item_yytzx_from_type4);

        number.setText(index+".");//编号
        code.setText(CommonUtils.isStringEmpty(bean.roomCode)?"":bean.roomCode);//库房编码
        name.setText(CommonUtils.isStringEmpty(bean.roomName)?"":bean.roomName);//库房名称
        type1.setText(CommonUtils.isStringEmpty(bean.decorationType)?"":bean.decorationType);//装修类型
        type2.setText(CommonUtils.isStringEmpty(bean.roomType)?"":bean.roomType);//库房类型
        type3.setText(CommonUtils.isStringEmpty(bean.roomArea)?"":bean.roomArea);//库房面积㎡
        type4.setText(CommonUtils.isStringEmpty(bean.platformCount)?"":bean.platformCount);//平台数量

        if(listener != null){
            layout.setOnClickListener(listener);
        }
        container.addView(layout);
        return layout;
    }

    public LinearLayout addNsbglItem(String type,final int index, final NsbglFromListData.ContentBean bean,final LinearLayout container, View.OnClickListener listener){
        if(container == null){
            return container;
        }
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_nsbgl_twofrom_layout,null);
        final TextView title = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_title);
        final TextView subtitle = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_subtitle);
        final TextView tv1 = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_tv1);
        final TextView tv2 = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_tv2);
        final TextView tv3 = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_tv3);
        final TextView title_show = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_title_show);
        final TextView subtitle_show = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_subtitle_show);
        final TextView tv1_show = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_tv1_show);
        final TextView tv2_show = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_tv2_show);
        final TextView tv3_show = (TextView) layout.findViewById(R.id.item_nsbgl_twofrom_tv3_show);
        if("nsbgl".equals(type)){//内勤管理
            title.setText(bean.title);
            subtitle.setText(bean.createOrgName);
            tv1.setText(bean.createUserName);
            tv2.setText(bean.createdTimes);
            if("2".equals(bean.stateName)){//是流转中就显示流转中，已归档就显示已归档
                tv3.setText("流转中");
            }else {
                tv3.setText("已归档");
            }
        }

        layout.setOnClickListener(listener);
        container.addView(layout);
        return layout;
    }

    public LinearLayout addContentItem(Content contentBean, final LinearLayout layout, View.OnClickListener listener){
        if(layout == null){
            return layout;
        }
        final LinearLayout container = (LinearLayout) inflater.inflate(R.layout.item_nsbgl_twofrom_layout,null);
        final TextView title = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_title);
        final TextView subtitle = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_subtitle);
        final TextView tv1 = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_tv1);
        final TextView tv2 = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_tv2);
        final TextView tv3 = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_tv3);
        final TextView title_show = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_title_show);
        final TextView subtitle_show = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_subtitle_show);
        final TextView tv1_show = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_tv1_show);
        final TextView tv2_show = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_tv2_show);
        final TextView tv3_show = (TextView) container.findViewById(R.id.item_nsbgl_twofrom_tv3_show);
        title_show.setText("");
        subtitle_show.setText("申请人姓名：");
        tv1_show.setText("开始时间：");
        tv2_show.setText("结束时间：");
        tv3_show.setText("状态：");



        title.setText(contentBean.getCarLicenseNumber());
        subtitle.setText(contentBean.getApplyUser());
        tv1.setText(contentBean.getApplystarttime());
        tv2.setText(contentBean.getApplyendtime());
        //状态为12时，表示已归档
        if("12".equals(contentBean.getCurrentState())){//是流转中就显示流转中，已归档就显示已归档
            tv3.setText("已归档");
        }else {
            tv3.setText("流转中");
        }

        container.setOnClickListener(listener);
        layout.addView(container);
        return container;
    }

    /**
     * 免责条款
     */
    public LinearLayout addChengnuoItem(final LinearLayout layout, final boolean removecheck, String title, String content, boolean isCheck,
                                        CompoundButton.OnCheckedChangeListener checkBoxChangeListener){
        if(layout == null){
            return layout;
        }
        final LinearLayout container = (LinearLayout) inflater.inflate(R.layout.hsjq_chengnuo_layout,null);
        final ProgressWebView tv = (ProgressWebView) container.findViewById(R.id.chengnuo_title);
        final AppCompatCheckBox cb = (AppCompatCheckBox) container.findViewById(R.id.chengnuo_checkbox);
        if(!CommonUtils.isStringEmpty(content)){
            content = content.replace("\n","<br />&emsp;&emsp;");
        }
        tv.loadDataWithBaseURL("","<div style=\"font-size: 18px;text-align: center;font-weight :bold;\">" + title + "</div>" +
                "<div style=\"font-size: 15px;text-indent:2em;\">" + content + "</div>","text/html","utf-8",null);
        if(isCheck){
            cb.setChecked(true);
        }else {
            cb.setChecked(false);
        }
        cb.setClickable(removecheck);
        if(removecheck){
            cb.setOnCheckedChangeListener(checkBoxChangeListener);
        }
        layout.addView(container);
        return container;
    }


    /**
     * 根据传进来的参数，添加基本设置的项
     * @param isFillIn 是否必填项目
     * @param key 字段描述文字
     * @param value 字段值（不允许改变的）
     * @param tag 用于全局查找特定组件及类型用
     * @param info 字段内容
     * @param hint 默认文字
     * @param btnTitle 按钮文字 为空默认是OCR识别
     */
    public TextView addDetailItem(boolean isFillIn, String key, String value, String tag, String info, String hint, String btnTitle, boolean isNeedBtn, View.OnClickListener listener, boolean isBtnVisible){
        if(this.container==null){return null;}
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.detail_item_and_textbutton,null);
        TextView title = (TextView) layout.findViewById(R.id.more_key);
        TextView valueTv = (TextView) layout.findViewById(R.id.more_infos);
        TextView infoTv = (TextView) layout.findViewById(R.id.more_value);
        TextView btnTv = (TextView) layout.findViewById(R.id.text_button);
        if(isFillIn){
            title.setText(Html.fromHtml("<font color = '#FF0000'>*</font>" + key));//字段描述
        }else {
            title.setText(key + "");//字段描述
        }
        if(CommonUtils.isStringEmpty(info)){
            infoTv.setHint(hint);//内容为空时显示默认文字
        }else {
            infoTv.setText(info);//内容
        }
        if(CommonUtils.isStringEmpty(value)){//值为空
            valueTv.setHint("");//设置默认文字
        }else {
            valueTv.setText(value);//值
        }
        if(CommonUtils.isStringEmpty(btnTitle)){
            btnTv.setText("OCR识别");//设置文字（默认显示OCR识别）
        }else {
            btnTv.setText(btnTitle);//设置文字（不为空则显示）
        }
        if(isNeedBtn){
            infoTv.setEnabled(true);//设置可用
            btnTv.setOnClickListener(listener);
            btnTv.setVisibility(isBtnVisible?View.VISIBLE:View.GONE);
        }else {
            infoTv.setEnabled(false);//设置不可用
            btnTv.setVisibility(View.GONE);
        }
        infoTv.setTag(tag);
        container.addView(layout);
        return infoTv;
    }

    /**
     * 添加webview
     * @param type 标题
     * @param content H5地址或文本
     * @param isLoadUrl 是否按地址加载
     */
    public void addMoreInfoWebView(String type, String content, boolean isLoadUrl){
        if(this.container==null){return;}
        if(content == null){return;}
        if("".equals(content)){return;}
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.base_detail_moreinfo_webview2,null);
        TextView tv = (TextView) layout.findViewById(R.id.more_key);
        ProgressWebView webview = (ProgressWebView)layout.findViewById(R.id.more_value);
        ImageView img = (ImageView)layout.findViewById(R.id.more_img);
        img.setVisibility(View.GONE);
        if(isLoadUrl){
            //加载地址
            webview.loadUrl(content);
        }else {
            //加载文本字段
            webview.loadDataWithBaseURL("",content,"text/html","utf-8",null);
            webview.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    BaseWebActivity.openPage(activity, null, s, null);
                    return true;
                }
            });
        }
        webview.addJavascriptInterface(new WebViewResizer(activity,webview),"App");//添加该方法使高度自适应
        tv.setText(type);
        container.addView(layout);
    }

    // 空的点击处理
    private static void ignoreClick(View view) {}

    // 空的点击处理
    private static void ignoreSecondClick(View view) {}

    // 空的点击处理
    private static void ignoreThirdClick(View view) {}


    public interface OnDeleteListener{
        /**
         * 删除回调
         * @param index 要删除item的索引
         */
        void onDelete(int index);
    }

    /**
     * item动态添加 检查选择状态
     */
    public interface CheckChangeListener{
        /**
         * checkBox选择回调
         * @param index 索引
         * @param isChecked 是否选中
         */
        void checkedChange(int index, boolean isChecked);
    }

    public interface CheckedCallback{

        void onChecked(boolean isChecked);
    }

    public interface AmountChangeListener{
        /**
         * 金额变化监听
         * @param index 哪一个发生了变化
         * @param totalAmount 该项的总额
         */
        void onAmountChanged(int index, BigDecimal totalAmount);
    }

    /**
     * 摇晃动画，开始时显示红色背景，结束后清除背景
     */
    public static class ShakeAnim{

        private Animation shakeAnimation;
        private Animation.AnimationListener animationListener;
        private TextView shakeView;

        public ShakeAnim(Context context){
            shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
            setupListener();
        }

        //设置动画监听
        private void setupListener(){
            if(animationListener == null){
                animationListener = new Animation.AnimationListener() {
                    //动画开始时，显示红色背景
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if(shakeView != null){
                            shakeView.setBackgroundResource(R.drawable.corner8_red_error);
                        }
                    }
                    //动画结束时，清除背景
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if(shakeView != null){
                            shakeView.setBackground(null);
                            shakeView = null;
                        }
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                };
            }
            shakeAnimation.setAnimationListener(animationListener);
        }

        //设置要摇晃的控件，仅仅开始摇晃
        private void shake(TextView view){
            shakeView = view;
            shakeView.startAnimation(shakeAnimation);//开始摇晃
        }

    }

    /**
     * 在原有内容上再绘制一张位图
     */
    class BitmapBackedDrawable extends BitmapDrawable{
        public Bitmap bitmap;

        @Override
        public void draw(Canvas canvas){
            super.draw(canvas);
            if(bitmap != null){
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }



}
