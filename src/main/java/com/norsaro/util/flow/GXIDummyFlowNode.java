/*
 * Empty marker interface; it declares no methods, so only type checks use it.
 */
package com.norsaro.util.flow;

public interface GXIDummyFlowNode {

}
