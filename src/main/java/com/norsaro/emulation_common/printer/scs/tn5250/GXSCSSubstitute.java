/*
 * Defines the one-byte control 0x3F as "Substitute", type 1012, not ignored, with its size taken
 * from the pattern length.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;

public class GXSCSSubstitute extends GXAbstractSCS {
 public GXSCSSubstitute() {
  super();
 is_ignored=false;
 hexaValues=new Short[1];
 hexaValues[0]=new Short((short) 0x3f);
 size=hexaValues.length;
 name="Substitute";
 type=1012;
 }
}
