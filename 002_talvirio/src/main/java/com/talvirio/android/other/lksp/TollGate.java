/*
 * Holds one toll station's data as plain fields with getters and setters; no method here checks or
 * derives anything. Each station keeps left-lane and right-lane data side by side: a presence
 * flag, a distance to the next station on that side, the RoadNode it sits on and the View drawn
 * for that node. The nextTollgate reference chains stations into a singly linked sequence that
 * callers walk one step at a time, and the road and node codes are integer keys stored alongside.
 */
package com.talvirio.android.other.lksp;

import android.view.View;

import com.talvirio.android.yuexingzhe2.lksp.RoadNode;

/**
 * 收费站
 *
 */
public class TollGate {
    /**
     * 收费站名称
     */
    private String stationName = null;
    /**
     * 是否有左道收费站
     */
    private boolean hasLeftTollGate = false;
    /**
     * 是否有右道收费站
     */
    private boolean hasRightTollGate = false;
    /**
     * 离下一个左道收费站的距离
     */
    private double leftNextDistance = 0.0;
    /**
     * 离下一个右道收费站的距离
     */
    private double rightNextDistance = 0.0;
    /**
     * 左道收费站所在节点对象
     */
    private RoadNode leftRoadNode = null;
    /**
     * 右道收费站所在节点对象
     */
    private RoadNode rightRoadNode = null;
    /**
     * 下一个收费站
     */
    private TollGate nextTollgate = null;
    /**
     * 左道收费站所在节点对应的视图
     */
    private View leftRoadObjectView = null;
    /**
     * 右道收费站所在节点对应的视图
     */
    private View rightRoadObjectView = null;
    /**
     * 道路代码
     */
    private int roadCode = 0;
    /**
     * 节点代码
     */
    private int nodeCode;

    /**
     * Returns null until setStationName is called, because the field starts as null.
     */
    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * The flag is stored separately from leftRoadNode. It can be true while no left node has been
     * set, and setting a node does not turn it on.
     */
    public boolean isHasLeftTollGate() {
        return hasLeftTollGate;
    }

    public void setHasLeftTollGate(boolean hasLeftTollGate) {
        this.hasLeftTollGate = hasLeftTollGate;
    }

    public boolean isHasRightTollGate() {
        return hasRightTollGate;
    }

    public void setHasRightTollGate(boolean hasRightTollGate) {
        this.hasRightTollGate = hasRightTollGate;
    }

    /**
     * Starts at 0.0 and is never computed here; whatever value and unit the caller stores is
     * returned unchanged.
     */
    public double getLeftNextDistance() {
        return leftNextDistance;
    }

    public void setLeftNextDistance(double leftNextDistance) {
        this.leftNextDistance = leftNextDistance;
    }

    public double getRightNextDistance() {
        return rightNextDistance;
    }

    public void setRightNextDistance(double rightNextDistance) {
        this.rightNextDistance = rightNextDistance;
    }

    /**
     * Returns null at the end of a chain, so a caller walking the stations stops when this is
     * null.
     */
    public TollGate getNextTollgate() {
        return nextTollgate;
    }

    /**
     * Replaces any earlier link outright, so the previous next station is no longer reachable from
     * this one.
     */
    public void setNextTollgate(TollGate nextTollgate) {
        this.nextTollgate = nextTollgate;
    }

    /**
     * Defaults to 0 until set, so a stored 0 cannot be told apart from an unset code.
     */
    public int getRoadCode() {
        return roadCode;
    }

    public void setRoadCode(int roadCode) {
        this.roadCode = roadCode;
    }

    /**
     * 获取左道收费站节点对象
     */
    public RoadNode getLeftRoadNode() {
        return leftRoadNode;
    }

    /**
     * 设置左道收费站节点对象
     */
    public void setLeftRoadNode(RoadNode leftRoadNode) {
        this.leftRoadNode = leftRoadNode;
    }

    /**
     * 获取右道收费站节点对象
     */
    public RoadNode getRightRoadNode() {
        return rightRoadNode;
    }

    /**
     * 设置右道收费站节点对象
     */
    public void setRightRoadNode(RoadNode rightRoadNode) {
        this.rightRoadNode = rightRoadNode;
    }

    /**
     * 获取左道收费站所在节点对应的视图
     */
    public View getLeftRoadObjectView() {
        return leftRoadObjectView;
    }

    /**
     * 设置左道收费站所在节点对应的视图
     */
    public void setLeftRoadObjectView(View leftRoadObjectView) {
        // The View is kept as a plain reference for as long as this object is reachable.
        this.leftRoadObjectView = leftRoadObjectView;
    }

    /**
     * 获取右道收费站所在节点对应的视图
     */
    public View getRightRoadObjectView() {
        return rightRoadObjectView;
    }

    /**
     * 设置右道收费站所在节点对应的视图
     */
    public void setRightRoadObjectView(View rightRoadObjectView) {
        this.rightRoadObjectView = rightRoadObjectView;
    }

    /**
     * 获取收费站的节点代码
     */
    public int getNodeCode() {
        // nodeCode has no initializer, so Java's default of 0 is returned before setNodeCode runs.
        return nodeCode;
    }

    /**
     * 设置收费站的节点代码
     *
     * @param nodeCode 节点代码
     */
    public void setNodeCode(int nodeCode) {
        this.nodeCode = nodeCode;
    }
}
