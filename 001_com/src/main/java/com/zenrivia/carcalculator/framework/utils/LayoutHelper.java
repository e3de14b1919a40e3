/*
 * Returns the system LayoutInflater for a given context, or for the application instance when no
 * context is passed.
 */
package com.zenrivia.carcalculator.framework.utils;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import com.zenrivia.framework.app.BaseApplication;

/**
 * 获取LayoutInflater的工具类
 *
 */
public final class LayoutHelper {

    public static LayoutInflater getLayoutInflater() {
        return getLayoutInflater((Application) BaseApplication.getInstance());
    }

    public static LayoutInflater getLayoutInflater(Context ctx) {
        // A null context is rejected with IllegalArgumentException.
        if (ctx == null)
            throw new IllegalArgumentException("未传入参数");
        return (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
