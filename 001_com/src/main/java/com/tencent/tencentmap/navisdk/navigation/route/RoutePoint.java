package com.tencent.tencentmap.navisdk.navigation.route;

/**
 * 路线起终点
 */
public class RoutePoint {

	public GeoPoint2 point;
	public String name;
	public String query;
	public String uid;

	/**
	 * Same uid, name and coordinates. Null fields count as equal only to null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RoutePoint)) {
			return false;
		}
		RoutePoint p2 = (RoutePoint) obj;
		return same(uid, p2.uid) && same(name, p2.name) && same(point, p2.point);
	}

	@Override
	public int hashCode() {
		int h = uid == null ? 0 : uid.hashCode();
		h = 31 * h + (name == null ? 0 : name.hashCode());
		return h;
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
