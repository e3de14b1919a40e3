/*
 * Declares ChartUtil as an empty public class with no fields or methods.
 */
package cn.velnorex.mobile.canvas;

public class ChartUtil {

}
