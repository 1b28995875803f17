/*
 * Loads one car task by id and shows it read-only through the NewBaseDetailActivity hooks.
 * requestData calls car_getTask on the io scheduler and delivers the result on the main thread to
 * onCarDetailLoaded. That method sends an empty detail to handleError and any other detail to
 * onDataLoaded. bindData parses each body entry's property list into key-value rows, sorts them
 * into the fields and opinions lists, and renders the fields. getSuggestions turns the stored
 * opinions into BMSuggestModel items, so it sees only what bindData has filled.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ListParser;
import moa.simbest.ha.chinamobile.com.maip.interf.InfoViewType;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarDaibanList;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarDetail;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarDetailModel1;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarDetailSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 省公司车辆 - 详情：按"id"取用车单(car_getTask，action_name=getTask，同待办列表FragmentCarDaiban的
 * mobile_service约定)，表单项(CarDetailModel1)与意见记录(CarDetailSuggestModel)只读展示。
 */
public class CarDetailActivity extends NewBaseDetailActivity<CarDetail> {

    private String taskId;
    private final List<CarDetailModel1> fields = new ArrayList<>();
    private final List<CarDetailSuggestModel> opinions = new ArrayList<>();

    @Override
    protected String getFilterStr() {
        return "car";
    }

    @Override
    protected void readIntent(Intent intent) {
        taskId = intent.getStringExtra("id");
    }

    @Override
    protected void requestData() {
        Map<String, String> params = new HashMap<>();
        // The user id is sent in encrypted form under "username"; "getTask" selects the operation,
        // and "id" is the task id read from the intent.
        params.put("username", AppState.getEncryptedUserId());
        params.put("action_name", "getTask");
        params.put("id", taskId);
        subscription = ApiClient.getTokenApi().car_getTask(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCarDetailLoaded, this::handleError);
    }

    private void onCarDetailLoaded(CarDetail detail) {
        // A null detail or a null or empty body becomes an APIException with code 500, so the same
        // error handling runs as for a failed request.
        if (detail == null || CommonUtils.isListEmpty(detail.getBody())) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        onDataLoaded(detail);
    }

    /**
     * Every body entry's rows are read: a row with an opinion text is an opinion record, a row
     * with a field name is a form field.
     */
    @Override
    protected void bindData(CarDetail detail) {
        // Both lists are cleared first so that binding again does not duplicate rows from an
        // earlier bind.
        fields.clear();
        opinions.clear();
        Gson gson = new Gson();
        for (CarDaibanList.BodyEntity entity : detail.getBody()) {
            // An entry with no property, or whose list ListParser returns as null, is skipped.
            ArrayList<HashMap<String, String>> rows = entity.property == null ? null : ListParser.parseMaps(entity.property.list);
            if (rows == null) {
                continue;
            }
            for (HashMap<String, String> row : rows) {
                // opinion_content is checked first, so a row holding both keys counts as an
                // opinion, and a row with neither key is dropped. Gson turns the map into a JSON
                // tree and then into the model, so map keys fill fields of the same name; for
                // example, a row {"name":"A","value":"B"} is listed as "A：B".
                if (row.containsKey("opinion_content")) {
                    opinions.add(gson.fromJson(gson.toJsonTree(row), CarDetailSuggestModel.class));
                } else if (row.containsKey("name")) {
                    fields.add(gson.fromJson(gson.toJsonTree(row), CarDetailModel1.class));
                }
            }
        }
        InfoViewBuilder builder = new InfoViewBuilder(activity, getLayoutInflater(), getContentLayout(), getFooterLayout());
        for (CarDetailModel1 field : fields) {
            builder.addInfoView(InfoViewType.horizontal, field.name + "：", field.value, null, 0);
        }
    }

    /**
     * No submit screen of this system is in the app (car_getUserList / car_execGo wait for one),
     * so the item is only shown.
     */
    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(CarDetail detail) {
        // With no stored opinions, null is returned instead of an empty list.
        if (opinions.isEmpty()) {
            return null;
        }
        List<BMSuggestModel> list = new ArrayList<>();
        for (CarDetailSuggestModel opinion : opinions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApproverName(opinion.truename);
            model.setApprovingOpinion(opinion.opinion_content);
            model.setApprovingDate(opinion.opinion_date_str);
            // Company and department are joined with one space to form the node name.
            model.setCurrentNodeName(opinion.company + " " + opinion.department);
            list.add(model);
        }
        return list;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(CarDetail detail) {
        return null;
    }
}
