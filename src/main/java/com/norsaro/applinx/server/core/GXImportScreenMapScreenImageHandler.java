/*
 * Builds a screen image element from an imported screen map. The image is sized to reach the map's
 * right and bottom edges from its position, grows by one row and column for popups, takes the
 * map's cursor and the entity's element id, and is then filled by a screen buffer handler given
 * the same dimensions.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMap;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.emulation_common.display.element.ScreenImage_Element;

public class GXImportScreenMapScreenImageHandler {

	public static ScreenImage_Element createScreenImage(GXIApplicationContext application,  GXSdfMap sdfMap, GXSingleScreenEntity screenEntity) throws GXDesignTimeException {
		GXIDisplayHostConfiguration hostConfiguration = application.getHostConfiguration();	
		ScreenImage_Element screenImage = new ScreenImage_Element();
		
		// Size plus start position minus one reaches the map's far edge: width 40 at column 11
		// gives 50.
		int width = sdfMap.getWidth() + sdfMap.getPosX() - 1 ;
		int height = sdfMap.getScreenHeight() + sdfMap.getPosY() - 1;
		
		//A popup needs an extra row and column
		if(sdfMap.isPopup()){
			// Applied before the sizes are set, so the image and the buffers below get the
			// enlarged values.
			height++ ;
			width++ ;
		}
		
		screenImage.setSizeWidth(width);
		screenImage.setSizeHeight(height);
		screenImage.setCursorRow(sdfMap.getCursorPosY());
		screenImage.setCursorColumn(sdfMap.getCursorPosX());
		// The cast requires the context to be a GXHandlerApplicationContext; any other
		// implementation throws ClassCastException.
		screenImage.setScreenID(
			String.valueOf(((GXHandlerApplicationContext)application).getElementId(screenEntity.getDescriptor().getGuid())));
		
		// Receives the final height and width, so the filled buffers match the image size.
		GXScreenBufferHandler screenBufferHandler = new GXScreenBufferHandler(height, width, sdfMap, hostConfiguration);
		screenBufferHandler.fillScreenImageBuffers(screenImage);

		return screenImage;
	}
}
