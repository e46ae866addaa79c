/*
 * Adds EAD1 and EAD2 byte-array access to a host screen.
 */
package com.norsaro.emulation.display.language_support;

import com.norsaro.emulation.display.GXIHostScreen;

public interface GXIDBCSLanguageHostScreen extends GXIHostScreen
{
   byte[] getEAD1();
   byte[] getEAD2();
}
