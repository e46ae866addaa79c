/*
 * Base for server-level objects: it keeps the server resources passed at construction and returns
 * them through getServerContext.
 */
package com.norsaro.core_tech.server;

public abstract class GXAbstractServerObject implements GXIServerObject
{
  private GXIServerResources m_servercontext;
  
  public GXAbstractServerObject(GXIServerResources servercontext)
  {
    m_servercontext = servercontext;
  }
  
  public GXIServerResources getServerContext()
  {
    return m_servercontext;
  }
}
