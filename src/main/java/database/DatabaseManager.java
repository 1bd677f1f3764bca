/*
 * Maps plain Java classes onto SQLite tables by reflection. The lazily built singleton opens
 * juju.db once and, when the file is new, creates a table for each class in TABLES from its
 * non-static fields. All work goes through small chained helpers that share db: insert().save(row)
 * writes one object, query() with optional orderBy, offset and limit then find(cls) reads rows
 * back into new objects, delete(cls).where(...) deletes, and update(cls).where(...).set(values)
 * updates. If opening failed, db is null, and isReady() reports that.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorlelin.juju.app.MyApp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import history.SearchHistory;

/**
 * The app's local database (juju.db): one table per stored class (SearchHistory), named after the
 * class, with a column per field (int fields INTEGER, the others TEXT). Values go in as parameters.
 */
public class DatabaseManager {

    /**
     * Only classes listed here get a table, and only when the database file is first created,
     * because onUpgrade is empty and the version stays 1.
     */
    private static final Class<?>[] TABLES = {SearchHistory.class};
    private static DatabaseManager instance;
    private SQLiteDatabase db;

    private DatabaseManager() {
        try {
            db = new SQLiteOpenHelper(MyApp.getInstance(), "juju.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (Class<?> table : TABLES) {
                        StringBuilder sql = new StringBuilder("CREATE TABLE " + table.getSimpleName() + " (");
                        for (Field field : fields(table)) {
                            // int fields become INTEGER columns and every other type becomes TEXT;
                            // SearchHistory gives type, hintId and time as INTEGER and key as
                            // TEXT.
                            sql.append(field.getName()).append(field.getType() == int.class ? " INTEGER," : " TEXT,");
                        }
                        // Cuts the comma after the last column before closing the list.
                        db.execSQL(sql.substring(0, sql.length() - 1) + ")");
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        } catch (RuntimeException e) {
            db = null;
        }
    }

    /**
     * Synchronized so that concurrent first calls create one instance and open the database once.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    /** Whether the database could be opened. */
    public boolean isReady() {
        return db != null;
    }

    public Where update(Class<?> table) {
        return new Where(table, true);
    }

    public Where delete(Class<?> table) {
        return new Where(table, false);
    }

    public Insert insert() {
        return new Insert();
    }

    public Query query() {
        return new Query();
    }

    /**
     * Returns declared non-static fields only, without inherited ones, made accessible so private
     * fields can be read and set; table creation, save and find all use this list, so columns and
     * fields match.
     */
    private static List<Field> fields(Class<?> table) {
        List<Field> list = new ArrayList<>();
        for (Field field : table.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    /** A row filter: for a delete it runs at once; for an update set(values) runs it. */
    public class Where {
        private final Class<?> table;
        private final boolean update;
        private String clause;
        private String[] args;

        Where(Class<?> table, boolean update) {
            this.table = table;
            this.update = update;
        }

        /** For a delete, deletes the rows matching the clause; returns this for an update. */
        public Where where(String clause, String... args) {
            this.clause = clause;
            this.args = args;
            // A delete runs here, so delete(cls).where(...) is the whole call; an update waits for
            // set().
            if (!update) {
                db.delete(table.getSimpleName(), clause, args);
            }
            return this;
        }

        /** Updates the matching rows; returns how many changed. */
        public int set(ContentValues values) {
            // If where() was never called, clause and args are null and every row is updated.
            return db.update(table.getSimpleName(), values, clause, args);
        }
    }

    public class Insert {
        public long save(Object row) {
            ContentValues values = new ContentValues();
            try {
                for (Field field : fields(row.getClass())) {
                    Object value = field.get(row);
                    // Every value is stored as its toString() text and null stays null; SQLite's
                    // INTEGER affinity turns numeric text back into a number, so int 5 goes in as
                    // "5" and reads back as 5.
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // Returns the new row id, or -1 when the insert fails.
            return db.insert(row.getClass().getSimpleName(), null, values);
        }
    }

    public class Query {
        private String orderBy;
        private int offset;
        /**
         * -1 means no LIMIT, and offset is then not used.
         */
        private int limit = -1;

        public Query orderBy(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        public Query offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Query limit(int limit) {
            this.limit = limit;
            return this;
        }

        /** All rows of the table in the order and range asked for, as objects of the class. */
        public <T> List<T> find(Class<T> table) {
            List<T> rows = new ArrayList<>();
            // This is SQLite's "offset,count" form: offset 20 with limit 10 gives "20,10", the
            // 21st to 30th rows.
            String range = limit < 0 ? null : offset + "," + limit;
            List<Field> fields = fields(table);
            try (Cursor cursor = db.query(table.getSimpleName(), null, null, null, null, null, orderBy, range)) {
                while (cursor.moveToNext()) {
                    // Needs a no-argument constructor; SearchHistory has the implicit one.
                    T row = table.newInstance();
                    for (Field field : fields) {
                        int column = cursor.getColumnIndex(field.getName());
                        // int fields are read with getInt and every other field as a string.
                        field.set(row, field.getType() == int.class ? (Object) cursor.getInt(column) : cursor.getString(column));
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return rows;
        }
    }
}
