/*
 * Gives server objects access to the shared server resources.
 */
package com.norsaro.core_tech.server;

public interface GXIServerObject
{
  public GXIServerResources getServerContext();
}
