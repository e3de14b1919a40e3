/*
 * Binds a question row: avatar, bold name and title, formatted time, an answered or unanswered
 * label with a matching icon, the question text, and up to three thumbnail slots. Items built by
 * QuestionConverter always carry a null avatar url, so they get the default avatar here.
 * Thumbnails fill img1 to img3 in order from the non-empty urls among the first three list
 * entries. Unused slots are made INVISIBLE, so they keep their space. A null item leaves the
 * recycled view untouched.
 */
package com.zenrivia.carmaster.online.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.online.model.QuestionInfo;
import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;
import com.zenrivia.framework.utils.CommonViewUtils;
import com.lidroid.xutils.BitmapUtils;

import java.text.SimpleDateFormat;

public class QuestionAdapter extends ArrayBeanAdapter<QuestionInfo>{

	private BitmapUtils bitmapUtils = null;
	
	public QuestionAdapter(Context context) {
		super(context, R.layout.carmaster_online_question_questionitem_view);
		bitmapUtils = new BitmapUtils(context);
		isAutoSeparate = false;
	}

	@Override
	public void createViewValue(int position, View view, ViewGroup parent,
			QuestionInfo item) {
		if (item != null) {
			ImageView avatarImg = (ImageView) findViewById(R.id.carmaster_online_question_questionitem_avatar_iv, view);
			// Only null is checked here, so an empty url still goes to BitmapUtils.
			if (item.getAvatarUrl() != null) {
				bitmapUtils.display(avatarImg, item.getAvatarUrl());
			} else {
				avatarImg.setImageResource(R.drawable.common_default_avatar);
			}
			setTextViewValue(R.id.carmaster_online_question_questionitem_name_tv, item.getName(), view);
			CommonViewUtils.boldText((TextView) findViewById(R.id.carmaster_online_question_questionitem_name_tv, view));
			setTextViewValue(R.id.carmaster_online_question_questionitem_result_tv, item.getContent(), view);
			setTextViewValue(R.id.carmaster_online_question_questionitem_title_tv, item.getTitle(), view);
			CommonViewUtils.boldText((TextView) findViewById(R.id.carmaster_online_question_questionitem_title_tv, view));
			try {
				// A formatting failure clears the time view, so the row shows no time.
				setTextViewValue(R.id.carmaster_online_question_questionitem_time_tv, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.getAnswerTime()), view);
			} catch (Exception e) {
				setTextViewValue(R.id.carmaster_online_question_questionitem_time_tv, "", view);
			}
			String hasAnswerString;
			if (item.isHasAnswer()) {
				hasAnswerString = "已回答";
			} else {
				hasAnswerString = "未回答";
			}
			// result_tv was given the content a few lines up. The status label set below replaces
			// that text, so this view ends up showing only the answer status and its icon.
			TextView resultTv = (TextView) findViewById(R.id.carmaster_online_question_questionitem_result_tv, view);
			Drawable answerImg;
			if (item.isHasAnswer()) {
				answerImg = getContext().getResources().getDrawable(R.drawable.carmaster_online_hasanswer_icon);
			} else {
				answerImg = getContext().getResources().getDrawable(R.drawable.carmaster_online_noanswer_icon);
			}
			// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
			// set to its minimum size first.
			answerImg.setBounds(0, 0, answerImg.getMinimumWidth(), answerImg.getMinimumHeight());
			resultTv.setCompoundDrawables(answerImg, null, null, null);
			setTextViewValue(R.id.carmaster_online_question_questionitem_result_tv, hasAnswerString, view);
			TextView tvContent = (TextView)findViewById(
					R.id.carmaster_online_question_questionitem_content_tv, view);
			// Skipped when the inflated layout has no content view.
			if (tvContent!=null) {
				tvContent.setText(item.getContent());
			}
			//下面是处理图片
			if (item.getImagesList() != null&& item.getImagesList().size() > 0) {
				try {
					// non-empty urls fill the image slots one after another
					int index = 1;
					// Worked example: urls ["a", "", "b", "c"] put a in img1 and b in img2. "c" is
					// past the three-entry cap and is never shown, and index ends at 3.
					for (int i = 0; i < item.getImagesList().size()&&i<3; i++) {
						String url = item.getImagesList().get(i);
						if (TextUtils.isEmpty(url)) {
							continue;
						}
						Resources resources = getContext().getResources();
						// The slot id is looked up by a name built from index. getIdentifier
						// returns 0 when no such id exists; the check below skips that slot while
						// index has still advanced.
						int id = resources
								.getIdentifier( "carmaster_online_question_questionitem_img"+index,
										"id", getContext().getPackageName());
						index++;
						if (id!=0) {
							ImageView viewById = (ImageView) findViewById(id, view);
							if (viewById!=null) {
								bitmapUtils.display(viewById, url);
								// Only filled slots are touched here. The slots left over are
								// hidden after the loop.
								viewById.setVisibility(View.VISIBLE);
							}
						}
					}
					int[] slots = {R.id.carmaster_online_question_questionitem_img1, R.id.carmaster_online_question_questionitem_img2, R.id.carmaster_online_question_questionitem_img3};
					// index - 1 is the number of urls handed to slots, so this hides the rest. In
					// the example above j starts at 2 and only img3 is hidden; with three filled
					// slots the loop does not run.
					for (int j = index - 1; j < 3; j++) {
						View slot = findViewById(slots[j], view);
						if (slot != null) {
							slot.setVisibility(View.INVISIBLE);
						}
					}
				} catch (Exception e) {
					// Any failure ends binding for this row, and slots not yet reached keep
					// whatever visibility the recycled view had.
					e.printStackTrace();
					return;
				}
				// Returning here keeps the hide-all block below from undoing the slots just
				// filled.
				return;
			}
			// Reached for a null or empty image list. A missing slot view throws into the catch
			// and leaves the later slots unchanged.
			try {
				View img1=findViewById(R.id.carmaster_online_question_questionitem_img1,view);
				View img2=findViewById(R.id.carmaster_online_question_questionitem_img2,view);
				View img3=findViewById(R.id.carmaster_online_question_questionitem_img3,view);
				img1.setVisibility(View.INVISIBLE);
				img2.setVisibility(View.INVISIBLE);
				img3.setVisibility(View.INVISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
