package lib.net.http.header;

import lib.net.http.HttpHeader;

/**
 * One header by name and value; it replaces any other of that name.
 */
public class NameValueHeader implements HttpHeader {
    private final String name;
    private final String value;

    public NameValueHeader(String name, String value) {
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
