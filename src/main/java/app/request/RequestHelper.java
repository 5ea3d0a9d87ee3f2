/*
 * Declares an empty class with no fields or methods.
 */
package app.request;

public class RequestHelper {
}
