/* Stand-in for the Pangle ad SDK's TTAdConstant (com.bytedance.sdk.openadsdk), which no registry serves. */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
