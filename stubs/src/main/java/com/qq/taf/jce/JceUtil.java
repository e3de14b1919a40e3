/* Stand-in for the JCE runtime's JceUtil: the field comparisons the structs' equals() use. */
package com.qq.taf.jce;

public final class JceUtil {

	private JceUtil() {
	}

	public static boolean equals(boolean a, boolean b) {
		return a == b;
	}

	public static boolean equals(byte a, byte b) {
		return a == b;
	}

	public static boolean equals(short a, short b) {
		return a == b;
	}

	public static boolean equals(int a, int b) {
		return a == b;
	}

	public static boolean equals(long a, long b) {
		return a == b;
	}

	public static boolean equals(float a, float b) {
		return a == b;
	}

	public static boolean equals(double a, double b) {
		return a == b;
	}

	/**
	 * Null-safe here; the JCE runtime's JceUtil calls a.equals(b), which throws when a is null.
	 */
	public static boolean equals(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
