/*
 * Supplies the 5250 settings that GXAbstractSendDataReader asks for: a header size of 10, a fixed
 * set of order codes and a header check that accepts every header. When an order is read, only the
 * set-buffer-address order is turned into a field record. That record carries the two address
 * bytes and the order data that follow the order.
 */
package com.norsaro.emulation.tn5250;

import com.norsaro.emulation.GXAbstractSendDataReader;
import com.norsaro.emulation.GXTCodePage;
import com.norsaro.emulation.trace.GXTReplayerSendFieldData;

import java.util.HashSet;
import java.util.Set;

public class GX5250SendDataReader extends GXAbstractSendDataReader {
    // create the set.
    private static final Set<Integer> ORDERS_SET = new HashSet<Integer>();

    public static final int HEADER_SIZE = 10;

    static {
        // init it.
        ORDERS_SET.add(GXT5250Constants.ORDER_SOH);
        ORDERS_SET.add(GXT5250Constants.ORDER_RA);
        ORDERS_SET.add(GXT5250Constants.ORDER_EA);
        ORDERS_SET.add(GXT5250Constants.ORDER_IC2);
        ORDERS_SET.add(GXT5250Constants.ORDER_TD);
        ORDERS_SET.add(GXT5250Constants.ORDER_SBA);
        ORDERS_SET.add(GXT5250Constants.ORDER_WEA);
        ORDERS_SET.add(GXT5250Constants.ORDER_IC);
        ORDERS_SET.add(GXT5250Constants.ORDER_MC);
        ORDERS_SET.add(GXT5250Constants.ORDER_WDSF);
        ORDERS_SET.add(GXT5250Constants.ORDER_SF);
    }

    /**
     * @see com.norsaro.emulation.GXAbstractSendDataReader#GXAbstractSendDataReader(GXTCodePage, boolean)
     */
    public GX5250SendDataReader(GXTCodePage codePage) {
        super(codePage, true);
    }

    /**
     * @see com.norsaro.emulation.GXAbstractSendDataReader#getHeaderSize()
     */
    protected int getHeaderSize() {
        return HEADER_SIZE;
    }

    /**
     * @see com.norsaro.emulation.GXAbstractSendDataReader#getOrders()
     */
    protected Set<Integer> getOrders() {
        return ORDERS_SET;
    }

    /**
     * @see com.norsaro.emulation.GXAbstractSendDataReader#isHeaderBytesInvalid(byte[])
     */
    protected boolean isHeaderBytesInvalid(byte[] currentBuffer) {
        // not known for now...
        return false;
    }

    /**
     * @see com.norsaro.emulation.GXAbstractSendDataReader#getFieldAccordingToOrder(java.lang.Byte)
     */
    protected GXTReplayerSendFieldData getFieldAccordingToOrder(Byte order) {
        GXTReplayerSendFieldData field = null;
        // Switching on the Byte unboxes it, so a null order throws NullPointerException. Any order
        // other than ORDER_SBA leaves field null.
        switch (order) {
         // Java evaluates arguments left to right, so the first getNextByte result becomes the
         // first address argument. getOrderData is called only after both address bytes have been
         // taken.
         case GXT5250Constants.ORDER_SBA:
             // 2 byte address follows.
             field = new GXTReplayerSendFieldData(getNextByte(true), //
                                                  getNextByte(true), //
                                                  getOrderData());
             break;
        }
        return field;
    }

}
