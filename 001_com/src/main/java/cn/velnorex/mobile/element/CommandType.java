package cn.velnorex.mobile.element;

/**
 * 命令类型
 * @ClassName: CommandType 
 */
public class CommandType {
	// 车辆信息
	public static final String CMD_CAR_INFO = "1";
	// 基本情况
	public static final String CMD_BASIC_STATUS = "2";
	/* 故障扫描*/
	public static final String CMD_FAULT_SCAN = "3";
	/* 车辆定位*/
	public static final String CMD_CAR_LOCATE = "4";
	/* 驾驶行为*/
	public static final String CMD_DRIVE_BEHAVIOR = "5";
	// 车标
	public static final String CMD_CAR_LOGO = "6";

}
