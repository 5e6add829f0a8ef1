/*
 * Immutable event with a refresh flag and an int book id; AlbumSimilarFragment posts it with true
 * when an album is tapped.
 */
package com.dradera.cier.event;

public class RefreshAlbumEvent {

    private boolean refresh;
    private int book_id;

    public RefreshAlbumEvent(boolean refresh, int book_id) {
        this.refresh = refresh;
        this.book_id = book_id;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getBook_id() {
        return book_id;
    }
}
