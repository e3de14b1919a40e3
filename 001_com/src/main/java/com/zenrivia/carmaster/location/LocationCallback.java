/*
 * Callback that receives a LocationModel once a location lookup succeeds.
 */
package com.zenrivia.carmaster.location;

public interface LocationCallback {

	public void onSuccess(LocationModel location);
}
