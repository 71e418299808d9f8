package com.zalsabex.three.repo.api;

/**
 * A page of the enterprise's points history, filtered by time span, search text and type.
 */
public class PointsRequest {
    private int enterpriseId;
    private String searchStartTime;
    private String searchEndTime;
    private String searchKey;
    private String type;
    private int currentPage;
    private int pageSize;

    public PointsRequest(int enterpriseId, String searchStartTime, String searchEndTime,
                         String searchKey, String type, int currentPage, int pageSize) {
        this.enterpriseId = enterpriseId;
        this.searchStartTime = searchStartTime;
        this.searchEndTime = searchEndTime;
        this.searchKey = searchKey;
        this.type = type;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
