/*
 * Stand-in for the JCE runtime's JceInputStream: reads back the tagged fields that JceOutputStream
 * writes. Fields are looked up by tag in increasing order; fields with lower tags that nobody asks for
 * are skipped. A field that is absent gives the default passed in (null for strings, byte[], lists,
 * maps, arrays and structs) unless it is required, then it throws.
 */
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.qq.taf.jce.JceOutputStream.BYTE;
import static com.qq.taf.jce.JceOutputStream.DOUBLE;
import static com.qq.taf.jce.JceOutputStream.FLOAT;
import static com.qq.taf.jce.JceOutputStream.INT;
import static com.qq.taf.jce.JceOutputStream.LIST;
import static com.qq.taf.jce.JceOutputStream.LONG;
import static com.qq.taf.jce.JceOutputStream.MAP;
import static com.qq.taf.jce.JceOutputStream.SHORT;
import static com.qq.taf.jce.JceOutputStream.SIMPLE_LIST;
import static com.qq.taf.jce.JceOutputStream.STRING1;
import static com.qq.taf.jce.JceOutputStream.STRING4;
import static com.qq.taf.jce.JceOutputStream.STRUCT_BEGIN;
import static com.qq.taf.jce.JceOutputStream.STRUCT_END;
import static com.qq.taf.jce.JceOutputStream.ZERO;

public class JceInputStream {

	private final byte[] buf;
	private int pos;
	/**
	 * Strings default to UTF-8 in this stub, whereas the JCE runtime's streams default to GBK
	 * until setServerEncoding is called.
	 */
	private String encoding = "UTF-8";

	/** Head read last: its type and tag, and the bytes it took. */
	private int headType;
	private int headTag;
	private int headSize;

	public JceInputStream(byte[] data) {
		this.buf = data;
	}

	public void setServerEncoding(String encoding) {
		this.encoding = encoding;
	}

	// ---- heads and skipping ----

	private void peekHead() {
		int b = buf[pos] & 0xFF;
		headType = b & 0x0F;
		headTag = b >> 4;
		headSize = 1;
		if (headTag == 15) {
			headTag = buf[pos + 1] & 0xFF;
			headSize = 2;
		}
	}

	private void readHead() {
		peekHead();
		pos += headSize;
	}

	/** Moves to the field with this tag and consumes its head; false (nothing consumed) if absent. */
	private boolean skipToTag(int tag) {
		while (pos < buf.length) {
			peekHead();
			if (headType == STRUCT_END || headTag > tag) {
				return false;
			}
			pos += headSize;
			if (headTag == tag) {
				return true;
			}
			skipField(headType);
		}
		return false;
	}

	private void skipField(int type) {
		switch (type) {
		case ZERO:
		case STRUCT_END:
			break;
		case BYTE:
			pos += 1;
			break;
		case SHORT:
			pos += 2;
			break;
		case INT:
		case FLOAT:
			pos += 4;
			break;
		case LONG:
		case DOUBLE:
			pos += 8;
			break;
		case STRING1:
			pos += 1 + (buf[pos] & 0xFF);
			break;
		case STRING4:
			pos += 4 + (int) raw(4);
			break;
		case LIST:
		case MAP: {
			int n = read(0, 0, true);
			if (type == MAP) {
				n *= 2;
			}
			for (int i = 0; i < n; i++) {
				readHead();
				skipField(headType);
			}
			break;
		}
		case SIMPLE_LIST: {
			readHead();
			int n = read(0, 0, true);
			pos += n;
			break;
		}
		case STRUCT_BEGIN:
			skipToStructEnd();
			break;
		default:
			throw new RuntimeException("bad field type " + type + " at " + pos);
		}
	}

	private void skipToStructEnd() {
		do {
			readHead();
			skipField(headType);
		} while (headType != STRUCT_END);
	}

	private long raw(int bytes) {
		long v = 0;
		for (int i = 0; i < bytes; i++) {
			v = (v << 8) | (buf[pos + i] & 0xFF);
		}
		return v;
	}

	private long readNumber(int tag) {
		long v;
		switch (headType) {
		case ZERO:
			return 0;
		case BYTE:
			v = buf[pos];
			pos += 1;
			return v;
		case SHORT:
			v = (short) raw(2);
			pos += 2;
			return v;
		case INT:
			v = (int) raw(4);
			pos += 4;
			return v;
		case LONG:
			v = raw(8);
			pos += 8;
			return v;
		default:
			throw mismatch(tag);
		}
	}

	/**
	 * This stub throws plain RuntimeExceptions for a type mismatch or a missing required field,
	 * where the JCE runtime throws its JceDecodeException, which is itself a RuntimeException.
	 */
	private RuntimeException mismatch(int tag) {
		return new RuntimeException("type " + headType + " does not match the read at tag " + tag);
	}

	private RuntimeException missing(int tag) {
		return new RuntimeException("required field missing, tag " + tag);
	}

	// ---- scalars ----

	public boolean read(boolean b, int tag, boolean isRequire) {
		return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
	}

	public byte read(byte b, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			return (byte) readNumber(tag);
		} else if (isRequire) {
			throw missing(tag);
		}
		return b;
	}

	public short read(short n, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			return (short) readNumber(tag);
		} else if (isRequire) {
			throw missing(tag);
		}
		return n;
	}

	public int read(int n, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			return (int) readNumber(tag);
		} else if (isRequire) {
			throw missing(tag);
		}
		return n;
	}

	public long read(long n, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			return readNumber(tag);
		} else if (isRequire) {
			throw missing(tag);
		}
		return n;
	}

	public float read(float n, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			if (headType == ZERO) {
				return 0;
			}
			if (headType != FLOAT) {
				throw mismatch(tag);
			}
			float f = Float.intBitsToFloat((int) raw(4));
			pos += 4;
			return f;
		} else if (isRequire) {
			throw missing(tag);
		}
		return n;
	}

	public double read(double n, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			if (headType == ZERO) {
				return 0;
			}
			if (headType == FLOAT) {
				float f = Float.intBitsToFloat((int) raw(4));
				pos += 4;
				return f;
			}
			if (headType != DOUBLE) {
				throw mismatch(tag);
			}
			double d = Double.longBitsToDouble(raw(8));
			pos += 8;
			return d;
		} else if (isRequire) {
			throw missing(tag);
		}
		return n;
	}

	public String readString(int tag, boolean isRequire) {
		return read((String) null, tag, isRequire);
	}

	public String read(String s, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			int len;
			if (headType == STRING1) {
				len = buf[pos] & 0xFF;
				pos += 1;
			} else if (headType == STRING4) {
				len = (int) raw(4);
				pos += 4;
			} else {
				throw mismatch(tag);
			}
			String v;
			try {
				v = new String(buf, pos, len, encoding);
			} catch (UnsupportedEncodingException e) {
				v = new String(buf, pos, len);
			}
			pos += len;
			return v;
		} else if (isRequire) {
			throw missing(tag);
		}
		return s;
	}

	public byte[] read(byte[] b, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			if (headType != SIMPLE_LIST) {
				throw mismatch(tag);
			}
			readHead();
			int n = read(0, 0, true);
			byte[] v = new byte[n];
			System.arraycopy(buf, pos, v, 0, n);
			pos += n;
			return v;
		} else if (isRequire) {
			throw missing(tag);
		}
		return null;
	}

	// ---- structs, containers ----

	/** A new struct of the prototype's class, filled from the stream. */
	public JceStruct read(JceStruct proto, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			if (headType != STRUCT_BEGIN) {
				throw mismatch(tag);
			}
			JceStruct s;
			try {
				s = proto.getClass().getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				throw new RuntimeException("cannot create " + proto.getClass().getName(), e);
			}
			s.readFrom(this);
			skipToStructEnd();
			return s;
		} else if (isRequire) {
			throw missing(tag);
		}
		return null;
	}

	/**
	 * Reads the field in the shape of the prototype: a boxed number, Boolean or String (prototype is
	 * the default); a List or Map whose first element/entry gives the element types; an array whose
	 * first element gives the element type; a JceStruct; byte[].
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public <T> Object read(T proto, int tag, boolean isRequire) {
		if (proto instanceof Byte) {
			return Byte.valueOf(read(((Byte) proto).byteValue(), tag, isRequire));
		} else if (proto instanceof Boolean) {
			return Boolean.valueOf(read(((Boolean) proto).booleanValue(), tag, isRequire));
		} else if (proto instanceof Short) {
			return Short.valueOf(read(((Short) proto).shortValue(), tag, isRequire));
		} else if (proto instanceof Integer) {
			return Integer.valueOf(read(((Integer) proto).intValue(), tag, isRequire));
		} else if (proto instanceof Long) {
			return Long.valueOf(read(((Long) proto).longValue(), tag, isRequire));
		} else if (proto instanceof Float) {
			return Float.valueOf(read(((Float) proto).floatValue(), tag, isRequire));
		} else if (proto instanceof Double) {
			return Double.valueOf(read(((Double) proto).doubleValue(), tag, isRequire));
		} else if (proto instanceof String) {
			return read((String) proto, tag, isRequire);
		} else if (proto instanceof byte[]) {
			return read((byte[]) proto, tag, isRequire);
		} else if (proto instanceof JceStruct) {
			return read((JceStruct) proto, tag, isRequire);
		} else if (proto instanceof List) {
			List p = (List) proto;
			return readList(p.isEmpty() ? null : p.get(0), tag, isRequire);
		} else if (proto instanceof Map) {
			return readMap((Map) proto, tag, isRequire);
		} else if (proto != null && proto.getClass().isArray()) {
			return readArray(proto, tag, isRequire);
		}
		throw new IllegalArgumentException("cannot read " + (proto == null ? "null" : proto.getClass().getName()) + " at tag " + tag);
	}

	private ArrayList<Object> readList(Object elementProto, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			if (headType != LIST) {
				throw mismatch(tag);
			}
			int n = read(0, 0, true);
			ArrayList<Object> list = new ArrayList<Object>(n);
			for (int i = 0; i < n; i++) {
				list.add(read(elementProto, 0, true));
			}
			return list;
		} else if (isRequire) {
			throw missing(tag);
		}
		return null;
	}

	@SuppressWarnings("rawtypes")
	private HashMap<Object, Object> readMap(Map proto, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			if (headType != MAP) {
				throw mismatch(tag);
			}
			Iterator it = proto.entrySet().iterator();
			Map.Entry first = it.hasNext() ? (Map.Entry) it.next() : null;
			int n = read(0, 0, true);
			HashMap<Object, Object> map = new HashMap<Object, Object>();
			for (int i = 0; i < n; i++) {
				Object k = read(first == null ? null : first.getKey(), 0, true);
				Object v = read(first == null ? null : first.getValue(), 1, true);
				map.put(k, v);
			}
			return map;
		} else if (isRequire) {
			throw missing(tag);
		}
		return null;
	}

	/** Arrays other than byte[]: a LIST, elements shaped like element 0 of the prototype (or its primitive type). */
	private Object readArray(Object proto, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			if (headType != LIST) {
				throw mismatch(tag);
			}
			Class<?> component = proto.getClass().getComponentType();
			Object elementProto = Array.getLength(proto) > 0 ? Array.get(proto, 0) : null;
			if (component.isPrimitive()) {
				elementProto = Array.get(Array.newInstance(component, 1), 0);
			}
			int n = read(0, 0, true);
			Object array = Array.newInstance(component, n);
			for (int i = 0; i < n; i++) {
				Array.set(array, i, read(elementProto, 0, true));
			}
			return array;
		} else if (isRequire) {
			throw missing(tag);
		}
		return null;
	}

	public String toString() {
		return "JceInputStream[" + pos + "/" + buf.length + "]";
	}
}
