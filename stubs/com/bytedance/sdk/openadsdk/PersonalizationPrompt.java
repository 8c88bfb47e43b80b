/* Stand-in for the Pangle ad SDK's PersonalizationPrompt (com.bytedance.sdk.openadsdk), which no registry serves: the app
   only holds it. */
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
