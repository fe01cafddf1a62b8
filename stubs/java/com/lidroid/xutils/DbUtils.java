// Stand-in for xUtils 2 com.lidroid.xutils.DbUtils on Android's SQLite. An entity's table is named after
// its class and has a column per instance field; the field keyId is the auto-increment key, filled in
// on save and on read. Values are stored as text and go as parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which finds the key through an annotation or an id field and keeps typed
 * columns, only the field named keyId serves as key and every value is stored as text.
 */
public class DbUtils {
    private static final String KEY = "keyId";
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
    }

    public void save(Object entity) throws DbException {
        try {
            ContentValues values = new ContentValues();
            for (Field f : columns(entity.getClass())) {
                Object value = f.get(entity);
                values.put(f.getName(), value == null ? null : value.toString());
            }
            long id = db.insertOrThrow(table(entity.getClass()), null, values);
            setKey(entity, id);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        List<T> list = new ArrayList<>();
        try {
            // The table is created before the query, so a class never saved gives an empty list,
            // where the library returns null for a missing table.
            table(selector.getEntityType());
            Cursor c = db.rawQuery(selector.toString(), selector.getArgs());
            try {
                while (c.moveToNext()) {
                    @SuppressWarnings("unchecked")
                    T entity = (T) selector.getEntityType().newInstance();
                    for (Field f : columns(entity.getClass())) {
                        int i = c.getColumnIndex(f.getName());
                        if (!c.isNull(i)) {
                            Class<?> type = f.getType();
                            // Only int and long fields are converted; other types such as boolean
                            // or double receive the text and fail as a DbException, while the
                            // library converts them.
                            f.set(entity, type == int.class || type == Integer.class ? (Object) c.getInt(i)
                                    : type == long.class || type == Long.class ? (Object) c.getLong(i) : c.getString(i));
                        }
                    }
                    setKey(entity, c.getLong(c.getColumnIndex(KEY)));
                    list.add(entity);
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return list;
    }

    public void deleteAll(List<?> entities) throws DbException {
        try {
            for (Object entity : entities) {
                Field key = entity.getClass().getDeclaredField(KEY);
                key.setAccessible(true);
                db.delete(table(entity.getClass()), KEY + " = ?", new String[]{String.valueOf(key.get(entity))});
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Creates the entity's table when it is missing and gives its name. */
    private String table(Class<?> type) {
        String name = type.getName().replace('.', '_');
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (").append(KEY).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(type)) {
            sql.append(", ").append(f.getName());
        }
        db.execSQL(sql.append(")").toString());
        return name;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && !f.getName().equals(KEY)) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static void setKey(Object entity, long id) throws IllegalAccessException {
        for (Field f : entity.getClass().getDeclaredFields()) {
            if (f.getName().equals(KEY)) {
                f.setAccessible(true);
                f.set(entity, f.getType() == long.class || f.getType() == Long.class ? (Object) id : (Object) (int) id);
            }
        }
    }
}
