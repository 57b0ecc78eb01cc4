// Stand-in for DataFixerUpper's DataResult: a value or an error message (with an optional partial value).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    /** The error side of a result. */
    public static final class Error<R> {
        private final Supplier<String> message;

        Error(Supplier<String> message) {
            this.message = message;
        }

        public String message() { return message.get(); }
        @Override public String toString() { return "DataResult.Error[" + message() + "]"; }
    }

    private final R value;            // success value or partial value
    private final Supplier<String> error; // null on success

    private DataResult(R value, Supplier<String> error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }
    public static <R> DataResult<R> error(Supplier<String> message, R partial) { return new DataResult<>(partial, message); }

    public boolean isSuccess() { return error == null; }
    public boolean isError() { return error != null; }

    public Optional<R> result() { return isSuccess() ? Optional.ofNullable(value) : Optional.empty(); }

    public Optional<Error<R>> error() {
        // The Error made here holds only the message; DataFixerUpper's Error also exposes the
        // partial value, which this stub keeps out of it.
        return isError() ? Optional.of(new Error<>(error)) : Optional.empty();
    }

    public <U> DataResult<U> map(Function<? super R, ? extends U> f) {
        if (isSuccess()) return success(f.apply(value));
        return new DataResult<>(value == null ? null : f.apply(value), error);
    }

    public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<U>> f) {
        if (isSuccess()) return f.apply(value);
        if (value == null) return new DataResult<>(null, error);
        DataResult<U> next = f.apply(value);
        Supplier<String> first = error;
        Supplier<String> msg = next.isError() ? () -> first.get() + "; " + next.error.get() : first;
        return new DataResult<>(next.value, msg);
    }

    public DataResult<R> mapError(Function<String, String> f) {
        if (isSuccess()) return this;
        Supplier<String> e = error;
        return new DataResult<>(value, () -> f.apply(e.get()));
    }

    public DataResult<R> ifSuccess(Consumer<? super R> action) {
        if (isSuccess()) action.accept(value);
        return this;
    }

    public R getOrThrow() {
        if (isError()) throw new IllegalStateException(error.get());
        return value;
    }

    public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
        if (isError()) throw exception.apply(error.get());
        return value;
    }

    @Override
    public String toString() {
        return isSuccess() ? "DataResult.Success[" + value + "]" : "DataResult.Error[" + error.get() + "]";
    }
}
