/*
 * Retrofit declaration of the v6 endpoints. Retrofit builds the implementation, and each method
 * returns a Call that the caller runs once, either synchronously or with a callback. Every reply
 * is parsed into a BaseResponse whose payload type matches the resource. Reads are GETs scoped to
 * an app, an event or an activity, with the locale as a query parameter. Writes send form fields,
 * except the silent-push reply, which sends query parameters.
 */
package com.evvirel.suitevent.webservices;

import com.evvirel.suitevent.domain.Act;
import com.evvirel.suitevent.domain.ActType;
import com.evvirel.suitevent.domain.Advertisement;
import com.evvirel.suitevent.domain.App;
import com.evvirel.suitevent.domain.Assistant;
import com.evvirel.suitevent.domain.Device;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.EventMenuConfig;
import com.evvirel.suitevent.domain.EventOrganizer;
import com.evvirel.suitevent.domain.Information;
import com.evvirel.suitevent.domain.Location;
import com.evvirel.suitevent.domain.News;
import com.evvirel.suitevent.domain.Organizer;
import com.evvirel.suitevent.domain.Participant;
import com.evvirel.suitevent.domain.PollQuestion;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.domain.SilentPushResponse;
import com.evvirel.suitevent.domain.Sponsor;
import com.evvirel.suitevent.domain.SponsorType;
import com.evvirel.suitevent.domain.Version;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Defines API v6 methods
 */
public interface SuitEventApiV6Service {

    /**
     * Interface fields are implicitly static and final, and annotation values need a compile-time
     * constant, so the paths are built by concatenating onto this constant. The leading slash
     * makes each path resolve from the host root, which drops any path set in the base URL.
     */
    final static String versionURL = "/api/v6";

    /**
     * App-scoped collections share one shape: the app id fills the path segment and the locale
     * goes into the query string. Retrofit leaves out a null query value, but a null path value
     * throws.
     */
    @GET(versionURL + "/apps/{app_id}/organizers")
    Call<BaseResponse<List<Organizer>>> getOrganizers(@Path("app_id") String appID, @Query("locale") String locale);

    @GET(versionURL + "/apps/{app_id}/locations")
    Call<BaseResponse<List<Location>>> getLocations(@Path("app_id") String appID, @Query("locale") String locale);

    @GET(versionURL + "/apps/{app_id}/sponsors")
    Call<BaseResponse<List<Sponsor>>> getSponsors(@Path("app_id") String appID, @Query("locale") String locale);

    @GET(versionURL + "/apps/{app_id}/participants")
    Call<BaseResponse<List<Participant>>> getParticipants(@Path("app_id") String appID, @Query("locale") String locale);

    @GET(versionURL + "/apps/{app_id}/events")
    Call<BaseResponse<List<Event>>> getEvents(@Path("app_id") String appID, @Query("locale") String locale);

    /**
     * Event-scoped reads follow the same pattern, keyed by the event id instead of the app id.
     */
    @GET(versionURL + "/events/{event_id}/advertisements")
    Call<BaseResponse<List<Advertisement>>> getAdvertisements(@Path("event_id") String eventID, @Query("locale") String locale);

    @GET(versionURL + "/events/{event_id}/news_items")
    Call<BaseResponse<List<News>>> getNewsItems(@Path("event_id") String eventID, @Query("locale") String locale);

    @GET(versionURL + "/events/{event_id}/activities")
    Call<BaseResponse<List<Act>>> getActivities(@Path("event_id") String eventID, @Query("locale") String locale);

    /**
     * Single-resource reads return one object rather than a list, so the data check tests for that
     * object.
     */
    @GET(versionURL + "/apps/{app_id}")
    Call<BaseResponse<App>> getApp(@Path("app_id") String appID, @Query("locale") String locale);

    @GET(versionURL + "/events/{event_id}/version")
    Call<BaseResponse<Version>> getVersion(@Path("event_id") String eventID, @Query("locale") String locale);

    @GET(versionURL + "/events/{event_id}/notifications")
    Call<BaseResponse<List<PushMessage>>> getNotifications(@Path("event_id") String eventID, @Query("locale") String locale);

    @GET(versionURL + "/events/{event_id}/assistants")
    Call<BaseResponse<List<Assistant>>> getAssistants(@Path("event_id") String eventID, @Query("locale") String locale);

    @GET(versionURL + "/events/{event_id}")
    Call<BaseResponse<Event>> getEvent(@Path("event_id") String eventID, @Query("locale") String locale);

    @GET(versionURL + "/events/{event_id}/information")
    Call<BaseResponse<Information>> getInformation(@Path("event_id") String eventID, @Query("locale") String locale);

    @GET(versionURL + "/events/{event_id}/event_menu")
    Call<BaseResponse<EventMenuConfig>> getEventMenuConfig(@Path("event_id") String eventID, @Query("locale") String locale);

    @GET(versionURL + "/events/{event_id}/sponsor_types")
    Call<BaseResponse<List<SponsorType>>> getSponsorTypes(@Path("event_id") String eventID, @Query("locale") String locale);

    @GET(versionURL + "/events/{event_id}/activity_types")
    Call<BaseResponse<List<ActType>>> getActivityTypes(@Path("event_id") String eventID, @Query("locale") String locale);

    @GET(versionURL + "/events/{event_id}/organizers")
    Call<BaseResponse<List<EventOrganizer>>> getEventOrganizers(@Path("event_id") String eventID, @Query("locale") String locale);

    /**
     * Poll questions hang off an activity, so this one path uses the activity id.
     */
    @GET(versionURL + "/activities/{activity_id}/questions")
    Call<BaseResponse<List<PollQuestion>>> getActivityQuestions(@Path("activity_id") String activityID, @Query("locale") String locale);

    @FormUrlEncoded
    @POST(versionURL + "/answers/{answer_id}/vote")
    Call<BaseResponse<PollQuestion>> createAnswerVote(@Path("answer_id") String answerID, @Field("locale") String locale);

    /**
     * Registers the device token under the push_id field together with its platform string.
     */
    @FormUrlEncoded
    @POST(versionURL + "/events/{event_id}/devices")
    Call<BaseResponse<Device>> createDevice(@Path("event_id") String eventID, @Field("locale") String locale, @Field("push_id") String deviceToken, @Field("platform") String platform);

    /**
     * The recipient ids travel as one form field, so the caller must join them into a single
     * string beforehand.
     */
    @FormUrlEncoded
    @POST(versionURL + "/events/{event_id}/direct_messages")
    Call<BaseResponse<PushMessage>> createDirectMessage(@Path("event_id") String eventID, @Field("name") String name, @Field("message") String message, @Field("participants") String participantIDS);

    /**
     * Uses the same push_id and platform pair as registration to identify which device's badge to
     * clear.
     */
    @FormUrlEncoded
    @POST(versionURL + "/events/{event_id}/devices/reset_badge")
    Call<BaseResponse<Device>> resetBadge(@Path("event_id") String eventID, @Field("push_id") String deviceToken, @Field("platform") String platform);

    /**
     * This PUT has no form annotation, so the token and platform go into the query string rather
     * than a body.
     */
    @PUT(versionURL + "/push_ping/{push_ping_id}")
    Call<BaseResponse<SilentPushResponse>> sendSilentResponse(@Path("push_ping_id") String pushId, @Query("push_id") String deviceToken, @Query("platform") String platform);
}
