package app.core.common.net.http.impl.support;

import lib.net.http.header.NameValueHeader;

/**
 * A request header (such as the body's charset) that replaces any other of its name.
 */
public class CharsetHeader extends NameValueHeader {

    public CharsetHeader(String name, String value) {
        super(name, value);
    }
}
