/*
 * Builds an extended-attribute handler from a session's screen and forwards element, segment,
 * color and frame queries to it. The constructor reads the screen's row and column counts. It then
 * passes the handler the host-window flag and corners, the language, the device type and three
 * attribute planes that cover the whole screen.
 */
package com.norsaro.ci;

import com.norsaro.applinx.common.GXUtil;
import com.norsaro.applinx.common.ci_interfaces.GXISessionInterface;
import com.norsaro.applinx.common.eab.GXEabElement;
import com.norsaro.applinx.common.eab.GXEabHandler;

import java.util.Vector;

public class GXEabHandlerForBaseObject {
	private GXEabHandler m_eabHandler;
	private GXUtil m_util;
	private int m_columnCount = 0;
	private int m_rowCount = 0;
	
	//constructors
	public GXEabHandlerForBaseObject(GXISessionInterface base_object){
		m_util = new GXUtil();
		m_util.setSession(base_object);
		m_columnCount = m_util.getColsNumber();
		m_rowCount = m_util.getRowsNumber();
		
		// Each attribute plane spans rows times columns positions starting at 1, for example 1920
		// for a 24 by 80 screen.
		m_eabHandler = new GXEabHandler(base_object.isHostWindowEnabled(),
										base_object.getHostWindowCoord(GXISessionInterface.GX_WINDOW_COORD_X1),//FromRow
										base_object.getHostWindowCoord(GXISessionInterface.GX_WINDOW_COORD_X2),//ToRow
										base_object.getHostWindowCoord(GXISessionInterface.GX_WINDOW_COORD_Y1),//FromCol
										base_object.getHostWindowCoord(GXISessionInterface.GX_WINDOW_COORD_Y2),//ToCol
										base_object.getLanguage(),
										base_object.getApplicationParm("DeviceType")
										,m_rowCount,
										m_columnCount,
										base_object.getAttr(1,1,m_rowCount*m_columnCount),//_sEnhContentData
										base_object.getAttr(2,1,m_rowCount*m_columnCount),//_sEnhContentTextColor
										base_object.getAttr(3,1,m_rowCount*m_columnCount)//_sEnhContentExtColor
									);
	}
	
	public Vector getElements(int pos, int len){
		return m_eabHandler.getElements(pos, len);
	}
	
	public String[] getEabColors(GXEabElement element){
		return m_eabHandler.getEabColors(element);
	}
	
	public GXEabElement getElement(int pos, int len){
		return m_eabHandler.getElement(pos, len);
	}
	
	public Vector getFieldSegments(int pos, int len){
		return m_eabHandler.getFieldSegments(pos, len);
	}
	
	/**
	 * Returns the handler's vector itself, not a copy.
	 */
	public Vector getEabElementsVector(){
		return m_eabHandler.EabElementsVector;
	}
	
	public boolean checkIfEabInFrame(int row, int col, int len){
		return m_eabHandler.checkIfEabInFrame(row, col, len);
	}
	
}
