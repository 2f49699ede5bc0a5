/*
 * Exposes each backend endpoint as a blocking method that returns a RepositoryResponse. The
 * constructor builds one Retrofit service backed by OkHttp and the shared Gson converters; every
 * method then creates a NetCallExecutor for its result type and runs one call through it, so
 * network failures come back as CONNECTION_ERROR instead of exceptions. Most calls send the
 * current locale from LocaleSettings, and getQuestions also merges locally stored votes from
 * DbRepo into the fetched questions. Every call blocks the thread that makes it.
 */
package com.evvirel.suitevent.repositories;

import android.content.Context;

import com.evvirel.suitevent.LocaleSettings;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.constants.AppConstants;
import com.evvirel.suitevent.domain.Act;
import com.evvirel.suitevent.domain.ActType;
import com.evvirel.suitevent.domain.Advertisement;
import com.evvirel.suitevent.domain.App;
import com.evvirel.suitevent.domain.Assistant;
import com.evvirel.suitevent.domain.Device;
import com.evvirel.suitevent.domain.DirectMessage;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.EventMenuConfig;
import com.evvirel.suitevent.domain.EventOrganizer;
import com.evvirel.suitevent.domain.Information;
import com.evvirel.suitevent.domain.Location;
import com.evvirel.suitevent.domain.News;
import com.evvirel.suitevent.domain.Organizer;
import com.evvirel.suitevent.domain.Participant;
import com.evvirel.suitevent.domain.PollQuestion;
import com.evvirel.suitevent.domain.PollVote;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.domain.SilentPushResponse;
import com.evvirel.suitevent.domain.Sponsor;
import com.evvirel.suitevent.domain.SponsorType;
import com.evvirel.suitevent.domain.Version;
import com.evvirel.suitevent.gson.Converters;
import com.evvirel.suitevent.webservices.BaseResponse;
import com.evvirel.suitevent.webservices.SuitEventApiV6Service;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetRepo {

    /**
     * Retrofit proxy created once in the constructor and reused by every request method.
     */
    private SuitEventApiV6Service _client;
    private Context _context;
    /**
     * Supplies the locale value sent with most requests, read anew on each call so a changed
     * setting applies at once.
     */
    private LocaleSettings _localeSettings;

    /**
     * The context is kept so that getQuestions and sendSilentResponse can create a DbRepo and a
     * SharedPreferencesManager on each call.
     */
    public NetRepo(Context context) {
        _context = context;
        _localeSettings = new LocaleSettings(_context);
        _client = setupClient();
    }

    private SuitEventApiV6Service setupClient() {

        // The same value of 5000, in the unit set in AppConstants, applies to connecting, reading
        // and writing, so a stalled step fails after that long and the executor then reports
        // CONNECTION_ERROR.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(5000L, AppConstants.CONNECTION__TIMEOUT_TIME_UNIT)
                .readTimeout(5000L, AppConstants.CONNECTION__TIMEOUT_TIME_UNIT)
                .writeTimeout(5000L, AppConstants.CONNECTION__TIMEOUT_TIME_UNIT);

        OkHttpClient client = clientBuilder.build();

        // Uses the same converter registration as push parsing, so domain types decode alike from
        // web service responses and from push payloads.
        Gson gson = Converters.registerAll(new GsonBuilder()).create();

        // The base URL can be overridden with the system property suitevent.api.url; Retrofit
        // rejects a base URL that has a path not ending in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("suitevent.api.url", "http://ws.eventapp.example"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        return retrofit.create(SuitEventApiV6Service.class);
    }

    // region *** Web service methods ***

    public RepositoryResponse<BaseResponse<App>> getApp() {
        // This call and the next five list calls send the literal "6" as their first argument,
        // while the event-scoped calls below send an eventId in that place.
        NetCallExecutor<App> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getApp("6", _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<List<Event>>> getEvents() {
        NetCallExecutor<List<Event>> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getEvents("6", _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<List<Location>>> getLocations() {
        NetCallExecutor<List<Location>> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getLocations("6", _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<List<Sponsor>>> getSponsors() {
        NetCallExecutor<List<Sponsor>> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getSponsors("6", _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<List<Organizer>>> getOrganizers() {
        NetCallExecutor<List<Organizer>> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getOrganizers("6", _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<List<Participant>>> getParticipants() {
        NetCallExecutor<List<Participant>> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getParticipants("6", _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<Event>> getEvent(String eventId) {
        NetCallExecutor<Event> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getEvent(eventId, _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<EventMenuConfig>> getEventMenuConfig(String eventId) {
        NetCallExecutor<EventMenuConfig> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getEventMenuConfig(eventId, _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<Version>> getVersion(String eventId) {
        NetCallExecutor<Version> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getVersion(eventId, _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<Information>> getInformation(String eventId) {
        NetCallExecutor<Information> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getInformation(eventId, _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<List<EventOrganizer>>> getEventOrganizers(String eventId) {
        NetCallExecutor<List<EventOrganizer>> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getEventOrganizers(eventId, _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<List<Act>>> getActs(String eventId) {
        NetCallExecutor<List<Act>> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getActivities(eventId, _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<List<News>>> getNews(String eventId) {
        NetCallExecutor<List<News>> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getNewsItems(eventId, _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<List<PushMessage>>> getPushMessages(String eventId) {
        NetCallExecutor<List<PushMessage>> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getNotifications(eventId, _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<List<Assistant>>> getAssistants(String eventId) {
        NetCallExecutor<List<Assistant>> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getAssistants(eventId, _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<List<Advertisement>>> getAdvertisements(String eventId) {
        NetCallExecutor<List<Advertisement>> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getAdvertisements(eventId, _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<List<ActType>>> getActTypes(String eventId) {
        NetCallExecutor<List<ActType>> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getActivityTypes(eventId, _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<List<SponsorType>>> getSponsorTypes(String eventId) {
        NetCallExecutor<List<SponsorType>> netCallExecutor = new NetCallExecutor<>();
        return netCallExecutor.execute(_client.getSponsorTypes(eventId, _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<Device>> createDevice(String eventId, String pushId) {
        NetCallExecutor<Device> netCallExecutor = new NetCallExecutor<>();
        // Registers the push token under the event with the lowercase platform string "android",
        // whereas sendSilentResponse sends the uppercase form.
        return netCallExecutor.execute(_client.createDevice(eventId, _localeSettings.getCurrent(), pushId, "android"));
    }

    public RepositoryResponse<BaseResponse<PushMessage>> createDirectMessage(String eventId, DirectMessage directMessage) {
        NetCallExecutor<PushMessage> netCallExecutor = new NetCallExecutor<>();
        // Unlike the other calls, no locale is sent; participants are passed as the string ids
        // supplied by DirectMessage.
        return netCallExecutor.execute(_client.createDirectMessage(eventId, directMessage.getName(), directMessage.getMessage(),
                directMessage.getParticipantsAsStringIds()));
    }

    public RepositoryResponse<BaseResponse<List<PollQuestion>>> getQuestions(String actId) {
        NetCallExecutor<List<PollQuestion>> netCallExecutor = new NetCallExecutor<>();
        // Fetches the questions; only when both the RepositoryResponse and its BaseResponse report
        // valid data does it look up a stored PollVote for each question in DbRepo and attach it
        // as the user's vote.
        RepositoryResponse<BaseResponse<List<PollQuestion>>> resp = netCallExecutor.execute(_client.getActivityQuestions(actId, _localeSettings.getCurrent()));
        // Any exception during the merge is swallowed, so the network response is still returned,
        // possibly with only some of the questions carrying votes.
        try {
            if (resp != null && resp.isValid() && resp.getData().isSuccessAndDataValid()) {
                DbRepo dbRepo = new DbRepo(_context);
                for (PollQuestion pollQuestion : resp.getData().getData()) {
                    RepositoryResponse<BaseResponse<PollVote>> voteResp = dbRepo.getPollVote(pollQuestion);
                    // Questions without a valid stored vote are left unchanged.
                    if (voteResp != null && voteResp.isValid() && voteResp.getData().isSuccessAndDataValid()) {
                        pollQuestion.setUserVote(voteResp.getData().getData());
                    }
                }
            }
        } catch (Throwable e) {

        }
        return resp;
    }

    public RepositoryResponse<BaseResponse<PollQuestion>> createVote(String answerId) {
        NetCallExecutor<PollQuestion> netCallExecutor = new NetCallExecutor<>();
        // Sends the vote for one answer id and returns the PollQuestion parsed from the server
        // reply; nothing is written to DbRepo here.
        return netCallExecutor.execute(_client.createAnswerVote(answerId, _localeSettings.getCurrent()));
    }

    public RepositoryResponse<BaseResponse<SilentPushResponse>> sendSilentResponse(String push_ping_id) {
        NetCallExecutor<SilentPushResponse> netCallExecutor = new NetCallExecutor<>();
        // Answers a silent push with its ping id and the stored push token;
        // toUpperCase(Locale.ROOT) always yields "ANDROID" whatever the device locale, which
        // avoids locale-specific case rules such as the Turkish dotted i.
        return netCallExecutor.execute(_client.sendSilentResponse(push_ping_id, new SharedPreferencesManager(_context).getGcmToken(), "android".toUpperCase(Locale.ROOT)));
    }

    // endregion
}
