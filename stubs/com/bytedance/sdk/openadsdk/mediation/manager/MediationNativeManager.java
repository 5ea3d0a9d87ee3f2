// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
// The stand-in never serves an ad, so nothing implements this type; it gives the callers their types.
// One manager type serves every ad kind here: a feed ad asks it whether it is a template
// (express) ad, the others only destroy through it.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager {

    boolean isExpress();

    void destroy();
}
