package com.norsaro.util.lang.bidi;

import java.util.List;
import java.util.Vector;

/**
 * Contract for converting text between visual and logical order; every method takes an isRTL flag
 * giving the base direction of the text.
 */
public interface GXILangConv {
    /**
     *  function gets a string and returns its logical representation.               <br>
     *  @param str - visual string to be converted into a logical one.              <br>
     *  @param isRTL - flag tells if this is a right to left language or not.       <br>
     *  @return - logical representation of str.                                    <br>
     */
    public String convertToLogical(String str, boolean isRTL);

     /**
     *  function gets a string and a vector of keys that identify its logical representation.  <br>
     *  @param str - visual string to be converted into a logical one.              <br>
     *  @param isRTL - flag tells if this is a right to left language or not.       <br>
     *  @param keySeperatorsList - a list of keys identifying the logical represenation<br>
     *  @return - logical representation of str.
     */
     public String convertToLogical(String str, boolean isRTL, List keySeperatorsList);

    /**
     *  function gets a string and returns its visual representation.               <br>
     *  @param str - string to be converted into a visual one.                      <br>
     *  @param isRTL - flag tells if this is a right to left language or not.       <br>
     *  @return - visual representation of str.                                     <br>
     */
    public String convertToVisual(String str, boolean isRTL);

    /**
     *  function gets a string and returns a vector of strings and keys identifying its logical representation.   <br>
     *  @param str - logical string to be splitted into pieces.                     <br>
     *  @param isRTL - flag tells if this is a right to left language or not.       <br>
     *  @return - vector of strings.                                                <br>
     */
    public Vector splitRTLLangContent(String str, boolean isRTL);

    /**
     *  function gets a string and returns a vector of strings and keys identifying its logical representation.   <br>
     *  @param str - logical string to be splitted into pieces.                     <br>
     *  @param isRTL - flag tells if this is a right to left language or not.       <br>
     *  @return - vector of strings.                                                <br>
     */
    public Vector delimiterSensitiveSplitRTLLangContent(String str, boolean isRTL);

}
