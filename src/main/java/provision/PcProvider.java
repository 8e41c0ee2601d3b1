/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package provision;

public interface PcProvider {
}
