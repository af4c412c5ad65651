package com.dranotia.imaging.mobile.activities.api;

/**
 * Phases of the camera capture sequence; one is current at a time.
 */
public enum CaptureState {
    eStateIdle,
    eStateProcessing,
    eStateTakingPicture,
    eStateWaitingForFocus,				// camera is locking focus
    eStateStabilizing					// in focus, stabilizing sequence
}
