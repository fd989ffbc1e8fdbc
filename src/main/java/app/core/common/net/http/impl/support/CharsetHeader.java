package app.core.common.net.http.impl.support;

import app.core.framework.net.http.Header2;

/**
 * A request header (such as the body's charset) that replaces any other of its name.
 */
public class CharsetHeader implements Header2 {
    private final String name;
    private final String value;

    public CharsetHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean isOnly() {
        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
