/** Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk): the SDK's internal ad object, only read by reflection (the stand-in has none). */
package com.baidu.mobads.sdk.internal;

public class dn {
}
