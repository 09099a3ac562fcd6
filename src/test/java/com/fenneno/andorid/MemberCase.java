package com.fenneno.andorid;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenneno.andorid.modules.MineFragment;

/** The member screens' tests: the app's start, the Mine tab and its menu, and the lists it opens. */
public abstract class MemberCase extends AppTestCase {

    /** The app started, its window shown, on the Mine tab. */
    protected Activity mine() {
        Activity main = shown(launch());
        click(main.findViewById(R.id.rb_mine));
        return main;
    }

    /** Taps the entry of the Mine tab's menu grid (assets/mine_gridview_content.json). */
    protected void menu(Activity main, int position) {
        RecyclerView grid = all(tab(main, MineFragment.class).getView(), RecyclerView.class).get(0);
        waitFor("the menu", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > position);
        clickItem(grid, position);
    }

    /** Taps the row at the adapter position. */
    protected static void clickItem(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** The row at the adapter position, laying the list out first. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** All the texts a view shows, joined by spaces. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        for (TextView t : all(view, TextView.class)) {
            sb.append(t.getText()).append(' ');
        }
        return sb.toString();
    }

    /** The one list of the screen, once its load has filled it. */
    protected static RecyclerView list(Activity activity) {
        waitFor("the list", () -> !all(root(activity), RecyclerView.class).isEmpty());
        return all(root(activity), RecyclerView.class).get(0);
    }

    /**
     * The host's part: Robolectric leaves each window app-invisible, so Fresco would never fetch
     * a picture; this tells the window it is visible, as the window manager does on a device.
     */
    static <T extends Activity> T shown(T activity) {
        try {
            Object root = root(activity).getViewRootImpl();
            root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
        return activity;
    }
}
