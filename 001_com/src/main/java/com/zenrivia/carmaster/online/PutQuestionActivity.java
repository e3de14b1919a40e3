/*
 * Lets the user write a question to one master, with a title, content and up to three pictures,
 * and submit it. launch passes the master id, which init reads back, with -1 when it is absent.
 * The submit button, the three picture labels and the home button all route into doSubmitClick,
 * which switches on the view id. A picture label records its slot in clickPicPosition and opens
 * ChoosePictureDialog; the gallery or camera result comes back to onActivityResult, which puts the
 * bitmap into that slot. Submitting validates the text, encodes the shown pictures off the main
 * thread and sends everything through OnlineServiceImpl; the reply arrives at onResponse or
 * onFinished.
 */
package com.zenrivia.carmaster.online;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.launcher.LauncherActivity;
import com.zenrivia.carmaster.online.service.impl.OnlineServiceImpl;
import com.zenrivia.carmaster.online.widget.ChoosePictureDialog;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.framework.app.BaseActivity;
import com.zenrivia.framework.useraction.UserActionUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PutQuestionActivity extends BaseActivity implements OnResponseListener {
    /**
     * Extra key shared by launch and init.
     */
    private static String MASTER_ID = "master_id";
    /**
     * Request codes double as the dialog's choice values: onChoosePicture switches on the same
     * constants, and onActivityResult tells gallery from camera by them.
     */
    private static final int SELECT_PICTURE = 1;//选择相册
    private static final int SELECT_CAMER = 2;//选择相机
    private EditText titleEditText;
    private EditText contentEditText;
    private ImageView img1, img2, img3;
    private TextView imgTv1,imgTv2,imgTv3;
    private Context mContext;
    /**
     * Stays -1 until a picture label is clicked; while it is -1, onActivityResult writes to no
     * slot.
     */
    private int clickPicPosition = -1;//0 1 2分别对应图片位置
    private ChoosePictureDialog mChoosePictureDialog;

    private Long masterId;

    private OnlineServiceImpl onlineServiceImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmaster_online_master_putquestion_activity);
        mContext = this;
        onlineServiceImpl = new OnlineServiceImpl();
        bindviews();
        init();
    }

    private void init() {
        // Falls back to -1 when the activity was started without the extra.
        masterId = getIntent().getLongExtra(MASTER_ID, -1);
    }

    /**
     * The dialog is created once and reused; its listener starts the gallery picker or the camera
     * with the matching request code. show is skipped when the dialog is already visible.
     */
    private void createPictureSelectDialog() {
        if (mChoosePictureDialog == null) {
            mChoosePictureDialog = new ChoosePictureDialog(this);
            mChoosePictureDialog.setOnChoosePictureListener(new ChoosePictureDialog.OnChoosePictureListener() {
                @Override
                public void onChoosePicture(Dialog dialog, int select) {
                    // 1: 从相册选择, 2: 拍照
                    switch (select) {
                    case SELECT_PICTURE:
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent, "选择图片"), SELECT_PICTURE);

                        break;
                    case SELECT_CAMER:
                        // With no output URI given, the camera returns a small bitmap in the
                        // result's "data" extra, which onActivityResult reads.
                        Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent2, SELECT_CAMER);

                        break;
                    }
                }

            });
        }
        if (!mChoosePictureDialog.isShowing()) {
            mChoosePictureDialog.show();
        }
    }

    public static void launch(Context ctx, Long masterId) {
        Intent intent = new Intent(ctx, PutQuestionActivity.class);
        // CLEAR_TOP brings an existing instance forward instead of stacking another one above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MASTER_ID, masterId);
        ctx.startActivity(intent);
    }

    private void bindviews() {
        contentEditText = (EditText) findView(R.id.carmaster_online_master_putquestion_content_et);
        titleEditText = (EditText) findView(R.id.carmaster_online_master_putquestion_title_et);
        img1 = (ImageView) findView(R.id.carmaster_online_master_putquestion_img1_iv);
        img2 = (ImageView) findView(R.id.carmaster_online_master_putquestion_img2_iv);
        img3 = (ImageView) findView(R.id.carmaster_online_master_putquestion_img3_iv);
        imgTv1 = (TextView) findView(R.id.carmaster_online_master_putquestion_img1_tv);
        imgTv2 = (TextView) findView(R.id.carmaster_online_master_putquestion_img2_tv);
        imgTv3 = (TextView) findView(R.id.carmaster_online_master_putquestion_img3_tv);

        findViewById(R.id.carmaster_online_master_putquestion_submit_btn).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSubmitClick(v);
                }
            });
        findViewById(R.id.carmaster_online_master_putquestion_img1_tv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doSubmitClick(v);
                    }
                });
        findViewById(R.id.carmaster_online_master_putquestion_img2_tv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doSubmitClick(v);
                    }
                });
        findViewById(R.id.carmaster_online_master_putquestion_img3_tv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doSubmitClick(v);
                    }
                });
        findViewById(R.id.common_layout_topbar_home_layout_homebtn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doSubmitClick(v);
                    }
                });
    }

    /**
     * Every click handler set in bindviews calls this method; the view id picks the action.
     */
    public void doSubmitClick(View v) {
        switch (v.getId()) {
        case R.id.carmaster_online_master_putquestion_submit_btn:
            UserActionUtil.add(mContext, "", "83", "06", "02", "13");
            final String title = titleEditText.getText().toString();
            final String content = contentEditText.getText().toString();
            // Checks run in order and stop at the first failure, which shows an error on that
            // field and focuses it. Example: a title with 10 characters of content passes the
            // first two checks and fails the 15-character minimum.
            if (TextUtils.isEmpty(title)) {
                titleEditText.setError(Html.fromHtml("<font color=\'blue\'>请输入留言标题</font>"));
                titleEditText.requestFocus();
            }
            else if (TextUtils.isEmpty(content)) {
                contentEditText.setError(Html.fromHtml("<font color=\'blue\'>请输入留言内容</font>"));
                contentEditText.requestFocus();
            }
            else
            if (!TextUtils.isEmpty(content)&&content.length()<15) {
                contentEditText.setError(Html.fromHtml("<font color=\'blue\'>留言内容不能少于15字</font>"));
                contentEditText.requestFocus();
            }
            else {
                // The spinner stays up until onResponse or onFinished dismisses it.
                showSpinner("问题正在提交，请稍后");
                new AsyncTask<Void, Void, List<String>>() {
                    @Override
                    protected void onPostExecute(List<String> result) {
                        // onPostExecute runs on the main thread, so the request is started from
                        // there with this activity as its listener.
                        onlineServiceImpl.sendUserQuestion(PutQuestionActivity.this, masterId, title, content,
                                result, PutQuestionActivity.this);
                    }

                    @Override
                    protected List<String> doInBackground(Void... params) {
                        List<String> imgs = new ArrayList<String>();
                        try {
                            String img1String = bitmaptoString(((BitmapDrawable) img1.getDrawable()).getBitmap());
                            imgs.add(img1String);
                        } catch (Exception ex) {
                            System.out.println("图片问题1:" + ex);
                        }
                        try {
                            String img2String = bitmaptoString(((BitmapDrawable) img2.getDrawable()).getBitmap());
                            imgs.add(img2String);
                        } catch (Exception ex) {
                            System.out.println("图片问题2:" + ex);
                        }
                        try {
                            String img3String = bitmaptoString(((BitmapDrawable) img3.getDrawable()).getBitmap());
                            imgs.add(img3String);
                        } catch (Exception ex) {
                            System.out.println("图片问题3:" + ex);
                        }
                        return imgs;
                    }
                }.execute();
            }
            break;
        case R.id.carmaster_online_master_putquestion_img1_tv:
            clickPicPosition = 0;
            createPictureSelectDialog();
            break;
        case R.id.carmaster_online_master_putquestion_img2_tv:
            clickPicPosition = 1;
            createPictureSelectDialog();
            break;
        case R.id.carmaster_online_master_putquestion_img3_tv:
            clickPicPosition = 2;
            createPictureSelectDialog();
            break;
        case R.id.common_layout_topbar_home_layout_homebtn:
            Class<?> homeClass = Session.getHomeClass();
            if (homeClass != null) {
                Intent intent = new Intent(this, homeClass);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MobileAgent.onEventRT(this, "", "UserAction@@83060213");
                startActivity(intent);
            }
            break;
        }
    }

    // 将Bitmap转换成字符串
    public String bitmaptoString(Bitmap bitmap) {
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // 以PNG格式将位图写入输出流
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        // The stream now holds the bitmap as PNG, a lossless format for which the quality value of
        // 100 has no effect.
        byte[] bytes = bStream.toByteArray();
        // Base64.DEFAULT inserts line breaks into the encoded text.
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than RESULT_OK, including a cancel, only shows a toast.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            Bitmap myBitmap = null;
            if (requestCode == SELECT_PICTURE) {
                // The chosen content is decoded from its URI; a decode failure or an
                // OutOfMemoryError shows a toast and leaves myBitmap null, and the stream is
                // closed in every case.
                Uri uri = intent.getData();
                ContentResolver cr = getContentResolver();
                InputStream in = null;
                try {
                    in = cr.openInputStream(uri);
                    myBitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    toast("图片过大，请重新上传");
                } catch (OutOfMemoryError e) {
                    toast("图片过大，请重新上传");
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            else {
                try {
                    // The camera bitmap is read only when external storage is mounted; otherwise a
                    // toast is shown and myBitmap stays null.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Bundle extras = intent.getExtras();
                        myBitmap = (Bitmap) extras.get("data");
                    }
                    else {
                        toast("sd卡不可用");
                    }
                } catch (Exception e) {
                    toast("图片过大，请重新上传");
                }
            }
            // The chosen slot switches to its image view only when a bitmap was obtained.
            if (myBitmap == null) {
                return;
            }
            // Puts the bitmap in the slot recorded when its label was clicked, shows that image
            // view and hides the label; any other value of clickPicPosition changes nothing.
            switch (clickPicPosition) {
            case 0:
                img1.setImageBitmap(myBitmap);
                img1.setVisibility(View.VISIBLE);
                imgTv1.setVisibility(View.GONE);
                break;
            case 1:
                img2.setImageBitmap(myBitmap);
                img2.setVisibility(View.VISIBLE);
                imgTv2.setVisibility(View.GONE);
                break;
            case 2:
                img3.setImageBitmap(myBitmap);
                img3.setVisibility(View.VISIBLE);
                imgTv3.setVisibility(View.GONE);
                break;
            }
        }
        else {
            Toast.makeText(this, "请重新选择图片", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * A non-null reply counts as success and opens LauncherActivity at index 1; null shows a
     * failure toast. The spinner is dismissed first in both cases.
     */
    @Override
    public void onResponse(Object response) {
        dismissSpinner();
        if (response != null) {
            toast("问题提交成功");
            LauncherActivity.launchWithIndex(this, 1);
        }
        else {
            toast("问题提交失败，请稍后重试");
        }
    }

    /**
     * Dismisses the submit spinner as well, so the wait ends whichever of the two callbacks the
     * service invokes.
     */
    @Override
    public void onFinished() {
        dismissSpinner();
    }
}
