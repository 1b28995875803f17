/*
 * Defines the Room database behind the message module, keeping one SQLCipher-encrypted file per
 * user for the seven entity tables listed in the annotation. getInstance is the entry point. It
 * keeps one cached instance and builds a new one whenever a different user is requested. Before
 * each build it checks that user's file with SQLCipherUtils and encrypts it in place if it is
 * still plain. The chain of Migration constants goes to the builder so Room can step an older file
 * up to schema 33 one version at a time.
 */
package com.zj.mobile.message.database;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.database.dao.ContactsPeopleDao;
import com.zj.mobile.message.database.dao.GroupDetailDao;
import com.zj.mobile.message.database.dao.GroupMembersDao;
import com.zj.mobile.message.database.dao.MessageDetailDao;
import com.zj.mobile.message.database.dao.MessageListDao;
import com.zj.mobile.message.database.dao.RawMessageDao;
import com.zj.mobile.message.database.dao.SystemMessageDao;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.database.entity.GroupDetail;
import com.zj.mobile.message.database.entity.GroupMembers;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.database.entity.RawMessage;
import com.zj.mobile.message.database.entity.SystemMessage;

import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

/**
 * Raising version needs a new Migration that ends at that number, registered in getInstance. Room
 * checks the migrated tables against these entity classes, so every column added below has to
 * match an entity field.
 */
@Database(entities = {MessageDetail.class, ContactsPeople.class, GroupDetail.class, GroupMembers.class, MessageList.class, SystemMessage.class, RawMessage.class}, version = 33, exportSchema = true)
public abstract class MessageDatabase extends RoomDatabase {
    // getInstance appends the user id to this base name, so user "u1" gets the file
    // message_databaseu1 and a null user gets message_databasenull through Java string
    // concatenation.
    public static final String DB_NAME = "message_database";
    // Holds the instance for the most recently requested user. It is volatile so the unlocked
    // first check in getInstance sees an object fully built by another thread.
    private static volatile MessageDatabase singleton = null;
    // Room generates the implementations of these abstract getters.
    public abstract MessageDetailDao getMessageDetailDao();
    public abstract ContactsPeopleDao getContactsPeopleDaoDao();
    public abstract GroupDetailDao getGroupDetailDao();
    public abstract GroupMembersDao getGroupMembersDao();
    public abstract  MessageListDao getMessageListDao();
    public abstract SystemMessageDao getSystemMessageDao();
    public abstract RawMessageDao getRawMessageDao();

    // The user whose file this instance opened. It is assigned only after a build and compared in
    // getInstance to decide whether the cached instance can be reused.
    private volatile String currentUser;
    // Shared across users and re-read for each user's file before it is opened. After a successful
    // build it is set to ENCRYPTED.
    public static SQLCipherUtils.State state = null;

    // Runs for the step from schema 2 to 3 and adds a nullable is_remove integer column to
    // MessageList.
    static final Migration MIGRATION_6_7 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE MessageList ADD COLUMN is_remove INTEGER");
        }
    };
    static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE SystemMessage ADD COLUMN uid_list TEXT");
        }
    };
    static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // messageId is the primary key, and no column is declared NOT NULL.
            database.execSQL("CREATE TABLE RawMessage  (messageId TEXT, content TEXT, resolved INTEGER, PRIMARY KEY(messageId))");
        }
    };
    static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite accepts a NOT NULL column in ALTER TABLE only with a non-null default, so
            // existing rows read width and height as 100.
            database.execSQL("ALTER TABLE MessageDetail ADD COLUMN width INTEGER  not null default 100 ");
            database.execSQL("ALTER TABLE MessageDetail ADD COLUMN height INTEGER not null default 100 ");
        }
    };
    static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // These index names use the index_<table>_<column> form, so the migrated schema can
            // match the indices Room derives from the entity annotations.
            database.execSQL("CREATE INDEX index_MessageDetail_messageSendTime ON MessageDetail (messageSendTime)");
            database.execSQL("CREATE INDEX index_MessageDetail_localUUID ON MessageDetail (localUUID)");
            database.execSQL("CREATE INDEX index_MessageDetail_userID ON MessageDetail (userID)");
            database.execSQL("CREATE INDEX index_MessageDetail_messageID ON MessageDetail (messageID)");
            database.execSQL("CREATE INDEX index_MessageDetail_uuid ON MessageDetail (uuid)");
            database.execSQL("CREATE INDEX index_MessageDetail_conversation_id ON MessageDetail (conversation_id)");
        }
    };
    //通过临时表重建ContactsPeople表，并添加索引
    static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // A temporary table in the new shape, where birthday and update_time are NOT NULL with
            // default 0.
            database.execSQL("CREATE TABLE IF NOT EXISTS `contacs_temp` (`uid` TEXT NOT NULL, `sex` INTEGER, `birthday` INTEGER NOT NULL default 0, `user_name` TEXT, `user_name_first` TEXT, `user_avatar` TEXT, `email` TEXT, `company` TEXT, `department` TEXT, `update_time` INTEGER NOT NULL default 0, PRIMARY KEY(`uid`))");
            // Copies every contact and fills update_time with 0. With OR REPLACE, a NULL birthday
            // is replaced by the column default 0 instead of failing the NOT NULL rule.
            database.execSQL("insert or replace into contacs_temp select uid,sex, birthday,user_name,user_name_first,user_avatar,email,company,department,0 " + "as update_time  from ContactsPeople");//同步数据
            // The old table is dropped only after its rows are in contacs_temp, and it is
            // recreated with exactly the temp table's column layout.
            database.execSQL(" drop table ContactsPeople");
            database.execSQL("CREATE TABLE IF NOT EXISTS `ContactsPeople` (`uid` TEXT NOT NULL, `sex` INTEGER, `birthday` INTEGER NOT NULL default 0, `user_name` TEXT, " + "`user_name_first` TEXT, `user_avatar` TEXT, `email` TEXT, `company` TEXT, `department` TEXT, `update_time` INTEGER NOT NULL default 0, PRIMARY KEY(`uid`))");
            // SELECT * maps columns by position, so this copy relies on both tables declaring
            // their columns in the same order.
            database.execSQL("insert or replace into ContactsPeople select * from contacs_temp");//同步数据
            database.execSQL(" drop table contacs_temp");

            // The index is created after the rebuild because dropping ContactsPeople also drops
            // any index that was on it.
            database.execSQL("CREATE INDEX index_ContactsPeople_uid ON ContactsPeople (uid)");
            database.execSQL("CREATE INDEX index_MessageList_conversation_id ON MessageList (conversation_id)");
            database.execSQL("CREATE INDEX index_MessageList_group_id ON MessageList (group_id)");
            database.execSQL("CREATE INDEX index_MessageList_receiver ON MessageList (receiver)");
        }
    };

    static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE RawMessage ADD COLUMN create_time INTEGER not null default 0");
        }
    };
    static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE MessageDetail ADD COLUMN refMessageId TEXT ");
            database.execSQL("ALTER TABLE RawMessage ADD COLUMN singleConversation INTEGER not null default 0 ");
        }
    };
    static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE MessageList ADD COLUMN stash_extra TEXT ");
            database.execSQL("ALTER TABLE MessageList ADD COLUMN at_me  INTEGER not null default 0 ");
            database.execSQL("ALTER TABLE MessageDetail ADD COLUMN at_flag INTEGER not null default 0  ");
            database.execSQL("ALTER TABLE MessageDetail ADD COLUMN at_extra TEXT ");
        }
    };
    static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE MessageDetail ADD COLUMN messageRevertTime INTEGER not null default 0  ");
        }
    };
    static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE MessageDetail ADD COLUMN audioText TEXT ");
        }
    };

    static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE MessageDetail ADD COLUMN replyNum INTEGER not null default 0  ");
            database.execSQL("ALTER TABLE MessageDetail ADD COLUMN receivedList TEXT ");
            database.execSQL("ALTER TABLE MessageDetail ADD COLUMN replyContent TEXT ");
            database.execSQL("ALTER TABLE MessageDetail ADD COLUMN template_query TEXT ");
        }
    };
    static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE MessageDetail ADD COLUMN emoji_extra TEXT ");
        }
    };

    static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE MessageDetail ADD COLUMN QRCode TEXT ");
        }
    };
    static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE MessageDetail ADD COLUMN groupNotify TEXT ");
            database.execSQL("ALTER TABLE MessageDetail ADD COLUMN groupNotifyId TEXT ");
        }
    };
    static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        // Makes no schema change, but the empty step still gives Room a path from 22 to 23, which
        // it needs to open a version-22 file.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };

    /**
     *     MessageList
     *     MessageDetail
     *     isQuickNoticeMessage
     *     call_type
     *     call_status
     */
    static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Each ALTER is wrapped so that a failure, such as a column that already exists, does
            // not abort the migration. The exception is discarded without logging.
            try {
                database.execSQL("ALTER TABLE MessageList ADD COLUMN isQuickNoticeMessage INTEGER not null default 0  ");
            }catch (Exception e){
            }
            // call_type and call_status share one try, so if adding call_type throws, call_status
            // is never attempted.
            try{
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN call_type INTEGER not null default 0  ");
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN call_status INTEGER not null default 0  ");
            }catch (Exception e){
            }
        }
    };
    //audioStatus
    //playPosition
    static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Both columns share one try, so a failure on audioStatus skips playPosition and only
            // the stack trace is printed.
            try {
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN audioStatus INTEGER not null default 0 ");
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN playPosition INTEGER not null default 0 ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Repeats the audioStatus and playPosition additions in their own try. A file that
            // already has them gets a duplicate-column error here but still runs the next block.
            try {
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN audioStatus INTEGER not null default 0 ");
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN playPosition INTEGER not null default 0 ");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Seven columns share one try. The first statement that throws leaves the rest of this
            // block unapplied, while migrate still returns normally.
            try {
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN readTotal INTEGER not null default 0  ");
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN announcementMessage TEXT ");
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN ringName TEXT ");
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN isRing INTEGER not null default 0 ");
                database.execSQL("ALTER TABLE MessageList ADD COLUMN isNewFriend INTEGER not null default 0  ");
                database.execSQL("ALTER TABLE MessageList ADD COLUMN isApplyGroupMessage INTEGER not null default 0  ");
                database.execSQL("ALTER TABLE MessageList ADD COLUMN ext TEXT");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // The same repeated audioStatus/playPosition block, kept apart from the avatarFrame
            // additions so a failure in one does not skip the other.
            try {
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN audioStatus INTEGER not null default 0 ");
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN playPosition INTEGER not null default 0 ");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // avatarFrame goes on both MessageDetail and MessageList. If the first ALTER
                // throws, MessageList does not get the column.
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN avatarFrame TEXT ");
                database.execSQL("ALTER TABLE MessageList ADD COLUMN avatarFrame TEXT");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try {
                // The three upload columns start at 0 for existing rows and share one try, so they
                // are added in order until the first failure.
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN uploadHttpId INTEGER not null default 0 ");
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN uploadStatus INTEGER not null default 0 ");
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN uploadProgress INTEGER not null default 0 ");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            try {
                // groupMemberCount is added to MessageList here and to GroupDetail in the next
                // step.
                database.execSQL("ALTER TABLE MessageList ADD COLUMN groupMemberCount INTEGER not null default 0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            try {
                database.execSQL("ALTER TABLE GroupDetail ADD COLUMN groupMemberCount INTEGER not null default 0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    static final Migration MIGRATION_30_31 = new Migration(30, 31) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            try {
                // Three nullable TEXT columns with no default, so existing message rows read them
                // as NULL.
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN sm2SecretId TEXT ");
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN sm4SecretKey TEXT ");
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN sm4SecretIv TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try {
                // Existing rows start with downloadProgress and fileStatus at 0.
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN downloadProgress INTEGER not null default 0 ");
                database.execSQL("ALTER TABLE MessageDetail ADD COLUMN fileStatus INTEGER not null default 0 ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    static final Migration MIGRATION_32_33 = new Migration(32, 33) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try {
                // A nullable TEXT column, so existing list rows hold NULL until they are
                // rewritten.
                database.execSQL("ALTER TABLE MessageList ADD COLUMN last_message_content_type TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    // Returns the database for currentUser. It reuses the cached instance when that was built for
    // the same user; TextUtils.equals counts two nulls as equal. Otherwise it checks the user's
    // file, encrypts it if needed and builds a new instance under the class lock.
    public static MessageDatabase getInstance(final Context context, final String currentUser) {
        // The unlocked check skips the lock on the usual path. The same test is repeated inside
        // the lock because another thread may have built the instance while this one waited.
        if (singleton == null || !TextUtils.equals(currentUser, singleton.currentUser)) {
            synchronized (MessageDatabase.class) {
                if (singleton == null || !TextUtils.equals(currentUser, singleton.currentUser)) {
                    // These bytes both encrypt a plain file below and open the file through
                    // SupportFactory, so the two steps always use the same passphrase.
                    final byte[] passphrase = SQLiteDatabase.getBytes("YOUR_DB_PASSPHRASE".toCharArray());
                    // Reads the encryption state of this user's file before Room opens it.
                    state = SQLCipherUtils.getDatabaseState(context, DB_NAME + currentUser);
                    // Only an UNENCRYPTED file is converted; every other state goes straight to
                    // the builder.
                    if (state == SQLCipherUtils.State.UNENCRYPTED) {
                        try {
                            // Rewrites the existing plain file as an encrypted one so Room can
                            // open it with the passphrase below.
                            SQLCipherUtils.encrypt(context, DB_NAME + currentUser, passphrase);
                        } catch (IOException e) {
                            e.printStackTrace();
                            //如果出现异常导致数据库无法加密，则需要删除数据
                            if (context.getDatabasePath(DB_NAME + currentUser).delete()) {
                                // The toast asks the user to clear app data by hand. It appears
                                // only when delete() returns true, and the build below runs either
                                // way.
                                InjectionWrapper.getTempInjection().showToast("请手动清除app数据");
                            }
                        }
                    }
                    // The factory makes Room open the file through SQLCipher with the passphrase.
                    final SupportFactory factory = new SupportFactory(passphrase);
                        // Room chains migrations by their start and end versions. For example, a
                        // file at version 20 runs 20→21, 21→22 and so on through 32→33.
                        singleton = Room.databaseBuilder(context, MessageDatabase.class, DB_NAME + currentUser)
                                .addMigrations(MIGRATION_6_7, MIGRATION_8_9
                                        , MIGRATION_9_10, MIGRATION_10_11
                                        , MIGRATION_11_12, MIGRATION_12_13
                                        , MIGRATION_13_14, MIGRATION_14_15
                                        , MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18
                                        , MIGRATION_18_19, MIGRATION_19_20, MIGRATION_20_21
                                        , MIGRATION_21_22, MIGRATION_22_23, MIGRATION_23_24
                                        , MIGRATION_24_25, MIGRATION_25_26, MIGRATION_26_27
                                        , MIGRATION_27_28, MIGRATION_28_29, MIGRATION_29_30
                                        , MIGRATION_30_31, MIGRATION_31_32, MIGRATION_32_33
                                )
                                .openHelperFactory(factory).build();
                    // Assigned after build. If build throws, singleton and its user stay as
                    // before, so the next call builds again.
                    singleton.currentUser = currentUser;
                    // Written for the class as a whole, overwriting the value read for this user
                    // above.
                    state = SQLCipherUtils.State.ENCRYPTED;
                }
            }
        }
        return singleton;
    }
}
