// Stand-in for Play services' ObjectWrapper (also shipped in play-services-basement, which this source
// replaces): wraps one object; the constructor is public here, and wrap/unwrap stay for the library's
// own callers.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> extends IObjectWrapper.Stub {
    private final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> IObjectWrapper wrap(T wrapped) {
        return new ObjectWrapper<T>(wrapped);
    }

    @SuppressWarnings("unchecked")
    public static <T> T unwrap(IObjectWrapper wrapper) {
        if (wrapper instanceof ObjectWrapper) {
            return ((ObjectWrapper<T>) wrapper).wrapped;
        }
        throw new IllegalArgumentException("Not an ObjectWrapper: " + wrapper);
    }
}
