/* Stand-in for the QQ open SDK's UiError: the error type of IUiListener; the stand-in never reports one. */
package com.tencent.tauth;

public class UiError {
}
