package com.ixriren.healthcare.wjk.entity;

import java.util.List;

/**
 * 历史轨迹
 */
public class HistoryTrackData {
    private List<TrajectoryListEntity> trajectoryList;

    public List<TrajectoryListEntity> getTrajectoryList() {
        return trajectoryList;
    }

    public void setTrajectoryList(List<TrajectoryListEntity> trajectoryList) {
        this.trajectoryList = trajectoryList;
    }

    public static class TrajectoryListEntity {
        private String latitude;
        private String longitude;
        private String time;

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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
