/*
 * Turns a cancelled context into a CallStatus: null when it is not cancelled, CANCELLED when there
 * is no cause, DEADLINE_EXCEEDED for a TimeoutException, and otherwise the status derived from the
 * cause.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.TimeoutException;

public final class CancellationStatus {
    public static CallStatus statusFromContext(CancellableContext cancellableContext) {
        Preconditions.checkNotNull(cancellableContext, "context must not be null");
        if (!cancellableContext.isCancelled()) {
            return null;
        }
        final Throwable cancellationCause = cancellableContext.cancellationCause();
        if (cancellationCause == null) {
            return CallStatus.CANCELLED.withDescription("io.grpc.Context was cancelled without error");
        }
        if (cancellationCause instanceof TimeoutException) {
            return CallStatus.DEADLINE_EXCEEDED.withDescription(cancellationCause.getMessage()).withCause(cancellationCause);
        }
        final CallStatus fromThrowable = CallStatus.fromThrowable(cancellationCause);
        // An UNKNOWN status whose cause is the cancellation cause itself is reported as CANCELLED,
        // with that cause kept; any other derived status is returned with the cause attached.
        if (CallStatus.Code.UNKNOWN.equals(fromThrowable.getCode()) && fromThrowable.getCause() == cancellationCause) {
            return CallStatus.CANCELLED.withDescription("Context cancelled").withCause(cancellationCause);
        }
        return fromThrowable.withCause(cancellationCause);
    }
}
