package com.norsaro.emulation.printer;

import com.norsaro.emulation_common.GXIHostConfig;

/**
 * A interface representing a printer host configuration.
 */
public interface GXIPrinterConfig extends GXIHostConfig {
    /**
     * Return the name of the associated device.
     *
     * @return the associated device name.
     */
    public String getAssociateDeviceName();

    /**
     * Set the associated device name.
     *
     * @param name the name of the associated device.
     */
    public void setAssociateDeviceName(String name);

    /**
     * Return the message queue for print completions.
     *
     * @return the print completion message queue.
     */
    public String getMessageQueue();

    /**
     * Return the message library for print completions.
     *
     * @return the print completion message library.
     */
    public String getMessageLibrary();

    /**
     * Check if the print job should be transformed by the host.
     *
     * @return true if the print job should be tranformed.
     */
    public boolean isHostPrintTranform();

    /**
     * Return the printer model.
     *
     * @return a printer model.
     */
    public String getPrinterModel();

    /**
     * Return drawer number 1 to use.
     *
     * @return drawer number 1 to use.
     */
    public byte getDrawer1();

    /**
     * Return drawer number 2 to use.
     *
     * @return drawer number 2 to use.
     */
    public byte getDrawer2();

    /**
     * Return envelop hopper to use.
     *
     * @return envelop hopper to use.
     */
    public byte getEnvelopeHopper();

    /**
     * Check if the job should be converted to ASCII 899 format.
     *
     * @return true if the job should be converted to ASCII 899 format.
     */
    public boolean isASCII899();

    /**
     * Returns if workstation customizations are available
     * @return true in case a customized object or library are specified.
     */
    public boolean isUseWorkStationCustomization();

    /**
     * Returns the customized object to use.
     * @return the customized object to use.
     */
    public String getCustomizedObject();
    
    /**
     * Returns the customized library to use.
     * @return the customized library to use.
     */
    public String getCustomizedLibrary();
    
    /**
     * Returns true if transparent blocks should be ignored
     * @return true if transparent blocks should be ignored
     */
    public boolean isIgnoreTransparentBlocks();

    /**
     * Returns true if transparent data is ASCII
     * @return true if transparent data is ASCII
     */
    public boolean isTransparentASCII();

    /**
     * Returns true if VCS should be ignored
     * @return true if VCS should be ignored
     */
    public boolean isIgnoreVCS();

    /**
     * Returns true if FF should be ignored within transparent blocks
     * @return true if FF should be ignored within transparent blocks
     */
    public boolean isIgnoreFFWithinTransparent();

    /**
     * Returns true if escapes should be translated
     * @return true if escapes should be translated
     */
    public boolean isTranslateEscape();

    /**
     * Returns the escape translation sequence
     * @return the escape translation sequence
     */
    public String getEscapeTranslation();

    /**
     * Returns the response delay for this printer
     * @return the response delay
     */
    public int getResponseDelay();

    /**
     * Returns the transparent mode start trigger
     * @return the transparent mode start trigger
     */
    public String getTransparentStartTrigger();

    /**
     * Returns the transparent mode end trigger
     * @return the transparent mode end trigger
     */
    public String getTransparentEndTrigger();

    /**
     * Returns true if the data should be sent raw instead of being translated using GDI.
     * @return true if the data should be sent raw.
     */
    public boolean isBypassGDI();
    
    /**
     * Returns true if SISO control should not be printed as space
     * @return true if SISO control should not be printed as space
     */
    public boolean isDoNotPrintSISOAsSpace();
}
