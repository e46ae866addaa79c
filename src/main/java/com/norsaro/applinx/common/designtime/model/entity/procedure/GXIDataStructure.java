/*
 * Attribute structure that also reports its data role and can write itself into IDL text.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

public interface GXIDataStructure<A extends GXAbstractSubStructure> extends GXIStructure<A>
{
  public abstract GXDataRole getRole();

  public abstract void appendToIdlContent(StringBuffer paramStringBuffer, int paramInt, String paramString1, String paramString2);
}
