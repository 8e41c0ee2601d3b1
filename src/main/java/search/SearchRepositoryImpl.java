/*
 * Implements SearchRepository; neither type declares any members, so it has no behaviour.
 */
package search;

public class SearchRepositoryImpl implements SearchRepository {
}
