/*
 * Renders one form's detail response as a SmartTable, choosing the layout from the tab position
 * given to newInstance(). On first visibility lazyLoad() sets up the views and starts the load;
 * getListData() calls getdetails(), which requests the form detail on an IO thread and passes the
 * reply to onSuccess() or onFaileds() on the main thread. onSuccess() numbers the rows, writes
 * 25-character plain-text copies of long fields into the response objects, appends a totals row to
 * the same list and binds that list to the table. A bubble tip, keyed by 1-based column ids, shows
 * a long field's full text in 25-character lines.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.tip.MultiLineBubbleTip;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.core.SmartTable;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgDetailData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.view.YdjxpgNoKPIDetailActivity;

import rx.functions.Action1;

/**
 * The response type YdjxpgDetailData is what onSuccess() draws; the DataDTO item hooks near the
 * end of the class all return null, so the paging base class gets no list rows from them.
 */
public class YdjxpgNoKPIDetailListFragment extends TDPagingFragment<YdjxpgDetailData, YdjxpgDetailData.DataDTO> {


    /**
     * Tab position read from the arguments: 0 builds the table over data.achievementsGS, 1 builds
     * one over data.achievementsAnnualVeto, and any other value leaves the container shown but
     * empty.
     */
    private int pos;
    private EditUtil editUtil;
    private int totalPage;


    /**
     * The index is stored under the key "position", the same key handleSaveState() reads back, so
     * both keys must change together.
     */
    public static YdjxpgNoKPIDetailListFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("position", index);
        YdjxpgNoKPIDetailListFragment fragment = new YdjxpgNoKPIDetailListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        //获取传递过来的TabPage页
        pos = getArguments().getInt("position", 0);
    }

    //判断是否有下一页
    @Override
    protected boolean hasData() {
        // Reports a further page only while the current page index is below totalPage; with equal
        // values, such as 1 and 1, no next page is requested.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getAppTitle() {
        return null;
    }

    @Override
    protected String getFilterString() {
        // Gives each tab its own key, for example "ydjxpg0" and "ydjxpg1", so the two tabs never
        // share one filter string.
        return "ydjxpg" + pos;
    }


    @Override
    protected boolean needRefreshEveryTime() {
        // Returning false makes lazyLoad() skip the reload when an already loaded tab becomes
        // visible again.
        return false;
    }

    /**
     * Builds the table for the current tab from the response. Each branch inflates a fresh table
     * view, rewrites display fields in the response lists in place, adds a totals row to those
     * same lists and installs a tip whose row lookups read that list. A null response hides the
     * container and shows the no-data picture instead.
     */
    @Override
    protected void onSuccess(YdjxpgDetailData result) {
        if (result != null) {
            // The table of an earlier load is removed, so a reload shows a single table.
            binding.detailOtherinfoLayout.removeAllViews();
            binding.detailOtherinfoLayout.setVisibility(View.VISIBLE);
            showRcv();

            if (pos == 0) {
                // Inflating with a null parent means the layout's own root layout attributes are
                // not applied; the view gets its size from the container it is added to below.
                View contentView = getLayoutInflater().inflate(R.layout.layout_only_table, null);
                contentView.setBackgroundResource(R.color.white);
                SmartTable table = contentView.findViewById(R.id.table);
                // The second Column argument names the DTO field the cell reads, so the long text
                // columns read the shortened "sub" copies written in the loop below, while
                // informationNote and score are shown as sent.
                Column[] formColumns = {new Column<>("序号", "orderNumber"),
                        new Column<>("重点工作", "keyWorksub"), new Column<>("具体内容", "concreteContentsub"),
                        new Column<>("指标分值", "informationNote"), new Column<>("完成情况说明", "indicatorScoresub"),
                        new Column<>("得分", "score"), new Column<>("完成标志", "achievementTargetssub"),
                        new Column<>("数据来源", "dataSourcessub")};
                //为每列设置编号，提示框按编号区分列
                for (int i = 0; i < formColumns.length; i++) {
                    // Ids run 1 to 8 in array order; the tip methods compare against these
                    // numbers, not against array indexes, so reordering formColumns changes which
                    // column each tip test hits.
                    formColumns[i].setId(i+1);
                }
                // The totals row is a fresh DTO whose raw text fields stay null, so only the
                // fields set further down appear in it.
                YdjxpgDetailData.DataDTO.AchievementsGSDTO sumGS = new YdjxpgDetailData.DataDTO.AchievementsGSDTO();
                for (int i = 0; i < result.data.achievementsGS.size(); i++) {
                    // Row numbers start at 1 and are written into the response objects, so rows
                    // 1..n match the list positions 0..n-1 that the tip later uses.
                    result.data.achievementsGS.get(i).orderNumber = String.valueOf(i + 1);
                }
                double sumInformationNote = 0;
                double sumScore = 0;
                for (YdjxpgDetailData.DataDTO.AchievementsGSDTO acgs : result.data.achievementsGS) {
                    // informationNote and score are read as numbers, decimals included. A blank
                    // or missing value counts as 0.
                    double address_informationNote = parseScore(acgs.informationNote);
                    // For example a row with informationNote " 2.5 " and score "2" adds 2.5 and
                    // 2.0 to the two running sums.
                    double address_score = parseScore(acgs.score);
                    sumInformationNote = sumInformationNote + address_informationNote;
                    sumScore = sumScore + address_score;

                    /**开始判断文字长短字符串截取*/

                    if (!CommonUtils.isStringEmpty(acgs.keyWork)) {
                        // fromHtml(...).toString() drops the markup, and the cell keeps at most
                        // the first 25 characters of the plain text; a 40-character text shows
                        // characters 0–24 and leaves the rest to the tip. The same pattern repeats
                        // for the other long fields.
                        String str_html = Html.fromHtml(acgs.keyWork).toString();
                        if (str_html.length() > 25) {
                            acgs.keyWorksub = str_html.substring(0, 25);
                        } else {
                            acgs.keyWorksub = str_html;
                        }
                    } else {
                        // A null or empty raw value is copied unchanged, so the cell shows nothing
                        // for it.
                        acgs.keyWorksub = acgs.keyWork;
                    }

                    if (!CommonUtils.isStringEmpty(acgs.indicatorScore)) {
                        String str_html = Html.fromHtml(acgs.indicatorScore).toString();
                        if (str_html.length() > 25) {
                            acgs.indicatorScoresub = str_html.substring(0, 25);
                        } else {
                            acgs.indicatorScoresub = str_html;
                        }
                    } else {
                        acgs.indicatorScoresub = acgs.indicatorScore;
                    }
                    if (!CommonUtils.isStringEmpty(acgs.concreteContent)) {
                        String str_html = Html.fromHtml(acgs.concreteContent).toString();
                        if (str_html.length() > 25) {
                            acgs.concreteContentsub = str_html.substring(0, 25);
                        } else {
                            acgs.concreteContentsub = str_html;
                        }
                    } else {
                        acgs.concreteContentsub = acgs.concreteContent;
                    }
                    if (!CommonUtils.isStringEmpty(acgs.achievementTargets)) {
                        String str_html = Html.fromHtml(acgs.achievementTargets).toString();
                        if (str_html.length() > 25) {
                            acgs.achievementTargetssub = str_html.substring(0, 25);
                        } else {
                            acgs.achievementTargetssub = str_html;
                        }
                    } else {
                        acgs.achievementTargetssub = acgs.achievementTargets;
                    }
                    if (!CommonUtils.isStringEmpty(acgs.dataSources)) {
                        String str_html = Html.fromHtml(acgs.dataSources).toString();
                        if (str_html.length() > 25) {
                            acgs.dataSourcessub = str_html.substring(0, 25);
                        } else {
                            acgs.dataSourcessub = str_html;
                        }
                    } else {
                        acgs.dataSourcessub = acgs.dataSources;
                    }


                }

                // The totals row is numbered one past the data rows before it is added; with 4
                // rows it gets "5".
                sumGS.orderNumber = String.valueOf(result.data.achievementsGS.size() + 1);
                sumGS.keyWorksub = "总计";
                sumGS.concreteContentsub = "--";
                // "0.##" prints at most two decimals and drops trailing zeros: 12.5 gives "12.5",
                // 10.0 gives "10" and 3.456 rounds to "3.46". The separator follows the default
                // locale.
                sumGS.informationNote = new DecimalFormat("0.##").format(sumInformationNote);
                sumGS.indicatorScoresub = "--";
                sumGS.score = new DecimalFormat("0.##").format(sumScore);
                sumGS.achievementTargetssub = "--";
                sumGS.dataSourcessub = "--";
                // The total row is appended to the list the tip format reads by row index. For
                // this row, isShowTip() finds the raw fields null and returns false, so no tip is
                // drawn.
                result.data.achievementsGS.add(sumGS);

                // The list given to TableData is the same list the tip methods index with row,
                // which keeps a row number and its DTO matched, totals row included.
                table.setTableData(new com.bin.david.form.data.table.TableData<>("", result.data.achievementsGS, formColumns));
                // Row and column sequence headers are hidden because the orderNumber column
                // already numbers the rows; the table title is hidden as well, so the empty title
                // string is never drawn.
                table.getConfig().setShowXSequence(false);
                table.getConfig().setShowYSequence(false);
                table.getConfig().setShowTableTitle(false);
                // The same value 45 is passed to both setVerticalPadding() and
                // setColumnTitleVerticalPadding() on the table config in all three branches.
                table.getConfig().setVerticalPadding(45);
                table.getConfig().setColumnTitleVerticalPadding(45);

                // Tip text is drawn white over the bubble images passed to the tip constructor.
                FontStyle columnConfig = new FontStyle();
                columnConfig.setTextColor(getResources().getColor(android.R.color.white));

                // The tip decides per cell, through isShowTip(), whether a bubble is offered, and
                // format() supplies its text lines.
                MultiLineBubbleTip<Column> iDrawFormat = new MultiLineBubbleTip<Column>(mContext, R.mipmap.round_rect, R.mipmap.triangle, columnConfig) {

                    @Override
                    public boolean isShowTip(Column column, int row) {
                        YdjxpgDetailData.DataDTO.AchievementsGSDTO acgs = result.data.achievementsGS.get(row);
                        int p = column.getId();
                        // The column number p is the 1-based number set with setId(i+1) above. 2, 3,
                        // 5, 7 and 8 are the columns that carry a shortened "sub" field, and each
                        // must stay matched to its column in formColumns. The length test is on
                        // the raw field, HTML markup included, so a value can be flagged even when
                        // its plain text fits in 25 characters.
                        if (acgs != null && p == 2 && acgs.keyWork != null && acgs.keyWork.length() > 25) {
                            return true;
                        } else if (acgs != null && p == 3 && acgs.concreteContent != null && acgs.concreteContent.length() > 25) {
                            return true;
                        }

                        else if(acgs != null && p == 5 && acgs.indicatorScore != null && acgs.indicatorScore.length() > 25) {
                            return true;
                        }
                        else if(acgs != null && p == 7 && acgs.achievementTargets != null && acgs.achievementTargets.length() > 25) {
                            return true;
                        }
                        else if(acgs != null && p == 8 && acgs.dataSources != null && acgs.dataSources.length() > 25) {
                            return true;
                        }
                        else {
                            return false;
                        }
                    }

                    @Override
                    public String[] format(Column column, int row) {
                        // Starts empty, so a column with no long field, or an empty raw value,
                        // yields no lines at all.
                        String str_html = "";
                        YdjxpgDetailData.DataDTO.AchievementsGSDTO acgs = result.data.achievementsGS.get(row);
                        int p = column.getId();
                        // The column numbers must match those in isShowTip() above; if a column is
                        // reordered in formColumns, both lists must change with it.
                        if (p == 2) {
                            if (!CommonUtils.isStringEmpty(acgs.keyWork)) {
                                str_html = Html.fromHtml(acgs.keyWork).toString();
                            }
                        }
                        else if (column.getId() == 3) {
                            if (!CommonUtils.isStringEmpty(acgs.concreteContent)) {
                                str_html = Html.fromHtml(acgs.concreteContent).toString();
                            }
                        }
                        else if (column.getId() == 5) {
                            if (!CommonUtils.isStringEmpty(acgs.indicatorScore)) {
                                str_html = Html.fromHtml(acgs.indicatorScore).toString();
                            }
                        }
                        else if (column.getId() == 7) {
                            if (!CommonUtils.isStringEmpty(acgs.achievementTargets)) {
                                str_html = Html.fromHtml(acgs.achievementTargets).toString();
                            }
                        }
                        else if (column.getId() == 8) {
                            if (!CommonUtils.isStringEmpty(acgs.dataSources)) {
                                str_html = Html.fromHtml(acgs.dataSources).toString();
                            }
                        }


                        String[] pp;
                        // This is a ceiling division by 25: 60 characters gives 60 / 25 + 1 = 3
                        // lines, 50 characters gives exactly 2 and an empty string gives 0.
                        int line = str_html.length() % 25 == 0 ? str_html.length() / 25 : str_html.length() / 25 + 1;
                        pp = new String[line];
                        // Each pass copies one 25-character slice; for 60 characters the slices
                        // are 0–25, 25–50 and 50–60, the last one cut short by linen.
                        for (int i = 0, j = 0; i < str_html.length(); j++, i += 25) {
                            int linen = i + 25 > str_html.length() ? str_html.length() : i + 25;
                            pp[j] = str_html.substring(i, linen);
                        }

                        return pp;
                    }
                };
                iDrawFormat.setColorFilter(Color.parseColor("#FA8072"));
                iDrawFormat.setAlpha(0.8f);
                // The tip is set on this table's own provider, so each inflated table carries its
                // own tip.
                table.getProvider().setTip(iDrawFormat);

                // Added to the container cleared at the top of this method, so a tab shows only
                // the table of its latest response.
                binding.detailOtherinfoLayout.addView(contentView);
            }
            else if (pos == 1) {
                // compareTime() is true only when createdTime falls on a day after the cutoff,
                // which selects the six-column layout. The same day, an earlier day, or a date
                // that fails to parse all lead to the ten-column layout in the else branch.
                if (compareTime("2022-02-01", result.data.createdTime)) {
                    View contentView = getLayoutInflater().inflate(R.layout.layout_only_table, null);
                    contentView.setBackgroundResource(R.color.white);
                    SmartTable table = contentView.findViewById(R.id.table);
                    // Six columns: weight is read raw and the other text columns read their
                    // shortened "sub" copies; the ids 1–6 set below are the numbers the tip tests
                    // use.
                    Column[] formColumns = {new Column<>("序号", "orderNumber"),
                            new Column<>("指标类型", "indicatorTypessub"), new Column<>("考核内容", "assessmentIndicatorssub"),
                            new Column<>("权重", "weight"), new Column<>("本月情况", "situationThisMonthsub"),
                            new Column<>("情况说明", "factSheetsub")};
                    //为每列设置编号，提示框按编号区分列
                    for (int i = 0; i < formColumns.length; i++) {
                        formColumns[i].setId(i+1);
                    }
                    YdjxpgDetailData.DataDTO.AchievementsAnnualVetoDTO sumSituationThisMonthsub = new YdjxpgDetailData.DataDTO.AchievementsAnnualVetoDTO();
                    for (int i = 0; i < result.data.achievementsAnnualVeto.size(); i++) {
                        result.data.achievementsAnnualVeto.get(i).orderNumber = String.valueOf(i + 1);
                    }
                    // Net monthly adjustment over all rows, starting at 0 and written to the
                    // totals row after the loop.
                    double realSituationThisMonth = 0;
                    for (YdjxpgDetailData.DataDTO.AchievementsAnnualVetoDTO acgs : result.data.achievementsAnnualVeto) {
                        if (!CommonUtils.isStringEmpty(acgs.indicatorTypes)) {
                            String str_html = Html.fromHtml(acgs.indicatorTypes).toString();
                            if (str_html.length() > 25) {
                                acgs.indicatorTypessub = str_html.substring(0, 25);
                            } else {
                                acgs.indicatorTypessub = str_html;
                            }
                        } else {
                            acgs.indicatorTypessub = acgs.indicatorTypes;
                        }
                        if (!CommonUtils.isStringEmpty(acgs.assessmentIndicators)) {
                            String str_html = Html.fromHtml(acgs.assessmentIndicators).toString();
                            if (str_html.length() > 25) {
                                acgs.assessmentIndicatorssub = str_html.substring(0, 25);
                            } else {
                                acgs.assessmentIndicatorssub = str_html;
                            }
                        } else {
                            acgs.assessmentIndicatorssub = acgs.assessmentIndicators;
                        }
                        if (!CommonUtils.isStringEmpty(acgs.situationThisMonth)) {
                            String str_html = Html.fromHtml(acgs.situationThisMonth).toString();
                            if (str_html.length() > 25) {
                                acgs.situationThisMonthsub = str_html.substring(0, 25);
                            } else {
                                acgs.situationThisMonthsub = str_html;
                            }
                        } else {
                            acgs.situationThisMonthsub = acgs.situationThisMonth;
                        }

                        if (!CommonUtils.isStringEmpty(acgs.factSheet)) {
                            String str_html = Html.fromHtml(acgs.factSheet).toString();
                            if (str_html.length() > 25) {
                                acgs.factSheetsub = str_html.substring(0, 25);
                            } else {
                                acgs.factSheetsub = str_html;
                            }
                        } else {
                            acgs.factSheetsub = acgs.factSheet;
                        }
                        // The weight decides the sign: "扣分" subtracts the row's value, "加分" adds
                        // it, and any other weight leaves the total unchanged. Rows that match
                        // either word need situationThisMonth to be a plain number, since
                        // Double.parseDouble throws on text or markup; for example "扣分" 1.5 and
                        // "加分" 0.5 net to -1.0.
                        if("扣分".equals(acgs.weight)){
                            realSituationThisMonth = realSituationThisMonth - Double.parseDouble(acgs.situationThisMonth);
                        }
                        else if("加分".equals(acgs.weight)){
                            realSituationThisMonth = realSituationThisMonth + Double.parseDouble(acgs.situationThisMonth);
                        }
                    }

                    // With n data rows the totals row is numbered n + 1, computed before it is
                    // added.
                    sumSituationThisMonthsub.orderNumber = String.valueOf(result.data.achievementsAnnualVeto.size() + 1);
                    sumSituationThisMonthsub.indicatorTypessub = "总计";
                    sumSituationThisMonthsub.assessmentIndicatorssub = "--";
                    sumSituationThisMonthsub.weight = "--";
                    // An exact zero is written out as "0.00".
                    if(realSituationThisMonth == 0.0) {
                        sumSituationThisMonthsub.situationThisMonthsub = "0.00";
                    }
                    else {
                        // "0.00" keeps the leading zero, so 0.5 is shown as "0.50" and -1.5 as
                        // "-1.50".
                        DecimalFormat df = new DecimalFormat("0.00");
                        sumSituationThisMonthsub.situationThisMonthsub = df.format(realSituationThisMonth);
                    }

                    // The totals row joins the list given to the table, so the tip's row lookups
                    // cover it too; its raw fields are null, so isShowTip() returns false for it.
                    result.data.achievementsAnnualVeto.add(sumSituationThisMonthsub);

                    table.setTableData(new com.bin.david.form.data.table.TableData<>("", result.data.achievementsAnnualVeto, formColumns));
                    table.getConfig().setShowXSequence(false);
                    table.getConfig().setShowYSequence(false);
                    table.getConfig().setShowTableTitle(false);
                    table.getConfig().setVerticalPadding(45);
                    table.getConfig().setColumnTitleVerticalPadding(45);


                    FontStyle columnConfig = new FontStyle();
                    columnConfig.setTextColor(getResources().getColor(android.R.color.white));

                    // Same tip logic as the first table, applied to the six-column layout and
                    // reading from data.achievementsAnnualVeto.
                    MultiLineBubbleTip<Column> iDrawFormat2 = new MultiLineBubbleTip<Column>(mContext, R.mipmap.round_rect, R.mipmap.triangle, columnConfig) {

                        @Override
                        public boolean isShowTip(Column column, int row) {
                            YdjxpgDetailData.DataDTO.AchievementsAnnualVetoDTO acgs = result.data.achievementsAnnualVeto.get(row);
                            int p = column.getId();
                            // Columns 2, 3, 5 and 6 carry the shortened fields of the six-column
                            // layout. These numbers must match those in format() below.
                            if (acgs != null && p == 2 && acgs.indicatorTypes != null && acgs.indicatorTypes.length() > 25) {
                                return true;
                            } else if (acgs != null && p == 3 && acgs.assessmentIndicators != null && acgs.assessmentIndicators.length() > 25) {
                                return true;
                            }
                            else if(acgs != null && p == 5 && acgs.situationThisMonth != null && acgs.situationThisMonth.length() > 25) {
                                return true;
                            }

                            else if(acgs != null && p == 6 && acgs.factSheet != null && acgs.factSheet.length() > 25) {
                                return true;
                            }
                            else {
                                return false;
                            }
                        }

                        @Override
                        public String[] format(Column column, int row) {
                            String str_html = "";
                            YdjxpgDetailData.DataDTO.AchievementsAnnualVetoDTO acgs = result.data.achievementsAnnualVeto.get(row);
                            int p = column.getId();
                            if (p == 2) {
                                if (!CommonUtils.isStringEmpty(acgs.indicatorTypes)) {
                                    str_html = Html.fromHtml(acgs.indicatorTypes).toString();
                                }
                            }
                            else if (column.getId() == 3) {
                                if (!CommonUtils.isStringEmpty(acgs.assessmentIndicators)) {
                                    str_html = Html.fromHtml(acgs.assessmentIndicators).toString();
                                }
                            }

                            else if (column.getId() == 5) {
                                if (!CommonUtils.isStringEmpty(acgs.situationThisMonth)) {
                                    str_html = Html.fromHtml(acgs.situationThisMonth).toString();
                                }
                            }
                            else if (column.getId() == 6) {
                                if (!CommonUtils.isStringEmpty(acgs.factSheet)) {
                                    str_html = Html.fromHtml(acgs.factSheet).toString();
                                }
                            }

                            String[] pp;
                            // Same 25-character ceiling division as in the first tip: 26
                            // characters give 2 lines, 25 give 1.
                            int line = str_html.length() % 25 == 0 ? str_html.length() / 25 : str_html.length() / 25 + 1;
                            pp = new String[line];
                            for (int i = 0, j = 0; i < str_html.length(); j++, i += 25) {
                                int linen = i + 25 > str_html.length() ? str_html.length() : i + 25;
                                pp[j] = str_html.substring(i, linen);
                            }
                            return pp;
                        }
                    };
                    iDrawFormat2.setColorFilter(Color.parseColor("#FA8072"));
                    iDrawFormat2.setAlpha(0.8f);
                    table.getProvider().setTip(iDrawFormat2);

                    binding.detailOtherinfoLayout.addView(contentView);
                }

                else {


                    // Ten-column layout for forms created on or before the cutoff; ids 1–10 follow
                    // array order, with weight at 7 shown raw.
                    View contentView = getLayoutInflater().inflate(R.layout.layout_only_table, null);
                    contentView.setBackgroundResource(R.color.white);
                    SmartTable table = contentView.findViewById(R.id.table);
                    Column[] formColumns = {new Column<>("序号", "orderNumber"),
                            new Column<>("指标类型", "indicatorTypessub"), new Column<>("考核指标", "assessmentIndicatorssub"),
                            new Column<>("具体指标", "specificIndicatorssub"), new Column<>("指标说明", "indicatorDescriptionsub"),
                            new Column<>("计分规则", "scoringMethodsub"), new Column<>("权重", "weight"),
                            new Column<>("本月情况", "situationThisMonthsub"), new Column<>("数据来源", "dataSourcessub"),
                            new Column<>("数据提供部门", "dataSourcesDepartmentsub")};
                    //为每列设置编号，提示框按编号区分列
                    for (int i = 0; i < formColumns.length; i++) {
                        formColumns[i].setId(i+1);
                    }
                    YdjxpgDetailData.DataDTO.AchievementsAnnualVetoDTO situationThisMonthsub = new YdjxpgDetailData.DataDTO.AchievementsAnnualVetoDTO();
                    for (int i = 0; i < result.data.achievementsAnnualVeto.size(); i++) {
                        result.data.achievementsAnnualVeto.get(i).orderNumber = String.valueOf(i + 1);
                    }
                    double realSituationThisMonth = 0;
                    // Set to 1 by any single vetoed row and never cleared, so one such row decides
                    // the totals row for the whole table.
                    int isVeto = 0;
                    for (YdjxpgDetailData.DataDTO.AchievementsAnnualVetoDTO acgs : result.data.achievementsAnnualVeto) {
                        if (!CommonUtils.isStringEmpty(acgs.indicatorTypes)) {
                            String str_html = Html.fromHtml(acgs.indicatorTypes).toString();
                            if (str_html.length() > 25) {
                                acgs.indicatorTypessub = str_html.substring(0, 25);
                            } else {
                                acgs.indicatorTypessub = str_html;
                            }
                        } else {
                            acgs.indicatorTypessub = acgs.indicatorTypes;
                        }
                        if (!CommonUtils.isStringEmpty(acgs.assessmentIndicators)) {
                            String str_html = Html.fromHtml(acgs.assessmentIndicators).toString();
                            if (str_html.length() > 25) {
                                acgs.assessmentIndicatorssub = str_html.substring(0, 25);
                            } else {
                                acgs.assessmentIndicatorssub = str_html;
                            }
                        } else {
                            acgs.assessmentIndicatorssub = acgs.assessmentIndicators;
                        }
                        if (!CommonUtils.isStringEmpty(acgs.situationThisMonth)) {
                            String str_html = Html.fromHtml(acgs.situationThisMonth).toString();
                            if (str_html.length() > 25) {
                                acgs.situationThisMonthsub = str_html.substring(0, 25);
                            } else {
                                acgs.situationThisMonthsub = str_html;
                            }
                        } else {
                            acgs.situationThisMonthsub = acgs.situationThisMonth;
                        }
                        // A row is vetoed only when both situationThisMonth and weight equal "否决";
                        // its cell then shows "是", which overwrites the shortened text set just
                        // above, so this check must stay after that assignment.
                        if("否决".equals(acgs.situationThisMonth) && "否决".equals(acgs.weight)){
                            isVeto = 1;
                            acgs.situationThisMonthsub = "是";
                        }
                        else if("扣分".equals(acgs.weight)){
                            // As in the six-column table, only "扣分" and "加分" rows feed the net,
                            // and both need a numeric situationThisMonth.
                            realSituationThisMonth = realSituationThisMonth - Double.parseDouble(acgs.situationThisMonth);
                        }
                        else if("加分".equals(acgs.weight)){
                            realSituationThisMonth = realSituationThisMonth + Double.parseDouble(acgs.situationThisMonth);
                        }
                        else if("否决".equals(acgs.weight)){
                            // A row weighted "否决" whose own value is not "否决" is shown as "否" and
                            // adds nothing to the net.
                            acgs.situationThisMonthsub = "否";
                        }

                        if (!CommonUtils.isStringEmpty(acgs.specificIndicators)) {
                            String str_html = Html.fromHtml(acgs.specificIndicators).toString();
                            if (str_html.length() > 25) {
                                acgs.specificIndicatorssub = str_html.substring(0, 25);
                            } else {
                                acgs.specificIndicatorssub = str_html;
                            }
                        } else {
                            acgs.specificIndicatorssub = acgs.specificIndicators;
                        }
                        if (!CommonUtils.isStringEmpty(acgs.indicatorDescription)) {
                            String str_html = Html.fromHtml(acgs.indicatorDescription).toString();
                            if (str_html.length() > 25) {
                                acgs.indicatorDescriptionsub = str_html.substring(0, 25);
                            } else {
                                acgs.indicatorDescriptionsub = str_html;
                            }
                        } else {
                            acgs.indicatorDescriptionsub = acgs.indicatorDescription;
                        }
                        if (!CommonUtils.isStringEmpty(acgs.scoringMethod)) {
                            String str_html = Html.fromHtml(acgs.scoringMethod).toString();
                            if (str_html.length() > 25) {
                                acgs.scoringMethodsub = str_html.substring(0, 25);
                            } else {
                                acgs.scoringMethodsub = str_html;
                            }
                        } else {
                            // Unlike the other fields, an empty scoringMethod becomes "" rather
                            // than a copy of the raw value, so the cell never reads a null field.
                            acgs.scoringMethodsub = "";
                        }
                        if (!CommonUtils.isStringEmpty(acgs.dataSources)) {
                            String str_html = Html.fromHtml(acgs.dataSources).toString();
                            if (str_html.length() > 25) {
                                acgs.dataSourcessub = str_html.substring(0, 25);
                            } else {
                                acgs.dataSourcessub = str_html;
                            }
                        } else {
                            acgs.dataSourcessub = acgs.dataSources;
                        }
                        if (!CommonUtils.isStringEmpty(acgs.dataSourcesDepartment)) {
                            String str_html = Html.fromHtml(acgs.dataSourcesDepartment).toString();
                            if (str_html.length() > 25) {
                                acgs.dataSourcesDepartmentsub = str_html.substring(0, 25);
                            } else {
                                acgs.dataSourcesDepartmentsub = str_html;
                            }
                        } else {
                            acgs.dataSourcesDepartmentsub = acgs.dataSourcesDepartment;
                        }
                    }

                    situationThisMonthsub.orderNumber = String.valueOf(result.data.achievementsAnnualVeto.size() + 1);
                    situationThisMonthsub.indicatorTypessub = "总计";
                    situationThisMonthsub.assessmentIndicatorssub = "--";
                    situationThisMonthsub.specificIndicatorssub = "--";
                    situationThisMonthsub.indicatorDescriptionsub = "--";
                    situationThisMonthsub.scoringMethodsub = "--";
                    situationThisMonthsub.weight = "--";
                    // A veto forces the total to "0" whatever the net adjustment is; otherwise the
                    // net is formatted with "0.00". Here an exact zero shows as "0.00".
                    if(isVeto == 1) {
                        // A veto shows "0" with no decimals whatever the net is; otherwise the net
                        // is printed with two decimals, for example -1.0 as "-1.00".
                        situationThisMonthsub.situationThisMonthsub = "0";
                    }
                    else {
                        DecimalFormat df = new DecimalFormat("0.00");
                        situationThisMonthsub.situationThisMonthsub = df.format(realSituationThisMonth);
                    }
                    situationThisMonthsub.dataSourcessub = "--";
                    situationThisMonthsub.dataSourcesDepartmentsub = "--";

                    // The totals row is added after all data rows, so it is always the last row of
                    // the table.
                    result.data.achievementsAnnualVeto.add(situationThisMonthsub);

                    table.setTableData(new com.bin.david.form.data.table.TableData<>("", result.data.achievementsAnnualVeto, formColumns));
                    table.getConfig().setShowXSequence(false);
                    table.getConfig().setShowYSequence(false);
                    table.getConfig().setShowTableTitle(false);
                    table.getConfig().setVerticalPadding(45);
                    table.getConfig().setColumnTitleVerticalPadding(45);


                    FontStyle columnConfig = new FontStyle();
                    columnConfig.setTextColor(getResources().getColor(android.R.color.white));

                    // Tip for the ten-column layout; its tests check column 4 first, but the order
                    // of the checks does not matter because each id matches at most one branch.
                    MultiLineBubbleTip<Column> iDrawFormat3 = new MultiLineBubbleTip<Column>(mContext, R.mipmap.round_rect, R.mipmap.triangle, columnConfig) {

                        @Override
                        public boolean isShowTip(Column column, int row) {
                            YdjxpgDetailData.DataDTO.AchievementsAnnualVetoDTO acgs = result.data.achievementsAnnualVeto.get(row);
                            int p = column.getId();
                            // Columns 2–6 and 8–10 carry shortened fields in the ten-column
                            // layout; column 7 (weight) is shown whole. These numbers must match
                            // those in format() below.
                            if (acgs != null && p == 4 && acgs.specificIndicators != null && acgs.specificIndicators.length() > 25) {
                                return true;
                            } else if (acgs != null && p == 2 && acgs.indicatorTypes != null && acgs.indicatorTypes.length() > 25) {
                                return true;
                            } else if (acgs != null && p == 3 && acgs.assessmentIndicators != null && acgs.assessmentIndicators.length() > 25) {
                                return true;
                            }

                            else if(acgs != null && p == 8 && acgs.situationThisMonth != null && acgs.situationThisMonth.length() > 25) {
                                return true;
                            }

                            else if(acgs != null && p == 5 && acgs.indicatorDescription != null && acgs.indicatorDescription.length() > 25) {
                                return true;
                            }
                            else if(acgs != null && p == 6 && acgs.scoringMethod != null && acgs.scoringMethod.length() > 25) {
                                return true;
                            }
                            else if(acgs != null && p == 9 && acgs.dataSources != null && acgs.dataSources.length() > 25) {
                                return true;
                            }
                            else if(acgs != null && p == 10 && acgs.dataSourcesDepartment != null && acgs.dataSourcesDepartment.length() > 25) {
                                return true;
                            }
                            else {
                                return false;
                            }
                        }

                        @Override
                        public String[] format(Column column, int row) {
                            // Empty by default, so a cell whose raw field is empty, or a column
                            // such as 1 or 7, yields no tip lines.
                            String str_html = "";
                            YdjxpgDetailData.DataDTO.AchievementsAnnualVetoDTO acgs = result.data.achievementsAnnualVeto.get(row);
                            int p = column.getId();
                            if (p == 4) {
                                if (!CommonUtils.isStringEmpty(acgs.specificIndicators)) {
                                    str_html = Html.fromHtml(acgs.specificIndicators).toString();
                                }
                            }
                            else if (column.getId() == 2) {
                                if (!CommonUtils.isStringEmpty(acgs.indicatorTypes)) {
                                    str_html = Html.fromHtml(acgs.indicatorTypes).toString();
                                }
                            }
                            else if (column.getId() == 3) {
                                if (!CommonUtils.isStringEmpty(acgs.assessmentIndicators)) {
                                    str_html = Html.fromHtml(acgs.assessmentIndicators).toString();
                                }
                            }

                            else if (column.getId() == 8) {
                                if (!CommonUtils.isStringEmpty(acgs.situationThisMonth)) {
                                    str_html = Html.fromHtml(acgs.situationThisMonth).toString();
                                }
                            }

                            else if (column.getId() == 5) {
                                if (!CommonUtils.isStringEmpty(acgs.indicatorDescription)) {
                                    str_html = Html.fromHtml(acgs.indicatorDescription).toString();
                                }
                            }
                            else if (column.getId() == 6) {
                                if (!CommonUtils.isStringEmpty(acgs.scoringMethod)) {
                                    str_html = Html.fromHtml(acgs.scoringMethod).toString();
                                }
                            }

                            else if (column.getId() == 9) {
                                if (!CommonUtils.isStringEmpty(acgs.dataSources)) {
                                    str_html = Html.fromHtml(acgs.dataSources).toString();
                                }
                            }

                            else if (column.getId() == 10) {
                                if (!CommonUtils.isStringEmpty(acgs.dataSourcesDepartment)) {
                                    str_html = Html.fromHtml(acgs.dataSourcesDepartment).toString();
                                }
                            }

                            String[] pp;
                            // Same line count rule as the other tips: 51 characters give 3 lines
                            // of 25, 25 and 1.
                            int line = str_html.length() % 25 == 0 ? str_html.length() / 25 : str_html.length() / 25 + 1;
                            pp = new String[line];
                            for (int i = 0, j = 0; i < str_html.length(); j++, i += 25) {
                                int linen = i + 25 > str_html.length() ? str_html.length() : i + 25;
                                pp[j] = str_html.substring(i, linen);
                            }
                            return pp;
                        }
                    };
                    iDrawFormat3.setColorFilter(Color.parseColor("#FA8072"));
                    iDrawFormat3.setAlpha(0.8f);
                    table.getProvider().setTip(iDrawFormat3);

                    binding.detailOtherinfoLayout.addView(contentView);
                }
            }

        }

        else {
            // A null response hides the table container and shows the no-data picture instead of a
            // table.
            binding.detailOtherinfoLayout.setVisibility(View.GONE);
            showNoDataPic();
        }
    }

    //nowDate 晚于 compareDate 时返回 true，日期格式错误时返回 false
    private boolean compareTime(String compareDate, String nowDate){
        boolean flag = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date d1 = sdf.parse(compareDate);
            Date d2 = sdf.parse(nowDate);
            // compareTo is positive only when d2, the form's date, is later than the cutoff date.
            int result = d2.compareTo(d1);
            if (result > 0) {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the user sees a message and flag stays false, which sends tab 1
            // to the ten-column layout.
            mContext.showMessage("时间格式错误");

        }
        return flag;
    }

    /**
     * Trims before parsing, so " 3 " reads as 3.0, and a null or blank value counts as 0. A
     * non-numeric value makes Double.parseDouble throw NumberFormatException, which this method
     * does not catch.
     */
    private static double parseScore(String value) {
        return value == null || value.trim().isEmpty() ? 0 : Double.parseDouble(value.trim());
    }

    @Override
    protected boolean isPaging() {
        // Paging is turned on in the base class, and hasData() then decides whether a further page
        // exists.
        return true;
    }

    @Override
    protected int setTotalSize(YdjxpgDetailData result) {
        // Returns 0 whatever the response holds.
        return 0;
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering for this fragment starts at 1, not 0.
        return 1;
    }

    /**
     * Runs the first load only once the view is prepared and visible. After mHasLoadedOnce is
     * true, a return visit does nothing, because needRefreshEveryTime() is false here.
     */
    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            if (mHasLoadedOnce) {
                if (needRefreshEveryTime()) {
                    refreshMethod();
                }
                return;
            }
            // Listeners are installed before the first request, so a refresh or retry is possible
            // as soon as the request starts.
            initview();
            initEventAndData();
            FirstStartRequst();
        }
    }

    private void initview() {
        binding.todoListSwipe.setColorSchemeResources(R.color.theme_color_primary);
        binding.todoListSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; refreshMethod() then runs the reload.
                binding.todoListSwipe.setRefreshing(false);
                refreshMethod();
            }
        });
        mContext.resetActionBar();
        binding.setEvent(clickEvents);
        // A tap on binding.actionView triggers refreshMethod(); taps on other views bound to
        // clickEvents do nothing here.
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.actionView) {
                    refreshMethod();
                }
            }
        });
    }

    /**
     * Gives no list items; the response is drawn as a table in onSuccess() instead.
     */
    @Override
    protected List<YdjxpgDetailData.DataDTO> T2B(YdjxpgDetailData result) {
        return null;
    }


    @Override
    public String getItemTitle(YdjxpgDetailData.DataDTO data) {
        return null;
    }

    @Override
    public String getItemDate(YdjxpgDetailData.DataDTO data) {
        return null;
    }

    @Override
    public String getItemSubTitle(YdjxpgDetailData.DataDTO data) {
        return null;
    }

    @Override
    protected Intent itemClick(View v, int position) {
        return null;
    }

    @Override
    protected void getListData() {
        // The base class's list-load hook is routed to the single form-detail request below.
        getdetails();
    }

    /**
     * Builds the request as a top-level map holding appCode, the kv parameter map and the user
     * code, and keeps the resulting subscription in the base class field.
     */
    private void getdetails() {
        HashMap<String, Object> paramMap = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        // workFlag and processInstId are read from static methods of YdjxpgNoKPIDetailActivity
        // each time a request is built.
        kv.put("workFlag", YdjxpgNoKPIDetailActivity.setupScrollListener());
        kv.put("processInstId", YdjxpgNoKPIDetailActivity.scrollToTopDeferred());
        kv.put("source", "MOBILE");
        // The encrypted user id is sent twice, once inside kv and once at the top level of the
        // request map.
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        paramMap.put("appCode", "ydjxpg");
        paramMap.put("kv", kv);
        paramMap.put("currentUserCode", AppState.getEncryptedUserId());
        // The call runs on an IO thread and its result is delivered on the main thread, so
        // onSuccess() and onFaileds() may touch views directly.
        subscription = ApiClient
                .getTokenApi()
                .getYdjxpgDetailData("applicationForm$api$getFormDetail", paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<YdjxpgDetailData>() {
                            @Override
                            public void call(YdjxpgDetailData result) {
                                //连接成功
                                mContext.hideLoading();
                                // onSuccess removes the table view added by the previous load,
                                // so each reload shows a single table.
                                onSuccess(result);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                //连接失败
                                onFaileds(e, 0);
                            }
                        }
                );
    }

    /**
     * requestCode 0, the only value passed by getdetails(), shows the full error picture; any
     * other code shows only a footer error. Loading is hidden first and the exception is passed on
     * to APIException.handleException() after the screen is updated.
     */
    public void onFaileds(Throwable e, int requestCode) {
        mContext.hideLoading();
        if (0 == requestCode) {
            showErrorPic(e);
        }
        else {
            showFooterError();
        }
        APIException.handleException(mContext, e);
    }
}
