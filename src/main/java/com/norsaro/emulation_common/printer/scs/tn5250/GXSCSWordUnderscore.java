package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;

public class GXSCSWordUnderscore extends GXAbstractSCS {
 public GXSCSWordUnderscore() {
  super();
 is_ignored=false;
 hexaValues=new Short[1];
 hexaValues[0]=new Short((short) 0x23);
 // Single-byte command; size is one.
 size=hexaValues.length;
 name="Word Underscore";
 type=1013;
 }
}
