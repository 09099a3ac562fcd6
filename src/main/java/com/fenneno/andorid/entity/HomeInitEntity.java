/*
 * Reply envelope of start-up settings: upgrade details, service and search strings, a default
 * region, share text, article links and a member menu. upgradeforce is text, so callers compare
 * strings rather than test a boolean, and latestversion must be parsed before versions are
 * compared.
 */
package com.fenneno.andorid.entity;

import java.util.List;

public class HomeInitEntity {
    public String status;
    public String session;
    public String servertime;
    public DataEntity data;

    public static class DataEntity {
        public String upgraderemark;
        public String customservice;
        /**
         * uploadMaxSize is text and must be parsed before comparing it against a file length.
         */
        public String uploadMaxSize;
        public String upgradeurl;
        public String initsearch;
        public String latestversion;
        public String lastmodified;
        public String copyright;
        public DefaultRegionEntity defaultRegion;
        public String upgradeforce;
        public ShareEntity share;
        public ArticleUrlEntity articleUrl;
        public List<MemberMoreEntity> memberMore;

        /**
         * Has the same title and linkUrl pair as the article classes but is a separate type.
         */
        public static class MemberMoreEntity {
            public String title;
            public String linkUrl;
        }

        /**
         * Its five nested classes each hold a title and linkUrl; they share a shape but are
         * separate types, so one cannot stand in for another.
         */
        public static class ArticleUrlEntity {
            public AnnounceEntity announce;
            public DownloadEntity download;
            public HelpEntity help;
            public LicenseEntity license;
            public RegisterEntity register;

            public static class AnnounceEntity {
                public String title;
                public String linkUrl;
            }

            public static class HelpEntity {
                public String title;
                public String linkUrl;
            }

            public static class LicenseEntity {
                public String title;
                public String linkUrl;
            }

            public static class RegisterEntity {
                public String title;
                public String linkUrl;
            }

            public static class DownloadEntity {
                public String title;
                public String linkUrl;
            }
        }

        public static class ShareEntity {
            public String description;
            public String logo;
            public String title;
            public String linkurl;
        }

        public static class DefaultRegionEntity {
            public String name;
            public String id;
        }
    }
}
