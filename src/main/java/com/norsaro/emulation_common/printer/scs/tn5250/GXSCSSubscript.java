/*
 * Defines the one-byte control 0x38 as "Subscript", type 1010, not ignored, with its size taken
 * from the pattern length.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;

public class GXSCSSubscript extends GXAbstractSCS {
 public GXSCSSubscript() {
  super();
 is_ignored=false;
 hexaValues=new Short[1];
 hexaValues[0]=new Short((short) 0x38);
 size=hexaValues.length;
 name="Subscript";
 type=1010;
 }
}
