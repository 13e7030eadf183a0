/*
 * Handles Restart on the end-of-list dialog: it dismisses the dialog, clears the typed attempt,
 * its count and the shown text, and then reloads the activity's first word.
 */
package callbacks;

import android.app.Dialog;
import android.view.View;

import com.norreren.spellingpracticeforkids.Activity.AlphabateActivity;

/**
 * Restart on the end-of-list dialog: the list starts again at its first word.
 */
public class RestartDialogListener implements View.OnClickListener {

    public AlphabateActivity activity;
    public Dialog dialog;

    public RestartDialogListener(AlphabateActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.typedText = "";
        activity.typedCount = 0;
        activity.answerText.setText("");
        // wordIndex is set to 0 as well as passed to loadWord, so the activity's index and the
        // loaded word agree from here on.
        activity.wordIndex = 0;
        activity.loadWord(0);
    }
}
