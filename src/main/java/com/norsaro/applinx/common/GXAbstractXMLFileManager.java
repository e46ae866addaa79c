package com.norsaro.applinx.common;

import com.norsaro.xmldatabind.GXXmlDataBindFileUtil;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindException;
import com.norsaro.xmldatabind.GXXmlbindFactory;
import com.norsaro.xmldatabind.GXXmlbindIElement;
import com.norsaro.xmldatabind.GXXmlbindIObjectFactory;
import com.norsaro.xmldatabind.GXXmlbindISerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;

/**
 * Abstract super class for all Applinx XML files managers
 */
public abstract class GXAbstractXMLFileManager{
	/**
	 * The xml root element
	 */
	protected GXXmlbindAbstractElement m_root;

    /**
     * The name of the xml file
     */
    protected String m_filename;
	
	/**
	 * The file content (xml) version
	 */
	protected String m_version;
	
	/**
	 * The full package name for the Java code generated from this XML
	 */
	protected String m_elementPackageName;
	
	/**
	 * The processing instruction for support of versioning
	 */
	protected String ProcessingInstruction;
	
	/**
	 * Flag that the meta-data file is a derivative part of the system and
	 * should support some of the information carried in the file itself 
	 * like the file version
	 */
	protected boolean handleVersioning = true;

    protected static final String TEMPORARY_FILE_NAME = "~applinx.tmp";

	/**
	 * gets the file content version
	 * @return version String
	 */
    public String getVersion(){
    	return m_version;
    }
    
    /**
     * Sets the file content version
     * @param version
     */
    public void setVersion(String version){
    	this.m_version = version;
    }
    
	/**
	 * sets the filename of this application
	 * @param filename the name of the file holding this applinx application
	 */
	public synchronized void setFilename(String filename) {
		this.m_filename = filename;
	}
	
	/**
	 * returns the filename of this file manager 
	 * @return the name of the holding file for this application
	 */
	public synchronized String getFilename() {
		return m_filename;
	}
	
	/**
	 * Gets the XML of a given GXXmlBind element 
	 * @param element the XML binded element
	 * @return String of the XML representation of the given element, or null if serialization fails
	 */
	public synchronized String getElementXml(GXXmlbindIElement element) {
		String res = null;
		try {
			// Serialization goes to memory first, so a failure part-way through leaves no partial
			// result; any exception makes this method return null instead of throwing.
			ByteArrayOutputStream baout = new ByteArrayOutputStream();
			GXXmlbindISerializer serializer = createSerializer();            
			
			// The version processing instruction is written only when versioning is on and a
			// version is set; a null version gives XML with no instruction.
			if(handleVersioning)
				if(getVersion() != null) 
					serializer.addProcessingInsturction(ProcessingInstruction, "version=\"" + getVersion() + "\"");
			
			serializer.serialize(baout, element);
			// Decoded as UTF-8 so it pairs with getElementFromXml, which encodes the string back
			// to UTF-8 bytes.
			res = new String(baout.toByteArray(),"UTF8");
		} catch (Exception e) {
		} 
		return res;
	}

	/**
	 * Get the XML representing the root object
	 * @return Gets the root XML 
	 */
	public String getXml(){ 
		return getElementXml(m_root); 
	}
	
	/**
	 * sets the xml and converts it to bind element  
	 * @param xml the xml string to convert and set to utility
	 * @throws GXXmlbindException if an error occurs during unmarshaling
	 * @throws IOException
	 */
	public synchronized void setXml(String xml) throws GXXmlbindException, IOException {
		m_root = (GXXmlbindAbstractElement) getElementFromXml(xml);
	}
	
	/**
	 * Gets the root element of the XML file
	 * @return the root of the XML file 
	 */
	public synchronized GXXmlbindAbstractElement getRoot(){
		return m_root;
	}
	
	/**
	 * Sets the root of the XML file
	 * @param newRoot The new root object  
	 */
	public synchronized void setRoot(GXXmlbindAbstractElement newRoot){
		this.m_root=newRoot;
	}	
	
	/**
	 * Creates the corresponding XML element that represents the given xml String
	 * @param xml a string containing the XML of a given GXXmlBind element
	 * @return the XML element
	 * @throws GXXmlbindException if an XML binding error occurs during operation
	 * @throws IOException if an I/O exception occurs
	 */
	public GXXmlbindIElement getElementFromXml(String xml) throws GXXmlbindException, IOException {
		GXXmlbindIObjectFactory objFactory = GXXmlbindFactory.newObjectFactory();
		// Throws NullPointerException on a null xml; the bytes are UTF-8 to match getElementXml.
		ByteArrayInputStream in = new ByteArrayInputStream(xml.getBytes("UTF8"));
		return objFactory.getRootElement(in,m_elementPackageName);
	}
	
	/**
	 * Loads the XML meta-data file
	 * @throws GXXmlbindException
	 * @throws IOException
	 */
	public void load() throws GXXmlbindException, IOException{
		// Replaces the root with the parsed file; m_filename must be set first, or the File
		// constructor throws.
		m_root = GXXmlDataBindFileUtil.load(new File(m_filename), m_elementPackageName);
	}

    /**
     * Saves the XML file, with a backup file of the old file
     * @throws IOException
     */
    public void save() throws IOException, GXXmlbindException {
        save(true, m_filename);
    }

    /**
     * Saves the XML file, with or without a backup file of the old file
     * @throws IOException
     */
    public void save(boolean backup) throws IOException, GXXmlbindException {
        save(backup, m_filename);
    }

    /**
     * Saves the XML file, with or without a backup file of the old file
     * @param backup a <CODE>boolean</CODE> that indicates backup is needed or not.
     * @param fileName the file name into which the data is saved
     * @throws IOException
     * @throws SecurityException
     * @throws GXXmlbindException
     */
    public void save(boolean backup, String fileName) throws IOException, GXXmlbindException{
        // The data is written to a temporary file in the same directory and then renamed into
        // place, so a failed serialization never touches the existing file.
        boolean isSuccess = true;
        OutputStream out = null;

        try{
            // delete any old temp file
            String tempFileName = fileName.substring(0, fileName.lastIndexOf(File.separator)+1)+TEMPORARY_FILE_NAME; 
            File oldTempFile = new File(tempFileName);
            // A stale temp file from an earlier failed save must be removed before writing; if it
            // cannot be deleted the save stops here.
            isSuccess = !oldTempFile.exists() || oldTempFile.delete();
            if (!isSuccess) throw new IOException("Existing temporary file is read-only");
            // create the new temp file
            out = new FileOutputStream(tempFileName);
            GXXmlbindISerializer serializer= GXXmlbindFactory.newSerializer();

            if(handleVersioning)
                if(getVersion() != null) 
                    serializer.addProcessingInsturction(ProcessingInstruction, "version=\"" + getVersion() + "\"");

            // Unlike getElementXml, this uses the factory serializer directly, so createSerializer
            // overrides do not apply to saved files.
            serializer.serialize(out, m_root);
            // Closed before the rename because an open stream can block renaming on some
            // platforms; the finally block closes it again, which is harmless.
            out.close();
            
            // The backup name drops the last three characters, so "app.xml" becomes "app.bak"; a
            // name without a three-letter extension loses its own characters.
            File fileToSave = new File(fileName);
            
            // check whether the user wants to backup the old file
            if (backup) {
                // delete any old backup file
                File backFile = new File(fileName.substring(0, fileName.length()-3)+"bak");
                // isSuccess is only reassigned when the backup exists, so it keeps the true value
                // from the temp-file check.
                if (backFile.exists()) isSuccess = backFile.delete();
                if (!isSuccess) throw new IOException("Backup file is read-only");
                // Rename the old .xml file and save in as .bak
                if (fileToSave.exists()) isSuccess = fileToSave.renameTo(backFile);
            }
            else {
                // delete the old file
                if (fileToSave.exists()) isSuccess = fileToSave.delete();
            }
            // rename the temp file
            isSuccess &= oldTempFile.renameTo(fileToSave);
            if (!isSuccess) throw new IOException(MessageFormat.format("Unable to rename file {0} to {1}", new String[]{oldTempFile.getAbsolutePath(),fileToSave.getAbsolutePath()}));
        } catch (SecurityException se) {
            throw se;
        }
        finally {
            // out is null if the temp file could not be opened; the catch swallows that
            // NullPointerException and any second-close error.
            try{out.close();}catch(Exception e){}
        }
    }
    
    /**
     * Creates XML serializer. Used by subclasses to include some additional data in the XML, before
     * it gets serialized into file. This implementation simply calls GXXmlbindFactory.newSerializer().
     * 
     * @return a new serializer
     */
    protected GXXmlbindISerializer createSerializer() {
        // Only getElementXml calls this, so overrides change in-memory XML but not save().
        return GXXmlbindFactory.newSerializer();
    }
}
