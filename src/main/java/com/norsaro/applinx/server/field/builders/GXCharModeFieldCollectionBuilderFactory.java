/*
 * Maps an integer host type to a character-mode field collection builder. Codes 3 and 9 share the
 * VT builder, code 7 gets the Tandem builder, and any other code raises IllegalArgumentException;
 * each call returns a new instance.
 */
package com.norsaro.applinx.server.field.builders;

public class GXCharModeFieldCollectionBuilderFactory
{
/*--------------------------------------------------------------------*/
/*      Factory Mathods                                               */
/*--------------------------------------------------------------------*/
    public static GXIHostFieldCollectionBuilder create( int hostType )
    {
        GXIHostFieldCollectionBuilder builder;

        switch (hostType) {
            case 3:
            case 9:
                builder = new GXVtFieldCollectionBuilder();
                break;

            case 7:
                builder = new GXTandemCharModeFieldCollectionBuilder();
                break;

            default:
                throw new IllegalArgumentException("host type " + hostType + " is not yet supported");
        }

        return builder;
    }
}
