/*
 * Data holder for a JSON configuration. The top-level object carries two ints, three flags, a
 * refresh limit and several lists, and nests AdsIdBean. The entries in AdsIdBean's two lists and
 * in the separate_ads_id list all hold the same id, priority and code strings. Fields are named
 * exactly as the JSON keys, so a field-based parser such as Gson can fill them by reflection.
 * Getters and setters are plain pass-throughs with no checks. A key missing from the JSON leaves
 * its field at the Java default: 0, false, or null for every object and list, so callers must
 * null-check before iterating.
 */
package com.solvevex.bibibi.fand.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a reflective parser starts from an instance
 * with default values and overwrites just the keys it finds.
 */
public class ConfigBean {
    private int show;
    private int click;
    /**
     * Gson reads the field, not the accessor, so the isIsSeparate getter name has no effect on
     * which JSON key fills this flag.
     */
    private boolean isSeparate;
    private boolean isReview;
    private int refresh_maxTime;
    private boolean globalZone;
    private AdsIdBean ads_id;
    private List<String> all_ads;
    /**
     * The element type is a wildcard, so nothing here fixes what each entry is; code reading it
     * must check each element's runtime type before casting.
     */
    private List<?> radical_model;
    private List<String> review_model;
    private List<SeparateAdsIdBean> separate_ads_id;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public boolean isIsSeparate() {
        return isSeparate;
    }

    public void setIsSeparate(boolean isSeparate) {
        this.isSeparate = isSeparate;
    }

    public boolean isIsReview() {
        return isReview;
    }

    public void setIsReview(boolean isReview) {
        this.isReview = isReview;
    }

    public int getRefresh_maxTime() {
        return refresh_maxTime;
    }

    public void setRefresh_maxTime(int refresh_maxTime) {
        this.refresh_maxTime = refresh_maxTime;
    }

    public boolean isGlobalZone() {
        return globalZone;
    }

    public void setGlobalZone(boolean globalZone) {
        this.globalZone = globalZone;
    }

    public AdsIdBean getAds_id() {
        return ads_id;
    }

    public void setAds_id(AdsIdBean ads_id) {
        this.ads_id = ads_id;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are seen by
     * every later caller of this getter.
     */
    public List<String> getAll_ads() {
        return all_ads;
    }

    public void setAll_ads(List<String> all_ads) {
        this.all_ads = all_ads;
    }

    public List<?> getRadical_model() {
        return radical_model;
    }

    public void setRadical_model(List<?> radical_model) {
        this.radical_model = radical_model;
    }

    public List<String> getReview_model() {
        return review_model;
    }

    public void setReview_model(List<String> review_model) {
        this.review_model = review_model;
    }

    public List<SeparateAdsIdBean> getSeparate_ads_id() {
        return separate_ads_id;
    }

    public void setSeparate_ads_id(List<SeparateAdsIdBean> separate_ads_id) {
        this.separate_ads_id = separate_ads_id;
    }

    @Override
    public String toString() {
        // Nested beans and lists print through their own toString, so one call renders the whole
        // tree; null lists and objects appear as the text null.
        return "ConfigBean{" +
                "show=" + show +
                ", click=" + click +
                ", isSeparate=" + isSeparate +
                ", isReview=" + isReview +
                ", refresh_maxTime=" + refresh_maxTime +
                ", globalZone=" + globalZone +
                ", ads_id=" + ads_id +
                ", all_ads=" + all_ads +
                ", radical_model=" + radical_model +
                ", review_model=" + review_model +
                ", separate_ads_id=" + separate_ads_id +
                '}';
    }

    /**
     * Holds the two lists parsed from the ads_id object, inter and native, whose entries share the
     * id, priority and code shape.
     */
    public static class AdsIdBean {
        private List<InterBean> inter;
        /**
         * native is a reserved word in Java, so the field is named nativeX and the annotation maps
         * it back to the JSON key native.
         */
        @SerializedName("native")
        private List<NativeBean> nativeX;

        public List<InterBean> getInter() {
            return inter;
        }

        public void setInter(List<InterBean> inter) {
            this.inter = inter;
        }

        public List<NativeBean> getNativeX() {
            return nativeX;
        }

        public void setNativeX(List<NativeBean> nativeX) {
            this.nativeX = nativeX;
        }

        @Override
        public String toString() {
            return "AdsIdBean{" +
                    "inter=" + inter +
                    ", nativeX=" + nativeX +
                    '}';
        }

        public static class InterBean {
            private String id;
            /**
             * Priority is kept as text, so ordering entries by it numerically needs parsing first;
             * compared as strings, "10" sorts before "9".
             */
            private String priority;
            private String code;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPriority() {
                return priority;
            }

            public void setPriority(String priority) {
                this.priority = priority;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            @Override
            public String toString() {
                return "InterBean{" +
                        "id='" + id + '\'' +
                        ", priority='" + priority + '\'' +
                        ", code='" + code + '\'' +
                        '}';
            }
        }

        public static class NativeBean {
            private String id;
            private String priority;
            private String code;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPriority() {
                return priority;
            }

            public void setPriority(String priority) {
                this.priority = priority;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            @Override
            public String toString() {
                return "NativeBean{" +
                        "id='" + id + '\'' +
                        ", priority='" + priority + '\'' +
                        ", code='" + code + '\'' +
                        '}';
            }
        }
    }

    /**
     * Same id, priority and code shape as the entries under ads_id, but read from the top-level
     * separate_ads_id list.
     */
    public static class SeparateAdsIdBean {
        private String id;
        private String priority;
        private String code;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return "SeparateAdsIdBean{" +
                    "id='" + id + '\'' +
                    ", priority='" + priority + '\'' +
                    ", code='" + code + '\'' +
                    '}';
        }
    }
}
