package com.norsaro.applinx.binary.generator;

import com.norsaro.util.GXFileUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.BitSet;
import java.util.Vector;

/**
 * Title:        Binary interface for applinx
 * Description: Utility to generate java procedure client code from
 * ApplinX Java Procedure Group
 * Generated code provides java programmability interface to invoke
 * host application business logic from java
 */
public class GXClientGenerator
{
    //Identifir of beginning of java class code in generated file content
    private static final String CLASS_START_STRING = "//class start  ";
    private static final String IDL_START_STRING = "/* IDL start  ";
    //Identifir of ending of java class code in generated file content
    private static final String CLASS_END_STRING = "//class end";
    //Java file extenstion
    private static final String JAVA_FILE_EXTENTION = ".java";
    private static final String IDL_FILE_EXTENTION = ".idl";
    //Backup file extenstion
    private static final String BAK_FILE_EXTENTION = ".bak";
    //Dot and slash constants
    private static final String DOT = ".";
    private static final String SLASH = "/";
    //System property name that holds the current working directory
    private static final String USER_DIR_PROPERTY = "user.dir";
    // Identify  a blank character in string
    public static final char BLANK_CHAR = ' ';
    private static final String GX_JAR_FILE = "gxbinaryclient.jar";

    //ApplinX server host
    private String m_host = null;
    //ApplinX server port
    private int m_port = -1;
    //ApplinX application name
    private String m_application = null;
    //ApplinX Procedure Group name
    private String m_procedureGroup = null;
    //Output folder path
    private String m_outputFolder = null;
    //Work folder path
    private String m_currentFolder = null;
    //Status messages container
    private final Vector m_outputs = new Vector();

    public GXClientGenerator(String host, int port, String application, String service, String outFolder)
    {
        m_host = host;
        m_port = port;
        m_application = application;
        m_procedureGroup = service;
        m_outputFolder = outFolder;
        // A null output folder falls back to the JVM working directory.
        if (m_outputFolder == null)
        {
            m_outputFolder = System.getProperty(USER_DIR_PROPERTY);
        }

        // The working folder is where copyGeneralFiles looks for the client jar.
        m_currentFolder = System.getProperty(USER_DIR_PROPERTY);
    }

    /**
     * This constructor sets only the output folder. The host, port, application, procedure group
     * and working folder stay unset, so it suits createJavaFiles and createIDLFile fed from a
     * reader rather than generate().
     */
    public GXClientGenerator(String outFolder)
    {
        m_outputFolder = outFolder;
    }


    /**
     * Main generator api
     * @throws Exception if the request or the file generation fails
     */
    public void generate() throws Exception
    {
    	buildAllClassesCodeFromUrl(buildUrl());
    }

    /**
     * Return execution status messages
     * @return the collected status messages
     */
    public String[] getOutputs()
    {
        // Returns a copy, so callers cannot change the collected messages.
        String[] retVal = new String[m_outputs.size()];
        m_outputs.copyInto(retVal);
        return retVal;
    }

    private String buildUrl()
    {
        // Only the application name is URL-encoded. The host, port and procedure group are
        // inserted as given.
        String url = "http://"+m_host+":"+m_port+"/applinx/java-service/"+urlEncode(m_application);
        // A single slash is ensured between the application and the procedure group, whether or
        // not the group already starts with one.
        if (!m_procedureGroup.startsWith(SLASH))
            url = url + SLASH;
        url = url + m_procedureGroup;
        return url;
    }

    /**
     * Generate java procedure client code from http response
     * @param urlstr the request URL
     * @throws Exception if the server does not answer with status 200
     */
	private void buildAllClassesCodeFromUrl(String urlstr) throws Exception
	{
        URL url = new URL(urlstr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        conn.setDoOutput(false);

        BufferedReader reader = null;
        try
        {
        InputStream in = conn.getInputStream();
        InputStreamReader ireader = new InputStreamReader(in);
        reader = new BufferedReader(ireader);

        // HttpURLConnection.getInputStream() throws an IOException for error statuses (400 and
        // above), so this else branch is reached only for other non-200 codes.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
        {
            // The client jar is copied before any class file is written, so a 200 response with no
            // class markers still copies it.
            copyGeneralFiles();
            createJavaFiles(reader);
        }
        else
        {
            throw new Exception("Error occured while executing request to the ApplinX server:\n" + conn.getResponseMessage());
        }
        }
        finally
        {
            if (reader != null)
            {
                reader.close();
            }
            conn.disconnect();
        }
    }

	public void createJavaFiles(BufferedReader reader) throws Exception
    {
		//running counter of destination files
		int fileCount = 0;
		String line = null;
		FileOutputStream file = null;
		//output  channel to write the java class file
		PrintWriter writer = null;

		try
		{
		while ((line = reader.readLine()) != null)
        {
			//check if the line contains start of java class file marker
			if (line.startsWith(CLASS_START_STRING))
			{
				//flush and close the previous java class file before starting the next one
				closeWriter(writer);
				//creates a new java class file and the packages folder hierarchy
				file = createFileAndFolders(line);
				if (file != null)
				{
					//increment file counter
					fileCount++;
					//write java class code
					writer = new PrintWriter(file);
				}
			}
			//check if the line contains end of java class file marker
			else if (line.startsWith(CLASS_END_STRING) && writer != null)
			{
				// close java class file
				writer.println(line);
				closeWriter(writer);
			}
			//write output line to opened destination java class file
			if (writer != null)
			{
				writer.println(line);
			}
		}
		}
		finally
		{
		//if the java class file somehow wasnot closed, need to close here
		closeWriter(writer);
		}
		//add generation summery
		if (fileCount > 0)
		{
			// Chooses "file" or "files" to match the count, for example "Successfully generated 1
			// file."
			addOutput("Successfully generated " + fileCount + " " + (fileCount > 1 ? "files" : "file") + ".");
		}
		else
		{
			addOutput("No files were generated.");
		}
	}


	private void addOutput(String line)
    {
        m_outputs.addElement(line);
    }

    private void closeWriter(PrintWriter writer)
    {
        if (writer != null)
        {
            writer.close();
            writer = null;
        }
    }

    private static void checkNameSegment(String segment) throws IOException
    {
        // A segment may not contain either slash, the platform separator, or be "..". Each package
        // part therefore adds exactly one folder level below the output folder and never steps to
        // the parent.
        if (segment.indexOf('/') >= 0 || segment.indexOf('\\') >= 0
            || segment.indexOf(File.separatorChar) >= 0 || segment.equals(".."))
        {
            throw new IOException("Invalid file name received from the ApplinX server: " + segment);
        }
    }

    private FileOutputStream createFileAndFolders(String line, String starter, String extension) throws Exception
    {
        String fileAndFolder = line.substring(starter.length());
        String tmpDirName = null;
        String tmpFullDirName = m_outputFolder;
        // Only a dot after the first character splits a folder off. "a.b.Client" gives folders a/b
        // and file Client, while ".x" stays a single name.
        while (fileAndFolder.indexOf(DOT) > 0) /* each package segment becomes a sub folder */
        {
            tmpDirName = fileAndFolder.substring(0, fileAndFolder.indexOf(DOT));
            checkNameSegment(tmpDirName);
            tmpFullDirName = tmpFullDirName + File.separator + tmpDirName;
            fileAndFolder = fileAndFolder.substring(fileAndFolder.indexOf(DOT) + 1);
        }
        checkNameSegment(fileAndFolder);
        File newDir = new File(tmpFullDirName);
        if (!newDir.exists())
        {
            newDir.mkdirs();
        }

        FileOutputStream retVal = null;
        if (newDir.exists())
        {
            String fileName = fileAndFolder;
            fileAndFolder = tmpFullDirName + File.separator + fileName + extension;

            File sourceFile = new File(fileAndFolder);
            if (sourceFile.exists())
            {
                File bakFile = null;
                int count = 1;
                // Backups are named Name.bak, then Name.bak1, Name.bak2 and so on, taking the
                // first name that does not exist. The name has no source extension, so .java and
                // .idl files with the same name share one backup series.
                String bakFileName = tmpFullDirName + File.separator + fileName + BAK_FILE_EXTENTION;
                bakFile = new File(bakFileName);
                while (bakFile.exists())
                {
                    bakFileName = tmpFullDirName + File.separator +
                                                                fileName + BAK_FILE_EXTENTION + count;
                    bakFile = new File(bakFileName);
                    count++;
                }
                sourceFile.renameTo(bakFile);
            }
            //create the new output file
            addOutput("Writing file: " + fileAndFolder);
            // Passing false truncates any file that is still present, for example when the rename
            // to the backup did not happen.
            retVal = new FileOutputStream(fileAndFolder, false);
        }

        return retVal;

    }

	private FileOutputStream createFileAndFolders(String line) throws Exception
    {
        // The rest of the marker line is the dotted class name, for example "//class start
        // a.b.Client" becomes a/b/Client.java under the output folder.
        String fileAndFolder = line.substring(CLASS_START_STRING.length());
        String tmpDirName = null;
        String tmpFullDirName = m_outputFolder;
        while (fileAndFolder.indexOf(DOT) > 0) /* each package segment becomes a sub folder */
        {
            tmpDirName = fileAndFolder.substring(0, fileAndFolder.indexOf(DOT));
            checkNameSegment(tmpDirName);
            tmpFullDirName = tmpFullDirName + File.separator + tmpDirName;
            fileAndFolder = fileAndFolder.substring(fileAndFolder.indexOf(DOT) + 1);
        }
        checkNameSegment(fileAndFolder);
        File newDir = new File(tmpFullDirName);
        if (!newDir.exists())
        {
            newDir.mkdirs();
        }

        FileOutputStream retVal = null;
        if (newDir.exists())
        {
            String fileName = fileAndFolder;
            fileAndFolder = tmpFullDirName + File.separator + fileName + JAVA_FILE_EXTENTION;

            File sourceFile = new File(fileAndFolder);
            if (sourceFile.exists())
            {
                File bakFile = null;
                int count = 1;
                String bakFileName = tmpFullDirName + File.separator + fileName + BAK_FILE_EXTENTION;
                bakFile = new File(bakFileName);
                while (bakFile.exists())
                {
                    bakFileName = tmpFullDirName + File.separator +
                                                                fileName + BAK_FILE_EXTENTION + count;
                    bakFile = new File(bakFileName);
                    count++;
                }
                sourceFile.renameTo(bakFile);
            }
            //create a new Java class file
            addOutput("Writing file: " + fileAndFolder);
            retVal = new FileOutputStream(fileAndFolder, false);
        }

        return retVal;
    }
	
    //copy common ApplinX Java client (-jar) to client program directory
    private void copyGeneralFiles() throws Exception
    {
     	File rootDir = new File(m_outputFolder);
     	if (!rootDir.exists())
     	{
     		rootDir.mkdirs();
     	}
     	
     	// From here on the output folder is absolute, so the "Writing file" messages and the jar
     	// target show full paths.
     	m_outputFolder = rootDir.getAbsolutePath();
        File sourceFile = null;
        String targetFileName = m_outputFolder + File.separator + GX_JAR_FILE;
        // The jar is looked up only in the working directory captured at construction, and it is
        // silently skipped if it is absent there.
        String sourceFileName = m_currentFolder + File.separator + GX_JAR_FILE;
        sourceFile = new File(sourceFileName);
        if ( sourceFile.exists() )
        {
            //if the current folder is different from output folder
            //and jar file exists
            if( !targetFileName.toLowerCase().equals(sourceFileName.toLowerCase()) )
            {
                GXFileUtil.copyFile(sourceFile, new File(targetFileName));
            }
        }
    }

    public static void main(String args[])
    {
        try
        {
            //Command line arguments
            String host = null;
            int port = -1;
            String application = null;
            String procedureGroup = null;
            String outputFolder = null;

            if (args.length == 0)
            {
                // usage() calls System.exit, so nothing after a usage() call runs.
                usage();
            }
            for (int i = 0; i < args.length; i++)
            {
                String arg = args[i];
                if (arg.equalsIgnoreCase("-host") || arg.equalsIgnoreCase("-h"))
                {
                    i++;
                    // An option given last without a value is ignored. The option then stays unset
                    // and is reported by the checks below.
                    if (i <= args.length - 1)
                    {
                        host = args[i];
                    }
                }
                else if (arg.equalsIgnoreCase("-port") || arg.equalsIgnoreCase("-p"))
                {
                    i++;
                    if (i <= args.length - 1)
                    {

                        try
                        {
                            // A non-numeric port prints the bad value and exits through usage().
                            port = Integer.parseInt(args[i]);
                        }
                        catch (Exception e)
                        {
                            System.out.println("invalid port: " + args[i]);
                            usage();
                        }
                    }
                }
                else if (arg.equalsIgnoreCase("-application") || arg.equalsIgnoreCase("-a"))
                {
                    i++;
                    if (i <= args.length - 1)
                    {
                        application = args[i];
                    }
                }
                else if (arg.equalsIgnoreCase("-procedureGroup") || arg.equalsIgnoreCase("-pg"))
                {
                    i++;
                    if (i <= args.length - 1)
                    {
                        procedureGroup = args[i];
                    }
                }
                else if (arg.equalsIgnoreCase("-out") || arg.equalsIgnoreCase("-o"))
                {
                    i++;
                    if (i <= args.length - 1)
                    {
                        outputFolder = args[i];
                    }
                }
                else
                {
                    System.out.println("invalid argument: " + args[i]);
                    usage();
                }
            }

            if (host == null)
            {
                System.out.println("undefined host!");
                usage();
            }
            // Zero, a negative number and the -1 default all count as an undefined port.
            if (port <= 0)
            {
                System.out.println("undefined port!");
                usage();
            }
            if (application == null)
            {
                System.out.println("undefined application!");
                usage();
            }
            if (procedureGroup == null)
            {
                System.out.println("undefined procedure group!");
                usage();
            }
            //run generator
            GXClientGenerator generator = new GXClientGenerator(host, port, application, procedureGroup, outputFolder);
            generator.generate();
            String[] out = generator.getOutputs();
            //print out generation results
            if (out != null)
            {
                for (int i = 0; i < out.length; i++)
                {
                    System.out.println(out[i]);
                }
            }
        }
        catch (Exception e)
        {
            // Every failure, including HTTP and file errors, ends here as a printed message rather
            // than a stack trace or an exit code.
            System.out.println("ApplinX service java client generator error:\n" + e.getMessage());
        }
    }

    public static void usage()
    {
        System.out.println("Usage: java com.norsaro.applinx.binary.generator.GXClientGenerator <options>");
        System.out.println("- OPTIONS - ");
        System.out.println("-host -h <ApplinX IP Address>");
        System.out.println("-port -p <ApplinX Listener port>");
        System.out.println("-application -a <ApplinX application>");
        System.out.println("-procedureGroup -pg <ApplinX procedure group>");
        System.out.println("-out -o <output directory for generated files>");
        // Exits with -1 so scripts see a failure status.
        System.exit(-1);
    }

    static BitSet dontNeedURLEncoding = new BitSet(256);
    static final int caseDiff = ('a' - 'A');
    static
    {
        for (int i = 'a'; i <= 'z'; i++)
        {
            dontNeedURLEncoding.set(i);
        }
        for (int i = 'A'; i <= 'Z'; i++)
        {
            dontNeedURLEncoding.set(i);
        }
        for (int i = '0'; i <= '9'; i++)
        {
            dontNeedURLEncoding.set(i);
        }
        // A space is marked as not needing encoding only so the loop below can turn it into '+'
        // instead of "%20".
        dontNeedURLEncoding.set(' '); /* encoding a space to a + is done in the urlEncode() method */
        dontNeedURLEncoding.set('-');
        dontNeedURLEncoding.set('_');
        dontNeedURLEncoding.set('.');
        dontNeedURLEncoding.set('*');
    }

    /**
     * Bytes come from an OutputStreamWriter with the platform default charset, so non-ASCII output
     * depends on the JVM. For example, under UTF-8 'é' gives bytes 0xC3 0xA9 and is emitted as
     * "%C3%A9".
     */
    public static String urlEncode(String s)
    {
        // This is only the initial buffer size. The stream grows if a char writes more bytes.
        int maxBytesPerChar = 10;
        StringBuffer out = new StringBuffer(s.length());
        ByteArrayOutputStream buf = new ByteArrayOutputStream(maxBytesPerChar);
        OutputStreamWriter writer = new OutputStreamWriter(buf);

        for (int i = 0; i < s.length(); i++)
        {
            int c = (int)s.charAt(i);
            // BitSet.get returns false for indexes past its size, so every char above 255 goes
            // through the byte encoding branch.
            if (dontNeedURLEncoding.get(c))
            {
                if (c == ' ')
                {
                    c = '+';
                }
                out.append((char)c);
            }
            else
            {
                try
                {
                    writer.write(c);
                    writer.flush();
                }
                catch (IOException e)
                {
                    // If the char cannot be written, it is dropped from the result and the buffer
                    // is cleared so no partial bytes leak into the next char.
                    buf.reset();
                    continue;
                }
                byte[] ba = buf.toByteArray();
                for (int j = 0; j < ba.length; j++)
                {
                    out.append('%');
                    // Character.forDigit returns lowercase letters. Subtracting caseDiff (32)
                    // turns them into uppercase, so nibble 10 gives 'a' and then 'A'.
                    char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
                    // converting to use uppercase letter as part of the hex value if ch is a letter.
                    if (Character.isLetter(ch))
                    {
                        ch -= caseDiff;
                    }
                    out.append(ch);
                    ch = Character.forDigit(ba[j] & 0xF, 16);
                    if (Character.isLetter(ch))
                    {
                        ch -= caseDiff;
                    }
                    out.append(ch);
                }
                // Clear the buffer so the next char's bytes are not appended after this one's.
                buf.reset();
            }
        }

        return out.toString();
    }

	public void createIDLFile(BufferedReader reader) throws Exception
	{
		//running counter of destination files
		int fileCount = 0;
		String line = null;
		FileOutputStream file = null;
		//output  channel to write the IDL file
		PrintWriter writer = null;

		try
		{
		while ((line = reader.readLine()) != null)
		{
			//check if the line contains start of IDL file marker
			if (line.startsWith(IDL_START_STRING))
			{
				//flush and close the previous IDL file before starting the next one
				closeWriter(writer);
				//creates a new IDL file and the packages folder hierarchy
				file = createFileAndFolders(line,IDL_START_STRING,IDL_FILE_EXTENTION);
				if (file != null)
				{
					//increment file counter
					fileCount++;
					//write IDL content
					writer = new PrintWriter(file);
				}
			}
			else 
			{
				if (writer != null)
					writer.println(line);
			}	
		}
		}
		finally
		{
		closeWriter(writer);
		}
		//add generation summery
		if (fileCount > 0)
		{
			addOutput("Successfully generated " + fileCount + " " + (fileCount > 1 ? "files" : "file") + ".");
		}
		else
		{
			addOutput("No files were generated.");
		}
	}

}
