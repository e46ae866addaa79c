package com.norsaro.applinx.server.trayicon;

import com.norsaro.util.version.GXVersion;

/**
 * GXServerTrayConsts includes constants from the server package.
 */
public interface GXServerTrayConsts {

    /**  applinx server name  */
    public String APPLINX_SERVER_NAME_PROPERTY = "com.norsaro.applinx.server.name";

    /** Server icon location **/
    public String SERVER_ICON = "resource/gxapplinxicon.gif";

    /** log categories whose errors are shown by the tray icon */
    public String LOG_CATEGORY = "com.norsaro";
    /**
     * Both logger categories get the same appender, so errors from either package reach the tray
     * balloon.
     */
    public String LOG_CATEGORY_ZALLADOR = "com.zallador.applinx";

    
    /**
     * Evaluated once when the interface is initialised, so the tooltip keeps the product name and
     * version read at that time.
     */
    public String SERVER_NAME_TOOLTIP = GXVersion.getProductName() + " Server " + GXVersion.current().getDetails();
}
