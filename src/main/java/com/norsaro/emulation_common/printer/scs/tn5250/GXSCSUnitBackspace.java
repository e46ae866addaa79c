/*
 * Defines the one-byte control 0x1A as "Unit Backspace", type 1103, not ignored, with its size
 * taken from the pattern length.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;

public class GXSCSUnitBackspace extends GXAbstractSCS {
 public GXSCSUnitBackspace() {
  super();
 is_ignored=false;
 hexaValues=new Short[1];
 hexaValues[0]=new Short((short) 0x1a);
 size=hexaValues.length;
 name="Unit Backspace";
 type=1103;
 }
}
