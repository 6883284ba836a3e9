package com.ibm.tools.rmic.iiop;

public class Version {

    public static final String PROJECT_NAME = "IBM Compiler for RMI over IIOP";
    public static final String BUILD = "ca1411ifx-20060317";
    public static final String FULL = PROJECT_NAME + " build " + BUILD;

    private static String runtimeBuildLevel = null;
    private static short runtimeVersionMajor = 0;
    private static short inlineVersionMajor = 0x1410;
    static {
        // When attempting to load the version of the runtime, beware of:
        // i)  older runtimes that don't have this method
        // ii) runtimes that won't load because they are from a very old level
        try {
            // Probe by name first, so that a missing runtime lands in the ClassNotFoundException
            // branch below; the direct calls alone would throw NoClassDefFoundError, which is not
            // caught.
            Class.forName("com.ibm.rmi.util.Version");

            try {
                // An old runtime without this method gets "unknown", which is non-null and so
                // still counts as loadable.
                runtimeBuildLevel = com.ibm.rmi.util.Version.getBuildLevel();
            } catch (java.lang.NoSuchMethodError ex) {
                // Is this an old level of the runtime?!
                runtimeBuildLevel = "unknown";
            }

            try {
                runtimeVersionMajor = com.ibm.rmi.util.Version.getVersionMajor();
            } catch (java.lang.NoSuchMethodError ex) {
                // No major version within the runtime ! Default to 0 !
            }

        } catch (ClassNotFoundException ex) {
            // Runtime not present
            runtimeBuildLevel = null;
        }
    }

    public static String asString() {
        return FULL;
    }

    public static String getBuildLevel() {
        return BUILD;
    }

    public static String getRuntimeBuildLevel() {
        return runtimeBuildLevel;
    }

    /*
    * Returns a flag indicating whether the environment can load the runtime.
    *
    * @result True if so, false otherwise.
    */
    public static boolean runtimeIsLoadable() {
        // Null only when the runtime class could not be found.
        return (runtimeBuildLevel != null);
    }

    /**
    * Runtime and Tools MUST have same Major numbers to be compatible
    */
    public static boolean runtimeAndToolsAreCompatible() {
        // A runtime without getVersionMajor leaves 0 here, which never matches 0x1410, so it is
        // reported incompatible.
        return (runtimeVersionMajor == inlineVersionMajor);
    }

    public static short getVersionMajor() {
        return inlineVersionMajor;
    }
    
    public static short getRuntimeVersionMajor() {
        return runtimeVersionMajor;
    }

    public static void main(String args[]) {
        System.out.println(FULL);
    }

}
