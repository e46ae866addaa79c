package com.norsaro.applinx.presentation.internal.tags;

/** Marker interface for generated tags. */
   
public interface GXIGeneratedTag {}
