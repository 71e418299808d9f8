/*
 * Holds the video resource list from MineRepository. The constructor requests it once, and
 * getVideoUrl returns that stream.
 */
package com.zalsabex.three.mine;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.VideoResourceBean;
import com.zalsabex.three.vo.Resource;

import java.util.List;

public class QuestionViewModel extends ViewModel {
    public QuestionViewModel(MineRepository repository) {
        // Field initializers run before this body, so the MutableLiveData declared below is
        // replaced. setVideoUrl swaps the stream, and existing observers stay on the old one.
        videoUrl = repository.getVideoResource();
    }

    @Keep
    public QuestionViewModel() {
        this(Injection.instance().getMineRepository());
    }

    private LiveData<Resource<List<VideoResourceBean>>> videoUrl = new MutableLiveData<>();

    public LiveData<Resource<List<VideoResourceBean>>> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(LiveData<Resource<List<VideoResourceBean>>> videoUrl) {
        this.videoUrl = videoUrl;
    }
}
