package com.zallador.applinx.web.api.operations;

/**
 * A web operation to get the whole page DOM.
 */
public class GXGetCurrentPageDomWebOperation extends GXAbstractWebOperation {

	/**
	 * Constructor.
	 */
	public GXGetCurrentPageDomWebOperation() {
		// Needs no xpath, since it acts on the whole current page.
		super(GXWebOperationType.GET_CURRENT_PAGE_DOM);
	}

}
