package com.talvirio.cityinfo.activity.navi.lkdy;

/**
 * One row of the repeat-day picker: the day label and whether that day is selected.
 */
public class ClockRepeatSet {
	private String dayName;
	private boolean check;

	/**
	 * @return the dayName
	 */
	public String getDayName() {
		return dayName;
	}

	/**
	 * @return the check
	 */
	public boolean isCheck() {
		return check;
	}

	/**
	 * @param check
	 *            the check to set
	 */
	public void setCheck(boolean check) {
		this.check = check;
	}

	/**
	 * @param dayName
	 *            the dayName to set
	 */
	public void setDayName(String dayName) {
		this.dayName = dayName;
	}

}
