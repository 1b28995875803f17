/*
 * greenDAO session that owns one DAO for each of eight entity types. The constructor takes each
 * DAO's shared configuration from the map and clones it, gives the clone an identity scope of the
 * requested type, builds the DAO from that clone, and registers the DAO under its entity class.
 * Because the configurations are cloned, every session gets its own identity cache while sharing
 * the same table metadata. The steps must stay in this order: a DAO needs its initialised
 * configuration, and registration needs the DAO.
 */
package ixbevio;

import com.evledex.asrsdk.bean.AsrErrorInfo;
import com.evledex.asrsdk.bean.ContactUserEntity;
import com.evledex.asrsdk.bean.ast.AudioRecordCache;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.LinkNativeRecordEntity;
import com.evledex.asrsdk.bean.ast.RecordDetail;
import com.evledex.asrsdk.bean.ast.ResultVoice;
import com.evledex.asrsdk.db.AsrErrorInfoDao;
import com.evledex.asrsdk.db.AstAudioUploadTaskDao;
import com.evledex.asrsdk.db.AudioRecordCacheDao;
import com.evledex.asrsdk.db.ContactUserEntityDao;
import com.evledex.asrsdk.db.ConvertRecordEntityDao;
import com.evledex.asrsdk.db.LinkNativeRecordEntityDao;
import com.evledex.asrsdk.db.RecordDetailDao;
import com.evledex.asrsdk.db.ResultVoiceDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the DAO configurations, each already carrying an identity
     * scope of the type passed in.
     */
    private final DaoConfig asrErrorInfoConfig;
    private final DaoConfig contactUserEntityConfig;
    private final DaoConfig audioRecordCacheConfig;
    private final DaoConfig convertRecordEntityConfig;
    private final DaoConfig linkNativeRecordEntityConfig;
    private final DaoConfig recordDetailConfig;
    private final DaoConfig resultVoiceConfig;
    private final DaoConfig astAudioUploadTaskConfig;

    /**
     * The DAO fields are package-visible except contactUserEntityDao, which can only be used
     * through the session's registered DAO lookup.
     */
    final AsrErrorInfoDao asrErrorInfoDao;
    private final ContactUserEntityDao contactUserEntityDao;
    final AudioRecordCacheDao audioRecordCacheDao;
    final ConvertRecordEntityDao convertRecordEntityDao;
    final LinkNativeRecordEntityDao linkNativeRecordEntityDao;
    final RecordDetailDao recordDetailDao;
    final ResultVoiceDao resultVoiceDao;
    final AstAudioUploadTaskDao astAudioUploadTaskDao;

    /**
     * daoConfigMap must contain an entry for each of the eight DAO classes. A missing entry makes
     * get return null, and the following clone call then throws a NullPointerException before the
     * session is usable.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the shared configuration that other
        // sessions also copy from.
        asrErrorInfoConfig = daoConfigMap.get(AsrErrorInfoDao.class).clone();
        asrErrorInfoConfig.initIdentityScope(type);

        contactUserEntityConfig = daoConfigMap.get(ContactUserEntityDao.class).clone();
        contactUserEntityConfig.initIdentityScope(type);

        audioRecordCacheConfig = daoConfigMap.get(AudioRecordCacheDao.class).clone();
        audioRecordCacheConfig.initIdentityScope(type);

        convertRecordEntityConfig = daoConfigMap.get(ConvertRecordEntityDao.class).clone();
        convertRecordEntityConfig.initIdentityScope(type);

        linkNativeRecordEntityConfig = daoConfigMap.get(LinkNativeRecordEntityDao.class).clone();
        linkNativeRecordEntityConfig.initIdentityScope(type);

        recordDetailConfig = daoConfigMap.get(RecordDetailDao.class).clone();
        recordDetailConfig.initIdentityScope(type);

        resultVoiceConfig = daoConfigMap.get(ResultVoiceDao.class).clone();
        resultVoiceConfig.initIdentityScope(type);

        astAudioUploadTaskConfig = daoConfigMap.get(AstAudioUploadTaskDao.class).clone();
        astAudioUploadTaskConfig.initIdentityScope(type);

        // Each DAO receives this session, so its entities can reach the session and, through it,
        // the other DAOs.
        asrErrorInfoDao = new AsrErrorInfoDao(asrErrorInfoConfig, this);
        contactUserEntityDao = new ContactUserEntityDao(contactUserEntityConfig, this);
        audioRecordCacheDao = new AudioRecordCacheDao(audioRecordCacheConfig, this);
        convertRecordEntityDao = new ConvertRecordEntityDao(convertRecordEntityConfig, this);
        linkNativeRecordEntityDao = new LinkNativeRecordEntityDao(linkNativeRecordEntityConfig, this);
        recordDetailDao = new RecordDetailDao(recordDetailConfig, this);
        resultVoiceDao = new ResultVoiceDao(resultVoiceConfig, this);
        astAudioUploadTaskDao = new AstAudioUploadTaskDao(astAudioUploadTaskConfig, this);

        // registerDao maps an entity class to its DAO, which lets the generic session methods such
        // as insert, update or load find the right DAO from an object's class.
        registerDao(AsrErrorInfo.class, asrErrorInfoDao);
        registerDao(ContactUserEntity.class, contactUserEntityDao);
        registerDao(AudioRecordCache.class, audioRecordCacheDao);
        registerDao(ConvertRecordEntity.class, convertRecordEntityDao);
        registerDao(LinkNativeRecordEntity.class, linkNativeRecordEntityDao);
        registerDao(RecordDetail.class, recordDetailDao);
        registerDao(ResultVoice.class, resultVoiceDao);
        // The upload-task DAO is registered under the AudioUploadTask entity class.
        registerDao(AudioUploadTask.class, astAudioUploadTaskDao);
    }
}
