/*
 * Shows a list of MoreAppData as a RecyclerView grid of logos, where each item view is itself an
 * ImageView. Binding an item sets the placeholder drawable, starts an asynchronous download of the
 * item's logo URL, and swaps in the decoded bitmap when it arrives. Tapping an item fires an
 * ACTION_VIEW intent on its link. All downloads share one AsyncHttpClient.
 */
package org.videolan.vlc.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.velrenix.vlc.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.ViewHolder> {

    /**
     * The caller's list is kept, not copied, so getItemCount always reports its current size.
     */
    private ArrayList<MoreAppData> moreAppDatas;
    private Context context;
    private AsyncHttpClient client = new AsyncHttpClient();

    public MoreAppAdapter(ArrayList<MoreAppData> moreAppDatas, Context context) {
        this.moreAppDatas = moreAppDatas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The moreapp_item layout's root must be an ImageView, because onBindViewHolder casts
        // itemView to one.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.moreapp_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final so that both the click listener and the download callback capture this position's
        // entry.
        final MoreAppData data = moreAppDatas.get(position);
        holder.itemView.setOnClickListener(v ->
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getLink()))));
        ((ImageView) holder.itemView).setImageResource(R.drawable.logo_placeholder);
        // The raw response bytes are decoded into a bitmap in onSuccess, replacing the
        // placeholder.
        client.get(data.getLogo(), new BinaryHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
            // A failed download leaves the placeholder logo in place.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable t) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return moreAppDatas.size();
    }

    /**
     * Holds only the item view; nothing else is cached per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
