/*
 * An empty interface that SearchRepositoryImpl implements without adding members.
 */
package search;

public interface SearchRepository {
}
