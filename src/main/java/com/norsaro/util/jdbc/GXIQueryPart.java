package com.norsaro.util.jdbc;

/**
 * Represents a object that acts as a queryhelper in query and opertaion creation.
 *
 */
public interface GXIQueryPart {

  /**
   * Recycles the content.
   */
  public void recycle();

}
