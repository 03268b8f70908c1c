package video.details;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView adapter that the video lists extend; each list makes its own rows.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
