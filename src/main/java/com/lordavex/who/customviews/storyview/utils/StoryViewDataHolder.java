/*
 * Keeps one shared instance, created by getInstance() on its first call, that holds a
 * PopularUserCache and an APIUser array.
 */
package com.lordavex.who.customviews.storyview.utils;

import com.lordavex.who.stream.model.APIUser;
import com.lordavex.who.ui.main.discover.PopularUserCache;

import java.util.Arrays;

public class StoryViewDataHolder {
    private static StoryViewDataHolder instance;
    private PopularUserCache popularUserCache;
    private APIUser[] apiUsers;

    private StoryViewDataHolder() {}

    public static StoryViewDataHolder getInstance() {
        if (instance == null)
            instance = new StoryViewDataHolder();

        return instance;
    }

    public PopularUserCache getPopularUserCache() {
        return popularUserCache;
    }

    public void copyPopularUserCache(PopularUserCache popularUserCache) {
        // Replaces the field with a new cache before reading the argument, so a null argument
        // throws NullPointerException after that replacement.
        this.popularUserCache = new PopularUserCache();
        this.popularUserCache.setPopularUserListCache(popularUserCache.getPopularUserListCache());
        this.popularUserCache.setNext(popularUserCache.getNext());
    }

    public void setApiUsers(APIUser[] apiUsers) {
        // Stores a new array holding the same APIUser references, so later changes to the caller's
        // array do not show here; a null array throws.
        this.apiUsers = Arrays.copyOf(apiUsers, apiUsers.length);
    }
}
