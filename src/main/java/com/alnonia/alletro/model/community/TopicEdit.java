package com.alnonia.alletro.model.community;

import com.alnonia.alletro.model.response.community.UploadPicture;

import java.io.File;
import java.io.Serializable;

/**
 * 话题编辑中的一段：文字，或一张待上传的图片（上传后记录其图片信息）
 */
public class TopicEdit implements Serializable {

    private String words;
    private File photo;
    private String photoName;
    private UploadPicture photoInfo;

    public TopicEdit(String words) {
        this.words = words;
    }

    public TopicEdit(File photo) {
        this.photo = photo;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public File getPhoto() {
        return photo;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public UploadPicture getPhotoInfo() {
        return photoInfo;
    }

    public void setPhotoInfo(UploadPicture photoInfo) {
        this.photoInfo = photoInfo;
    }
}
