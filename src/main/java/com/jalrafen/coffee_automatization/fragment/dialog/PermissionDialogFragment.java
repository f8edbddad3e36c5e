/*
 * A dialog fragment whose nested interface lets the host activity request the given permissions
 * again with the given request code.
 */
package com.jalrafen.coffee_automatization.fragment.dialog;

import android.support.v4.app.DialogFragment;

public class PermissionDialogFragment extends DialogFragment {

    /**
     * Implemented by the activity that asks for the permissions again.
     */
    public interface IAskPermission {
        void retryAskPermission(String[] permissions, int requestCode);
    }
}
