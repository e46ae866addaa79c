package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.entities.element.Field_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.emulation_common.display.element.ScreenImage_Element;

import java.util.List;

/**
 * An extension of the <code>GXIEntityDBManager</code> class to include
 * methods which are specific to any Screen related entity.
 */
public interface GXIScreenDBManager extends GXIEntityDBManager
{
	/**
	 * Deletes all the mappings to which the given field is attached.
	 *
	 * @param connection the connection upon which the delete will be done
	 * @param field the field of which all attached mappings will be deleted
	 * @throw GXDBManagerException if an error occurs
	 */
	public void deleteAllFieldMappings( GXApplDbConn connection, Field_Element field ) throws GXDBManagerException;

	/**
	 * Deletes all the mappings owned by the given screen.
	 *
	 * @param connection the connection upon which the delete will be done
	 * @param screen the screen of which all the mappings will be deleted
	 * @throw GXDBManagerException if an error occurs
	 */
	public void deleteAllScreenMappings( GXApplDbConn connection, Screen_Element screen ) throws GXDBManagerException;

	/**
	 * Loads The names of the ScreenImages into memory
	 *
	 * @param conn the connection to load from
	 */
	public void loadScreenImagesNames(GXApplDbConn conn);

	/**
	 * Deleting only one screen image
	 */
	public void deleteScreenImage( GXApplDbConn conn, int id ) throws GXDBManagerException;

	/**
	 * Insert one mapping record
	 */
	public void insertMapping( GXApplDbConn conn, Mapping_Element mapping, Screen_Element ownerScreen ) throws GXDBManagerException;

	/**
	 * Update a mapping
	 */
	public void updateMapping( GXApplDbConn conn, Mapping_Element mapping, Mapping_Element oldMapping, Screen_Element ownerscreen )
			throws GXDBManagerException;

	/**
	 * Delete a mapping
	 */
	public void deleteMapping( GXApplDbConn conn, Mapping_Element mapping, Screen_Element ownerscreen ) throws GXDBManagerException;

	/**
	 * The isInSync flag is also taken by getScreenImageModificationTime, so insert and lookup must
	 * be given the same value.
	 */
	void insertScreenImage(GXApplDbConn conn, ScreenImage_Element img, boolean isInSync, String guid, String applicationGuid) throws GXDBManagerException;
	String getScreenImageModificationTime(GXApplDbConn conn, int screenImageId, boolean isInSync);
	void updateScreenImage(GXApplDbConn conn, ScreenImage_Element img) throws GXDBManagerException;
	ScreenImage_Element getScreenImage(GXApplDbConn conn, int screenImageId);
	List<ScreenImage_Element> getAllScreenImages(GXApplDbConn conn);
	
	/**
	 * Loads data beyond the basic entity load; the shown interface does not set an order between
	 * it and load.
	 */
	void loadExtendedData( final GXApplDbConn conn, final String applicationGuid ) throws GXDBManagerException;
}
