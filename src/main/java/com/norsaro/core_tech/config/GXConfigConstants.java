/*
 * String constants naming one acceptor type and two server types.
 */
package com.norsaro.core_tech.config;

public class GXConfigConstants
{
  public static final String ACCEPTOR_TYPE_SOCKET = "Socket";
  public static final String SERVER_TYPE_APPLINX = "ApplinX";
  public static final String SERVER_TYPE_GUICOMM = "GUIcomm";

}
