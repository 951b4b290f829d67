package com.briraria.masnoon_duain;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The duain list: a type 1 row shows a dua's title and its image from assets, a type 2 row is a
 * plain empty row. The filter keeps the rows whose title holds the search text.
 */
public class duain_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    protected Context mContext;
    protected int row_layout = R.layout.duain_row;
    /** Every row; the screen fills this same list after the adapter is made. */
    private List<? extends duain_gs> list;
    /** The rows shown: list itself until a search narrows it. */
    private List<? extends duain_gs> filtered;

    public duain_adapter(Context mContext, List<? extends duain_gs> list) {
        this.mContext = mContext;
        this.list = list;
        this.filtered = list;
    }

    @Override
    public int getItemCount() {
        return filtered.size();
    }

    @Override
    public int getItemViewType(int position) {
        return filtered.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(mContext).inflate(viewType == 1 ? row_layout : R.layout.extra_row, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final duain_gs row = filtered.get(position);
        if (row.getType() == 1) {
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(row.getTitle());
            show(holder.itemView, row);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(row);
                }
            });
        }
    }

    /** Shows the dua's image, read from assets under its name. */
    protected void show(View view, duain_gs row) {
        ImageView img = (ImageView) view.findViewById(R.id.img);
        img.setImageDrawable(null);
        try {
            InputStream ims = mContext.getAssets().open(row.getImg());
            img.setImageDrawable(Drawable.createFromStream(ims, null));
            ims.close();
        } catch (IOException ex) {
            return;
        }
    }

    /** Opens dua_detail on the dua; position is its index in duain.dua_title, filtered or not. */
    protected void open(duain_gs row) {
        Intent intent = new Intent(mContext, dua_detail.class);
        intent.putExtra("position", duain.dua_title.indexOf(row.getTitle()));
        intent.putExtra("title", row.getTitle());
        mContext.startActivity(intent);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence text) {
            String key = text.toString().toLowerCase();
            FilterResults results = new FilterResults();
            // The empty text gives back the list itself, so rows that are added later show too.
            results.values = list;
            if (key.length() > 0) {
                List<duain_gs> rows = new ArrayList<>();
                for (duain_gs row : list) {
                    if (row.getTitle().toLowerCase().contains(key)) {
                        rows.add(row);
                    }
                }
                results.values = rows;
            }
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence text, FilterResults results) {
            filtered = (List<? extends duain_gs>) results.values;
            notifyDataSetChanged();
        }
    };
}
