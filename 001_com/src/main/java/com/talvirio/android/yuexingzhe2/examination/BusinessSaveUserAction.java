/*
 * Returns one eagerly built shared instance, and each getInstance call overwrites the static
 * context with the caller's.
 */
package com.talvirio.android.yuexingzhe2.examination;

import android.content.Context;

public class BusinessSaveUserAction {

    private static BusinessSaveUserAction instance = new BusinessSaveUserAction();
    private static Context mContext;

    private BusinessSaveUserAction(){}

    public static BusinessSaveUserAction getInstance(Context context){
        mContext = context;
        return instance;
    }

}
