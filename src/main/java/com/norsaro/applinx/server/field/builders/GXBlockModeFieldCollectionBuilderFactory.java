/*
 * Maps an integer host type to the field collection builder for block-mode screens. Each call
 * returns a new builder instance, and any host type without a case raises
 * IllegalArgumentException.
 */
package com.norsaro.applinx.server.field.builders;

public class GXBlockModeFieldCollectionBuilderFactory
{
/*--------------------------------------------------------------------*/
/*      Factory Mathods                                               */
/*--------------------------------------------------------------------*/
    public static GXIHostFieldCollectionBuilder
    create( int hostType )
    {
        GXIHostFieldCollectionBuilder builder;

        // Codes are matched as bare numbers, and codes such as 3, 6 and 9 fall to the default.
        // Code 7 also appears in the character-mode factory, where it yields the Tandem
        // character-mode builder, so the same host type gets a different builder depending on
        // which factory is called.
        switch (hostType) {
            case 0:
                builder = new GXMainframeFieldCollectionBuilder();
                break;

            case 1:
                builder = new GXAS400FieldCollectionBuilder();
                break;

            case 2:
                builder = new GXUnisysFieldCollectionBuilder();
                break;

            case 7:
                builder = new GXTandemBlockModeFieldCollectionBuilder();
                break;

            case 4:
                builder = new GXFujitsuFieldCollectionBuilder();
                break;

            case 5:
                builder = new GXHitachiFieldCollectionBuilder();
                break;

            case 10:
                builder = new GXNatuxFieldCollectionBuilder();
                break;

            case 11:
                builder = new GXBS2000FieldCollectionBuilder();
                break;

            default:
                throw new IllegalArgumentException("host type " + hostType + " is not supported");
        }

        return builder;
    }
}
