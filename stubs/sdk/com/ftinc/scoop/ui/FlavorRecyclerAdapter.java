// Stand-in for the Scoop theme library's flavour list: a checkable row per flavour with the
// current one checked; a tap goes to the listener.
package com.ftinc.scoop.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.ftinc.scoop.Flavor;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows use the platform single-choice layout; a row is checked only when its Flavor is the same
 * object given to setCurrentFlavor, and addAll appends without clearing earlier flavours.
 */
public class FlavorRecyclerAdapter extends RecyclerView.Adapter<FlavorRecyclerAdapter.Holder> {
	private final Context context;
	private OnItemClickListener listener;
	private Flavor current;
	private final List<Flavor> flavours = new ArrayList<Flavor>();

	public FlavorRecyclerAdapter(Context context) {
		this.context = context;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public void setCurrentFlavor(Flavor current) {
		this.current = current;
		notifyDataSetChanged();
	}

	public void addAll(List<Flavor> flavours) {
		this.flavours.addAll(flavours);
		notifyDataSetChanged();
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(context)
				.inflate(android.R.layout.simple_list_item_single_choice, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		CheckedTextView row = (CheckedTextView) holder.itemView;
		row.setText(flavours.get(position).getName());
		row.setChecked(flavours.get(position) == current);
	}

	@Override
	public int getItemCount() {
		return flavours.size();
	}

	public interface OnItemClickListener {
		void onItemClick(View v, Flavor flavour, int position);
	}

	public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
		Holder(View view) {
			super(view);
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onItemClick(v, flavours.get(getAdapterPosition()), getAdapterPosition());
			}
		}
	}
}
