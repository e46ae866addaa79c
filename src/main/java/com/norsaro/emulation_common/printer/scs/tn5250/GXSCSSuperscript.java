/*
 * Defines the one-byte control 0x09 as "Superscript", type 1011, not ignored, with its size taken
 * from the pattern length.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;

public class GXSCSSuperscript extends GXAbstractSCS {
 public GXSCSSuperscript() {
  super();
 is_ignored=false;
 hexaValues=new Short[1];
 hexaValues[0]=new Short((short) 0x09);
 size=hexaValues.length;
 name="Superscript";
 type=1011;
 }
}
