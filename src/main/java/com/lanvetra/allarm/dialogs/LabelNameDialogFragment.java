/*
 * Shows a modal alert dialog where the user types a name for an alarm, prefilled with a label
 * passed in through the fragment arguments. newInstance stores the label in the arguments,
 * onCreate reads it back, and onCreateDialog inflates the layout, binds the EditText through
 * ButterKnife, forces the soft keyboard up and builds the OK and Cancel buttons. The hosting
 * activity must implement onCompleteListener, because onAttach casts it and the OK button passes
 * the typed text to onCompleteName. The label field is also written to saved state under "name"
 * and pushed back into the EditText when view state is restored.
 */
package com.lanvetra.allarm.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvetra.allarm.R;

/**
 * Pops a dialog fragment for the user to add a label (name) to their newly created alarm
 */

public class LabelNameDialogFragment extends DialogFragment {

    /**
     * Filled by ButterKnife.bind inside onCreateDialog, so it is null before the dialog is built.
     */
    @BindView(R.id.editText) EditText mEditText;
    private onCompleteListener listener;
    /**
     * Starting text for the EditText; it holds the argument value, or empty when that value is the
     * prompt text.
     */
    private String label = "";


    /**
     * The "label" key written here must match the one read in onCreate.
     */
    public static LabelNameDialogFragment newInstance(String label){
        LabelNameDialogFragment fragment = new LabelNameDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        label = getArguments().getString("label");
        // A label equal to the prompt text, in any letter case, is treated as no name, so the
        // field opens empty instead of holding the prompt as editable text.
        if("Press to enter name".equalsIgnoreCase(label)){
            label = "";
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

//--------------------------------------------------Getting layout of dialog-----------------------------------------------------------------------
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_alarm_name, null);
//--------------------------------------------------Setting up keyboard in dialog----------------------------------------------------------------------
        ButterKnife.bind(this, view);
        // The keyboard is forced up here. Because the dialog is not cancelable, the two buttons
        // are the only ways out, and both hide the keyboard again using the inflated view's window
        // token.
        final InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        mEditText.setText(label);
        // Puts the cursor after the prefilled text, so typing appends to it.
        mEditText.setSelection(mEditText.getText().length());
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
//--------------------------------------------------Handle result---------------------------------------------------------
                        String result = mEditText.getText().toString();
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        dialog.dismiss();
                        // The listener runs after dismiss, so the host receives the name once the
                        // dialog is already closing.
                        listener.onCompleteName(result);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
//--------------------------------------------------Close dialog------------------------------------------------------
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();

    }




    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement
        // onCompleteListener.
        listener = (onCompleteListener) activity;
    }

    public interface onCompleteListener {
        void onCompleteName(String name);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the label field under "name", which onViewStateRestored reads back into the
        // EditText.
        outState.putString("name", label);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mEditText.setText(savedInstanceState.getString("name"));
    }
}
