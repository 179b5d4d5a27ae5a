/*
 * Holds a list of track points, each keeping latitude, longitude and time as strings; the list
 * stays null until something fills it.
 */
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

    public static class TrajectoryListEntity {
        private String latitude;
        private String longitude;
        private String time;
    }
}
