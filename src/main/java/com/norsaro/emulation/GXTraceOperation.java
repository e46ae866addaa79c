/*
 * Byte transformations for tracing; HIDE swaps each byte for the code page's single-byte asterisk.
 */
package com.norsaro.emulation;

public enum GXTraceOperation {

    HIDE {
        @Override
        public byte performOperation(byte aValue, GXTCodePage aCodePage) {
            // The incoming value is ignored, so hidden bytes never leak their content.
            return (byte) aCodePage.Unicode2SBCS((short) '*');
        }
    };

    public abstract byte performOperation(byte value, GXTCodePage codepage);
}
