package com.norsaro.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

/**
 * Static file utility methods.
 * 
 */
public class GXFileUtil_1_4
{
	/**
	 * Adds a resource to a jar file.
	 * 
	 * @param sourceJarName
	 *		the source jar file name.
	 * @param targetJarFile
	 *		the destination jar file.
	 * @param resource
	 *		the resource file object.
	 * @param targetResourceFolder 
	 *		the folder where to put the resource file in the destination jar.
	 * @throws IOException
	 *		in case of failure.
	 */
	public static void addResourceToJar(String sourceJarName, File targetJarFile, File resource, String targetResourceFolder)
		throws IOException
	{
		// The source jar and the jar stream are closed in the finally block; closing the jar stream
		// also closes the buffered stream and the file stream it wraps, and the whole target jar is
		// rewritten from scratch.
		JarOutputStream targetJar = null;
		JarFile sourceJar = null;

		try
		{
			FileOutputStream os = new FileOutputStream(targetJarFile);

			targetJar = new JarOutputStream(new BufferedOutputStream(os));

			sourceJar = new JarFile(sourceJarName);

            // Every source entry is copied in order and as is, so a source entry with the same
            // name as the new resource is already written when the resource entry is added.
            for (Enumeration<JarEntry> entries = sourceJar.entries(); entries.hasMoreElements();)
            {
                JarEntry entry = entries.nextElement();

                // Reusing the source JarEntry carries over its stored metadata, such as the
                // compressed size, into the target entry.
                targetJar.putNextEntry(entry);

                InputStream is = sourceJar.getInputStream(entry);
                targetJar.write(GXFileUtil.readEntireStream(is));
            }

	        // The folder is joined to the name with no separator, so it must end with "/" itself;
	        // for example "res/" plus "a.txt" gives "res/a.txt".
	        JarEntry resourceEntry = new JarEntry(targetResourceFolder + resource.getName());
	        targetJar.putNextEntry(resourceEntry);
			targetJar.write(GXFileUtil.readEntireStream(new FileInputStream(resource)));
		}
		finally
		{
			if (sourceJar != null)
			{
				sourceJar.close();
			}

			if (targetJar != null)
			{
				targetJar.close();
			}
		}
	}

    /**
     * Writes properties to file.
     *
     * @param prop             the properties object to write.
     * @param propFileName
     *      the prop file name.
     * @return the properties file.
     * @throws IOException if failed.
     */
    public static File writePropertiesFile(Properties prop, String propFileName)
        throws IOException
    {
        // If createTempFile throws, fos stays null and there is nothing to close.
        FileOutputStream fos = null;

        try
        {
            File propFile = GXFileUtil.createTempFile(propFileName);
            fos = new FileOutputStream(propFile);
            // A null comment means only the store timestamp header goes above the entries.
            prop.store(fos, null);
            return propFile;
        }
        finally
        {
            if (fos != null)
                fos.close();
        }
    }
        
    /**
     * Returns false rather than throwing for a missing file, a directory, an unreadable file, or a
     * file that cannot be opened, and logs the reason at debug level.
     */
    public static boolean isTraceFileValid(File traceFile){
        if (!traceFile.exists()){
            GXLog.debug(GXFileUtil_1_4.class,"The trace file is not valid: file doesn't exists. file: "+
                            traceFile.getAbsolutePath());
             return false;
        }
        if (traceFile.isDirectory()){
            GXLog.debug(GXFileUtil_1_4.class,"The trace file is not valid: it's a directory. file: "+
                            traceFile.getAbsolutePath());
            return false;
        }
        if (!traceFile.canRead()){
            GXLog.debug(GXFileUtil_1_4.class,"The trace file is not valid: can't read the file. file: "+
                            traceFile.getAbsolutePath());
            return false;
        }
        // Opening the file in read mode and closing it at once checks that it can really be
        // opened, beyond what canRead reports.
        try {
            RandomAccessFile raf = new RandomAccessFile(traceFile, "r");
            raf.close();
        } catch (FileNotFoundException fex) {
            GXLog.debug(GXFileUtil_1_4.class,fex.getMessage()+  ". file: "+traceFile.getAbsolutePath());
            return false;
        } catch (IOException ex) {
            GXLog.debug(GXFileUtil_1_4.class,ex.getMessage()+  ". file: "+traceFile.getAbsolutePath());   
            return false;
        }
        return true;
    }
      
     /**
      * Without override an existing destination makes Files.copy throw; that exception is logged,
      * not rethrown.
      */
     public static void copyFile(String sourcePath, String destPath, boolean override) {
        if (override){
            GXFileUtil_1_4.copyFile(sourcePath, destPath, StandardCopyOption.REPLACE_EXISTING );
        }else{
            GXFileUtil_1_4.copyFile(sourcePath, destPath);
        }
     } 
     
     public static void copyFile(String sourcePath, String destPath, StandardCopyOption ...copyOption) {
        // The path must contain File.separator; with no separator lastIndexOf gives -1 and
        // substring(0, -1) throws StringIndexOutOfBoundsException. For "/a/b.txt" on Unix the
        // folder is "/a" and the file is "b.txt".
        int indexOfSlash = sourcePath.lastIndexOf(File.separator);
        String srcFolder = sourcePath.substring(0, indexOfSlash);
        String srcFile = sourcePath.substring(indexOfSlash + 1);
        GXFileUtil_1_4.copyFile(srcFolder, destPath, srcFile, copyOption);
     } 
     
      public static void copyFile(String sourcePath, String destPath, String fileName, StandardCopyOption ...copyOption) {
        try {
            File dst = new File(destPath);
            
            File src = new File(sourcePath + File.separator + fileName);
            // mkdirs returns false when the folder already exists too, so the warning also shows
            // up for existing folders; the copy is still attempted.
            boolean mkdirs = dst.mkdirs();
            if (!mkdirs){
                GXLog.warning(GXFileUtil_1_4.class, "folder was not created" + dst.getAbsolutePath() );
            }
            // The target name is always fileName inside destPath; the source name is not changed.
            Files.copy(src.toPath(), new File(destPath + File.separator + fileName).toPath(), copyOption);
        } catch (IOException ex) {
            // IO failures are logged and swallowed, so callers cannot tell whether the copy
            // happened.
            GXLog.exception(GXFileUtil_1_4.class, ex);
        }
     } 
}
