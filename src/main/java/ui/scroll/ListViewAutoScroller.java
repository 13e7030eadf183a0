package ui.scroll;

import android.widget.ListView;

/**
 * Auto-scroller for a ListView: set it as the list's touch listener.
 */
public class ListViewAutoScroller extends AutoScroller {

    public final ListView listView;

    public ListViewAutoScroller(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
