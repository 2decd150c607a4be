/*
 * Stand-in for the Android support library's DialogFragment (not served here): a fragment whose
 * view is shown in a framework Dialog.
 */
package android.support.v4.app;

import android.app.Dialog;

public class DialogFragment extends Fragment {

    private Dialog dialog;

    public void show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag).commit();
        dialog = new Dialog(getActivity());
        dialog.setContentView(getView());
        dialog.show();
    }

    /**
     * Only the dialog closes here. The fragment stays added, unlike the library's dismiss, which
     * also removes it.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
