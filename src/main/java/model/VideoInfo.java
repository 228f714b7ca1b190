/*
 * Holds one template sample video with plain getters. Its own id, address and texts sit next to
 * the id, name and type code of its template, stored as flat fields rather than a nested object.
 */
package model;

/** A sample video of a template, as the sample player shows it. */
public class VideoInfo {
    public long id;
    public String url;
    public String title;
    public String description;
    public String fileName;
    public long templateId;
    public String templateName;
    /**
     * A bare int code; this class gives its values no meaning.
     */
    public int templateType;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFileName() {
        return fileName;
    }

    public long getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public int getTemplateType() {
        return templateType;
    }
}
