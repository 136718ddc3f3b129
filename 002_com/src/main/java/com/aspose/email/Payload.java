/*
 * Holds a mutable list of ProductItem entries plus a name, a size and a position. The list starts
 * empty and getItems returns it directly, so callers add items through it. Size is a Long and may
 * be null.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class Payload {
    public List<ProductItem> getItems() {
        return items;
    }

    private List<ProductItem> items = new ArrayList<>();

    private String name;

    private Long size;

    private long position;

    public void setName(String value) {
        this.name = value;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long value) {
        this.size = value;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long value) {
        this.position = value;
    }
}
