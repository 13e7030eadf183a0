package callbacks;

import com.norreren.spellingpracticeforkids.Activity.AlphabateActivity;

/**
 * Checks a full attempt against the answer, as the dash key does inline.
 */
public class CheckAnswerRunnable implements Runnable {

    public AlphabateActivity activity;

    public CheckAnswerRunnable(AlphabateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.answer.equals(activity.typedText)) {
            activity.onCorrect();
        } else {
            activity.onWrong();
        }
    }
}
