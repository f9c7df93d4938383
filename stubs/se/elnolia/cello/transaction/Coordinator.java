// Stand-in for the node platform: the transaction token. No rollback.
package se.elnolia.cello.transaction;

public class Coordinator {
}
