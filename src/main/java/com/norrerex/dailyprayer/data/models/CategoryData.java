/*
 * Holds one post's id, date, link, title and favorite flag. The title sits in a nested object with
 * a rendered field, as parsed JSON fills it. The constructor wraps a plain string the same way, so
 * getTitle reads posts built from the database and parsed posts alike.
 */
package com.norrerex.dailyprayer.data.models;

/**
 * One WordPress post as the site's JSON gives it, plus the favorite flag kept on the device.
 */
public class CategoryData {
    private int id;
    private String date;
    private String link;
    private Title title;
    private boolean favorite;

    public CategoryData(int id, String date, String link, String title, boolean favorite) {
        this.id = id;
        this.date = date;
        this.link = link;
        this.title = new Title();
        this.title.rendered = title;
        this.favorite = favorite;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title.rendered;
    }

    public boolean isFavorite() {
        return favorite;
    }

    private static class Title {
        private String rendered;
    }
}
