/*
 * Base for objects tied to one application. It keeps the GXAppl given at construction and passes
 * name, resource, server-context and error-creation requests on to it, so subclasses reach
 * application services without holding their own reference.
 */
package com.norsaro.core_tech.server;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.core_tech.entities.GXIApplicationElementProvider;

public abstract class GXAbstractApplicationObject
{
  private GXAppl m_application;

  public GXAbstractApplicationObject(GXAppl application)
  {
    m_application = application;
  }

  public String getApplicationName()
  {
    return m_application.getName();
  }

  public GXIApplicationElementProvider getApplicationElementProvider()
  {
    return m_application.getAppResources();
  }

  public GXAppl getApplication()
  {
    return m_application;
  }

  public GXIServerResources getServerContext()
  {
    return m_application.getServerContext();
  }

  /**
   * Returns the exception that the application builds rather than throwing it, so callers must
   * write the throw themselves.
   */
  public RuntimeException getRuntimeException(String message) throws RuntimeException
  {
    return m_application.createRuntimeException(message);
  }
}
