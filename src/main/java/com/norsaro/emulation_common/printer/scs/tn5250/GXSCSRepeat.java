/*
 * Defines the one-byte control 0x0A as "Repeat", type 1301, marked ignored, with its size taken
 * from the pattern length.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;

public class GXSCSRepeat extends GXAbstractSCS {
 public GXSCSRepeat() {
  super();
 is_ignored=true;
 hexaValues=new Short[1];
 hexaValues[0]=new Short((short) 0x0a);
 size=hexaValues.length;
 name="Repeat";
 type=1301;
 }
}
