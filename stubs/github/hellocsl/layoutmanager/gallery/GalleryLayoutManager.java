// Stand-in for GalleryLayoutManager: a linear layout manager that snaps the nearest item to the
// centre.
package github.hellocsl.layoutmanager.gallery;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;

public class GalleryLayoutManager extends LinearLayoutManager {

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /**
     * Becomes the layout manager of the RecyclerView and centres items when scrolling stops.
     */
    public void attach(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(this);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
    }
}
