package com.tencent.tencentmap.navisdk.navigation.route;

import android.graphics.Point;
import android.location.Location;

public class WebMercatorUtil {

	/**
	 * Convert server x(large than zero) to mercator x(transform 0(in latlng)
	 * from left to center), since android point use zero from left to right
	 * 
	 * @param x
	 * @return
	 */
	public static int toMercatorX(int x) {
		// Adds half the projected world width, so x is 0 at the left edge instead of at longitude
		// 0.
		return 20037508 + x;
	}

	/**
	 * Convert server y(large than zero) to mercator y(transform 0(in latlng)
	 * from top to center), since android point use zero from top to bottom
	 * 
	 * @param y
	 * @return
	 */
	public static int toMercatorY(int y) {
		return 30240971 + y;
	}
	
	/**
	 * Convert mercator x(transformed 0 from left to center) to android point
	 * x,<br>
	 * because android point use zero from left to right
	 * 
	 * @param x
	 * @return
	 */
	public static int fromMercatorX(int x) {
		return x - 20037508;
	}

	/**
	 * Convert mercator y(transformed 0 from top to center) to android point
	 * y,<br>
	 * because android point use zero from top to bottom
	 * 
	 * @param y
	 * @return
	 */
	public static int fromMercatorY(int y) {
		return y - 30240971;
	}

	public static int lonToMercatorX(double lon) {
		// Each degree of longitude adds about 111319.49 units. For example, longitude 1.0 gives
		// 20037508 + 111319 = 20148827.
		return (int) (20037508 + lon * 111319.490777777777777777777777778);
	}

	public static int latToMercatorY(double lat) {
		double ret = Math.log(Math.tan((90.0 + lat) * 0.008726646259971648)) / 0.017453292519943295;
		return (int) (111319.49077777778 * ret + 3.0240971E07);
	}

	public static double mercatorXToLon(int x) {
		return (x - 20037508) / 111319.490777777777777777777777778;
	}

	/**
	 * This is the inverse of latToMercatorY, apart from the integer truncation of y.
	 */
	public static double mercatorYToLat(int y) {
		return Math
				.atan(Math
						.exp((double) (y - 30240971) / 111319.490777777777777777777777778
								* 0.017453292519943295))
				* 114.59155902616465 - 90;
	}

	/**
	 * Computes the distance between two points on the Earth's surface. The
	 * result is placed in the FloatList: FloatList[0] = distance.
	 * 
	 * @param start
	 *            Latitude of the start point.
	 * @param startLongitude
	 *            Longitude of the start point.
	 * @param end
	 *            Latitude of the end point.
	 * @param endLongitude
	 *            Longitude of the end point.
	 * @param results
	 *            FloatList with a minimum of 1 element.
	 * @throws IllegalArgumentException
	 *             if results is null or has length < 1.
	 */
	public static void distanceBetween(double start, double startLongitude,
			double end, double endLongitude, float[] results) {
		if (results == null || results.length < 1) {
			throw new IllegalArgumentException(
					"results is null or has length < 1");
		}

		// Location fills every slot of results, and then slot 0 is overwritten with the haversine
		// distance. Only slot 0 uses the spherical model.
		Location.distanceBetween(start, startLongitude, end, endLongitude,
				results);
		float hdist = (float) haversineMeters(start, startLongitude, end,
				endLongitude);
		results[0] = hdist;
	}

	/**
	 * Computes the distance in meters between two points using Haversine formula.
	 * 
	 * @param lat1   Latitude of the starting point.
	 * @param lon1   Longitude of the starting point
	 * @param lat2   Latitude of the ending point.
	 * @param lon2   Longitude of the ending point.
	 * @return The distance between the two points.
	 * 
	 */
	public static double haversineMeters(double lat1, double lon1, double lat2, double lon2) {
	      // Uses the mean Earth radius in kilometres. The result is converted to metres on return.
	      final double AVG_EARTH_RADIUS = 6371;  // in km
		  double radius = AVG_EARTH_RADIUS;
	      double hDistance = 0;
	                
	      double dLat = toRadians(lat2 - lat1);
	      double dLon = toRadians(lon2 - lon1);
	      double radLat1 = toRadians(lat1);
	      double radLat2 = toRadians(lat2);

	      double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
	                 Math.sin(dLon/2) * Math.sin(dLon/2) *
	                 Math.cos(radLat1) * Math.cos(radLat2); 
	      double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a)); 
	      hDistance = radius * c;
	                
	      return hDistance * 1000.0;
		}

	/**
	 * Converts degrees to radians.
	 * 
	 * @param degrees
	 *            The angle to convert in degrees.
	 */
	private static double toRadians(double degrees) {
		return (degrees * Math.PI) / 180.0;
	}	

	/**
	 * Convert the a ogc geometry point that use left-bottom to origin to latlng
	 * point
	 * <p>
	 * with the geometry transform the quadrant needed.
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public static GeoPoint2 toLatLng(int x, int y) {
		x = toMercatorX(x);
		y = toMercatorY(y);
		// GeoPoint2 takes latitude first and then longitude, both in millionths of a degree and
		// truncated toward zero.
		return new GeoPoint2((int) (mercatorYToLat(y) * 1e6), (int) (mercatorXToLon(x) * 1e6));
	}

	/**
	 * 
	 * @see #toLatLng(int, int)
	 * @param p
	 * @return
	 */
	public static Point toAndroidPoint(GeoPoint2 p) {
		// This reverses toLatLng, but truncation on both passes can shift the result by a unit.
		return new Point(
				fromMercatorX(lonToMercatorX(p.getLngE6() / 1e6)),
				fromMercatorY(latToMercatorY(p.getLatE6() / 1e6)));
	}

}
