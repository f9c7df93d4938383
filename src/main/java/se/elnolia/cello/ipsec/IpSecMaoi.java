/*
 * Declares reading and writing a long vendor credentials value within a transaction Coordinator;
 * either call can fail with MoAccessException.
 */
package se.elnolia.cello.ipsec;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpSecMaoi {
	public long getVendorCredentials(Coordinator coordinator) throws MoAccessException;
	public void setVendorCredentials(long vendorCredentials, Coordinator coordinator) throws MoAccessException;
}
