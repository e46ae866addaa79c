/*
 * Exception for configuration parse failures that passes a message and its cause on to
 * GXGeneralException.
 */
package com.norsaro.core_tech.config;

import com.norsaro.util.GXGeneralException;

public class GXConfigParseException extends GXGeneralException
{
  private static final long serialVersionUID = 1L;

  public GXConfigParseException(String message, Throwable e)
  {
    super(message, e);
  }
}
