/*
 * A communication exception with no behaviour of its own; the two-argument form keeps the base
 * class's general error code, and the other sets a given code.
 */
package com.norsaro.applinx.common.message;

public class GXCannotReadMessageException
    extends GXCommunicationException {

  public GXCannotReadMessageException(String errorMessage, Throwable e) {
    super(errorMessage, e);
  }

  public GXCannotReadMessageException(String errorMessage, Throwable e,
                                      int errorCode) {
    super(errorMessage, e, errorCode);
  }
}
