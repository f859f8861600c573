/*
 * Mutable holder for one stored record, filled directly through its fields. AdDatabaseHelper, in
 * the same package, sets the package-private key and the public fields, but never extra or tags.
 * The accessors are private, so outside code reads and writes the fields themselves. toString
 * prints all nine fields, each followed by a single quote, and ends with a closing brace.
 */
package com.bradetro.sdk.download.model;

import com.bradetro.sdk.crypto.StringDecoder;

import java.util.List;

/**
 * 数据库记录实体类
 */
public final class RecordEntry {
    /**
     * Package-private, so only same-package code such as AdDatabaseHelper sets it, and
     * deleteRecord relies on it to find the row.
     */
    String key;
    public String name;
    public String type;
    public String value;
    /**
     * extra and tags are neither read from nor written to the table by AdDatabaseHelper.
     */
    public String extra;
    public String status;
    public String label;
    public String url;
    public List<String> tags;

    
    private String getExtra() {
        return extra;
    }

    
    private List<String> getTags() {
        return tags;
    }

    
    private String getUrl() {
        return url;
    }

    
    private String getKey() {
        return key;
    }

    
    private String getName() {
        return name;
    }

    
    private String getType() {
        return type;
    }

    
    private String getStatus() {
        return status;
    }

    
    private String getLabel() {
        return label;
    }

    
    /**
     * Treats null and the empty string alike as having no label.
     */
    private boolean hasLabel() {
        return label != null && !label.equals("");
    }

    
    private String getValue() {
        return value;
    }

    @Override
    public final String toString() {
        // Null fields print as "null", and tags uses the list's own toString.
        return new StringBuilder().
        append(StringDecoder.decode(new byte[]{}, new byte[]{})).
        append(key).
        append("'").
        append(StringDecoder.decode(new byte[]{}, new byte[]{})).
        append(name).
        append("'").
        append(StringDecoder.decode(new byte[]{}, new byte[]{})).
        append(type).
        append("'").
        append(StringDecoder.decode(new byte[]{}, new byte[]{})).
        append(value).
        append("'").
        append(StringDecoder.decode(new byte[]{}, new byte[]{})).
        append(status).
        append("'").
        append(StringDecoder.decode(new byte[]{}, new byte[]{})).
        append(label).
        append("'").
        append(StringDecoder.decode(new byte[]{}, new byte[]{})).
        append(url).
        append("'").
        append(StringDecoder.decode(new byte[]{}, new byte[]{})).
        append(extra).
        append("'").
        append(StringDecoder.decode(new byte[]{}, new byte[]{})).
        append(tags).
        append('}').toString();
    }

    
    private void setExtra(String extra) {
        this.extra = extra;
    }

    
    private void setUrl(String url) {
        this.url = url;
    }

    
    private void setKey(String key) {
        this.key = key;
    }

    
    private void setName(String name) {
        this.name = name;
    }

    
    private void setType(String type) {
        this.type = type;
    }

    
    private void setStatus(String status) {
        this.status = status;
    }

    
    private void setLabel(String label) {
        this.label = label;
    }

    
    private void setValue(String value) {
        this.value = value;
    }

    
    private void setTags(List<String> tagList) {
        this.tags = tagList;
    }
}
