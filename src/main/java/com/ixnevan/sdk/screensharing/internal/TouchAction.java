package com.ixnevan.sdk.screensharing.internal;

public enum TouchAction {
    Unknown,
    Down,
    Up,
    Move,
    Cancel
}
