/*
 * Contract for a conversion task whose run() reports success as a boolean.
 */
package app.pdf;

public interface ConversionJob {
    boolean run();
}
