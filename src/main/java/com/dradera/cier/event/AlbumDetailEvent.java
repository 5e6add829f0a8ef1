/*
 * Mutable event carrying an album's book id and second tag id; the comment and similar pages
 * reload from it.
 */
package com.dradera.cier.event;

public class AlbumDetailEvent {

    private int book_id;
    private int second_tag_id;

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public int getSecond_tag_id() {
        return second_tag_id;
    }

    public void setSecond_tag_id(int second_tag_id) {
        this.second_tag_id = second_tag_id;
    }
}
