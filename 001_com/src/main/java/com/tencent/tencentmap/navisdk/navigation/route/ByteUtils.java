/*
 * Converts ints, floats and strings to and from byte arrays for fixed binary records: ints are
 * little-endian, floats go through their IEEE bit pattern, and strings use UTF-16.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

public class ByteUtils {
    // Little-endian encoding
    public static byte[] intToBytes(int value)
    {
        // Low byte first: 513 (0x201) gives {0x01, 0x02, 0x00, 0x00}.
        byte[] src = new byte[4];
        src[0] = (byte) value;
        src[1] = (byte) (value >> 8);
        src[2] = (byte) (value >> 16);
        src[3] = (byte) (value >> 24);
        return src;
    }

    public static int bytesToInt(byte[] src)
    {
        int value;
        // Each byte is masked after shifting so the sign extension of a negative byte cannot leak
        // into higher bits; only the first four entries are read.
        value = (src[0] & 0xFF)
                | ((src[1] << 8) & 0xFF00)
                | ((src[2] << 16) & 0xFF0000)
                | ((src[3] << 24) & 0xFF000000);
        return value;
    }
    
    public static byte[] floatToBytes(float value) {
        return intToBytes(Float.floatToIntBits(value));
    }
    
    public static float bytesToFloat(byte[] src) {
        return Float.intBitsToFloat(bytesToInt(src));
    }

    public static byte[] stringToBytes(String text) {
        try {
            // Null text, or an encoding failure, yields an empty array.
            if (text != null)
                return text.getBytes("Unicode");
        } catch (Exception e) {
        }
        return new byte[0];
    }

    public static String bytesToString(byte[] bytes) {
        String text = null;
        try {
            text = new String(bytes, "utf-16");
            // trim also strips trailing U+0000 characters, so zero padding from a fixed-width
            // field is dropped.
            return text.trim();
        } catch (Exception e) {
        }
        return text;
    }
}
