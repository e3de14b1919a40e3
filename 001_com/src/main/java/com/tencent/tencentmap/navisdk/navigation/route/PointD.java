/*
 * Mutable pair of double coordinates with exact value equality.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

public class PointD {
    public double x;
    public double y;

    public PointD() {
        super();
    }    
    
    public PointD(double x, double y) {
        super();
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        
        if (obj instanceof PointD) {
            PointD p2 = (PointD) obj;
            // Plain == on doubles: 0.0 and -0.0 match, while a NaN coordinate never equals
            // anything.
            equal = x == p2.x && y == p2.y;
        }
        
        return equal;
    }       
}
