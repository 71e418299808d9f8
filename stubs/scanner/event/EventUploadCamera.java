/*
 * Plain stand-in for the scanner library's EventUploadCamera (the document scanner is not
 * rebuilt): the images of a continuous-shooting session, which the app passes to the camera and
 * scanner as JSON and also takes from EventBus.
 */
package event;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class EventUploadCamera {

    private List<LocalMedia> mediaList;

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }
}
