// Stand-in for the node platform: a subnet and its prefix length.
package se.elnolia.cello.mao;

public class NetworkAddress {
	private final String subnet;
	private final int networkPrefix;

	public NetworkAddress(String subnet, int networkPrefix) {
		this.subnet = subnet;
		this.networkPrefix = networkPrefix;
	}

	public String getSubnet() {
		return subnet;
	}

	public int getNetworkPrefix() {
		return networkPrefix;
	}

	public String toString() {
		return subnet + "/" + networkPrefix;
	}
}
