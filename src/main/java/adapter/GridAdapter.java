/*
 * Fills a grid with one cell per WordList, inflated from grid_item. Each cell shows the list's
 * name and shows or hides a lock icon. Whether a cell is locked depends on its position and on the
 * purchase flag, read through a PrefsManager made once in the constructor, so each getView call
 * reads the stored flag as it is at that moment.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norreren.spellingpracticeforkids.R;

import java.util.ArrayList;

import model.WordList;

import prefs.PrefsManager;

/**
 * The cells of MainActivity's grid: each list's name, and a lock on every list after the first
 * while the lists are not bought.
 */
public class GridAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<WordList> wordLists;
    public PrefsManager prefs;

    public GridAdapter(Context context, ArrayList<WordList> wordLists) {
        this.context = context;
        this.wordLists = wordLists;
        this.prefs = new PrefsManager(context);
    }

    @Override
    public int getCount() {
        return wordLists.size();
    }

    @Override
    public Object getItem(int position) {
        return wordLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The grid passes a recycled cell when it has one, and only a null convertView is
        // inflated; attachToRoot is false because the grid adds the view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvListName)).setText(wordLists.get(position).name);
        // Position 0 is never locked. For example, with three lists and no purchase, positions 1
        // and 2 show the lock, and once isPurchased reads true none do.
        boolean locked = position > 0 && !prefs.isPurchased();
        convertView.findViewById(R.id.ivLock).setVisibility(locked ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
