/*
 * Shows two rows, camera and gallery, labelled in the language saved under app_language. A tap
 * reports the word "take" or "upload" to the host activity and then closes the sheet. The host
 * becomes the listener in onAttach, which the fragment lifecycle runs before onCreateView, so the
 * click handlers can rely on it being set.
 */
package com.belvatra.belvatra;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Asks where the recipe photo comes from: the camera ("take") or the gallery ("upload"). The
 * choice goes to the host activity.
 */
public class BottomSheetDialog extends DialogFragment {

    /**
     * This is the host activity, set in onAttach. The click handlers call it without a null check.
     */
    private BottomSheetListener mListener;
    private Localisation localisation;
    String language;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_layout, container, false);

        // The language is read each time the view is built. When nothing is saved it falls back to
        // "en".
        language = getActivity().getSharedPreferences("languageInfo", Context.MODE_PRIVATE).getString("app_language", "en");
        localisation = new Localisation();

        RelativeLayout takePhoto = v.findViewById(R.id.takePhotoRow);
        RelativeLayout upload = v.findViewById(R.id.uploadRow);
        ((TextView) v.findViewById(R.id.takePhotoText)).setText(getLocalisedString("camera"));
        ((TextView) v.findViewById(R.id.uploadText)).setText(getLocalisedString("gallery"));

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host only gets the fixed word. MainActivityNew passes it on to its Write
                // Yours fragment.
                mListener.onButtonClicked("take");
                dismiss();
            }
        });

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onButtonClicked("upload");
                dismiss();
            }
        });

        return v;
    }

    public interface BottomSheetListener {
        void onButtonClicked(String text);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement the interface fails here, when the fragment attaches,
            // and not on the first tap.
            mListener = (BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement BottomSheetListener");
        }
    }

    public String getLocalisedString(String key){
        return localisation.getKey(key, language);
    }
}
