/*
 * Serializable container of attributes of type A. It offers lookup and removal by string key,
 * adding, replacing one attribute with another, and getting or setting the whole list.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import java.io.Serializable;
import java.util.List;

public interface GXIStructure<A extends GXAbstractSubStructure> extends Serializable
{
  public static final long serialVersionUID = 1L;

  public abstract A getAttribute(String paramString);

  public abstract A removeAttribute(String paramString);

  public abstract void addAttribute(A paramA);

  public abstract List<A> getAttributes();

  public abstract void setAttributes(List<A> paramList);

  public abstract void replaceAttribute(A paramA1, A paramA2);
}
