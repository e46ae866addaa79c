package com.norsaro.util.ftp.internal;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

import com.norsaro.util.ftp.GXFtpException;

/**
 * A small FTP client over a socket: it logs in when created, changes directories, sends
 * commands, and uploads and downloads files in passive mode. Transfers are binary (TYPE I)
 * unless a command sent before them changes the type. The server may be given as "host" or
 * "host:port" (port 21 by default).
 */
public class GXFtpClient
{
	private static final int DEFAULT_PORT = 21;
	private static final int TIMEOUT = 60 * 1000;
	private static final String CONTROL_ENCODING = "ISO-8859-1";
	private static final String CRLF = "\r\n";

	private final Socket m_socket;
	private final BufferedReader m_reader;
	private final Writer m_writer;

	/**
	 * Connects to the server and logs in.
	 *
	 * @throws GXFtpException when the server refuses the connection or the login.
	 */
	public GXFtpClient(String server, String user, String password) throws GXFtpException, IOException
	{
		String host = server;
		int port = DEFAULT_PORT;
		int colon = server.lastIndexOf(':');
		if (colon > 0 && server.indexOf(':') == colon)
		{
			host = server.substring(0, colon);
			port = Integer.parseInt(server.substring(colon + 1).trim());
		}
		m_socket = new Socket();
		m_socket.connect(new InetSocketAddress(host, port), TIMEOUT);
		m_socket.setSoTimeout(TIMEOUT);
		m_reader = new BufferedReader(new InputStreamReader(m_socket.getInputStream(), CONTROL_ENCODING));
		m_writer = new OutputStreamWriter(m_socket.getOutputStream(), CONTROL_ENCODING);
		try
		{
			check(readReply(), "Connection refused");
			GXFtpReply reply = command("USER " + user);
			if (reply.getType() == GXFtpReply.TYPE_INTERMEDIATE)
				reply = command("PASS " + password);
			check(reply, "Login failed");
			check(command("TYPE I"), "Cannot set binary mode");
		}
		catch (GXFtpException e)
		{
			m_socket.close();
			throw e;
		}
		catch (IOException e)
		{
			m_socket.close();
			throw e;
		}
	}

	/** Changes the working directory. */
	public void cd(String dir) throws GXFtpException, IOException
	{
		check(command("CWD " + dir), "Could not change to directory " + dir);
	}

	/** Sends a command as it is written. */
	public GXFtpReply sendOneCommand(String cmd) throws GXFtpException, IOException
	{
		GXFtpReply reply = command(cmd);
		check(reply, "Command failed: " + cmd);
		return reply;
	}

	/** Sends the commands in order; null and blank ones are skipped. */
	public void sendCommands(String[] commands) throws GXFtpException, IOException
	{
		if (commands == null)
			return;
		for (int i = 0; i < commands.length; i++)
		{
			if (commands[i] != null && commands[i].trim().length() > 0)
				sendOneCommand(commands[i].trim());
		}
	}

	/** Stores the data as the remote file. */
	public void upload(byte[] data, String remoteFile) throws GXFtpException, IOException
	{
		Socket dataSocket = openDataConnection();
		try
		{
			check(command("STOR " + remoteFile), "Cannot store " + remoteFile);
			OutputStream out = dataSocket.getOutputStream();
			out.write(data);
			out.flush();
		}
		finally
		{
			dataSocket.close();
		}
		check(readReply(), "Transfer of " + remoteFile + " failed");
	}

	/** Retrieves the remote file. */
	public byte[] download(String remoteFile) throws GXFtpException, IOException
	{
		Socket dataSocket = openDataConnection();
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		try
		{
			check(command("RETR " + remoteFile), "Cannot retrieve " + remoteFile);
			InputStream in = dataSocket.getInputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) >= 0)
				data.write(buffer, 0, read);
		}
		finally
		{
			dataSocket.close();
		}
		check(readReply(), "Transfer of " + remoteFile + " failed");
		return data.toByteArray();
	}

	/** Logs out and closes the connection. */
	public void close() throws GXFtpException, IOException
	{
		try
		{
			command("QUIT");
		}
		finally
		{
			m_socket.close();
		}
	}

	/** Enters passive mode and connects to the data port the server gives. */
	private Socket openDataConnection() throws GXFtpException, IOException
	{
		GXFtpReply reply = command("PASV");
		check(reply, "Cannot enter passive mode");
		String text = reply.getText();
		int open = text.indexOf('(');
		int close = text.indexOf(')', open + 1);
		if (open < 0 || close < 0)
			throw new GXFtpException(reply, "Cannot read the passive mode address", null);
		String[] parts = text.substring(open + 1, close).split(",");
		if (parts.length != 6)
			throw new GXFtpException(reply, "Cannot read the passive mode address", null);
		String host = parts[0].trim() + "." + parts[1].trim() + "." + parts[2].trim() + "." + parts[3].trim();
		int port = Integer.parseInt(parts[4].trim()) * 256 + Integer.parseInt(parts[5].trim());
		Socket dataSocket = new Socket();
		dataSocket.connect(new InetSocketAddress(host, port), TIMEOUT);
		dataSocket.setSoTimeout(TIMEOUT);
		return dataSocket;
	}

	private GXFtpReply command(String cmd) throws GXFtpException, IOException
	{
		m_writer.write(cmd + CRLF);
		m_writer.flush();
		return readReply();
	}

	/** Reads a reply, all lines of a multi-line one ("123-first ... 123 last"). */
	private GXFtpReply readReply() throws GXFtpException, IOException
	{
		String line = readLine();
		if (line.length() < 3)
			throw new IOException("Illegal FTP reply: " + line);
		int code;
		try
		{
			code = Integer.parseInt(line.substring(0, 3));
		}
		catch (NumberFormatException e)
		{
			throw new IOException("Illegal FTP reply: " + line);
		}
		StringBuffer text = new StringBuffer(line.length() > 4 ? line.substring(4) : "");
		if (line.length() > 3 && line.charAt(3) == '-')
		{
			String end = line.substring(0, 3) + " ";
			do
			{
				line = readLine();
				text.append('\n').append(line.startsWith(end) ? line.substring(4) : line);
			}
			while (!line.startsWith(end));
		}
		return new GXFtpReply(code, text.toString());
	}

	private String readLine() throws GXFtpException, IOException
	{
		String line = m_reader.readLine();
		if (line == null)
			throw new IOException("The FTP server closed the connection");
		return line;
	}

	private static void check(GXFtpReply reply, String message) throws GXFtpException
	{
		if (reply.isNegative())
			throw new GXFtpException(reply, message, null);
	}
}
