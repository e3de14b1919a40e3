/*
 * Mutable container for one computed route: its type, endpoints, geometry points, steps, display
 * text and counters, with an equals that compares route content rather than identity.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import android.graphics.Rect;

import java.util.ArrayList;

public class Route2 {
    public int routeType;

    public int kind;

    public String description = "";

    public boolean avoidTolls = false;

    public ArrayList<SegmentLayer> segments;

    public int length;

    public RoutePoint start;

    public RoutePoint end;

    public String[] names;

    public String label = "";

    public int color = 0x00000000;

    public ArrayList<GeoPoint2> points = new ArrayList<GeoPoint2>();

    public ArrayList<NumberedText> steps = new ArrayList<NumberedText>();

    /**
     * Starts inverted, with left and bottom at Integer.MAX_VALUE and top and right at
     * Integer.MIN_VALUE, so it holds no point yet.
     */
    public Rect bounds = new Rect(Integer.MAX_VALUE, Integer.MIN_VALUE,
            Integer.MIN_VALUE, Integer.MAX_VALUE);

    public boolean selected = false;

    public boolean visible = false;

    public String title = "";

    public String subtitle = "";

    public ArrayList<NumberedText> alternatives = null;

    public ArrayList<GeoPoint2> waypoints = null;

    public ArrayList<Integer> indices = new ArrayList<Integer>();

    public int score = -1;

    private final int maxSize = 100;
    
    public int passCount = 0;

    public int trafficJams = 0;

    public int lightCount = 0;

    public int tollCount = 0;
    
    public boolean finished = false;
    
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        
        // A null or foreign object falls back to Object identity, which gives false.
        if (obj == null || !(obj instanceof Route2)) {
            equal = super.equals(obj);
        } else {
            Route2 r2 = (Route2) obj;
            
            // The argument's description, label, start and end, and both routes' start and end
            // points, must be non-null or this throws; endpoints are checked through equals and
            // again by coordinates. Segments, length, bounds, waypoints, routeId and the counters
            // take no part.
            equal = r2.routeType == routeType &&
                    r2.kind == kind &&
                    r2.description.equals(description) &&
                    r2.start.equals(start) && 
                    r2.start.point.getLngE6() == start.point.getLngE6() && 
                    r2.start.point.getLatE6() == start.point.getLatE6() && 
                    r2.end.equals(end) && 
                    r2.end.point.getLngE6() == end.point.getLngE6() &&
                    r2.end.point.getLatE6() == end.point.getLatE6() &&
                    r2.color == color &&
                    r2.points.size() == points.size() &&
                    r2.label.equals(label) &&
                    r2.avoidTolls == avoidTolls;
            
            // Points are compared pairwise only after the sizes matched, stopping at the first
            // differing coordinate; steps then use ArrayList equality, element by element.
            if (equal) {
                for (int i = 0; i < r2.points.size(); i++) {
                    equal = equal && r2.points.get(i).getLngE6() == points.get(i).getLngE6() &&
                            r2.points.get(i).getLatE6() == points.get(i).getLatE6();

                    if (!equal)
                        break;
                }
                
                equal = equal && r2.steps.equals(steps);
            }
        }
        
        return equal;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    private String routeId;
}
