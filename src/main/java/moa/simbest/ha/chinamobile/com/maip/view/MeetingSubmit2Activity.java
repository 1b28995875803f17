/*
 * Handles one approval step of a meeting report. It reads the report and flow state from the
 * Intent, then looks up the user's company and department; in state 1210 it also offers that
 * company's other leaders as a checklist. loadData adds an agree/disagree radio group and fills
 * the base class's options with the next actions for the current state. Picking action 1200, 1210,
 * 1220 or 1450 fetches candidate approvers, and buildSections turns them into one selectable
 * section. submitOpinion requires a radio choice, builds the form from the selections, the opinion
 * text and detailMap, posts it, then closes the to-do and finishes.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SubmitOptionAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSubmitOptionBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetNextStepBean;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingUserInfo;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.api.ETokenApi;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MeetingSubmit2Activity extends NewBaseSubmitActivity<Object> {
    /**
     * All three come from the Intent. The sender becomes the recipient for actions 1300 and 1500,
     * and senderName is shown as those options' subtitle.
     */
    private String reportId, senderUsername, senderName;
    /**
     * Comma-separated usernames of the checked leaders, ending in a comma whenever it is
     * non-empty; submitOpinion strips that last comma. Example: checking rows whose instId are a
     * and c gives "a,c,".
     */
    private StringBuilder selectedNames = new StringBuilder();
    /**
     * Extra form fields copied into the submit request, with blank values sent as a single space.
     * It is also the source of injoin_person_username and injoin_loader for action 1500.
     */
    private HashMap<String, String> detailMap;
    private String company;
    /**
     * Current flow state. It decides whether leaders are offered (1210) and which actions are
     * hidden, and it is sent as flow_map_id.
     */
    private int stateId;
    /**
     * Leader rows for the checklist built in initFromIntent, kept apart from the base class's
     * options list of next actions.
     */
    private List<OptionModel> options6 = new ArrayList<>();
    private SubmitOptionAdapter optionAdapter;
    /**
     * selectedOpinion2 stays null until a radio button is checked, and submitOpinion refuses to
     * proceed without it. workId is handed to closeTodo after a successful submit.
     */
    private String selectedOpinion2, workId;
    /**
     * URL-encoded company and department of the current user, or a single space when the server
     * value is empty. Both stay null until the user lookup returns, so the lookups in
     * onOptionSelected rely on that lookup having finished.
     */
    private String encodedCompany, encodedDepartment;

    @Override
    protected void initFromIntent(Intent intent) {
        reportId = intent.getStringExtra("report_id");
        senderUsername = intent.getStringExtra("sender");
        company = intent.getStringExtra("company");
        senderName = intent.getStringExtra("senderName");
        stateId = intent.getIntExtra("state_id", 0);
        workId = intent.getStringExtra("work_id");
        detailMap = (HashMap<String, String>) intent.getSerializableExtra("detailMap");//获取Intent参数
        // The encrypted user id is sent under username, and maip_secretField names that parameter.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", AppState.getEncryptedUserId());
        params.put("maip_secretField", "username");
        //先通过用户名查到用户所在单位，再查询总经理名字
        subscription = ApiClient.getTokenApi().getMeetingUserInfo(params)
                .flatMap(new Func1<MeetingUserInfo, Observable<List<MeetingUserInfo>>>() {
                    @Override
                    public Observable<List<MeetingUserInfo>> call(MeetingUserInfo info) {
                        try {
                            // An empty COMPANY or DEPARTMENT becomes a single space instead of
                            // being encoded.
                            encodedCompany = TextUtils.isEmpty(info.COMPANY) ? " " : URLEncoder.encode(info.COMPANY, "UTF-8");
                            encodedDepartment = TextUtils.isEmpty(info.DEPARTMENT) ? " " : URLEncoder.encode(info.DEPARTMENT, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Only state 1210 goes on to load the company's other leaders. Every other
                        // state emits null, which the subscriber treats as nothing to show, so no
                        // checklist appears.
                        if (stateId == 1210) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("username", AppState.getEncryptedUserId());
                            params.put("maip_secretField", "username");
                            params.put("company_name", encodedCompany);
                            return ApiClient.getTokenApi().getMeetOtherLeader(params);
                        } else {
                            return Observable.just(null);
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MeetingUserInfo>>() {
                    @Override
                    public void call(List<MeetingUserInfo> users) {
                        if (users == null) return;
                        for (MeetingUserInfo info : users) {
                            OptionModel option = new OptionModel();
                            option.instId = info.USERNAME;
                            // Example: TRUENAME "X" with DUTY "副总经理" gives "请X副总经理参加". A DUTY
                            // without "副" gives "请X总经理参加".
                            option.title = "请" + info.TRUENAME + (info.DUTY.contains("副")
                                    ? "副总经理参加" : "总经理参加");
                            options6.add(option);
                        }
                        // Replaces the first child of bottomLayout with the inflated checklist,
                        // which is added back at index 0 further down.
                        binding.bottomLayout.removeViewAt(0);
                        View optionView = getLayoutInflater().inflate(R.layout.layout_list_meet_submit, null);
                        RecyclerView vv = optionView.findViewById(R.id.lll);
                        vv.setLayoutManager(new LinearLayoutManager(activity));
                        optionAdapter = new SubmitOptionAdapter(activity, options6) {
                            @Override
                            protected void bindItem(OptionModel item, ItemSubmitOptionBinding bb, int position) {
                                bb.title.setText(item.title);
                                // The checkbox icon mirrors the adapter's selection state. The
                                // divider is hidden only on the last row.
                                if (optionAdapter.isSelected(position)) {
                                    bb.img.setImageResource(R.drawable.checkbox);
                                } else {
                                    bb.img.setImageResource(R.drawable.checkbox_empty);
                                }
                                if (position == getItemCount() - 1) {
                                    bb.line.setVisibility(View.GONE);
                                } else {
                                    bb.line.setVisibility(View.VISIBLE);
                                }
                                bb.subtitle.setVisibility(View.GONE);
                            }
                        };
                        optionAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, final int position) {
                                // After toggling, both the display text and selectedNames are
                                // rebuilt from scratch, so they always match the current
                                // selection.
                                optionAdapter.toggleSelect(position);
                                StringBuilder sb = new StringBuilder();
                                selectedNames.delete(0, selectedNames.length());
                                for (Integer value : optionAdapter.getSelectedPositions()) {
                                    sb.append(options6.get(value).title + ",");
                                    selectedNames.append(options6.get(value).instId + ",");
                                }
                                // The last comma is dropped for display. The new text replaces
                                // everything in suggestEdit, including any 同意/不同意 prefix and typed
                                // opinion. An empty selection clears the field.
                                if (sb.length() > 0) {
                                    binding.suggestEdit.setText(sb.substring(0, sb.length() - 1));
                                } else {
                                    binding.suggestEdit.setText("");
                                }
                            }
                        });
                        vv.setAdapter(optionAdapter);
                        binding.bottomLayout.addView(optionView, 0);
                        binding.bottomLayout.setVisibility(View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Failures of either the user lookup or the leader lookup end here.
                        handleSubmitError(e);
                    }
                });
    }

    @Override
    protected void loadData() {
        // The radio group is installed before the request starts, so it is present even when the
        // action list fails to load.
        hasEmptySelection();
        HashMap<String, Object> params = new HashMap<>();
        params.put("state_id", stateId);
        subscription = ApiClient.getTokenApi().getMeetActionName(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> actions) {
                        showContent();
                        // Each key is an action id and each value is its display name.
                        for (String actionId : actions.keySet()) {
                            // Example: with stateId 1220 and company "公司机关", action 1450 is not
                            // offered.
                            if (((stateId == 1200 || stateId == 1220) && "公司机关".equals(company)) && "1450".equals(actionId)) {
                                continue;
                            }
                            OptionModel optionModel1 = new OptionModel();
                            optionModel1.instId = actionId;
                            optionModel1.title = actions.get(actionId);
                            options.add(optionModel1);
                        }
                        // The list is refreshed once, after every option has been added.
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleLoadError(e);
                    }
                });
    }

    private void hasEmptySelection() {
        // Clearing first keeps repeated calls from stacking several radio groups.
        binding.headerLayout.removeAllViews();
        RadioGroup rgg = (RadioGroup) getLayoutInflater().inflate(R.layout.layout_rg_meet_submit, null);
        rgg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.agree) {
                    selectedOpinion2 = "同意";
                } else {
                    selectedOpinion2 = "不同意";
                }
                String v = binding.suggestEdit.getText().toString();
                // Example: with "ok" already typed, checking agree gives "同意。ok"; with an empty
                // field it gives "同意。".
                binding.suggestEdit.setText(TextUtils.isEmpty(v) ? selectedOpinion2 + "。" : selectedOpinion2 + "。" + v);
            }
        });
        binding.headerLayout.addView(rgg);
    }

    @Override
    protected void onOptionSelected(final OptionModel selectedOption) {
        // Each selection builds its own API instance with argument 60 and a fresh parameter map.
        ETokenApi api = ApiClient.createPlainTokenApi(60);
        HashMap<String, Object> params = new HashMap<>();
        // Action 1200 looks up the next user by report id and receives a single bean. Actions 1210
        // and 1450 query by company, and 1220 by company and department; these three receive
        // lists. Any other id, such as 1300 or 1500, sends no request here.
        switch (selectedOption.instId) {
            case "1200":
                params.put("report_id", reportId);
                api.getMeetNextUser(params)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<MeetNextStepBean>() {
                            @Override
                            public void call(MeetNextStepBean bean) {
                                // buildSections accepts both this single bean and the lists
                                // returned by the other cases.
                                showPeopleSelector(bean);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                handleSubmitError(e);
                            }
                        });
                break;
            case "1210":
                params.put("company_name", encodedCompany);
                api.getMeetAuditLeader(params)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<MeetingUserInfo>>() {
                            @Override
                            public void call(List<MeetingUserInfo> users) {
                                showPeopleSelector(users);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                handleSubmitError(e);
                            }
                        });
                break;
            case "1220"://所内领导审批
                params.put("company_name", encodedCompany);
                params.put("department", encodedDepartment);
                api.getMeetAuditDeptLeader(params)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<MeetingUserInfo>>() {
                            @Override
                            public void call(List<MeetingUserInfo> users) {
                                showPeopleSelector(users);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                handleSubmitError(e);
                            }
                        });
                break;
            case "1450"://所内/公司领导审批归公司会议管理岗备案
                params.put("company_name", encodedCompany);
                api.getMeetAdminName(params)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<MeetingUserInfo>>() {
                            @Override
                            public void call(List<MeetingUserInfo> users) {
                                showPeopleSelector(users);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                handleSubmitError(e);
                            }
                        });
                break;
            default:
                break;

        }
    }

    @Override
    protected ArrayList<Section> buildSections(Object o) {
        // Always returns exactly one section.
        ArrayList<Section> sections = new ArrayList<>();
        Section section = new Section();
        // The section is named from the option at index getSelectedIndex(), so that count must be
        // a valid index into options.
        section.name = options.get(getSelectedIndex()).title;
        section.peoples = new ArrayList<>();
        // A list from 1210, 1220 or 1450 yields one person per user, all in group 0.
        if (o instanceof List) {
            List<MeetingUserInfo> users = (List<MeetingUserInfo>) o;
            for (MeetingUserInfo user : users) {
                SelectPeopleModel people = new SelectPeopleModel();
                people.name = user.TRUENAME;
                people.username = user.USERNAME;
                // The phone field carries the user's DUTY, not a phone number.
                people.phone = user.DUTY;
                people.groupIndex = 0;
                // childIndex equals the user's index in section.peoples, which is the list
                // submitOpinion indexes into.
                people.childIndex = users.indexOf(user);
                section.peoples.add(people);
            }
        } else {
            // Any other object must be a MeetNextStepBean, or the cast throws ClassCastException.
            // The single person keeps its default group and child index.
            MeetNextStepBean bean = (MeetNextStepBean) o;
            SelectPeopleModel people = new SelectPeopleModel();
            people.name = bean.TRUENAME;
            people.username = bean.USERNAME;
            people.phone = bean.DUTY;
            section.peoples.add(people);
        }
        sections.add(section);
        return sections;
    }

    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        // Only 1300 and 1500 are forced to be multi-step; every other id follows the base rule.
        if ("1300".equals(optionModel.instId) || "1500".equals(optionModel.instId)) {
            return true;
        }
        return super.isMultiStepOption(optionModel);
    }

    @Override
    public boolean canSelectOption(OptionModel selectedOption) {
        // These two actions return to the sender, so the sender's name is shown as the subtitle.
        // selectedOption must be in options; otherwise indexOf returns -1 and get throws.
        if ("1300".equals(selectedOption.instId) || "1500".equals(selectedOption.instId)) {
            options.get(options.indexOf(selectedOption)).subtitle = senderName;
        }
        return super.canSelectOption(selectedOption);
    }

    @Override
    protected boolean isRequired(Object people) {
        // Returns true for every argument.
        return true;
    }

    @Override
    protected void submitOpinion(String opinion, final OptionModel selectedOption) {
        // A radio choice is required. The loading indicator is hidden before returning so the
        // screen does not stay busy.
        if (selectedOpinion2 == null) {
            hideLoading();
            showMessage("请勾选同意/不同意");
            return;
        }
        submitBiEvent("审批", "conference", reportId);
        HashMap params = new HashMap<>();
        // Actions 1300 and 1500 go back to the sender. Every other action goes to the person
        // chosen in the people section.
        if ("1300".equals(selectedOption.instId)) {
            params.put("to_username_list", senderUsername);
        } else if ("1500".equals(selectedOption.instId)) {
            params.put("to_username_list", senderUsername);
        } else {
            // The first selected entry of group "0" is parsed as a position. Example:
            // selectedPeople {"0": ["2"]} sends to peoples.get(2).username. At least one person
            // must be selected.
            int pos = Integer.parseInt(selectedPeople.get("0").get(0));
            params.put("to_username_list", getSections().get(0).peoples.get(pos).username);
        }

        params.put("report_id", reportId);
        params.put("mims_username", AppState.getEncryptedUserId());
        try {
            // The free text, the user's true name and the 同意/不同意 choice are URL-encoded as UTF-8.
            params.put("loader_idea", URLEncoder.encode(binding.suggestEdit.getText().toString(), "UTF-8"));
            params.put("mims_truename", URLEncoder.encode(AppState.getTrueName(), "UTF-8"));
            params.put("opinion_content", URLEncoder.encode(selectedOpinion2, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // detailMap is copied after the fixed fields, so a detail key with the same name overrides
        // report_id, loader_idea and similar fields. next_state, flow_map_id and injoin_loader are
        // set afterwards and win over detail values.
        for (String key : detailMap.keySet()) {
            params.put(key, TextUtils.isEmpty(detailMap.get(key)) ? " " : detailMap.get(key));
        }
        params.put("next_state", selectedOption.instId);
        params.put("flow_map_id", stateId + "");
        String iloader = " ";
        // Example: injoin_person_username "a" and injoin_loader "b" give "a,b". If only one of
        // them is non-empty, that value is used alone.
        if ("1500".equals(selectedOption.instId)) {
            if (TextUtils.isEmpty(detailMap.get("injoin_person_username"))) {
                iloader = detailMap.get("injoin_loader");
            } else if (TextUtils.isEmpty(detailMap.get("injoin_loader"))) {
                iloader = detailMap.get("injoin_person_username");
            } else {
                iloader = detailMap.get("injoin_person_username") + "," + detailMap.get("injoin_loader");
            }
        } else {
            // Other actions send the checked leaders without the trailing comma, or a single space
            // when none are checked.
            if (selectedNames.length() != 0) {
                iloader = selectedNames.substring(0, selectedNames.length() - 1);
            }
        }
        params.put("injoin_loader", iloader);
        // Same pattern as the user lookup: this names mims_username as the secret field.
        params.put("maip_secretField", "mims_username");
        ETokenApi api = ApiClient.createPlainTokenApi(60);
        subscription = api.submitMeetAudit(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The to-do is closed only after the server accepts the audit. The screen
                        // finishes with a broadcast once closing completes.
                        closeTodo(7, workId, reportId, new ActionCallback() {
                            @Override
                            public void execute() {
                                finishWithBroadcast();
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    @Override
    protected String getDefaultFilterStr() {
        // Matches the "conference" category passed to submitBiEvent.
        return "conference";
    }
}
