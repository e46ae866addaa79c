package com.norsaro.applinx.presentation.internal.tags;

/** Marker interface for page renderers. */
   
public interface GXIPageRenderer {}
