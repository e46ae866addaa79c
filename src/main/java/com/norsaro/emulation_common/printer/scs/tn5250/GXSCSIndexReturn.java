/*
 * Defines the one-byte control 0x33 as "Index Return", type 1105, not ignored, with its size taken
 * from the one-entry pattern.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;

public class GXSCSIndexReturn extends GXAbstractSCS {
 public GXSCSIndexReturn() {
  super();
 is_ignored=false;
 hexaValues=new Short[1];
 hexaValues[0]=new Short((short) 0x33);
 size=hexaValues.length;
 name="Index Return";
 type=1105;
 }
}
