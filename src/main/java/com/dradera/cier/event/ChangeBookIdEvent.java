/*
 * Immutable event pairing a refresh flag with a book id given as a string, unlike the int id of
 * RefreshAlbumEvent.
 */
package com.dradera.cier.event;

public class ChangeBookIdEvent {

    private boolean refresh;
    private String book_id;

    public ChangeBookIdEvent(boolean refresh, String book_id) {
        this.refresh = refresh;
        this.book_id = book_id;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public String getBook_id() {
        return book_id;
    }
}
