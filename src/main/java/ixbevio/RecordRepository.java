/*
 * Static data-access layer over the single greenDAO session that AsrDatabase provides. It covers
 * upload tasks, record details, convert records, audio caches, link records, result voices and
 * error infos. Many queries filter on AsrUtils.getUserId() so a user sees only their own rows,
 * while lookups by id, primary key or app file id ignore the user. Some writes are routed through
 * runInBackground, which wraps the work in an Rx chain and swallows its exceptions; the rest run
 * on the calling thread. Several saves delete rows matching the same key before writing, so stale
 * copies are removed first.
 */
package ixbevio;

import android.text.TextUtils;

import com.evledex.asrsdk.bean.AsrErrorInfo;
import com.evledex.asrsdk.bean.ast.AudioRecordCache;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.LinkNativeRecordEntity;
import com.evledex.asrsdk.bean.ast.RecordDetail;
import com.evledex.asrsdk.bean.ast.ResultVoice;
import com.evledex.asrsdk.db.AsrErrorInfoDao;
import com.evledex.asrsdk.db.AstAudioUploadTaskDao;
import com.evledex.asrsdk.db.AudioRecordCacheDao;
import com.evledex.asrsdk.db.ConvertRecordEntityDao;
import com.evledex.asrsdk.db.LinkNativeRecordEntityDao;
import com.evledex.asrsdk.db.RecordDetailDao;
import com.evledex.asrsdk.db.ResultVoiceDao;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class RecordRepository {

    /**
     * Read once when the class loads, so the first use of any method opens the database through
     * AsrDatabase.getInstance(). Every method shares this session and its identity scope.
     */
    private static DaoSession session = AsrDatabase.getInstance().daoSession;

    /**
     * Returns the first task whose TaskId matches, or null when none does; matches after the first
     * are ignored.
     */
    public static AudioUploadTask findUploadTask(long taskId) {
        QueryBuilder<AudioUploadTask> qb = RecordRepository.session.astAudioUploadTaskDao.queryBuilder();
        qb.where(AstAudioUploadTaskDao.Properties.TaskId.eq(taskId));
        List<AudioUploadTask> list = qb.list();
        if (list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * Looks the detail up by the key that saveRecordDetail computes with createPrimaryKey; returns
     * null when it is absent.
     */
    public static RecordDetail findRecordDetail(String primaryKey) {
        QueryBuilder<RecordDetail> qb = session.recordDetailDao.queryBuilder();
        qb.where(RecordDetailDao.Properties.PrimaryKey.eq(primaryKey));
        List<RecordDetail> list = qb.list();
        return AsrUtils.isListEmpty(list) ? null : list.get(0);
    }

    /**
     * Function body for deleteConvertRecordsByIdAsync. It removes every row with this id, whatever
     * its type or user, and returns x untouched so the map step emits its input.
     * executeDeleteWithoutDetachingEntities deletes in SQL but leaves entities already loaded into
     * the session's identity scope.
     */
    private static Object deleteConvertRecordsById(String id, Object x) {
        DeleteQuery<ConvertRecordEntity> deleteQuery = session.convertRecordEntityDao.queryBuilder().where(ConvertRecordEntityDao.Properties.Id.eq(id)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
        return x;
    }

    /**
     * Background counterpart of the direct branch of saveConvertRecords. Each entity's type is
     * derived as recordType minus 1, so a recordType of 2 gives a type of 1. All rows sharing the
     * entity's id are then deleted, each id in its own transaction, before the whole list is
     * written with insertOrReplaceInTx. Entities with a null id skip the delete.
     */
    private static Object saveConvertRecordsInTx(List list, Object x) {
        ConvertRecordEntityDao dao = session.convertRecordEntityDao;
        Iterator<ConvertRecordEntity> it = list.iterator();
        while (it.hasNext()) {
            ConvertRecordEntity entity = it.next();
            entity.setType(entity.getRecordType() - 1);
            if (entity.getId() != null) {
                List<ConvertRecordEntity> list2 = getConvertRecordsById(entity.getId());
                dao.deleteInTx(list2);
            }
        }
        dao.insertOrReplaceInTx(list);
        return x;
    }

    /**
     * Cached audio of one type, for the current user only.
     */
    public static List<AudioRecordCache> getAudioCachesByType(int i) {
        QueryBuilder<AudioRecordCache> qb = session.audioRecordCacheDao.queryBuilder();
        qb.where(AudioRecordCacheDao.Properties.Type.eq(i), AudioRecordCacheDao.Properties.UserId.eq(AsrUtils.getUserId()));
        return qb.list();
    }

    /**
     * Has no user filter and matches on id and type only; saveConvertRecord uses it to find the
     * rows it replaces.
     */
    public static List<ConvertRecordEntity> getConvertRecords(String id, int type) {
        QueryBuilder<ConvertRecordEntity> qb = session.convertRecordEntityDao.queryBuilder();
        qb.where(ConvertRecordEntityDao.Properties.Id.eq(id), ConvertRecordEntityDao.Properties.Type.eq(type));
        return qb.list();
    }

    /**
     * Deletes every convert record of the current user in one SQL statement.
     */
    public static void deleteUserConvertRecords() {
        QueryBuilder<ConvertRecordEntity> qb = session.convertRecordEntityDao.queryBuilder();
        qb.where(ConvertRecordEntityDao.Properties.UserId.eq(AsrUtils.getUserId())).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Removes every task with the same recordId before inserting, so this path keeps one task per
     * recordId. insert returns the new row id, which is written back into task.id for a later
     * update or delete.
     */
    public static void saveUploadTask(AudioUploadTask task) {
        QueryBuilder<AudioUploadTask> qb = session.astAudioUploadTaskDao.queryBuilder();
        qb.where(AstAudioUploadTaskDao.Properties.RecordId.eq(task.recordId));
        session.astAudioUploadTaskDao.deleteInTx(qb.list());
        task.id = session.astAudioUploadTaskDao.insert(task);
    }

    public static void saveErrorInfo(AsrErrorInfo info) {
        session.asrErrorInfoDao.insert(info);
    }

    /**
     * First looks for a link record under the cache's appFileId; if one exists, its id becomes the
     * cache's voiceId before the save. An empty appFileId or no match leaves voiceId as it was.
     */
    public static void saveAudioCacheAsync(final AudioRecordCache cache) {
        runInBackground(new Function() {
            @Override
            public final Object apply(Object o) {
                LinkNativeRecordEntity entity = findLinkNativeRecord(cache.getAppFileId());
                if (entity != null) {
                    cache.setVoiceId(entity.getId());
                }
                saveAudioCache(cache);
                return o;
            }
        });
    }

    /**
     * Replaces the rows that share this record's id and type with the record itself; a null record
     * is ignored. On the main thread the work is handed to runInBackground and the method returns
     * before that work runs; on any other thread it runs synchronously.
     */
    public static void saveConvertRecord(final ConvertRecordEntity record) {
        if (record == null) {
            return;
        }
        if (AsrUtils.isMainThread()) {
            runInBackground(new Function() {
                @Override
                public final Object apply(Object obj) {
                    Iterator it = getConvertRecords(record.getId(), record.getType()).iterator();
                    ConvertRecordEntityDao dao = session.convertRecordEntityDao;
                    // The query results are copied into a fresh list that is handed to deleteInTx.
                    List<ConvertRecordEntity> entities = new ArrayList();
                    while (it.hasNext()) {
                        entities.add((ConvertRecordEntity) it.next());
                    }
                    dao.deleteInTx((Iterable) entities);
                    dao.insertOrReplace(record);
                    return obj;
                }
            });
            return;
        }
        List<ConvertRecordEntity> residentRecord = getConvertRecords(record.getId(), record.getType());
        ConvertRecordEntityDao dao = session.convertRecordEntityDao;
        Iterator it = residentRecord.iterator();
        List<ConvertRecordEntity> entities = new ArrayList();
        while (it.hasNext()) {
            entities.add((ConvertRecordEntity) it.next());
        }
        dao.deleteInTx((Iterable) entities);
        session.convertRecordEntityDao.insertOrReplace(record);
    }

    /**
     * insertOrReplace overwrites any row with the same key instead of failing.
     */
    public static void saveLinkNativeRecord(LinkNativeRecordEntity entity) {
        session.linkNativeRecordEntityDao.insertOrReplace(entity);
    }

    /**
     * The primary key is set from createPrimaryKey before insertOrReplace, so a detail whose
     * computed key matches an existing row replaces that row.
     */
    public static void saveRecordDetail(RecordDetail recordDetail) {
        if (recordDetail != null) {
            recordDetail.setPrimaryKey(recordDetail.createPrimaryKey());
            session.recordDetailDao.insertOrReplace(recordDetail);
        }
    }

    public static void saveResultVoice(ResultVoice voice) {
        session.resultVoiceDao.insertOrReplace(voice);
    }

    /**
     * Runs task exactly once inside a map step on a single seeded item; the seed is only passed
     * through. Threading is left to RxSchedulers.ioToMain(). Any Exception thrown by the task is
     * printed, and the input is emitted in its place, so subscribe(), which has no error handler,
     * does not receive it. A null task does nothing.
     */
    private static void runInBackground(Function task) {
        if (task == null) {
            return;
        }
        Observable.just("").map(new Function<String, Object>() {
            private Object safeApply(String value) {
                try {
                    return task.apply(value);
                } catch (Exception e) {
                    e.printStackTrace();
                    return value;
                }
            }

            @Override
            public final Object apply(String value) {
                return this.safeApply(value);
            }
        }).compose(RxSchedulers.ioToMain()).subscribe();
    }

    public static void deleteErrorInfo(Long id) {
        QueryBuilder<AsrErrorInfo> qb = session.asrErrorInfoDao.queryBuilder();
        qb.where(AsrErrorInfoDao.Properties.Id.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * The method is synchronized, but on the main thread it only schedules saveConvertRecordsInTx
     * and returns, so the lock covers just the synchronous branch. A null list is ignored, and the
     * entities in the caller's list are modified in place.
     */
    public static synchronized void saveConvertRecords(final List<ConvertRecordEntity> list) {
        if (list == null) {
            return;
        }
        if (AsrUtils.isMainThread()) {
            runInBackground(o -> saveConvertRecordsInTx(list, o));
            return;
        }
        ConvertRecordEntityDao dao = session.convertRecordEntityDao;
        // Same steps as saveConvertRecordsInTx: derive each entity's type, delete the rows for
        // each non-null id, then write the whole list in one transaction.
        for (ConvertRecordEntity entity : list) {
            entity.setType(entity.getRecordType() - 1);
            if (entity.getId() != null) {
                List<ConvertRecordEntity> list2 = getConvertRecordsById(entity.getId());
                dao.deleteInTx(list2);
            }
        }
        dao.insertOrReplaceInTx(list);
    }

    /**
     * Every cached audio of the current user, of any type.
     */
    public static List<AudioRecordCache> getAllAudioCaches() {
        QueryBuilder<AudioRecordCache> qb = session.audioRecordCacheDao.queryBuilder();
        qb.where(AudioRecordCacheDao.Properties.UserId.eq(AsrUtils.getUserId()));
        return qb.list();
    }

    /**
     * The current user's convert records of one type.
     */
    public static List<ConvertRecordEntity> getConvertRecordsByType(int i) {
        QueryBuilder<ConvertRecordEntity> qb = session.convertRecordEntityDao.queryBuilder();
        qb.where(ConvertRecordEntityDao.Properties.Type.eq(i), ConvertRecordEntityDao.Properties.UserId.eq(AsrUtils.getUserId()));
        return qb.list();
    }

    /**
     * Matches the Id column rather than the primary key, so several details can come back.
     */
    public static List<RecordDetail> getRecordDetailsById(String id) {
        QueryBuilder<RecordDetail> qb = session.recordDetailDao.queryBuilder();
        qb.where(RecordDetailDao.Properties.Id.eq(id));
        return qb.list();
    }

    /**
     * greenDAO's update needs the entity key, which saveUploadTask writes into task.id.
     */
    public static void updateUploadTask(AudioUploadTask task) {
        session.astAudioUploadTaskDao.update(task);
    }

    public static void saveAudioCache(AudioRecordCache cache) {
        session.audioRecordCacheDao.insertOrReplace(cache);
    }

    /**
     * Sets the status on every row with this id, across types and users, and writes them all back
     * in one transaction.
     */
    public static void updateVoiceStatus(String id, int i) {
        List<ConvertRecordEntity> oldRecord = session.convertRecordEntityDao.queryBuilder().where(ConvertRecordEntityDao.Properties.Id.eq(id)).list();
        for (ConvertRecordEntity entity : oldRecord) {
            entity.setVoiceStatus(i);
        }
        session.convertRecordEntityDao.updateInTx(oldRecord);
    }

    /**
     * A null or empty appFileId returns null without running a query; otherwise the first match is
     * returned.
     */
    public static AudioRecordCache findAudioCacheByAppFileId(String appFileId) {
        if (TextUtils.isEmpty(appFileId)) {
            return null;
        }
        QueryBuilder<AudioRecordCache> qb = session.audioRecordCacheDao.queryBuilder();
        qb.where(AudioRecordCacheDao.Properties.AppFileId.eq(appFileId));
        List<AudioRecordCache> audioRecordCaches = qb.list();
        if (!AsrUtils.isListEmpty(audioRecordCaches)) {
            return audioRecordCaches.get(0);
        }
        return null;
    }

    /**
     * The cutoff is 30 days back. It compares formatted strings,
     * which this timestamp pattern orders the same as time.
     */
    public static List<ConvertRecordEntity> getRecentConvertRecords() {
        // The cutoff is the device-local current time minus 30 days.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        Date time = calendar.getTime();
        ConvertRecordEntityDao dao = session.convertRecordEntityDao;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Counts the user's rows created at or after the cutoff. Example: a count of 2 gives 3 - 2
        // = 1 > 0, so the result is up to three of the user's rows of any age, with no ordering
        // set. A count of 5 returns those 5 recent rows.
        long count = dao.queryBuilder()
                .where(ConvertRecordEntityDao.Properties.CreateTime.ge(simpleDateFormat.format(time)),
                        ConvertRecordEntityDao.Properties.UserId.eq(AsrUtils.getUserId())).count();
        // fewer than three recent records: fall back to any three of the user's records
        return (3 - count > 0
                ? dao.queryBuilder().where(ConvertRecordEntityDao.Properties.UserId.eq(AsrUtils.getUserId())).limit(3)
                : dao.queryBuilder()
                .where(ConvertRecordEntityDao.Properties.CreateTime.ge(simpleDateFormat.format(time)),
                        ConvertRecordEntityDao.Properties.UserId.eq(AsrUtils.getUserId()))
        ).list();
    }

    /**
     * Deletes the current user's convert records of one type in a single SQL statement.
     */
    public static void deleteConvertRecordsByType(int i) {
        QueryBuilder<ConvertRecordEntity> qb = session.convertRecordEntityDao.queryBuilder();
        qb.where(ConvertRecordEntityDao.Properties.Type.eq(i), ConvertRecordEntityDao.Properties.UserId.eq(AsrUtils.getUserId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteUploadTask(AudioUploadTask task) {
        session.astAudioUploadTaskDao.delete(task);
    }

    /**
     * Deletion is scheduled through runInBackground, and the method returns immediately.
     */
    public static void deleteAudioCache(final AudioRecordCache cache) {
        runInBackground(new Function() {
            @Override
            public final Object apply(Object o) {
                session.audioRecordCacheDao.delete(cache);
                return o;
            }
        });
    }

    /**
     * Deletes the user's records created before the 30-day cutoff, because the condition is lt on
     * the cutoff.
     */
    public static void deleteExpiredConvertRecords() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        Date time = calendar.getTime();
        ConvertRecordEntityDao dao = session.convertRecordEntityDao;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dao.queryBuilder()
                .where(ConvertRecordEntityDao.Properties.CreateTime.lt(simpleDateFormat.format(time)),
                        ConvertRecordEntityDao.Properties.UserId.eq(AsrUtils.getUserId())).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * The lookup runs on the calling thread; only the delete is deferred.
     */
    public static void deleteAudioCacheByAppFileId(String appFileId) {
        AudioRecordCache audioCache = findAudioCacheByAppFileId(appFileId);
        if (audioCache != null) {
            deleteAudioCache(audioCache);
        }
    }

    public static List<ConvertRecordEntity> getAllConvertRecords() {
        QueryBuilder<ConvertRecordEntity> qb = session.convertRecordEntityDao.queryBuilder();
        qb.where(ConvertRecordEntityDao.Properties.UserId.eq(AsrUtils.getUserId()));
        return qb.list();
    }

    /**
     * Deferred delete of every convert record with this AppFileID, for all users.
     */
    public static void deleteConvertRecordsByAppFileId(final String appFileId) {
        runInBackground(new Function() {
            @Override
            public final Object apply(Object o) {
                DeleteQuery<ConvertRecordEntity> qb = session.convertRecordEntityDao.queryBuilder().where(ConvertRecordEntityDao.Properties.AppFileID.eq(appFileId)).buildDelete();
                qb.executeDeleteWithoutDetachingEntities();
                return o;
            }
        });
    }

    public static ResultVoice findResultVoice(String id) {
        QueryBuilder<ResultVoice> qb = session.resultVoiceDao.queryBuilder();
        qb.where(ResultVoiceDao.Properties.Id.eq(id));
        List<ResultVoice> list = qb.list();
        return AsrUtils.isListEmpty(list) ? null : list.get(0);
    }

    /**
     * Every stored error info, with no user filter.
     */
    public static List<AsrErrorInfo> getAllErrorInfos() {
        return session.asrErrorInfoDao.queryBuilder().build().list();
    }

    /**
     * Gives saveAudioCacheAsync its voice id; returns null for an empty appFileId or when nothing
     * matches.
     */
    public static LinkNativeRecordEntity findLinkNativeRecord(String appFileId) {
        if (TextUtils.isEmpty(appFileId)) {
            return null;
        }
        QueryBuilder<LinkNativeRecordEntity> qb = session.linkNativeRecordEntityDao.queryBuilder();
        qb.where(LinkNativeRecordEntityDao.Properties.AppFileID.eq(appFileId));
        List<LinkNativeRecordEntity> values = qb.list();
        if (!AsrUtils.isListEmpty(values)) {
            return values.get(0);
        }
        return null;
    }

    /**
     * Returns the taskId of the first task for this record, not its row id, or null when there is
     * none.
     */
    public static Long findUploadTaskIdByRecordId(String recordId) {
        QueryBuilder<AudioUploadTask> qb = session.astAudioUploadTaskDao.queryBuilder();
        qb.where(AstAudioUploadTaskDao.Properties.RecordId.eq(recordId));
        List<AudioUploadTask> list = qb.list();
        if (list.isEmpty()) {
            return null;
        } else {
            return list.get(0).taskId;
        }
    }

    /**
     * Every row with this id, across types and users; the list-save paths delete these rows before
     * rewriting.
     */
    public static List<ConvertRecordEntity> getConvertRecordsById(String id) {
        QueryBuilder<ConvertRecordEntity> qb = session.convertRecordEntityDao.queryBuilder();
        qb.where(ConvertRecordEntityDao.Properties.Id.eq(id));
        return qb.list();
    }

    /**
     * Deferred through runInBackground; see deleteConvertRecordsById.
     */
    public static void deleteConvertRecordsByIdAsync(final String id) {
        runInBackground(o -> deleteConvertRecordsById(id, o));
    }

}
