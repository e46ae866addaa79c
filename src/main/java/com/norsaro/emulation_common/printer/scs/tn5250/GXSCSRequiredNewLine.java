/*
 * Defines the one-byte control 0x06 as "Required New Line", type 1101, not ignored, with its size
 * taken from the pattern length.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;

public class GXSCSRequiredNewLine extends GXAbstractSCS {
 public GXSCSRequiredNewLine() {
  super();
 is_ignored=false;
 hexaValues=new Short[1];
 hexaValues[0]=new Short((short) 0x06);
 size=hexaValues.length;
 name="Required New Line";
 type=1101;
 }
}
