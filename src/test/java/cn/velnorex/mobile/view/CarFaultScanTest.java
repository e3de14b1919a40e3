/*
 * Checks the car fault-scan screen under Robolectric. Each test stores a car id in the "carId"
 * preference and launches CarFaultScan through open. It then clicks a scan button and, after
 * App.idle, reads the summary text and the four per-system code lists through the text and codes
 * helpers. Car 20001 has codes and car 20002 has none, so the tests that switch between them check
 * the same views both filled and cleared.
 */
package cn.velnorex.mobile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.velnorex.mobile.R;

import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarFaultScanTest {

	/** As 用户中心's 健康/故障 tiles forward: no extra, the logged-in user's saved carId. */
	private CarFaultScan open(String carId) {
		App.server();
		// The screen is launched with no intent extra, so this preference alone picks the car. It
		// must be written before the launch, and one test later overwrites it while the screen is
		// open to change cars.
		UtilPreference.saveString(App.app(), "carId", carId);
		return App.launch(CarFaultScan.class);
	}

	private static String text(CarFaultScan a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Joins each adapter item's toString with a trailing ';', so two items give "A;B;". A list
	 * that is not VISIBLE returns "" whatever its adapter holds, which is how the tests assert
	 * that a system has no codes.
	 */
	private static String codes(CarFaultScan a, int id) {
		ListView list = (ListView) a.findViewById(id);
		if (list.getVisibility() != View.VISIBLE) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			sb.append(list.getAdapter().getItem(i)).append(';');
		}
		return sb.toString();
	}

	/** Scan of the four systems: each system with codes is listed (the chassis too) and costs 25 of 100 points. */
	@Test
	public void scanShowsEverySystemAndTheHealthScore() {
		CarFaultScan scan = open("20001");
		scan.findViewById(R.id.fault_scan_btn).performClick();
		App.idle(7000);
		// Per the test's doc, each system with codes costs 25 of 100 points, so three faulty
		// systems (engine, chassis and network) leave 100 − 75 = 25.
		assertEquals("本次诊断得分为25分，共发现3个故障码", text(scan, R.id.car_brand));
		assertTrue(codes(scan, R.id.status_engine_fault).contains("P0301 1缸失火"));
		assertTrue(codes(scan, R.id.status_engine_fault).contains("P0171 燃油系统过稀"));
		// Carbody is the one system of car 20001 without codes, so its list must be hidden.
		assertEquals("", codes(scan, R.id.status_carbody_fault));
		assertTrue(codes(scan, R.id.status_chassis_fault).contains("C0035 左前轮速传感器电路故障"));
		assertTrue(codes(scan, R.id.status_network_fault).contains("U0100 与发动机控制模块通信丢失"));
		// Both the chassis status icon and the rescan button must be visible once a scan has
		// finished.
		assertEquals(View.VISIBLE, scan.findViewById(R.id.chassis_status_icon).getVisibility());
		assertEquals(View.VISIBLE, scan.findViewById(R.id.again_scan_btn).getVisibility());
	}

	/** The last result is kept: a new visit shows it without scanning; scanning again counts afresh. */
	@Test
	public void lastResultIsKeptAndRescanCountsAfresh() {
		CarFaultScan first = open("20001");
		first.findViewById(R.id.fault_scan_btn).performClick();
		App.idle(7000);
		// The time is kept so it can be compared with the second visit. The regex demands a
		// four-digit year and two-digit month, day, hour and minute.
		String time = text(first, R.id.newest_scan_date);
		assertTrue(time, time.matches("最新诊断时间:\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

		// Launched again without open, so the carId preference from the first visit still applies
		// and the result must be the one the first scan left.
		CarFaultScan again = App.launch(CarFaultScan.class);
		assertEquals("本次诊断得分为25分，共发现3个故障码", text(again, R.id.car_brand));
		assertEquals(time, text(again, R.id.newest_scan_date));
		// scan_descript is expected GONE on a visit that already has a result.
		assertEquals(View.GONE, again.findViewById(R.id.scan_descript).getVisibility());

		again.findViewById(R.id.again_scan_btn).performClick();
		App.idle(7000);
		// The same score and count after again_scan_btn means the rescan replaced the earlier
		// counts rather than adding to them.
		assertEquals("本次诊断得分为25分，共发现3个故障码", text(again, R.id.car_brand));
	}

	/** A car without fault codes: full score, every system normal. */
	@Test
	public void carWithoutFaultsScoresFull() {
		CarFaultScan scan = open("20002");
		scan.findViewById(R.id.fault_scan_btn).performClick();
		App.idle(7000);
		assertEquals(View.VISIBLE, scan.findViewById(R.id.network_status_icon).getVisibility());
		assertEquals("", codes(scan, R.id.status_engine_fault) + codes(scan, R.id.status_chassis_fault));
		// Only the absence of "故障码" is checked, so the full-score wording itself is not pinned.
		assertTrue(text(scan, R.id.car_brand), !text(scan, R.id.car_brand).contains("故障码"));
	}

	/** Scanning again after the car changed to one without faults clears the old lists and summary. */
	@Test
	public void rescanOfCarWithoutFaultsClearsTheOldResult() {
		CarFaultScan scan = open("20001");
		scan.findViewById(R.id.fault_scan_btn).performClick();
		App.idle(7000);
		assertEquals("本次诊断得分为25分，共发现3个故障码", text(scan, R.id.car_brand));

		// The preference changes while the screen stays open, so the rescan must read carId afresh
		// rather than reuse the id it launched with.
		UtilPreference.saveString(App.app(), "carId", "20002");
		scan.findViewById(R.id.again_scan_btn).performClick();
		App.idle(7000);
		// All three lists that were filled for car 20001 must now read "", that is, be hidden, not
		// merely refilled.
		assertEquals("", codes(scan, R.id.status_engine_fault) + codes(scan, R.id.status_chassis_fault)
				+ codes(scan, R.id.status_network_fault));
		assertTrue(text(scan, R.id.car_brand), !text(scan, R.id.car_brand).contains("故障码"));
	}
}
