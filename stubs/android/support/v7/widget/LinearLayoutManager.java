/*
 * Stand-in for the Android support library's LinearLayoutManager (not served here): rows one
 * under another, which is how the RecyclerView stand-in lays them out.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
