/* Stand-in for the Tencent map SDK's TencentMapOptions: the code only declares a field of this type. */
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapOptions {
}
