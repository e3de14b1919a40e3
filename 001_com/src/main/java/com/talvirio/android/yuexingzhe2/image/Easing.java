/*
 * Contract for easing curves that map elapsed time within a duration to a value.
 */
package com.talvirio.android.yuexingzhe2.image;

public interface Easing {
	double easeOut(double time, double start, double end, double duration);
	double easeIn(double time, double start, double end, double duration);
	double easeInOut(double time, double start, double end, double duration);
}
