/*
 * A communication exception with no behaviour of its own; the two-argument form keeps the base
 * class's general error code, and the other sets a given code.
 */
package com.norsaro.applinx.common.message;

public class GXCannotWriteMessageException
    extends GXCommunicationException {

  public GXCannotWriteMessageException(String message, Throwable e) {
    super(message, e);
  }

  public GXCannotWriteMessageException(String message, Throwable e,
                                       int errorCode) {
    super(message, e, errorCode);
  }

}
