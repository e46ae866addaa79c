/*
 * Base communication error that carries a numeric error code along with the message and cause. The
 * code defaults to the general error code when none is passed.
 */
package com.norsaro.applinx.common.message;

import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.util.GXGeneralException;

public class GXCommunicationException extends GXGeneralException {

  private static final long serialVersionUID = 1L;
  /**
   * Package-private, so classes in this package can read or change it directly.
   */
  int m_errorCode;

  public GXCommunicationException(String errorMessage, Throwable e) {
    super(errorMessage, e);
    this.m_errorCode = GXResponseCodes.ERROR_GENERAL;
  }

  public GXCommunicationException(String errorMessage, Throwable e,
                                  int errorCode) {
    super(errorMessage, e);
    this.m_errorCode = errorCode;
  }

  public String getErrorMessage() {
    return getMessage();
  }

  public int getErrorCode() {
    return m_errorCode;
  }

}
