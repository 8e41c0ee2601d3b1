/*
 * Single-method contract exposing clearRecentTicketSearches, which takes and returns nothing.
 */
package account.dao;

public interface RecentSearchesCleaner {
    void clearRecentTicketSearches();
}
