package com.norsaro.util.lang.bidi;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXSystem;

import java.util.List;
import java.util.Vector;

/**
 *  BiDi Language conversion context.                                                 <br>
 *  use this class to get a static instance of the appropriate bidi language          <br>
 *  converter as defined by the com.norsaro.util.lang.bidi system property.          <br>
 *  the current valid values are :                                                    <br>
 *  <br>
 *  com.norsaro.util.lang.bidi=GXLangConvAnnex9Impl                                  <br>
 *  com.norsaro.util.lang.bidi=GXLangConvSag                                         <br>
 * 
 *  GXLangConvSag is the default .                                                     <br>
 */

public class GXLangConvContext implements GXILangConv {
    /**
     * Created eagerly so setLangConvByName and getLangConvName always have a non-null lock object,
     * even before instance() is called.
     */
    private static GXLangConvContext m_instance = new GXLangConvContext();

    /**
     * instance()                                               <br>
     * static function returns an instance of the GXLangConvContext object.       <br>
     * the actual bidi converter is loaded on the first call.                     <br>
     * @return instance of GXLangConvContext.                                    <br>
     */
    public static GXLangConvContext instance() {
        // Only the first call with no converter loaded reads the property; later changes to the
        // property are ignored until setLangConvByName is called with a matching oldValue.
        if (m_langConv == null) {
            // The property key is the package name itself, and its value is expected to be a short
            // class name such as GXLangConvSag.
            String convName = GXSystem.getProperty(GXUtilLangConsts.USE_ICU_LANGCONV);
            // A missing or unknown name falls back to the default rather than failing, so a typo
            // in the property silently selects GXLangConvSag.
            convName = (GXUtilLangConsts.isValidConverter(convName) ? convName : GXUtilLangConsts.DEFAULT_CONVERTER);
            // Passing null as oldValue means this call loads a converter only while none is loaded
            // yet, so concurrent first calls load it once.
            setLangConvByName(convName, null);
        }
        return m_instance;
    }

    /**
     * converts str to logical.                                                                 <br>
     * @param str - string to be converted.                                                     <br>
     * @param isRTL - 'true' flag tells if this is an RTL language or not.                      <br>
     * @return logical representation of str.                                                   <br>
     */
    public String convertToLogical(String str, boolean isRTL) {
        // Forwards a null key list, so this overload never collects key separators.
        return m_langConv.convertToLogical(str, isRTL, null);
    }

    /**
     *  @see convertToLogical(String str, boolean isRTL).                                       <br>
     *  @param keySeperatorsList - a list where keys to seperate logical parts will be placed.  <br>
     */
    public String convertToLogical(String str, boolean isRTL, List keySeperatorsList) {
        return m_langConv.convertToLogical(str, isRTL, keySeperatorsList);
    }

    /**
     * converts str to visual.                                                                  <br>
     * @param str - string to be converted.                                                     <br>
     * @param isRTL - 'true' flag tells if this is an RTL language or not.                      <br>
     * @return visual representation of str.                                                    <br>
     */
    public String convertToVisual(String str, boolean isRTL) {
        return m_langConv.convertToVisual(str, isRTL);
    }

    /**
     * Pure delegation; throws NullPointerException if no converter could be loaded.
     */
    public Vector delimiterSensitiveSplitRTLLangContent(String str, boolean isRTL) {
        return m_langConv.delimiterSensitiveSplitRTLLangContent(str, isRTL);
    }

    public Vector splitRTLLangContent(String str, boolean isRTL) {
        return m_langConv.splitRTLLangContent(str, isRTL);
    }

    /**
     * Volatile so the null check in instance() sees a converter published under the lock by
     * another thread.
     */
    protected static volatile GXILangConv m_langConv;

	/**
	 * Returns a new GXLangConvAnnex9Impl converter, used for RPC clients' RTL support.
	 * 
	 * @return a new Annex9 converter, or null if it could not be created.
	 */
	public GXILangConv getRpcLangConv() {
		// Builds a fresh converter on every call and does not replace the shared m_langConv.
		return getConverter(getCzName("GXLangConvAnnex9Impl"));
	}

    /**
     * Example: "GXLangConvSag" becomes "com.norsaro.util.lang.bidi.GXLangConvSag", the fully
     * qualified class name.
     */
    private static String getCzName(String converterName) {
        return new StringBuffer(GXUtilLangConsts.USE_ICU_LANGCONV).append(".").append(
                converterName).toString();
    }

    /**
     * changes the bidi converter to the one named by convName but only if the oldValue of the
     * convName matches to what is actually in place.
     *
     * IMPORTANT: this method is synchronized on the instance, and therefore threads will suffer
     * a performance impact.
     * @param convName - Name of the module named by convName                               <br>
     * @param oldValue - name of the assumed conv module that is currently in place         <br>
     */
	public static void setLangConvByName(String convName, String oldValue) {
		// Locks on the singleton so the compare of oldValue and the swap of m_langConv happen as
		// one step.
		synchronized (m_instance) {
			// The swap runs only on first load (nothing loaded, oldValue null) or when oldValue
			// equals the simple class name now loaded.
			if ((m_langConv == null && oldValue == null)
					|| (oldValue != null && oldValue.equals(getLangConvName()))) {
				// Names are matched ignoring case; a name matching neither constant leaves
				// m_langConv unchanged.
				if (GXUtilLangConsts.GXLANGCONV_SAG.equalsIgnoreCase(convName)) {
					m_langConv = getConverter(getCzName(GXUtilLangConsts.GXLANGCONV_SAG));
				} else if (GXUtilLangConsts.GXLANGCONV_ANNEX9
						.equalsIgnoreCase(convName)) {
					m_langConv = getConverter(getCzName(GXUtilLangConsts.GXLANGCONV_ANNEX9));
				}
			}

			// Logged even when no swap took place, so this message alone does not prove the named
			// converter is active.
			GXLog.info(
				GXLangConvContext.class,
					"Language converter " + convName + " loaded.");
		}
    }

	/**
	 * Returns null on any class lookup or instantiation failure after logging it, so callers may
	 * store a null converter.
	 */
	private static GXILangConv getConverter(String czName) {
        Class cz;
        try {
            cz = Class.forName(czName);
            return (GXILangConv) cz.newInstance();
        }
        catch (ClassNotFoundException ex) {
			GXLog.exception(GXLangConvContext.class, ex);
        }
        catch (InstantiationException ex) {
			GXLog.exception(GXLangConvContext.class, ex);
        }
        catch (IllegalAccessException ex) {
			GXLog.exception(GXLangConvContext.class, ex);
        }
		return null;
    }

    /**
     * Returns the simple class name, for example "GXLangConvSag", the same form setLangConvByName
     * compares oldValue against.
     */
    private static String getLangConvName() {
		synchronized (m_instance) {
			if (m_langConv == null) {
				return null;
			}
			Class cz = m_langConv.getClass();
			String czName = cz.getName();
			return czName.substring(czName.lastIndexOf(".") + 1);
		}
    }

	public static void main(String[] args) {
		// Loads the converter first; otherwise nothing is loaded yet and the name is null.
		instance();
		System.out.println(getLangConvName());
	}
}
