/*
 * Collects the Event and its Information for one event id: loadData asks DbRepo for both, keeps
 * each only when its response is present, valid and successful, and returns them together in an
 * InformationLoaderResult. Either field may come back null on its own, so the code using the
 * result has to handle a missing event, missing information, or both.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;

import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.Information;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

public class InformationLoader extends BaseLoader<InformationLoader.InformationLoaderResult> {

    private String _eventId;

    public InformationLoader(Context context, String eventId) {
        super(context);
        _eventId = eventId;
    }

    @Override
    public InformationLoaderResult loadData() {
        Event event = null;
        Information information = null;
        // Both lookups run before any check, so a failed event read does not stop the information
        // read.
        RepositoryResponse<BaseResponse<Event>> eventRepo = new DbRepo(getContext()).getEvent(_eventId);
        RepositoryResponse<BaseResponse<Information>> infoRepo = new DbRepo(getContext()).getInformation(_eventId);

        if (eventRepo != null && eventRepo.isValid() && eventRepo.getData().isSuccessAndDataValid())
            event = eventRepo.getData().getData();

        if (infoRepo != null && infoRepo.isValid() && infoRepo.getData().isSuccessAndDataValid())
            information = infoRepo.getData().getData();

        return new InformationLoaderResult(event, information);
    }

    public class InformationLoaderResult {
        private final Event _event;
        private final Information _information;

        public InformationLoaderResult(Event event, Information information) {
            _event = event;
            _information = information;
        }

        public Event getEvent() {
            return _event;
        }

        public Information getInformation() {
            return _information;
        }
    }

}
