/*
 * Wraps a BaseModelDataSource so that repository responses can be written into the database and a
 * table can be read back as a repository response. put and putList validate the response before
 * writing and throw WebServiceException when it is invalid, and the global update relies on that
 * exception to roll back its transaction.
 */
package com.evvirel.suitevent.db.helpers;

import com.evvirel.suitevent.CrashReports;
import com.evvirel.suitevent.db.suitevent.BaseModelDataSource;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;
import com.evvirel.suitevent.webservices.WebServiceException;

import java.util.List;

public class RepoModelDbHelper<T> {

    private BaseModelDataSource<T> _modelDataSource;
    private static final String TAG = "RepoModelDbHelper";

    public RepoModelDbHelper(BaseModelDataSource<T> modelDataSource) {
        _modelDataSource = modelDataSource;
    }

    public RepositoryResponse<BaseResponse<List<T>>> getAll() {
        // Starts as a DATABASE_ERROR response. The error is cleared only when findAll completes,
        // so a failed read leaves the error set and the data null.
        RepositoryResponse<BaseResponse<List<T>>> repoResp = new RepositoryResponse<BaseResponse<List<T>>>(RepositoryResponse.Error.DATABASE_ERROR, null);
        BaseResponse<List<T>> baseResp = new BaseResponse<List<T>>();
        // The inner success flag stays false in both outcomes; only the repository error tells a
        // failed read apart.
        baseResp.setSuccess(false);
        try {
            baseResp.setData(_modelDataSource.findAll());
            repoResp.setError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        repoResp.setData(baseResp);
        return repoResp;
    }

    public void put(RepositoryResponse<BaseResponse<T>> repoResponse) throws WebServiceException {
        // Both the repository result and the inner response must be valid; otherwise the data
        // source is never touched.
        if (!repoResponse.isValid() || !repoResponse.getData().isSuccessAndDataValid()) {
            throw new WebServiceException("Not connection or data downloaded error");
        }
        T data = repoResponse.getData().getData();
        _modelDataSource.put(data);
    }

    public void putList(RepositoryResponse<BaseResponse<List<T>>> repoResponse) throws WebServiceException {
        if (!repoResponse.isValid() || !repoResponse.getData().isSuccessAndDataValid()) {
            throw new WebServiceException("Not connection or data downloaded error");
        }
        List<T> dataList = repoResponse.getData().getData();
        _modelDataSource.put(dataList);
    }

}
