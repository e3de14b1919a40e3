/* Stand-in for the iflytek speech SDK's RecognizerDialog: shows no dialog and records nothing. It reports a ready
 * start (onInit(0)); show() hands the listener, on the main Looper, one last result whose text is the system
 * property stub.speech.text (empty when unset), in the dictation JSON shape {"ws":[{"cw":[{"w":"..."}]}]}. */
package com.iflytek.cloud.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;

public class RecognizerDialog {

	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, final InitListener initListener) {
		this.context = context;
		if (initListener != null) {
			main.post(new Runnable() {
				public void run() {
					initListener.onInit(0);
				}
			});
		}
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void show() {
		final RecognizerDialogListener l = listener;
		if (l == null) {
			return;
		}
		final RecognizerResult result = new RecognizerResult(dictationJson(System.getProperty("stub.speech.text", "")));
		main.post(new Runnable() {
			public void run() {
				l.onResult(result, true);
			}
		});
	}

	private static String dictationJson(String text) {
		try {
			JSONObject word = new JSONObject().put("w", text);
			JSONObject slot = new JSONObject().put("cw", new JSONArray().put(word));
			return new JSONObject().put("ws", new JSONArray().put(slot)).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
