package com.norsaro.util;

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
 * Static file helpers. Most methods report failure through a boolean or a wrapped exception, and
 * several swallow errors entirely, so callers must check return values.
 */
public class GXFileUtil
{

    /** Extension for the backup files on automatic backup when saving
     */
    public static final String BACKUP_SUFFIX = ".___bak";

    /** Extension for the backup files created by saveToFile
     */
    private static final String OLD_BACKUP_SUFFIX = ".old";

    protected static final String TEMPORARY_FILE_NAME = "~applinx.tmp";

    private static final int BUFFER_SIZE = 1024;

    static public final String UTF8 = "UTF-8"; //$NON-NLS-1$

    private static final byte[] UTF8_SIGNATURE = { (byte) 0xef, (byte) 0xbb, (byte) 0xbf };

    /**
     * Read once at class load. It may be null, and then newFile leaves relative paths as they are
     * and getHomeDirectory falls back to ".".
     */
    protected static String m_homeDirectory = GXSystem.getProperty("com.norsaro.gxhome");

    /**
	 * Make directories for specified file in file System.
	 * 
	 * @param fileFullPath
	 * @see com.norsaro.util.GXFileUtil#createFile(java.lang.String)
	 */
    public static void mkDirs(String fileFullPath)
    {
        // Only a forward slash counts as a separator here. A path that uses only backslashes, such
        // as "a\\b\\c.txt", gets no directories created.
        int seperatorIndex = fileFullPath.lastIndexOf("/");
        if (seperatorIndex >= 0)
        {
            String folders = fileFullPath.substring(0, seperatorIndex);
            File file = new File(folders);
            if (!file.exists())
            {
                file.mkdirs();
            }
        }
    }

    /**
     * Create the directory structure of a path in the file system
     *
     * @param fullPath
     * @return True - if the directory creation was successful, false - otherwise
     */
    public static boolean makeDirectory(String fullPath)
    {
        // A null, empty or blank path returns false. So does a path that already exists, so false
        // does not mean the directory is missing.
        if (!GXStringUtil.isStringEmptyWithTrim(fullPath))
        {
            File fileObj = new File(fullPath);
            if (!fileObj.exists())
            {
                return fileObj.mkdirs();
            }
        }
        return false;
    }

    /**
     * Check if a directory is exists in the file system
     *
     * @param fullPath The full path specifying the file
     * @return True - if the file is a directory, false - otherwise
     */
    public static boolean isFolderExists(String fullPath)
    {
        if ((fullPath != null) && (fullPath.length() > 0))
        {
            File fileObj = new File(fullPath);
            return fileObj.isDirectory();
        }
        return false;
    }

    /**
     * Check if a file exists in the file system for a specified max checking time
     *
     * @param filePath full path to file
     * @param maxTries max number of attemps to check if the file exists
     * @param delayBetweenAttemps how much time will wait between two attemps
     * @return True if file exists, false otherwise
     */
    public static boolean waitForFileAvailability(String filePath, int maxTries, long delayBetweenAttemps)
    {
        File file = new File(filePath);
        // The total wait is at most maxTries * delayBetweenAttemps, for example 5 * 200 = 1000 ms.
        // It returns false when maxTries is zero or negative, even if the file exists.
        for (int i = 0; i < maxTries; i++)
        {
            try
            {
                if (!file.exists())
                {
                    // wait before attempting again
                    Thread.sleep(delayBetweenAttemps);
                }
                else
                {
                    return true;
                }
            }
            catch (InterruptedException ex)
            {
                GXLog.exception(GXFileUtil.class, ex, ex.getMessage());
                return false;
            }
        }
        return false;
    }

    /**
     * Check if a file exists in the file system
     *
     * @param fullPath The full path specifying the file
     * @return True if the file exists, false otherwise
     */
    public static boolean isFileExists(String fullPath)
    {
        if ((fullPath != null) && (fullPath.length() > 0))
        {
            File fileObj = new File(fullPath);
            return fileObj.isFile();

        }
        return false;
    }

    /**
     * Open a folder in the Windows explorer. In case of an error - silently fail
     *
     * @param folder The folder to be opened
     * @return True if there was no exception while attempting to open the folder, false otherwise
     */
    public static boolean openInFileSystem(File folder)
    {
        try
        {
            String os = System.getProperty("os.name");
            // On systems other than Windows nothing is launched, yet the method still returns
            // true.
            if (os.toLowerCase().indexOf("win") >= 0)
            {
                Runtime.getRuntime().exec("explorer.exe \"" + folder.getAbsolutePath() + "\"");
            }
            return true;
        }
        catch (Exception e)
        {
            GXLog.warning(GXFileUtil.class, "Failed to open specified path " + folder.getAbsolutePath());
            return false;
        }
    }

    /**
     * Create a FileOutputStream for a file. If the file exists and <code>append</code> is false,
     * copies the old file to a backup file
     * @param filename File to create the output stream for
     * @param append True - to append data
     * @param backupfilename If not null - if not appending to an existing file, will backup with the given filename
     * @return OutputStream for the given file
     * @throws GXCannotCreateFileException If the file could not be created
     */
    public static final synchronized OutputStream createFileOutputStream(String filename, boolean append, String backupfilename)
        throws GXCannotCreateFileException
    {
        try
        {
            // This creates the missing parent directories. The file itself is opened further down.
            File file = createFile(filename);

            // in case we are not appending and file exists, create a backup file first
            if (file.exists())
            {
                if (append)
                {
                    return new FileOutputStream(filename, true);
                }
                else
                {
                    if (backupfilename == null)
                    {
                        return new FileOutputStream(filename, false);
                    }
                    else
                    {
                        // The backup is taken before the target is truncated. If the copy fails,
                        // the exception is thrown before any truncation happens.
                        copyFile(filename, backupfilename);
                        return new FileOutputStream(filename, false);
                    }
                }
            }
            else
            {
                return new FileOutputStream(file);
            }
        }
        catch (GXCannotCreateFileException e)
        {
            // This rethrows the same exception with its stack trace reset to this point.
            throw (GXCannotCreateFileException) e.fillInStackTrace();
        }
        catch (Exception e)
        {
            throw new GXCannotCreateFileException("Cannot create file OutputStream: " + filename, e);
        }
    }

    /**
     * @param filename
     * @return a file, creating the file's directories if they do not exist (the file itself is not created).
     * @throws IOException
     */
    public static final synchronized File createFile(String filename) throws IOException
    {
        try
        {
            File file = new File(filename);
            // getParent() returns null for a bare file name. new File(null) then throws, and that
            // surfaces as the IOException below.
            File dir = new File(file.getParent());
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            return file;
        }
        catch (Exception e)
        {
            throw new IOException("Cannot create file: " + filename);
        }
    }

    /**
     * @param dir
     * @param fileName
     * @return a file, creating the file.
     * @throws IOException
     */
    public static synchronized File createNewFile(String dir, String fileName) throws IOException
    {
        File file = new File(dir + File.separator + fileName);
        file.createNewFile();

        return file;
    }

    /**
     * Create a temporary file with the given filename or recreate if it's an unused existing file.
     * @param filename
     * @return The temporary file
     * @throws IOException when the existing temporary file cannot be deleted
     */
    public static final synchronized File createTempFile(String filename) throws IOException
    {
        // The temp directory always ends with a separator, so the result contains a doubled
        // separator. File normalises it away.
        File tempFile = createFile(getTempDir() + File.separator + filename);

        if (tempFile.exists())
        {
            // An existing entry is deleted depth-first, including any directory tree with that
            // name. Any undeletable entry aborts with IOException.
            recursiveActionOnDirectory(tempFile, new GXFileAction()
            {
                public boolean perform(File file) throws IOException
                {
                    if (!file.delete())
                    {
                        throw new IOException("Could not delete the temp file: " + file.getPath());
                    }
                    return true;
                }
            });
        }
        return tempFile;
    }

    /**
     * Recursive copy. Missing target directories are created, and existing target files are
     * overwritten without backup.
     */
    public static void copyFiles(File src, File dest) throws IOException
    {
        if (src.isDirectory())
        {
            dest.mkdirs();

            // list() returns null if the directory cannot be read, which makes the loop throw a
            // NullPointerException.
            String[] list = src.list();

            for (int i = 0; i < list.length; i++)
            {
                copyFiles(new File(src, list[i]), new File(dest, list[i]));
            }
        }
        else
        {
            copyFile(src, dest);
        }
    }

    public static final synchronized void copyFile(String source, String target, boolean autoBackup) throws GXCannotCreateFileException, FileNotFoundException
    {
        String backup = null;
        if (autoBackup)
        {
            backup = target + BACKUP_SUFFIX;
        }
        copyFile(source, target, backup);
    }

    public static final synchronized void copyFile(String source, String target) throws GXCannotCreateFileException, FileNotFoundException
    {
        // This overload always takes a BACKUP_SUFFIX backup when the target already exists.
        copyFile(source, target, target + BACKUP_SUFFIX);
    }

    public static final synchronized void copyFile(String source, String target, String backup) throws GXCannotCreateFileException, FileNotFoundException
    {
        // Two retries allow up to three attempts in total. None of them report failure, despite
        // the declared exceptions.
        copyFile(source, target, backup, 2);
    }

    // Failures are swallowed; the copy is attempted again at most 'retry' more times
    private static synchronized void copyFile(String source, String target, String backup, int retry)
    {
        InputStream is = null;
        try
        {
            is = new FileInputStream(source);
            copyFile(is, target, backup);
        }
        catch (Throwable th)
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (Throwable e)
                {
                    // quiet please.
                }
            }
            // The post-decrement checks the old value and passes on the reduced one. With retry =
            // 2 the attempts run with 2, 1 and 0, and the final failure returns silently.
            if (retry-- > 0)
            {
                copyFile(source, target, backup, retry);
            }
        }
    }

    public static final synchronized void copyFile(Class cz, String resource, String target, String backup) throws GXCannotCreateFileException
    {
        copyFile(cz, resource, target, backup, 2);
    }

    // Failures are swallowed; the copy is attempted again at most 'retry' more times
    private static synchronized void copyFile(Class cz, String resource, String target, String backup, int retry)
    {
        InputStream is = null;
        try
        {
            is = cz.getResourceAsStream(resource);
            // The backup argument is ignored here: a resource copy never backs up the target.
            copyFile(is, target, null);
        }
        catch (Throwable th)
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (Throwable e)
                {
                    // quiet please.
                }
            }
            if (retry-- > 0)
            {
                copyFile(cz, resource, target, backup, retry);
            }
        }
    }

    /**
     * This closes the given stream as well as the target, so callers must not reuse the stream.
     */
    public static final synchronized void copyFile(InputStream in, String target, String backup) throws GXCannotCreateFileException
    {
        OutputStream targetOut = null;

        try
        {
            targetOut = GXFileUtil.createFileOutputStream(target, false, backup);

            byte ba[] = new byte[BUFFER_SIZE];
            int bytesRead = -1;

            // The loop stops on 0 as well as -1. Streams never return 0 for a non-empty buffer, so
            // in practice this reads to end of stream.
            while ((bytesRead = in.read(ba)) > 0)
            {
                targetOut.write(ba, 0, bytesRead);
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
                catch (IOException e)
                {
                    // quiet please
                }
            }
            if (targetOut != null)
            {
                try
                {
                    targetOut.close();
                }
                catch (IOException e)
                {
                    // quiet please
                }
            }
        }
    }

    /**
     * Check if the given filePath is absolute.
     * 
     * @param filePath The path to be examined.
     * @return true if it is absolute, false if it is relative.
     */
    public static boolean isAbsoluteFilePath(String filePath)
    {
        // A leading separator marks the path as absolute on every platform. On Windows, any ':'
        // anywhere in the path also counts as absolute.
        boolean isAbs = (filePath.length() > 0) && (filePath.charAt(0) == File.separator.charAt(0));
        String os = System.getProperty("os.name");
        if (os.toLowerCase().indexOf("windows") != -1)
        {
            isAbs = isAbs || (filePath.indexOf(":") != -1);
        }

        return isAbs;
    }

    /**
     * Returns the name of the temporary file matching the given file name
     * @param fileName The file name for which you need the temporary file name
     * @return The temporary file name corresponding to fileName
     */
    public static String getTempFilename(String fileName)
    {
        // This keeps the directory part, including its trailing separator. For example,
        // "/a/b/x.gxs" becomes "/a/b/~applinx.tmp", so all files in one directory share a single
        // temp name.
        return fileName.substring(0, fileName.lastIndexOf(File.separator) + 1) + TEMPORARY_FILE_NAME;
    }

    /**
     * Creates a temporary file for fileToSave
     * @param fileToSave The file that we're saving
     * @return A FileOutputStream for the temporary file
     * @throws GXGeneralException If there is a problem creating the temporary file / making it writable
     */
    public static FileOutputStream getTempFileOutputStream(File fileToSave) throws GXGeneralException
    {
        // Only the bare name is passed on. getTempFilename therefore finds no separator, and the
        // temp file lands in the working directory.
        return getTempFileOutputStream(fileToSave.getName());
    }

    /**
     * Creates a temporary file for fileName
     * @param fileName The file that we're saving
     * @return A FileOutputStream for the temporary file
     * @throws GXGeneralException If there is a problem creating the temporary file / making it writable
     */
    public static FileOutputStream getTempFileOutputStream(String fileName) throws GXGeneralException
    {

        try
        {
            String tempFileName = getTempFilename(fileName);
            File tempFile = new File(tempFileName);

            // Delete existing temporary file, fails if it is read only
            if (!deleteFile(tempFile))
            {
                throw new Exception("Existing temporary file is read-only");
            }

            // now it's safe to create a temporary file
            return new FileOutputStream(tempFile);
        }
        catch (Exception e)
        {
            throw new GXGeneralException("Cannot save to file: " + fileName, e);
        }
    }

    /**
     * Renames the file to a backup file with the "bak" extension
     * @param fileName The file name to be renamed
     * @param fileExtension The file Extension
     * @return True if the rename was successful
     * @throws GXGeneralException If there is a problem renaming the file
     */
    public static boolean renameFile(String fileName, String fileExtension) throws GXGeneralException
    {
        boolean isSuccess = true;
        File fileToSave = new File(fileName);

        try
        {
            // Delete existing backup file, fails if it is read only
            File backFile = new File(fileName.substring(0, fileName.length() - fileExtension.length()) + "bak");
            isSuccess = GXFileUtil.deleteFile(backFile);

            if (!isSuccess)
            {
                throw new Exception("Backup file is read-only");
            }

            // rename the file to the backup file
            isSuccess = fileToSave.renameTo(backFile);

            if (!isSuccess)
            {
                throw new Exception("The file is probably read-only");
            }

            return isSuccess;
        }
        catch (Exception e)
        {
            throw new GXGeneralException("Cannot save to file: " + fileName, e);
        }
    }

    /**
     * return Files array list that match selected directory and extension
     * @param filePath file path
     * @param extension file extension
     * @return the matching files, or the file itself if filePath is a file
     */

    public static File[] getFilesByExtension(String filePath, final String extension)
    {
        File source = new File(filePath);
        File[] files;

        if (source.isFile())
        {
            files = new File[1];
            files[0] = source;
        }
        else
        {
            files = source.listFiles(new FilenameFilter()
            {

                public boolean accept(File dir, String name)
                {
                    // The match ignores case, unlike getXMLFileList. listFiles returns null when
                    // the path is neither a file nor a readable directory.
                    if (name.toLowerCase().endsWith("." + extension.toLowerCase()))
                    {
                        return true;
                    }
                    return false;
                }
            });
        }
        return files;
    }

    /**
     * Renames the temporary file to fileName
     * @param backup Whether or not to save a backup copy of the existing file
     * @param fileName The finalized file name
     * @throws GXGeneralException When fileToSave is read only or other IO problems are encountered
     */
    public static void renameTempFile(boolean backup, String fileName) throws GXGeneralException
    {
        boolean isSuccess = true;
        File fileToSave = new File(fileName);

        try
        {
            if (backup)
            { // If user wants a backup
                // A backup failure throws out of renameFile before the rename. A failed delete is
                // instead folded into isSuccess, and the rename is still attempted.
                isSuccess = renameFile(fileName, "tmp");
            }
            else
            {
                isSuccess = GXFileUtil.deleteFile(fileToSave);
            }

            File tempFile = new File(GXFileUtil.getTempFilename(fileName));

            // The non-short-circuit &= ensures the rename always runs. Any earlier failure still
            // makes the whole operation throw.
            isSuccess &= tempFile.renameTo(fileToSave);

            if (!isSuccess)
            {
                throw new Exception("The file is probably read-only");
            }
        }
        catch (Exception e)
        {
            throw new GXGeneralException("Cannot save to file: " + fileName, e);
        }
    }

    /**
     * Delete a given file
     * @param file
     * @return True if delete was successful, false otherwise
     */
    public static boolean deleteFile(File file)
    {
        // A file that does not exist counts as successfully deleted.
        return ((!file.exists()) || file.delete());
    }

    /**
     * Delete a the given file name
     * @param fileName
     * @return True if delete was successful, false otherwise
     */
    public static boolean deleteFile(String fileName)
    {
        return deleteFile(new File(fileName));
    }

    /**
     * Delete the temporary file matching the given file name
     * @param fileName
     * @return True if delete was successful, false otherwise
     */
    public static boolean deleteTempFile(String fileName)
    {
        return deleteFile(getTempFilename(fileName));
    }

    /**
     * Returns the dir size
     * @param dir
     * @return int - dir size
     */
    public static int getDirSize(File dir)
    {
        int size = 0;

        if (!dir.exists())
        {
            return 0;
        }
        String[] filenames = dir.list();

        for (int i = 0; i < filenames.length; i++)
        {

            File file = new File(dir, filenames[i]);

            if (file.isFile())
            {
                size += file.length();
            }
            else
                size += getDirSize(file);
        }
        return size;
    }

    /**
     * Returns the XML file list for the given directories - a combined list
     * @param directories
     * @return File[]
     */
    public static File[] getXMLFileList(File[] directories)
    {
        // This stays null when directories is empty. Each directory's results are appended in
        // order, and a missing directory throws.
        File[] files = null;
        for (int i = 0; i < directories.length; i++)
        {
            File[] tempFiles = getXMLFileList(directories[i]);
            if (files == null)
            {
                files = tempFiles;
            }
            else
            {
                File[] newFiles = new File[tempFiles.length + files.length];
                System.arraycopy(files, 0, newFiles, 0, files.length);
                System.arraycopy(tempFiles, 0, newFiles, files.length, tempFiles.length);
                files = newFiles;
            }
        }

        return files;
    }

    /**
     * Returns the xml files in the given directory
     * @param directory
     * @return File[]
     */
    public static File[] getXMLFileList(File directory)
    {

        if (!directory.exists())
        {
            throw new RuntimeException("directory: " + directory + "does not exist!");
        }

        String[] files = directory.list(new FilenameFilter()
        {
            public boolean accept(File dir, String fileName)
            {
                // The match is case-sensitive, so "A.XML" is skipped.
                if (fileName.endsWith(".xml"))
                    return true;
                return false;
            }
        });

        File[] xmlfiles = new File[files.length];
        for (int i = 0; i < files.length; i++)
        {
            xmlfiles[i] = new File(directory, files[i]);
        }

        return xmlfiles;
    }

    public static void setHomeDirectory(String homeDir)
    {
        m_homeDirectory = homeDir;
    }

    public static File getHomeDirectory()
    {
        return m_homeDirectory != null ? new File(m_homeDirectory) : new File(".");
    }

    public static File newFile(String pathname)
    {
        File pathFile = new File(pathname);

        // Relative names resolve against the home directory when one is set. Otherwise they stay
        // relative to the working directory.
        if (!pathFile.isAbsolute() && (m_homeDirectory != null))
        {
            pathFile = new File(m_homeDirectory, pathname);
        }

        return pathFile;
    }

    public static String fixFilenameSeperators(String filename)
    {
        // Whichever separator is foreign to this platform is turned into the native one.
        return GXStringUtil.replaceAll(filename, File.separator.equals("\\") ? "/" : "\\", File.separator);
    }

    /**
     * Copy the source file to a destination file
     * @param source The file to be copied
     * @param destination The target file
     * @throws IOException If there's a problem with copying. The exception message hosts details of the source and destination.
     */
    public static void copyFile(File source, File destination) throws IOException
    {
        FileInputStream reader = null;
        FileOutputStream writer = null;
        try
        {
            reader = new FileInputStream(source);
            writer = new FileOutputStream(destination);

            int COPY_BUFFER_SIZE = 32000;
            byte[] buffer = new byte[COPY_BUFFER_SIZE];
            int len;
            while ((len = reader.read(buffer)) != -1)
                writer.write(buffer, 0, len);
            // This flushes and syncs to disk before closing, so the data is durable when the
            // method returns.
            writer.flush();
            writer.getFD().sync();
        }
        catch (IOException ioe)
        {
            throw new IOException("Cannot copy '" + source.getAbsolutePath() + "' to '" + destination.getAbsolutePath() + "'. "
                    + GXObjectUtil.instance().getExceptionMessage(ioe));
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    // quiet please
                }
            }
            if (writer != null)
            {
                try
                {
                    writer.close();
                }
                catch (IOException e)
                {
                    // quiet please
                }
            }
        }
    }

    /**
     * Move the source file to a destination file
     * @param source The file to be moved
     * @param destination The target file
     * @throws IOException If there's a problem with moving. The exception message hosts details of the source and destination.
     */
    public static void moveFile(File source, File destination) throws IOException
    {
        try
        {
            copyFile(source, destination);
            // If the source cannot be deleted, the copy is removed so only one file remains. The
            // method then throws.
            if (!source.delete())
            {
                if (destination.exists() && !destination.delete())
                {
                    System.err.println("Move failed but cannot remove the target file.");
                }

                throw new IOException("Cannot delete " + source.getAbsolutePath());
            }
        }
        catch (IOException ioe)
        {
            throw new IOException("Cannot move '" + source.getAbsolutePath() + "' to '" + destination.getAbsolutePath() + "'. "
                    + GXObjectUtil.instance().getExceptionMessage(ioe));
        }
    }

    /**
     * Read file content into a string and return it.
     * @param fileName File to be read
     * @return File content
     * @throws IOException When the file is not found or unreadable
     */
    public static String readEntireFile(String fileName) throws IOException
    {
        FileReader fr;
        try
        {
            // FileReader uses the platform default charset.
            fr = new FileReader(fileName);
        }
        catch (FileNotFoundException e)
        {
            throw e;
        }
        return readFromReader(fr);
    }

    /**
     * Read stream content into a byte array and return it.
     * @param is Stream to be read
     * @return Stream content
     * @throws IOException When the stream is unreadable
     */
    public static byte[] readEntireStream(InputStream is) throws IOException
    {
        try
        {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] byteArr = new byte[BUFFER_SIZE];
            int byteRead;
            while ((byteRead = is.read(byteArr, 0, BUFFER_SIZE)) != -1)
            {
                outStream.write(byteArr, 0, byteRead);
            }
            return outStream.toByteArray();
        }
        finally
        {
            if (is != null)
            {
                is.close();
            }
        }

    }

    /**
     * read text content from a reader, line by line
     * @param reader
     * @return the content, with every line ending in CRLF
     * @throws IOException
     */
    private static String readFromReader(Reader reader) throws IOException
    {
        // Each line, including the last, ends with CRLF, whatever the original line endings. An
        // empty file gives "".
        StringBuffer sb = new StringBuffer();
        String line = "";
        BufferedReader input = new BufferedReader(reader);

        // Lines are always terminated with CRLF
        char newline[] = {'\r', '\n'};

        try
        {
            while ((line = input.readLine()) != null)
            {
                sb.append(line);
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
     * This Method returns File's name from the path passes in the argument 
     * @param filePath
     * @return the file name
     */
    public static String getFileName(String filePath)
    {
        File file = new File(filePath);
        return file.getName();
    }
    /**
     * This Method returns File's name (withoutExtension) from the path passed in the argument.
     * @param filePath AbsolutePath of the file with extension
     * @return fileName without extension.
     */
    public static String getFileNameNoExtenstion(String filePath)
    {
        File file = new File(filePath);

        String fileName = file.getName();

        final int lastInd = fileName.lastIndexOf(".");

        // A name without a dot returns "", not the name itself.
        if (lastInd < 0)
            return "";

        return fileName.substring(0, lastInd);
    }

    /**
     * This Method returns the content of the file as byte array 
     * @param filename
     * @return file content is bytes
     * @throws GXGeneralException
     * @throws IOException
     */
    public static byte[] getFileContentAsBytes(String filename) throws GXGeneralException, IOException
    {
        FileInputStream fileIS = null;
        try
        {
            fileIS = new FileInputStream(filename);
            // The cast limits this to files under 2 GB. A single read() may return fewer bytes
            // than requested, and the rest of the array is then left as zeros.
            int fileLength = (int) new File(filename).length();
            byte fileAsBytes[] = new byte[fileLength];
            fileIS.read(fileAsBytes, 0, fileLength);
            return fileAsBytes;
        }
        catch (Exception e)
        {
            throw new GXCannotCreateFileException("Cannot create file: " + filename, e);
        }
        finally
        {
            if (fileIS != null)
            {
                fileIS.close();
            }
        }
    }

    /**
     * @param filename
     * @param content
     * @throws IOException
     */
    public static void saveToFile(String filename, String content) throws IOException
    {
        // content.getBytes() uses the platform default charset. An existing file is renamed to a
        // ".oldN" backup first.
        saveToFile(filename, content.getBytes(), OLD_BACKUP_SUFFIX);
    }

    /**
     * @param filename
     * @param content
     * @param backupExistingFile create .old backup file.
     * @throws IOException
     * 
     */
    public static void saveToFile(String filename, String content, boolean backupExistingFile) throws IOException
    {
        saveToFile(filename, content.getBytes(), backupExistingFile ? OLD_BACKUP_SUFFIX : null);
    }

    /**
     * @param filename
     * @param bytes
     * @param backupExistingFile create .old backup file.
     * @throws IOException
     */
    public static void saveToFile(String filename, byte[] bytes, boolean backupExistingFile) throws IOException
    {
        saveToFile(filename, bytes, backupExistingFile ? OLD_BACKUP_SUFFIX : null);
    }

    /**
     * @param filename
     * @param content
     * @param backupSuffix
     * @throws IOException
     */
    public static void saveToFile(String filename, String content, String backupSuffix) throws IOException
    {
        saveToFile(filename, content.getBytes(), backupSuffix);
    }

    /**
     * @param filename
     * @param bytes
     * @param backupSuffix
     * @throws IOException
     */
    private static void saveToFile(String filename, byte[] bytes, String backupSuffix) throws IOException
    {
        saveToFile(filename, bytes, backupSuffix, false);
    }

    /**
     * @param filename
     * @param content
     * @param backupSuffix
     * @param isUTF8
     * @throws IOException
     */
    public static void saveToFile(String filename, String content, String backupSuffix, boolean isUTF8) throws IOException
    {
        // The text is always encoded as UTF-8, even when isUTF8 is false. isUTF8 only decides
        // whether the signature is written.
        saveToFile(filename, content.getBytes(UTF8), backupSuffix, isUTF8);
    }

    /**
     * @param filename
     * @param content
     * @param backupSuffix
     * @throws IOException
     */
    public static void saveToFileUTF8(String filename, String content, String backupSuffix) throws IOException
    {
        saveToFile(filename, content, backupSuffix, true);
    }

    /**
     * @param filename
     * @param content
     * @param backupSuffix
     * @throws IOException
     */
    public static void saveToFileUTF8(String filename, byte[] content, String backupSuffix) throws IOException
    {
        saveToFile(filename, content, backupSuffix, true);
    }

    /**
     * @param filename
     * @param content
     * @param backupExistingFile create .old backup file.
     * @throws IOException
     */
    public static void saveToFileUTF8(String filename, byte[] content, boolean backupExistingFile) throws IOException
    {
        saveToFile(filename, content, backupExistingFile ? OLD_BACKUP_SUFFIX : null, true);
    }

    /**
     * @param filename
     * @param bytes
     * @param backupSuffix
     * @param isUTF8
     * @throws IOException
     */
    public static void saveToFile(String filename, byte[] bytes, String backupSuffix, boolean isUTF8) throws IOException
    {
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        try
        {
            File file = new File(filename);
            // getParent() is null for a bare file name, so this throws a NullPointerException.
            File parentFile = new File(file.getParent());
            parentFile.mkdirs();
            if (backupSuffix != null)
            {
                // The existing file is renamed away, not copied, before the new content is
                // written. A failed rename is ignored, and the file is then overwritten.
                backFile(file, backupSuffix);
            }
            fos = new FileOutputStream(file);
            if (isUTF8)
            {
                osw = new OutputStreamWriter(fos, UTF8);
                // The UTF-8 signature bytes go before the content. The writer is never written to,
                // so the raw bytes pass straight through fos.
                fos.write(UTF8_SIGNATURE);
            }
            else
            {
                osw = new OutputStreamWriter(fos);
            }

            fos.write(bytes);
            osw.flush();
        }
        finally
        {
            // fos is closed before osw. Closing osw afterwards flushes nothing new.
            if (fos != null)
                fos.close();
            if (osw != null)
                osw.close();
        }
    }

    /**
     * @param outFile
     * @param suffix
     */
    private static void backFile(File outFile, String suffix)
    {
        File backupfile;

        int i = 1;
        // This picks the first free numbered name. For example, with "a.xml.old1" taken, the
        // backup becomes "a.xml.old2".
        backupfile = new File(outFile.getPath() + suffix + i);

        for (; backupfile.exists();)
        {
            i++;
            backupfile = new File(outFile.getPath() + suffix + i);
        }

        boolean success = outFile.renameTo(backupfile);
        if (!success)
        {
            // quiet please
            return;
        }
    }

    public static String getTempDir()
    {
        String tempDir = System.getProperty("java.io.tmpdir");
        // The result always ends with a separator, so callers may append a file name directly.
        if (!tempDir.endsWith("/") && !tempDir.endsWith("\\"))
        {
            tempDir += System.getProperty("file.separator");
        }
        return tempDir;
    }

    /**
     * Returns true if there are any files that are newer than <code>timestamp</code> in <code>file</code>
     * @param file File or folder to check in
     * @param timestamp Time to compare file date against
     * @return true if there are any files that are newer than <code>timestamp</code> in <code>file</code>
     */
    public static boolean isFileNewer(File file, long timestamp)
    {

        // A missing file has lastModified 0, so it is never newer than a positive timestamp.
        if (file.lastModified() > timestamp)
        {
            return true;
        }
        else if (file.isDirectory())
        {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++)
                if (isFileNewer(files[i], timestamp))
                    return true;
            // there are no new files in that directory
            return false;
        }
        else
        {
            // file does not exist or is not newer than given timestamp
            return false;
        }

    }

    /**
     * Perform the action on the given directory content if it's a directory and then on the directory itself
     * @param file
     * @param action
     * @return true if action performed otherwise false
     * @throws IOException
     */
    public static boolean recursiveActionOnDirectory(File file, GXFileAction action) throws IOException
    {
        // The list is taken before the type check. For a plain file it is null, and only the
        // action runs on it.
        String[] children = file.list();

        boolean dirActionSuccess = true; // is the action performed on directory successful

        // process children
        if (file.isDirectory() && children != null && children.length > 0)
        {
            for (int i = 0; i < children.length; i++)
            {
                boolean fileActionSuccess = recursiveActionOnDirectory(new File(file, children[i]), action); // recursive call
                if (!fileActionSuccess)
                {
                    // Remaining children are still processed. The parent is skipped, so a failed
                    // child delete leaves its ancestor directories in place.
                    dirActionSuccess = false; // the action is then skipped on the directory itself
                }
            }
        }

        if (dirActionSuccess)
        {
            return action.perform(file); // now action is performed on this file
        }
        else
        {
            return dirActionSuccess;
        }
    }

    /**
     * Performs an action on the contents of the input directory
     * @param file target directory
     * @param action
     * @return true if action performed otherwise false
     * @throws Exception
     */
    public static boolean recursiveActionOnDirectoryContent(File file, GXFileAction action) throws Exception
    {
        String[] children = file.list();

        boolean dirActionSuccess = true; // is the action performed on directory successful

        // the action is not performed on the directory itself ,only its content
        if (file.isDirectory())
        {
            // A directory that cannot be listed gives a null children array and throws here. A
            // non-directory input returns true without running the action.
            for (int i = 0; i < children.length; i++)
            {
                boolean fileActionSuccess = recursiveActionOnDirectory(new File(file, children[i]), action); // recursive call
                if (!fileActionSuccess)
                {
                    dirActionSuccess = false;
                }
            }
        }

        return dirActionSuccess;
    }

    /**
     * Append _i index before the extension
     * @param file raw filename to check for existense 
     * @param fileExt file extension, null means to use extension of the filename 
     * @return a non-existing file based the filename sent
     */
    public static File getIndexedExistingFile(File file, String fileExt)
    {
        File newNonExistingFile = file;
        String path;
        int index = 1;

        boolean haveFileExtension = true;
        // A blank fileExt falls back to the file's own extension.
        if (GXStringUtil.isStringEmptyWithTrim(fileExt))
        {
            fileExt = GXStringUtil.getFileExtension(file.getName());
            if (GXStringUtil.isStringEmptyWithTrim(fileExt))
            {
                haveFileExtension = false;
            }
        }

        //get the name length without the file extension
        if (haveFileExtension && (GXStringUtil.isStringEmptyWithTrim(file.getName()) || file.getName().length() <= (fileExt.length())))
        {
            return null;
        }

        // This returns the file itself when it does not exist. Otherwise "_1", "_2" and so on are
        // tried, for example "r.xml" becomes "r_1.xml". The index goes just before the extension.
        while (newNonExistingFile.exists())
        {
            path = file.getParent() + File.separator + (haveFileExtension ? file.getName().substring(0, file.getName().length() - fileExt.length() - 1) : file.getName()) + "_"
                    + (index++) + (haveFileExtension ? "." + fileExt : "");
            newNonExistingFile = new File(path);
        }

        return newNonExistingFile;
    }

    /**
     * Returns true if the target directory is corrupted.
     * Can be used to avoid traversing the directory tree once we detect it's corrupt.
     * @param selectedFile
     * @return true if the directory is not writable or cannot be listed
     */
    public static boolean isDirectoryCorrupted(String selectedFile)
    {
        String directory = getDirectory(selectedFile);
        if (directory != null)
        {
            File file = new File(directory);
            // The directory counts as sound only if it is writable and can be listed. A null
            // directory counts as corrupted.
            if (file != null && file.canWrite() && file.list() != null)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * @param path passed in argument may be a file path (as in case of drag and drop)
     * or directory path.  
     * @return directory containing file specified in path
     */
    public static String getDirectory(String path)
    {
        File file = new File(path);
        if (file.isDirectory())
        {
            return path;
        }
        else
        { // isFile()
            // A path that does not exist is treated like a file, and its parent is returned. That
            // may be null.
            return file.getParent();
        }
    }

    /**
     * Depth-first search: matching files in baseDir win over anything in subdirectories.
     * Directories are visited in listFiles order.
     */
    public static File findFile(File baseDir, FileFilter fileFilter, FileFilter dirFilter)
    {
        File file = null;

        // Try to find files in baseDir first:
        File[] files = baseDir.listFiles(fileFilter);
        if (files != null && files.length > 0)
        {
            return files[0]; // Return first found file
        }

        // Search in directories recursively:
        File[] dirs = baseDir.listFiles(dirFilter);
        // dirs is null if baseDir cannot be listed, and the loop then throws.
        for (int i = 0; i < dirs.length; i++)
        {
            file = findFile(dirs[i], fileFilter, dirFilter);
            if (file != null)
            {
                return file;
            }
        }
        return null;
    }

	public static String getCurrentDirectory() 
	{
        // The empty path resolves to the working directory.
        return new File("").getAbsoluteFile().getAbsolutePath();
	}
	
}
