/*
 * Converts folders between the design-time model and Folder_Element form in both directions,
 * building on the shared entity bridge. Reading a folder also loads the entities it holds from the
 * application context. A descriptor list becomes a Folders_Element that contains only the
 * folder-typed entries.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXFolderEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIFolderEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Folder_Element;
import com.norsaro.core_tech.entities.element.Folders_Element;
import com.norsaro.util.GXLog;

import java.util.ArrayList;
import java.util.List;

public class GXFolderBridge extends GXAbstractEntityBridge<GXFolderEntity, Folder_Element> {

	public GXFolderBridge(GXIApplicationContext application) {
		super(application);
	}

	/**
	 * The base conversion builds the folder first, then its contents are filled by asking the
	 * application for the entities under the folder's descriptor. If that lookup throws
	 * GXDesignTimeException, the error is logged and null is returned rather than a half-filled
	 * folder.
	 */
	@Override
	public GXFolderEntity toModelEntity(GXIMainLogicElement element) {
		GXFolderEntity folder = super.toModelEntity(element);
		try {
			folder.setEntities(getApplication().getEntities(folder.getDescriptor()));
			return folder;
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, ex.getMessage());
			return null;
		}
	}

	public Folders_Element toElements(List<GXIEntityDescriptor> folderDescriptors, GXIElementIdProvider provider) throws GXDesignTimeException {
		Folders_Element folders = new Folders_Element();
		// Descriptors of any other entity type are skipped, so mixed lists are accepted; each
		// folder descriptor's entity is fetched and converted through the inherited toElement.
		for (GXIEntityDescriptor folderDescriptor : folderDescriptors) {
			if (!folderDescriptor.getEntityType().equals(GXFolderType.instance())) {
				continue;
			}
			GXIFolderEntity subFolderEntity = (GXIFolderEntity) folderDescriptor.fetchEntity();
			folders.addFolder(toElement(subFolderEntity));
		}
		return folders;
	}

	/**
	 * Supplies the concrete element and entity types the generic base bridge works with.
	 */
	@Override
	protected Folder_Element newElement() {
		return new Folder_Element();
	}

	@Override
	protected GXFolderEntity newModelEntity() {
		return new GXFolderEntity();
	}

	/**
	 * Keeps the element's folder index order and maps each core element through GXDescriptorBridge
	 * with the given application; an element with no folders yields an empty list.
	 */
	public List<GXIEntityDescriptor> toEntities(Folders_Element folders, GXIApplicationContext application) {
		List<GXIEntityDescriptor> foldersModel = new ArrayList<GXIEntityDescriptor>();
		for (int i = 0; i < folders.getFolderCount(); i++) {
			Folder_Element folder = folders.getFolderAt(i);
			GXIEntityDescriptor entity = GXDescriptorBridge.toModel(folder.getCoreElement(), application);
			foldersModel.add(entity);
		}
		return foldersModel;

	}

}
