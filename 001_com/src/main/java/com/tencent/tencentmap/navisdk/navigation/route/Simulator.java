/*
 * Replays a route as simulated GPS fixes on a daemon thread and posts them to a NaviController
 * about once a second. setRoute marks each step's start point and the final point as key points
 * and then starts the thread. buildPoints refills a queue with interpolated entries, nextInfo
 * takes the next entry to send, and run posts it and sleeps. setController must be called before
 * setRoute, because sending starts as soon as the thread does.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import java.util.ArrayList;

public class Simulator extends DaemonThread {

	private boolean running;

	/**
	 * Without a key entry, nextInfo returns the eighth queue entry it removes, so fixes land
	 * roughly eight interpolation steps apart.
	 */
	private int warmupCount = 8;
	/**
	 * Multiplied by 9 m this gives 252 m, the radius around the next key point within which
	 * interpolated entries are marked key.
	 */
	private int keyRange = 28;

	private long sleepMs;

	private int pointCount;
	/**
	 * Interpolated entries no more than this many entries after a key entry are always marked key.
	 */
	private int straightLimit = 35;
	private ArrayList<SimInfo> infos = new ArrayList<SimInfo>();
	private SimInfo lastInfo;

	private boolean highSpeed = false;



	/**
	 * A non-flush entry is remembered. A flush entry returns true if one was remembered and the
	 * heading turned by more than 30 degrees (or, at high speed, more than 16 entries were
	 * scanned), then the memory is cleared.
	 */
	private boolean shouldDelay(SimInfo info) {
		boolean ret = false;
		if (info.flush) {
			if (lastInfo != null) {
				if (highSpeed && pointCount > warmupCount * 2) {
					ret = true;
				} else {
					ret = shouldAnimate(lastInfo.heading, info.heading);
				}
			}
			lastInfo = null;
		} else {
			lastInfo = info;
		}
		return ret;
	}

	private ArrayList<SimPoint> points = new ArrayList<SimPoint>();

	private int pointIndex = 0;
	private int sinceKey = 0;

	private NaviController controller;

	private boolean paused = false;

	public class SimInfo {
		PointD point;
		float heading;

		boolean isKey;
		boolean flush;
	}

	private class SimPoint {
		GeoPoint2 point;

		boolean key;

		double lat;
		double lng;

		@Override
		public boolean equals(Object o) {
			if (o instanceof SimPoint) {
				SimPoint other = (SimPoint)o;
				return this.point.equals(other.point) &&
						this.lat == other.lat &&
						this.lng == other.lng;
			}
			return false;
		}
	}

	public void destroy() {
		running = false;
	}

	
	
	/**
	 * True only when the headings differ by more than 30 degrees both directly and across 0/360.
	 * E.g. 350 and 10 give gaps of 340 and 20, so false; 0 and 90 give 90 and 270, so true.
	 */
	public boolean shouldAnimate(float preHeading, float postHeading) {
		boolean del = false;
		int minAnimateAngle = 30;
		if (preHeading > postHeading) {
			if (preHeading - postHeading > minAnimateAngle
					&& postHeading + 360.f - preHeading > minAnimateAngle) {
				del = true;
			}
		} else {
			if (postHeading - preHeading > minAnimateAngle
					&& preHeading + 360.f - postHeading > minAnimateAngle) {
				del = true;
			}
		}
		return del;
	}

	@Override
	public void run() {
		while (running) {
			SimInfo info = nextInfo();

			// Ends the loop only when nothing came back and the queue is empty, which buildPoints
			// leaves true only after the last point is used.
			if (infos.isEmpty() && info == null) {
				running = false;
			}

			if (info != null && info.point != null) {
				if (shouldDelay(info)) {
					synchronized (lock) {
						sleepMs = 1000;
					}
				} else {
					synchronized (lock) {
						sleepMs = 0;
					}
				}
				sendInfo(info);
				try {
					// Both branches sleep 1000 ms, so every sent fix is followed by about a
					// second's pause.
					if (sleepMs > 0) {
						Thread.sleep(sleepMs);
					} else {
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
				}
				waitIfPaused();
			}
		}
	}

	/**
	 * Each pair of consecutive points yields its start point plus addNum−1 evenly spaced points,
	 * where addNum = distance/9 truncated. E.g. a 40 m pair gives addNum 4: the start plus 3
	 * points at 10 m spacing. Filling stops once the queue holds 20 entries or the last pair is
	 * used.
	 */
	private void buildPoints() {
		float[] results = new float[10];

		float heading = 0;

		while (pointIndex < points.size() - 1 && infos.size() < 20) {
			SimPoint p1 = points.get(pointIndex);
			SimPoint p2 = points.get(pointIndex + 1);

			// A duplicate consecutive point is skipped, but a key flag on the first is carried to
			// the second so a step start is not lost.
			if (p2.point.equals(p1.point)) {
				if (p1.key && !p2.key) {
					p2.key = true;
				}
				pointIndex++;
				continue;
			}

			double lat1 = p1.point.getLatE6() / 1000000.0;
			double lon1 = p1.point.getLngE6() / 1000000.0;
			double lat2 = p2.point.getLatE6() / 1000000.0;
			double lon2 = p2.point.getLngE6() / 1000000.0;

			WebMercatorUtil.distanceBetween(lat1, lon1, lat2, lon2, results);
			float dis = results[0];
			heading = results[1];
			while (heading < 0) {
				heading += 360;
			}

			SimInfo info = new SimInfo();
			info.point = new PointD(lon1, lat1);
			info.heading = heading;
			info.isKey = p1.key;
			info.flush = p1.key;
			infos.add(info);

			if (p1.key) {
				sinceKey = 0;
			} else {
				sinceKey++;
			}

			SimPoint nextSegmentPoint = findNextKeyPoint();

			int addNum = (int) (dis / 9);
			if (addNum > 0) {
				double deltaLatE6 = p2.point.getLatE6() - p1.point.getLatE6();
				double deltaLonE6 = p2.point.getLngE6() - p1.point.getLngE6();
				double dLatE6 = deltaLatE6 / addNum;
				double dLonE6 = deltaLonE6 / addNum;
				for (int j = 0; j < addNum - 1; j++) {
					double latE6 = p1.point.getLatE6() + (j + 1) * dLatE6;
					double lonE6 = p1.point.getLngE6() + (j + 1) * dLonE6;
					SimInfo info1 = new SimInfo();
					info1.point = new PointD(lonE6 / 1000000.0, latE6 / 1000000.0);
					info1.heading = heading;
					info1.isKey = isNearKeyPoint(info1.point, nextSegmentPoint);
					info1.flush = false;

					sinceKey++;

					infos.add(info1);
				}
			}
			pointIndex++;
		}
		// Runs once, when only the final point remains; pointIndex then moves past the end so it
		// never repeats.
		if (pointIndex == points.size() - 1) {
			SimPoint p1 = points.get(pointIndex);

			SimInfo info = new SimInfo();
			info.point = new PointD(p1.point.getLngE6() / 1000000.0, p1.point.getLatE6() / 1000000.0);
			info.heading = heading;
			info.isKey = true;
			info.flush = true;
			infos.add(info);
			pointIndex++;
		}
	}

	private SimPoint findNextKeyPoint() {
		int index = pointIndex + 1;
		while (index < points.size()) {
			SimPoint simPoint = points.get(index);
			if (simPoint.key) {
				return simPoint;
			}
			index++;
		}
		return null;
	}

	/**
	 * Tops up the queue, then removes entries until it finds a key one or, when not at high speed,
	 * the eighth one; skipped entries are discarded. pointCount is left at the number removed,
	 * which shouldDelay reads next.
	 */
	private SimInfo nextInfo() {
		buildPoints();
		SimInfo p = null;
		pointCount = 0;
		while (infos.size() > 0 && p == null) {
			SimInfo info = infos.remove(0);
			if (info != null) {
				if (info.isKey) {
					p = info;
				} else if (!highSpeed) {
					if (pointCount >= warmupCount - 1) {
						p = info;
					}
				}
				pointCount++;
			}
		}

		// The refill keeps the queue from looking empty to run while route points remain.
		buildPoints();
		return p;
	}

	/**
	 * Adds every route point up to each step's start index and marks the start as key. Steps that
	 * start behind the current position or past the last point are skipped. Any remaining points
	 * are added with the last one marked key. Thread.start throws if called twice, so each
	 * instance takes one route.
	 */
	public void setRoute(Route2 route) {
		if (route == null || route.steps == null || route.steps.size() == 0) {
			return;
		}
		if (route.points == null || route.points.size() == 0) {
			return;
		}
		int index = 0;

		for (int i = 0; i < route.steps.size(); i++) {
			NumberedText segment = route.steps.get(i);
			if (segment == null) {
				continue;
			}
			int key = segment.getStartNum();
			if (key < index ||	key >= route.points.size()) {
				continue;
			}

			if (index <= key) {
				while (index < key) {
					SimPoint mainPoint = new SimPoint();
					mainPoint.point = route.points.get(index);
					mainPoint.key = false;
					points.add(mainPoint);

					index++;
				}
				SimPoint mainPoint = new SimPoint();
				mainPoint.point = route.points.get(index);
				mainPoint.key = true;
				points.add(mainPoint);
				index++;
			}
		}

		if (index < route.points.size()) {
			while (index < route.points.size() - 1) {
				SimPoint mainPoint = new SimPoint();
				mainPoint.point = route.points.get(index);
				mainPoint.key = false;
				points.add(mainPoint);
				index++;
			}
			SimPoint mainPoint = new SimPoint();
			mainPoint.point = route.points.get(index);
			mainPoint.key = true;
			points.add(mainPoint);
			index++;
		}

		running = true;
		paused = false;
		start();
	}

	/**
	 * Blocks on this object's monitor while paused; an interrupt ends the wait.
	 */
	private void waitIfPaused() {
		synchronized (this) {
			if (paused) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
	}
	
	/**
	 * The point holds longitude in x and latitude in y, matching how buildPoints fills PointD.
	 */
	private boolean isNearKeyPoint(PointD point, SimPoint nextKeyPoint) {
		if (sinceKey <= straightLimit) {
			return true;
		}
		float[] results = new float[10];
		
		SimPoint keyPoint = nextKeyPoint;
		if (keyPoint != null && keyPoint.key) {
			double lat1 = keyPoint.point.getLatE6() / 1000000.0;
			double lon1 = keyPoint.point.getLngE6() / 1000000.0;
			
			WebMercatorUtil.distanceBetween(lat1, lon1, point.y, point.x, results);
			if (results[0] <= keyRange * 9) {
				return true;
			}
		}
		return false;
	}


	private byte[] lock = new byte[1];

	/**
	 * Converts back to E6 integers, latitude first, and posts a fix with accuracy 50, speed 30 and
	 * time 0.
	 */
	private void sendInfo(SimInfo infoPt) {

		GpsPoint gp = new GpsPoint();

		gp.type = 0;

		gp.point = new GeoPoint2((int) (infoPt.point.y * 1000000),
				(int) (infoPt.point.x * 1000000));
		gp.accuracy = 50;
		gp.heading = infoPt.heading;
		gp.speed = 30;
		gp.time = 0;

		GpsRequest param = new GpsRequest();
		param.point = gp;
		param.status = 0;

		controller.postGps(param);
	}

	public static boolean enabled = false;



	public void setController(NaviController enginer) {
		this.controller = enginer;
	}

	/**
	 * Clears running, interrupts a sleep or pause wait, then blocks until run returns.
	 */
	public void quit() {
		running = false;
		interrupt();
		try {
			join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
