// Stand-in for the Twitter kit's UserTimeline (not served here): the tweets of one account,
// named by its screen name.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.models.Tweet;

public class UserTimeline implements Timeline<Tweet> {

    private final String screenName;

    private UserTimeline(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }

    public static class Builder {

        private String screenName;

        public Builder() {
        }

        public Builder screenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        public UserTimeline build() {
            return new UserTimeline(screenName);
        }
    }
}
