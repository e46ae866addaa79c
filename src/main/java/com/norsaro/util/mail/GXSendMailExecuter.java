/*
 * Command-line entry point that reads flag and value pairs. It checks that a server, sender,
 * recipient and a subject or body were given, then sends one message with GXDefaultMailSender. Any
 * failure prints a message and ends the process with status 1.
 */
package com.norsaro.util.mail;

public class GXSendMailExecuter
{
	private static final String SERVER_PREFIX = "-s";
	private static final String USER_PREFIX = "-u";
	private static final String PASSWORD_PREFIX = "-p";
	private static final String FROM_PREFIX = "-from";
	private static final String TO_PREFIX = "-to";
	private static final String SUBJECT_PREFIX = "-sub";
	private static final String BODY_PREFIX = "-body";
	
	public static void main(String[] args)
	{
		try
		{
			String server = null;
			String user = null;			
			String password = null;
			String from = null;
			String to = null;	
			String subject = null;
			String body = null;
			
			// usage() calls System.exit(1), so every call to it ends the run and the code after it
			// never runs.
			if(args.length < 1)
				usage();					
				
			int i = 0;
			while(i < args.length)
			{					
				// Each flag consumes the next argument as its value; e.g. -s host -sub Hi sets
				// server and subject, and a repeated flag keeps its last value.
				String arg = args[i++];
				if(arg.equals(SERVER_PREFIX))
				{
					// A flag given last, with no value after it, stops the run.
					if(i >= args.length)
						usage();
					server = args[i++];
				}
				else if(arg.equals(USER_PREFIX))
				{
					if(i >= args.length)
						usage();
					user = args[i++];
				}
				else if(arg.equals(PASSWORD_PREFIX))
				{
					if(i >= args.length)
						usage();
					password = args[i++];
				}			
				else if(arg.equals(FROM_PREFIX))
				{
					if(i >= args.length)
						usage();
					from = args[i++];
				}
				else if(arg.equals(TO_PREFIX))
				{
					if(i >= args.length)
						usage();
					to = args[i++];
				}
				else if(arg.equals(SUBJECT_PREFIX))
				{
					if(i >= args.length)
						usage();
					subject= args[i++];
				}
				else if(arg.equals(BODY_PREFIX))
				{
					if(i >= args.length)
						usage();
					body = args[i++];						
				}
				else 
				{
					System.out.println("unknown argument: " + arg);
					usage();
				}
			}
			
			if(server == null)
			{
				System.out.println("mail server must be speicified.");
				usage();
			}

			if(from == null)
			{
				System.out.println("sender must be speicified.");
				usage();
			}	
			if(to == null)
			{
				System.out.println("recipient must be speicified.");
				usage();
			}

			// Either subject or body is enough; a missing body is later sent as empty text.
			if(body == null && subject == null)
			{
				System.out.println("subject or body must be speicified.");
				usage();
			}

			System.out.println("Sending Mail...");
			GXDefaultMailSender sender = new GXDefaultMailSender(server, user, password);
			GXMailMessage message = new GXMailMessage(from, subject, body);
			// An invalid address is dropped here with a warning, so sending then fails for lack of
			// recipients and the run exits with status 1.
			message.addToRecipient(to);
			sender.sendMessage(message);
		}
		catch(Exception e)
		{
			// Only the message text reaches stderr; no stack trace is printed.
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}

	public static void usage()
	{
		System.out.println();
		System.out.println("Usage: gxsendmail " + SERVER_PREFIX + " <mail server> " + FROM_PREFIX + " <sender address> "
				+ TO_PREFIX + " <recipient address> " + SUBJECT_PREFIX + " <subject> " + BODY_PREFIX + " <body>");
		System.exit(1);
	}
}
