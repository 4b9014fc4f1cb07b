/*
 * An immutable name and value pair; HttpClient creates one per response header and keeps the
 * response's header order.
 */
package app.http;

public final class Header {
    private final String name;
    private final String value;

    public Header(String header, String value) {
        this.name = header;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }
}
