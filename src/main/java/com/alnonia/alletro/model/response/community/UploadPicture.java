package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 上传图片结果
 */
public class UploadPicture extends BaseResponse {

    private String url;
    private String title;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
