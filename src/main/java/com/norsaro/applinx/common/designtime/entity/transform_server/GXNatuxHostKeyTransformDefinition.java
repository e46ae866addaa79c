/*
 * Host key transform for Natux screens that prefers the keys the screen's outbound data already
 * lists. Each listed action code is mapped through the lookup table to a key code and then to its
 * display name. All keys are returned in one transform data with no regions to hide. When the list
 * is empty, or any code has no mapping, processing falls back to the recognition done by the
 * parent.
 */
package com.norsaro.applinx.common.designtime.entity.transform_server;

import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.common.runtime.screen.GXNatuxHostScreen;
import com.norsaro.applinx.common.runtime.transform.product.GXAbstractTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXHostKey;
import com.norsaro.applinx.common.runtime.transform.product.GXHostKeyTransformData;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.emulation.natux.GXTPSNatux;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundHostKey;
import com.norsaro.util.GXLog;

public class GXNatuxHostKeyTransformDefinition extends GXHostKeyTransformDefinition
{
	private static final long serialVersionUID = 1L;

	public GXNatuxHostKeyTransformDefinition(GXRuntimeConfiguration configuration)
	{
		super(configuration);
	}
	
	@Override
	public GXAbstractTransformData[] process(GXHostScreen hostScreen, GXHostWindow window)
	{
		// The cast requires a Natux host screen; any other screen type throws ClassCastException.
		GXNatuxHostScreen natuxHostScreen = (GXNatuxHostScreen) hostScreen;
		GXIOutboundHostKey[] outboundKeys = natuxHostScreen.getOutboundScreen().getHostKeys();
		
		if(outboundKeys.length != 0)
		{
			try
			{
				GXHostKey[] hostKeys = convertHostKeys(outboundKeys);
				GXHostKeyTransformData hostKeysTransformData = new GXHostKeyTransformData(hostKeys,null);
				return new GXAbstractTransformData[]{hostKeysTransformData};				
			}
			catch (GXUnknownHostKeyException ex)
			{	
				// One unknown action abandons the whole list; the exception is logged and the
				// parent's recognition runs instead.
				GXLog.exception(this, ex, ex);				
			}
		}
		
		// default natu-x hostKeyTransformData processing
		return super.process(hostScreen, window);
		
	}

	private GXHostKey[] convertHostKeys(GXIOutboundHostKey[] outBoundKeys) throws GXUnknownHostKeyException
	{
		GXHostKey[] hostKeys = new GXHostKey[outBoundKeys.length];

		for(int i = 0; i < outBoundKeys.length; i++)
		{
			int natuxAction = outBoundKeys[i].getAction();
			
			int apxKeyCode = GXNatuxActionToApxKeyLookup.getApxKeyForNatuxKey(natuxAction);
			
			if(apxKeyCode == 0)
			{
				throw new GXUnknownHostKeyException("No matching ApplinX key for natux action: " + natuxAction);
			}
			
			String apxAction = GXTPSNatux.getNatuxHostKeyDisplay(apxKeyCode);
			// The caption, converted with no separators, serves as both the caption and the
			// display text.
			String hostCaption = convertCaption(outBoundKeys[i].getCaption(), null);

			hostKeys[i] = new GXHostKey(apxAction, hostCaption, hostCaption);
		}
		
		return hostKeys;
	}
}
