package com.norsaro.util.lang.bidi;

import com.ibm.icu.text.Bidi;
import com.norsaro.util.GXStringUtil;

import java.util.Arrays;

public class GXBidiStringUtil {
    
   private static final char LTR_CTRL = '\u200E';
   private static final char RTL_CTRL = '\u200F';   
   private static final char LRE_CTRL = '\u202A';
   private static final char RLE_CTRL = '\u202B';   
   private static final char PDF_CTRL = '\u202C';   
   
    
    /** 
     * visual(with control) To logical
     * @param visual
     * @param isRLTField boolean 
     * @return the logical string
     */
    public static String visual2Logical(String visual,boolean isRLTField){
        // Strings with no RTL character come back unchanged, so the Bidi object is never built for
        // pure LTR text.
        if(!GXStringUtil.containsRTLChar(visual)) return visual;
        Bidi bidi =new Bidi();
        // Inverse-like-direct mode together with inserted marks aims for a logical string that a
        // plain direct reorder turns back into the same visual text.
        bidi.setReorderingMode(Bidi.REORDER_INVERSE_LIKE_DIRECT);
        bidi.setReorderingOptions(Bidi.OPTION_INSERT_MARKS);
        // The field direction sets the paragraph level. RTL fields resolve neutral characters at
        // the edges as right-to-left.
        bidi.setPara(visual,isRLTField ? Bidi.RTL : Bidi.LTR,null);
        // DO_MIRRORING swaps paired glyphs such as parentheses when their run is reordered.
        return bidi.writeReordered(Bidi.DO_MIRRORING);
    }
    
    
    /**
     * logical  To Visual with control
     * @param logical
     * @param isRLTField boolean 
     * @return the visual string without bidi controls
     */
    public static String logical2Visual(String logical,boolean isRLTField){
        if(!GXStringUtil.containsRTLChar(logical)) return logical;
        Bidi bidi =new Bidi();
        bidi.setReorderingOptions(Bidi.OPTION_REMOVE_CONTROLS);
        bidi.setPara(logical,isRLTField ? Bidi.RTL : Bidi.LTR,null);
        // The reordered output is also run through removeBidiControles, so no character in the
        // controls table is ever returned.
        return removeBidiControles(bidi.writeReordered(Bidi.DO_MIRRORING));
    }
    
    
    // sorted so that isBidiControl can use a binary search
    static char[] controls ={LTR_CTRL,RTL_CTRL,LRE_CTRL,RLE_CTRL,PDF_CTRL};
    static {
        // Arrays.binarySearch needs a sorted array. Without this sort, isBidiControl could miss
        // characters that are in the table.
        Arrays.sort(controls);
    }
    
    
    /**
     * A null argument throws from toCharArray, and an empty string returns an empty string.
     */
    public static String removeBidiControles(String logical){
        StringBuffer sb= new StringBuffer();
        for(char c: logical.toCharArray())
            if(!isBidiControl(c))
                sb.append(c);
        return sb.toString();
    }
    /**
     * @param logical
     * @return the number of bidi control characters in the string
     */
    public static int countBidiControles(String logical){
        int counter=0;
        for(char c: logical.toCharArray())
            if(isBidiControl(c))
                counter++;
        return counter;
    }
    
    private static boolean isBidiControl(char c){
        return Arrays.binarySearch(controls, c)>=0; 
    }
}
