/*
 * Holds a backup file's size, name and modification time, read once when the object is built, so
 * the getters return those values without touching the file system again.
 */
package com.zw.mine.app.tally.module.backup;

import java.io.File;

public class BackupFileInfo {

    private long lastModified;
    private File file;
    private long length;
    private String name;

    public BackupFileInfo(File file){
        this.file=file;
        // A null file leaves length and lastModified at 0 and name null.
        if(file==null){
            return;
        }
        length=file.length();
        name=file.getName();
        // This is milliseconds since the epoch; File reports 0 here, and 0 for length, when the
        // file does not exist.
        lastModified=file.lastModified();
    }

    public long getLastModified() {
        return lastModified;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public long getLength() {
        return length;
    }
}
