/*
 * Shows a dialog from a fixed layout whose only wired button closes it. The button is found under
 * the layout's close id, and the dialog registers itself as that button's click listener, so its
 * clicks come back to onClick.
 */
package com.zenrivia.carservice.examined.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.zenrivia.carservice.R;
import com.zenrivia.carmaster.online.widget.CustomerBaseDialog;

public class ExaminedCheckLoginDialog extends CustomerBaseDialog implements
        View.OnClickListener {

    private Button btnSure;

    public interface OnLoginListener {
        void onLogin(Dialog dialog, CharSequence loginName,
                     CharSequence password);
    }

    public ExaminedCheckLoginDialog(Context context) {
        super(context);
        final View contentView = mInflater.inflate(
                R.layout.carservice_check_login_dialog, null);
        setView(contentView);
        btnSure = (Button) contentView.findViewById(R.id.carservice_login_dialog_iv_close);
        btnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared, not view references, so only a view carrying that id dismisses the
        // dialog.
        if (v.getId() == btnSure.getId()) {
            dismiss();
        }

    }

}
