/*
 * Base dialog for this package: it styles the window and sets up a LayoutInflater that subclasses
 * use to build their views.
 */
package com.zenrivia.carmaster.online.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import com.zenrivia.carmaster.R;

/**
 * 自定义对话框的基类
 * 
 */
public class CustomerBaseDialog extends AlertDialog {
    
    protected LayoutInflater mInflater;
    
    public CustomerBaseDialog(Context context) {
        // Only this constructor applies R.style.MyDialog; the other uses the cancelable form with
        // the default theme.
        super(context, R.style.MyDialog);
        init();
    }
    
    public CustomerBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 对话框边框去除
        getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        
    }
    
    private void init() {
        // Runs in both constructors, so mInflater is ready before any subclass onCreate inflates
        // its layout.
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
}
