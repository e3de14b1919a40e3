/*
 * Checked exception that carries only a message string.
 */
package com.tencent.beaconnet;

public final class BeaconNetException extends Exception {
    public BeaconNetException(String msg) {
        super(msg);
    }
}
