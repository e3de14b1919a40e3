/* Stand-in for the older iflytek speech SDK's ISpeechModule: a speech component, handed to InitListener.onInit. */
package com.iflytek.speech;

public interface ISpeechModule {
}
