package com.norsaro.util;

import java.io.File;
import java.io.IOException;

public class GXFileUtil_1_2 {

    /**
     * Delete the file after VM is shutdown if the file is not deleted for other reasons during the VM's lifetime (clean-up safe-guard)
     */
    public static GXFileAction DELETE_ACTION = new GXFileAction() {

        // This returns false when immediate deletion fails, even though deletion is queued for JVM
        // exit. recursiveActionOnDirectory will therefore skip the parent directory.
        public boolean perform(File file) throws IOException {
            boolean isSuccess = file.delete();
            if (!isSuccess) file.deleteOnExit(); // in case we failed to delete it for some reason, delete it on JVM exit
            return isSuccess;
        }
    };
}
