package com.zalsabex.three.vo;

/**
 * Status of a resource that is provided to the UI.
 */
public enum Status {
    /**
     * Declaration order fixes ordinal(), so reordering changes ordinal-based comparisons.
     */
    SUCCESS,
    ERROR,
    LOGOUT,
    LOADING
}
