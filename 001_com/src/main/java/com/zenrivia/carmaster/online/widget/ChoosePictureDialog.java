/*
 * Shows a picture-source dialog with two choice buttons and a close view, and reports the choice
 * to OnChoosePictureListener as a type number. A click on any of the three views closes the
 * dialog, whether or not a listener is set.
 */
package com.zenrivia.carmaster.online.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.zenrivia.carmaster.R;

/**
 * 照片对话框
 * 
 */
public class ChoosePictureDialog extends CustomerBaseDialog implements View.OnClickListener {
	
	private Button btnChooseFromCamera;
	
	private Button btnChooseFromPhoto;
	
	private View vClose;
	
	private OnChoosePictureListener onChoosePictureListener;
	
	/**
	 * Sent when btnChooseFromPhoto is clicked; SELECT_CAMER (2) is sent for btnChooseFromCamera.
	 */
	private int SELECT_PICTURE = 1;
	
	private int SELECT_CAMER = 2;
	
	public ChoosePictureDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Inflated with no parent; the buttons are looked up in this tree before it becomes the
		// content view below.
		View view = mInflater.inflate(R.layout.carmaster_online_question_choosepicture_dialog, null);
		btnChooseFromCamera = (Button) view.findViewById(R.id.carmaster_online_question_choosepicture_photo_btn);
		btnChooseFromPhoto = (Button) view.findViewById(R.id.carmaster_online_question_choosepicture_phone_btn);
		vClose = view.findViewById(R.id.carmaster_online_question_dialog_iv_close);
		
		btnChooseFromPhoto.setOnClickListener(this);
		btnChooseFromCamera.setOnClickListener(this);
		vClose.setOnClickListener(this);
		
		// 去除对话框边框
		getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		setContentView(view);
	}
	
	@Override
	public void onClick(View v) {
		// Buttons are told apart by id; without a listener a click still closes the dialog,
		// because the dismiss below runs for every view.
		if (v.getId() == btnChooseFromCamera.getId() && onChoosePictureListener != null) {
			onChoosePictureListener.onChoosePicture(ChoosePictureDialog.this, SELECT_CAMER);
		}
		
		if (v.getId() == btnChooseFromPhoto.getId() && onChoosePictureListener != null) {
			onChoosePictureListener.onChoosePicture(ChoosePictureDialog.this, SELECT_PICTURE);
		}
		this.dismiss();
	}
	
	/**
	 * 设置回调
	 * 
	 * @param onChoosePictureListener
	 */
	public void setOnChoosePictureListener(OnChoosePictureListener onChoosePictureListener) {
		// Can be set before or after the dialog is shown, since onClick reads the field at click
		// time.
		this.onChoosePictureListener = onChoosePictureListener;
	}
	
	/**
	 * 回调接口
	 * 
	 */
	public interface OnChoosePictureListener {
		
		
		/**
		 * 照片选择，type为1则表示选择本地照片，type为2则表示选择拍照
		 *  
		 * @param planDetailDialog
		 * @param type
		 */
		public void onChoosePicture(Dialog planDetailDialog, int type);
	}
	
}
