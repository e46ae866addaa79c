package com.norsaro.applinx.common.designtime.model.entity.old;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXISchemable;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.Serializable;

/**
 * This class is used to describe the old path based text entity.
 * Note it has _Path_Procedure suffix to its name. the suffix needs to be removed when storing
 */
public class GXOldPathEntity extends GXAbstractOldEntity implements Serializable, GXISchemable {
	private static final long serialVersionUID = 1L;
	// name suffix of old generated path elements that needs to be removed when 
	// storing the transpiled entities
	public static final String SUFFIX = "_Path_Procedure";
	
	public final static String BACKUP_PREFIX = "_backup_";

	@Override
	public GXSchemaElement fetchSchema(boolean isTarget, String prefix, String nodeName) throws GXDesignTimeException {
		// Schema lookup is keyed by this entity's guid and delegated to the application, which
		// must be a GXIApplicationContext or the cast fails.
		return ((GXIApplicationContext) getDescriptor().getApplication()).fetchSchema(getDescriptor().getGuid(), isTarget, prefix, nodeName);
	}
}
