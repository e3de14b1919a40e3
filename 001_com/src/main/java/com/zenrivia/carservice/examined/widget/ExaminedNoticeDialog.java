/*
 * Shows notice text in a dialog whose close and OK views both end it the same way. An optional
 * cancel listener, fixed at construction, is told after the dialog has been dismissed.
 * setNoticeContent can replace the text at any time after construction.
 */
package com.zenrivia.carservice.examined.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.zenrivia.carservice.R;
import com.zenrivia.carmaster.online.widget.CustomerBaseDialog;

public class ExaminedNoticeDialog extends CustomerBaseDialog implements View.OnClickListener {

    private View vClose;
    private View vOk;
    private TextView tvContent;
    private DialogInterface.OnCancelListener onCancelListener;

    public ExaminedNoticeDialog(Context context) {
        // The cast tells the compiler which constructor the null targets; with no listener, clicks
        // only dismiss.
        this(context, (DialogInterface.OnCancelListener) null);
    }

    public ExaminedNoticeDialog(Context context, DialogInterface.OnCancelListener listener) {
        super(context);
        onCancelListener = listener;
        final View root = mInflater.inflate(
                R.layout.carservice_examined_notice_dialog, null);
        tvContent = (TextView) root.findViewById(R.id.carservice_examined_notice_dialog_tv_content);
        vClose = root.findViewById(R.id.carservice_examined_notice_dialog_iv_close);
        vOk = root.findViewById(R.id.carservice_examined_notice_dialog_btn_ok);
        vClose.setOnClickListener(this);
        vOk.setOnClickListener(this);
        setView(root);
    }

    public void setNoticeContent(CharSequence c) {
        tvContent.setText(c);
    }

    @Override
    public void onClick(View v) {
         // Dismissal comes first, so the listener sees a dialog that is already closed; the close
         // and OK views take this same path.
         dismiss();
         if (onCancelListener != null) {
             onCancelListener.onCancel(this);
         }
    }
}
