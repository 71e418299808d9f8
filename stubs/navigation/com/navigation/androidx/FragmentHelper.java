// Stand-in for the navigation library com.navigation.androidx (not served by any registry):
// static fragment helpers. getArguments gives a fragment's arguments, creating and attaching an
// empty Bundle first when it has none, so that factories can put values into it.
package com.navigation.androidx;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class FragmentHelper {

    private FragmentHelper() {
    }

    @NonNull
    public static Bundle getArguments(@NonNull Fragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        return args;
    }
}
