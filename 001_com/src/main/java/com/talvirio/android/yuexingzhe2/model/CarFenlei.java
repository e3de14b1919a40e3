/*
 * Supplies a fixed list of four vehicle classes, built lazily on the first getCars call from
 * "code:description" strings split at the colon, with class 01 added last, so the order is 02, 03,
 * 04, 01.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 车辆分类
 */
public class CarFenlei extends CarAttribute {

    private String[] items = {"02:二类车", "03:三类车", "04:四类车"};

    private List<CarFenlei> cars = new ArrayList<CarFenlei>();

    /**
     * 构造方法
     */
    public CarFenlei() {

    }

    private CarFenlei(String code, String description) {
        super(code, description);
    }

    // 初始化
    private void init() {
        // The empty check keeps repeated getCars calls from adding the entries again; a non-empty
        // list given to setCars is returned unchanged.
        if (cars.size() == 0) {
            for (String item : items) {
                CarFenlei car = new CarFenlei();
                car.setCode(item.split(":")[0]);
                car.setDescription(item.split(":")[1]);

                cars.add(car);
            }
            CarFenlei car = new CarFenlei();
            car.setCode("01");
            car.setDescription("小型客车(载客≤9人)");

            cars.add(car);

            return;
        }
    }

    //获取车辆分类
    public List<CarFenlei> getCars() {
        init();
        return cars;
    }

    public void setCars(List<CarFenlei> cars) {
        this.cars = cars;
    }

}
