package com.norsaro.util.io;

import java.io.Serializable;

/**
 * A Serializable object that is persisted through its core
 * GXICoreDataModel only
 */
public interface  GXICoreOnlySerializable extends Serializable
{
  /**
   * The object written to the stream in place of this one.
   */
  public GXICoreDataModel getCore();
}
