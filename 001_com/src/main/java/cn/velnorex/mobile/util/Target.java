package cn.velnorex.mobile.util;

/**
 * 动作目标类型
 * 
 */
public enum Target {
	/**
	 * getTarget returns these fixed indexes, 1 and 2, which differ from the ordinals 0 and 1.
	 */
	SELF(1), BLANK(2);
	private int target;

	/**
	 * 构造方法
	 * 
	 * @param target
	 *            int
	 */
	private Target(int target) {
		this.target = target;
	}

	/**
	 * 获取目标类型索引
	 * 
	 * @return int
	 */
	public int getTarget() {
		return this.target;
	}
}
