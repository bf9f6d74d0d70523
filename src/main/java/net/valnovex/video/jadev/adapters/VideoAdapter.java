/*
 * RecyclerView adapter for a video list. Each row shows a circular-cropped thumbnail loaded with
 * Glide, a title, a raw view count and a fixed " Likes" label. It uses the caller's list by
 * reference, so changes to it need a notify call before they show. Taps on a row go to an optional
 * ItemLongClickListener, which receives the adapter position.
 */
package net.valnovex.video.jadev.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.d.a.model.VideoInfo;

import java.util.ArrayList;

import net.valnovex.video.jadev.R;
import net.valnovex.video.jadev.listeners.ItemLongClickListener;
import net.valnovex.video.jadev.utils.CircleCropTransformation;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder>{

    /**
     * Each adapter keeps its own list.
     */
    private ArrayList<VideoInfo> items;
    /**
     * Stays null until setListener is called; until then row taps do nothing.
     */
    private ItemLongClickListener listener = null;
    private LayoutInflater inflater;

    private Context context;

    public VideoAdapter(Context context, ArrayList<VideoInfo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setListener(ItemLongClickListener listener){
        this.listener = listener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but not attached; RecyclerView adds
        // it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {


        // Glide shows a preview at 1% of the full size first, then cross-fades to the full
        // circular-cropped image.
        Glide.with(context).load(items.get(position).getThumbnailUrl())
        .transform(new CircleCropTransformation(context))
                .thumbnail(0.01f)
        .crossFade()
        .into(holder.thumbnail);

        holder.titleView.setText(items.get(position).getTitle());
        // The raw view count is shown as-is, without the formatting HomeAdapter applies.
        holder.viewsView.setText(items.get(position).getViewCount() + " Views");
        // The likes field gets only the label text; no count from the VideoInfo is bound.
        holder.likesView.setText(" Likes");


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView thumbnail;
        private TextView titleView;
        private TextView viewsView;
        private TextView likesView;

        public VideoViewHolder(View view) {
            super(view);
            // A plain click listener is registered on the whole row; its onClick passes the tap on
            // to the ItemLongClickListener.
            view.setOnClickListener(this);
            thumbnail = (ImageView) view.findViewById(R.id.thumb);
            titleView = (TextView) view.findViewById(R.id.title);
            viewsView = (TextView) view.findViewById(R.id.views);
            likesView = (TextView) view.findViewById(R.id.likes);
        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                // The position may be RecyclerView.NO_POSITION (-1) if the item was removed before
                // the next layout pass.
                listener.onViewAction(v, getAdapterPosition());
            }
        }
    }
}
