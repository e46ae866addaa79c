/*
 * Turns the custom host keys from the runtime configuration into transform output. process reads
 * each configured key's action, caption, column and row into a GXUserDefinedKey and wraps all of
 * them in one GXHostKeyTransformData. The context and transform name arguments are not read. The
 * returned array has one element when at least one key is configured and is empty otherwise.
 */
package com.norsaro.applinx.common.designtime.entity.transform_server;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.designtime.entity.transform.GXTransformDefinition;
import com.norsaro.applinx.common.designtime.model.config.GXManualHostKeysConfiguration;
import com.norsaro.applinx.common.runtime.transform.product.GXAbstractTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXHostKeyTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXUserDefinedKey;
import com.norsaro.applinx.server.GXRuntimeConfiguration;

import java.util.ArrayList;
import java.util.List;

public class GXUserDefinedKeyTransformDefinition extends GXTransformDefinition
{

	private static final long serialVersionUID = 1L;

	protected GXRuntimeConfiguration m_configuration;

	public GXUserDefinedKeyTransformDefinition(
			GXRuntimeConfiguration configuration)
	{
		m_configuration = configuration;
	}

	@Override
	public GXAbstractTransformData[] process(GXTransformContext context, String transformName)
	{
		List<GXAbstractTransformData> list = new ArrayList<>();
		List<GXManualHostKeysConfiguration> customHostKeys = m_configuration.getCustomHostKeys();
		// A null key list from the configuration gives an empty result instead of an exception.
		if (customHostKeys != null)
		{
			GXUserDefinedKey[] keys = new GXUserDefinedKey[customHostKeys.size()];
			for (int i = 0; i < customHostKeys.size(); i++)
			{
				keys[i] = new GXUserDefinedKey(
						customHostKeys.get(i).getAction(),
						customHostKeys.get(i).getCaption(),
						customHostKeys.get(i).getColumn(),
						customHostKeys.get(i).getRow());
			}

			// An empty configured list also adds nothing, so the result is never an element that
			// holds zero keys.
			if (keys.length > 0)
			{
				GXHostKeyTransformData hostKeysFmTransformData = new GXHostKeyTransformData(keys, null);
				list.add(hostKeysFmTransformData);
			}
		}
		// Because the array is pre-sized to the list, toArray fills it and returns it directly.
		GXAbstractTransformData[] array = new GXAbstractTransformData[list.size()];
		return list.toArray(array);
	}
}
