/*
 * Command-line tool that reads switches into fields, connects and authenticates to a server, sends
 * the gxz file's bytes to be converted, and saves the returned gxar beside the source under the
 * same base name with a .gxar extension, then prints the server's report and the target path. An
 * empty argument list, an unknown switch, a missing value, a bad port, -help or a missing -f end
 * the process with exit status 1. Failures while connecting, reading, converting or saving are
 * only logged, and the connection is closed in the finally block.
 */
package com.norsaro.applinx.server.utilities;

import com.norsaro.applinx.common.designtime.message.GXConvertGxzToGxarResponse;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;
import com.norsaro.util.version.GXVersion;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.regex.Pattern;

import org.apache.log4j.Level;

/**
 * A command line utility for converting an old gxz file to gxar
 */
public class GXOldGxzToGxarConverter
{
    public static void main(String[] args)
    {
        GXLog4J.create(Level.INFO);
        new GXOldGxzToGxarConverter(args);
    }

    private static void log(String message)
    {
        System.out.println(message);
    }

    /**
     * Calls System.exit, so in extractArguments the switch handling does not carry on after an
     * error.
     */
    private static void error(String message, boolean isPrintUsage)
    {
        log("Error: " + message);
        if (isPrintUsage)
            usage();
        System.exit(1);
    }

    public static final String SERVER_ADDRESS_PREFIX = "-s";
    public static final String SERVER_PORT_PREFIX = "-p";
    public static final String USER_NAME_PREFIX = "-u";
    public static final String USER_PASSWORD_PREFIX = "-w";
    public static final String FILE_NAME_PREFIX = "-f";
    public static final String HELP_PREFIX = "-help";

    /**
     * Codes below 100 mark switches that take a value from the next argument (see
     * doesSwitchRequireValue); the help code of 105 is above that limit and takes none.
     */
    private static final int SERVER_ADDRESS_CODE = 1;
    private static final int SERVER_PORT_CODE = 2;
    private static final int USER_NAME_CODE = 3;
    private static final int USER_PASSWORD_CODE = 4;
    private static final int FILE_CODE = 5;
    private static final int HELP_CODE = 105;

    /**
     * maps the prefixes used in the command line arguments to a machine friendly code
     */
    private static final Hashtable<String, Integer> PREFIX_TABLE = new Hashtable<String, Integer>();

    static
    {
        PREFIX_TABLE.put(SERVER_ADDRESS_PREFIX, new Integer(SERVER_ADDRESS_CODE));
        PREFIX_TABLE.put(SERVER_PORT_PREFIX, new Integer(SERVER_PORT_CODE));
        PREFIX_TABLE.put(USER_NAME_PREFIX, new Integer(USER_NAME_CODE));
        PREFIX_TABLE.put(USER_PASSWORD_PREFIX, new Integer(USER_PASSWORD_CODE));
        PREFIX_TABLE.put(FILE_NAME_PREFIX, new Integer(FILE_CODE));
        PREFIX_TABLE.put(HELP_PREFIX, new Integer(HELP_CODE));

    }

    /**
     * Defaults used when the matching switch is absent; only the file has no usable default and is
     * checked at the end of extractArguments.
     */
    private String m_serverAddress = "localhost";
    private int m_serverPort = GXVersion.PRODUCT_PORT_APX;
    private String m_userName = "";
    private String m_userPassword = "";
    private String m_file = "";

    public GXOldGxzToGxarConverter(String[] args)
    {
        GXLog4J.create(Level.INFO);
        extractArguments(args);
        // Declared outside the try so that the finally block can disconnect; it stays null if the
        // constructor of GXConsoleServerContext throws.
        GXConsoleServerContext server = null;
        try
        {
            server = new GXConsoleServerContext();
            server.connectAndAuthenticate(m_serverAddress, m_serverPort, m_userName, m_userPassword);
            GXFileMessage gxzFile = new GXFileMessage();
            gxzFile.setFileContent(GXFileUtil.readEntireStream(new FileInputStream(m_file)));
            GXConvertGxzToGxarResponse response = server.convertGxzToGxar(gxzFile);
            GXFileMessage gxarFile = response.getGxarFile();
            File sourceFile = new File(m_file);
            File parentFile = sourceFile.getParentFile();
            String parentDirectory = null;
            // getParentFile returns null when m_file has no directory part, for example "app.gxz";
            // the absolute path such as "/work/app.gxz" is then cut at its end, with Pattern.quote
            // making the name match literally, leaving "/work/".
            if (parentFile == null)
            {
                // strip the file name from the end of the absolute path
                String replacedString = "(" + Pattern.quote(m_file) + ")" + "$";
                parentDirectory = sourceFile.getAbsolutePath().replaceAll(replacedString, "");
            }
            else
            {
                parentDirectory = parentFile.getAbsolutePath();
            }

            // The regex branch leaves a trailing separator while getAbsolutePath of a parent
            // usually has none, so one is added only when missing; for example "/work/" gives
            // "/work/app.gxar" and "/work" gives the same.
            String seperator = parentDirectory.endsWith(File.separator) ? "" : File.separator;

            String target = parentDirectory + seperator
                    + GXFileUtil.getFileNameNoExtenstion(m_file) + ".gxar";
            GXFileUtil.saveToFile(target, gxarFile.getFileContent(), false);

            log(response.getReport());
            log("Target file is " + target);
        }
        catch (Exception e)
        {
            GXLog.exception(GXOldGxzToGxarConverter.class, e, e.getMessage());
        }
        finally
        {
            if (server != null)
                server.disconnect();
        }
    }

    private void extractArguments(String[] args)
    {

        String arg = null;
        String value = null;

        // With no arguments at all the usage text is shown instead of failing later on the missing
        // file.
        if (args.length == 0)
        {
            usage();
            System.exit(1);
        }

        for (int i = 0; i < args.length; i++)
        {
            arg = args[i];

            // Each argument must be a switch exactly as it appears in PREFIX_TABLE; anything else,
            // including a stray value, ends the run with usage.
            Integer codeInteger = PREFIX_TABLE.get(arg);
            if (codeInteger == null)
            {
                error(arg + " is not a valid switch", true);
                return;
            }
            int code = codeInteger.intValue();

            if (doesSwitchRequireValue(code))
            {
                // A value switch in last position has nothing after it, so this ends the run
                // before args[i] would go out of range.
                if (i >= args.length - 1)
                {
                    error("switch " + arg + " requires value", true);
                }
                i++;
                // The next argument is taken as the value whatever it looks like, so "-u -w" sets
                // the user name to "-w".
                value = args[i];
            }

            switch (code)
            {

                case SERVER_ADDRESS_CODE:
                {
                    m_serverAddress = value;
                    break;
                }

                case SERVER_PORT_CODE:
                {
                    try
                    {
                        // A non-integer port such as "abc" ends the run without printing usage.
                        m_serverPort = Integer.parseInt(value);
                    }
                    catch (Exception e)
                    {
                        error("the server port should be an integer", false);
                    }
                    break;
                }
                case USER_NAME_CODE:
                {
                    m_userName = value;
                    break;
                }
                case USER_PASSWORD_CODE:
                {
                    m_userPassword = value;
                    break;
                }
                case FILE_CODE:
                {
                    m_file = value;
                    break;
                }

                // Prints the full help and exits; being the last case it needs no break.
                case HELP_CODE:
                {
                    help();
                }
            }
        }
        // The file is the only required switch and is checked only after all switches are read, so
        // its position on the command line does not matter.
        if (m_file.length() == 0)
        {
            error("Specify the name of the file", true);
        }

    }

    private static void usage()
    {
        log("\nUsage: java " + GXOldGxzToGxarConverter.class.getName() + " [" + SERVER_ADDRESS_PREFIX
                + " server-address] [" + SERVER_PORT_PREFIX + " server-port] [" + USER_NAME_PREFIX
                + " username] [" + USER_PASSWORD_PREFIX + " password] [" + FILE_NAME_PREFIX + " file] ");

        log(HELP_PREFIX + "   Show help");
    }

    /**
     * returns true if the given switch requires a value
     */
    private static boolean doesSwitchRequireValue(int switchCode)
    {
        return switchCode < 100;
    }

    private static void help()
    {
        usage();
        log(SERVER_ADDRESS_PREFIX + " <server address>     The address of ApplinX server (default is 127.0.0.1)");
        log(SERVER_PORT_PREFIX + " <server port>        The port of AppliX server (default is 2323)");
        log(USER_NAME_PREFIX + " <username>");
        log(USER_PASSWORD_PREFIX + " <password>");
        log(FILE_NAME_PREFIX + " < file>      The file to be converted");
        System.exit(1);
    }
}
