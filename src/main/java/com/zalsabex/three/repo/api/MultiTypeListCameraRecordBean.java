/*
 * Public-field record of a camera entry. The only constructor takes the string list, leaving type,
 * status, fileType and recordId at 0 and the strings null.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class MultiTypeListCameraRecordBean {



    public int type;
    public int status;
    public String statusDesc;


    public MultiTypeListCameraRecordBean(List<String> list) {
        this.list = list;
    }


    //status 100校对中、 200校对成功、 201校对失败、 500图片无识别结果、 501拍摄图得到的图片已被覆盖
    public int fileType;//文件类别，1：图像，2：模板
    public List<String> list;
    public int recordId;
    public String recordTime;
}
