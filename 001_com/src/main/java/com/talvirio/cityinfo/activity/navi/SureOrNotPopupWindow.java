/*
 * Confirmation popup for clearing the saved destination-address history. On OK it calls deleteAll
 * on a new SearchDestAddressDaoImpl, sends the Handler given to the constructor a message with
 * what set to 10010, and then closes; Cancel only closes.
 */
package com.talvirio.cityinfo.activity.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.db.dao.SearchDestAddressDaoImpl;

public class SureOrNotPopupWindow extends BasePopupWindow {
    private ClearListDataListener clearListDataListener;

    public interface ClearListDataListener {
        void clearData();
    }

    private Context context;

    /**
     * handler must be non-null, because the OK path sends to it directly.
     */
    public SureOrNotPopupWindow(Context context, int width, int height,Handler handler) {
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
                SearchDestAddressDaoImpl search = new SearchDestAddressDaoImpl(context);
                search.deleteAll();
                // tell the handler that the address history was cleared
                Message message = new Message();
                // The receiving Handler tells this event apart by this what value;
                // SureOrNotPopupWindow2 uses 10020 for its own clear, so the two codes must stay
                // different if one Handler serves both.
                message.what = 10010;
                // The message is sent only after deleteAll has returned, so anything the handler
                // does in response runs after the delete call.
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
