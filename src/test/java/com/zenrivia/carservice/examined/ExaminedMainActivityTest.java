/*
 * Drives the vehicle examination main screen under Robolectric. Its date pickers set the vehicle
 * and licence inspection dates, and its query form opens the appointment query screen.
 * inspectionCountdowns sets both dates through pick and reads the fields back with text. It then
 * launches the screen a second time to check that the dates come back from storage. The two query
 * tests share query, which starts the test server, launches the screen, types a serial number and
 * password, presses query, and collects the texts of the screen that opens next.
 */
package com.zenrivia.carservice.examined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrivia.carcalculator.framework.utils.SharedPreferencesHelper;
import com.zenrivia.carservice.R;

import harness.App;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExaminedMainActivityTest {

	/** A picked car / licence inspection date shows the days left, and is kept for the next visit. */
	@Test
	public void inspectionCountdowns() {
		ExaminedMainActivity main = App.launch(ExaminedMainActivity.class);
		Calendar car = Calendar.getInstance();
		// The date is thirty days from today, and the field must then read exactly "30天". So the
		// countdown counts whole days between the current date and the picked date.
		car.add(Calendar.DAY_OF_MONTH, 30);
		pick(main, R.id.carservice_examined_et_carCheckin, car);
		Calendar card = Calendar.getInstance();
		card.add(Calendar.DAY_OF_MONTH, 100);
		pick(main, R.id.carservice_examined_et_cardCheckin, card);
		assertEquals("距离车辆年审：30天", text(main, R.id.carservice_examined_et_carCheckin));
		assertEquals("距离驾照年审：100天", text(main, R.id.carservice_examined_et_cardCheckin));
		// Only the licence year key is read straight from SharedPreferencesHelper. The relaunch
		// below checks the rest of both stored dates through what the screen shows.
		assertEquals(card.get(Calendar.YEAR), SharedPreferencesHelper.get().getInt(ExaminedMainActivity.SHARED_CARD_YEAR, -1));

		// No picker is clicked on this second launch, so both countdowns it shows can only come
		// from what the first launch stored.
		ExaminedMainActivity again = App.launch(ExaminedMainActivity.class);
		assertEquals("距离车辆年审：30天", text(again, R.id.carservice_examined_et_carCheckin));
		assertEquals("距离驾照年审：100天", text(again, R.id.carservice_examined_et_cardCheckin));
	}

	/** The query screen shows the one appointment the main screen hands it (the sample serial number). */
	@Test
	public void sampleSerialOpensTheQueryScreen() {
		List<String> texts = query("20140419001", "123456");
		assertTrue(texts.toString(), texts.contains("预约查询"));
		assertTrue(texts.contains("2014-04-19 10:30-11:30"));
		assertTrue(texts.contains("天河站"));
		assertTrue(texts.contains("粤A52110"));
		assertTrue(texts.contains("已签到"));
	}

	/** A booking the server finds opens the query screen with that booking. */
	@Test
	public void foundBookingOpensTheQueryScreen() {
		List<String> texts = query("20140312007", "635182");
		assertTrue(texts.toString(), texts.contains("2030-03-15 09:30-10:30"));
		assertTrue(texts.contains("白云机动车检测站"));
		assertTrue(texts.contains("粤A7M206"));
	}

	/** Queries a booking on the main screen; answers what the screen it opens shows. */
	private static List<String> query(String serial, String password) {
		// The server is started before the screen is launched, so the query the click sends has
		// something to answer it.
		App.server();
		ExaminedMainActivity main = App.launch(ExaminedMainActivity.class);
		((EditText) main.findViewById(R.id.carservice_examined_et_queryNo)).setText(serial);
		((EditText) main.findViewById(R.id.carservice_examined_et_queryPassword)).setText(password);
		main.findViewById(R.id.carservice_examined_btn_query).performClick();
		// follow waits up to 2000 ms. That leaves time for the click's request to be answered and
		// for the result screen to start before its texts are gathered.
		return App.texts(App.follow(2000));
	}

	private static void pick(ExaminedMainActivity main, int field, Calendar day) {
		main.findViewById(field).performClick();
		// The field's click opens a DatePickerDialog, and the latest shown dialog is taken to be
		// that picker.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		// The positive button is what hands the date to the dialog's OnDateSetListener; updateDate
		// on its own only moves the picker.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A short idle lets the listener's update reach the field before the caller reads it.
		App.idle(100);
	}

	private static String text(ExaminedMainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
