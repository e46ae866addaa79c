/*
 * Compresses and extracts data: byte arrays are deflated or inflated in memory, ZIP archives are
 * extracted into directories, directories are packed into ZIP archives, and single files are
 * compressed under a chosen entry name. The extraction paths for whole or partial archives pass
 * through unzipEntryToDirectory, which asks a GXZipEntryFilter which entries to write and rejects
 * any entry that resolves outside the target folder. Directories are zipped either through a
 * recursive ZipOutputStream walk or by copying files into a zip file system. The stream copy loops
 * share the static BUFFER_SIZE as their chunk size.
 */
package com.norsaro.util;

import com.zallador.applinx.util.GXPair;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class GXZipUtil {
	/**
	 * Static and not final, so a change here alters the chunk size of every copy loop that reads
	 * it.
	 */
	private static int BUFFER_SIZE = 2048;

	/**
	 * Null input returns null. IOExceptions are rethrown as RuntimeException carrying only the
	 * message text.
	 */
	public static byte[] zip(byte[] ba) {
		if (ba == null) {
			return null;
		}

		ByteArrayOutputStream baout = null;
		DeflaterOutputStream deflater = null;
		try {
			baout = new ByteArrayOutputStream();
			deflater = new java.util.zip.DeflaterOutputStream(baout);
			deflater.write(ba);
			deflater.flush();
			// finish writes the remaining compressed data and trailer into baout; reading baout
			// before this would give truncated output.
			deflater.finish();

			return baout.toByteArray();
		} catch (java.io.IOException e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			if (deflater != null) {
				try {
					deflater.close();
				} catch (java.io.IOException ioe) {
				}
			}

			if (baout != null) {
				try {
					baout.close();
				} catch (java.io.IOException ioe) {
				}
			}
		} // finally.
	} // zip.

	/**
	 * Inverse of zip(byte[]). The read buffer is twice the compressed length, so a 100-byte input
	 * is read in chunks of up to 200 bytes. An empty input gives a zero-length buffer, so the loop
	 * ends at once and an empty array is returned.
	 */
	public static byte[] unzip(byte[] ba) {
		if (ba == null) {
			return null;
		}

		ByteArrayInputStream bain = null;
		InflaterInputStream inflater = null;
		ByteArrayOutputStream baout = null;
		try {
			bain = new ByteArrayInputStream(ba);
			inflater = new java.util.zip.InflaterInputStream(bain);

			byte[] b = new byte[ba.length * 2];
			int i = -1;
			baout = new ByteArrayOutputStream();
			while ((i = inflater.read(b)) > 0) {
				baout.write(b, 0, i);
			}
			baout.flush();

			return baout.toByteArray();
		} catch (java.io.IOException e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			if (inflater != null) {
				try {
					inflater.close();
				} catch (java.io.IOException ioe) {
				}
			}

			if (bain != null) {
				try {
					bain.close();
				} catch (java.io.IOException ioe) {
				}
			}

			if (baout != null) {
				try {
					baout.close();
				} catch (java.io.IOException ioe) {
				}
			}
		} // finally.
	} // unzip.

	/**
	 * Copies until read returns -1. The nested finally closes out even when closing in throws.
	 */
	private static final void unzipInputStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		int len;
		try {
			while ((len = in.read(buffer)) >= 0) {
				out.write(buffer, 0, len);
			}
		} finally {
			try {
				in.close();
			} finally {
				out.close();
			}
		}
	}

	/**
	 * Returns the name before its last dot, so "/data/pack.v2.zip" gives "pack.v2". A name with no
	 * dot makes lastIndexOf return -1, and substring(0, -1) then throws
	 * StringIndexOutOfBoundsException.
	 */
	private static String getFileNameNoExtenstion(String filePath) {
		File file = new File(filePath);
		String fileName = file.getName();
		return fileName.substring(0, fileName.lastIndexOf("."));
	}

	/** Unzips the specified zip file to a subfolder */
	public static File unzip(String fileName) throws IOException {
		// The target is a sibling folder named after the archive: "/data/pack.zip" extracts into
		// "/data/pack".
		String zipName = getFileNameNoExtenstion(fileName);
		File extractDir = new File(new File(fileName).getParent(), zipName);
		unzipToDirectory(fileName, extractDir.getAbsolutePath());
		return extractDir;
	}

	public static void unzipToDirectory(String zipFileName, String extractDir) throws IOException {
		// Accepts every entry, so the null entryDir is never examined.
		unzipEntryToDirectory(zipFileName, null, extractDir, new GXZipEntryFilter() {
			@Override
			public boolean accept(String currentEntryDir, String requiredEntryDir) {
				return true;
			}
		});
	}

	/**
	 * This method assumes entryDir is unique/there is only one sibling with an
	 * identical name
	 */
	public static void unzipEntryRecursiveToDirectory(String zipFileName, String entryDir, String extractDir)
			throws IOException {
		unzipEntryToDirectory(zipFileName, entryDir, extractDir, new GXZipEntryFilter() {
			@Override
			public boolean accept(String currentEntryDir, String requiredEntryDir) {
				// This is a plain string prefix match, so "conf" also selects "config/a.txt". A
				// null requiredEntryDir makes startsWith throw.
				return currentEntryDir.startsWith(requiredEntryDir);
			}
		});
	}

	/**
	 * Entries are handled in archive order. The first entry that escapes extractDir, such as
	 * "../x", throws and stops extraction, but files written before it remain on disk. The ZipFile
	 * is closed in finally on both paths.
	 */
	private static void unzipEntryToDirectory(String zipFileName, String entryDir, String extractDir,
			GXZipEntryFilter filter) throws IOException {
		ZipFile zipFile = null;

		try {
			zipFile = new ZipFile(zipFileName);

			Enumeration<? extends ZipEntry> entries = zipFile.entries();

			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();

				if (filter.accept(entry.getName(), entryDir)) {
					File outputFile = new File(extractDir, entry.getName());
					if (!isInsideDirectory(new File(extractDir), outputFile)) {
						throw new IOException("Entry is outside of the target folder: " + entry.getName());
					}

					if (entry.isDirectory()) {
						unzipDirectoryEntry(extractDir, entry, outputFile);
					} else {
						unzipFileEntry(zipFile, entry, outputFile);
					}
				}
			}
		} finally {
			if (zipFile != null) {
				zipFile.close();
			}
		}
	}

	/**
	 * Canonical paths resolve ".." segments and symbolic links before comparing. The appended
	 * separator keeps "/out-other" from matching the directory "/out". The directory itself counts
	 * as inside.
	 */
	private static boolean isInsideDirectory(File directory, File file) throws IOException {
		String dirPath = directory.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String dirPrefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
		return filePath.equals(dirPath) || filePath.startsWith(dirPrefix);
	}

	protected static void unzipFileEntry(ZipFile zipFile, ZipEntry entry, File outputFile)
			throws IOException, FileNotFoundException {
		// Parent folders are created here because an archive can list a file before the entry for
		// its folder, or omit that entry. unzipInputStream closes both the entry stream and the
		// file stream.
		File parentDirectory = outputFile.getParentFile();
		if (!parentDirectory.exists()) {
			boolean isDirCreated = parentDirectory.mkdirs();
			if (!isDirCreated) {
				throw new IOException("folder wasn't created " + parentDirectory.getAbsolutePath());
			}
		}
		unzipInputStream(zipFile.getInputStream(entry), new BufferedOutputStream(new FileOutputStream(outputFile)));
	}

	protected static void unzipDirectoryEntry(String targetDirectory, ZipEntry entry, File outputFile)
			throws IOException {
		// Checking exists first matters because mkdirs returns false for a folder that is already
		// there. That would otherwise turn an existing folder into an error. targetDirectory is
		// used only in the message.
		if (!outputFile.exists()) {
			boolean isDirCreated = outputFile.mkdirs();

			if (!isDirCreated) {
				throw new IOException(
						"folder wasn't created " + entry.getName() + " under folder " + targetDirectory);
			}
		}
	}

	private static void zipDirectory(File folder, OutputStream outputStream) throws IOException {
		ZipOutputStream zos = null;
		try {
			// Closing zos writes the central directory and also closes the caller's stream.
			zos = new ZipOutputStream(new BufferedOutputStream(outputStream));
			zipDirectory(folder, zos, "");
		} finally {
			if (zos != null) {
				zos.close();
			}
		}
	}

	/**
	 * Creates ZIP file from the content directory.
	 * 
	 * @param folder     content to zip
	 * @param targetFile resulting zipfile
	 * @throws IOException
	 */
	public static void zipDirectory(File folder, File targetFile) throws IOException {
		zipDirectory(folder, new FileOutputStream(targetFile));
	}

	/**
	 * Creates ZIP file from the content directory.
	 * 
	 * @param folder content to zip
	 * @throws IOException
	 */
	public static byte[] zipDirectory(File folder) throws IOException {
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			// The inner call closes the whole stream chain, which flushes the BufferedOutputStream
			// into baos. ByteArrayOutputStream still returns its bytes after close.
			zipDirectory(folder, new BufferedOutputStream(baos));
			return baos.toByteArray();
		} finally {
			if (baos != null) {
				baos.close();
			}
		}
	}

	/**
	 * Entry names use "/" and are relative to the root folder: root/a/b/c.txt becomes "a/b/c.txt".
	 * Folders get no entries of their own, so empty folders are absent from the archive. Each
	 * putNextEntry closes the previous entry.
	 */
	private static void zipDirectory(File zipDir, ZipOutputStream zos, String parentPath) throws IOException {
		String[] dirList = zipDir.list();
		byte[] readBuffer = new byte[BUFFER_SIZE];
		int bytesIn = 0;
		for (String dir : dirList) {
			File f = new File(zipDir, dir);
			if (f.isDirectory()) {
				zipDirectory(f, zos, parentPath + f.getName() + "/");
				continue;
			}
			FileInputStream fis = new FileInputStream(f);
			try {
				ZipEntry anEntry = new ZipEntry(parentPath + f.getName());
				zos.putNextEntry(anEntry);

				while ((bytesIn = fis.read(readBuffer)) != -1) {
					zos.write(readBuffer, 0, bytesIn);
				}
			} finally {
				fis.close();
			}
		}
	}

	public static void compressAndModifyInternalFileName(GXPair<String, String> fileNameAndSaveName, String zipFileName)
			throws IllegalArgumentException, IOException {
		// Writes an archive with exactly one entry at best compression. The source is read from
		// the first path, and the entry is named by createZipEntryWithFileName.
		ZipOutputStream outStream = new ZipOutputStream(new FileOutputStream(zipFileName));
		outStream.setLevel(Deflater.BEST_COMPRESSION);
		try {
			FileInputStream in = null;
			try {
				String currentGctPath = fileNameAndSaveName.first;
				in = new FileInputStream(currentGctPath);
				ZipEntry entry = createZipEntryWithFileName(fileNameAndSaveName);
				outStream.putNextEntry(entry);
				byte[] buffer = new byte[BUFFER_SIZE];
				int len;
				while ((len = in.read(buffer)) > 0) {
					outStream.write(buffer, 0, len);
				}
			} finally {
				if (in != null) {
					in.close();
				}
				outStream.closeEntry();
			}
		} finally {
			if (outStream != null) {
				outStream.finish();
				outStream.close();
			}
		}
	}

	/**
	 * Given ("/tmp/a1.tmp", "report.txt"), the entry is "report.txt". When
	 * GXStringUtil.isStringEmpty reports the second value empty, the entry is the last segment of
	 * the first path, "a1.tmp".
	 */
	private static ZipEntry createZipEntryWithFileName(GXPair<String, String> fileNameAndSaveName) {
		String currentFileName = fileNameAndSaveName.first;
		String originalFileName = fileNameAndSaveName.second;

		// if originalFileName is empty then pick the currentFileName
		String fileNameToArchive = GXStringUtil.isStringEmpty(originalFileName) ? currentFileName : originalFileName;
		String entryFile = cleanPath(fileNameToArchive);
		return new ZipEntry(entryFile);
	}

	public static void compress(String fileNames, String outFilename) throws IOException {
		// fileNames is a single path. It is paired with a null save name, so the entry name comes
		// from the file path.
		GXPair<String, String> pairArr = new GXPair<String, String>(fileNames, null);
		compressAndModifyInternalFileName(pairArr, outFilename);
	}

	/**
	 * Flattens the archive into outputDirectory and skips directory entries. Each file is written
	 * as "~$<index>$<base name>", so equal base names from different folders do not overwrite each
	 * other. A missing archive, or a folder that cannot be created, is logged and returns null.
	 */
	public static String[] uncompress2file(String path2zipFile, String outputDirectory)
			throws FileNotFoundException, IOException {

		File zip = new File(path2zipFile);
		if (!zip.exists()) {
			GXLog.error(GXZipUtil.class, "Error: zip file doesn't exists here: " + path2zipFile);
			return null;
		}

		File outputDir = new File(outputDirectory);
		// If the output folder doesn't exists, create new folder
		if (!outputDir.exists() || !outputDir.isDirectory()) {
			boolean isDirCreated = outputDir.mkdirs();
			if (!isDirCreated) {
				GXLog.error(GXZipUtil.class, MessageFormat.format(
						"Output folder: {0} for unszip file: {1} wasn't created ", outputDirectory, path2zipFile));
				return null;
			} else {
				GXLog.info(GXZipUtil.class,
						MessageFormat.format("Created the output folder: {0} as it was not exist", outputDirectory));
			}
		}

		ZipFile zipFile = new ZipFile(zip);
		try {
		int index = 0;
		// zipFile.size() also counts directory entries, so trailing slots stay null. For "docs/",
		// "docs/a.txt" and "b.txt" the result is ["~$0$a.txt", "~$1$b.txt", null], with each name
		// prefixed by outputDirectory.
		String[] files = new String[zipFile.size()];

		Enumeration<? extends ZipEntry> entries = zipFile.entries();
		while (entries.hasMoreElements()) {
			java.util.zip.ZipEntry entry = (java.util.zip.ZipEntry) entries.nextElement();
			if (entry.isDirectory())
				continue;
			OutputStream fos;
			OutputStream bos;
			String fileName = null;
			String entryName = entry.getName();
			// The platform separator is tried first. If it is absent, "/" is tried, which is the
			// separator ZIP entry names normally use.
			int idx = entryName.lastIndexOf(File.separator);
			if (idx == -1)
				idx = entryName.lastIndexOf("/");

			fileName = entryName.substring(idx + 1);
			String outputFile = outputDirectory + File.separator + "~$" + index + "$" + fileName;
			files[index] = outputFile;
			index++;
			fos = new FileOutputStream(outputFile);
			bos = new BufferedOutputStream(fos);
			GXZipUtil.writeStream(zipFile.getInputStream(entry), bos);
			fos = null;
			bos = null;
		}
		return files;
		} finally {
			zipFile.close();
		}
	}

	public static String[] uncompress2file(String path2zipFile) throws IOException {
		File f = new File(path2zipFile);
		// Extracts into the folder that contains the archive.
		return uncompress2file(path2zipFile, f.getParent());
	}

	/**
	 * Copies until read returns -1, then closes the input and then the output.
	 */
	private static final void writeStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		try {
			int len;
			while ((len = in.read(buffer)) >= 0) {
				out.write(buffer, 0, len);
			}
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}

	private static String cleanPath(String file) {
		// Keeps only the text after the last platform separator: "/tmp/x/a.gct" becomes "a.gct". A
		// name with no separator gives -1 + 1 = 0, so the whole string is returned.
		int place = file.lastIndexOf(File.separator);
		return file.substring(place + 1);
	}

	/**
	 * Receives the entry name and the requested directory, which may be null. Returning true
	 * extracts the entry.
	 */
	interface GXZipEntryFilter {
		public boolean accept(String currentEntryDir, String requiredEntryDir);
	}

	/**
	 * Each file is copied to its path relative to the source folder. With root "/data/in",
	 * "/data/in/sub/a.txt" lands at "/sub/a.txt", and files directly in the root land under "/".
	 * Existing entries are replaced. Closing the zip file system writes the archive.
	 */
	public static void zipFolder(String zipFullPath, String folderToZip) throws IOException {
		// The trailing separator must be gone so that substring leaves the leading separator of
		// the relative folder.
		folderToZip = removeLastSeperator(folderToZip);
		List<Path> filesList = getAllFilesInDir(folderToZip);

		try (FileSystem zipfs = createZipFileSystem(zipFullPath, true)) {
			for (Path path : filesList) {
				// remove the Folder to Zip path from the absolute path
				String dirStr = path.getParent().toString().substring(folderToZip.length());
				dirStr = dirStr.length() > 0 ? dirStr : "/";
				Path directory = zipfs.getPath(dirStr);

				if (!Files.exists(directory) && dirStr.length() > 0) {
					directory = Files.createDirectories(directory);
				}
				path = Files.copy(path, directory.resolve(path.getFileName().toString()),
						StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/**
	 * Strips one trailing separator: "/data/in/" becomes "/data/in". For an empty string both
	 * sides equal -1, so substring(0, -1) throws.
	 */
	private static String removeLastSeperator(String folderToZip) {
		if (folderToZip.lastIndexOf(File.separator) == folderToZip.length() - 1) {
			return folderToZip.substring(0, folderToZip.length() - 1);
		} else {
			return folderToZip;
		}
	}

	public static List<Path> getAllFilesInDir(String folder) throws IOException {
		Path path = Paths.get(folder);
		List<Path> files = new ArrayList<Path>();

		// The walk is recursive, and only non-directory visits are kept, so empty folders
		// contribute nothing.
		Files.walkFileTree(path, new SimpleFileVisitor<Path>() {
			@Override
			public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
				if (!attrs.isDirectory()) {
					files.add(file);
				}
				return FileVisitResult.CONTINUE;
			}
		});
		return files;
	}

	private static FileSystem createZipFileSystem(String zipFilename, boolean create) throws IOException {
		final Path path = Paths.get(zipFilename);
		// The "jar:" scheme selects the zip file system provider for this path.
		final URI uri = URI.create("jar:" + path.toUri());

		final Map<String, String> env = new HashMap<>();
		if (create) {
			// "create" lets the provider make a new archive when the file does not exist yet.
			env.put("create", "true");
		}
		return FileSystems.newFileSystem(uri, env);
	}
}
