/* Stand-in for LitePal (org.litepal.LitePal), which no registry serves: findAll reads the table named after the
 * model class from the database that assets/litepal.xml names, each column into the field of the same name. */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LitePal {
    private static Context context;
    private static String dbName;

    public static void initialize(Context context) {
        LitePal.context = context;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        File file = context.getDatabasePath(dbName());
        // A missing database file gives an empty list, and nothing is created; LitePal would
        // create the database and its tables on first use.
        if (!file.exists()) return list;
        Map<String, Field> fields = new HashMap<>();
        for (Class<?> c = modelClass; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) fields.putIfAbsent(f.getName().toLowerCase(Locale.ROOT), f);
            }
        }
        // SQLite matches table names case-insensitively, as LitePal's lower-case table names need.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT * FROM " + modelClass.getSimpleName(), null)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Field f = fields.get(cursor.getColumnName(i).toLowerCase(Locale.ROOT));
                    Object value = f == null || cursor.isNull(i) ? null : value(cursor, i, f.getType());
                    if (value == null) continue;
                    f.setAccessible(true);
                    f.set(model, value);
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /**
     * Fields of any other type, such as the Date or byte[] fields LitePal can store, get null here
     * and so keep their default value.
     */
    private static Object value(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        return null;
    }

    /** The database file name from assets/litepal.xml: {@code <dbname value="x"/>} gives x.db. */
    private static String dbName() {
        if (dbName != null) return dbName;
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "value");
                    dbName = name.endsWith(".db") ? name : name + ".db";
                    return dbName;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Cannot read litepal.xml", e);
        }
        throw new IllegalStateException("litepal.xml has no dbname");
    }
}
