/*
 * Stand-in for the afinal library's FinalDb (not served by any registry here):
 * keeps objects in SQLite, one table a class (its @Table name), one column a field,
 * keyed by the @Id field (or the field named id).
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

public class FinalDb {
	private static FinalDb instance;// one database for the application
	private final Context application;
	private final SQLiteDatabase db;
	private final Set<String> tables = new HashSet<String>();// made in this database already

	private FinalDb(Context application) {
		this.application = application;
		this.db = application.openOrCreateDatabase("afinal.db", Context.MODE_PRIVATE, null);
	}

	public static synchronized FinalDb create(Context context) {
		if (instance == null || instance.application != context.getApplicationContext()) {
			instance = new FinalDb(context.getApplicationContext());
		}
		return instance;
	}

	public void save(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(entity.getClass())) {
				Object value = field.get(entity);
				if (value == null) {
					values.putNull(field.getName());
				} else if (value instanceof Boolean) {
					values.put(field.getName(), (Boolean) value ? 1 : 0);
				} else {
					values.put(field.getName(), value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		db.insertOrThrow(table(entity.getClass()), null, values);
	}

	public <T> T findById(Object id, Class<T> clazz) {
		List<T> found = find(clazz, key(clazz).getName() + "=?", new String[] { String.valueOf(id) });
		return found.isEmpty() ? null : found.get(0);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return find(clazz, null, null);
	}

	public void deleteById(Class<?> clazz, Object id) {
		db.delete(table(clazz), key(clazz).getName() + "=?", new String[] { String.valueOf(id) });
	}

	private <T> List<T> find(Class<T> clazz, String where, String[] args) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.query(table(clazz), null, where, args, null, null, null);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.getDeclaredConstructor().newInstance();
				for (Field field : columns(clazz)) {
					int i = cursor.getColumnIndex(field.getName());
					if (!cursor.isNull(i)) {
						field.set(entity, read(cursor, i, field.getType()));
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private static Object read(Cursor cursor, int i, Class<?> type) {
		if (type == int.class || type == Integer.class) {
			return cursor.getInt(i);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(i);
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(i);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(i) != 0;
		}
		return cursor.getString(i);
	}

	/** The table's name; the table is made the first time it is named. */
	private String table(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		String name = table == null ? clazz.getSimpleName() : table.name();
		if (tables.add(name)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
			Field key = key(clazz);
			for (Field field : columns(clazz)) {
				sql.append(field.getName()).append(field.equals(key) ? " PRIMARY KEY," : ",");
			}
			sql.setCharAt(sql.length() - 1, ')');
			db.execSQL(sql.toString());
		}
		return name;
	}

	private static Field key(Class<?> clazz) {
		Field named = null;
		for (Field field : columns(clazz)) {
			if (field.isAnnotationPresent(Id.class)) {
				return field;
			} else if (field.getName().equals("id")) {
				named = field;
			}
		}
		return named;
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}
}
