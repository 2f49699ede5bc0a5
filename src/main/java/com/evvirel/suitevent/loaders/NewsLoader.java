/*
 * Loads the News list of one event via DbRepo's getNews, keyed by the event id stored at
 * construction, and hands back the response unchanged for the caller to check.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;

import com.evvirel.suitevent.domain.News;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.List;

public class NewsLoader extends BaseLoader<RepositoryResponse<BaseResponse<List<News>>>> {

    private String _eventId;

    public NewsLoader(Context context, String eventId) {
        super(context);
        _eventId = eventId;
    }

    @Override
    public RepositoryResponse<BaseResponse<List<News>>> loadData() {
        return new DbRepo(getContext()).getNews(_eventId);
    }

}
