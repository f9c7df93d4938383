/**
 * Prints one fixed identification string, made of three lines, to standard output when run as a
 * program.
 */
public class What {

	public static void main(String[] args) { 
		System.out.println("@(#)/dev/shm/ecppbuild/ci-master-platform.cpp-build-ifs.Java/control/ip_tran_dm/ipsec_ma_if ipsec_ma_if jvm\n@(#)CXA1104268 R88N01 2015-03-25 12:03:03 CET 93d60b5a-c7930b73-95e5\n@(#)git-rev:fedc8d10ab4317cd4185c02c4b7bb60e303e729c");
	} 
}
