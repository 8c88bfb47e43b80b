/* Stand-in for the Pangle ad SDK's DislikeInfo (com.bytedance.sdk.openadsdk), which no registry serves: a fixed set of
   reasons, one of them with second options. */
package com.bytedance.sdk.openadsdk;

import java.util.Arrays;
import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> filterWords = Arrays.asList(
            new FilterWord("不感兴趣"),
            new FilterWord("看过了"),
            new FilterWord("屏蔽", new FilterWord("屏蔽此广告"), new FilterWord("屏蔽此类广告")));

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return new PersonalizationPrompt();
    }
}
