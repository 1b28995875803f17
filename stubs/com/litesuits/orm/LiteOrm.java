// Stands in for LiteOrm (com.litesuits.orm.LiteOrm, not served): maps annotated classes to tables of the platform's SQLite and stores and queries them.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LiteOrm {

    private static final String TAG = "LiteOrm";

    private final DataBaseConfig config;
    private final SQLiteDatabase db;
    private final Map<Class<?>, Entity> entities = new ConcurrentHashMap<>();

    private LiteOrm(DataBaseConfig config) {
        this.config = config;
        File file = config.dbName.startsWith(File.separator) ? new File(config.dbName)
                : config.context.getDatabasePath(config.dbName);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        int old = db.getVersion();
        if (old != config.dbVersion) {
            if (old != 0 && config.onUpdateListener != null) {
                config.onUpdateListener.onUpdate(db, old, config.dbVersion);
            }
            db.setVersion(config.dbVersion);
        }
    }

    /** Objects are stored flat, one row per object. */
    public static LiteOrm newCascadeInstance(DataBaseConfig config) {
        // LiteOrm's cascade instance also saves and loads objects held in relation fields marked
        // @Mapping, keeping their links in relation tables. This stub has no such annotation, so
        // it writes any such field as an ordinary serialized BLOB column.
        return new LiteOrm(config);
    }

    /** Inserts the object, or replaces the row with the same primary key; returns the row id. */
    public long save(Object entity) {
        return write(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Saves every object in one transaction; returns how many were written. */
    public int save(Collection<?> collection) {
        int n = 0;
        db.beginTransaction();
        try {
            for (Object o : collection) {
                if (save(o) != -1) {
                    n++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return n;
    }

    /** Inserts the object; returns -1 when a row with its key already exists. */
    public long insert(Object entity) {
        return write(entity, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** Updates the row with the object's primary key; returns the number of rows changed. */
    public int update(Object entity) {
        Entity e = entity(entity.getClass());
        Object key = get(e.key(), entity);
        int n = db.update(e.table, values(e, entity, true), e.key().name + "=?", new String[]{String.valueOf(key)});
        log("UPDATE " + e.table + " key " + key + " -> " + n);
        return n;
    }

    public int deleteAll(Class<?> claxx) {
        Entity e = entity(claxx);
        int n = db.delete(e.table, "1", null);
        log("DELETE FROM " + e.table + " -> " + n);
        return n;
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(new QueryBuilder<>(claxx));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        return read(qb.getQueryClass(), qb.tail(), qb.args());
    }

    public <T> T queryById(String id, Class<T> claxx) {
        List<T> list = read(claxx, " WHERE " + entity(claxx).key().name + "=?", new String[]{id});
        return list.isEmpty() ? null : list.get(0);
    }

    public long queryCount(QueryBuilder<?> qb) {
        String sql = "SELECT COUNT(*) FROM " + entity(qb.getQueryClass()).table + qb.tail();
        log(sql);
        return DatabaseUtils.longForQuery(db, sql, qb.args());
    }

    private long write(Object entity, int conflict) {
        Entity e = entity(entity.getClass());
        boolean generated = e.key != null && e.key.auto && isUnset(get(e.key, entity));
        long id = db.insertWithOnConflict(e.table, null, values(e, entity, !generated), conflict);
        log("INSERT INTO " + e.table + " -> " + id);
        if (generated && id != -1) {
            Class<?> t = e.key.field.getType();
            set(e.key, entity, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
        }
        return id;
    }

    private static boolean isUnset(Object key) {
        return key == null || (key instanceof Number && ((Number) key).longValue() <= 0);
    }

    private ContentValues values(Entity e, Object entity, boolean withKey) {
        ContentValues cv = new ContentValues();
        for (Col c : e.columns) {
            if (c == e.key && !withKey) {
                continue;
            }
            Object v = get(c, entity);
            if (v == null) {
                cv.putNull(c.name);
            } else if (v instanceof Boolean) {
                cv.put(c.name, (Boolean) v ? 1 : 0);
            } else if (v instanceof Double || v instanceof Float) {
                cv.put(c.name, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                cv.put(c.name, ((Number) v).longValue());
            } else if (v instanceof String || v instanceof Character) {
                cv.put(c.name, v.toString());
            } else if (v instanceof byte[]) {
                cv.put(c.name, (byte[]) v);
            } else {
                cv.put(c.name, serialize(v));
            }
        }
        return cv;
    }

    @SuppressWarnings("unchecked")
    private <T> ArrayList<T> read(Class<T> claxx, String tail, String[] args) {
        Entity e = entity(claxx);
        String sql = "SELECT * FROM " + e.table + tail;
        log(sql);
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                T item = (T) newInstance(claxx);
                for (Col c : e.columns) {
                    int i = cursor.getColumnIndex(c.name);
                    if (i >= 0) {
                        set(c, item, value(cursor, i, c.field.getType()));
                    }
                }
                list.add(item);
            }
        }
        return list;
    }

    private static Object value(Cursor cursor, int i, Class<?> t) {
        if (cursor.isNull(i)) {
            return t.isPrimitive() ? (t == boolean.class ? (Object) false : t == char.class ? (Object) '\0' : (Object) 0) : null;
        }
        if (t == String.class) return cursor.getString(i);
        if (t == int.class || t == Integer.class) return cursor.getInt(i);
        if (t == long.class || t == Long.class) return cursor.getLong(i);
        if (t == boolean.class || t == Boolean.class) return cursor.getLong(i) != 0;
        if (t == double.class || t == Double.class) return cursor.getDouble(i);
        if (t == float.class || t == Float.class) return cursor.getFloat(i);
        if (t == short.class || t == Short.class) return cursor.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) cursor.getInt(i);
        if (t == char.class || t == Character.class) {
            String s = cursor.getString(i);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (t == byte[].class) return cursor.getBlob(i);
        return deserialize(cursor.getBlob(i));
    }

    /** The class's table, created (or given its new columns) the first time the class is used. */
    private Entity entity(Class<?> claxx) {
        Entity e = entities.get(claxx);
        if (e == null) {
            e = new Entity(claxx);
            createOrAlter(e);
            entities.put(claxx, e);
        }
        return e;
    }

    private void createOrAlter(Entity e) {
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + e.table + ")", null)) {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndexOrThrow("name")));
            }
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(e.table).append(" (");
            for (int i = 0; i < e.columns.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(definition(e.columns.get(i), e.columns.get(i) == e.key));
            }
            exec(sql.append(")").toString());
        } else {
            for (Col c : e.columns) {
                if (!existing.contains(c.name)) {
                    exec("ALTER TABLE " + e.table + " ADD COLUMN " + definition(c, false));
                }
            }
        }
    }

    private static String definition(Col c, boolean key) {
        StringBuilder sb = new StringBuilder(c.name).append(' ').append(sqlType(c.field.getType()));
        if (key) {
            sb.append(" PRIMARY KEY").append(c.auto ? " AUTOINCREMENT" : "");
        }
        if (c.field.isAnnotationPresent(NotNull.class) && !c.auto) {
            sb.append(" NOT NULL");
        }
        Default def = c.field.getAnnotation(Default.class);
        if (def != null) {
            String v = def.value();
            sb.append(" DEFAULT ").append("true".equals(v) ? "1" : "false".equals(v) ? "0"
                    : v.matches("-?\\d+(\\.\\d+)?") ? v : DatabaseUtils.sqlEscapeString(v));
        }
        return sb.toString();
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        if (t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class) return "INTEGER";
        return "BLOB";
    }

    private void exec(String sql) {
        log(sql);
        db.execSQL(sql);
    }

    private void log(String msg) {
        if (config.debugged) {
            Log.d(TAG, msg);
        }
    }

    private static Object newInstance(Class<?> claxx) {
        try {
            Constructor<?> best = null;
            for (Constructor<?> c : claxx.getDeclaredConstructors()) {
                if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                    best = c;
                }
            }
            Class<?>[] types = best.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                Class<?> t = types[i];
                args[i] = !t.isPrimitive() ? null : t == boolean.class ? (Object) false : t == char.class ? (Object) '\0'
                        : t == long.class ? (Object) 0L : t == double.class ? (Object) 0d : t == float.class ? (Object) 0f
                        : t == short.class ? (Object) (short) 0 : t == byte.class ? (Object) (byte) 0 : (Object) 0;
            }
            best.setAccessible(true);
            return best.newInstance(args);
        } catch (Exception ex) {
            throw new IllegalStateException("cannot create " + claxx.getName(), ex);
        }
    }

    private static Object get(Col c, Object entity) {
        try {
            return c.field.get(entity);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void set(Col c, Object entity, Object value) {
        try {
            c.field.set(entity, value);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static byte[] serialize(Object v) {
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream(); ObjectOutputStream out = new ObjectOutputStream(bos)) {
            out.writeObject(v);
            out.flush();
            return bos.toByteArray();
        } catch (Exception ex) {
            throw new IllegalArgumentException("cannot store " + v.getClass().getName(), ex);
        }
    }

    private static Object deserialize(byte[] bytes) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** One stored field. */
    private static final class Col {
        final Field field;
        final String name;
        final boolean auto;

        Col(Field field) {
            this.field = field;
            field.setAccessible(true);
            Column column = field.getAnnotation(Column.class);
            name = column != null ? column.value() : field.getName();
            PrimaryKey pk = field.getAnnotation(PrimaryKey.class);
            auto = pk != null && pk.value() == AssignType.AUTO_INCREMENT;
        }
    }

    /** A class mapped to a table: every instance field not marked @Ignore is a column. */
    private static final class Entity {
        final String table;
        final List<Col> columns = new ArrayList<>();
        Col key;

        Entity(Class<?> claxx) {
            Table t = claxx.getAnnotation(Table.class);
            table = t != null ? t.value() : claxx.getSimpleName();
            Col byName = null;
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isFinal(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    Col col = new Col(f);
                    columns.add(col);
                    if (key == null && f.isAnnotationPresent(PrimaryKey.class)) {
                        key = col;
                    } else if (byName == null && ("id".equals(col.name) || "_id".equals(col.name))) {
                        byName = col;
                    }
                }
            }
            if (key == null) {
                key = byName;
            }
        }

        Col key() {
            if (key == null) {
                throw new IllegalArgumentException(table + " has no primary key");
            }
            return key;
        }
    }
}
