package com.zenrivia.carmaster.location;

/**
 * 一次定位的结果，交给 LocationCallback.onSuccess。
 */
public class LocationModel {
}
