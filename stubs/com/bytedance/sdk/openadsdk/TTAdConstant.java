// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    // Callers pass this or the literal 1 for a portrait ad.
    public static final int VERTICAL = 1;
}
