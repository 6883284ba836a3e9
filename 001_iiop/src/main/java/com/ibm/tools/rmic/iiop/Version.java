package com.ibm.tools.rmic.iiop;

/**
 * Build and version information for the compiler, along with the build level
 * and major version of the RMI runtime, if that runtime can be loaded.
 */
public class Version {
    public static final String PROJECT_NAME = "IBM Compiler for RMI over IIOP";
    public static final String BUILD = "cxia321411-20040301";
    public static final String FULL = PROJECT_NAME + " build " + BUILD;
    private static String runtimeBuildLevel;
    /**
     * Stays 0 when the runtime is missing or lacks getVersionMajor, so the compatibility check
     * then fails.
     */
    private static short runtimeVersionMajor = 0;
    private static short inlineVersionMajor = 0x1410;
    static {
        try {
            // Probe by name first, so a missing runtime surfaces as the caught
            // ClassNotFoundException instead of failing at the direct calls below.
            Class.forName("com.ibm.rmi.util.Version");
            try {
                runtimeBuildLevel = com.ibm.rmi.util.Version.getBuildLevel();
            } catch (NoSuchMethodError ex) {
                // Older version of com.ibm.rmi.util.Version with no getBuildLevel method
                runtimeBuildLevel = "unknown";
            }
            try {
                runtimeVersionMajor = com.ibm.rmi.util.Version.getVersionMajor();
            } catch (NoSuchMethodError ex) {
                // Keep the default major version of 0
            }
        } catch (ClassNotFoundException ex) {
            // Null means no runtime; an older runtime still reports "unknown", so
            // runtimeIsLoadable stays true for it.
            runtimeBuildLevel = null;
        }
    }
    /**
     * Returns a human-readable String of this Version.
     */
    public static String asString() {
        return FULL;
    }

    public static String getBuildLevel() {
        return BUILD;
    }

    public static String getRuntimeBuildLevel() {
        return runtimeBuildLevel;
    }

    public static boolean runtimeIsLoadable() {
        // Only null counts as unloadable; "unknown" does not.
        return runtimeBuildLevel != null;
    }

    // Indicates whether the major version of the RMI runtime matches
    // the major version of these tools.
    public static boolean runtimeAndToolsAreCompatible() {
        return (runtimeVersionMajor == inlineVersionMajor);
    }

    public static short getVersionMajor() {
        return inlineVersionMajor;
    }

    public static short getRuntimeVersionMajor() {
        return runtimeVersionMajor;
    }

    /**
     * Main program to display version number via command line.
     */
    public static void main(String[] args) {
        System.out.println(asString());
    }
}
