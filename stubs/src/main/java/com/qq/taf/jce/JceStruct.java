/* Stand-in for the JCE runtime's JceStruct: base of the tree's tagged-binary protocol structs (writeTo/readFrom against JceOutputStream/JceInputStream). */
package com.qq.taf.jce;

public abstract class JceStruct {

	public abstract void writeTo(JceOutputStream os);

	public abstract void readFrom(JceInputStream is);

	public void display(StringBuilder sb, int level) {
	}

	public void displaySimple(StringBuilder sb, int level) {
	}

	public String className() {
		return getClass().getSimpleName();
	}

	/** The struct's fields in the tagged encoding, strings in the given charset. */
	public byte[] toByteArray(String encoding) {
		JceOutputStream os = new JceOutputStream();
		os.setServerEncoding(encoding);
		writeTo(os);
		return os.toByteArray();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		display(sb, 0);
		return sb.toString();
	}
}
