/*
 * Describes one entry of a file listing: its display name, path, whether it is a directory, and a
 * status string.
 */
package com.talnodex.common.entity;

/**
 * A file or folder in the local book browser; fileStatus "0", "1" or "2" as the screen sets it.
 */
public class Files {

    private String name;
    private String path;
    private boolean dir;
    /**
     * Kept as text, and null until the screen assigns one of its status values.
     */
    private String fileStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns false both for a plain file and for any entry whose flag was never set.
     */
    public boolean getDir() {
        return dir;
    }

    public void setDir(boolean dir) {
        this.dir = dir;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }
}
