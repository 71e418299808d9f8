/*
 * Runs two upload flows for a camera screen through AuthRepository. A picture path passed to
 * submitPicClicked goes to uploadPic and comes out on uploadPath, and a request passed to
 * setUploadRequest goes to orderPhotoRecord and comes out on uploadCamera. Both outputs are built
 * with switchMap, so each new input drops the previous repository source.
 */
package com.zalsabex.three.home.camera;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.AuthRepository;
import com.zalsabex.three.repo.api.UploadCameraRequest;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;

public class CameraUploadViewModel extends ViewModel {

    public LiveData<Resource<UploadCameraRequest>> uploadCamera;

    public LiveData<Event<Resource<String>>> uploadPath;

    private MutableLiveData<UploadCameraRequest> uploadCameraRequest = new MutableLiveData<>();
    private MutableLiveData<String> submitPicClicked = new MutableLiveData<>();

    @Keep
    public CameraUploadViewModel() {
        this(Injection.instance().getAuthRepository());
    }

    public CameraUploadViewModel(AuthRepository authRepository) {

        uploadPath = Transformations.switchMap(submitPicClicked, input -> {

            // A null path maps to AbsentLiveData, so submitPicClicked(null) ends the upload stream
            // without calling the repository.
            if (input == null) {
                return Event.wrap(AbsentLiveData.create());

            } else {

                return Event.wrap(authRepository.uploadPic(input));
            }

        });

        // The request is read from uploadCameraRequest.getValue() rather than from the lambda
        // argument; when switchMap fires, both hold the same value.
        uploadCamera = Transformations.switchMap(uploadCameraRequest, (uploadCamera) -> authRepository
                .orderPhotoRecord(uploadCameraRequest.getValue()));
    }


    public void setUploadRequest(UploadCameraRequest param) {

        uploadCameraRequest.setValue(param);

    }

    public void submitPicClicked(String input) {
        submitPicClicked.setValue(input);
    }
}
