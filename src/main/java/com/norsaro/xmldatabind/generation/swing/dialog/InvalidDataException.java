/*
 * Checked exception whose message tells why form input was rejected.
 */
package com.norsaro.xmldatabind.generation.swing.dialog;

public class InvalidDataException extends Exception
{
    public InvalidDataException(String message)
    {
        super(message);
    }
}
