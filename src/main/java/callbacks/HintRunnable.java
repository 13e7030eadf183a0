package callbacks;

import com.norreren.spellingpracticeforkids.Activity.AlphabateActivity;

/**
 * Hides the answer that Help showed, clearing the attempt as the Eraser does.
 */
public class HintRunnable implements Runnable {

    public AlphabateActivity activity;

    public HintRunnable(AlphabateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.typedText = "";
        activity.typedCount = 0;
        activity.answerText.setText("");
    }
}
