package com.norsaro.util.net.ssl;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

/**
 * Utility class for generating key stores with keytool.
 */
public class GXKeyTool {
	public static final int DEFAULT_KEY_SIZE=2048;
	private static GXKeyTool m_instance = new GXKeyTool();
	
	public static GXKeyTool instance(){
		return m_instance;
	}
	
	/**
	 * Generates a new KeyStore file bound with the given parameter
	 * and returns the created file.
	 * @param alias The alias
	 * @param keyalg The key algorithm such as RSA or DES
	 * @param keysize The key size in bits (such as 2048).
	 * @param keypass The password used by the keystore. If null is given,
	 * will use "changeit" as the password.
	 * @param dname The X.500 distinguished name .
	 * For example: "CN=Example,OU=All Example,O=Example,L=Springfield,ST=Unknown,C=IL" 
	 * @param keystore The key store file to be generated. If the file exists already,
	 * it is assumed that the password field is the correct password of the file.
	 * If the file doesn't exist, it is created
	 * with the given password.
	 * Note: if null is given, The home directory is used
	 * and a .keystore file is created there. 
	 * @return The created (or existing) keystore file.
	 */
	public File generateKeyStore(
				String alias,
				String keyalg,
				int keysize,
				String keypass,
				String storepass,
				String dname,
				File keystore) throws Exception{
		keystore = keystore == null? 
				new File(System.getProperty("user.home") + File.separator + ".keystore"):keystore;

		String[] args =
				getKeyToolCommand(alias,keyalg,keysize,keypass,storepass, dname,keystore.getPath());
		Process p = Runtime.getRuntime().exec(args);
		int exitCode = p.waitFor();
		if (exitCode != 0) {
			StringBuffer errorData=getErrorData(p);
			throw new Exception(
				"keytool exit code: " + exitCode + "\n" +
				"Error message: " + errorData);
		}
		return keystore;
	}
	
	/**
	 * Reads the output of the keytool process.
	 */
	private StringBuffer getErrorData(Process p) throws IOException{
		StringBuffer errorData= new StringBuffer();
		try (LineNumberReader errorStream = new LineNumberReader(new InputStreamReader(p.getInputStream(),"UTF8"))) {
			for (String line = errorStream.readLine(); line != null; line = errorStream.readLine()) {
				errorData.append(line);
			}
		} 
		return errorData;
	}
	
	private String[] getKeyToolCommand(
			String alias,
			String keyalg,
			int keysize,
			String keypass,
			String storepass,
			String dname,
			String keystorePath) {

		String keytoolExe = System.getProperty("java.home") +
		                            File.separator + "bin" + File.separator +
		                            "keytool";
		keyalg = keyalg==null?"RSA":keyalg;
		keypass = keypass==null?"changeit":keypass;
		storepass = storepass==null?"changeit":storepass;
		keysize = keysize <= 0 ? DEFAULT_KEY_SIZE : keysize; // Setting the default key size
		
		String args[] = {
				keytoolExe, 
				"-genkey", 
				"-alias", alias, 
				"-keyalg", keyalg, 
				"-keysize", String.valueOf(keysize),
				"-keypass", keypass, 
				"-storepass", storepass, 
				"-dname", dname, 
				"-keystore", keystorePath 
				};
		return args;		
	}
}
