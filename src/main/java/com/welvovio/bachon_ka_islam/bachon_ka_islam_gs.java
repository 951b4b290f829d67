package com.welvovio.bachon_ka_islam;

import com.briraria.masnoon_duain.duain_gs;

/**
 * One row of the magazine list: type 1 a magazine (its id, title, cover image URL and date),
 * type 2 the plain extra row.
 */
public class bachon_ka_islam_gs extends duain_gs {

    private int id;
    private String date;

    public bachon_ka_islam_gs(int id, String title, String img, String date, int type) {
        super(title, img, type);
        this.id = id;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }
}
