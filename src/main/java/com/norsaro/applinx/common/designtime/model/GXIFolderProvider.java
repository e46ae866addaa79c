package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;

/**
 * A common interface for entities that can supply a folder's descriptor.
 */
public interface GXIFolderProvider {

	/**
	 * Gets the folder's entity descriptor of this element.
	 * @return The folder's entity descriptor.
	 */
	public GXIEntityDescriptor getFolder();
	
}
