// Stand-in for the Twitter kit's SearchTimeline (not served here): the tweets matching a search
// query.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.models.Tweet;

public class SearchTimeline implements Timeline<Tweet> {

    private final String query;

    private SearchTimeline(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static class Builder {

        private String query;

        public Builder() {
        }

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public SearchTimeline build() {
            return new SearchTimeline(query);
        }
    }
}
