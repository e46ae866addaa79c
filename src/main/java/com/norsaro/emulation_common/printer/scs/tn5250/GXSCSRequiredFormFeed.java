/*
 * Defines the one-byte control 0x3A as "Required Form Feed", type 1107, not ignored, with its size
 * taken from the pattern length.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;

public class GXSCSRequiredFormFeed extends GXAbstractSCS {
 public GXSCSRequiredFormFeed() {
  super();
 is_ignored=false;
 hexaValues=new Short[1];
 hexaValues[0]=new Short((short) 0x3a);
 size=hexaValues.length;
 name="Required Form Feed";
 type=1107;
 }
}
