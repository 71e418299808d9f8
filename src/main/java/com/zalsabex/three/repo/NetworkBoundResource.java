package com.zalsabex.three.repo;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.zalsabex.three.repo.api.Result;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.utils.Objects;
import com.zalsabex.three.vo.Resource;

/**
 * Cache-then-network resource. It emits loading, then either the cached data as success, or a
 * network result that is saved and reloaded from the database.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    private final AppExecutors appExecutors;

    @MainThread
    NetworkBoundResource(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
        // Observers see loading before the first database value arrives.
        result.setValue(Resource.loading(null));
        final LiveData<ResultType> dbSource = this.loadFromDb();
        result.addSource(dbSource, data -> {
            // Only the first database value decides whether to fetch. The source is removed so
            // later emissions don't run the decision again.
            result.removeSource(dbSource);
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                // Not fetching: keep following the database and report every change as success.
                result.addSource(dbSource, newData -> setValue(Resource.success(newData)));
            }
        });
    }

    @MainThread
    private void setValue(Resource<ResultType> newValue) {
        // Equal values are dropped so observers are not notified twice for the same state.
        if (!Objects.equals(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    private void fetchFromNetwork(LiveData<ResultType> dbSource) {
        LiveData<Result<RequestType>> apiResponse = this.createCall();

        // While the request is in flight, database changes are still shown, as loading with the
        // cached data.
        result.addSource(dbSource, newData -> setValue(Resource.loading(newData)));
        result.addSource(apiResponse, response -> {
            // Both sources are removed before the outcome is known. Each branch re-adds exactly
            // the source it needs.
            result.removeSource(apiResponse);
            result.removeSource(dbSource);
            //noinspection ConstantConditions
            if (response.isSuccessful()) {
                // saveCallResult is a worker-thread method. addSource must run on the main thread,
                // hence the hop back.
                appExecutors.diskIO().execute(() -> {
                    saveCallResult(processResponse(response));
                    appExecutors.mainThread().execute(() ->
                            // we specially request a new live data,
                            // otherwise we will get immediately last cached value,
                            // which may not be updated with latest results received from network.
                            result.addSource(loadFromDb(),
                                    newData -> setValue(Resource.success(newData)))
                    );
                });
            } else {
                // On failure, the cached data stays visible, carrying the error message.
                onFetchFailed();
                result.addSource(dbSource,
                        newData -> setValue(Resource.error(response.message, newData)));
            }
        });
    }

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    @WorkerThread
    protected RequestType processResponse(Result<RequestType> response) {
        return response.data;
    }

    // Called to save the result of the API response into the database
    @WorkerThread
    protected abstract void saveCallResult(@NonNull RequestType item);

    // Called with the data in the database to decide whether to fetch
    // potentially updated data from the network.
    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    // Called to get the cached data from the database.
    @NonNull
    @MainThread
    protected abstract LiveData<ResultType> loadFromDb();

    // Called to create the API call.
    @NonNull
    @MainThread
    protected abstract LiveData<Result<RequestType>> createCall();

    // Called when the fetch fails. The child class may want to reset components like rate
    // limiter.
    protected void onFetchFailed() {
    }
}
