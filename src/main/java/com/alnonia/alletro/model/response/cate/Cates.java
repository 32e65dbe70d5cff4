package com.alnonia.alletro.model.response.cate;

import com.alnonia.alletro.model.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 关注的栏目
 */
public class Cates extends BaseResponse {

    private List<CatesBean> cates;

    public List<CatesBean> getCates() {
        return cates;
    }

    public static class CatesBean implements Serializable {

        private String id;
        private String name;
        private String logo;
        private String description;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getDescription() {
            return description;
        }

    }

}
