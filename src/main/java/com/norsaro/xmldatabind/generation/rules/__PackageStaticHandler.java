package com.norsaro.xmldatabind.generation.rules;

class __PackageStaticHandler {
    /** package name definition */
    public final static java.lang.String ___PACKAGE_NAME = "com.norsaro.xmldatabind.generation.rules";

    /**
     * Return the status of the convert system properties variables flag
     * on/off status
     **/
    public static final boolean ___isConvertPropertiesFlagOn() {
        // Asks the factory about this package name, so every element in the rules package shares
        // one flag.
        return com.norsaro.xmldatabind.GXXmlbindFactory
                .isConvertPropertiesFlagOnForPackage(___PACKAGE_NAME);
    }
}
