/*
 * Looks up a key in one string-array resource and returns the entry at the same index in a second
 * array, or the key itself when nothing matches.
 */
package com.zenrivia.carcalculator.framework.utils;

import android.content.Context;

/**
 * 从资源中找到对应键值的值
 *
 */
public final class ResourceArrayDictionaryHelper {

    public static String getValue(Context ctx, int resArrId, int resValueId, String key) {
        try {
            // Missing arguments throw inside the try, so they are caught too and the key is
            // returned. For example, key "b" with arrays {a,b} and {1,2} yields "2".
            if (ctx == null || resArrId == 0 || resValueId == 0 || key == null)
                throw new IllegalArgumentException("参数缺失");
            String[] arr = ctx.getResources().getStringArray(resArrId);
            String[] vrr = ctx.getResources().getStringArray(resValueId);
            int j = Math.min(arr.length, vrr.length);
            for (int i = 0; i < j; i++) {
                if (key.equals(arr[i]))
                    return vrr[i];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

}
