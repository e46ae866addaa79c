/*
 * Holds the system property key and the two converter names a bidi converter is chosen from, with
 * a case-insensitive validity check.
 */
package com.norsaro.util.lang.bidi;

public class GXUtilLangConsts {
    public static final String USE_ICU_LANGCONV = "com.norsaro.util.lang.bidi";

    public static final String GXLANGCONV_SAG = "GXLangConvSag";
    public static final String GXLANGCONV_ANNEX9 = "GXLangConvAnnex9Impl";

    public final static String[] LEGAL_CONVERTERS = new String[] {
        GXUtilLangConsts.GXLANGCONV_SAG,
        GXUtilLangConsts.GXLANGCONV_ANNEX9
    };

	public static final String DEFAULT_CONVERTER = GXLANGCONV_SAG;

    /**
     * A null or unknown name gives false; for example "gxlangconvsag" gives true.
     */
    public static boolean isValidConverter(String convName) {
        for (int i = 0;i < LEGAL_CONVERTERS.length;i++) {
            if (LEGAL_CONVERTERS[i].equalsIgnoreCase(convName)) {

                return true;
            }
        }
        return false;
    }


}
