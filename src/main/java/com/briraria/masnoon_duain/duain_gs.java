package com.briraria.masnoon_duain;

/**
 * One row of the duain list: type 1 a dua (its title and asset image), type 2 the plain extra row.
 */
public class duain_gs {

    private String title;
    private String img;
    private int type;

    public duain_gs(String title, String img, int type) {
        this.title = title;
        this.img = img;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }
}
