/*
 * Implements PcProvider and declares no members of its own.
 */
package source;

import provision.PcProvider;

public class PcSource implements PcProvider {
}
