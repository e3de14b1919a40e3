/*
 * Makes any subclass a ksoap2 KvmSerializable through reflection. Its properties are the
 * non-static, non-transient, non-synthetic instance fields of each class from the one below
 * BaseModel down to the subclass, with superclass fields first. Every accessor rebuilds that field
 * list. setProperty converts incoming values to the field's declared type through SoapConvertUtil.
 */
package com.zenrivia.framework.webservice.model;

import com.zenrivia.framework.webservice.util.SoapConvertUtil;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * webservice模型的基类。属性就是子类声明的实例字段（父类的在前，按声明顺序），
 * 作为请求参数发送时按字段名写出；返回结果由SoapConvertUtil按字段名填入。
 */
public class BaseModel implements KvmSerializable {

	private List<Field> fields() {
		List<Class<?>> chain = new ArrayList<Class<?>>();
		// Walks up to BaseModel and inserts each class at the front; for B extends A extends
		// BaseModel the chain is [A, B].
		for (Class<?> c = getClass(); c != null && c != BaseModel.class; c = c.getSuperclass()) {
			chain.add(0, c);
		}
		List<Field> list = new ArrayList<Field>();
		for (Class<?> c : chain) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()) {
					// Made accessible so private fields can be read and written by index.
					f.setAccessible(true);
					list.add(f);
				}
			}
		}
		return list;
	}

	@Override
	public Object getProperty(int index) {
		try {
			return fields().get(index).get(this);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public int getPropertyCount() {
		return fields().size();
	}

	@Override
	public void setProperty(int index, Object value) {
		Field field = fields().get(index);
		Object converted = SoapConvertUtil.convertValue(field.getGenericType(), value);
		// A null cannot be stored in a primitive field, so the field keeps its value, for example
		// when blank text is sent for an int.
		if (converted == null && field.getType().isPrimitive()) {
			return;
		}
		try {
			field.set(this, converted);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		Field field = fields().get(index);
		info.name = field.getName();
		// The raw field class is reported, so a List field carries no element type here.
		info.type = field.getType();
	}
}
