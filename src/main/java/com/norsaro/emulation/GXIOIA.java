/*
 * Declares operator information area state: an input inhibit kind, printer status bits, a
 * quiet-host check and OIA listener registration.
 */
package com.norsaro.emulation;

public interface GXIOIA
{
	// Values that represent InhibitType values
	int INHIBIT_NOTINHIBITED = 0;
	int INHIBIT_SYSTEMWAIT = 1;
	int INHIBIT_COMMCHECK = 2;
	int INHIBIT_PROGCHECK = 3;
	int INHIBIT_MACHCHECK = 4;
	int INHIBIT_OTHERINHIBIT = 5;

	// Values that represent PrinterStatus values
	int STATE_PRINTER_READY = 0x00800000;
	int STATE_PRINTER_BUSY = 0x01000000;
	int STATE_PRINTER_INUSE = 0x02000000;
	int STATE_PRINTER_ERROR = 0x04000000;
	int STATE_PRINTER_PAPEROUT = 0x08000000;
	int STATE_PRINTER_TIMEDOUT = 0x10000000;
	int STATE_PRINTER_CANCELLING = 0x20000000;
	/**
	 * The OR of the seven printer bits above: 0x00800000 through 0x20000000 add up to 0x3f800000,
	 * so masking a value with it keeps only those bits.
	 */
	int STATE_PRINTER = 0x3f800000;

	boolean isHostQuiet();

	void addOIAListener(GXIOIAListener l);

	void removeOIAListener(GXIOIAListener l);

	int getStatusFlag();

	boolean isPrinterInUse();

	boolean isPrinterCancelling();

	boolean isPrinterTimedOut();

	boolean isPrinterPaperOut();

	boolean isPrinterError();

	boolean isPrinterReady();

	boolean isPrinterBusy();

}
