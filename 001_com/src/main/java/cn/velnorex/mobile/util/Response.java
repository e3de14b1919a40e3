/*
 * Base for HTTP replies: subclasses supply the status code and raw body, and this class turns the
 * body into text.
 */
package cn.velnorex.mobile.util;

/**
 * 一次HTTP请求的应答：状态码和内容，toString()即内容文本。
 */
public abstract class Response {
	/** 应答的状态码 */
	public abstract int getResponseCode();

	/** 应答内容的字节，没有内容时为null */
	public abstract byte[] getContent();

	/** 应答内容按UTF-8解成的文本，没有内容时为null */
	public String getContentToString() {
		byte[] content = getContent();
		if (content == null) {
			return null;
		}
		try {
			// UTF-8 is always supported on Java, so the platform-charset fallback only satisfies
			// the checked exception.
			return new String(content, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return new String(content);
		}
	}

	@Override
	public String toString() {
		// Returns null, not an empty string, when there is no body.
		return getContentToString();
	}
}
