/*
 * Runs one FTP transfer per call: putFile uploads a request's in-memory bytes, and getFile
 * downloads into a GXFtpResponse. Each call splits the remote path and checks that server, user
 * and password are non-null. It then opens a GXFtpClient, changes into each directory piece in
 * order, sends the optional additional command and then the request's key/value text, and
 * transfers the file. The client is closed in a finally block, and an IOException becomes a
 * GXFtpException that carries only its message.
 */
package com.norsaro.util.ftp;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.ftp.internal.GXFtpClient;

import java.io.IOException;

public class GXFtpManager {

	protected static GXFtpManager m_instance = null;
	
	
    protected  GXFtpManager(){
    	
    }
    
    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static GXFtpManager instance(){
    	if (m_instance == null){
    		m_instance = new GXFtpManager();
    	}
    	return  m_instance;
    }
    
    
    public void putFile( GXFtpRequest req) throws GXFtpException {
    	GXFtpClient ftpClient = null;
    	// The path is split before validation; remotePath holds the directory pieces, with the
    	// file-name slot set to null by getPath.
    	String [] remotePath = getPath(req.getRemoteFile());
    	String remoteFile = getFileName(req.getRemoteFile());
    	validPutReq(req);
    	try {
    		ftpClient = new GXFtpClient(req.getServer(),req.getUser(),req.getPassword());		
    		try {
    		cdDir(ftpClient, remotePath);    		
    		sendAddendomCommands(ftpClient, req.getValues() , req.getAdditionalCommand() );		

    		ftpClient.upload(req.getLocalFileBytes(), remoteFile);    	
    		// The client is closed whether or not the transfer succeeds; on an IOException only
    		// the message is kept in the new exception.
    		} finally {
    		ftpClient.close();
    		}
    	} catch(IOException e){
    		throw new GXFtpException(e.getMessage());
    	}
    }

	/**
	 * The additional command goes first as a single command, but only when it is non-null and
	 * non-empty. The getValues text is then split on newline and sent as one batch.
	 */
	private void  sendAddendomCommands(GXFtpClient ftpClient, String commands,String addtional) throws GXFtpException, IOException {
		if (addtional != null && !(addtional.equals("")))
			ftpClient.sendOneCommand(addtional);
		
		String [] commandsArray = GXStringUtil.splitByDivider(commands,"\n");	
		ftpClient.sendCommands(commandsArray);
	}
    
	public  GXFtpResponse  getFile( GXFtpRequest req) throws GXFtpException{
		GXFtpClient ftpClient = null;
    	String [] remotePath = getPath(req.getRemoteFile());
    	String remoteFile = getFileName(req.getRemoteFile());
    	validGetReq(req);
    	
    	try {
    		ftpClient = new GXFtpClient(req.getServer(),req.getUser(),req.getPassword());
    		try {
    		cdDir(ftpClient, remotePath);    	    		   		
			sendAddendomCommands(ftpClient, req.getValues() , req.getAdditionalCommand() );		

			// The response stores only the bare file name, without directory pieces.
			byte[] fileContent = ftpClient.download(remoteFile);
			return new GXFtpResponse(remoteFile,fileContent);
			} finally {
			ftpClient.close();
			}
    	} catch(IOException e){
    		throw new GXFtpException(e.getMessage());
    	}		
	}

    
	private void cdDir( GXFtpClient ftpClient, String [] path ) 
		throws GXFtpException,IOException
	{
		// iter is declared outside the loop so the catch block can name the directory whose cd
		// failed; the new exception carries only that name.
		int iter = 0;
		try
		{
			for( iter = 0; iter<path.length; iter++)
			{
				// Null slots are skipped, including the last one, which getPath nulls.
				if (path[iter] !=  null)
				{
					ftpClient.cd(path[iter]);
				}			
			}
		} catch(GXFtpException e)
		{		
			throw new GXFtpException("Could not access the dir " + path[iter]);
		}
	}

	
	
    /**
     * The last piece of the split on '/' or '\' is the file name; for example, if a/b/f.txt splits
     * into a, b and f.txt, the result is f.txt.
     */
    private String getFileName(String orig){
	    String []split = GXStringUtil.splitByDividers(orig,"/\\");
	    return split[split.length-1];
	}

    private String [] getPath(String orig){
	    String []split = GXStringUtil.splitByDividers(orig,"/\\");
	    // Nulls the file-name slot in place, so the same array serves as the directory list for
	    // cdDir.
	    split[split.length-1] = null;
	    return split;
	}
    
    protected void validGetReq( GXFtpRequest req) throws GXFtpException{
    	validBasicReq(req);
    	
    }
    
    protected void validPutReq( GXFtpRequest req) throws GXFtpException{
    	validBasicReq(req);
    }
    
    /**
     * Only null fails, so an empty string passes; name goes into the message, as in "USER must be
     * set".
     */
    protected void validNotNull(String attr,String name) throws GXFtpException{
    	if (attr == null){
    		throw new GXFtpException(name + " must be set");
    	}
    }
    
    protected void validBasicReq(GXFtpRequest req) throws GXFtpException{
    	validNotNull(req.getServer(),GXFtpConsts.SERVER);
    	validNotNull(req.getUser(),GXFtpConsts.USER);
    	validNotNull(req.getPassword(),GXFtpConsts.PASSWORD);
    }    
}
