/*
 * Converts a runtime print job into its XML element form. It copies the LU type and sequence
 * number, then copies each page's lines, in order, into Line_Elements grouped under Page_Elements.
 * A job with no pages yields a job element with no pages.
 */
package com.norsaro.applinx.server.core.message;

import com.norsaro.applinx.common.message.session.response_element.Line_Element;
import com.norsaro.applinx.common.message.session.response_element.Page_Element;
import com.norsaro.applinx.common.message.session.response_element.PrintJob_Element;
import com.norsaro.applinx.server.print.GXPage;
import com.norsaro.applinx.server.print.GXPrintJob;

/**
 * creates a bridge between a runtime print job and the xml generation classes.
 */
public class GXRuntimePrinterSessionMessageBridge
{
	public static PrintJob_Element getXmlPrintJobFromGXPrintJob(GXPrintJob printJob)
	{
		PrintJob_Element xml_Printjob = new PrintJob_Element();
		xml_Printjob.setLU_Type(printJob.getLUType()); 
		xml_Printjob.setSeqNumber(printJob.getSeqNumber());

    	for( int i=0; i<printJob.getPageCount(); i++)
    	{
    		GXPage page = printJob.getPageAt(i);
    		Page_Element xml_Page = new Page_Element();
			for( int l=0; l<page.getLineCount(); l++)
		    {
		        Line_Element line = new Line_Element();
		        line.setTextData( page.getLineAt(l));
		        xml_Page.addLine(line);
		    }
    		xml_Printjob.addPage( xml_Page );
    	}
    	return xml_Printjob;
	}
}
