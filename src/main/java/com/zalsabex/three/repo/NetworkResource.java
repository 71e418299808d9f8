/*
 * Runs one server call and turns its single reply into a LiveData of Resource, moving the work
 * between the disk-IO executor and the main thread. Subclasses supply createCall and
 * saveCallResult. Construction must happen on the main thread and starts the request at once, so
 * asLiveData first shows loading and later one success, error or logout value.
 */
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

import org.greenrobot.eventbus.EventBus;

public abstract class NetworkResource<T> {
    private final MediatorLiveData<Resource<T>> resource = new MediatorLiveData<>();
    private final AppExecutors appExecutors;

    @MainThread
    NetworkResource(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
        resource.setValue(Resource.loading(null));
        fetchFromNetwork();
    }

    @MainThread
    private void setValue(Resource<T> newValue) {
        // Equal values are skipped so observers are not notified twice for the same Resource.
        if (!Objects.equals(resource.getValue(), newValue)) {
            resource.setValue(newValue);
        }
    }

    /**
     * createCall runs on the disk-IO executor. The source is attached on the main thread, as
     * MediatorLiveData requires, and removed on its first value, so later emissions from the same
     * call are ignored.
     */
    private void fetchFromNetwork() {
        appExecutors.diskIO().execute(() -> {
            final LiveData<Result<T>> apiResponse = this.createCall();
            appExecutors.mainThread().execute(() -> {
                resource.addSource(apiResponse, response -> {
                    resource.removeSource(apiResponse);
                    appExecutors.diskIO().execute(() -> {
                        // processResult runs off the main thread. Its value goes only to
                        // saveCallResult, while the published success carries response.data
                        // directly.
                        T temp = processResult(response);
                        appExecutors.mainThread().execute(() -> {
                            // isLogout and isLogin both map to Resource.logout with no data. Any
                            // other reply that is not successful becomes an error carrying the
                            // reply message.
                            if (response.isSuccessful()) {
                                setValue(Resource.success(response.data));
                            } else if (response.isLogout()) {
                                setValue(Resource.logout(response.message, null));
                            } else if (response.isLogin()) {
                                setValue(Resource.logout(response.message, null));
                            } else {
                                setValue(Resource.error(response.message, null));
                            }
                        });
                        // These run on the disk-IO thread right after the main-thread update is
                        // queued, so saving and the observer update happen in no fixed order.
                        if (response.isSuccessful()) {
                            saveCallResult(temp);
                        }
                        if (response.isLogin()) {
                            // A login reply also posts the TO_LOGIN string on the default EventBus
                            // for any subscriber to that event.
                            EventBus.getDefault().post("TO_LOGIN");
                        }
                    });
                });

            });
        });
    }

    public LiveData<Resource<T>> asLiveData() {
        return resource;
    }

    @Nullable
    @WorkerThread
    protected T processResult(Result<T> response) {
        return response.data;
    }

    // Called to save the result of the API response into the database
    @WorkerThread
    protected abstract void saveCallResult(@NonNull T item);

    // Called to create the API call.
    @MainThread
    @NonNull
    protected abstract LiveData<Result<T>> createCall();

    @MainThread
    protected T setData() {
        return null;
    }

}
