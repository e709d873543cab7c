package app.coroutine2;

import Y6.B_2;

public final class Markers {
    /**
     * Created when Markers first loads and kept for the class's lifetime.
     */
    public static final B_2 NULL_MARKER = new B_2("NULL");

    // these markers are only created, not kept
    static {
        new B_2("UNINITIALIZED");
        new B_2("DONE");
    }
}
