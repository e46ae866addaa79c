/*
 * Maps field ids to numeric values that other fields read back as lengths or counts.
 */
package com.norsaro.core_tech.server.legacytype;

/**
 * Serialisierungskontext für Legacy-Typen
 */
public interface GXISerializationContext {
  public int getObjectValue(int objectID);
  public void registerReference(int objectID, Number value);
  public boolean isReference(int objectID);
}
