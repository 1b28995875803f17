/*
 * Builds a form for a detailed workload estimate and keeps its total in sync with the inputs. The
 * view inflates a bound layout with five count fields, six checkboxes and a complexity-level
 * picker, and every one of them feeds the same recalculation. That recalculation computes a base
 * from two of the counts and the selected model, scales it by a factor for the chosen level, and
 * adds fixed bonuses. It then writes the rounded result both to the view and to the host
 * activity's title. Model 378 uses its own factor and description tables, and all other ids share
 * the first pair.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import java.math.BigDecimal;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.fragment.MemberSelectFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutWorkloadDetailOtherBinding;

public class WorkLoadCustomView extends LinearLayout {
    BaseAct context;
    LayoutWorkloadDetailOtherBinding bind;

    /**
     * Seven level labels; the picked position becomes fuzaIndex and also selects the entries at
     * the same position in desc, desc2, fzNumArr and fzNumArr2, so all six arrays must keep the
     * same length.
     */
    String arrs[] = new String[]{"1级","2级","3级","4级","5级","6级","7级"};
    String desc[] = new String[]{
    "所提需求字段75%以上（不含75%）在MK、SK、KR、DW等数据汇总层有具体指标；指标相似度较高；",
    "所提需求字段65%以上，75%以下在MK、SK、KR、DW等数据汇总层有具体指标；",
    "所提需求字段55%以上，65%以下在MK、SK、KR、DW等数据汇总层有具体指标；",
    "所提需求字段45%以上，55%以下在MK、SK、KR、DW等数据汇总层有具体指标；",
    "所提需求字段35%以上，45%以下在MK、SK、KR、DW等数据汇总层有具体指标；",
    "所提需求字段25%以上，35%以下在MK、SK、KR、DW等数据汇总层有具体指标；",
    "所提需求字段25%以下，在MK、SK、KR、DW等数据汇总层有具体指标或开发过程中提交模型固化建议并进行数据模型开发。"};
    String desc2[] = new String[]{
            "数据基础汇总;在现有酬金模式情况下进行规则调整,且调整指标75%以上指标有汇总数据.",
            "逻辑判断指标较多的模型、涉及数据测算;在现有酬金模式情况下进行规则调整,且调整指标65%以上,75%以下指标有汇总数据.",
            "逻辑判断指标较多的模型、涉及数据测算;在现有酬金模式情况下进行规则调整,且调整指标55%以上,65%以下指标有汇总数据.",
            "逻辑判断指标较多的模型、涉及数据测算;在现有酬金模式情况下进行规则调整,且调整指标45%以上,55%以下指标有汇总数据.",
            "逻辑判断指标较多的模型、涉及数据测算;在现有酬金模式情况下进行规则调整,且调整指标35%以上,45%以下指标有汇总数据.",
            "逻辑判断指标较多的模型、涉及数据测算;在现有酬金模式情况下进行规则调整,且调整指标35%以下指标有汇总数据.",
            "有复杂算法及数据预测;涉及历史酬金规则延续处理,新增规则,涉及个别分公司特殊处理."};
    /**
     * Multiplier per complexity level for non-378 models; fzNumArr2 is the 378 version, so level
     * index 3 gives 1.4 here but 1.0 for model 378.
     */
    double fzNumArr[] = new double[]{0.8, 1.0, 1.2, 1.4, 1.6, 1.8, 2.0};
    double fzNumArr2[] = new double[]{0.6, 0.8, 0.9, 1.0, 1.2, 1.4, 1.6};

    private int fuzaIndex = 0;
    int modelId;
    public WorkLoadCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WorkLoadCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * modelId is set before init because init builds MemberSelectFragment and picks the
     * description table from it. The XML constructors run init with modelId still 0.
     */
    public WorkLoadCustomView(BaseAct context, int modelId) {
        super(context);
        this.context = context;
        this.modelId = modelId;
        init(context);
    }

    private void init(Context context) {
        if (context instanceof BaseAct) {
            this.context = (BaseAct) context;
        }
        // Inflated without a parent, so the layout's own root sizing is ignored; addView below
        // supplies full width and content height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_workload_detail_other, null);
        bind = DataBindingUtil.bind(view);
        MemberSelectFragment item = new MemberSelectFragment(modelId);
        bind.setItem(item);
        // Shows the level-1 description up front, matching fuzaIndex 0 and the label reset in
        // clearAllData.
        bind.tvFuzaDesc.setText(modelId == 378 ? desc2[0] : desc[0]);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setViewsEvent();
    }

    /**
     * Each setText and each checkbox that actually flips fires the shared listeners, so the total
     * is recomputed during clearing; once every count is empty the base is 0 regardless of level,
     * and the total ends at 0.0.
     */
    public void clearAllData() {
        bind.etLogicCount.setText("");
        bind.etAuxCount.setText("");
        bind.etAssignCount.setText("");
        bind.etAuxLineCount.setText("");
        bind.etExtraCount.setText("");
        bind.cbFiveTenths.setChecked(false);
        bind.cbTwoTenths.setChecked(false);
        bind.cbThreeTenths.setChecked(false);
        bind.cbSevenTenths.setChecked(false);
        bind.cbFiveTenthsExtra.setChecked(false);
        bind.cbThreeTenthsExtra.setChecked(false);
        fuzaIndex = 0;
        bind.tvFuzaLevel.setText(arrs[0]);
    }

    private void setViewsEvent() {
        bind.etLogicCount.addTextChangedListener(etWatcher);
        bind.etAuxCount.addTextChangedListener(etWatcher);
        bind.etAssignCount.addTextChangedListener(etWatcher);
        bind.etAuxLineCount.addTextChangedListener(etWatcher);
        bind.etExtraCount.addTextChangedListener(etWatcher);
        bind.cbFiveTenths.setOnCheckedChangeListener(cbChanger);
        bind.cbTwoTenths.setOnCheckedChangeListener(cbChanger);
        bind.cbThreeTenths.setOnCheckedChangeListener(cbChanger);
        bind.cbSevenTenths.setOnCheckedChangeListener(cbChanger);
        bind.cbFiveTenthsExtra.setOnCheckedChangeListener(cbChanger);
        bind.cbThreeTenthsExtra.setOnCheckedChangeListener(cbChanger);
        bind.tvFuzaLevel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSuggestDialog();
            }
        });
    }

    CompoundButton.OnCheckedChangeListener cbChanger = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setAllCount();
        }
    };

    TextWatcher etWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setAllCount();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Runs on every keystroke and checkbox change and always rereads every input, so the total
     * never depends on which control changed.
     */
    private void setAllCount() {
        int c = getETNum(bind.etLogicCount);
        int b = getETNum(bind.etAuxCount);
        int a = getETNum(bind.etAssignCount);
        int d = getETNum(bind.etAuxLineCount);
        int e = getETNum(bind.etExtraCount);
        boolean _f = bind.cbThreeTenths.isChecked();
        boolean _k = bind.cbTwoTenths.isChecked();
        boolean _p = bind.cbThreeTenthsExtra.isChecked();
        boolean _t = bind.cbFiveTenths.isChecked();
        boolean _u = bind.cbSevenTenths.isChecked();
        boolean _x = bind.cbFiveTenthsExtra.isChecked();


        // Arguments are passed in a different order than getTopSum declares them; inside it, its b
        // is the logic count and its d is the assign count. Example: model 376, logic 2, assign 1,
        // level index 1 gives (3 + 1.5) * 1.0 = 4.5.
        double topCount = getTopSum(b, c, d, a) * (modelId == 378 ? fzNumArr2[fuzaIndex] : fzNumArr[fuzaIndex]);

        // 第一项计0.3，之后每项加0.1
        if (e > 0) {
            // Continuing the example, an extra count of 3 adds 0.3 + 2 * 0.1 = 0.5, and a checked
            // cbFiveTenths adds 0.5 more, for a total of 5.5.
            topCount += 0.3 + (e - 1) * 0.1;
        }
        if (_f) {
            topCount += 0.3;
        }
        if (_k) {
            topCount += 0.2;
        }
        if (_p) {
            topCount += 0.3;
        }
        if (_t) {
            topCount += 0.5;
        }
        if (_u) {
            topCount += 0.7;
        }
        if (_x) {
            topCount += 0.5;
        }
        // The double is converted to its exact binary value and then rounded half-up to two
        // decimals, so float noise such as 5.499999 shows as 5.5.
        BigDecimal d2 = new BigDecimal(topCount);
        d2 = d2.setScale(2, BigDecimal.ROUND_HALF_UP);
        bind.tvAllCount.setText("" + d2.doubleValue());
        // Null when the view was built from a context that is not a BaseAct; only the in-view
        // total is updated then.
        if (context != null) {
            context.setTitle("细化工作量(" + d2.doubleValue() + ")");
        }
    }


    /**
     * Empty text counts as 0; any other text must parse as a whole number, because
     * Integer.parseInt throws otherwise.
     */
    private int getETNum(EditText et) {
        String st = et.getText().toString();
        return TextUtils.isEmpty(st) ? 0 : Integer.parseInt(st);
    }

    /**
     * Reads back the displayed, already rounded total rather than recomputing it, and returns 0
     * while that text is still empty.
     */
    public double getAllCount() {
        String st = bind.tvAllCount.getText().toString();
        return TextUtils.isEmpty(st) ? 0 : Double.parseDouble(st);
    }

    /**
     * 取复杂度等级下标
     */
    public int getFuzaIndex() {
        return fuzaIndex;
    }

    /**
     * @desc: 复杂系数选择提示
     */
    private void showSuggestDialog() {
        AlertDialog dialog =
                new AlertDialog.Builder(getContext(), R.style.AppTheme_AppCompat_Dialog_Alert)
                        .setTitle("请选择")
                        .setItems(arrs, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Label, description and factor index are all updated before
                                // recomputing, so the new multiplier applies immediately.
                                bind.tvFuzaLevel.setText(arrs[which]);
                                bind.tvFuzaDesc.setText(modelId == 378 ? desc2[which] : desc[which]);
                                fuzaIndex = which;
                                setAllCount();
                            }
                        })
                        .create();
        dialog.show();
    }


    /**
     * 序号小于4时为0.6减去序号的十分之一，否则为0.2；字数超过10时每多一字加0.03
     *
     * @param sort   序号
     * @param number 字数
     */
    private double rateFor(int sort, int number) {
        double rate = (sort < 4) ? (0.6 - (sort * 0.1)) : 0.2;
        return (number > 10) ? (rate + ((number - 10) * 0.03)) : rate;
    }

    /**
     * 递减序号的规则汇总
     *
     * @param sort   序号
     * @param number 字数
     */
    private double sumRates(int sort, int number) {
        if (sort == 0 || number == 0)
            return 0;

        return rateFor(sort, number) + sumRates(sort - 1, number);
    }

    /**
     * 模型复杂度修正基
     */
    private double getTopSum(int c, int b, int a, int d) {
        // Model ids other than 376, 377 and 378, including 0 from the XML constructors, give a
        // base of 0, which leaves only the fixed bonuses and extra-count bonuses in the total.
        double topCount = 0;
        switch (modelId) {
            case 376:
                if(modelId == 376){
                    // For model 376, with logic 2 and assign 1, the base is 1.5 * 2 + 1.5 * 1 =
                    // 4.5.
                    topCount = (1.5 * b) + (1.5 * d);
                }else{
                    topCount = 0;
                }
                break;
            case 377:
                if(modelId == 377){
                    topCount = (b*0.5) + (d*0.5);
                }else{
                    topCount = 0;
                }
                break;
            case 378:
                if(modelId == 378){
                    // For model 378, the base is 20% of the two counts combined; logic 4 and
                    // assign 1 give 1.0 before the fzNumArr2 factor.
                    topCount = (b+ d)*0.2;
                }else{
                    topCount = 0;
                }
                break;
            default:
                topCount = 0;
        }
        return topCount;
    }
}
