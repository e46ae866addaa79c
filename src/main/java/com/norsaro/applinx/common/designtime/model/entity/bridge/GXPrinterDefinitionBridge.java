/*
 * Copies printer settings between the design-time configuration and the printer config element,
 * field by field, in both directions. The two boolean switches are stored on the element as the
 * strings Y and N. Enable printer maps to the element's enable flag, and enable file maps to the
 * printer-trace-active flag.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.config.GXPrinterConfiguration;
import com.norsaro.core_tech.config.element.Printer_Element;
import com.norsaro.util.GXStringUtil;

public class GXPrinterDefinitionBridge {
	public Printer_Element toElement(GXPrinterConfiguration model) {
		Printer_Element element = new Printer_Element();
		element.setAssociateDeviceName(model.getAssociatedDevice());
		element.setDeviceName(model.getDeviceName());
		element.setMessageLibrary(model.getMessageLibrary());
		element.setMessageQueue(model.getMessageQueue());
		element.setPrinterTraceFilename(model.getTraceFileName());
		element.setResponseDelay(model.isResponseDelay());
		element.setResponseDelayAmount(model.getResponseDelayAmount());

		// Exactly Y or N is written, so the read side can test for Y alone.
		if (model.isEnablePrinter()) {
			element.setEnable("Y");
		} else {
			element.setEnable("N");
		}

		if (model.isEnableFile()) {
			element.setPrinterTraceActive("Y");
		} else {
			element.setPrinterTraceActive("N");
		}

		return element;
	}

	public GXPrinterConfiguration toModel(Printer_Element element) {
		GXPrinterConfiguration model = new GXPrinterConfiguration();
		model.setAssociatedDevice(element.getAssociateDeviceName());
		// The stored value goes through strNoNull before the comparison, so only Y in either case
		// gives true and any other value gives false.
		model.setEnableFile(GXStringUtil.strNoNull(element.getPrinterTraceActive()).equalsIgnoreCase("Y"));
		model.setDeviceName(element.getDeviceName());
		model.setMessageLibrary(element.getMessageLibrary());
		model.setMessageQueue(element.getMessageQueue());
		model.setTraceFileName(element.getPrinterTraceFilename());
		model.setResponseDelay(element.getResponseDelay());
		model.setResponseDelayAmount(element.getResponseDelayAmount());
		model.setEnablePrinter(GXStringUtil.strNoNull(element.getEnable()).equalsIgnoreCase("Y"));

		return model;
	}
}
