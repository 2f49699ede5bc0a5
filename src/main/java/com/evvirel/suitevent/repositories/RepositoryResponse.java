/*
 * Pairs an optional repository-level Error with a payload, and isValid() requires both no error
 * and non-null data. Builder assembles a RepositoryResponse that wraps a BaseResponse.
 */
package com.evvirel.suitevent.repositories;

import com.evvirel.suitevent.webservices.BaseResponse;

 public class RepositoryResponse<T> {

    public enum Error {
        CONNECTION_ERROR,
        DATABASE_ERROR,
        INVALID_ARGUMENTS,
        UNKNOWN_ERROR
    }

    public static class Builder<T> {

        private RepositoryResponse<BaseResponse<T>> _repoResp;
        private BaseResponse<T> _baseResp;

        /**
         * The BaseResponse is attached only in build(), so the setters may be called in any order;
         * build returns the same instance each time, so later setter calls still change responses
         * already built.
         */
        public Builder(Error error) {
            _repoResp = new RepositoryResponse<>(error, null);
            _baseResp = new BaseResponse<>();
        }

        public Builder setData(T data) {
            _baseResp.setData(data);
            return this;
        }

        /**
         * Also sets BaseResponse success to whether error is null, so setRepoError(DATABASE_ERROR)
         * marks it unsuccessful; a later setBaseSuccess call overrides that.
         */
        public Builder setRepoError(Error error) {
            _repoResp.setError(error);
            _baseResp.setSuccess(error == null);
            return this;
        }

        public Builder setBaseSuccess(boolean success) {
            _baseResp.setSuccess(success);
            return this;
        }

        public RepositoryResponse<BaseResponse<T>> build() {
            _repoResp.setData(_baseResp);
            return _repoResp;
        }
    }

    private Error _error;
    private T _data;

    public RepositoryResponse(Error error, T data) {
        _error = error;
        _data = data;
    }

    public boolean isValid() {
        return _error == null && _data != null;
    }

    // region *** Getters & Setters ***

    public Error getError() {
        return _error;
    }

    public void setError(Error error) {
        _error = error;
    }

    public T getData() {
        return _data;
    }

    public void setData(T data) {
        _data = data;
    }

    // endregion
}
