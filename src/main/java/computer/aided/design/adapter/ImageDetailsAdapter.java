/*
 * Pages through a list of image paths, one zoomable PhotoView per item. setPaths replaces the
 * whole list and redraws it. A click on an item stores that item's path as the current path, then
 * passes it to the optional OnImageClickListener.
 */
package computer.aided.design.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.view.photoview.PhotoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import computer.aided.design.R;
import computer.aided.design.view.wallpaper.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailsAdapter extends BaseRecyclerAdapter<ImageDetailsAdapter.ImageViewHolder> {
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        ImageViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);
        }
    }
    private final Context context;

    /**
     * Owned by the adapter and never swapped out, so setPaths copies into it rather than keeping
     * the caller's list.
     */
    private final List<String> paths;

    /**
     * Null until the first item click; after that it holds the most recently clicked path.
     */
    private String currentPath;

    private OnImageClickListener listener;

    public ImageDetailsAdapter(Context context) {
        this.context = context;
        paths = new ArrayList<>();
    }

    @Override
    public void onItemClick(int position, View view) {
        // Stored before the listener runs, so getCurrentPath already returns this path inside the
        // callback; a position outside paths throws IndexOutOfBoundsException.
        currentPath = paths.get(position);
        if(this.listener != null){
            this.listener.onImageClick(currentPath);
        }
    }

    public String getCurrentPath() {
        return currentPath;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // DiskCacheStrategy.RESOURCE keeps only the decoded, transformed image on disk, not the
        // original download.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(paths.get(position)).apply(options).into(holder.photoView);

    }

    @Override
    public ImageViewHolder onCreateViewHolder (ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_image_details, parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public void setPaths(List<String> paths) {
        // Clearing first means a call with an empty list leaves the adapter with zero items.
        this.paths.clear();
        this.paths.addAll(paths);
        notifyDataSetChanged();
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(String path);
    }
}
