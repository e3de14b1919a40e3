/*
 * Stand-in for the JCE runtime's JceDisplayer: the structs' display() writes one "name: value" line
 * per field, indented by level (nested structs and containers one level deeper); displaySimple()
 * writes the bare values, "|" after each field that asks for a separator.
 */
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class JceDisplayer {

	private final StringBuilder sb;
	private final int level;

	public JceDisplayer(StringBuilder sb, int level) {
		this.sb = sb;
		this.level = level;
	}

	/**
	 * Booleans come out as "true" or "false" here and in displaySimple, whereas the JCE runtime's
	 * JceDisplayer writes T or F.
	 */
	public JceDisplayer display(boolean b, String name) {
		return show(Boolean.valueOf(b), name);
	}

	public JceDisplayer display(byte n, String name) {
		return show(Byte.valueOf(n), name);
	}

	public JceDisplayer display(short n, String name) {
		return show(Short.valueOf(n), name);
	}

	public JceDisplayer display(int n, String name) {
		return show(Integer.valueOf(n), name);
	}

	public JceDisplayer display(long n, String name) {
		return show(Long.valueOf(n), name);
	}

	public JceDisplayer display(float n, String name) {
		return show(Float.valueOf(n), name);
	}

	public JceDisplayer display(double n, String name) {
		return show(Double.valueOf(n), name);
	}

	public JceDisplayer display(String s, String name) {
		return show(s, name);
	}

	public JceDisplayer display(byte[] b, String name) {
		return show(b, name);
	}

	public <T> JceDisplayer display(Collection<T> c, String name) {
		return show(c, name);
	}

	public <K, V> JceDisplayer display(Map<K, V> m, String name) {
		return show(m, name);
	}

	public <T> JceDisplayer display(T[] a, String name) {
		return show(a, name);
	}

	public JceDisplayer display(JceStruct s, String name) {
		return show(s, name);
	}

	public JceDisplayer displaySimple(boolean b, boolean sep) {
		return simple(Boolean.valueOf(b), sep);
	}

	public JceDisplayer displaySimple(byte n, boolean sep) {
		return simple(Byte.valueOf(n), sep);
	}

	public JceDisplayer displaySimple(short n, boolean sep) {
		return simple(Short.valueOf(n), sep);
	}

	public JceDisplayer displaySimple(int n, boolean sep) {
		return simple(Integer.valueOf(n), sep);
	}

	public JceDisplayer displaySimple(long n, boolean sep) {
		return simple(Long.valueOf(n), sep);
	}

	public JceDisplayer displaySimple(float n, boolean sep) {
		return simple(Float.valueOf(n), sep);
	}

	public JceDisplayer displaySimple(double n, boolean sep) {
		return simple(Double.valueOf(n), sep);
	}

	public JceDisplayer displaySimple(String s, boolean sep) {
		return simple(s, sep);
	}

	public JceDisplayer displaySimple(byte[] b, boolean sep) {
		return simple(b, sep);
	}

	public <T> JceDisplayer displaySimple(Collection<T> c, boolean sep) {
		return simple(c, sep);
	}

	public <K, V> JceDisplayer displaySimple(Map<K, V> m, boolean sep) {
		return simple(m, sep);
	}

	public <T> JceDisplayer displaySimple(T[] a, boolean sep) {
		return simple(a, sep);
	}

	public JceDisplayer displaySimple(JceStruct s, boolean sep) {
		return simple(s, sep);
	}

	private void indent(int n) {
		for (int i = 0; i < n; i++) {
			sb.append('\t');
		}
	}

	private JceDisplayer show(Object o, String name) {
		showAt(o, name, level);
		return this;
	}

	@SuppressWarnings("rawtypes")
	private void showAt(Object o, String name, int lv) {
		indent(lv);
		if (name != null) {
			sb.append(name).append(": ");
		}
		if (o instanceof JceStruct) {
			sb.append("{\n");
			((JceStruct) o).display(sb, lv + 1);
			indent(lv);
			sb.append("}\n");
		} else if (o instanceof Collection) {
			sb.append(((Collection) o).size()).append(", [\n");
			for (Object e : (Collection) o) {
				showAt(e, null, lv + 1);
			}
			indent(lv);
			sb.append("]\n");
		} else if (o instanceof Map) {
			sb.append(((Map) o).size()).append(", {\n");
			for (Object e : ((Map) o).entrySet()) {
				Map.Entry en = (Map.Entry) e;
				showAt(en.getKey(), null, lv + 1);
				showAt(en.getValue(), null, lv + 2);
			}
			indent(lv);
			sb.append("}\n");
		} else if (o != null && o.getClass().isArray() && !(o instanceof byte[])) {
			int n = Array.getLength(o);
			sb.append(n).append(", [\n");
			for (int i = 0; i < n; i++) {
				showAt(Array.get(o, i), null, lv + 1);
			}
			indent(lv);
			sb.append("]\n");
		} else {
			sb.append(text(o)).append('\n');
		}
	}

	private JceDisplayer simple(Object o, boolean sep) {
		simpleValue(o);
		if (sep) {
			sb.append('|');
		}
		return this;
	}

	@SuppressWarnings("rawtypes")
	private void simpleValue(Object o) {
		if (o instanceof JceStruct) {
			sb.append('{');
			((JceStruct) o).displaySimple(sb, level + 1);
			sb.append('}');
		} else if (o instanceof Collection) {
			sb.append('[');
			boolean first = true;
			for (Object e : (Collection) o) {
				if (!first) {
					sb.append(',');
				}
				first = false;
				simpleValue(e);
			}
			sb.append(']');
		} else if (o instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Object e : ((Map) o).entrySet()) {
				Map.Entry en = (Map.Entry) e;
				if (!first) {
					sb.append(',');
				}
				first = false;
				simpleValue(en.getKey());
				sb.append(':');
				simpleValue(en.getValue());
			}
			sb.append('}');
		} else if (o != null && o.getClass().isArray() && !(o instanceof byte[])) {
			sb.append('[');
			for (int i = 0; i < Array.getLength(o); i++) {
				if (i > 0) {
					sb.append(',');
				}
				simpleValue(Array.get(o, i));
			}
			sb.append(']');
		} else {
			sb.append(text(o));
		}
	}

	private static String text(Object o) {
		if (o instanceof byte[]) {
			StringBuilder hex = new StringBuilder();
			for (byte b : (byte[]) o) {
				hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
			}
			return hex.toString();
		}
		return String.valueOf(o);
	}
}
