/*
 * Checks the three campaign pages. links turns each URLSpan of a text view into a "text → URL"
 * string. Each assertion compares a view's whole list, so both the linked text and the order of
 * the spans are pinned. The third page is checked only for its return button.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;

import harness.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityBanner01Test {

	/** "text → link" for every link of a text view. */
	private static List<String> links(Activity a, int id) {
		// The cast requires the view's text to be a Spanned. Plain text there throws
		// ClassCastException.
		Spanned text = (Spanned) ((TextView) a.findViewById(id)).getText();
		List<String> out = new ArrayList<String>();
		for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
			// For a span over "(020)55500001" with URL tel:020-55500001, this adds "(020)55500001
			// → tel:020-55500001".
			out.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)) + " → " + span.getURL());
		}
		return out;
	}

	/** The campaign pages: each shop's number is the text that dials it, the details line opens the campaign page. */
	@Test
	public void linksSitOnTheirTexts() {
		// No App.server call is made before these pages are checked.
		ActivityBanner01 one = App.launch(ActivityBanner01.class);
		assertEquals("[点击此处查看活动的详细规则 → http://campaign.example/cy]",
				links(one, R.id.activity_banner_content_1_huodongneirong).toString());
		assertEquals("[(020)55500001 → tel:020-55500001, (020)55500002 → tel:020-55500002, (0769)55500003 → tel:0769-55500003]",
				links(one, R.id.activity_banner_content_1_yiqidazong).toString());
		// A number written without parentheses, 0757-55500005, still gets its own link. Each tel
		// URL in these assertions uses the area-code-dash-number form.
		assertEquals("[(020)55500004 → tel:020-55500004, 0757-55500005 → tel:0757-55500005]",
				links(one, R.id.activity_banner_content_1_shanghaidazong).toString());
		assertEquals("[(020)55500006 → tel:020-55500006, (020)55500007 → tel:020-55500007]",
				links(one, R.id.activity_banner_content_1_fute).toString());
		assertEquals("[(020)55500008 → tel:020-55500008, (020)55500009 → tel:020-55500009, (0757)55500010 → tel:0757-55500010]",
				links(one, R.id.activity_banner_content_1_aodi).toString());
		assertEquals("[(020)55500011 → tel:020-55500011, (0769)55500012 → tel:0769-55500012]",
				links(one, R.id.activity_banner_content_1_bieke).toString());

		ActivityBanner02 two = App.launch(ActivityBanner02.class);
		assertEquals("[点击此处查看活动的详细介绍 → http://campaign.example/cy]",
				links(two, R.id.activity_banner_content_2_huodongneirong).toString());
		// 10086 is dialled as written, with no area code.
		assertEquals("[10086 → tel:10086]", links(two, R.id.activity_banner_content_2_huodongguize).toString());

		ActivityBanner03 three = App.launch(ActivityBanner03.class);
		three.findViewById(R.id.btn_return).performClick();
		assertTrue(three.isFinishing());
	}
}
