package com.norreren.spellingpracticeforkids.Activity;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.norreren.spellingpracticeforkids.R;

import model.WordList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsTheWordListsOfTheSchema() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("ANIMALS", ((WordList) grid.getAdapter().getItem(0)).name);
    }
}
