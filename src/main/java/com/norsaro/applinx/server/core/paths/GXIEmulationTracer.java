/*
 * A callback that writes a trace comment at a given integer level.
 */
package com.norsaro.applinx.server.core.paths;

public interface GXIEmulationTracer {

    void writeTraceComment(int level, String desc);
    
}
