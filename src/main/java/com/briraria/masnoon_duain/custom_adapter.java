package com.briraria.masnoon_duain;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.ArrayList;

/**
 * The more_apps list: one row per catalog entry, showing the image at img's URL.
 */
public class custom_adapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> img;

    public custom_adapter(Context context, ArrayList<String> img) {
        this.context = context;
        this.img = img;
    }

    @Override
    public int getCount() {
        return img.size();
    }

    @Override
    public Object getItem(int position) {
        return img.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.more_apps_row, parent, false);
        }
        show_image((ImageView) convertView, img.get(position));
        return convertView;
    }

    /**
     * Fetches the image at url through AppController's queue into view. A recycled row may be
     * bound again before the answer comes, so only the latest url is shown.
     */
    public static void show_image(final ImageView view, final String url) {
        view.setImageDrawable(null);
        view.setTag(url);
        AppController.getInstance().addToRequestQueue(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                if (url.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, null));
    }
}
