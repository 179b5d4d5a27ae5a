/*
 * Holds a list of safe-area entries, each with safe_id, latitude, longitude, scope, proname and
 * detailed_address kept as strings.
 */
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

    public static class SafeListEntity {
        private String safe_id;
        private String latitude;
        private String longitude;
        private String scope;
        private String proname;
        private String detailed_address;
    }
}
