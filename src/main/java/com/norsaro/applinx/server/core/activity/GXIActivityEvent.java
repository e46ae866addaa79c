package com.norsaro.applinx.server.core.activity;

/**
 * This interface represents a generic activity event which is either activity
 * start event or activity end event.
 *  
 */
public interface GXIActivityEvent {
}
