/*
 * Holds read-only metadata for one attached file, all as strings: id, name, description,
 * attachment date and the attacher's name with title. Only a no-argument constructor and getters
 * exist, so callers cannot change fields.
 */
package net.sydelor.app.ispdata.domain;

import java.io.Serializable;

public class AttachedFile implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileId;
    private String fileName;
    private String attachedDate;
    private String attachedByNameWithTitle;
    private String fileDescription;

    public AttachedFile() {
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getAttachedDate() {
        return attachedDate;
    }

    public String getAttachedByNameWithTitle() {
        return attachedByNameWithTitle;
    }

    public String getFileDescription() {
        return fileDescription;
    }
}
