/*
 * Runs the approval step for the "yzgk" app: loadData fetches the decisions, and hasNextUsers
 * turns them into options. It keeps the decision named with a "copy" prefix aside as the CC
 * decision. Choosing an option fetches its candidate recipients, and the footer, shown for options
 * whose config mentions copy, fetches CC candidates through hasEmptySelection. Both fetches feed
 * buildSections52, where copyPeopleMode picks the branch; each response sets that flag just before
 * the selector opens. submitOpinion then posts the decision, recipients, CC users and copy
 * location in one request and finishes with a broadcast on success.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

/**
 * Typed with Object, so each base-class hook casts its data to NCPeopleAll.
 */
public class YzgkSubmitActivity extends NewBaseSubmitActivity<Object> {

  /**
   * Decision whose name starts with "copy". It never becomes an option, is sent as appDecision
   * when CC candidates load, and its decisionConfig JSON supplies copyLocation on submit.
   */
  private NCOpnionBean copyDecision;
  /**
   * Last CC candidate result that had users; its group goes on the CC user at submit, and the
   * option's min_actor is used when this is null.
   */
  private NCPeopleAll copyPeopleAll;
  /**
   * Chosen CC users as "username-name" pairs joined by commas. It is emptied each time CC
   * candidates load, and an empty value blocks submit unless the CC decision needs no people.
   */
  String copyUserNames;
  /**
   * Picks the branch of buildSections52; each candidate response sets it right before opening the
   * selector, so the sections match the request that produced them.
   */
  boolean copyPeopleMode = false;
  private String processInstId;
  private String location;
  private String processDefName;
  private String processType;
  /**
   * Form values from the "mapData" extra, sent as flowParam.formData only when present.
   */
  private HashMap<String, Object> formData;
  private String workItemId;
  private String formId;

  @Override protected boolean hasPeople(Object data) {
    return isSingleSel((NCPeopleAll) data);
  }

  /**
   * Both candidate requests end here, so copyPeopleMode must already hold the right value.
   */
  @Override protected ArrayList<Section> getSectionsFor(Object data) {
    return buildSections52((NCPeopleAll) data);
  }

  /**
   * Reads the process identifiers used by the requests; workItemId is needed only by
   * submitOpinion.
   */
  @Override protected void initFromIntent(Intent intent) {
    processInstId = getIntent().getStringExtra("processInstId");
    location = intent.getStringExtra("location");
    processDefName = intent.getStringExtra("processDefName");
    workItemId = getIntent().getStringExtra("workItemId");
    formId = intent.getStringExtra("formId");
    processType = intent.getStringExtra("processType");
    formData = (HashMap<String, Object>) intent.getSerializableExtra("mapData");

    setAppendOpinion(true);
  }

  /**
   * Joins the chosen people twice: ns holds the display names shown under the footer, and
   * copyUserNames holds the "username-name" form sent as CC values. For example, Ann (a) and Bob
   * (b) give "a-Ann,b-Bob" once the trailing comma is cut.
   */
  @Override public void onMutiPeopleSelected(HashMap peopleIndexs, ArrayList people) {
    StringBuffer allNames = new StringBuffer();
    String ns = CommonUtils.joinPeopleNames(peopleIndexs, people, new PeopleStringGetter() {
      @Override public String onGetStrFromP(SelectPeopleModel p) {
        allNames.append(p.username + "-" + p.name + ",");
        return p.name + ",";
      }
    });

    // With nothing chosen, copyUserNames keeps its earlier value instead of being emptied.
    if (allNames.length() > 0) {
      copyUserNames = allNames.substring(0, allNames.length() - 1);
    }
    binding.scmText.setText("选择抄送人员：\n" + ns);
  }

  /**
   * Asks the getDecisions endpoint for this process step; results reach hasNextUsers on the main
   * thread and failures go to handleLoadError.
   */
  @Override protected void loadData() {
    showDefaultLoading();
    HashMap<String, Object> map = new HashMap<>();
    map.put("appCode", "yzgk");

    HashMap<String, Object> data = new HashMap<>();
    data.put("processInstId", processInstId);
    data.put("processDefName", processDefName);
    data.put("location", location);
    data.put("processType", processType);
    data.put("source", "MOBILE");
    data.put("currentUserCode", AppState.getEncryptedUserId());
    map.put("kv", data);
    subscription = ApiClient.getTokenApi()
        .getMMOpnion("privateBusiness$api$getDecisions", map)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(result -> hasNextUsers(result), e -> onDecisionError(e));
  }

  private void hasNextUsers(NCResult result) {
    showContent();

    // decisions starting with "copy" describe the CC step and are not shown as options
    for (NCOpnionBean ds : (List<NCOpnionBean>) result.data) {
      ds.toH1();
      if (ds.decisionName.startsWith("copy")) {
        copyDecision = ds;
      } else {
        // Each option keeps the full decision in paramObj for the candidate request and its
        // opinion as default text. booleanParam2 holds noNeedPeople, which isMultiStepOption and
        // submit read. booleanParam records whether the raw decisionConfig text mentions copy,
        // which shows the CC footer.
        OptionModel optionModel = new OptionModel();
        optionModel.title = ds.decisionName;
        optionModel.instId = ds.decisionId;
        optionModel.paramStr1 = ds.opinion;
        optionModel.paramObj = ds;
        optionModel.booleanParam2 = ds.noNeedPeople;
        optionModel.booleanParam = ds.decisionConfig.contains("copy");
        options.add(optionModel);
      }
    }
    adapter.notifyDataSetChanged();
  }

  private void onDecisionError(Throwable e) {
    handleLoadError(e);
  }

  /**
   * Fills the opinion box with the decision's default opinion, then fetches candidates for that
   * decision. The response resets copyPeopleMode before showing the selector, so buildSections52
   * takes the main-recipient branch; only the first element of the data list is used.
   */
  @Override protected void onOptionSelected(OptionModel option) {
    setOpinionText(option.paramStr1);

    HashMap<String, Object> map = new HashMap<>();
    HashMap<String, Object> data = new HashMap<>();
    map.put("appCode", "yzgk");
    data.put("location", location);
    data.put("processInstId", processInstId + "");
    data.put("processType", processType);
    data.put("source", "MOBILE");
    data.put("currentUserCode", AppState.getEncryptedUserId());

    map.put("kv", data);
    // jsonName names the map entry, appDecision, that carries the chosen decision bean.
    map.put("jsonName", "appDecision");
    map.put("appDecision", option.paramObj);

    subscription = ApiClient.getTokenApi()
        .getMMOpnionPeople("privateBusiness$api$getOrgAndUser", map)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Action1() {
          @Override public void call(Object result) {
            onResult((NCResult) result);
          }

          public void onResult(NCResult<List<NCPeopleAll>> result) {
            copyPeopleMode = false;
            showPeopleSelector(result.data.get(0));
          }
        }, new Action1() {
          @Override public void call(Object throwable) {
            onError((Throwable) throwable);
          }

          public void onError(Throwable e) {
            handleSubmitError(e);
          }
        });
  }

  /**
   * Turns a flat org tree into selector sections. Nodes are sorted by treeLevel, org nodes are
   * indexed by id, and each "user" node is added to its parent's children, so a user's parent must
   * sort before it. One Section is made per org node that has users, in index order. The CC branch
   * fills copyPeopleAll and leaves users unchecked. The other branch stores the group on the
   * current option, flags empty results and pre-checks users from defaultSelectUser.
   */
  protected ArrayList<Section> buildSections52(NCPeopleAll peoples) {

    if (copyPeopleMode) {
      ArrayList<Section> res = new ArrayList<>();
      List<NCPeopleBean> returnEntity = peoples.user;
      if (CommonUtils.isListEmpty(returnEntity)) {
        showMessage("无候选抄送人");
        // With no CC candidates null tells the caller there is nothing to show.
        return null;
      } else {
        copyPeopleAll = peoples;
      }
      // Collections.sort is stable, so entries with equal treeLevel keep their server order.
      Collections.sort(returnEntity, new Comparator<NCPeopleBean>() {
        @Override public int compare(NCPeopleBean o1, NCPeopleBean o2) {
          return compareTreeLevel(o1, o2);
        }

        public int compareTreeLevel(NCPeopleBean lhs, NCPeopleBean rhs) {
          // think of it like the normal compareTo() implementation
          if (lhs.treeLevel < rhs.treeLevel) {
            return -1;
          } else if (lhs.treeLevel > rhs.treeLevel) {
            return 1;
          } else {
            return 0;
          }
        }
      });
      // showLevel is set from the last sorted entry only when that entry is a user: its
      // grandparent's level, or its parent's when the grandparent is not indexed; otherwise it
      // stays 0.
      int showLevel = 0;
      LinkedHashMap<String, NCPeopleBean> datas = new LinkedHashMap<>();
      for (NCPeopleBean people : returnEntity) {
        if ("user".equals(people.treeType)) {
          NCPeopleBean node = datas.get(people.parentId);
          if (node.children == null) {
            node.children = new ArrayList<>();
          }
          node.children.add(people);
          // indexOf returns the first equal entry, so this tests whether the user sits in the
          // final position.
          if (returnEntity.size() - 1 == returnEntity.indexOf(people)) {
            NCPeopleBean last = datas.get(node.parentId);
            showLevel = last == null ? node.treeLevel : last.treeLevel;
          }
        } else {
          datas.put(people.id, people);
        }
      }

      // Counts entries on showLevel and stops at two, since only one-versus-several matters for
      // naming. Example: users under Sales (level 2) under North (level 1) give showLevel 1; a
      // second level-1 entry makes max 2, so the section reads "Sales(North)".
      int max = 0;
      for (NCPeopleBean k : returnEntity) {
        if (k.treeLevel == showLevel) {
          max++;
        }
        if (max >= 2) {
          break;
        }
      }

      for (String s : datas.keySet()) {
        NCPeopleBean people = datas.get(s);
        if (CommonUtils.isListEmpty(people.children)) continue;
        Section section = new Section();
        // When two or more entries share showLevel, the parent's name is appended, as in
        // "Dept(Company)", when datas holds that parent.
        section.name = max < 2 || datas.get(people.parentId) == null ? people.name : (people.name + "(" + datas.get(people.parentId).name + ")");
        section.param1 = people.id;
        section.peoples = new ArrayList<>();
        for (NCPeopleBean user : people.children) {
          SelectPeopleModel peopleModel = new SelectPeopleModel();
          peopleModel.name = user.name;
          peopleModel.username = user.id;
          section.peoples.add(peopleModel);
        }
        res.add(section);
      }
      return res;
    } else {
      ArrayList<Section> res = new ArrayList<>();
      List<NCPeopleBean> returnEntity = peoples.user;
      // The group is written to the option at index finishBack() before the empty check, so it is
      // stored even when no users come back; submit sends it as the recipient group.
      options.get(finishBack()).min_actor = peoples.group;
      // An empty candidate list on a first visit also sets booleanParam3, which makes
      // submitOpinion refuse this option; a later empty result only sets booleanParam2.
      if (CommonUtils.isListEmpty(returnEntity)) {
        if (!options.get(finishBack()).booleanParam2) {
          showMessage("该项无候选人,请选择其他决策项");
          options.get(finishBack()).booleanParam3 = true;
          options.get(finishBack()).booleanParam2 = true;
        } else {
          options.get(finishBack()).booleanParam2 = true;
        }
        return null;
      }

      Collections.sort(returnEntity, new Comparator<NCPeopleBean>() {
        @Override public int compare(NCPeopleBean o1, NCPeopleBean o2) {
          return compareTreeLevel(o1, o2);
        }

        public int compareTreeLevel(NCPeopleBean lhs, NCPeopleBean rhs) {
          // think of it like the normal compareTo() implementation
          if (lhs.treeLevel < rhs.treeLevel) {
            return -1;
          } else if (lhs.treeLevel > rhs.treeLevel) {
            return 1;
          } else {
            return 0;
          }
        }
      });

      // Same tree grouping, showLevel and section naming as the CC branch above.
      int showLevel = 0;
      LinkedHashMap<String, NCPeopleBean> datas = new LinkedHashMap<>();
      for (NCPeopleBean people : returnEntity) {
        if ("user".equals(people.treeType)) {
          NCPeopleBean node = datas.get(people.parentId);
          if (node.children == null) {
            node.children = new ArrayList<>();
          }
          node.children.add(people);
          if (returnEntity.size() - 1 == returnEntity.indexOf(people)) {
            NCPeopleBean last = datas.get(node.parentId);
            showLevel = last == null ? node.treeLevel : last.treeLevel;
          }
        } else {
          datas.put(people.id, people);
        }
      }

      int max = 0;
      for (NCPeopleBean k : returnEntity) {
        if (k.treeLevel == showLevel) {
          max++;
        }
        if (max >= 2) {
          break;
        }
      }

      for (String s : datas.keySet()) {
        NCPeopleBean people = datas.get(s);
        if (CommonUtils.isListEmpty(people.children)) continue;
        Section section = new Section();
        section.name = max < 2 || datas.get(people.parentId) == null ? people.name : (people.name + "(" + datas.get(people.parentId).name + ")");
        section.param1 = people.id;
        section.peoples = new ArrayList<>();
        if (people.children != null) {
          for (NCPeopleBean user : people.children) {
            SelectPeopleModel peopleModel = new SelectPeopleModel();
            peopleModel.name = user.name;
            peopleModel.username = user.id;
            // A missing defaultSelectUser leaves the user unchecked.
            if (user.defaultSelectUser != null) {
              peopleModel.isChecked = user.defaultSelectUser;
            } else {
              peopleModel.isChecked = false;
            }
            section.peoples.add(peopleModel);
          }
        }
        res.add(section);
      }
      return res;
    }
  }

  /**
   * Shows the CC footer only for options whose config mentions copy, resets its label, and binds
   * its click to load CC candidates; the base class still decides whether the selection is
   * allowed.
   */
  @Override public boolean canSelectOption(OptionModel option) {
    if (option.booleanParam) {
      binding.footerLayout.setVisibility(View.VISIBLE);
    } else {
      binding.footerLayout.setVisibility(View.GONE);
    }
    binding.scmText.setText("选择抄送人员：");
    binding.footerLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        hasEmptySelection();
      }
    });
    return super.canSelectOption(option);
  }

  /**
   * Loads CC candidates by sending copyDecision as appDecision. The response empties copyUserNames
   * and sets copyPeopleMode before opening the selector, so earlier CC picks are dropped and
   * buildSections52 takes the CC branch.
   */
  protected void hasEmptySelection() {
    showDefaultLoading();
    HashMap<String, Object> map = new HashMap<>();
    map.put("appCode", "yzgk");

    HashMap<String, Object> data = new HashMap<>();
    data.put("processInstId", processInstId);
    data.put("processDefName", processDefName);
    data.put("location", location);
    data.put("processType", processType);
    data.put("source", "MOBILE");
    data.put("currentUserCode", AppState.getEncryptedUserId());
    map.put("kv", data);
    map.put("jsonName", "appDecision");
    map.put("appDecision", copyDecision);

    subscription = ApiClient.getTokenApi()
        .getMMOpnionPeople("privateBusiness$api$getOrgAndUser", map)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Action1() {
          @Override public void call(Object result) {
            onResult((NCResult) result);
          }

          public void onResult(NCResult<List<NCPeopleAll>> result) {
            copyUserNames = "";
            copyPeopleMode = true;
            openPeopleSelector(result.data.get(0));
          }
        }, new Action1() {
          @Override public void call(Object throwable) {
            onError((Throwable) throwable);
          }

          public void onError(Throwable e) {
            handleSubmitError(e);
          }
        });
  }

  protected boolean isSingleSel(NCPeopleAll peoples) {
    return peoples.singleSel;
  }

  /**
   * Returns the decision's noNeedPeople flag as stored in booleanParam2.
   */
  @Override public boolean isMultiStepOption(OptionModel option) {
    return option.booleanParam2;
  }

  @Override protected void showOpinionText(String submitMsg, boolean haveOpinion) {
    super.showOpinionText(submitMsg, haveOpinion);
  }

  /**
   * Builds and posts the submit body, and the order of checks matters. An option flagged with no
   * candidates is refused first, then copyLocation is derived. A required but empty CC choice
   * aborts before any request is made.
   */
  @Override protected void submitOpinion(final String msg, OptionModel optionWrap) {
    if (optionWrap.booleanParam3) {
      showMessage("该项无候选人,请选择其他决策项");
      hideLoading();
      return;
    }

    submitBiEvent("审批","yzgk",formId);
    String decisionId = optionWrap.instId;
    String copyLocation = "";
    // decisionConfig is parsed as a JSON list; when several entries have typeValue "copy", the
    // last one's includeValue wins.
    if (copyDecision != null) {
      List<DecisionConfigBean> decisionConfigBeans =
          new Gson().fromJson(copyDecision.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
          }.getType());
      for (DecisionConfigBean d : decisionConfigBeans) {
        if ("copy".equals(d.typeValue)) {
          copyLocation = d.includeValue;
        }
      }
    }

    SubmitBodyBean bodyBean = new SubmitBodyBean();
    bodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
    bodyBean.flowParam.message = msg;
    bodyBean.flowParam.decisionId = decisionId;
    bodyBean.flowParam.outcomeName = msg;
    bodyBean.flowParam.nextUserName = new ArrayList<>();
    SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();

    user.display = "user";
    // CC data is attached only when the chosen option mentions copy and a CC decision was loaded.
    if (optionWrap.booleanParam && copyDecision != null) {
      if (!copyDecision.noNeedPeople && TextUtils.isEmpty(copyUserNames)) {
        hideLoading();
        showMessage("请选择抄送人员");
        return;
      }
      bodyBean.flowParam.copyMessage = copyDecision.opinion;
      bodyBean.flowParam.copyNextUserNames = new ArrayList<>();
      SubmitBodyBean.SubmitUser copyUser = new SubmitBodyBean.SubmitUser();
      copyUser.value = copyUserNames;
      // The CC user carries the CC list's group, or the main recipient's when none was loaded.
      copyUser.group = copyPeopleAll != null ? copyPeopleAll.group : optionWrap.min_actor;
      copyUser.display = "user";
      bodyBean.flowParam.copyNextUserNames.add(copyUser);
    }
    user.group = optionWrap.min_actor;
    // For options that need people, the usernames of selectedPeople across the current sections
    // are joined with commas; options needing no people send an empty value.
    user.value = optionWrap.booleanParam2 ? "" : CommonUtils.joinGroupPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
      @Override public String onGetStrFromP(SelectPeopleModel select) {
        return select.username + ",";
      }
    });
    bodyBean.flowParam.nextUserName.add(user);
    if (formData != null) bodyBean.flowParam.formData = formData;

    HashMap<String, Object> map = new HashMap<>();
    map.put("appCode", "yzgk");

    HashMap<String, Object> data = new HashMap<>();
    data.put("workItemId", workItemId);
    data.put("formId", formId);
    data.put("outcome", decisionId);
    data.put("location", location);
    // copyLocation is sent whenever a CC decision exists, and it stays empty if no config entry
    // set it.
    if (copyDecision != null) data.put("copyLocation", copyLocation);
    data.put("source", "MOBILE");
    data.put("currentUserCode", AppState.getEncryptedUserId());
    data.put("processInstId", processInstId);
    data.put("outcomeName", msg);
    data.put("processType", processType);

    map.put("kv", data);
    map.put("jsonName", "bodyParam");
    map.put("bodyParam", bodyBean);

    // Success finishes the screen with a broadcast; errors go to handleSubmitError, as in the
    // candidate requests.
    subscription = ApiClient.createPlainTokenApi(30)
        .subimitMM("privateBusiness$api$startSubmitProcess", map)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Action1() {
          @Override public void call(Object result) {
            onResult((NCResult) result);
          }

          public void onResult(NCResult<Object> result) {
            finishWithBroadcast();
          }
        }, new Action1() {
          @Override public void call(Object throwable) {
            onError((Throwable) throwable);
          }

          public void onError(Throwable e) {
            handleSubmitError(e);
          }
        });
  }

}
