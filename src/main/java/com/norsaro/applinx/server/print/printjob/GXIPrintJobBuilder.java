package com.norsaro.applinx.server.print.printjob;

import com.norsaro.applinx.server.print.GXPrintJob;

/**
 * This interface is used to build the object representation of
 * the print job from the emulated one.
 *
 * It will build a com.norsaro.applinx.server.print.GXPrintJob from
 * com.norsaro.emulation.printer.GXPrintJob.
 *
 * The com.norsaro.applinx.server.print.GXPrintJob contains a collection
 * of com.norsaro.applinx.server.print.GXPage objects in it. <p>
 * The com.norsaro.applinx.server.print.GXPage consists of several lines.<p>
 *
 * The SCS data is directly read from com.norsaro.emulation.printer.GXPrintJob
 */

public interface GXIPrintJobBuilder
{

   /**
    * Builds a new job with its own pages and lines. The emulation job is only read.
    */
   public GXPrintJob getPrintJob (com.norsaro.emulation.printer.GXPrintJob printJob);

}
