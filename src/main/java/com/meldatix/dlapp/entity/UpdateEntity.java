package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * App update info; the first version entry is the newest.
 */
public class UpdateEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public List<VersionBean> version;

        public static class VersionBean {
            public String code;
            public String message;
            public String downloadUrl;
        }
    }
}
