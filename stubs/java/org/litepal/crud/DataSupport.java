// Stand-in for LitePal (org.litepal.crud), which no registry serves: keeps each subclass's rows
// in SQLite through Android's SQLiteDatabase ("litepal.db"), one table per subclass (its simple
// name) with an "id" key and one column per plain field (numbers, booleans, text, dates). Values
// always go to SQL as parameters. updateAll, as in LitePal, writes only the fields that differ
// from their default (0, false, null).
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DataSupport {
    private static SQLiteDatabase sDb;
    private static final Set<String> sTables = new HashSet<>();
    private transient long baseObjId;

    public boolean save() {
        try {
            synchronized (DataSupport.class) {
                String table = table(getClass());
                ContentValues values = values(this, false);
                String[] id = {String.valueOf(baseObjId)};
                if (baseObjId > 0 && db().update(table, values, "id = ?", id) > 0) {
                    return true;
                }
                long rowId = db().insert(table, "id", values);
                if (rowId == -1) {
                    return false;
                }
                setId(this, rowId);
                return true;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    public int updateAll(String... conditions) {
        synchronized (DataSupport.class) {
            String table = table(getClass());
            ContentValues values = values(this, true);
            return values.size() == 0 ? 0 : db().update(table, values, clause(conditions), args(conditions));
        }
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (DataSupport.class) {
            return db().delete(table(modelClass), clause(conditions), args(conditions));
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null);
        }
        StringBuilder in = new StringBuilder("id in (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        return query(modelClass, in.append(')').toString(), args);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(clause(conditions), args(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args) {
        List<T> rows = new ArrayList<>();
        synchronized (DataSupport.class) {
            List<Field> fields = fields(modelClass);
            try (Cursor cursor = db().query(table(modelClass), null, where, args, null, null, "id")) {
                while (cursor.moveToNext()) {
                    Constructor<T> constructor = modelClass.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    T row = constructor.newInstance();
                    for (Field f : fields) {
                        int i = cursor.getColumnIndex(column(f));
                        if (i >= 0 && !cursor.isNull(i)) {
                            f.set(row, read(cursor, i, f.getType()));
                        }
                    }
                    setId((DataSupport) row, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return rows;
    }

    /** Keeps the row id, and copies it into the model's own "id" field if it has one. */
    private static void setId(DataSupport row, long id) throws IllegalAccessException {
        row.baseObjId = id;
        for (Class<?> c = row.getClass(); c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals("id") && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    if (f.getType() == long.class || f.getType() == Long.class) {
                        f.set(row, id);
                    } else if (f.getType() == int.class || f.getType() == Integer.class) {
                        f.set(row, (int) id);
                    }
                }
            }
        }
    }

    /** LitePal is handed the Application; this app's code never does it, so take the running one. */
    private static SQLiteDatabase db() {
        // The database name is fixed and no litepal.xml is read, so there is no schema version
        // here. LitePal takes both the name and the version from that file.
        if (sDb == null) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                sDb = app.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return sDb;
    }

    private static String table(Class<?> modelClass) {
        SQLiteDatabase db = db();
        String table = modelClass.getSimpleName().toLowerCase(Locale.US);
        // Each table is made, or given its missing columns, the first time its class is used in
        // this process. No column is ever dropped or retyped here, whereas LitePal changes the
        // schema when the litepal.xml version rises and removes the columns of deleted fields.
        if (sTables.add(table)) {
            List<Field> fields = fields(modelClass);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields) {
                sql.append(", ").append(column(f)).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
            // Columns for fields added since the table was made.
            Set<String> have = new HashSet<>();
            try (Cursor info = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (info.moveToNext()) {
                    have.add(info.getString(info.getColumnIndexOrThrow("name")).toLowerCase(Locale.US));
                }
            }
            for (Field f : fields) {
                if (!have.contains(column(f))) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column(f) + " " + sqlType(f.getType()));
                }
            }
        }
        return table;
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()
                        && sqlType(f.getType()) != null && !f.getName().equalsIgnoreCase("id")) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static String column(Field f) {
        return f.getName().toLowerCase(Locale.US);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class
                || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        // Fields of any other type get no column here, such as other models or lists of them. So
        // LitePal's associations, its foreign keys and join tables, are not kept.
        return null;
    }

    private static ContentValues values(Object row, boolean onlySet) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(row.getClass())) {
                Object v = f.get(row);
                if (onlySet && (v == null || Boolean.FALSE.equals(v) || (v instanceof Number && ((Number) v).doubleValue() == 0)
                        || Character.valueOf((char) 0).equals(v))) {
                    continue;
                }
                String name = column(f);
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(name, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(name, ((Number) v).longValue());
                } else if (v instanceof Date) {
                    values.put(name, ((Date) v).getTime());
                } else {
                    values.put(name, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == char.class || t == Character.class) return c.getString(i).isEmpty() ? (char) 0 : c.getString(i).charAt(0);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        return new Date(c.getLong(i));
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
