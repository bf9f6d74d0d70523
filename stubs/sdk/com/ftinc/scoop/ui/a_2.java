// Stand-in for the Scoop theme library's flavour list, under the names the app uses: a checkable
// row per flavour with the current one checked; a tap goes to the listener.
package com.ftinc.scoop.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends RecyclerView.Adapter<a_2.Holder> {
	private final Context context;
	private b_2 listener;
	private com.ftinc.scoop.a_2 current;
	private List<com.ftinc.scoop.a_2> flavours = new ArrayList<com.ftinc.scoop.a_2>();

	public a_2(Context context) {
		this.context = context;
	}

	public void a(b_2 listener) {
		this.listener = listener;
	}

	public void a(com.ftinc.scoop.a_2 current) {
		this.current = current;
		notifyDataSetChanged();
	}

	public void a(List<com.ftinc.scoop.a_2> flavours) {
		this.flavours = flavours;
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

	public interface b_2 {
		void a(View v, com.ftinc.scoop.a_2 flavour, int position);
	}

	public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
		Holder(View view) {
			super(view);
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.a(v, flavours.get(getAdapterPosition()), getAdapterPosition());
			}
		}
	}
}
