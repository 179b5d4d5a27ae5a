package com.ixriren.healthcare.wjk.entity;

import java.util.List;

/**
 * 安全围栏
 */
public class SafeFenceData {
    private List<SafeListEntity> safeList;

    public List<SafeListEntity> getSafeList() {
        return safeList;
    }

    public void setSafeList(List<SafeListEntity> safeList) {
        this.safeList = safeList;
    }

    public static class SafeListEntity {
        private String safe_id;
        private String latitude;
        private String longitude;
        private String scope;
        private String proname;
        private String detailed_address;

        public String getSafe_id() {
            return safe_id;
        }

        public void setSafe_id(String safe_id) {
            this.safe_id = safe_id;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getProname() {
            return proname;
        }

        public void setProname(String proname) {
            this.proname = proname;
        }

        public String getDetailed_address() {
            return detailed_address;
        }

        public void setDetailed_address(String detailed_address) {
            this.detailed_address = detailed_address;
        }
    }
}
