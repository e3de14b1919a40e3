/*
 * Maps an annotated entity class to one SQLite table by reflection. The constructor resolves the
 * entity type, the table name, the column fields and the key field once, and every operation
 * reuses them. Reads fill new instances by column name. Writes take every non-key field as a
 * string. Each operation opens its own database handle from the helper and closes it before
 * returning.
 */
package com.talvirio.cityinfo.activity.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * 按实体类的 @Table/@Id/@Column 注解读写一张表。实体类型取自子类声明的泛型参数。
 */
public class BaseDaoImpl<T> {
	private SQLiteOpenHelper helper;
	private Class<T> clazz;
	private String table;
	private Field idField;
	private List<Field> columns = new ArrayList<Field>();

	@SuppressWarnings("unchecked")
	public BaseDaoImpl(SQLiteOpenHelper helper) {
		this.helper = helper;
		// This works only through a subclass that fixes T, such as a class extending
		// BaseDaoImpl<SearchKey>. A direct new BaseDaoImpl<...>(helper) has an unparameterized
		// superclass, so this cast fails.
		clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		table = clazz.getAnnotation(Table.class).name();
		for (Field field : clazz.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				field.setAccessible(true);
				columns.add(field);
				// An @Id field counts only if it also has @Column. Without one, idField stays
				// null, and update and delete cannot build their WHERE clause.
				if (field.isAnnotationPresent(Id.class)) {
					idField = field;
				}
			}
		}
	}

	/** All rows, in the order they were stored. */
	public List<T> find() {
		List<T> list = new ArrayList<T>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query(table, null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.newInstance();
				for (Field field : columns) {
					int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
					// NULL columns are skipped, so the field keeps its default: 0 for int, null
					// for String.
					if (cursor.isNull(index)) {
						continue;
					}
					// Only int and Integer fields get a typed read. Every other field is set from
					// a string, so entity fields must be int, Integer or String.
					if (field.getType() == int.class || field.getType() == Integer.class) {
						field.set(entity, cursor.getInt(index));
					} else {
						field.set(entity, cursor.getString(index));
					}
				}
				list.add(entity);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
			db.close();
		}
		return list;
	}

	/**
	 * Returns the new row id, or -1 on failure. The generated key is not written back into the
	 * entity.
	 */
	public long insert(T entity) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			return db.insert(table, null, values(entity));
		} finally {
			db.close();
		}
	}

	/**
	 * Matches the row by the entity's current key value. A null field overwrites its column with
	 * NULL.
	 */
	public int update(T entity) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			return db.update(table, values(entity), idColumn() + "=?",
					new String[] { String.valueOf(idField.get(entity)) });
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			db.close();
		}
	}

	public int delete(int id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			return db.delete(table, idColumn() + "=?", new String[] { String.valueOf(id) });
		} finally {
			db.close();
		}
	}

	public int deleteAll() {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			return db.delete(table, null, null);
		} finally {
			db.close();
		}
	}

	private String idColumn() {
		return idField.getAnnotation(Column.class).name();
	}

	/** Every column but the key, which the table numbers itself. */
	private ContentValues values(T entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns) {
				if (field == idField) {
					continue;
				}
				Object value = field.get(entity);
				values.put(field.getAnnotation(Column.class).name(), value == null ? null : value.toString());
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}
}
