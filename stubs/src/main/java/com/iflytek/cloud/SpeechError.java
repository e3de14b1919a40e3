/* Stand-in for the iflytek speech SDK's SpeechError: the error type of the listeners; the stand-ins never report one. */
package com.iflytek.cloud;

public class SpeechError {
}
