/*
 * Plain data holder: a label, a selection flag, start and end coordinates, and a list of items
 * pairing text with a view.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class PanelState {
    public String label;
    public boolean selected;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public ArrayList<PanelItem> items;

    public static class PanelItem {
        public String text;
        public View itemView;
    }
}
