package com.talvirio.android.yuexingzhe2.lksp;

public class RoadNode {
	//节点Id序号
	private int nodeId;
	
	//节点序号
	private int nodeCode;
	
	//节点名称
	private String nodeName;
	
	//线路ID
	private int roadId;
	
	
	//方向标识
	private int directionFlag = 0;
	
	
	private String StakeNo;
	
	private String roadCode;
	

	/**
	 * @return the nodeId
	 */
	public int getNodeId() {
		return nodeId;
	}

	/**
	 * @param nodeId the nodeId to set
	 */
	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * @return the nodeCode
	 */
	public int getNodeCode() {
		return nodeCode;
	}

	/**
	 * @param nodeCode the nodeCode to set
	 */
	public void setNodeCode(int nodeCode) {
		this.nodeCode = nodeCode;
	}
	

	/**
	 * @return the nodeName
	 */
	public String getNodeName() {
		return nodeName;
	}

	/**
	 * @param nodeName the nodeName to set
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * @return the roadId
	 */
	public int getRoadId() {
		return roadId;
	}

	/**
	 * @param roadId the roadId to set
	 */
	public void setRoadId(int roadId) {
		this.roadId = roadId;
	}

	/**
	 * @return the directionFlag
	 */
	public int getDirectionFlag() {
		return directionFlag;
	}

	/**
	 * @param directionFlag the directionFlag to set
	 */
	public void setDirectionFlag(int directionFlag) {
		this.directionFlag = directionFlag;
	}

	/**
	 * @return the stakeNo
	 */
	public String getStakeNo() {
		return StakeNo;
	}

	/**
	 * @param stakeNo the stakeNo to set
	 */
	public void setStakeNo(String stakeNo) {
		StakeNo = stakeNo;
	}

	/**
	 * @return the roadCode
	 */
	public String getRoadCode() {
		return roadCode;
	}

	/**
	 * @param roadCode the roadCode to set
	 */
	public void setRoadCode(String roadCode) {
		this.roadCode = roadCode;
	}
	
	

}
