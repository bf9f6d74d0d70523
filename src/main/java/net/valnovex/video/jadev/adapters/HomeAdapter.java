/*
 * RecyclerView adapter that shows each VideoInfo as a row with a circular-cropped Glide thumbnail,
 * its title and a formatted view count. The list is the caller's own instance, held by reference,
 * so changes made to it by the caller need a notify call to show. Row taps go to an optional
 * ItemClickListener along with the row's adapter position.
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
import com.d.a.api.FormatUtils;
import com.d.a.model.VideoInfo;

import java.util.ArrayList;

import net.valnovex.video.jadev.R;
import net.valnovex.video.jadev.listeners.ItemClickListener;
import net.valnovex.video.jadev.utils.CircleCropTransformation;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder>{

    /**
     * Each adapter keeps its own list.
     */
    private ArrayList<VideoInfo> items;
    /**
     * Stays null until setListener is called; until then row taps are ignored.
     */
    private ItemClickListener listener = null;
    private LayoutInflater inflater;

    private Context context;

    public HomeAdapter(Context context, ArrayList<VideoInfo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, and RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_home, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {

        // Glide first shows a copy at 1% of the full size, cross-fades to the full image, and
        // crops both into a circle.
        Glide.with(context).load(items.get(position).getThumbnailUrl())
        .transform(new CircleCropTransformation(context))
                .thumbnail(0.01f)
        .crossFade()
        .into(holder.thumbnail);

        holder.titleView.setText(items.get(position).getTitle());



        // FormatUtils.formatCount formats the raw count before the " Views" suffix is added.
        holder.photoCountView.setText(FormatUtils.formatCount(items.get(position).getViewCount()) + " Views");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView thumbnail;
        private TextView titleView;
        private TextView photoCountView;

        public HomeViewHolder(View view) {
            super(view);
            // The whole row is clickable, not just one child view.
            view.setOnClickListener(this);
            thumbnail = (ImageView) view.findViewById(R.id.image);
            titleView = (TextView) view.findViewById(R.id.title);
            photoCountView = (TextView) view.findViewById(R.id.photoCount);
        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row was removed
                // before layout caught up; the listener receives that value as is.
                listener.onViewAction(v, getAdapterPosition());
            }
        }
    }
}
