/*
 * Collects mapping elements as events in memory and, on request, writes the whole batch as one XML
 * file at the location the base class supplies. Events arrive one at a time through addEvent.
 * writePPMAndCloseFile builds a header, a metadata block, one event block per event and a footer,
 * writes the file and then drops the batch. Metadata and event attributes are built in the same
 * walk over each event's leaf elements.
 */
package com.norsaro.applinx.server.utilities;

import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.activity.GXAnalysisLogUtils;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXMappingUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class GXBufferedPPMWriter extends GXAbstractPPMWriter {
   
	/**
	 * Set to null after each write; getEvents recreates it lazily, so the same writer can take a
	 * new batch.
	 */
	ArrayList<GXElement> m_events = null;
	private StringBuffer m_sbMetadata;
	
	
	
	
	public GXBufferedPPMWriter(File targetDir, String traceFileName) {
		super(targetDir, traceFileName);
		m_events = new ArrayList<GXElement>();
	}


	public void addEvent(GXElement event) {
		getEvents().add(event);
		GXLog.debug(this, "PPM Event added to collection: " + event.getDefinition().getName());
	}
	
	private ArrayList<GXElement> getEvents() {
		if(m_events == null){
			m_events = new ArrayList<GXElement>();
		}
		return m_events;
	}


	public String writePPMAndCloseFile(GXLog4jLevel logLevel) throws IOException {
		// With no events nothing is written, and null is returned instead of a file path.
		if (getEvents().size() == 0) {
			GXLog.info(this, "No events in session: '" + m_traceFileName + "'.");
			return null;
		}

		GXLog.debug(this, "Write PPM elements (" + getEvents().size() + ")");

		String ppmXML = transformEventsToXML();
		String ppmOutputFile = getPPMOutputFileLocation();
		String newFile = writePhysicalFile(ppmOutputFile, ppmXML);

		GXAnalysisLogUtils.logAnalysisOutputFile(logLevel, newFile);

		// Dropping the list ends the batch; the next addEvent starts a fresh one through
		// getEvents.
		if (m_events != null) {
			m_events = null;
		}
		GXLog.debug(this, "PPM events collection is empty.");
		return newFile;

	}

	private String writePhysicalFile(String path, String ppmXML) throws IOException {
		File ppmFile = new File(path);		
		if(ppmFile.isDirectory()){
			throw new IOException("PPM File can't be saved, the path is a directory. path: "+path);
		}		
		if (!ppmFile.getParentFile().exists()) {
			if (!ppmFile.getParentFile().mkdirs()) 
				throw new IOException("The PPM file was not saved as the defined path is not accessible");
		}		
		// An existing file is never overwritten; the utility supplies an indexed alternative, and
		// a null result aborts the write.
		if (ppmFile.exists()) {
			ppmFile = GXFileUtil.getIndexedExistingFile(ppmFile, "ppm.xml");
			if(ppmFile == null)
				throw new IOException("PPM File exists. failed creating an indexed file. path: "+path);
		}
		GXFileUtil.saveToFile(ppmFile.getPath(), ppmXML, null, true);
		return ppmFile.getAbsolutePath();
	}

	private String createXMLData() {
		// Kept in a field because the callback in gatherEventAndMetadataContent appends to it, so
		// that method may only run while this one is building.
		m_sbMetadata = newStringBuffer();
		StringBuffer sbAttributes = newStringBuffer();
		
		m_sbMetadata.append("\t<metadata>\n");

		for (GXElement event : getEvents()) {
			sbAttributes.append("\t<event>\n");
			gatherEventAndMetadataContent(sbAttributes, event);
			sbAttributes.append("\t</event>\n");
		}
		
		m_sbMetadata.append("\t</metadata>\n");
		
		// The metadata block comes first and every event block follows it, e.g. two events give
		// one metadata element followed by two event elements.
		String xml = m_sbMetadata.toString() + sbAttributes.toString();
		
		recycleStringBuffer(m_sbMetadata);
		recycleStringBuffer(sbAttributes);
		
		return xml;
	}

	protected void gatherEventAndMetadataContent(final StringBuffer sbAttributes , GXElement event) {

		GXMappingUtils.GXPerformOnElement operation = new GXMappingUtils.GXPerformOnElement() {
			public void perform(GXElement element) 
			{				
				// A leaf rejected by this filter adds nothing to either the metadata or the event.
				if (!shouldAddEventAttribute(element))
					return;
				
				m_sbMetadata.append(prepareMetadata(element));
				sbAttributes.append(prepareAttribute(element));
			}

		};

		GXMappingUtils.instance().performOnElementLeafs(event, operation);
	}

	

	private String transformEventsToXML() {
		
		StringBuffer sb = newStringBuffer();
		
		sb.append(getFileHeader());
		sb.append(createXMLData());
		sb.append(getFileFooter());
		
		String xml = sb.toString();		
		recycleStringBuffer(sb);
		
		return xml;
	}

	

}
