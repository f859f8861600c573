/*
 * Holds one row read by AnalyticsDatabase.readRecords. The class's own code keeps all getters and
 * setters private, so the reader assigns the package-private fields directly.
 */
package com.bradetro.sdk.core.analytics;

import com.bradetro.sdk.crypto.StringDecoder;

/**
 * 定义每行记录
 */

public final class AnalyticsRecord {
    String name;
    String value;
    int count;
    private String getName() {
        return name;
    }
    private String getValue() {
        return value;
    }
    private int getCount() {
        return count;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setValue(String value) {
        this.value = value;
    }

    private void setCount(int count) {
        this.count = count;
    }

    /**
     * Output includes only the name, not the value or count.
     */
    @Override
    public final String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + name + "\'}";
    }
}
