package com.freshchat.consumer.sdk;

import java.util.List;

/**
 * Stand-in for the Freshchat Android SDK, which is not served here: which conversations
 * showConversations asks for.
 */
public class ConversationOptions {

    private List<String> tags;
    private String filteredViewTitle;

    public ConversationOptions filterByTags(List<String> tags, String filteredViewTitle) {
        this.tags = tags;
        this.filteredViewTitle = filteredViewTitle;
        return this;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getFilteredViewTitle() {
        return filteredViewTitle;
    }
}
