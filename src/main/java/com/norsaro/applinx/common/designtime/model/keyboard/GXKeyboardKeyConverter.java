/*
 * Translates a key code from the design-time keyboard model into the code the browser uses, via a
 * lookup table that is built once and kept in a static field. A separate fixed chain of checks
 * maps the additional-key value to a small number. Keys with no entry yield 0.
 */
package com.norsaro.applinx.common.designtime.model.keyboard;

import java.util.HashMap;
import java.util.Map;

/**
 * This class provides conversion functions from keyboard key codes to browser key codes.
 *
 */
public class GXKeyboardKeyConverter {

    /**
     * Stays null until init runs; init fills a local map and then assigns it here in one step, so
     * a reader sees either null or the complete table.
     */
    private static volatile Map m_keyToBrowserKey = null;

    /**
     * This method initiate the mappings
     */
    public static void init() {

    	//Web map
        Map keyToBrowserKey = new HashMap();
        // letters A-Z
        for (int i = 65; i <= 90; i++)
            keyToBrowserKey.put(wrapInt(i), wrapInt(i));
        // digits 0-9
        for (int i = 48; i <= 57; i++)
            keyToBrowserKey.put(wrapInt(i), wrapInt(i));
        keyToBrowserKey.put(wrapInt(65536), wrapInt(18));
        keyToBrowserKey.put(wrapInt(131072), wrapInt(16));
        keyToBrowserKey.put(wrapInt(16777302), wrapInt(0));
        keyToBrowserKey.put(wrapInt(13), wrapInt(13));
        keyToBrowserKey.put(wrapInt(16777296), wrapInt(13));
        keyToBrowserKey.put(wrapInt(262144), wrapInt(17));
        keyToBrowserKey.put(wrapInt(127), wrapInt(46));
        keyToBrowserKey.put(wrapInt(27), wrapInt(27));
        // function keys F1-F12
        keyToBrowserKey.put(wrapInt(16777226), wrapInt(112));
        keyToBrowserKey.put(wrapInt(16777227), wrapInt(113));
        keyToBrowserKey.put(wrapInt(16777228), wrapInt(114));
        keyToBrowserKey.put(wrapInt(16777229), wrapInt(115));
        keyToBrowserKey.put(wrapInt(16777230), wrapInt(116));
        keyToBrowserKey.put(wrapInt(16777231), wrapInt(117));
        keyToBrowserKey.put(wrapInt(16777232), wrapInt(118));
        keyToBrowserKey.put(wrapInt(16777233), wrapInt(119));
        keyToBrowserKey.put(wrapInt(16777234), wrapInt(120));
        keyToBrowserKey.put(wrapInt(16777235), wrapInt(121));
        keyToBrowserKey.put(wrapInt(16777236), wrapInt(122));
        keyToBrowserKey.put(wrapInt(16777237), wrapInt(123));
        keyToBrowserKey.put(wrapInt(262144), wrapInt(17));
        keyToBrowserKey.put(wrapInt(16777222), wrapInt(34));
        keyToBrowserKey.put(wrapInt(16777221), wrapInt(33));
        m_keyToBrowserKey = keyToBrowserKey;
    }

    private static Integer wrapInt(int i) {
        return i;
    }

    public static int convertKeyboardKeyToBrowserKeyboardKey(int key){
         // Lazy first use: two threads arriving together may both run init, and each publishes an
         // equal table.
         if (m_keyToBrowserKey == null)
             init();
         // The int is boxed to Integer for the lookup; a missing key gives null and so 0, as does
         // 16777302, which is mapped to 0 explicitly.
         Integer res =  ((Integer)m_keyToBrowserKey.get(key));
          if(res != null)
             return res;
         else
             return 0;
    }

    /**
     * Only 0 gives 0, 131072 gives 3 and 262144 gives 1; any other value, for example 393216,
     * gives 2.
     */
    public static int convertAdditionlKeyboardKey(int key){
        if(key == 0)
            return 0;
        else if(key == 131072)
        	return 3;
        else if(key == 262144)
        	return 1;
        else
            return 2;
    }
}
