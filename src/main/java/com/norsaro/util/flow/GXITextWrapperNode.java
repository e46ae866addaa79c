package com.norsaro.util.flow;

/**
 * Node interface for the contextual menu.
 */
public interface GXITextWrapperNode {

}
