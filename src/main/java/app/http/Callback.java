package app.http;

/**
 * What every callback kind extends; HttpClient picks the kind by the interfaces a callback implements.
 */
public interface Callback {
}
