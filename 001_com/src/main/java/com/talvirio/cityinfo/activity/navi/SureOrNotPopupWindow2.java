/*
 * Confirmation popup for clearing the saved search-keyword history. It is built like
 * SureOrNotPopupWindow, but calls deleteAll on a new SearchKeyDaoImpl and sends what 10020 to the
 * Handler from the constructor before closing; Cancel only closes.
 */
package com.talvirio.cityinfo.activity.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.db.dao.SearchKeyDaoImpl;

public class SureOrNotPopupWindow2 extends BasePopupWindow {
    private ClearListDataListener clearListDataListener;

    public interface ClearListDataListener {
        void clearData();
    }

    private Context context;

    /**
     * Pass a non-null Handler, because OK sends to it directly.
     */
    public SureOrNotPopupWindow2(Context context, int width, int height,Handler handler) {
        super(LayoutInflater.from(context).inflate(R.layout.sure_or_not_my_dialog, null), width, height);
        this.context = context;
        this.handler = handler;
    }

    private LinearLayout llOk;
    private LinearLayout llCancel;
    private Handler handler;


    @Override
    public void initViews() {
        llOk = (LinearLayout) findViewById(R.id.dialog_button_ok);
        llCancel = (LinearLayout) findViewById(R.id.dialog_button_cancel);
    }

    @Override
    public void initEvents() {

        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh DAO is built from the stored context on each OK tap, so the popup keeps
                // no database object between taps.
                SearchKeyDaoImpl searchDao = new SearchKeyDaoImpl(context);
                searchDao.deleteAll();
                // tell the handler that the search key history was cleared
                Message message = new Message();
                // Kept different from the 10010 used by SureOrNotPopupWindow, so one Handler can
                // receive both messages and tell which history was cleared.
                message.what = 10020;
                handler.sendMessage(message);

                dismiss();
            }
        });

        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void init() {

    }

    public void setClearListDataListener (ClearListDataListener clearListDataListener){
        this.clearListDataListener = clearListDataListener;
    }
}
