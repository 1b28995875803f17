/*
 * Drives the contract approval submit screen. loadData builds the next-step options from two
 * getCMSNextFlow calls made one after another. Choosing an option asks for a suggested opinion
 * and, in parallel, collects the candidate groups and their people into sections4. When the group
 * stream completes, hasEmptySelection either opens the people selector on sections4 or calls
 * selectSections(null). submitOpinion reads the chosen indexes back out of sections4, so that list
 * must belong to the option being submitted. The option's logId is sent as action_code on every
 * later request.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.interf.Converter2;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.ht.HTGroupPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.ht.HTOptionBean;
import moa.simbest.ha.chinamobile.com.maip.model.ht.HTOptionBean.StepBean;
import moa.simbest.ha.chinamobile.com.maip.model.ht.HTOptionBean.StepBeanObject;
import moa.simbest.ha.chinamobile.com.maip.model.ht.HTTodoBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class HTSubmitActivity extends NewBaseSubmitActivity<Object> {
	String workId;
	String actId;
	/**
	 * Set from the group response's multiSelect flag, where "1" means true, and read by
	 * isSingleSelect; it keeps the value from the latest group response.
	 */
	boolean multiSelect;
	/**
	 * Number of steps in the first getCMSNextFlow response, or -1 until that response has arrived,
	 * so loadData sets it only once per load.
	 */
	int stepCount = -1;

	private Gson gson = new Gson();
	/**
	 * Sections for the currently chosen option, in group order; hasEmptySelection and
	 * submitOpinion index into it, and onOptionSelected replaces it on each selection.
	 */
	ArrayList<Section> sections4;

	@Override
	protected ArrayList toSections(Object allSelectedsObject) {
		ArrayList<Section> allSelecteds = (ArrayList<Section>) allSelectedsObject;
		return selectSections(allSelecteds);
	}

	@Override
	protected boolean checkSingleSelect(Object allSelectedsObject) {
		ArrayList<Section> allSelecteds = (ArrayList<Section>) allSelectedsObject;
		return isSingleSelect(allSelecteds);
	}

	@Override
	protected void initFromIntent(Intent intent) {
		workId = intent.getStringExtra("workid");
		actId = intent.getStringExtra("actid");
	}

	@Override
	protected void loadData() {
		showLoading();
		// Reset so that the first response of this load sets the count again.
		stepCount = -1;
		final Map<String, Object> params = new HashMap<>();
		params.put("name", "getCMSNextFlow");
		params.put("username", AppState.getEncryptedUserId());
		params.put("actid", actId);
		params.put("maip_secretField", "username");
		params.put("returnType", "all");
		// Requests action_code 1 and then 2. concatMap finishes one request before starting the
		// next, so every step of the first response reaches addStep before any step of the second;
		// the logId tagging depends on that order. Both calls share and modify one params map.
		subscription = Observable.from(new Integer[]{1, 2}).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
				.concatMap(new Func1<Integer, Observable<HTOptionBean>>() {
					@Override
					public Observable<HTOptionBean> call(Integer action_code) {
						params.put("action_code", action_code);
						return ApiClient.getTokenApi().getHTOptions(params);
					}
				}).concatMap(new Func1<HTOptionBean, Observable<StepBean>>() {
					@Override
					public Observable<StepBean> call(HTOptionBean bean) {
						// Each entry of bean.steps is parsed as a StepBeanObject and unwrapped to
						// its nextstep; a null list is handled below.
						List<StepBean> steps = CommonUtils.parseJsonListWithConverter(bean.steps, StepBean.class, StepBeanObject.class, new Converter2<StepBean, StepBeanObject>() {
							@Override
							public StepBean convert(StepBeanObject obj) {
								return obj.nextstep;
							}
						});
						// An empty Observable is returned so this response adds no steps; if it is
						// the first response, stepCount becomes 0, so any later step is tagged "2".
						if (steps == null) {
							if (stepCount < 0) {
								stepCount = 0;
							}
							return Observable.empty();
						}

						if (stepCount < 0) {
							stepCount = steps.size();
						}
						return Observable.from(steps);
					}
				}).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
				.subscribe(new Subscriber<StepBean>() {
					// Null steps are skipped, so they neither add an option nor raise the option
					// count used for tagging.
					public void addStep(StepBean step) {
						if (step == null) {
							return;
						}

						OptionModel om = new OptionModel();
						om.title = step.description;
						om.instId = step.id;
						// stepCount holds the total of the first response only, so logId is "1"
						// while fewer options than that total are held and "2" once the list has
						// reached it; the first call's steps get "1" and the second call's get "2".
						om.logId = options.size() >= stepCount ? "2" : "1";
						options.add(om);
					} // end of addStep

					@Override
					public void onNext(StepBean step) {
						addStep(step);
					}

					@Override
					public void onCompleted() {
						// Runs only after both responses have been handled, so the adapter is
						// refreshed once rather than for each step.
						showContent();
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Throwable t) {
						handleLoadError(t);
					}
				});
	}

	@Override
	protected void onOptionSelected(final OptionModel option) {
		// The opinion request runs on its own subscription, alongside the group lookup below.
		loadOpinion(option);

		// A fresh list for this option, so groups from an earlier choice do not mix into the
		// selection indexes.
		sections4 = new ArrayList<>();
		final Map<String, Object> params = new HashMap<>();
		params.put("maip_secretField", "username");
		params.put("returnType", "all");
		params.put("name", "getCMSNextGroup");
		params.put("username", AppState.getEncryptedUserId());
		params.put("actid", actId);
		params.put("nextstep", option.instId);
		params.put("action_code", option.logId);
		subscription = ApiClient.createPlainTokenApi(60).getHTOptionGroups(params)
				.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
				.flatMap(new Func1<Object, Observable<HTOptionBean.StepBean>>() {
					@Override
					public Observable<HTOptionBean.StepBean> call(Object obj) {
						if (obj instanceof List) {
							return null;
						}

						// The response arrives loosely typed, so it is written back to JSON and
						// read as HTTodoBean.
						final HTTodoBean bean = gson.fromJson(gson.toJson(obj), HTTodoBean.class);

						List<HTOptionBean.StepBean> groups = CommonUtils.parseJsonListWithConverter(bean.groups.group, HTOptionBean.StepBean.class, HTOptionBean.StepBean.class, new Converter2<HTOptionBean.StepBean, HTOptionBean.StepBean>() {
							@Override
							public HTOptionBean.StepBean convert(HTOptionBean.StepBean obj) {
								return obj;
							}
						});
						if (groups == null) {
							return null;
						}

						multiSelect = "1".equals(bean.groups.multiSelect);
						if (groups.size() == 1) {
							HTOptionBean.StepBean omniStep = groups.get(0);
							// a single entry may carry several comma-separated groups
							if (omniStep.id.contains(",")) {
								// For example, one entry with id "g1,g2" and description "A,B"
								// becomes two groups: g1 named A and g2 named B.
								groups = new ArrayList<>();
								String[] IDs = omniStep.id.split(",");
								String[] names = omniStep.description.split(",");
								// Names are paired with IDs by position, so the description needs
								// at least as many comma-separated parts as the id.
								for (int i = 0; i < IDs.length; i++) {
									HTOptionBean.StepBean group = new HTOptionBean.StepBean();
									group.id = IDs[i];
									group.description = names[i];
									groups.add(group);
								}
							} // end of if
						}
						return Observable.from(groups);
					}
				}).concatMap(new Func1<HTOptionBean.StepBean, Observable<HTGroupPeopleModel>>() {
					@Override
					public Observable<HTGroupPeopleModel> call(final HTOptionBean.StepBean group) {
						// concatMap handles one group at a time, so sections are added in group
						// order. The shared params map is switched to getCMSNextPerson and given
						// this group's encoded id before each request.
						params.put("name", "getCMSNextPerson");
						params.put("nextgroup", StringUtils.encodeNonAlphanumeric(group.id));
						Observable<Object> peopleResult = ApiClient.createPlainTokenApi(60).getHTOptionGroupPeoples(params);
						// zipWith pairs a single null placeholder with the people response, so
						// each group yields one HTGroupPeopleModel that ties the people to their
						// group. An array response yields null, which addSection ignores.
						return Observable.just((Object) null)
								.zipWith(peopleResult, new Func2<Object, Object, HTGroupPeopleModel>() {
									@Override
									public HTGroupPeopleModel call(Object groupResult, Object peopleResult) {
										if (peopleResult instanceof List) {
											return null;
										}

										final HTTodoBean peopleBean = gson.fromJson(gson.toJson(peopleResult), HTTodoBean.class);
										return new HTGroupPeopleModel(peopleBean, group);
									}
								}).subscribeOn(Schedulers.io());
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Action1<HTGroupPeopleModel>() {
							public void addGroup(HTGroupPeopleModel groupPeople) {
								addSection(groupPeople, option);
							} // end of addGroup
							@Override
							public void call(HTGroupPeopleModel groupPeople) {
								addGroup(groupPeople);
							}
						},
						new Action1<Throwable>() {
							public void handleError(Throwable t) {
								handleSubmitError(t);
							} // end of handleError

							@Override
							public void call(Throwable throwable) {
								handleError(throwable);
							}
						},
						new Action0() {
							@Override
							public void call() {
								// Runs once every group has been processed and decides whether the
								// selector is shown.
								hasEmptySelection();
							} // end of call
						}
				);
	}// end of onOptionSelected

	private void loadOpinion(OptionModel option) {
		Map<String, Object> params = new HashMap<>();
		params.put("maip_secretField", "username");
		params.put("returnType", "all");
		params.put("name", "getCMSOpinion");
		params.put("username", AppState.getEncryptedUserId());
		params.put("actid", actId);
		params.put("nextstep", option.instId);
		params.put("action_code", option.logId);
		ApiClient.getTokenApi().getHTSuggest(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<HTTodoBean>() {
					public void applySuggest(HTTodoBean todoBean) {
						if (todoBean != null && todoBean.opinion != null) {
							setOpinionText(todoBean.opinion.value);
						}
					}

					@Override
					public void call(HTTodoBean htTodoBean) {
						applySuggest(htTodoBean);
					}
				}, new Action1<Throwable>() {
					public void handleError(Throwable throwable) {
						APIException.handleException(activity, throwable);
					}

					@Override
					public void call(Throwable throwable) {
						handleError(throwable);
					}
				});
	}

	/**
	 * The sections argument is ignored; the result comes only from multiSelect as set by the last
	 * group response.
	 */
	protected boolean isSingleSelect(ArrayList<Section> sections) {
		return !multiSelect;
	}


	@Override
	protected void submitOpinion(String opinion, final OptionModel option) {
		submitBiEvent("\u5ba1\u6279", "contract", actId);
		StringBuffer selectedGroupNames = new StringBuffer();
		StringBuffer selectedPersonNames = new StringBuffer();

		// selectedPeople maps a section index in sections4 to indexes of people in that section,
		// all held as strings. For example, {"0": ["1","3"]} appends sections4[0].param1 to the
		// group list and the param1 of people 1 and 3 to the person list, each followed by ";".
		for (String column : selectedPeople.keySet()) {
			int groupIndex = Integer.parseInt(column);
			Section group = sections4.get(groupIndex);
			selectedGroupNames.append(group.param1 + ";");

			for (String person : selectedPeople.get(column)) {
				int personIndex = Integer.parseInt(person);
				SelectPeopleModel personBean = group.peoples.get(personIndex);
				selectedPersonNames.append(personBean.param1 + ";");
			}

		}
		Map<String, Object> params = new HashMap<>();
		params.put("maip_secretField", "username");
		params.put("returnType", "all");
		params.put("name", "CMSApproval");
		params.put("username", AppState.getEncryptedUserId());
		params.put("actid", actId);
		params.put("nextstep", option.instId);
		// Both name lists end with ";", which is trimmed off; when nothing has been selected an
		// empty value is sent.
		params.put("nextperson", selectedPersonNames.length() > 0 ? selectedPersonNames.substring(0, selectedPersonNames.length() - 1) : "");
		params.put("opinion",  StringUtils.encodeNonAlphanumeric(opinion));
		// Only the opinion and the group list are passed through encodeNonAlphanumeric; the person
		// list is sent as built.
		params.put("nextgroup",StringUtils.encodeNonAlphanumeric(selectedGroupNames.length() > 0 ? selectedGroupNames.substring(0, selectedGroupNames.length() - 1) : ""));
		params.put("action_code", option.logId);

		subscription = ApiClient.getTokenApi().htSubmit(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Object>() {

					@Override
					public void call(Object o) {
						closeTodo(1004,workId,actId,new ActionCallback() {
							@Override
							public void execute() {
								finishWithBroadcast();
							}
						});
					}
				}, new Action1<Throwable>() {
					public void handleError(Throwable throwable) {
						handleSubmitError(throwable);
					}

					@Override
					public void call(Throwable throwable) {
						handleError(throwable);
					}
				});
	}// end of submitOpinion


	/**
	 * No one can be chosen when there are no sections, or when every section's people list is null
	 * or empty; the selector is shown only otherwise.
	 */
	private void hasEmptySelection() {
		if (sections4.size() == 0) {
			selectSections(null);
			return;
		}

		int peopleobleCount = 0;
		for (Section section : sections4) {
			if (section.peoples == null) {
				continue;
			}
			peopleobleCount += section.peoples.size();
		}

		if (peopleobleCount == 0) {
			selectSections(null);
			return;
		}

		showPeopleSelector(sections4);
	}

	@Override
	public boolean hasCandidateSections(OptionModel option) {
		// Only options whose instId is "A1" or "O2" report candidate sections.
		return "A1".equals(option.instId)
				|| "O2".equals(option.instId);
	}

	@Override
	protected String getDefaultFilterStr() {
		return "contract";
	}


	/**
	 * A null bean comes from a people response that was an array and adds no section. Any other
	 * bean adds a section, even one with no people.
	 */
	private void addSection(final HTGroupPeopleModel bean, OptionModel option) {
		if (bean == null) {
			return;
		}

		StepBean group = bean.group;
		HTTodoBean peoplesBean = bean.peoples;

		Section section = new Section();
		section.name = group.description;
		section.param1 = group.id;

		if (peoplesBean != null && peoplesBean.persons != null) {

			List<StepBean> persons = CommonUtils.parseJsonListWithConverter(peoplesBean.persons.person, StepBean.class, StepBean.class, new Converter2<StepBean, StepBean>() {
				@Override
				public StepBean convert(StepBean obj) {
					return obj;
				}
			});
			if (persons != null) {
				section.peoples = new ArrayList<>();
				for (StepBean person : persons) {
					// Entries without a name or id are dropped. For options tagged "2", the
					// current user is dropped too, matched without regard to case.
					if (TextUtils.isEmpty(person.description) || TextUtils.isEmpty(person.id)
							|| ("2".equals(option.logId)
							&& AppState.getUserIdLower().equals(person.id.toLowerCase()))) {
						continue;
					}
					SelectPeopleModel personBean = new SelectPeopleModel();
					// The description is split at "/". "A/123" gives name "A" and phone "123";
					// without a "/" only the name is set.
					String[] arr = person.description.split("/");
					personBean.name = arr[0];
					if (arr.length > 1) {
						personBean.phone = arr[1];
					}
					personBean.param1 = person.id;
					personBean.rondomColor = CommonUtils.getColorForName(activity, personBean.name);
					section.peoples.add(personBean);
				}
			}

		}
		sections4.add(section);
	}

	/**
	 * Returns its argument unchanged, which is what toSections hands back.
	 */
	protected ArrayList<Section> selectSections(ArrayList<Section> selections) {
		return selections;
	}
}
