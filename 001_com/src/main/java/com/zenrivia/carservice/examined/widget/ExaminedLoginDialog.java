/*
 * Shows a dialog with name and password fields and hands what was typed to a registered listener.
 * The constructor inflates the layout, binds the two fields and three clickable views, and sends
 * all three clicks to onClick. setOnLoginListener can be called at any time before the user taps
 * login.
 */
package com.zenrivia.carservice.examined.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenrivia.carservice.R;
import com.zenrivia.carmaster.online.widget.CustomerBaseDialog;

public class ExaminedLoginDialog extends CustomerBaseDialog implements
        View.OnClickListener {

    private EditText etName;
    private EditText etPwd;
    private Button btnLogin;
    private Button btnCancel;
    private View vClose;
    /**
     * Optional; while it is null, tapping login only closes the dialog.
     */
    private OnLoginListener onLoginListener;

    public interface OnLoginListener {
        void onLogin(Dialog dialog, CharSequence loginName,
                     CharSequence password);
    }

    public ExaminedLoginDialog(Context context) {
        super(context);
        final View contentView = mInflater.inflate(
                R.layout.carservice_examined_login_dialog, null);
        etName = (EditText) contentView
                .findViewById(R.id.carservice_examined_login_dialog_et_name);
        etPwd = (EditText) contentView
                .findViewById(R.id.carservice_examined_login_dialog_et_pwd);
        btnLogin = (Button) contentView
                .findViewById(R.id.carservice_examined_login_dialog_btn_login);
        btnCancel = (Button) contentView
                .findViewById(R.id.carservice_examined_login_dialog_btn_cancel);
        vClose = contentView
                .findViewById(R.id.carservice_examined_login_dialog_iv_close);
        btnLogin.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        vClose.setOnClickListener(this);
        setView(contentView);
    }

    public void setOnLoginListener(OnLoginListener listener) {
        onLoginListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the login button reports the entered text, and the listener runs before the dismiss
        // below and receives this dialog plus the fields' current Editable contents. Every click,
        // including cancel and close, ends in dismiss.
        if (v.getId() == btnLogin.getId()) {
            if (onLoginListener != null) {
                onLoginListener.onLogin(this, etName.getText(),
                        etPwd.getText());
            }
        }
        dismiss();
    }
}
