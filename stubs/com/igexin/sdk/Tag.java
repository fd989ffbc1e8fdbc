// Stand-in for the Getui push SDK (not served by any registry): only the members this app calls.
package com.igexin.sdk;

/** A push tag: a name. */
public class Tag {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** A tag value is valid when it is not null and not empty. */
    public boolean isValidTagValue(String value) {
        return value != null && value.length() > 0;
    }
}
