/*
 * Holds one road segment's traffic condition, its length, and its start and end positions as
 * percentages, all in plain int fields with getters and setters. The setters store any value as
 * given, with no range checks, and nothing keeps the fields consistent with one another.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

//我的城，路况订阅路况信息类（道路起始点，道路状况，道路全程）
public class RoadInfo {

	//道路状况红，青，绿
	private int roadCondition;

	//道路长度
	private int roadLength;

	//起点所在百分比
	private int fromLocationCount;

	//终点所在百分比
	private int toLocationCount;

	public int getFromLocationCount() {
		return fromLocationCount;
	}

	public int getRoadCondition() {
		return roadCondition;
	}

	public int getRoadLength() {
		return roadLength;
	}

	public int getToLocationCount() {
		return toLocationCount;
	}

	public void setFromLocationCount(int fromLocationCount) {
		this.fromLocationCount = fromLocationCount;
	}

	public void setRoadCondition(int roadCondition) {
		this.roadCondition = roadCondition;
	}

	public void setRoadLength(int roadLength) {
		this.roadLength = roadLength;
	}

	public void setToLocationCount(int toLocationCount) {
		this.toLocationCount = toLocationCount;
	}

}
