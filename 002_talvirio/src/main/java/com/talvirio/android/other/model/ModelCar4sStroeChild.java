package com.talvirio.android.other.model;

/**
 * 车系分类车系Model类
 * 
 */
public class ModelCar4sStroeChild {

}
