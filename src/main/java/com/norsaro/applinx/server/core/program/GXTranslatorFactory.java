package com.norsaro.applinx.server.core.program;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * The translator factory builds a <code>GXITranslator </code> for a given CCSID.
 * The translator class is loaded and instantiated through reflection.
 */

public class GXTranslatorFactory {

    static final String IBM_TRANSLATOR = "com.norsaro.applinx.server.core.program.GXIBMTranslator";
    /**
     * The constructor is cached on first use. The unsynchronized check lets concurrent first calls
     * each look it up, which gives the same result.
     */
    static Constructor constructor = null;


    /**
     * Returns the <code>GXITranslator </code> for the given CCSID
     *
     * @return the translator.
     */
    public static GXITranslator getTranslator(int ccsid) {
        try {
            if(constructor == null){
               Class translatorClass = Class.forName(IBM_TRANSLATOR);
               constructor  = translatorClass.getConstructor(new Class[] {Integer.TYPE});
            }
            return (GXITranslator)constructor.newInstance(new Object[] {new Integer(ccsid)});
        } catch (ClassNotFoundException  | NoSuchMethodException| InstantiationException| IllegalAccessException | InvocationTargetException e) {
            // A RuntimeException thrown by the translator constructor is unwrapped and rethrown as
            // is. Anything else is wrapped with the original as its cause.
            Throwable th = e.getCause();
            if(th instanceof RuntimeException)
                throw (RuntimeException)th;
            else
                throw new RuntimeException(e.getMessage(),e);
        }
    }
}
