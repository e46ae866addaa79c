/*
 * Signals a host connection failure, carrying a message, a cause, or a numeric return code.
 */
package com.norsaro.applinx.server.core;

public class GXHostConnectionException extends Exception {
  /**
   * Stays 0 unless the int constructor is used.
   */
  private int m_returnCode = 0;

  public GXHostConnectionException(int returnCode) {
    m_returnCode = returnCode;
  }

  public GXHostConnectionException(String message) {
    super(message);
  }

  public GXHostConnectionException(Throwable cause) {
    super(cause);
  }

  public GXHostConnectionException(String message, Throwable cause) {
    super(message, cause);
  }

  public int getReturnCode() {
    return m_returnCode;
  }
}
