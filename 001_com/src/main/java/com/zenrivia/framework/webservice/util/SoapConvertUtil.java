/*
 * Turns ksoap2 response values into Java objects through reflection. convertObject creates the
 * target and groups child elements by name. For each name, setProperty picks a public one-argument
 * setter, or otherwise a non-final field, and convertAll converts the first value, or every value
 * for collection types, through convertValue. convertValue recurses into nested structures through
 * convertObject and reads text through parseText, which handles numbers, booleans, characters,
 * enums and dates. A failure on one property is printed and skipped, so the remaining properties
 * are still filled.
 */
package com.zenrivia.framework.webservice.util;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 把webservice返回的SoapObject转换成模型对象。
 * <p>
 * 每个子元素按名字对应到模型的setXxx方法，没有setter时对应到同名的字段（父类的字段也算）。
 * List类型按泛型参数转换同名的所有元素（重复出现的元素合成一个列表），其他类型取第一个。
 * 嵌套的结构按属性类型递归转换；对不上的元素忽略。
 */
public final class SoapConvertUtil {

	/**
	 * Tried in order, and a pattern counts only if it consumes the whole text; text with
	 * milliseconds and a "+0800" zone matches only the first pattern.
	 */
	private static final String[] DATE_PATTERNS = { "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ",
			"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };

	private SoapConvertUtil() {
	}

	/**
	 * A new clazz (it needs a constructor without arguments) filled from soapObject; null for a
	 * null soapObject.
	 */
	public static Object convertObject(Class<?> clazz, SoapObject soapObject) {
		if (soapObject == null) {
			return null;
		}
		Object target;
		try {
			// A missing or inaccessible no-argument constructor becomes an
			// IllegalArgumentException, a RuntimeException, which BaseWebserviceUtil reports as a
			// convert error.
			target = clazz.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
		}
		// Repeated elements of one name are kept together, in document order.
		Map<String, List<Object>> values = new LinkedHashMap<String, List<Object>>();
		for (int i = 0; i < soapObject.getPropertyCount(); i++) {
			PropertyInfo info = new PropertyInfo();
			soapObject.getPropertyInfo(i, info);
			// An element without a name cannot be matched to a setter or field.
			if (info.name == null) {
				continue;
			}
			List<Object> list = values.get(info.name);
			if (list == null) {
				list = new ArrayList<Object>();
				values.put(info.name, list);
			}
			// For children item=a, item=b, id=1 this builds {item: [a, b], id: [1]}.
			list.add(info.value);
		}
		for (Map.Entry<String, List<Object>> entry : values.entrySet()) {
			setProperty(target, entry.getKey(), entry.getValue());
		}
		return target;
	}

	/**
	 * value (a SoapPrimitive, SoapObject or plain object from the response) as an instance of
	 * type; null when it is null or cannot be read as that type.
	 */
	public static Object convertValue(Type type, Object value) {
		// Wildcards and type variables resolve to Object, which lets values pass through
		// unconverted.
		Class<?> raw = rawClass(type);
		if (value == null) {
			return null;
		}
		// A single value for a collection type becomes a one-item list, or an empty list when the
		// item cannot be converted.
		if (Collection.class.isAssignableFrom(raw)) {
			List<Object> list = new ArrayList<Object>();
			Object item = convertValue(elementType(type), value);
			if (item != null) {
				list.add(item);
			}
			return list;
		}
		if (value instanceof SoapObject) {
			SoapObject so = (SoapObject) value;
			if (raw == Object.class || raw == SoapObject.class) {
				return so;
			}
			// Simple types cannot be filled from a structure: an empty element gives "" for String
			// and null for every other simple type.
			if (isSimple(raw)) {
				// An empty element reads as a SoapObject without children.
				return so.getPropertyCount() == 0 && raw == String.class ? "" : null;
			}
			return convertObject(raw, so);
		}
		// Plain Java values already of the target type (boxed for primitives) are returned as they
		// are; a SoapPrimitive is always read from its text.
		if (!(value instanceof SoapPrimitive) && wrap(raw).isInstance(value)) {
			return value;
		}
		// A SoapPrimitive with text "42" and target int.class goes through parseText and comes
		// back as Integer 42.
		return parseText(raw, value.toString());
	}

	private static void setProperty(Object target, String name, List<Object> values) {
		// An element named carNo looks for setCarNo.
		String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		Method setter = null;
		// getMethods includes inherited public methods; the first one-argument method with that
		// name wins, whatever its parameter type.
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(setterName) && m.getParameterTypes().length == 1
					&& !Modifier.isStatic(m.getModifiers())) {
				setter = m;
				break;
			}
		}
		try {
			if (setter != null) {
				Object value = convertAll(setter.getGenericParameterTypes()[0], values);
				// A null is never passed to a primitive parameter, so the property keeps its
				// current value.
				if (value != null || !setter.getParameterTypes()[0].isPrimitive()) {
					setter.invoke(target, value);
				}
				return;
			}
			// Without a setter, a field of that name in the class or any superclass is written
			// directly.
			Field field = findField(target.getClass(), name);
			if (field != null) {
				Object value = convertAll(field.getGenericType(), values);
				if (value != null || !field.getType().isPrimitive()) {
					field.setAccessible(true);
					field.set(target, value);
				}
			}
		} catch (Exception e) {
			// Any conversion, invocation or access failure is printed and only this property is
			// skipped.
			e.printStackTrace();
		}
	}

	private static Object convertAll(Type type, List<Object> values) {
		if (!Collection.class.isAssignableFrom(rawClass(type))) {
			// For a non-collection target only the first of the repeated elements is used;
			// convertObject always adds at least one value per name.
			return convertValue(type, values.get(0));
		}
		Type itemType = elementType(type);
		List<Object> list = new ArrayList<Object>(values.size());
		for (Object value : values) {
			// Items that cannot be converted are dropped: values "1", "x", "3" for List<Integer>
			// give [1, 3].
			Object item = convertValue(itemType, value);
			if (item != null) {
				list.add(item);
			}
		}
		return list;
	}

	private static Field findField(Class<?> clazz, String name) {
		// Stops before Object and skips static and final fields, so only writable instance fields
		// match.
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (f.getName().equals(name) && !Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
					return f;
				}
			}
		}
		return null;
	}

	private static Class<?> rawClass(Type type) {
		if (type instanceof Class) {
			return (Class<?>) type;
		}
		if (type instanceof ParameterizedType) {
			return rawClass(((ParameterizedType) type).getRawType());
		}
		// Wildcards, type variables and generic arrays fall back to Object.
		return Object.class;
	}

	/** The element type of a List&lt;X&gt;; String when the list has no type argument. */
	private static Type elementType(Type listType) {
		if (listType instanceof ParameterizedType) {
			Type[] args = ((ParameterizedType) listType).getActualTypeArguments();
			// List<Object>, a raw List or List<T> all read their items as String.
			if (args.length == 1 && rawClass(args[0]) != Object.class) {
				return args[0];
			}
		}
		return String.class;
	}

	/**
	 * Types read from text; a SoapObject arriving for one of these means an empty element.
	 */
	private static boolean isSimple(Class<?> c) {
		return c.isPrimitive() || c == String.class || Number.class.isAssignableFrom(c) || c == Boolean.class
				|| c == Character.class || c == Date.class || c.isEnum();
	}

	private static Class<?> wrap(Class<?> c) {
		if (!c.isPrimitive()) {
			return c;
		}
		if (c == int.class) {
			return Integer.class;
		} else if (c == long.class) {
			return Long.class;
		} else if (c == float.class) {
			return Float.class;
		} else if (c == double.class) {
			return Double.class;
		} else if (c == boolean.class) {
			return Boolean.class;
		} else if (c == short.class) {
			return Short.class;
		} else if (c == byte.class) {
			return Byte.class;
		}
		// The remaining primitive checked for is char.
		return Character.class;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object parseText(Class<?> type, String text) {
		Class<?> c = wrap(type);
		// String and Object targets get the text untrimmed; every other type is trimmed first.
		if (c == String.class || c == Object.class) {
			return text;
		}
		String t = text.trim();
		// Blank text gives null, which leaves primitive targets unchanged.
		if (t.length() == 0) {
			return null;
		}
		try {
			if (c == Integer.class) {
				return Integer.valueOf(t);
			} else if (c == Long.class) {
				return Long.valueOf(t);
			} else if (c == Float.class) {
				return Float.valueOf(t);
			} else if (c == Double.class) {
				return Double.valueOf(t);
			} else if (c == Short.class) {
				return Short.valueOf(t);
			} else if (c == Byte.class) {
				return Byte.valueOf(t);
			} else if (c == BigDecimal.class) {
				return new BigDecimal(t);
			} else if (c == Boolean.class) {
				// Only "true" in any case, or "1", is true; "yes" or "2" reads as false.
				return Boolean.valueOf("true".equalsIgnoreCase(t) || "1".equals(t));
			} else if (c == Character.class) {
				// Only the first character is kept: "ab" gives 'a'.
				return Character.valueOf(t.charAt(0));
			} else if (c == Date.class) {
				return parseDate(t);
			} else if (c.isEnum()) {
				// The text must match the constant's name exactly, including case.
				return Enum.valueOf((Class<? extends Enum>) c, t);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// Types not handled above also give null.
		return null;
	}

	/** xs:dateTime (with or without zone and milliseconds), "yyyy-MM-dd HH:mm:ss", a date, or milliseconds. */
	private static Date parseDate(String text) {
		// Nine or more digits are read as epoch milliseconds, so a plain eight-digit date text is
		// left to the patterns.
		if (text.matches("-?\\d{9,}")) {
			return new Date(Long.parseLong(text));
		}
		// Zones "Z" and "+08:00" are turned into the "+0000" / "+0800" form that pattern Z reads.
		String t = text.replaceAll("Z$", "+0000").replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2");
		for (String pattern : DATE_PATTERNS) {
			// Patterns without a zone are read in the device's default time zone.
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
			// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
			// them over.
			format.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date d = format.parse(t, pos);
			// The whole text must be consumed; otherwise "yyyy-MM-dd" would accept text that still
			// has a time after the date.
			if (d != null && pos.getIndex() == t.length()) {
				return d;
			}
		}
		// Null when no pattern matches the full text.
		return null;
	}
}
