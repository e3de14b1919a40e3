package com.zenrivia.carservice.peccancy.model;

/**
 * 区域。违章高发点界面的区域下拉框以它为元素类型声明（实际填的是SpinnerHelper.SpinnerItem）。
 */
public class Area {
}
