/*
 * Represents an outcome as a plain Object: a success is the value itself, unwrapped, and a failure
 * is a Failure that wraps a throwable. The static checks tell the two apart only by whether the
 * object is a Failure, so any value that is not a Failure counts as a success.
 */
package app.function.base;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Result<T> implements Serializable {
    public static final CompanionObject Companion = new CompanionObject(null);

    /**
     * Returns the argument unchanged; no wrapper object is made for a success.
     */
    public static <T> Object success(Object obj) {
        return obj;
    }

    public static final class CompanionObject {
        private CompanionObject() {
        }

        public CompanionObject(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Returns the wrapped throwable for a failure and null for any other value, including a
     * successful null.
     */
    public static final Throwable exceptionOrNull(Object value) {
        if (value instanceof Failure) {
            return ((Failure) value).exception;
        }
        return null;
    }

    public static final boolean isFailure(Object value) {
        return value instanceof Failure;
    }

    /**
     * A success value that is itself null still counts as a success.
     */
    public static final boolean isSuccess(Object value) {
        return !(value instanceof Failure);
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        @Override
        public boolean equals(Object obj) {
            // Two failures are equal when their exceptions are equal, and hashCode uses the
            // exception alone, which keeps it consistent with equals.
            return (obj instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + this.exception + ')';
        }
    }
}
