package callbacks;

import android.app.Dialog;
import android.view.View;

import com.norreren.spellingpracticeforkids.Activity.AlphabateActivity;

/**
 * Next on the end-of-list dialog: back to the word lists, where the next list is picked.
 */
public class NextDialogListener implements View.OnClickListener {

    public AlphabateActivity activity;
    public Dialog dialog;

    public NextDialogListener(AlphabateActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
