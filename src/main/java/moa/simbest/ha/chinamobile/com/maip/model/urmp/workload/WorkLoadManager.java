/*
 * Gives one shared access point to the workload table through a single LiteOrm handle. It reads
 * rows by parent id or by primary key, saves lists, and clears every row.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp.workload;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

public class WorkLoadManager {

    /**
     * Created lazily by getManage; once set, the same instance and database handle serve every
     * caller.
     */
    public static WorkLoadManager mInstance;
    private LiteOrm modelDao;

    private WorkLoadManager(Context context) {
        if (modelDao == null) {
            modelDao = DbHelper.getLiteOrm(context);
        }
    }

    /**
     * Only the context passed on the first call opens the database; contexts passed later are
     * ignored.
     */
    public static WorkLoadManager getManage(Context context) {
        if (mInstance == null) mInstance = new WorkLoadManager(context);
        return mInstance;
    }

    public void deleteAllData() {
        modelDao.deleteAll(WorkLoadModel.class);
    }

    public List<WorkLoadModel> getDataList(String parentId) {
        List<WorkLoadModel> msgList = null;
        // A null parent needs "is null" because SQL equality never matches null, so it selects the
        // top-level rows; otherwise the children of that parent are returned, both sorted by
        // modelOrder.
        if (parentId == null)
            msgList = modelDao.query(new QueryBuilder(WorkLoadModel.class).where("parentModelId is null").orderBy("modelOrder asc"));
        else
            msgList = modelDao.query(new QueryBuilder(WorkLoadModel.class).where("parentModelId = ?", parentId).orderBy("modelOrder asc"));
        return msgList;
    }

    public WorkLoadModel getDataById(String modelId) {
        return modelDao.queryById(modelId, WorkLoadModel.class);
    }

    public void saveDataList(List<WorkLoadModel> workLoadModels) {
        modelDao.save(workLoadModels);
    }

}
