/*
 * Declares no members; every debug runner call passes one along.
 */
package com.norsaro.util.flow.debug;

public interface GXIDebuggerContext {
}
