/*
 * Callback that receives a batch of record-change events for one application resource.
 */
package com.norsaro.applinx.server.core.dbmanager;

import java.util.List;

public interface GXIDBListener
{
  public void recordsChanged(final GXApplicationResource res, final List<GXDBEvent> events);
}
