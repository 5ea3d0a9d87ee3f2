// Stand-in for UMeng's com.umeng.commonsdk.UMConfigure (the served jar fails the JVM's bytecode
// verifier under Robolectric). init only records that the SDK was started, with which key and
// channel; there is no UMeng service to report to.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    static boolean initialized;
    static String appKey;
    static String channel;

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }
}
