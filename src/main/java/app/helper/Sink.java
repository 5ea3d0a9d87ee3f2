/*
 * Offers a static method that takes a Sink and does nothing with it.
 */
package app.helper;

public class Sink {
    public static void consume(Sink e){}
}
