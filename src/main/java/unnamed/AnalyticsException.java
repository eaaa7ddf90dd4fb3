/*
 * Checked exception that Analytics.logEvent throws around a runtime failure, kept as the cause.
 */
package unnamed;

public class AnalyticsException extends Exception {
    public AnalyticsException(String message, Throwable cause) {
        super(message, cause);
    }
}
