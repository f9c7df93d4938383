package se.elnolia.cello.ipsec;

import se.elnolia.cello.ipsec.mom.StructIpSecAccountInfo;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

/**
 * <p>
 * This class provides methods to get information of IpSec Account Information.
 * </p>
 */
public class IpSecAccountInfo {

	private String remoteHost = null;
	private String userID = null;
	private String password = null;

	/**
	 * <p>
	 * Constructs an IpSecAccountInfo object.
	 * </p>
	 * 
	 * @param struct -
	 *            The ipSecAccountInfo struct.
	 */
	public IpSecAccountInfo(Struct struct) throws MoAccessException {
		// The struct must hold exactly three members; any other count is rejected before member
		// types are read.
		String[] names = struct.getNames();
		if (names.length != 3) {
			throw new ValueOutOfRangeException(
					"Missing member in ipSecAccountInfo", "IpSec");
		}

		// Each member must be a String, or a type error naming that member is thrown.
		if (struct.getValue("password") instanceof String) {
			this.password = (String) struct.getValue("password");
		} else {
			throw new WrongAttributeTypeException("password", "IpSec");
		}
		if (struct.getValue("remoteHost") instanceof String) {
			this.remoteHost = (String) struct.getValue("remoteHost");
		} else {
			throw new WrongAttributeTypeException("remoteHost", "IpSec");
		}
		if (struct.getValue("userID") instanceof String) {
			this.userID = (String) struct.getValue("userID");
		} else {
			throw new WrongAttributeTypeException("userID", "IpSec");
		}

		// Range checks run only after all three members have been read.
		this.check();

	}

	/**
	 * <p>
	 * Gets the remote host.
	 * </p>
	 */
	protected String getRemoteHost() {
		return remoteHost;
	}

	/**
	 * <p>
	 * Gets the userID.
	 * </p>
	 */
	protected String getUserID() {
		return userID;
	}

	/**
	 * <p>
	 * Gets the password.
	 * </p>
	 */
	protected String getPassword() {
		return password;
	}

	/**
	 * <p>
	 * Checks ipSecAccountInfo values consistency for remoteHost, userID and
	 * password.
	 * </p>
	 */
	private void check() throws MoAccessException {
		// Constructing an IpAddress checks the remote host's format, and the result is discarded.
		if (remoteHost!=null){
			new IpAddress(remoteHost);
		}else{
			throw new ValueOutOfRangeException(
					"remoteHost String is NULL", "IpSec");
		}
		// userID must be between 1 and 21 characters long.
		if (userID == null || userID.length()>StructIpSecAccountInfo.USER_ID_MAX_LENGTH
				|| userID.length()<StructIpSecAccountInfo.USER_ID_MIN_LENGTH) {
			throw new ValueOutOfRangeException(
					"userID String too long/empty", "IpSec");
		}
		// password may be at most 21 characters long; an empty password passes.
		if (password == null || password.length()>StructIpSecAccountInfo.PASSWORD_MAX_LENGTH
				|| password.length()<StructIpSecAccountInfo.PASSWORD_MIN_LENGTH) {
			throw new ValueOutOfRangeException(
					"password String too long/empty", "IpSec");
		}

	}
}
