/*
 * Signals a failed connection attempt as a communication error; the two-argument constructor sets
 * error code 5004, and the other takes any code.
 */
package com.norsaro.applinx.common.message;

public class GXCannotConnectException
    extends GXCommunicationException {

  public static final int DEFAULT_ERROR_CODE = 5004;

  public GXCannotConnectException(String message, Throwable e) {
    super(message, e, DEFAULT_ERROR_CODE);
  }

  public GXCannotConnectException(String message, Throwable e, int errorCode) {
    super(message, e, errorCode);
  }

}
