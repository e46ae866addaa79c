package com.norsaro.applinx.presentation.internal.generate;

import com.norsaro.util.GXLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * The object returned from IGenerator.generate(...) that represents the
 * generated code for a signle GXIScreen.
 * 
 * <p>In the dump() method the user can specify the destination parameters for where
 * to write the generated page/code to.</p> 
 * 
 *
 */
public class GXGeneratedPage
{
	private static final String UTF8 = "UTF-8";

	/**
	 * The generated Page/Code text (as passed to the constructor) to dump to the
	 * specified file.
	 */
	private String m_generatedText;
    
	private String m_lang;
    
	/**
	 * Bytes written raw, before any text, to start the file with a UTF-8 byte order mark.
	 */
	private byte[] utf8_signature = new byte[]{(byte)0xef,(byte)0xbb,(byte)0xbf};

	/**
	 * The generated page destination file. The destFile must be set before
	 * calling dump.
	 */
	private File m_destFile;

	/**
	 * The language string decides whether dump() prepends the byte order mark.
	 */
	public GXGeneratedPage(String generatedText, String lang)
	{
		m_generatedText = generatedText;
		setLanguage(lang);
	}

	/**
	 * @param folderName  The folder to dump the generated page into.
	 * @param filename The file to write the genearted page into.
	 * @throws IOException
	 */ 
	public void dump(String folderName, String filename) throws IOException
	{
		setDestFile(new File(folderName, filename));
        dump();        
	}

    /**
     * @param file The file to write the generated page into.
     * @throws IOException
     */
    public void dump(File file) throws IOException
    {
        setDestFile(file);
        dump();        
    }

	/**
	 * Dump the contents of the file. The destination of the file must be 
	 * specified in the <tt>destFile</tt> member.
	 * 
	 * @see setDestFile.
	 * @throws IOException in case any kind of I/O Error happens.
	 */
	public void dump() throws IOException
	{		
		// Fails with an unchecked exception, not IOException, when no destination has been set
		// through a dump overload or setDestFile.
		if(getDestFile()==null)
		{
			throw new IllegalStateException("Requested to write generate result but a file location to write to has not been specified.");
		}
        
        //Make sure the folder in which destinatino is located exists
        //Cerate the folders if necessary.
        File folder = m_destFile.getParentFile();
        if(folder != null && !folder.exists())
        {
            // The mkdirs result is not checked; if creation fails, the FileOutputStream below
            // throws instead.
            folder.mkdirs();
        }
		GXLog.info(this,"Generating Page to: "+m_destFile.getAbsolutePath());
        // Opening the stream creates or truncates the target file.
        FileOutputStream fos = new FileOutputStream(m_destFile);
		try {
		OutputStreamWriter osw = new OutputStreamWriter(fos, UTF8);
		//Add UTF-8 (BOM) signature for ASP.NET pages.
		if ((m_lang.equals("Aspx 1.1")) || m_lang.equals("Aspx 2.0")) {
			// The mark goes straight to the underlying stream while the writer is still empty, so
			// it lands before any encoded text. Only the exact strings "Aspx 1.1" and "Aspx 2.0"
			// get it.
			fos.write(utf8_signature);
		}
		// A null language makes the comparison above throw a NullPointerException before anything
		// is written.
		osw.write(m_generatedText);
		osw.flush();
		// Closing the writer also closes the FileOutputStream. If writing throws, the finally
		// block closes the FileOutputStream.
		osw.close();
		} finally {
			fos.close();
		}
	}

    
    
	/**
	 * @param destFile Set the destination file location to for writing the generated text into.
	 */
	public void setDestFile(File destFile)
	{
		m_destFile = destFile;
	}

	/**
	 * @return The destination file location for writing the generated text into.
	 */
	public File getDestFile()
	{
		return m_destFile;
	}

	/**
	 * @return the m_lang
	 */
	public String getLanguage()
	{
		return m_lang;
	}

	/**
	 * @param lang the m_lang to set
	 */
	public void setLanguage(String lang)
	{
		m_lang = lang;
	}

    /**
     * Returns the generated text itself, so it can be logged or compared without touching a file.
     */
    public String toString()
    {
        return m_generatedText;
    }
}
