/*
 * Shows one of three scored-indicator tables for a form detail, picked by the tab position the
 * fragment is created with. The first time the fragment is prepared and visible, lazyLoad wires
 * pull-to-refresh and the retry view, shows a loading overlay and starts loading. getListData then
 * sends a single detail request through the token API on an io thread and delivers the reply on
 * the main thread. onSuccess swaps in a SmartTable for achievementsKPI, achievementsGS or
 * achievementsAnnualVeto: it cuts long text into 25-character display fields, appends a summary
 * row, and attaches a bubble tip that shows the full text in 25-character lines. Failures hide the
 * overlay, show an error picture and pass the exception to APIException.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bin.david.form.core.SmartTable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityTodoListBinding;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgDetailData.DataDTO.AchievementsAnnualVetoDTO;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgDetailData.DataDTO.AchievementsGSDTO;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgDetailData.DataDTO.AchievementsKPIDTO;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.view.YdjxpgNoKPIDetailActivity;

/**
 * Paging fragment whose list hooks are mostly empty, because the response is one form detail and
 * the visible content is a table view added to detailOtherinfoLayout. binding, mContext,
 * clickEvents, subscription and the loading flags come from the base class and are used directly
 * here.
 */
public class YdjxpgDetailListFragment extends TDPagingFragment<YdjxpgDetailData, YdjxpgDetailData.DataDTO> {
    /**
     * Tab index taken from the arguments in handleSaveState. onSuccess builds a table only for 0,
     * 1 or 2; any other value leaves the layout cleared and visible with nothing added. It also
     * forms the suffix of the filter string.
     */
    private int pos;
    private int totalPage;
    private EditUtil editUtil;

    /**
     * Factory that stores the tab index in the arguments under "position". The key must match the
     * one handleSaveState reads, and arguments set this way are kept by the framework when it
     * recreates the fragment.
     */
    public static YdjxpgDetailListFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        YdjxpgDetailListFragment fragment = new YdjxpgDetailListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Runs after the base class has handled the saved state. The default 0 applies when the
        // key is missing. getArguments() is null for an instance made without arguments, and this
        // call would then throw, so instances should come from newInstance.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering starts at 1 instead of 0, and hasData compares the current page index
        // against totalPage using this numbering.
        return 1;
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Returning false makes lazyLoad stop after the first load, so coming back to this tab
        // shows the table already built. A reload then happens only through pull-to-refresh or the
        // action view.
        return false;
    }

    @Override
    protected boolean hasData() {
        // Tells the base class whether more pages remain. It is true only while the current index
        // is below totalPage, so with the first page at 1, a totalPage of 1 or less means no
        // further page.
        return getPageIndex() < totalPage;
    }

    @Override
    protected int setTotalSize(YdjxpgDetailData data) {
        // No count is taken from the response; the value reported to the base class is 0 for every
        // response.
        return 0;
    }

    @Override
    protected String getAppTitle() {
        return null;
    }

    @Override
    protected Intent itemClick(View v, int position) {
        return null;
    }

    @Override
    protected String getFilterString() {
        // Gives each tab its own string by appending the position, e.g. pos 2 yields "ydjxpg2".
        // Dropping the suffix would make all tabs share one value.
        return "ydjxpg" + pos;
    }

    /**
     * The item hooks here and T2B return null for every input. What the user sees comes from the
     * SmartTable that onSuccess builds from the whole response.
     */
    @Override
    public String getItemTitle(YdjxpgDetailData.DataDTO datas) {
        return null;
    }

    @Override
    public String getItemDate(YdjxpgDetailData.DataDTO datas) {
        return null;
    }

    @Override
    public String getItemSubTitle(YdjxpgDetailData.DataDTO datas) {
        return null;
    }


    @Override
    protected void onSuccess(YdjxpgDetailData data) {
        // Rebuilds the detail area from one response. A non-null response is expected to carry
        // data.data and the list for the current tab. The branch for pos reads that list, fills
        // its display fields, appends a summary row and adds the table view. The summary row goes
        // into the response's own list, and the tip callbacks later index that same list by row.
        if (data != null) {
            // The table of an earlier load is removed, so a reload shows a single table.
            binding.detailOtherinfoLayout.removeAllViews();
            // Made visible here because the null-response path at the end hides this layout.
            binding.detailOtherinfoLayout.setVisibility(View.VISIBLE);
            showRcv();

            // Tab 0 renders achievementsKPI with eight columns; the number given to setId() on each
            // column is what the overflow callbacks read back through getId() to tell columns apart.
            if (pos == 0) {
                // Inflated with no parent, so it is attached only by the addView at the end of
                // this branch, after its data, layout settings and tip are in place.
                View viewItem = getLayoutInflater().inflate(R.layout.layout_only_table, null);
                viewItem.setBackgroundResource(R.color.white);
                SmartTable table = (SmartTable) viewItem.findViewById(R.id.table);

                // The second argument names the field that each row object supplies for the
                // column. Columns 2, 4, 5, 7 and 8 read the cut "sub" fields filled in the loop
                // below, while columns 1, 3 and 6 read orderNumber, indicatorScore and score as
                // they arrive.
                com.bin.david.form.data.column.Column<String> col1 = new com.bin.david.form.data.column.Column<>("序号", "orderNumber");
                com.bin.david.form.data.column.Column<String> col2 = new com.bin.david.form.data.column.Column<>("指标名称", "indicatorNamesub");
                com.bin.david.form.data.column.Column<String> col3 = new com.bin.david.form.data.column.Column<>("指标分值", "indicatorScore");
                com.bin.david.form.data.column.Column<String> col4 = new com.bin.david.form.data.column.Column<>("目标值或完成值", "targetValuesub");
                com.bin.david.form.data.column.Column<String> col5 = new com.bin.david.form.data.column.Column<>("完成情况说明", "informationNotesub");
                com.bin.david.form.data.column.Column<String> col6 = new com.bin.david.form.data.column.Column<String>("得分", "score");
                com.bin.david.form.data.column.Column<String> col7 = new com.bin.david.form.data.column.Column<String>("计算公式及计分规则", "scoringRulessub");
                com.bin.david.form.data.column.Column<String> col8 = new com.bin.david.form.data.column.Column<String>("数据来源", "dataSourcessub");

                // These numbers must stay in step with the col checks in isShowTip() and format()
                // below; renumbering a column without updating them stops its long-text popup.
                col1.setId(1);
                col2.setId(2);
                col3.setId(3);
                col4.setId(4);
                col5.setId(5);
                col6.setId(6);
                col7.setId(7);
                col8.setId(8);

                // Running totals for the summary row; a blank score counts as 0, and a
                // non-numeric score throws NumberFormatException and the table is not shown.
                BigDecimal indicatorScore1=BigDecimal.ZERO;
                BigDecimal score1=BigDecimal.ZERO;
                AchievementsKPIDTO total = new AchievementsKPIDTO();
                // One pass does both jobs for each row: it adds the two scores to the running
                // totals and writes every display field the table reads. The list must be non-null
                // here. An empty list still produces the summary row, with both totals at 0.
                for (AchievementsKPIDTO achievementsKPIDTO : data.data.achievementsKPI) {
                    // indicatorScore and score are read through parseScore.
                    BigDecimal oneindicatorScore1 = parseScore(achievementsKPIDTO.indicatorScore);
                    BigDecimal onescore1 = parseScore(achievementsKPIDTO.score);
                    // Sums keep BigDecimal precision. For example, scores "10.50" and "4.5" give
                    // 15.00, which the summary row later prints as "15".
                    indicatorScore1=indicatorScore1.add(oneindicatorScore1);
                    score1 = score1.add(onescore1);
                    //完成情况说明
                    if(!CommonUtils.isStringEmpty(achievementsKPIDTO.informationNote)) {
                        String  informationNote ;
                        // Html.fromHtml removes markup and decodes entities before measuring, so
                        // the 25-character cut counts the text a user sees. For a 40-character
                        // stripped note the cell keeps characters 0 to 24, and informationNote
                        // itself is left intact for the bubble.
                        informationNote = Html.fromHtml(achievementsKPIDTO.informationNote).toString();
                        if (informationNote.length() > 25) {
                            informationNote = informationNote.substring(0, 25);
                            achievementsKPIDTO.informationNotesub = informationNote;
                        } else {
                            achievementsKPIDTO.informationNotesub = informationNote;
                        }
                    }else{
                        // A null or empty note is copied unchanged, so the display field holds
                        // that same null or empty value.
                        achievementsKPIDTO.informationNotesub = achievementsKPIDTO.informationNote;
                    }

                    //指标名称
                    if(!CommonUtils.isStringEmpty(achievementsKPIDTO.indicatorName)) {
                        String  indicatorName ;
                        indicatorName = Html.fromHtml(achievementsKPIDTO.indicatorName).toString();
                        // indicatorName gets the same strip-and-cut. Column 2 shows the result,
                        // while the column 2 marker check reads the untouched indicatorName.
                        if (indicatorName.length() > 25) {
                            indicatorName = indicatorName.substring(0, 25);
                            achievementsKPIDTO.indicatorNamesub = indicatorName;
                        } else {
                            achievementsKPIDTO.indicatorNamesub = indicatorName;
                        }
                    }else{
                        achievementsKPIDTO.indicatorNamesub = achievementsKPIDTO.indicatorName;
                    }

                    //目标值或完成值
                    if(!CommonUtils.isStringEmpty(achievementsKPIDTO.targetValue)) {
                        String  targetValue ;
                        // The same rule covers targetValue, scoringRules and dataSources below.
                        // The limit of 25 must match pageSize in format(), so that the first
                        // bubble line is the text already in the cell.
                        targetValue = Html.fromHtml(achievementsKPIDTO.targetValue).toString();
                        if (targetValue.length() > 25) {
                            targetValue = targetValue.substring(0, 25);
                            achievementsKPIDTO.targetValuesub = targetValue;
                        } else {
                            achievementsKPIDTO.targetValuesub = targetValue;
                        }
                    }else{
                        achievementsKPIDTO.targetValuesub = achievementsKPIDTO.targetValue;
                    }

                    //计算公式及计分规则
                    if(!CommonUtils.isStringEmpty(achievementsKPIDTO.scoringRules)) {
                        String  scoringRules ;
                        scoringRules = Html.fromHtml(achievementsKPIDTO.scoringRules).toString();
                        if (scoringRules.length() > 25) {
                            scoringRules = scoringRules.substring(0, 25);
                            achievementsKPIDTO.scoringRulessub = scoringRules;
                        } else {
                            achievementsKPIDTO.scoringRulessub = scoringRules;
                        }
                    }else{
                        achievementsKPIDTO.scoringRulessub = achievementsKPIDTO.scoringRules;
                    }


                    //数据来源
                    if(!CommonUtils.isStringEmpty(achievementsKPIDTO.dataSources)) {
                        String  dataSources ;
                        dataSources = Html.fromHtml(achievementsKPIDTO.dataSources).toString();
                        if (dataSources.length() > 25) {
                            dataSources = dataSources.substring(0, 25);
                            achievementsKPIDTO.dataSourcessub = dataSources;
                        } else {
                            achievementsKPIDTO.dataSourcessub = dataSources;
                        }
                    }else{
                        achievementsKPIDTO.dataSourcessub = achievementsKPIDTO.dataSources;
                    }



                }

                //合计
                total.orderNumber = String.valueOf(data.data.achievementsKPI.size() + 1);
                total.indicatorNamesub = "总计";
                // stripTrailingZeros plus toPlainString prints the sum without trailing zeros or
                // exponent. 15.00 becomes "15" and 7.50 becomes "7.5". 100.00 turns into 1E+2
                // internally, which toPlainString still prints as "100". An empty list gives "0".
                total.indicatorScore = indicatorScore1.stripTrailingZeros().toPlainString();
                // Fields that have no total get "--". The raw fields of the summary row stay null,
                // which keeps isShowTip from marking any of its cells.
                total.targetValuesub = "--";
                total.informationNotesub = "--";
                total.score = score1.stripTrailingZeros().toPlainString();
                total.scoringRulessub = "--";
                total.dataSourcessub = "--";
                // The summary row becomes the last element, so its index in the tip callbacks
                // equals the row count before this add.
                data.data.achievementsKPI.add(total);

                // On-screen column order follows the argument order here. The ids set above are
                // what the tip callbacks compare, independent of this order.
                table.setTableData(new com.bin.david.form.data.table.TableData<>("", data.data.achievementsKPI, col1, col2, col3,col4,col5,col6,col7,col8));

                // These settings turn off the table's built-in sequence headers and title, and
                // give cells and column titles a vertical padding of 45. Tabs 1 and 2 repeat the
                // same five settings.
                table.getConfig().setShowXSequence(false);
                table.getConfig().setShowYSequence(false);
                table.getConfig().setShowTableTitle(false);
                table.getConfig().setVerticalPadding(45);
                table.getConfig().setColumnTitleVerticalPadding(45);

                com.bin.david.form.data.style.FontStyle bgColorFormat = new com.bin.david.form.data.style.FontStyle();
                // White text for the lines drawn inside the tip bubble. This style object is
                // passed to the bubble's constructor below.
                bgColorFormat.setTextColor(getResources().getColor(android.R.color.white));


                // Column format that marks cells whose full text was cut; isShowTip() decides
                // whether a cell gets the marker and format() supplies the full text split into
                // lines.
                com.bin.david.form.data.format.tip.MultiLineBubbleTip<com.bin.david.form.data.column.Column> columnFormat = new com.bin.david.form.data.format.tip.MultiLineBubbleTip<com.bin.david.form.data.column.Column>(mContext, R.mipmap.round_rect, R.mipmap.triangle, bgColorFormat) {

                    @Override
                    public boolean isShowTip(com.bin.david.form.data.column.Column COL, int row) {
                        // row indexes the list passed to setTableData, summary row included. That
                        // row's raw fields are null, so every check below fails for it.
                        AchievementsKPIDTO bPPMADTO = data.data.achievementsKPI.get(row);
                        int col = COL.getId();

                        // Checks run against the raw field, which still holds the full text,
                        // because only the display fields were cut to 25 characters in onSuccess.
                        // A column with no matching check falls through to false.
                        if (bPPMADTO != null && col == 4 && bPPMADTO.targetValue != null && bPPMADTO.targetValue.length() > 25) {
                            return true;
                        }
                        if (bPPMADTO != null && col == 2 && bPPMADTO.indicatorName != null && bPPMADTO.indicatorName.length() > 25) {
                            return true;
                        }
                        if (bPPMADTO != null && col == 5 && bPPMADTO.informationNote != null && bPPMADTO.informationNote.length() > 25) {
                            return true;
                        }
                        if (bPPMADTO != null && col == 7 && bPPMADTO.scoringRules != null && bPPMADTO.scoringRules.length() > 25) {
                            return true;
                        }
                        if (bPPMADTO != null && col == 8 && bPPMADTO.dataSources != null && bPPMADTO.dataSources.length() > 25) {
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public String[] format(com.bin.david.form.data.column.Column COL, int row) {

                        // 25 matches the cut used for the cell text, so the bubble's first line
                        // repeats what the cell already shows and later lines continue it.
                        int pageSize = 25;
                        // str starts from targetValue and is replaced for each column handled
                        // below; only columns 2, 4, 5, 7 and 8 are expected to reach here, since
                        // isShowTip() returns false for the others.
                        AchievementsKPIDTO bPPMADTO = data.data.achievementsKPI.get(row);
                        String str = bPPMADTO.targetValue;
                        int col = COL.getId();
                        // Each branch strips the markup of one raw field. An empty or null source
                        // gives "" and so an empty array.
                        if (col == 4) {
                            if (!CommonUtils.isStringEmpty(bPPMADTO.targetValue)) {
                                str = Html.fromHtml(bPPMADTO.targetValue).toString();
                            } else {
                                str = "";
                            }
                        } else if (col == 2) {
                            if (!CommonUtils.isStringEmpty(bPPMADTO.indicatorName)) {
                                str = Html.fromHtml(bPPMADTO.indicatorName).toString();
                            } else {
                                str = "";
                            }
                        } else if (col == 5) {
                            if (!CommonUtils.isStringEmpty(bPPMADTO.informationNote)) {
                                str = Html.fromHtml(bPPMADTO.informationNote).toString();
                            } else {
                                str = "";
                            }
                        } else if (col == 7) {
                            if (!CommonUtils.isStringEmpty(bPPMADTO.scoringRules)) {
                                str = Html.fromHtml(bPPMADTO.scoringRules).toString();
                            } else {
                                str = "";
                            }
                        } else if (col == 8) {
                            if (!CommonUtils.isStringEmpty(bPPMADTO.dataSources)) {
                                str = Html.fromHtml(bPPMADTO.dataSources).toString();
                            } else {
                                str = "";
                            }
                        }
                        int pages;
                        // This is ceiling division. A 60-character text gives 60 % 25 = 10, so 60
                        // / 25 + 1 = 3 lines. A 50-character text divides evenly into 2 lines. An
                        // empty text gives 0 and an empty array.
                        if (str.length() % pageSize == 0) {
                            pages = str.length() / pageSize;
                        } else {
                            pages = str.length() / pageSize + 1;
                        }
                        String[] data = new String[pages];
                        int j = 0;
                        // Steps through str in 25-character slices and clamps the last end to the
                        // length. For 60 characters, i takes 0, 25 and 50, giving slices of 25, 25
                        // and 10 characters that fill exactly the pages entries computed above.
                        for (int i = 0; i < str.length(); i += pageSize) {
                            int length = (i + pageSize) > str.length() ? str.length() : (i + pageSize);
                            data[j] = str.substring(i, length);
                            j++;
                        }
                        return data;
                    }
                };

                // Tints the bubble images given to the constructor and sets their alpha to 0.8.
                columnFormat.setColorFilter(Color.parseColor("#FA8072"));
                columnFormat.setAlpha(0.8f);
                // Registers the tip on the table's provider, which calls isShowTip and format for
                // the table's cells.
                table.getProvider().setTip(columnFormat);
                // Added only after the table is fully set up. Since removeAllViews ran at the
                // start, this is the only child of the layout.
                binding.detailOtherinfoLayout.addView(viewItem);
            }
            // Tab 1 renders achievementsGS. The header labels and field bindings do not line up
            // one-to-one: the "指标分值" column shows informationNote, which is also the field summed
            // for the total, and the "完成情况说明" column shows indicatorScoresub.
            if (pos == 1) {
                // Tab 1 repeats the tab 0 steps with achievementsGS and the same eight ids. The
                // lookups in its tip callbacks follow this branch's field mapping, not the header
                // text.
                View viewItem = getLayoutInflater().inflate(R.layout.layout_only_table, null);
                viewItem.setBackgroundResource(R.color.white);
                SmartTable table = (SmartTable) viewItem.findViewById(R.id.table);

                com.bin.david.form.data.column.Column<String> col1 = new com.bin.david.form.data.column.Column<>("序号", "orderNumber");
                com.bin.david.form.data.column.Column<String> col2 = new com.bin.david.form.data.column.Column<>("重点工作", "keyWorksub");
                com.bin.david.form.data.column.Column<String> col3 = new com.bin.david.form.data.column.Column<>("具体内容", "concreteContentsub");
                com.bin.david.form.data.column.Column<String> col4 = new com.bin.david.form.data.column.Column<>("指标分值", "informationNote");
                com.bin.david.form.data.column.Column<String> col5 = new com.bin.david.form.data.column.Column<>("完成情况说明", "indicatorScoresub");
                com.bin.david.form.data.column.Column<String> col6 = new com.bin.david.form.data.column.Column<String>("得分", "score");
                com.bin.david.form.data.column.Column<String> col7 = new com.bin.david.form.data.column.Column<String>("完成标志", "achievementTargetssub");
                com.bin.david.form.data.column.Column<String> col8 = new com.bin.david.form.data.column.Column<String>("数据来源", "dataSourcessub");

                col1.setId(1);
                col2.setId(2);
                col3.setId(3);
                col4.setId(4);
                col5.setId(5);
                col6.setId(6);
                col7.setId(7);
                col8.setId(8);
                BigDecimal inform=BigDecimal.ZERO;
                BigDecimal score1=BigDecimal.ZERO;
                AchievementsGSDTO total = new AchievementsGSDTO();
                // Each row adds informationNote and score to the totals, then gets cut fields for
                // keyWork, indicatorScore, concreteContent, achievementTargets and dataSources. A
                // non-numeric informationNote makes parseScore throw, as scores do in tab 0. The
                // list must be non-null, and an empty list still yields a summary row with totals
                // of 0.
                for (AchievementsGSDTO achievementsGSDTO : data.data.achievementsGS) {
                    // informationNote and score are read through parseScore.
                    BigDecimal ione = parseScore(achievementsGSDTO.informationNote);
                    BigDecimal iscore1 = parseScore(achievementsGSDTO.score);
                    inform=inform.add(ione);
                    score1 = score1.add(iscore1);
                    //重点工作
                    if(!CommonUtils.isStringEmpty(achievementsGSDTO.keyWork)) {
                        String  keyWork ;
                        keyWork = Html.fromHtml(achievementsGSDTO.keyWork).toString();
                        if (keyWork.length() > 25) {
                            keyWork = keyWork.substring(0, 25);
                            achievementsGSDTO.keyWorksub = keyWork;
                        } else {
                            achievementsGSDTO.keyWorksub = keyWork;
                        }
                    }else{
                        achievementsGSDTO.keyWorksub = achievementsGSDTO.keyWork;
                    }

                    //指标分值
                    if(!CommonUtils.isStringEmpty(achievementsGSDTO.indicatorScore)) {
                        String  indicatorScore ;
                        // indicatorScore goes through the same strip-and-cut as the text fields.
                        // Its raw value is kept for the column 5 marker check and bubble text.
                        indicatorScore = Html.fromHtml(achievementsGSDTO.indicatorScore).toString();
                        if (indicatorScore.length() > 25) {
                            indicatorScore = indicatorScore.substring(0, 25);
                            achievementsGSDTO.indicatorScoresub = indicatorScore;
                        } else {
                            achievementsGSDTO.indicatorScoresub = indicatorScore;
                        }
                    }else{
                        achievementsGSDTO.indicatorScoresub = achievementsGSDTO.indicatorScore;
                    }

                    //具体内容
                    if(!CommonUtils.isStringEmpty(achievementsGSDTO.concreteContent)) {
                        String  concreteContent ;
                        concreteContent = Html.fromHtml(achievementsGSDTO.concreteContent).toString();
                        if (concreteContent.length() > 25) {
                            concreteContent = concreteContent.substring(0, 25);
                            achievementsGSDTO.concreteContentsub = concreteContent;
                        } else {
                            achievementsGSDTO.concreteContentsub = concreteContent;
                        }
                    }else{
                        achievementsGSDTO.concreteContentsub = achievementsGSDTO.concreteContent;
                    }

                    //完成标志
                    if(!CommonUtils.isStringEmpty(achievementsGSDTO.achievementTargets)) {
                        String  achievementTargets ;
                        achievementTargets = Html.fromHtml(achievementsGSDTO.achievementTargets).toString();
                        if (achievementTargets.length() > 25) {
                            achievementTargets = achievementTargets.substring(0, 25);
                            achievementsGSDTO.achievementTargetssub = achievementTargets;
                        } else {
                            achievementsGSDTO.achievementTargetssub = achievementTargets;
                        }
                    }else{
                        achievementsGSDTO.achievementTargetssub = achievementsGSDTO.achievementTargets;
                    }


                    //数据来源
                    if(!CommonUtils.isStringEmpty(achievementsGSDTO.dataSources)) {
                        String  dataSources ;
                        dataSources = Html.fromHtml(achievementsGSDTO.dataSources).toString();
                        if (dataSources.length() > 25) {
                            dataSources = dataSources.substring(0, 25);
                            achievementsGSDTO.dataSourcessub = dataSources;
                        } else {
                            achievementsGSDTO.dataSourcessub = dataSources;
                        }
                    }else{
                        achievementsGSDTO.dataSourcessub = achievementsGSDTO.dataSources;
                    }
                }
                //合计
                total.orderNumber = String.valueOf(data.data.achievementsGS.size() + 1);
                total.keyWorksub = "总计";
                total.concreteContentsub = "--";
                // Written to the raw informationNote field because column 4 reads that field
                // directly. Totals of 3.0 and 2.5 print as "5.5".
                total.informationNote = inform.stripTrailingZeros().toPlainString();
                total.indicatorScoresub = "--";
                total.score = score1.stripTrailingZeros().toPlainString();
                total.achievementTargetssub = "--";
                total.dataSourcessub = "--";
                data.data.achievementsGS.add(total);

                table.setTableData(new com.bin.david.form.data.table.TableData<>("", data.data.achievementsGS, col1, col2, col3,col4,col5,col6,col7,col8));
                table.getConfig().setShowXSequence(false);
                table.getConfig().setShowYSequence(false);
                table.getConfig().setShowTableTitle(false);
                table.getConfig().setVerticalPadding(45);
                table.getConfig().setColumnTitleVerticalPadding(45);
                com.bin.david.form.data.style.FontStyle bgColorFormat = new com.bin.david.form.data.style.FontStyle();
                bgColorFormat.setTextColor(getResources().getColor(android.R.color.white));


                com.bin.david.form.data.format.tip.MultiLineBubbleTip<com.bin.david.form.data.column.Column> columnFormat = new com.bin.david.form.data.format.tip.MultiLineBubbleTip<com.bin.david.form.data.column.Column>(mContext, R.mipmap.round_rect, R.mipmap.triangle, bgColorFormat) {

                    @Override
                    public boolean isShowTip(com.bin.david.form.data.column.Column COL, int row) {
                        // Markers are checked for columns 2, 3, 5, 7 and 8; columns 1, 4 and 6
                        // never show one. Column 5 is judged by the raw indicatorScore behind its
                        // cut text.
                        AchievementsGSDTO bPPMADTO = data.data.achievementsGS.get(row);
                        int col = COL.getId();

                        if (bPPMADTO != null && col == 2 && bPPMADTO.keyWork != null && bPPMADTO.keyWork.length() > 25) {
                            return true;
                        }
                        if (bPPMADTO != null && col == 3 && bPPMADTO.concreteContent != null && bPPMADTO.concreteContent.length() > 25) {
                            return true;
                        }
                        if (bPPMADTO != null && col == 5 && bPPMADTO.indicatorScore != null && bPPMADTO.indicatorScore.length() > 25) {
                            return true;
                        }
                        if (bPPMADTO != null && col == 7 && bPPMADTO.achievementTargets != null && bPPMADTO.achievementTargets.length() > 25) {
                            return true;
                        }
                        if (bPPMADTO != null && col == 8 && bPPMADTO.dataSources != null && bPPMADTO.dataSources.length() > 25) {
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public String[] format(com.bin.david.form.data.column.Column COL, int row) {

                        int pageSize = 25;
                        AchievementsGSDTO bPPMADTO = data.data.achievementsGS.get(row);
                        // Starts empty, so a column id with no branch, or an empty source field,
                        // yields an empty array.
                        String str = "";
                        int col = COL.getId();
                        if (col == 2) {
                            if (!CommonUtils.isStringEmpty(bPPMADTO.keyWork)) {
                                str = Html.fromHtml(bPPMADTO.keyWork).toString();
                            }
                        } else if  (col == 3){
                            if (!CommonUtils.isStringEmpty(bPPMADTO.concreteContent)) {
                                str = Html.fromHtml(bPPMADTO.concreteContent).toString();
                            }
                        }else if  (col == 5){
                            if (!CommonUtils.isStringEmpty(bPPMADTO.indicatorScore)) {
                                str = Html.fromHtml(bPPMADTO.indicatorScore).toString();
                            }
                        }else if  (col == 7){
                            if (!CommonUtils.isStringEmpty(bPPMADTO.achievementTargets)) {
                                str = Html.fromHtml(bPPMADTO.achievementTargets).toString();
                            }
                        }else if  (col == 8){
                            if (!CommonUtils.isStringEmpty(bPPMADTO.dataSources)) {
                                str = Html.fromHtml(bPPMADTO.dataSources).toString();
                            }
                        }
                        int pages;
                        if (str.length() % pageSize == 0) {
                            pages = str.length() / pageSize;
                        } else {
                            pages = str.length() / pageSize + 1;
                        }
                        String[] data = new String[pages];
                        int j = 0;
                        for (int i = 0; i < str.length(); i += pageSize) {
                            int length = (i + pageSize) > str.length() ? str.length() : (i + pageSize);
                            data[j] = str.substring(i, length);
                            j++;
                        }
                        return data;
                    }
                };

                columnFormat.setColorFilter(Color.parseColor("#FA8072"));
                columnFormat.setAlpha(0.8f);

                table.getProvider().setTip(columnFormat);

                binding.detailOtherinfoLayout.addView(viewItem);
            }

            // Tab 2 builds ten columns from achievementsAnnualVeto. Unlike tabs 0 and 1 it sums
            // nothing with parseScore; its summary value comes from the weight and
            // situationThisMonth of each row.
            if (pos == 2) {
                View viewItem = getLayoutInflater().inflate(R.layout.layout_only_table, null);
                viewItem.setBackgroundResource(R.color.white);
                SmartTable table = (SmartTable) viewItem.findViewById(R.id.table);

                com.bin.david.form.data.column.Column<String> col1 = new com.bin.david.form.data.column.Column<>("序号", "orderNumber");
                com.bin.david.form.data.column.Column<String> col2 = new com.bin.david.form.data.column.Column<String>("指标类型", "indicatorTypessub");
                com.bin.david.form.data.column.Column<String> col3 = new com.bin.david.form.data.column.Column<String>("考核指标", "assessmentIndicatorssub");
                com.bin.david.form.data.column.Column<String> col4 = new com.bin.david.form.data.column.Column<>("具体指标", "specificIndicatorssub");
                com.bin.david.form.data.column.Column<String> col5 = new com.bin.david.form.data.column.Column<>("指标说明", "indicatorDescriptionsub");
                com.bin.david.form.data.column.Column<String> col6 = new com.bin.david.form.data.column.Column<String>("计分规则", "scoringMethodsub");
                com.bin.david.form.data.column.Column<String> col7 = new com.bin.david.form.data.column.Column<String>("权重", "weight");
                com.bin.david.form.data.column.Column<String> col8 = new com.bin.david.form.data.column.Column<String>("本月情况", "situationThisMonthsub");
                com.bin.david.form.data.column.Column<String> col9 = new com.bin.david.form.data.column.Column<String>("数据来源", "dataSourcessub");
                com.bin.david.form.data.column.Column<String> col10 = new com.bin.david.form.data.column.Column<String>("数据提供部门", "dataSourcesDepartmentsub");

                col1.setId(1);
                col2.setId(2);
                col3.setId(3);
                col4.setId(4);
                col5.setId(5);
                col6.setId(6);
                col7.setId(7);
                col8.setId(8);
                col9.setId(9);
                col10.setId(10);

                //序号自增
                for (int i = 0; i < data.data.achievementsAnnualVeto.size(); i++) {

                    AchievementsAnnualVetoDTO achievementsAnnualVetoDTO = data.data.achievementsAnnualVeto.get(i);
                    // Sequence numbers are assigned here, replacing any orderNumber in the
                    // response. Three rows become "1", "2" and "3", and the summary row added
                    // later gets "4".
                    achievementsAnnualVetoDTO.orderNumber = String.valueOf(i + 1);
                }
                //遍历两次，第一次遍历
                double adjustment = 0;
                boolean cj = false;

                for (AchievementsAnnualVetoDTO achievementsAnnualVetoDTO : data.data.achievementsAnnualVeto) {


                    if (!CommonUtils.isStringEmpty(achievementsAnnualVetoDTO.indicatorTypes)) {
                        String indicatorTypessub;
                        // Each text field of a veto row follows the tab 0 rule: strip markup, keep
                        // 25 characters, and copy null or empty values as they are. scoringMethod
                        // below is the one field handled differently.
                        indicatorTypessub = Html.fromHtml(achievementsAnnualVetoDTO.indicatorTypes).toString();
                        if (indicatorTypessub.length() > 25) {
                            indicatorTypessub = indicatorTypessub.substring(0, 25);
                            achievementsAnnualVetoDTO.indicatorTypessub = indicatorTypessub;
                        } else {
                            achievementsAnnualVetoDTO.indicatorTypessub = indicatorTypessub;
                        }
                    } else {
                        achievementsAnnualVetoDTO.indicatorTypessub = achievementsAnnualVetoDTO.indicatorTypes;
                    }


                    if (!CommonUtils.isStringEmpty(achievementsAnnualVetoDTO.assessmentIndicators)) {
                        String assessmentIndicatorssub;
                        assessmentIndicatorssub = Html.fromHtml(achievementsAnnualVetoDTO.assessmentIndicators).toString();
                        if (assessmentIndicatorssub.length() > 25) {
                            assessmentIndicatorssub = assessmentIndicatorssub.substring(0, 25);
                            achievementsAnnualVetoDTO.assessmentIndicatorssub = assessmentIndicatorssub;
                        } else {
                            achievementsAnnualVetoDTO.assessmentIndicatorssub = assessmentIndicatorssub;
                        }
                    } else {
                        achievementsAnnualVetoDTO.assessmentIndicatorssub = achievementsAnnualVetoDTO.assessmentIndicators;
                    }


                    if (!CommonUtils.isStringEmpty(achievementsAnnualVetoDTO.situationThisMonth)) {
                        String situationThisMonthssub;
                        situationThisMonthssub = Html.fromHtml(achievementsAnnualVetoDTO.situationThisMonth).toString();
                        if (situationThisMonthssub.length() > 25) {
                            situationThisMonthssub = situationThisMonthssub.substring(0, 25);
                            achievementsAnnualVetoDTO.situationThisMonthsub = situationThisMonthssub;
                        } else {
                            achievementsAnnualVetoDTO.situationThisMonthsub = situationThisMonthssub;
                        }
                    } else {
                        achievementsAnnualVetoDTO.situationThisMonthsub = achievementsAnnualVetoDTO.situationThisMonth;
                    }

                    // This comes after the situationThisMonth cut above, so for rows weighted 否决
                    // the 是 or 否 written here replaces the cut text in column 8. A row counts as
                    // vetoed only when both fields equal 否决 exactly.
                    if ("否决".equals(achievementsAnnualVetoDTO.situationThisMonth) && "否决".equals(achievementsAnnualVetoDTO.weight)) {
                        cj = true;
                        achievementsAnnualVetoDTO.situationThisMonthsub = "是";
                    } else {
                        if ("扣分".equals(achievementsAnnualVetoDTO.weight)) {
                            // For 扣分 and 加分 rows, situationThisMonth must be a number. A null
                            // value makes Double.parseDouble throw NullPointerException, and other
                            // text throws NumberFormatException, so the table is not shown. Rows
                            // with any other weight leave adjustment unchanged. Example: 扣分 "0.5"
                            // and 加分 "2" leave adjustment at 1.5.
                            adjustment = adjustment - Double.parseDouble(achievementsAnnualVetoDTO.situationThisMonth);
                        }
                        if ("加分".equals(achievementsAnnualVetoDTO.weight)) {
                            adjustment = adjustment + Double.parseDouble(achievementsAnnualVetoDTO.situationThisMonth) ;
                        }
                        if ("否决".equals(achievementsAnnualVetoDTO.weight)) {
                            achievementsAnnualVetoDTO.situationThisMonthsub = "否";
                        }
                    }

                    if (!CommonUtils.isStringEmpty(achievementsAnnualVetoDTO.specificIndicators)) {
                        String specificIndicatorssub;
                        specificIndicatorssub = Html.fromHtml(achievementsAnnualVetoDTO.specificIndicators).toString();
                        if (specificIndicatorssub.length() > 25) {
                            specificIndicatorssub = specificIndicatorssub.substring(0, 25);
                            achievementsAnnualVetoDTO.specificIndicatorssub = specificIndicatorssub;
                        } else {
                            achievementsAnnualVetoDTO.specificIndicatorssub = specificIndicatorssub;
                        }
                    } else {
                        achievementsAnnualVetoDTO.specificIndicatorssub = achievementsAnnualVetoDTO.specificIndicators;
                    }

                    if (!CommonUtils.isStringEmpty(achievementsAnnualVetoDTO.indicatorDescription)) {
                        String indicatorDescriptionsub;
                        indicatorDescriptionsub = Html.fromHtml(achievementsAnnualVetoDTO.indicatorDescription).toString();
                        if (indicatorDescriptionsub.length() > 25) {
                            indicatorDescriptionsub = indicatorDescriptionsub.substring(0, 25);
                            achievementsAnnualVetoDTO.indicatorDescriptionsub = indicatorDescriptionsub;
                        } else {
                            achievementsAnnualVetoDTO.indicatorDescriptionsub = indicatorDescriptionsub;
                        }
                    } else {
                        achievementsAnnualVetoDTO.indicatorDescriptionsub = achievementsAnnualVetoDTO.indicatorDescription;
                    }


                    if (!CommonUtils.isStringEmpty(achievementsAnnualVetoDTO.scoringMethod)) {
                        String scoringMethodsub;
                        scoringMethodsub = Html.fromHtml(achievementsAnnualVetoDTO.scoringMethod).toString();
                        if (scoringMethodsub.length() > 25) {
                            scoringMethodsub = scoringMethodsub.substring(0, 25);
                            achievementsAnnualVetoDTO.scoringMethodsub = scoringMethodsub;
                        } else {
                            achievementsAnnualVetoDTO.scoringMethodsub = scoringMethodsub;
                        }
                    } else {
                        // Unlike the other fields, an empty scoringMethod is stored as "" rather
                        // than copied, so a null value also displays as an empty cell.
                        achievementsAnnualVetoDTO.scoringMethodsub = "";
                    }

                    if (!CommonUtils.isStringEmpty(achievementsAnnualVetoDTO.dataSources)) {
                        String dataSourcessub;
                        dataSourcessub = Html.fromHtml(achievementsAnnualVetoDTO.dataSources).toString();
                        if (dataSourcessub.length() > 25) {
                            dataSourcessub = dataSourcessub.substring(0, 25);
                            achievementsAnnualVetoDTO.dataSourcessub = dataSourcessub;
                        } else {
                            achievementsAnnualVetoDTO.dataSourcessub = dataSourcessub;
                        }
                    } else {
                        achievementsAnnualVetoDTO.dataSourcessub = achievementsAnnualVetoDTO.dataSources;
                    }

                    if (!CommonUtils.isStringEmpty(achievementsAnnualVetoDTO.dataSourcesDepartment)) {
                        String dataSourcesDepartmentsub;
                        dataSourcesDepartmentsub = Html.fromHtml(achievementsAnnualVetoDTO.dataSourcesDepartment).toString();
                        if (dataSourcesDepartmentsub.length() > 25) {
                            dataSourcesDepartmentsub = dataSourcesDepartmentsub.substring(0, 25);
                            achievementsAnnualVetoDTO.dataSourcesDepartmentsub = dataSourcesDepartmentsub;
                        } else {
                            achievementsAnnualVetoDTO.dataSourcesDepartmentsub = dataSourcesDepartmentsub;
                        }
                    } else {
                        achievementsAnnualVetoDTO.dataSourcesDepartmentsub = achievementsAnnualVetoDTO.dataSourcesDepartment;
                    }

                }

                AchievementsAnnualVetoDTO status = new AchievementsAnnualVetoDTO();
                // Built after the loop from the finished values. Its orderNumber is one past the
                // renumbered rows.
                status.orderNumber = String.valueOf(data.data.achievementsAnnualVeto.size() + 1);
                status.indicatorTypessub = "总计";
                status.assessmentIndicatorssub = "--";
                status.specificIndicatorssub = "--";
                status.indicatorDescriptionsub = "--";
                status.scoringMethodsub = "--";
                // weight is set directly because column 7 reads the raw weight field, which has no
                // cut copy.
                status.weight = "--";
                // Any vetoed row sets the summary to "0" whatever adjustment holds. For example,
                // one vetoed row among several 加分 rows still gives "0".
                if (cj) {
                    status.situationThisMonthsub = "0";
                } else {
                    // "0.00" keeps two decimals and a leading zero: 1.0 becomes "1.00", 0.5
                    // becomes "0.50", -0.25 becomes "-0.25".
                    DecimalFormat df = new DecimalFormat("0.00");
                    String score = df.format(adjustment);
                    status.situationThisMonthsub = "" + score;
                }
                status.dataSourcessub = "--";
                status.dataSourcesDepartmentsub = "--";

                // Appended as the last row, so its index in the tip callbacks is the row count
                // before this add. Its raw fields are null, so none of its cells gets a marker.
                data.data.achievementsAnnualVeto.add(status);
                table.setTableData(new com.bin.david.form.data.table.TableData<>("", data.data.achievementsAnnualVeto, col1, col2, col3, col4, col5, col6, col7, col8,col9,col10));
                table.getConfig().setShowXSequence(false);
                table.getConfig().setShowYSequence(false);
                table.getConfig().setShowTableTitle(false);
                table.getConfig().setVerticalPadding(45);
                table.getConfig().setColumnTitleVerticalPadding(45);
                com.bin.david.form.data.style.FontStyle bgColorFormat = new com.bin.david.form.data.style.FontStyle();
                bgColorFormat.setTextColor(getResources().getColor(android.R.color.white));


                com.bin.david.form.data.format.tip.MultiLineBubbleTip<com.bin.david.form.data.column.Column> columnFormat = new com.bin.david.form.data.format.tip.MultiLineBubbleTip<com.bin.david.form.data.column.Column>(mContext, R.mipmap.round_rect, R.mipmap.triangle, bgColorFormat) {

                    @Override
                    public boolean isShowTip(com.bin.david.form.data.column.Column COL, int row) {
                        // Every column except 1 and 7 can get a marker, and the summary row never
                        // does because its raw fields are null.
                        AchievementsAnnualVetoDTO bPPMADTO = data.data.achievementsAnnualVeto.get(row);
                        int col = COL.getId();

                        if (bPPMADTO != null && col == 4 && bPPMADTO.specificIndicators != null && bPPMADTO.specificIndicators.length() > 25) {
                            return true;
                        }
                        if (bPPMADTO != null && col == 2 && bPPMADTO.indicatorTypes != null && bPPMADTO.indicatorTypes.length() > 25) {
                            return true;
                        }
                        if (bPPMADTO != null && col == 3 && bPPMADTO.assessmentIndicators != null && bPPMADTO.assessmentIndicators.length() > 25) {
                            return true;
                        }
                        // Column 8 is judged by the raw situationThisMonth, so the bubble shows
                        // that text even for a row whose cell was replaced by 是 or 否.
                        if (bPPMADTO != null && col == 8 && bPPMADTO.situationThisMonth != null && bPPMADTO.situationThisMonth.length() > 25) {
                            return true;
                        }
                        if (bPPMADTO != null && col == 5 && bPPMADTO.indicatorDescription != null && bPPMADTO.indicatorDescription.length() > 25) {
                            return true;
                        }
                        if (bPPMADTO != null && col == 6 && bPPMADTO.scoringMethod != null && bPPMADTO.scoringMethod.length() > 25) {
                            return true;
                        }
                        if (bPPMADTO != null && col == 9 && bPPMADTO.dataSources != null && bPPMADTO.dataSources.length() > 25) {
                            return true;
                        }
                        if (bPPMADTO != null && col == 10 && bPPMADTO.dataSourcesDepartment != null && bPPMADTO.dataSourcesDepartment.length() > 25) {
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public String[] format(com.bin.david.form.data.column.Column COL, int row) {

                        int pageSize = 25;
                        AchievementsAnnualVetoDTO bPPMADTO = data.data.achievementsAnnualVeto.get(row);
                        // str starts empty, and each branch either fills it from the stripped
                        // source field or leaves it empty, which gives an empty array.
                        String str = "";
                        int col = COL.getId();
                        if (col == 4) {
                            if (!CommonUtils.isStringEmpty(bPPMADTO.specificIndicators)) {
                                str = Html.fromHtml(bPPMADTO.specificIndicators).toString();
                            } else {
                                str = "";
                            }
                        } else if (col == 2) {
                            if (!CommonUtils.isStringEmpty(bPPMADTO.indicatorTypes)) {
                                str = Html.fromHtml(bPPMADTO.indicatorTypes).toString();
                            } else {
                                str = "";
                            }
                        } else if (col == 3) {
                            if (!CommonUtils.isStringEmpty(bPPMADTO.assessmentIndicators)) {
                                str = Html.fromHtml(bPPMADTO.assessmentIndicators).toString();
                            } else {
                                str = "";
                            }
                        } else if (col == 8) {
                            if (!CommonUtils.isStringEmpty(bPPMADTO.situationThisMonth)) {
                                str = Html.fromHtml(bPPMADTO.situationThisMonth).toString();
                            } else {
                                str = "";
                            }
                        } else if (col == 5) {
                            if (!CommonUtils.isStringEmpty(bPPMADTO.indicatorDescription)) {
                                str = Html.fromHtml(bPPMADTO.indicatorDescription).toString();
                            } else {
                                str = "";
                            }
                        } else if (col == 6) {
                            if (!CommonUtils.isStringEmpty(bPPMADTO.scoringMethod)) {
                                str = Html.fromHtml(bPPMADTO.scoringMethod).toString();
                            } else {
                                str = "";
                            }
                        } else if (col == 9) {
                            if (!CommonUtils.isStringEmpty(bPPMADTO.dataSources)) {
                                str = Html.fromHtml(bPPMADTO.dataSources).toString();
                            } else {
                                str = "";
                            }
                        } else if (col == 10) {
                            if (!CommonUtils.isStringEmpty(bPPMADTO.dataSourcesDepartment)) {
                                str = Html.fromHtml(bPPMADTO.dataSourcesDepartment).toString();
                            } else {
                                str = "";
                            }
                        }
                        int pages;
                        if (str.length() % pageSize == 0) {
                            pages = str.length() / pageSize;
                        } else {
                            pages = str.length() / pageSize + 1;
                        }
                        String[] data = new String[pages];
                        int j = 0;
                        for (int i = 0; i < str.length(); i += pageSize) {
                            int length = (i + pageSize) > str.length() ? str.length() : (i + pageSize);
                            data[j] = str.substring(i, length);
                            j++;
                        }
                        return data;
                    }
                };

                columnFormat.setColorFilter(Color.parseColor("#FA8072"));
                columnFormat.setAlpha(0.8f);

                table.getProvider().setTip(columnFormat);

                // As in the other tabs, the table joins the cleared layout only after its data and
                // tip are set.
                binding.detailOtherinfoLayout.addView(viewItem);
            }
        } else {
            // The layout is only hidden, not cleared, so a table from an earlier load stays
            // attached but is not visible. showNoDataPic supplies the base class's empty state.
            binding.detailOtherinfoLayout.setVisibility(View.GONE);
            showNoDataPic();
        }
    }

    @Override
    protected List<YdjxpgDetailData.DataDTO> T2B(YdjxpgDetailData event) {
        return null;
    }


    @Override
    protected void lazyLoad() {
        // Loading waits until the view is prepared and visible. After the first load,
        // needRefreshEveryTime returns false and ends the call, so the refreshMethod path below is
        // not taken in this class.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (mHasLoadedOnce) {
            if (!needRefreshEveryTime()) {
                return;
            }
            //每次都刷新可见自动刷新
            refreshMethod();
            return;
        }
        //第一次加载数据
        initview();
        // initview comes first so that the swipe listener, the click listener and the loading
        // overlay are in place before initEventAndData and FirstStartRequst run.
        initEventAndData();
        FirstStartRequst();
    }

    private void initview() {
        // Pull-to-refresh uses the theme color. The listener is registered once, in this
        // first-load path.
        binding.todoListSwipe.setColorSchemeResources(R.color.theme_color_primary);
        binding.todoListSwipe.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The spinner is stopped at once, before the reload, so pull-to-refresh
                        // shows no lasting progress indicator of its own.
                        binding.todoListSwipe.setRefreshing(false);
                        refreshMethod();
                    }
                }
        );

        // The loading overlay shown here is hidden in the success path and in onFaileds, which
        // the error callback in getdetails calls.
        mContext.showLoading();
        // The binding takes clickEvents, and the listener refreshes only when the clicked view is
        // binding.actionView. Clicks from any other view bound to clickEvents do nothing here.
        binding.setEvent(clickEvents);
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.actionView)
                    refreshMethod();
            }
        });


    }

    @Override
    protected void getListData() {
        // Every call sends the same request, since getdetails builds its body without any page
        // index.
        getdetails();
    }

    private void getdetails() {
        // The body nests kvMap under "kv" next to appCode "ydjxpg". currentUserCode is sent both
        // inside kv and at the top level.
        HashMap<String, Object> formDetailMap = new HashMap<String, Object>();
        HashMap<String, Object> kvMap = new HashMap<String, Object>();
        // workFlag and processInstId are read from static calls on YdjxpgNoKPIDetailActivity when
        // the request is built, so each refresh sends whatever those calls return at that moment.
        kvMap.put("workFlag", YdjxpgNoKPIDetailActivity.setupScrollListener());
        kvMap.put("processInstId", YdjxpgNoKPIDetailActivity.scrollToTopDeferred());
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        formDetailMap.put("appCode", "ydjxpg");
        formDetailMap.put("kv", kvMap);
        formDetailMap.put("currentUserCode", AppState.getEncryptedUserId());
        // The call runs on the io scheduler and delivers on the main thread, which the view
        // changes in onSuccess and onFaileds rely on. The Subscription is kept in the base class's
        // field.
        subscription = ApiClient.getTokenApi().getYdjxpgDetailData("applicationForm$api$getFormDetail", formDetailMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()) //主线程接收数据
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 hands over an Object, so the value is cast. The API
                        // method is expected to emit YdjxpgDetailData, and anything else would
                        // throw ClassCastException.
                        onResult((YdjxpgDetailData) o);
                    }

                    public void onResult(YdjxpgDetailData data) {
                        // The overlay is hidden before onSuccess runs, so it is already gone if
                        // parsing inside onSuccess throws.
                        mContext.hideLoading();
                        onSuccess(data);
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        // Errors also arrive as an Object from the raw Action1 and are cast to
                        // Throwable before reaching onError.
                        onError((Throwable) o);
                    }

                    // Errors are passed to onFaileds as a first load, since the whole table arrives
                    // in one response.
                    public void onError(Throwable t) {
                        onFaileds(t, 0);
                    }
                });
    }


    /**
     * Turns a score string into a BigDecimal for the totals. null, "" or whitespace give 0, and
     * surrounding spaces are trimmed, so " 3.5 " gives 3.5. Any other non-numeric text makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    private static BigDecimal parseScore(String s) {
        if (s == null || s.trim().length() == 0) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(s.trim());
    }

    /**
     * Shared failure path. It hides the overlay, shows the full error picture for loadType 0 and
     * the footer error for any other value, then passes the exception to
     * APIException.handleException. The only caller shown passes 0.
     */
    public void onFaileds(Throwable e, int loadType) {
        mContext.hideLoading();
        if (loadType == 0)
            showErrorPic(e);
        else
            showFooterError();

        APIException.handleException(mContext, e);
    }
}
