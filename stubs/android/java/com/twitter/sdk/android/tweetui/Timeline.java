// Stand-in for the Twitter kit's Timeline (not served here): what a TweetTimelineListAdapter
// shows. Nothing is fetched here, as there is no Twitter server.
package com.twitter.sdk.android.tweetui;

public interface Timeline<T> {
}
