package com.norsaro.applinx.common.runtime.field;

/**
 * The field collection of a screen whose fields were not requested: it stays empty, and fields
 * added to it (e.g. by transforms) are dropped.
 */
public class GXEmptyFieldCollection extends GXFieldCollection {

  private static final long serialVersionUID = 1L;

  public GXEmptyFieldCollection() {
    super();
  }

  /**
   * Ignores the field; the collection stays empty.
   */
  public boolean add(Object o) {
    return false;
  }
}
