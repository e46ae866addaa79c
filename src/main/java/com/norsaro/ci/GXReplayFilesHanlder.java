package com.norsaro.ci;

import java.io.File;

public class GXReplayFilesHanlder
{
    private int replayFileIndex = 0;
    private String[] replayFiles;
    private String replayFileName;
    public boolean tableLoaded = false;
    
    /**
     * Creates the list of replay files from a given replay file name
     * @param replayFileName
     */
    public void loadFile(String replayFileName)
    {
        this.replayFileName = replayFileName;
        setReplayFilesTable();
        tableLoaded = replayFiles != null;
    }
    
    /**
     * Returns the current replay file.
     */
    public String getCurrReplayFile()
    {
        // Throws when the index is outside the table.
        return replayFiles[replayFileIndex];
    }
    
    /**
     * Returns the next file relative to the current file.
     * If the current file is the last in the list, then it will return the first in the list
     * if the current file is the first in the list, than it will return the second in the list.
     */
    public String getNextReplayFile()
    {
        increaseReplayFileIndex();
        return getCurrReplayFile();
    }
    
    /**
     * Returns the previous file relative to the current file.
     * If the current file is the last in the list, then it will return it's previous.
     * if the current file is the first in the list, than it will return the last in the list.
     */
    public String getPreviousReplayFile()
    {
        decreaseReplayFileIndex();
        return getCurrReplayFile();
    }
    
    public String getReplayFileByIndex(int index)
    {
        // Indexes are taken as one-based: 1 selects the first file and 0 also selects it. A value
        // past the length selects the last file, but one equal to the length is also in range,
        // while a negative value makes the lookup fail.
        if (index > replayFiles.length)
            replayFileIndex = replayFiles.length-1;
        else
            if (index ==0)
                replayFileIndex = index;
            else
                replayFileIndex = index -1;
        return getCurrReplayFile();
    }
    
    public int getReplayFileIndex()
    {
        return this.replayFileIndex;
    }
    
    /**
     * Fills the replay files table.
     * A replay file is defined in the same directory of the replay file name.
     * In addition, the replay file name must be of the format: <Replay file name only>_<Replay file index>.<extension>
     */
    private void setReplayFilesTable()
    {
        int rc = 0;
        try 
        {
            new File(this.replayFileName);
            // Takes the base name as the text after the last backslash and before the last
            // underscore. For "C:\rec\run_3.sig" the base name is "run" and the directory is
            // "C:\rec"; a name without a backslash or underscore throws here, and the catch below
            // leaves the table unset.
            String fileBasicName = replayFileName.substring(replayFileName.lastIndexOf("\\")+1, replayFileName.lastIndexOf("_"));
            File dir = new File(replayFileName.substring(0, replayFileName.lastIndexOf("\\")));
            String[] files = dir.list();
            replayFiles = getReplayFilesFromList(files, fileBasicName, dir.toString());
            replayFileIndex = 0;
            for (int i = 0; i < replayFiles.length; i++) 
            {
                // The index stays at 0, the first file, when no listed file matches the given
                // name, ignoring case.
                if (replayFiles[i].equalsIgnoreCase(replayFileName))
                    replayFileIndex = i;
            } 
        } catch (Exception e) {
            replayFiles = null;
        }
    }
       
    /**
     * Validates that the files have the same basename.
     * Validates that the file name is of the form <basename>_<number>.<extension>. Example: anyReplayFile_1.sig.
     * @param list
     * @param fileBasicName
     * @param replayFileDir
     */
    private String[] getReplayFilesFromList(String[] list, String fileBasicName, String replayFileDir)
    {
        String[] tempFiles = new String[list.length];
        int ind = 0;
        for (int i = 0; i < list.length; i++) 
        {
            String file = list[i];
            if (file.indexOf(fileBasicName)==0)
            {
                if (file.startsWith("_", fileBasicName.length()))
                {
                    // The number is the text between the underscore and the next dot, so
                    // "run_3.sig" passes with "3" while "run_3a.sig" or a name with no dot is
                    // skipped.
                    int dot = file.indexOf(".", fileBasicName.length()+1);
                    if (dot > 0 && isStringValidNumber(file.substring(fileBasicName.length()+1, dot)))
                    {
                        tempFiles[ind] = file;
                        ind++;
                    }
                }
            }
        } 
        String[] files = new String[ind];
        for (int i = 0; i < files.length; i++) 
        {
            files[i] = replayFileDir + "\\" + tempFiles[i];   
        }
        return sortStringArray(files, fileBasicName);
    }
    
    /**
     * Validates that the string value is a number.
     * @param number
     */
    private boolean isStringValidNumber(String number)
    {
        try {
            new Integer(number);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sorts a given replay files array by ascending replay file index, files of the same index by name
     * @param list
     * @param fileBasicName
     */
    private String[] sortStringArray(String[] list, String fileBasicName)
    {
        int i = list.length;
        while(--i >= 0)
        {
            for (int j = 0; j < i; j++)
            {
                int order = Integer.compare(getReplayFileNumber(list[j], fileBasicName), getReplayFileNumber(list[j + 1], fileBasicName));
                if(order > 0 || order == 0 && list[j].compareTo(list[j + 1]) > 0)
                {
                    String temp = list[j];
                    list[j] = list[j + 1];
                    list[j + 1] = temp;
                }
            }
        }       
        return list;
    }
    
    /**
     * Returns the replay file index: the number between the underscore after the base name and the next dot.
     * @param file
     * @param fileBasicName
     */
    private int getReplayFileNumber(String file, String fileBasicName)
    {
        int start = file.lastIndexOf("\\") + fileBasicName.length() + 2;
        return Integer.parseInt(file.substring(start, file.indexOf(".", start)));
    }
    
    private void increaseReplayFileIndex()
    {
        // Wraps around to 0 after the last file.
        if (replayFileIndex == replayFiles.length-1)
            replayFileIndex = 0;
        else
            replayFileIndex = replayFileIndex + 1;
    }
    
    private void decreaseReplayFileIndex()
    {
        // Wraps around to the last file from the first.
        if (replayFileIndex == 0)
            replayFileIndex = replayFiles.length-1;
        else
            replayFileIndex = replayFileIndex - 1;
    }
}
