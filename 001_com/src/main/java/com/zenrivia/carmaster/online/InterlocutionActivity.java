/*
 * Shows one question with its replies, lets the question's author add a reply, lets the user like
 * the first reply, and shares the question text through ShareSDK. The launch helper puts the
 * question id, fallback content and image urls into the Intent. onCreate reads the urls, binds the
 * views and creates the service and image loader, then init reads the id and asks the service for
 * the question. The response listener fills the header through initQuestionInfo(QuestionInfo) and
 * the replies through initReplyList. Sending a reply launches this activity again with CLEAR_TOP,
 * so the page is built and loaded again from the service.
 */
package com.zenrivia.carmaster.online;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareUtils;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.online.converter.QuestionConverter;
import com.zenrivia.carmaster.online.model.CarMasterACProblemsInfo;
import com.zenrivia.carmaster.online.model.CarMasterACProblemsList;
import com.zenrivia.carmaster.online.model.CarMasterProblemResult;
import com.zenrivia.carmaster.online.model.QuestionInfo;
import com.zenrivia.carmaster.online.service.impl.OnlineServiceImpl;
import com.zenrivia.carmaster.online.widget.MasterCheckLoginDialog;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.framework.app.BaseActivity;
import com.zenrivia.framework.utils.CommonViewUtils;
import com.lidroid.xutils.BitmapUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.impl.cookie.DateUtils;
import org.ocpsoft.prettytime.PrettyTime;

public class InterlocutionActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra key for the question text that is shown when the fetched question has empty
	 * content.
	 */
	public static final String ARGS_CONTENT = "args_content";
	
	/**
	 * Intent extra key for a String array of image urls; the url at index i fills the image view
	 * whose id name ends in i + 1.
	 */
	public static final String ARGS_URLS = "args_urls";
	
	/**
	 * 登录验证码 对话框
	 */
	MasterCheckLoginDialog masterCheckLoginDialog = null;
	
	private OnlineServiceImpl onlineService = null;
	
	private BitmapUtils bitmapUtils = null;

	private ImageView questionAvatarIv = null;

	private TextView questionNameTv = null;

	private TextView questionTimeTv = null;

	private TextView questionTitleTv = null;
	
	private TextView questionResultTv = null;
	
	private TextView masterSuggesstionTv = null;

	private TextView masterSuggesstionInfoTv = null;

	private TextView goodCountTv = null;
	
	private Button	replyButton = null;
	
	private TextView questionContentTv = null;
	
	public static final String QUESTION_ID = "question_id";
	
	/**
	 * Set from the Intent in init; it stays -1 when the extra is missing and is then passed as-is
	 * to the service calls.
	 */
	private long questionId = -1;
	
	/**
	 * Fallback question text from the Intent; it is passed to launch again after a reply so the
	 * new screen keeps it.
	 */
	private String content = "";
	
	/**
	 * Taken from the first entry after the reply list is reversed; the like action sends this id.
	 */
	private Integer firstAcId = -1;	//其中第一个车师傅的回答ID
	
	private LinearLayout replyContainerLl = null;
	
	private LinearLayout mainReplyLayout = null;

	private LinearLayout mainLayout = null;

	private PopupWindow replyPopupWindow = null;

	private View replyPopupWindowContentView = null;

	private Button replySendButton = null;

	private EditText replyContentEt = null;
	
	private LayoutInflater layoutInflater = null;
	
	/**
	 * Formats reply times relative to now, with Chinese wording.
	 */
	private PrettyTime prettyTime = new PrettyTime(Locale.CHINA);
	
	/**
	 * Shared by the absolute question time in the header and by createTimeShow for reply times.
	 */
	SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	
	/**
	 * Image urls from the Intent; null when the extra is absent.
	 */
	private String[] urls = null;
	
	/**
	 * Blocks repeated likes; it lives only as long as this activity instance.
	 */
	private boolean isEvaluated = false;
	
	/**
	 * Starts this screen for one question; CLEAR_TOP removes activities above an existing instance
	 * in the task, and doSendReplyContent uses this to rebuild the page after a reply.
	 */
	public static void launch(Context ctx,long questionId, String content,String[] urls) {
		Intent it = new Intent(ctx, InterlocutionActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		it.putExtra(QUESTION_ID, questionId);
		it.putExtra(ARGS_CONTENT, content);
		it.putExtra(ARGS_URLS, urls);
		ctx.startActivity(it);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);
		masterCheckLoginDialog = new MasterCheckLoginDialog(this);
		setContentView(R.layout.carmaster_online_question_interlocution_activity);
		Bundle bundle = this.getIntent().getExtras();
		// The urls are stored before init starts the request, because the response handler reads
		// this field to fill the image views.
		if (bundle != null && bundle.containsKey(ARGS_URLS)) {
			urls = bundle.getStringArray(ARGS_URLS);
		}
		bindviews();

		// The service and the image loader are created after bindviews but before init, because
		// init uses both through initQuestionInfo.
		onlineService = new OnlineServiceImpl();
		bitmapUtils = new BitmapUtils(this);
		layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		init();
		findViewById(R.id.common_layout_topbar_home_layout_homebtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The home button opens a fixed activity of another app by explicit component;
				// NEW_TASK with CLEAR_TASK starts it in a fresh task, and any failure, such as
				// that app being absent, is caught and only logged.
				ComponentName component = new ComponentName(
		                   "com.talvirio.android.yuexingzhe2","com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
				try {
					Intent intent = new Intent();
	                intent.setComponent(component);
	                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	                startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	protected void onRestart() {
		// Runs ShareSDK setup again, before the base onRestart, when the user comes back to this
		// screen.
		ShareSDK.initSDK(this);
		super.onRestart();
	}
	
	@Override
	protected void onDestroy() {
		// Dismisses the reply popup so its window does not outlive the activity, then drops the
		// reference.
		if (replyPopupWindow != null) {
			replyPopupWindow.dismiss();
			replyPopupWindow = null;
		}
		super.onDestroy();
	}

	private void bindviews() {
		// The casts assume that each id is declared with the matching widget type in the layout.
		replyContainerLl = (LinearLayout)findView(R.id.carmaster_online_question_interlocution_reply_container_ll);
		mainReplyLayout =  (LinearLayout)findView(R.id.carmaster_online_question_interlocution_mainReplyContainer_ll);
		mainLayout = (LinearLayout)findView(R.id.carmaster_online_question_interlocution_mainContainer_ll);
		replyButton = (Button)findView(R.id.carmaster_online_question_interlocution_getanswer_bt);
		questionAvatarIv = (ImageView)findView(R.id.carmaster_online_question_questionitem_avatar_iv);
		questionNameTv = (TextView)findView(R.id.carmaster_online_question_questionitem_name_tv);
		questionTimeTv = (TextView)findView(R.id.carmaster_online_question_questionitem_time_tv);
		questionTitleTv = (TextView)findView(R.id.carmaster_online_question_questionitem_title_tv);
		questionResultTv = (TextView)findView(R.id.carmaster_online_question_questionitem_result_tv);
		masterSuggesstionTv = (TextView)findView(R.id.carmaster_online_question_interlocution_master_suggestion_tv);
		masterSuggesstionInfoTv = (TextView)findView(R.id.carmaster_online_question_interlocution_master_suggestionInfo_tv);
		goodCountTv = (TextView)findView(R.id.carmaster_online_question_interlocution_good_tv);
		questionContentTv = (TextView)findView(R.id.carmaster_online_question_questionitem_content_tv);
		
		// Both buttons forward to doOnClick, which dispatches by view id; the like count and the
		// popup's send button use this activity's onClick instead.
		findViewById(R.id.carmaster_online_question_interlocution_getanswer_bt).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doOnClick(v);
			}
		});
		findViewById(R.id.carmaster_online_question_interlocution_share_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doOnClick(v);
			}
		});
		
		
	}
	
	public void doOnClick(View view){
		// Ids other than the reply button and the share button are ignored.
		if(view.getId() == R.id.carmaster_online_question_interlocution_getanswer_bt){
			doReply();
		}else if(view.getId() == R.id.carmaster_online_question_interlocution_share_btn){
			toShareView();
		}
	}

	private void init() {
		// The like count view is clickable and routes to onClick, which sends the praise for
		// firstAcId.
		goodCountTv.setOnClickListener(this);
		CommonViewUtils.boldText(masterSuggesstionTv);
		CommonViewUtils.boldText(questionNameTv);
		CommonViewUtils.boldText(questionTitleTv);
		// Reads the id from the Intent and starts loading the question and its replies.
		questionId = createQuestionId();
		initQuestionInfo(questionId);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null && bundle.containsKey(ARGS_CONTENT)) {
			content = bundle.getString(ARGS_CONTENT);
		}
	}
	
	private void initReplyList(CarMasterACProblemsList carMasterACProblemsList) {
		// Reverses the list in place, so the last item received becomes the headline answer; with
		// A, B, C received, C fills the suggestion area and B, then A, are added below it.
		List<CarMasterACProblemsInfo> acInfos = carMasterACProblemsList.getList();
		Collections.reverse(acInfos);
		// With no replies the whole reply section is hidden and firstAcId keeps -1.
		if(acInfos.size() == 0){
			hideReplyInfo();
		}else{
			mainReplyLayout.setVisibility(View.VISIBLE);
			CarMasterACProblemsInfo firstAcProblemsInfo = acInfos.get(0);
			masterSuggesstionInfoTv.setText(firstAcProblemsInfo.getAcContent());
			goodCountTv.setText(firstAcProblemsInfo.getPraiseCount()+"");
			firstAcId = firstAcProblemsInfo.getAcInfoId();
			int j = acInfos.size();
			// Starts at 1 because index 0 is already shown as the headline answer.
			for (int i = 1; i < j; i++) {
				View tmpView = null;
				// Source 1 uses the master layout; any other source uses the user layout.
				if(acInfos.get(i).getSourc().intValue() == 1){
					tmpView = createMasterReplyView(acInfos.get(i));
				}else{
					tmpView = createUserReplyView(acInfos.get(i));
				}
				replyContainerLl.addView(tmpView);
			}
		}
	}
	
	private void hideReplyInfo() {
		mainReplyLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Formats the date to text and parses it back, which drops milliseconds, then renders it
	 * relative to now; if parsing fails the result is an empty string.
	 */
	private String createTimeShow(Date date){
		String timeString = "";
		try {
			timeString = prettyTime.format(spf.parse(spf.format(date)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeString;
	}
	
	private View createUserReplyView(CarMasterACProblemsInfo carMasterACProblemsInfo) {
		View masterView = layoutInflater.inflate(R.layout.carmaster_online_question_interlocution_reply_user_view,null);
		// Source 0 shows the user's name and any other source shows the master's name;
		// createMasterReplyView applies the same rule.
		setViewText(masterView, R.id.carmaster_online_question_interlocution_reply_user_name_tv,carMasterACProblemsInfo.getSourc().intValue() == 0 ? carMasterACProblemsInfo.getUserName() : carMasterACProblemsInfo.getMasterName());
		setViewText(masterView, R.id.carmaster_online_question_interlocution_reply_user_context_tv,carMasterACProblemsInfo.getAcContent());
		setViewText(masterView, R.id.carmaster_online_question_interlocution_reply_user_time_tv,createTimeShow(carMasterACProblemsInfo.getAcTime()));
		return masterView;
	}
	
	private View createMasterReplyView(CarMasterACProblemsInfo carMasterACProblemsInfo) {
		View masterView = layoutInflater.inflate(R.layout.carmaster_online_question_interlocution_reply_master_view,null);
		setViewText(masterView, R.id.carmaster_online_question_interlocution_reply_master_name_tv,carMasterACProblemsInfo.getSourc().intValue() == 0 ? carMasterACProblemsInfo.getUserName() : carMasterACProblemsInfo.getMasterName());
		setViewText(masterView, R.id.carmaster_online_question_interlocution_reply_master_content_tv,carMasterACProblemsInfo.getAcContent());
		setViewText(masterView, R.id.carmaster_online_question_interlocution_reply_master_time_tv,createTimeShow(carMasterACProblemsInfo.getAcTime()));
		return masterView;
	}
	
	/**
	 * Precondition: viewId must name a TextView inside parentView.
	 */
	private void setViewText(View parentView,int viewId,String value) {
		TextView valueTextView = (TextView)parentView.findViewById(viewId);
		valueTextView.setText(value);
	}
	
	

	private long createQuestionId() {
		Intent it = getIntent();
		// Returns -1 when the Intent carries no question id.
		long tmpQuestionId = it.getLongExtra(QUESTION_ID, -1);
		return tmpQuestionId;
	}

	private void doReply() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The popup and its views are built on the first reply tap and reused after that, so
		// replySendButton and replyContentEt are set only once this branch has run.
		if (replyPopupWindow == null) {
			replyPopupWindowContentView = layoutInflater.inflate(
					R.layout.carmaster_online_question_reply_view, null);
			replyPopupWindow = new PopupWindow(replyPopupWindowContentView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Focusable so the EditText can take keyboard input; outside touches together with the
			// non-null background let a tap outside dismiss the popup.
			replyPopupWindow.setFocusable(true);
			replyPopupWindow.setOutsideTouchable(true);
			replyPopupWindow.setTouchable(true);
			replyPopupWindow
					.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
			replyPopupWindow
					.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			replyPopupWindow.setBackgroundDrawable(new BitmapDrawable());

			replySendButton = (Button) replyPopupWindowContentView
					.findViewById(R.id.carmaster_online_question_reply_send_btn);
			// The send button goes to this activity's onClick, which calls doSendReplyContent.
			replySendButton.setOnClickListener(this);

			replyContentEt = (EditText) replyPopupWindowContentView
					.findViewById(R.id.carmaster_online_question_reply_content_et);
		}
		
		// Shows the popup at the bottom of the main layout, then asks the base activity's
		// showSysInputMethod to bring up the keyboard.
		replyPopupWindow.showAtLocation(mainLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		super.showSysInputMethod(500);
	}
	
	private void initQuestionInfo(long questionId){
		// The spinner is dismissed both after a response is handled and in onFinished, so it
		// closes whichever callback runs.
		showSpinner();
		onlineService.queryQuestionInfo(this,questionId, new OnResponseListener() {
			
            @Override
            public void onResponse(Object response) {
	            CarMasterProblemResult carMasterProblemResult = (CarMasterProblemResult)response;
	            // A null result or a missing problem only shows a not-found toast; the header and
	            // replies keep their layout defaults.
	            if (carMasterProblemResult == null || carMasterProblemResult.getCarMasterProblem() == null) {
	            	toast("没有找到该问题，请重试!");
				} else {
					QuestionInfo tmpQuestion = QuestionConverter
							.convertToQuestionInfo(carMasterProblemResult
									.getCarMasterProblem());
					System.out.println("carMasterProblemResult::" + carMasterProblemResult.getCarMasterProblem().getAcProblemsList().getList().size());
					// The header is filled before the replies, and both read the same problem
					// object.
					initQuestionInfo(tmpQuestion);
					initReplyList(carMasterProblemResult.getCarMasterProblem().getAcProblemsList());
					
				}
	            dismissSpinner();
            }
           
            @Override
            public void onFinished() {
            	dismissSpinner();
            }
        });
		
	}

	private void initQuestionInfo(QuestionInfo question) {
		// A missing or blank avatar url falls back to the default avatar drawable.
		if(question.getAvatarUrl() != null && !question.getAvatarUrl().trim().equals("")){
			bitmapUtils.display(questionAvatarIv, question.getAvatarUrl());
		}else{
			questionAvatarIv.setImageResource(R.drawable.common_default_avatar);
		}
		questionNameTv.setText(question.getName());
		// Any formatting failure, for example a null answer time, leaves the time text empty.
		try {
			questionTimeTv.setText(spf.format(question.getAnswerTime()));
		} catch (Exception e) {
			questionTimeTv.setText("");
		}
		questionTitleTv.setText(question.getTitle());
		// Empty server content falls back to the text passed in the Intent.
		if(TextUtils.isEmpty(question.getContent())){
			questionContentTv.setText(content);
		}else{
			questionContentTv.setText(question.getContent());
		}
		String hasAnswerString = "";
		Drawable answerImg;
		if(question.isHasAnswer()){
			hasAnswerString = "已回答";
		}else{
			hasAnswerString = "未回答";
		}
		
		if(question.isHasAnswer()){
			answerImg = getResources().getDrawable(R.drawable.carmaster_online_hasanswer_icon);
		}else{
			answerImg= getResources().getDrawable(R.drawable.carmaster_online_noanswer_icon);
		}
		// setCompoundDrawables needs explicit bounds, so the icon is sized to its minimum width
		// and height.
		answerImg.setBounds(0, 0,answerImg.getMinimumWidth(),answerImg.getMinimumHeight());
		questionResultTv.setCompoundDrawables(answerImg, null, null, null);
		questionResultTv.setText(hasAnswerString);
		
		// The reply button is shown only when a user is logged in and that user's phone equals the
		// question's mobile; nothing here hides it again, so otherwise its visibility comes from
		// the layout.
		if(question.getMobile() != null && Session.isLogined() && question.getMobile().equals(Session.getUser().getPhone())){
			replyButton.setVisibility(View.VISIBLE);
		}
		
		if(urls != null && urls.length > 0){
			try {
				for (int i = 0 ; i < urls.length ; i ++) {
					String url = urls[i];
					if(!TextUtils.isEmpty(url)){
						// Image views are found by name, so urls[0] goes to the view named ending
						// img1 and urls[1] to img2; a url with no matching id or view is skipped,
						// and an empty url leaves its slot as the layout set it.
						int id = getResources().getIdentifier("carmaster_online_question_questionitem_img" + (i + 1), "id", getPackageName());
						if (id != 0) {
							ImageView img = (ImageView) findViewById(id);
							if(img != null){
								bitmapUtils.display(img, url);
								img.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	}
	
	private void toShareView() {
		OnekeyShare oks = new OnekeyShare();
		// 设置分享时的通知栏图标、文字
		oks.setNotification(R.drawable.ic_launcher,
				getApplicationContext().getString(R.string.app_name));
		// The share text is built from what is on screen; with title T and suggestion S it reads
		// 问:T?车师傅意见:S.
		String title = "问:" + questionTitleTv.getText().toString() + "?";
		String content = "车师傅意见:" + (TextUtils.isEmpty(masterSuggesstionInfoTv
				.getText().toString().trim()) ? "" : masterSuggesstionInfoTv
				.getText().toString().trim());
		String shareStr = title + content;
		// 设置分享的标题、文字、目的站点、站点路径
		oks.setTitle(shareStr);
		oks.setTitleUrl("http://www.share-site.example");
		oks.setText(shareStr);
		oks.setSite(getApplicationContext().getString(R.string.app_name));
		oks.setSiteUrl("http://www.share-site.example");
		oks.setSilent(false);
		ShareUtils.showShare(getApplicationContext(),oks);
	}

	@Override
	public void onClick(View v) {
		// Handles the popup's send button and the like count; the reply and share buttons go
		// through doOnClick.
		if (v.getId() == R.id.carmaster_online_question_reply_send_btn) {
			doSendReplyContent();
		}else if(v.getId() == R.id.carmaster_online_question_interlocution_good_tv){
			doSendUserAcEvaluation();
		}
	}
	
	private void doSendUserAcEvaluation() {
		// The flag is checked before sending and again in the response, so only the first response
		// counts and any later one just shows a toast.
		if(isEvaluated){
			toast("您已经赞过了！");
		} else {
			
			onlineService.sendUserAcEvaluation(this, firstAcId, new OnResponseListener() {

				@Override
                public void onResponse(Object response) {
					if(isEvaluated){
						toast("您已经赞过了！");
					} else {
						isEvaluated = true;
						toast("点赞成功");
						// Adds one to the shown count locally instead of reloading; this relies on
						// the text being the integer that initReplyList set from the praise count.
						int goodCount = Integer.parseInt(goodCountTv.getText().toString());
						goodCountTv.setText((goodCount + 1) + "");
					}
                }
				
				@Override
                public void onFinished() {
                }
			});
		}
	}

	private void doSendReplyContent() {
		String replyContent = replyContentEt.getText().toString();
		// Input that is empty or only whitespace is not sent and only shows a toast.
		if (replyContent != null && !replyContent.trim().equals("")) {
			onlineService.sendReplyContent(this, questionId, replyContent, new OnResponseListener() {
				
				@Override
                public void onResponse(Object response) {
					toast("发送成功！");
					// On success the activity launches itself with the same id, content and urls
					// so that the new reply appears.
					InterlocutionActivity.launch(InterlocutionActivity.this, questionId,content,urls);
                }

				@Override
                public void onFinished() {
                }
			});
			
			// The input is cleared, the popup closed and the keyboard hidden right after the
			// request starts, without waiting for the response.
			replyContentEt.setText("");
			replyPopupWindow.dismiss();
			hiddenSysInputMethod();
		} else {
			toast("未发送任何信息");
		}
	}
}
