// Stand-in for the closed vivo push SDK (not served): the client's state, that is the feature
// flags the push service granted (g) and the Activity state checks (f). No vivo push service runs
// here, so no flag is granted: a test's own code may set `flags` to go on.
package com.vivo.push.restructure;

import android.app.Activity;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public final Flags g = new Flags();
    private final ActivityState f = new ActivityState();

    public static a_2 a() {
        return INSTANCE;
    }

    public Flags g() {
        return g;
    }

    public ActivityState f() {
        return f;
    }

    public static final class Flags {
        public volatile int flags;

        public boolean a(int flag) {
            return (flags & flag) != 0;
        }
    }

    public static final class ActivityState {
        /** True when the Activity is in a state that can't show the dialog. */
        public boolean b(Activity activity) {
            return activity.isDestroyed();
        }
    }
}
