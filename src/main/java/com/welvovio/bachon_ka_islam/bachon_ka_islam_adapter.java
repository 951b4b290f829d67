package com.welvovio.bachon_ka_islam;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briraria.masnoon_duain.custom_adapter;
import com.briraria.masnoon_duain.duain_adapter;
import com.briraria.masnoon_duain.duain_gs;
import com.welvovio.khawateen_ka_islam.ebook_page;

import java.util.List;

/**
 * The magazine list, filtered by title as duain's list is: a type 1 row shows title, date and
 * the cover from its URL, and a tap opens that issue in ebook_page.
 */
public class bachon_ka_islam_adapter extends duain_adapter {

    public bachon_ka_islam_adapter(Context mContext, List<bachon_ka_islam_gs> list) {
        super(mContext, list);
        row_layout = R.layout.bachon_ka_islam_row;
    }

    @Override
    protected void show(View view, duain_gs row) {
        ((TextView) view.findViewById(R.id.date)).setText(((bachon_ka_islam_gs) row).getDate());
        custom_adapter.show_image((ImageView) view.findViewById(R.id.img), row.getImg());
    }

    @Override
    protected void open(duain_gs row) {
        Intent intent = new Intent(mContext, ebook_page.class);
        intent.putExtra("shumara_id", ((bachon_ka_islam_gs) row).getId());
        intent.putExtra("shumara_title", row.getTitle());
        mContext.startActivity(intent);
    }
}
