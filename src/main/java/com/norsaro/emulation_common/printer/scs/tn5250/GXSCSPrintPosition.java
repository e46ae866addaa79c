/*
 * Defines "Print Position", type 1106, not ignored, as the single byte 0x34. Its size of 3 exceeds
 * the one-entry pattern, and it has key places 1 and 2.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXAbstractSCS;

public class GXSCSPrintPosition extends GXAbstractSCS {
 public GXSCSPrintPosition() {
  super();
 is_ignored=false;
 hexaValues=new Short[1];
 hexaValues[0]=new Short((short) 0x34);
 key_places=new int[2];
 key_places[0]=1;
  key_places[1]=2;
 size=3;
 name="Print Position";
 type=1106;
 }
}
