/*
 * A layered road segment: inherits width and height, and adds length, name and exit name.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

/**
 * 分层路线段描述
 * 
 * 
 */
public class SegmentLayer extends IntPair{

	public int length;
	public String name;
	public String exitName;
	
}
