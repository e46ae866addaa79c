package com.norsaro.util;

import com.norsaro.util.net.http.GXUrlUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;

/**
 * this class handles common file related utilities
 */
public class GXFileUtil
{
   public static final String BACKUP_SUFFIX = ".___bak";
   protected static final String TEMPORARY_FILE_NAME = "~applinx.tmp";
   private static final int BUFFER_SIZE = 1024;
   public static final String UTF8 = "UTF-8";
   private static final byte[] UTF8_SIGNATURE = new byte[] { (byte)0xEF, (byte)0xBB, (byte)0xBF };

   protected static String m_homeDirectory = GXSystem.getProperty("com.norsaro.gxhome");

   /**
    * make dirs for the given dir
    * @param fileFullPath
    * 
    *  the dirs path will be truncated from the given dir 
    */
   public static void mkDirs(String fileFullPath)
	{
	   // Only "/" is treated as a separator, so a path using only "\" creates no folders.
	   int seperatorIndex = fileFullPath.lastIndexOf("/");
       if ( seperatorIndex >= 0)
       {
           // Folders are in the file fileFullPath (from position 0 until the fileIndex "/" position.)
           String folders = fileFullPath.substring(0,seperatorIndex);
           
           File file = new File(folders);
   
           if (file.exists() == false)
           {
               file.mkdirs();
           }
       }
	}
    /**
     * create dir based the full path
     * @param fullPath
     * @return true on success
     */
    public static boolean makeDirectory(String fullPath)
    {
        if ( !GXStringUtil.isStringEmptyWithTrim(fullPath) )
        {
            File fileObj = new File(fullPath);
            
            if( !fileObj.exists() )
                return fileObj.mkdirs();
        }
        return false;
    }

    /**
     * check whether the dir exists based the full path
     * @param fullPath
     * @return true on success
     */
    public static boolean isFolderExists(String fullPath)
    {
        if ( fullPath != null && fullPath.length() > 0)
        {
            File fileObj = new File(fullPath);
            return fileObj.isDirectory();
        }
        return false;
    }
    

    
    /**
     * used to check if the file is available or no
     * the method will try ( maxTries) by checking the file availability every ( delayBetweenAttemps) MS
     * @param filePath - the filePath to check
     * @param maxTries - number of tries to check the file
     * @param delayBetweenAttemps - the time to wait between the 2 attemps
     * @return
     */
    public static boolean waitForFileAvailability(String filePath, int maxTries, long delayBetweenAttemps)
    {
    	File file = new File(filePath);
    	
    	// A maxTries of 0 or less returns false without checking; the wait after the last failed
    	// check is still taken.
    	for(int i =0 ; i < maxTries ; i++){
    		
            try {
                if(!file.exists()){
                	Thread.sleep(delayBetweenAttemps);
                }else{
                	return true;
                }
			} catch (InterruptedException ex) {
				// An interrupt stops waiting and reports the file as unavailable.
				GXLog.exception(GXUrlUtil.class,  ex, ex.getMessage());
				return false;
			}
    	}
    	
    	return false;
    }
    
    
    /**
     * check whether the file exists based the full path
     * @param fullPath
     * @return true on success
     */
    public static boolean isFileExists(String fullPath)
    {
        if ( fullPath != null && fullPath.length() > 0)
        {
            File fileObj = new File(fullPath);
            return fileObj.isFile();
        }
        return false;
    }
    
    
    public static boolean openInFileSystem(File folder)
    {
        try {
            String os = System.getProperty("os.name");
            // Only Windows opens a window; elsewhere true is returned without doing anything.
            if (os.toLowerCase().indexOf("win") >= 0)
                Runtime.getRuntime().exec("explorer.exe \"" + folder.getAbsolutePath() + "\"");
            return true;
        } catch (Exception e) {
            GXLog.warning(GXFileUtil.class, "Failed to open specified path " + folder.getAbsolutePath());
            return false;
        }
    }

   /**
    * create file output stream based on the name of the file
    * 
    * @param filename -
    *           the name of the file
    * @param append -
    *           when true append data, otherwise overwrites the file.
    * @param backupfilename -
    *           optional backup file for an existing file that is overwritten
    * @throws GXCannotCreateFileException
    *            on any error
    * @return file output stream
    */
   public static final synchronized OutputStream createFileOutputStream(String filename, boolean append, String backupfilename)
      throws GXCannotCreateFileException
   {
      try
      {
    	 File file = createFile(filename);     

    	 //if file exists backup the file if backupfilename isn't null
    	 if ( file.exists() )
    	 {
    		 if ( append )
    		 {
    			 return new FileOutputStream(filename, true);
    		 }
    		 else if ( backupfilename == null)
    		 {
    			 return new FileOutputStream(filename, false);
    		 }
    		 else
    		 {
    			 // The existing target is copied to the backup before being truncated, so the old
    			 // content survives a later failed write.
    			 copyFile(filename,backupfilename);
    			 return new FileOutputStream(filename, false);
    		 }
    	 }
    	 else
    	 {
    		 // A missing file is created fresh; append and backup do not matter here.
    		 return new FileOutputStream(file);	
    	 } 
      }
      catch (GXCannotCreateFileException e)
      {
          // fillInStackTrace resets the trace to this point, so the original throw location is
          // lost.
          throw (GXCannotCreateFileException) e.fillInStackTrace();
      }
      catch (Exception e)
      {
         throw new GXCannotCreateFileException("Cannot create file OutputStream: " + filename, e);
      }
   }


   /**
    * This method returns a File object for the given name and creates its parent directories
    * 
    * @param filename -
    *           the name of the file
    * @throws IOException
    *            on any error
    * @return File
    */
   public static final synchronized File createFile(String filename)   throws  IOException
   {
      try
      {
         File file = new File(filename);
   
         // getParent() is null for a bare file name; the resulting exception is turned into an
         // IOException.
         File dir = new File(file.getParent());
         if (!dir.exists())
            dir.mkdirs();
   
         return file;
      }
      catch (Exception e)
      {
         throw new IOException("Cannot create file: " + filename);
      }
   }


  
   /**
    * Creates and new file in a given dir
    * and returns the File object for it 
    * @param dir
    * @param fileName
    * @return
    * @throws IOException
    */
   public static synchronized File createNewFile( String dir , String fileName )  throws IOException
   {
       // createNewFile returns false when the file already exists; that result is ignored and the
       // existing file is returned.
       File  file = new File( dir + File.separator + fileName);
       file.createNewFile();
       return file;      
   }
   
   /**
    * Creates the files in the temporary directory of the system
    * @param filename
    * @return
    * @throws IOException
    */
   public static final synchronized File createTempFile(String filename)   throws  IOException
   {
      File tempFile = createFile(getTempDir() + File.separator + filename); 

      // An existing file of the same name is removed so the caller gets a path with no stale
      // content; only the path is returned, the file is not created.
      if(tempFile.exists() && (!tempFile.delete()))
      {
	 	throw new IOException("Could not delete the temp file: " + tempFile.getPath());
      }       

      return tempFile;
   }
   /**
    * The method will copy files from src to dest 
    * It will look check if src is a dir or files 
    * In case of dir the method will recursively ( using itself) traverse the structure 
    * and create the same directories under dest
    * In case of an actuall file it will copy this file
    * @param src
    * @param dest
    * @throws IOException
    */
   public static void copyFiles(File src , File dest) throws IOException 
   { 
	   //if the src is a dir ( means just a container )
	   if(src.isDirectory())
	   { 
		  //create a similar 
	      dest.mkdirs(); 
	      // list() returns null when the directory cannot be read, which would throw here.
	      String list[] = src.list(); 
	      for(int i = 0; i < list.length; i++){ 
	         copyFiles(new File(src, list[i]), new File(dest, list[i])); 
	      } 
	   }  
	   else
	   {
		 copyFile(src, dest); 
	   }  
   } 
  
   
   /**
    * copy file from source to target
    * 
    * @param source
    * @param target
    * @param autoBackup
    *           when true the target file is backed up using BACKUP_SUFFIX (".___bak")
    * @throws GXCannotCreateFileException
    * @throws FileNotFoundException
    */
   public static final synchronized void copyFile(String source, String target, boolean autoBackup)
      throws GXCannotCreateFileException, FileNotFoundException
   {
      String backup = null;
      // The backup path is the target plus ".___bak"; "a.xml" becomes "a.xml.___bak".
      if (autoBackup) backup = target + BACKUP_SUFFIX;
      copyFile(source, target, backup);
   }


   /**
    * copy file from source to target and back up the target file
    * 
    * @param source
    * @param target
    * @throws GXCannotCreateFileException
    * @throws FileNotFoundException
    */
   public static final synchronized void copyFile(String source, String target)
      throws GXCannotCreateFileException, FileNotFoundException
   {
      copyFile(source, target, target + BACKUP_SUFFIX);
   }


   /**
    * copy file from source to target and optionally back up the target file
    * 
    * @param source
    * @param target
    * @param backup -
    *           optional backup file.
    * @throws GXCannotCreateFileException
    * @throws FileNotFoundException
    */
   public static final synchronized void copyFile(String source, String target, String backup)
      throws GXCannotCreateFileException, FileNotFoundException
   {
      // The input stream is opened before copying and closed by the stream overload in every case.
      copyFile(new FileInputStream(source), target, backup);
   }


   /**
    * copy file from source to target and optionally back up the target file
    * 
    * @param in -
    *           the source InputStream
    * @param target
    * @param backup -
    *           optional backup file.
    * @throws GXCannotCreateFileException
    */
   public static final synchronized void copyFile(InputStream in, String target, String backup)
      throws GXCannotCreateFileException
   {
      OutputStream targetOut = null;
      try
      {
         targetOut = createFileOutputStream(target, false, backup);
         byte[] ba = new byte[1024];
         int i = -1;
         // A read of 0 would stop the loop early; end of stream is -1.
         while ((i = in.read(ba)) > 0)
         {
            targetOut.write(ba, 0, i);
         }
      }
      catch (GXCannotCreateFileException e)
      {
         throw (GXCannotCreateFileException) e.fillInStackTrace();
      }
      catch (Exception e)
      {
         throw new GXCannotCreateFileException("Cannot copy to " + target, e);
      }
      finally
      {
         if (in != null)
         {
            try
            {
               in.close();
            }
            catch (java.io.IOException ioe)
            {}

         }
         if (targetOut != null)
         {
            try
            {
               targetOut.close();
            }
            catch (java.io.IOException ioe)
            {}
         }
      }
   }


   /**
    * 
    * @param filePath
    * @return whether this path is absolute
    */
   public static boolean isAbsoluteFilePath(String filePath)
   {
       //assume any path that begins with the system file separator is absolute.

       boolean isAbs = ( filePath.length() > 0 && filePath.charAt(0) == File.separator.charAt(0) );
       String os   = System.getProperty   ("os.name");

       //on windows any path containing a ':' is also absolute, like: D:/ or D:\
       if(os.toLowerCase().indexOf("windows") != -1)
       {
           // On Windows any colon marks the path absolute, so "D:x" counts as absolute too.
           isAbs = isAbs || ( filePath.indexOf(":") != -1 );
       }

       return isAbs;
   }

   /**
    * This method takes the full name of a file and returns the path of "~applinx.tmp" in the same directory
    * 
    * @param fileName -
    *           the full path of the input file
    * @return String - the name of the temporary file.
    */

   public static String getTempFilename(String fileName)
   {
      // Keeps everything up to and including the last separator; a name with no separator yields
      // just the temporary name, relative to the working directory.
      return fileName.substring(0, fileName.lastIndexOf(File.separator) + 1) + TEMPORARY_FILE_NAME;
   }


   /**
    * This method creates the "~applinx.tmp" temporary file for the given file name
    * 
    * @param fileToSave -
    *           the input file
    * @return FileOutputStream - the file
    */
   public static FileOutputStream getTempFileOutputStream(File fileToSave) throws GXGeneralException
   {
      // Only the bare name is passed on, so the temporary file lands in the working directory, not
      // beside fileToSave.
      return getTempFileOutputStream(fileToSave.getName());
   }


   /**
    * This method creates the "~applinx.tmp" temporary file for the given file name
    * 
    * @param fileName new File
    */
   public static FileOutputStream getTempFileOutputStream(String fileName) throws GXGeneralException
   {
      try
      {
         String tempFileName = getTempFilename(fileName);
         File tempFile = new File(tempFileName);
         // deleteFile returns true when the file is absent, so only an existing file that cannot
         // be removed aborts here.
         if (!deleteFile(tempFile))
            throw new Exception("Existing temporary file is read-only");

         return new FileOutputStream(tempFile);
      }
      catch (Exception e)
      {
         throw new GXGeneralException("Cannot save to file: " + fileName, e);
      }
   }

   public static boolean renameFile(String fileName, String fileExtension) throws GXGeneralException
   {
      boolean isSuccess = true;
      File fileToSave = new File(fileName);
      try
      {
         // The last fileExtension.length() characters are cut and "bak" appended, so "a.tmp" with
         // "tmp" becomes "a.bak"; the dot is kept from the original name.
         File backFile = new File(fileName.substring(0, fileName.length() - fileExtension.length()) + "bak");
         isSuccess = deleteFile(backFile);
         if(!isSuccess)
            throw new Exception("Backup file is read-only");

         isSuccess = fileToSave.renameTo(backFile);
         if(!isSuccess)
            throw new Exception("The file is probably read-only");

         return isSuccess;
      }
      catch (Exception e)
      {
         throw new GXGeneralException("Cannot save to file: " + fileName, e);
      }
   }

   public static File[] getFilesByExtension(String filePath, final String extension)
   {
      File source = new File(filePath);
      File[] files;

      if(source.isFile())
      {
         files = new File[1];
         files[0] = source;
      }
      else
      {
         // listFiles returns null when the path is neither a file nor a readable directory.
         files = source.listFiles(new FilenameFilter(){
            public boolean accept(File dir, String name)
            {
               if(name.toLowerCase().endsWith("." + extension.toLowerCase()))
                  return true;
               else
                  return false;
            }
         });
      }
      return files;
   }


   public static void renameTempFile(boolean backup, String fileName) throws GXGeneralException
   {
      boolean isSuccess = true;
      File fileToSave = new File(fileName);
      try
      {
         if (backup)
            isSuccess = GXFileUtil.renameFile(fileName, "tmp");
         else
            isSuccess = GXFileUtil.deleteFile(fileToSave);

         File tempFile = new File(getTempFilename(fileName));
         // The rename of the temp file only runs after the old file was moved or deleted, because
         // renameTo usually fails onto an existing target; &= keeps an earlier failure even if
         // this rename succeeds.
         isSuccess &= tempFile.renameTo(fileToSave);
         if(!isSuccess)
            throw new Exception("The file is probably read-only");
      }
      catch (Exception e)
      {
         throw new GXGeneralException("Cannot save to file: " + fileName, e);
      }
   }


   public static boolean deleteFile(File file)
   {
      return (!file.exists() || file.delete());
   }

   public static boolean deleteFile(String fileName)
   {
      return deleteFile(new File(fileName));
   }

   public static boolean deleteTempFile(String fileName)
   {
      return deleteFile(getTempFilename(fileName));
   }

   /*
    * get total size (in bytes) of a directory
    * Traverses all the files and subdirectories. 
    * Note that in case the traverse depth is large (number of subdirectories and files), 
    * this may increase the performance overhead.
    */
   public static int getDirSize(File dir)
   {
      // The sum is an int, so totals above Integer.MAX_VALUE bytes overflow.
      int size = 0;
      
      if(!dir.exists()) return 0;
      
      // list() returns null for a plain file, so dir must be a directory.
      String[] filenames = dir.list();
      for(int i=0; i<filenames.length; i++)
      {
         File f = new File(dir, filenames[i]);
         if (f.isFile()) 
        	 size += f.length();
         else
        	 size += getDirSize(f);
      }
      return size;
   }
   
   /**
    * get a list of files with extension xml from the first level of the given directories
    * @param directories - the given directories
    * @return - list of files
    */
   public static File[] getXMLFileList(File[] directories)
	{
		// Returns null when directories is empty, not an empty array.
		File[] files = null;
		for(int i = 0; i < directories.length; i++){
			File[] tempFiles = getXMLFileList(directories[i]); 
			if (files == null)
			{
				files = tempFiles;
			} else
			{	File[] newFiles = new File[tempFiles.length + files.length];
			System.arraycopy( files, 0, newFiles, 0, files.length );
			System.arraycopy( tempFiles, 0, newFiles, files.length, tempFiles.length );
			files = newFiles;
			}
		}
		return files;
	}


   /**
    * get a list of files with extension xml from the first level of the given directory
    * @param directory - the given directory
    * @return - list of files
    */
	public static File[] getXMLFileList(File directory){
		// A missing directory throws unchecked; the extension match is case-sensitive, unlike
		// getFilesByExtension.
		if(!directory.exists()) throw new RuntimeException("directory: " + directory + "does not exist!");
		String[] files = directory.list( new FilenameFilter(){
			public boolean accept(File dir, String fileName)
			{
				if(fileName.endsWith(".xml")) return true;
				else return false;
			}
		});

		// Convert to full path
		File[] xmlfiles = new File[files.length];
		for(int i=0;i<files.length;i++){
			xmlfiles[i] = new File(directory, files[i]);
		}

		return xmlfiles;
	}
	

    /**
     * Sets the home directory
     * @param homeDir
     */
    public static void setHomeDirectory(String homeDir)
    {
        m_homeDirectory = homeDir;
    }
    
    /**
     * Creates a new file object from the appropriate path 
     * @param pathname
     * @return
     */
    public static File newFile(String pathname)
    {
        File pathFile = new File(pathname);
        
        // If the name is relative, add the home directory
        if ( pathFile.isAbsolute()==false && null != m_homeDirectory )
        {
            pathFile = new File(m_homeDirectory,pathname);
        }
        
        return pathFile;
    }
    /**
     * @return the home directory
     */
    public static File getHomeDirectory()   
    {
        return m_homeDirectory!=null ? new File(m_homeDirectory) : new File(".");
    }
    /**
     * Replaces slash and backslash in a filename with the system default separator.
     */
    public static String fixFilenameSeperators(String filename)
    {
        // Only the other platform's separator is replaced; on Windows "/" becomes "\", elsewhere
        // "\" becomes "/".
        return GXStringUtil.replaceAll(filename, File.separator.equals("\\") ? "/" : "\\", File.separator);
    }
    
    /** 
     * Copies a file using plain file input and output streams and syncs the destination to disk.
     * 
     * This method neither does no transaction-based handling nor backs up the destination if it exists.
     * Also, if the destination file is not created or cannot be created shown as an exception will be thrown.   
     */
    public static void copyFile(File source, File destination) throws IOException 
    {  
        FileInputStream reader = null;  
        FileOutputStream writer = null;  
      
        try {  
          reader = new FileInputStream(source);    
          writer = new FileOutputStream(destination);    
      
          final int COPY_BUFFER_SIZE = 32000;  
          byte[] buffer = new byte[COPY_BUFFER_SIZE]; 
          int len; 
      
          while ((len = reader.read(buffer)) != -1)
              writer.write(buffer, 0, len);  
          writer.flush();  
          // The data is forced to the device before returning, so a successful copy survives a
          // crash.
          writer.getFD().sync();  
        } catch (IOException ioe) {  
          throw new IOException("Cannot copy '" + source.getAbsolutePath() +
              "' to '" + destination.getAbsolutePath() +
              "'. " + GXObjectUtil.instance().getExceptionMessage(ioe));
        } finally {  
          // In case an exception occurred, the destination may be partially written.
          // Only the streams are closed here.
      
          if (reader != null) {  
            try { 
              reader.close(); 
            } catch (IOException ex) {}
          }  
          
          if (writer != null) {  
            try { 
              writer.close(); 
            } catch (IOException ex) {}  
          }
        }    
    } 
    
    /**
     * This is a modified version of copyFile(...) to do a move.  If the copying process is successful
     * then a move will delete the source file.  Otherwise, it will throw an exception or print out 
     * error messages to std err.
     * @param source
     * @param destination
     * @throws IOException
     */
    public static void moveFile(File source, File destination) throws IOException
    {
      try {  
        copyFile(source, destination);
        // On a failed source delete the copy is removed so the file does not exist in both places.
        if (!source.delete()) {
            if (destination.exists() && !destination.delete())
                System.err.println("Move failed but cannot remove the target file.");
                
            throw new IOException("Cannot delete " + source.getAbsolutePath());            
        }
      } catch (IOException ioe) {  
          throw new IOException("Cannot move '" + source.getAbsolutePath() +
              "' to '" + destination.getAbsolutePath() + 
              "'. " + GXObjectUtil.instance().getExceptionMessage(ioe));
      }  
    }
    
    /**
     * Reads in an entire file represented by FileName and returns the contents as a String object.
     * This method suits best for reading a size of file which is smaller than heap size.
     * An exception is thrown when the file wasn't found.
     * @param fileName name of the file
     * @return file content as a String
     * @throws IOException file does not exist
     */
    public static String readEntireFile(String fileName) throws IOException
    {
        FileReader fr = null;
        try {
            fr = new FileReader(fileName);
        } catch (FileNotFoundException e) {
            throw e;
        } 

        return readFromReader(fr);
    }
    
    public static byte[] readEntireStream(InputStream is) throws IOException 
    {
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] byteArr = new byte[BUFFER_SIZE];

            while (true) {
                int byteRead = is.read(byteArr, 0, BUFFER_SIZE);
                if (byteRead == -1)
                    break;
                outStream.write(byteArr, 0, byteRead);
            }

            return outStream.toByteArray();      
        } finally {
            if (is != null)
                is.close();
        }                  
    }        
    
    /**
     *  This method reads the Reader line by line into a StringBuffer, ending
     *  every line with "\r\n", then converts it to a String and returns it.
     *  The reader is closed at the end.
     *  
     * @param reader
     * @return
     */
    private static String readFromReader(Reader reader) throws IOException
    {
        StringBuffer        sb      = new StringBuffer();
        String              line = "";
        BufferedReader      input   = new BufferedReader(reader);
        char[]              newline = { '\r', '\n'};
        
        try {
            while (( line = input.readLine() ) != null) {
                sb.append(line);
                // Every line, the last included, ends with "\r\n" whatever the file used.
                sb.append(newline);
            }
        } 
        catch (IOException e) 
        {
            throw e;
        }
        finally 
        {
            reader.close();
        }
        
        return sb.toString();
    }
    
    /**
     * get a file name from a full path
     * @param filePath
     * @return the file name
     */
    public static String getFileName(String filePath)
    {
        File file = new File(filePath);
        return file.getName();
    }

    /**
     * get Strings removing the extension of the file
     * @param filePath the source file path
     * @return String without extension 
     */
    public static String getFileNameNoExtenstion(String filePath)
    {
        File file = new File(filePath);

        String fileName = file.getName();

        int index = fileName.lastIndexOf(".");
        if (index < 0)
        {
            // A name without a dot gives an empty string, not the name itself.
            return "";
        }
        return fileName.substring(0,index);
    }    


    /**
     * get the content of the file as bytes
     * @param filename - the file to get it content 
     * @return byte array of the file content
     */
    public static byte[] getFileContentAsBytes(String filename) throws GXGeneralException, IOException
    {
        FileInputStream fileIS = null;
        try
        {
            fileIS = new FileInputStream(filename);
            // The length is cast to int, so a file over Integer.MAX_VALUE bytes gives a wrong or
            // negative array size; a single read call fills the array only as far as the stream
            // returns in one go.
            int fileLength = (int)new File(filename).length();
            byte[] fileAsBytes = new byte[fileLength];

            fileIS.read(fileAsBytes, 0, fileLength);
            return fileAsBytes;
        }
        catch (Exception e)
        {
            throw new GXCannotCreateFileException("Cannot create file: " + filename, e);
        }
        finally
        {
            if (fileIS != null) fileIS.close();
        }
    }
    
    /**
     * save content into a file path
     * @param filename - the full path of the file
     * @param content - string content
     */
    public static void saveToFile(String filename, String content) throws IOException
    {
        saveToFile(filename, content.getBytes(), true);
    }
    
    public static void saveToFile(String filename, String content, boolean backupExistingFile) throws IOException
    {
        saveToFile(filename, content.getBytes(), backupExistingFile);
    }
    
    public static void saveToFile(String filename, String content, boolean backupExistingFile, boolean isUTF8) throws IOException
    {
        saveToFile(filename, content.getBytes(UTF8), backupExistingFile, isUTF8);
    }
    
    public static void saveToFileUTF8(String filename, byte[] content, boolean backupExistingFile) throws IOException
    {
        saveToFile(filename, content, backupExistingFile, true);
    }
    public static void saveToFile(String filename, byte[] bytes, boolean backupExistingFile) throws IOException
    {
        saveToFile(filename, bytes, backupExistingFile, false);
    }
    
    /**
     * save content into a file path
     * @param filename - the full path of the file ( must not be null and a corresponding file be created)
     * @param bytes - byte array content
     */
    public static void saveToFile(String filename, byte[] bytes, boolean backupExistingFile, boolean isUTF8) throws IOException
    {
       FileOutputStream fos = null;
       OutputStreamWriter osw = null;
       
       try
       {
		      File file = new File(filename);

		      File parentFile = new File(file.getParent());

		      parentFile.mkdirs();
		      
		      // The existing file is renamed away, not copied, so the new file is always written
		      // fresh; a failed rename is ignored and the file is then overwritten.
		      if (backupExistingFile) GXFileUtil.backFile(file);

		      fos = new FileOutputStream(file);
		      
		      if (isUTF8)
		      {
		          osw = new OutputStreamWriter(fos, UTF8);
		          // The three signature bytes are written before the content, so a UTF-8 file
		          // always starts with them.
		          fos.write(UTF8_SIGNATURE);
		      }
		      else
		      {
		    	  osw = new OutputStreamWriter(fos);
		      }
		      
		      // The raw bytes go straight to fos, bypassing osw, so the writer's charset has no
		      // effect on the content; only the signature bytes are added when isUTF8 is true.
		      fos.write(bytes);

		      osw.flush();
       }
       finally
       {
    	   // fos is closed before osw; closing osw afterwards flushes an empty writer onto an
    	   // already closed stream.
    	   if (fos != null) fos.close();
    	   if (osw != null) osw.close();
       }

    }    
    /**
     * this method backs up outFile by appending ".old" and a number
     * to the filename.
     *
     * @param outFile
     */
    private static void backFile(File outFile)
    {
        boolean success;
        int i = 1;
        File backupfile;
        backupfile = new File(outFile.getPath() + ".old" + i);

        while (backupfile.exists())
        {
            i++;
            backupfile = new File(outFile.getPath() + ".old" +
                i);
        }

        success = outFile.renameTo(backupfile);

        if (!success)
        {
        	return;
        }
    }
    
    /**
     * get the temp directory ending with '\' or '/'
     * @return
     */
    public static String getTempDir()
    {
        String tempDir = System.getProperty("java.io.tmpdir");
        
        // Either separator is accepted as already present so none is doubled.
        if ( !tempDir.endsWith("/") && !tempDir.endsWith("\\") )
        {
            tempDir += System.getProperty("file.separator");
        }
        
        return tempDir;
    }
    
    /** Perform a specified action (delete or copy or any other) on a given directory
     *  recursively
     * 
     * @param dir The root file or directory to perform the action on
     * @param action The specific action to be performed 
     *
     */    
    public static boolean recursiveActionOnDirectory(File dir, GXFileAction action) throws IOException
    {
       // list() returns null for a plain file, so files reach the action directly with no children
       // loop.
       String[] children = dir.list();
    	
       boolean dirActionSuccess = true;
       
       // If it is a directory and we have children, go and do the action on the children first 
       if (dir.isDirectory() && children != null && children.length > 0)
       {
          for (int i=0; i<children.length; i++)
          {
        	 boolean fileActionSuccess = recursiveActionOnDirectory(new File(dir, children[i]), action);
         	if (!fileActionSuccess) dirActionSuccess = false;
          }
       }

       // The directory doesn't contain any files
       // or all files were sucessfully performed the requested action
       if (dirActionSuccess)
       {
          // A directory is acted on only after all its children succeeded, so a delete action
          // removes children before their parent; a single failure leaves the directory untouched.
          return action.perform(dir);
       }
       
       return dirActionSuccess;
    
    }
 
    /*
     * Performs the action recursively on the content of the given directory,
     * but not on the directory itself.
     */
    public static boolean recursiveActionOnDirectoryContent(File dir, GXFileAction action)
        throws Exception
    {
        String[] children = dir.list();
        
        boolean dirActionSuccess = true;

        // If it is a directory, go and do action on the children first 
        if (dir.isDirectory()) 
        {
            // children is null when dir cannot be listed even though it is a directory, which
            // would throw here.
            for (int i=0; i<children.length; i++)
            {
                boolean fileActionSuccess = recursiveActionOnDirectory(new File(dir, children[i]), action);
                if (!fileActionSuccess) dirActionSuccess = false;
            }
        }

        return dirActionSuccess;
    
    }
    
    /**
     * Will return this file if it does not exist or a new filename ( containing _<index> suffix) if this one exists  
     * @param file
     * @param fileExt 
     *        if not specified it will be taken from file
     * @return the index file
     */
    public static File getIndexedExistingFile(File file, String fileExt)
    {
    	File newNonExistingFile = file;
    	
        int index = 1; //start with 1 ( since 0 is first)
        
        boolean haveFileExtension = true;
        
        //In case the file doesn't have extension at all 
        if(GXStringUtil.isStringEmptyWithTrim(fileExt) )
        {
        	// When no extension is given it is taken from the file name; if that is empty too, the
        	// index is appended to the whole name.
        	fileExt = GXStringUtil.getFileExtension(file.getName());
        	
        	if(GXStringUtil.isStringEmptyWithTrim(fileExt))
        	{
        		haveFileExtension = false;
        	}
        }
        
        //If we have no name or the name contains the extension only, return null, meaning that we cannot find a proper file
        if(
        	(haveFileExtension) && 
        	(
        		GXStringUtil.isStringEmptyWithTrim(file.getName()) || 
        		file.getName().length() <= fileExt.length()
        	)
        )
        {
        	return null;
        }
        
        while( newNonExistingFile.exists() )
        {
            // The base name is rebuilt from the original file each time, so names go "a_1.txt",
            // "a_2.txt" rather than "a_1_2.txt"; the extra 1 drops the dot before the extension.
            String path = file.getParent() + File.separator + 
            (
            	haveFileExtension ? 
            			file.getName().substring(0,file.getName().length() - fileExt.length() - 1) : 
            		file.getName()
            ) + "_" + (index++) + ( haveFileExtension ? "."+fileExt : ""); 
        	
            newNonExistingFile = new File(path);
        }
        
        return newNonExistingFile;
    }
    
    /**
     * use to get the directory. if the path is directory. return as is.
     * otherwise, returns its parent
     * @param path
     * @return
     */
    public static String getDirectory(String path)
    {
        File file = new File(path);
        
        if (file.isDirectory())
        {
            return path;
        }
        else
        {
            return file.getParent();
        }
    }
    
    /**
     * check if the directory is corrupted
     * @param selectedFile
     * @return
     */
    public static boolean isDirectoryCorrupted(String selectedFile)
    {
        String directory = getDirectory(selectedFile);
        
        if (directory != null)
        {
            File file = new File(directory);
            // A directory counts as usable only if writable and listable; a null parent counts as
            // corrupted.
            if (file != null 
                    && file.canWrite() 
                    && file.list() != null)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            return true;
        }
    }
    
    /**
     * search recursively under baseDir for files using fileFilter 
     * @param baseDir where to start - the method will search files upon that dir
     * @param fileFilter the filer to use to use select the file
     * @param dirFilter a filter to indicate where we should go 
     * @return the found file
     */
    public static File findFile( File baseDir, FileFilter fileFilter , FileFilter dirFilter) {
    	
    	File file = null;
    	
    	// Matching files in this directory win before any subdirectory is searched, giving a
    	// breadth-first result at each level and depth-first across levels.
    	File[] files = baseDir.listFiles(fileFilter);
    	
    	if(files != null && files.length > 0)
    	{
    		return files[0];
    	}
    	else
    	{
    		File[] dirs = baseDir.listFiles(dirFilter);
    		
    		// listFiles returns null when baseDir cannot be listed, which would throw here.
    		for(int i = 0 ; i < dirs.length ; i++ )
    		{
    			 file = findFile(dirs[i], fileFilter,dirFilter);
    			if ( file != null ) 
    			{
    				return file;
    			}
    		}
    	}
    	
        return null;
    }
    
}
