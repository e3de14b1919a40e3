/*
 * Holds the bottom tab definitions as three parallel arrays, where the same index gives one tab's
 * icon, label and target activity class.
 */
package com.zenrivia.carmaster.common;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.online.MastersActivity;
import com.zenrivia.carmaster.online.QuestionActivity;
import com.zenrivia.carmaster.video.VideoActivity;

public class Constant {

	public static final class ConValue {

		/**
		 * 标签图标
		 */
		public static int[] mImageViewArray = { R.drawable.icon_online,
				R.drawable.icon_question, R.drawable.icon_myquestion,
				R.drawable.bottom_icon_repair };

		/**
		 * 标签文字
		 */
		public static String[] mTextviewArray = { "车师傅", "在线问答", "我的问答",
				"维保视频" };

		/**
		 * 标签Class
		 */
		public static Class[] mTabClassArray = { MastersActivity.class,
				QuestionActivity.class, QuestionActivity.class,
				VideoActivity.class };

	}
}
