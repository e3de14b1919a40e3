/*
 * Stand-in for the JCE runtime's JceOutputStream: writes tagged fields. Each field is a head (tag and
 * type; one byte when the tag is below 15, else a marker byte plus a tag byte) and then the value:
 * whole numbers in the fewest bytes (ZERO for 0), strings with a 1- or 4-byte length, lists and maps
 * with an int count (tag 0) then their elements (list items tag 0, map key tag 0 / value tag 1),
 * byte[] as SIMPLE_LIST, structs between STRUCT_BEGIN and STRUCT_END. JceInputStream reads it back.
 */
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream {

	static final int BYTE = 0;
	static final int SHORT = 1;
	static final int INT = 2;
	static final int LONG = 3;
	static final int FLOAT = 4;
	static final int DOUBLE = 5;
	static final int STRING1 = 6;
	static final int STRING4 = 7;
	static final int MAP = 8;
	static final int LIST = 9;
	static final int STRUCT_BEGIN = 10;
	static final int STRUCT_END = 11;
	static final int ZERO = 12;
	static final int SIMPLE_LIST = 13;

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private String encoding = "UTF-8";

	public void setServerEncoding(String encoding) {
		this.encoding = encoding;
	}

	public byte[] toByteArray() {
		return out.toByteArray();
	}

	/**
	 * Tags of 256 or more are not checked in this stub: ByteArrayOutputStream.write keeps only the
	 * low 8 bits, so such a field silently gets another tag, where the JCE runtime throws an
	 * encode exception for a tag that is too large.
	 */
	void writeHead(int type, int tag) {
		if (tag < 15) {
			out.write((tag << 4) | type);
		} else {
			out.write(0xF0 | type);
			out.write(tag);
		}
	}

	private void raw(long v, int bytes) {
		for (int i = bytes - 1; i >= 0; i--) {
			out.write((int) (v >>> (i * 8)) & 0xFF);
		}
	}

	public void write(boolean b, int tag) {
		write((byte) (b ? 1 : 0), tag);
	}

	public void write(byte b, int tag) {
		if (b == 0) {
			writeHead(ZERO, tag);
		} else {
			writeHead(BYTE, tag);
			out.write(b);
		}
	}

	public void write(short n, int tag) {
		if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
			write((byte) n, tag);
		} else {
			writeHead(SHORT, tag);
			raw(n, 2);
		}
	}

	public void write(int n, int tag) {
		if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
			write((short) n, tag);
		} else {
			writeHead(INT, tag);
			raw(n, 4);
		}
	}

	public void write(long n, int tag) {
		if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
			write((int) n, tag);
		} else {
			writeHead(LONG, tag);
			raw(n, 8);
		}
	}

	public void write(float n, int tag) {
		writeHead(FLOAT, tag);
		raw(Float.floatToIntBits(n), 4);
	}

	public void write(double n, int tag) {
		writeHead(DOUBLE, tag);
		raw(Double.doubleToLongBits(n), 8);
	}

	public void write(String s, int tag) {
		byte[] b;
		try {
			b = s.getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			b = s.getBytes();
		}
		if (b.length <= 255) {
			writeHead(STRING1, tag);
			out.write(b.length);
		} else {
			writeHead(STRING4, tag);
			raw(b.length, 4);
		}
		out.write(b, 0, b.length);
	}

	public void write(byte[] b, int tag) {
		writeHead(SIMPLE_LIST, tag);
		writeHead(BYTE, 0);
		write(b.length, 0);
		out.write(b, 0, b.length);
	}

	/**
	 * A null list throws NullPointerException at size() in this stub, where the JCE runtime writes
	 * it as an empty list (count 0).
	 */
	public <T> void write(Collection<T> list, int tag) {
		writeHead(LIST, tag);
		write(list.size(), 0);
		for (T e : list) {
			writeObject(e, 0);
		}
	}

	/**
	 * A null map likewise throws here instead of going out with count 0.
	 */
	public <K, V> void write(Map<K, V> map, int tag) {
		writeHead(MAP, tag);
		write(map.size(), 0);
		for (Map.Entry<K, V> e : map.entrySet()) {
			writeObject(e.getKey(), 0);
			writeObject(e.getValue(), 1);
		}
	}

	public <T> void write(T[] array, int tag) {
		writeArray(array, tag);
	}

	public void write(boolean[] array, int tag) {
		writeArray(array, tag);
	}

	public void write(short[] array, int tag) {
		writeArray(array, tag);
	}

	public void write(int[] array, int tag) {
		writeArray(array, tag);
	}

	public void write(long[] array, int tag) {
		writeArray(array, tag);
	}

	public void write(float[] array, int tag) {
		writeArray(array, tag);
	}

	public void write(double[] array, int tag) {
		writeArray(array, tag);
	}

	public void write(JceStruct s, int tag) {
		writeHead(STRUCT_BEGIN, tag);
		s.writeTo(this);
		writeHead(STRUCT_END, 0);
	}

	/** Arrays other than byte[] go out as a LIST of their elements. */
	private void writeArray(Object array, int tag) {
		int n = Array.getLength(array);
		writeHead(LIST, tag);
		write(n, 0);
		for (int i = 0; i < n; i++) {
			writeObject(Array.get(array, i), 0);
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void writeObject(Object o, int tag) {
		if (o instanceof Byte) {
			write(((Byte) o).byteValue(), tag);
		} else if (o instanceof Boolean) {
			write(((Boolean) o).booleanValue(), tag);
		} else if (o instanceof Short) {
			write(((Short) o).shortValue(), tag);
		} else if (o instanceof Integer) {
			write(((Integer) o).intValue(), tag);
		} else if (o instanceof Long) {
			write(((Long) o).longValue(), tag);
		} else if (o instanceof Float) {
			write(((Float) o).floatValue(), tag);
		} else if (o instanceof Double) {
			write(((Double) o).doubleValue(), tag);
		} else if (o instanceof String) {
			write((String) o, tag);
		} else if (o instanceof byte[]) {
			write((byte[]) o, tag);
		} else if (o instanceof JceStruct) {
			write((JceStruct) o, tag);
		} else if (o instanceof Collection) {
			write((Collection) o, tag);
		} else if (o instanceof Map) {
			write((Map) o, tag);
		} else if (o != null && o.getClass().isArray()) {
			writeArray(o, tag);
		} else {
			throw new IllegalArgumentException("cannot write " + (o == null ? "null" : o.getClass().getName()) + " at tag " + tag);
		}
	}
}
