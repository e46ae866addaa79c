package com.norsaro.emulation_common.display.protocols.natux;

/**
 * A host key a natux host screen offers: the key value and its caption.
 */
public interface GXIOutboundHostKey
{
	public int getAction();

	public String getCaption();
}
