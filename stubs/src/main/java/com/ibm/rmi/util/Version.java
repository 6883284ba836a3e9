// Stand-in for the RMI runtime's version class, which is not part of this project: it holds
// only the members that the tools call, and reports this stand-in runtime's own version.
package com.ibm.rmi.util;

public class Version {
    private static final String BUILD = "stubs-20261215";
    // The major that both parts of the tools carry, so that they find this runtime compatible.
    private static final short VERSION_MAJOR = 0x1410;

    public static String getBuildLevel() {
        return BUILD;
    }

    public static short getVersionMajor() {
        return VERSION_MAJOR;
    }
}
