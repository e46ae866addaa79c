/*
 * Parent-folder getter and setter shared by entities that sit in a folder.
 */
package com.norsaro.core_tech.server;

public interface GXIFolder
{
  GXFolder getParentFolder();

  void setParentFolder(GXFolder parentFolder);
}
