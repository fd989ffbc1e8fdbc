// Stand-in for Apache HttpCore's org.apache.http.Header, which android-all (API 35) no longer carries:
// the app only names the type in callback signatures.
package org.apache.http;

public interface Header {
}
