/*
 * Declares an empty class with no fields or methods.
 */
package com.talvirio.android.yuexingzhe2.model;

public class ModelCar4sStroeChild {
	
}
