/*
 * Mutable holder for two public ints named width and height.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

public class IntPair {
    public IntPair() {
    }
    
    public int width;

    public int height;
}
