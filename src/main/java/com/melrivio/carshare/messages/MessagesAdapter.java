package com.melrivio.carshare.messages;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.sdk.model.vlg.VlgMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over its own list of messages. Unread rows show the indicator and bold text.
 */
public class MessagesAdapter extends RecyclerView.Adapter {

	private List<VlgMessage> messages = new ArrayList<>();

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View itemView = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.message_history_item, viewGroup, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		ViewHolder holder = (ViewHolder) viewHolder;
		holder.title.setText(messages.get(position).getTitle());
		holder.description.setText(messages.get(position).getDescription());
		boolean opened = messages.get(position).isRead();
		// INVISIBLE rather than GONE keeps the indicator's space, so read and unread rows line up.
		holder.readIndicator.setVisibility(opened ? View.INVISIBLE : View.VISIBLE);
		// Both styles are set on every bind because holders are recycled: a row bound bold for an
		// unread message must be set back to normal for a read one. The current typeface is passed
		// in so only the style changes.
		holder.title.setTypeface(holder.title.getTypeface(), opened ? Typeface.NORMAL : Typeface.BOLD);
		holder.description.setTypeface(
				holder.description.getTypeface(), opened ? Typeface.NORMAL : Typeface.BOLD);
	}

	@Override
	public int getItemCount() {
		return messages.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		TextView title;
		TextView description;
		View readIndicator;

		ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * The entries are copied into this adapter's own list. Later changes to the caller's list are
	 * not shown until the next refresh.
	 */
	void refreshMessages(List<VlgMessage> newMessages) {
		messages.clear();
		messages.addAll(newMessages);
		notifyDataSetChanged();
	}
}
