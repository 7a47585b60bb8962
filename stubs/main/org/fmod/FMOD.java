package org.fmod;

import android.content.Context;

/** Stand-in for the FMOD audio engine, a device here: init and close do nothing. */
public class FMOD {

    public static void init(Context context) {
    }

    public static void close() {
    }
}
