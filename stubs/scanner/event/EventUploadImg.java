/*
 * Plain stand-in for the scanner library's EventUploadImg (the document scanner is not rebuilt):
 * an EventBus event with images to upload. Its field is named like LocalMediaBean's, because the
 * app turns the event into that bean through JSON.
 */
package event;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class EventUploadImg {

    private List<LocalMedia> localMediaList;

    public List<LocalMedia> getLocalMediaList() {
        return localMediaList;
    }
}
