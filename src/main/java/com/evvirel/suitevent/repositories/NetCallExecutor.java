/*
 * Runs a Retrofit call synchronously on the calling thread and wraps its body in a
 * RepositoryResponse.
 */
package com.evvirel.suitevent.repositories;

import com.evvirel.suitevent.CrashReports;
import com.evvirel.suitevent.webservices.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public class NetCallExecutor<T> {

    private static final String TAG = NetCallExecutor.class.getSimpleName();

    public NetCallExecutor() {
    }

    public RepositoryResponse<BaseResponse<T>> execute(Call<BaseResponse<T>> wsCall) {
        // Starts as CONNECTION_ERROR, which is kept if execute throws; a completed call clears the
        // error even when body() is null, as for a non-2xx status, so isValid() is then false.
        RepositoryResponse<BaseResponse<T>> response = new RepositoryResponse<>(RepositoryResponse.Error.CONNECTION_ERROR, null);

        Response<BaseResponse<T>> wsResp;
        try {
            wsResp = wsCall.execute();
            response.setData(wsResp.body());
            response.setError(null);
        } catch (Throwable t) {
            CrashReports.ws(TAG, t);
        }

        return response;
    }
}
