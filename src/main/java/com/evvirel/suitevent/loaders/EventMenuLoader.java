/*
 * Builds the data for an event's menu: loadData reads the Event, its ActTypes and its
 * EventMenuConfig through DbRepo, then drops the event's main act type from the act type list so
 * that only the other types remain. Each response is checked separately; a failed event or config
 * lookup leaves that field null, while a failed act type lookup leaves an empty list. The three
 * pieces are packed into an EventMenuLoaderResult.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.domain.ActType;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.EventMenuConfig;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class EventMenuLoader extends BaseLoader<EventMenuLoader.EventMenuLoaderResult> {

    private String _eventId;

    public EventMenuLoader(Context context, String eventId) {
        super(context);
        _eventId = eventId;
    }

    @Override
    public EventMenuLoaderResult loadData() {
        RepositoryResponse<BaseResponse<Event>> eventResp = new DbRepo(getContext()).getEvent(_eventId);
        RepositoryResponse<BaseResponse<List<ActType>>> actTypeResp = new DbRepo(getContext()).getActTypes(_eventId);
        RepositoryResponse<BaseResponse<EventMenuConfig>> menuConfigResp = new DbRepo(getContext()).getEventMenuConfig(_eventId);

        Event event = null;
        if (eventResp != null && eventResp.isValid() && eventResp.getData().isSuccessAndDataValid())
            event = eventResp.getData().getData();

        // Starts as an empty list so the result carries an empty list, not null, when the act type
        // lookup fails.
        List<ActType> otherActTypes = new ArrayList<>();
        if (actTypeResp != null && actTypeResp.isValid() && actTypeResp.getData().isSuccessAndDataValid())
            otherActTypes = actTypeResp.getData().getData();
        // With no event there is no main type id, and the removal step below is skipped.
        String mainActTypeId = event == null ? null : event.getMainActTypeId();
        if (otherActTypes != null && !StringUtils.isBlank(mainActTypeId)) {
            int pos = -1;
            for (int i = 0; i < otherActTypes.size(); i++) {
                ActType actType = otherActTypes.get(i);
                // Matching ignores case and overwrites pos on each hit, so only the last match is
                // removed: for types [A, B, a] and main id "a", pos ends at 2 and the "A" at index
                // 0 stays.
                if (actType.getActTypeId() != null && actType.getActTypeId().equalsIgnoreCase(mainActTypeId))
                    pos = i;
            }
            // Removal edits the list taken from the response in place; pos stays -1 when nothing
            // matches, and the list is then left as is.
            if (pos >= 0)
                otherActTypes.remove(pos);
        }

        EventMenuConfig eventMenuConfig = null;
        if (menuConfigResp != null && menuConfigResp.isValid() && menuConfigResp.getData().isSuccessAndDataValid())
            eventMenuConfig = menuConfigResp.getData().getData();

        return new EventMenuLoaderResult(event, otherActTypes, eventMenuConfig);
    }

    public class EventMenuLoaderResult {
        private final Event _event;
        private final List<ActType> _otherActTypes;
        private final EventMenuConfig _eventMenuConfig;

        public EventMenuLoaderResult(Event event, List<ActType> otherActTypes, EventMenuConfig eventMenuConfig) {
            _event = event;
            _otherActTypes = otherActTypes;
            _eventMenuConfig = eventMenuConfig;
        }

        public Event getEvent() {
            return _event;
        }

        public List<ActType> getOtherActTypes() {
            return _otherActTypes;
        }

        public EventMenuConfig getEventMenuConfig() {
            return _eventMenuConfig;
        }
    }

}
