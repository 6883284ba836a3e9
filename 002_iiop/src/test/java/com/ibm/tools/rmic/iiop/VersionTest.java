/*
 * Checks the tools' Version class through its printed line, its build and major accessors, and its
 * runtime checks in three cases: the runtime Version class found on the test classpath, not found,
 * or found without any members. For the last two, loadVersionBeside builds a URLClassLoader over
 * this module's classes and at most one runtime location, with the platform loader as parent, and
 * call invokes the loaded copy's static methods reflectively.
 */
package com.ibm.tools.rmic.iiop;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.tools.ToolProvider;
import org.junit.Test;

public class VersionTest {
    private static final String FULL = "IBM Compiler for RMI over IIOP build ca1411ifx-20060317";

    @Test
    public void mainPrintsTheFullVersionLineAndToolsTellTheirVersion() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Version.main(new String[0]);
        } finally {
            // Restored in finally so a failing main still gives System.out back to later tests.
            System.setOut(out);
        }
        // The whole captured output must equal FULL followed by one line separator.
        assertEquals(FULL + System.lineSeparator(), printed.toString());
        assertEquals(FULL, Version.asString());
        assertEquals("ca1411ifx-20060317", Version.getBuildLevel());
        assertEquals(0x1410, Version.getVersionMajor());
    }

    @Test
    public void presentRuntimeIsLoadableAndCompatible() {
        assertTrue(Version.runtimeIsLoadable());
        assertEquals(com.ibm.rmi.util.Version.getBuildLevel(), Version.getRuntimeBuildLevel());
        assertEquals(com.ibm.rmi.util.Version.getVersionMajor(), Version.getRuntimeVersionMajor());
        assertTrue(Version.runtimeAndToolsAreCompatible());
    }

    @Test
    public void absentRuntimeIsNotLoadable() throws Exception {
        Class<?> version = loadVersionBeside();
        assertEquals(false, call(version, "runtimeIsLoadable"));
        // When the runtime class cannot be loaded, the build level is expected as null rather than
        // a fallback text.
        assertNull(call(version, "getRuntimeBuildLevel"));
        assertEquals(false, call(version, "runtimeAndToolsAreCompatible"));
    }

    @Test
    public void olderRuntimeIsLoadableButNotCompatible() throws Exception {
        Path dir = Files.createTempDirectory("runtime");
        // Writes a runtime Version with no members; the compiler's run returns 0 on success.
        Path source = Files.createDirectories(dir.resolve("com/ibm/rmi/util")).resolve("Version.java");
        Files.writeString(source, "package com.ibm.rmi.util; public class Version {}");
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-d", dir.toString(), source.toString()));
        Class<?> version = loadVersionBeside(dir.toUri().toURL());
        // Against a memberless runtime, the fallbacks expected are "unknown" and 0, yet the
        // runtime still counts as loadable.
        assertEquals("unknown", call(version, "getRuntimeBuildLevel"));
        assertEquals((short) 0, call(version, "getRuntimeVersionMajor"));
        assertEquals(true, call(version, "runtimeIsLoadable"));
        assertEquals(false, call(version, "runtimeAndToolsAreCompatible"));
    }

    // Loads Version from this module's classes and the given runtime, apart from the stand-in.
    private static Class<?> loadVersionBeside(URL... runtime) throws Exception {
        URL classes = Version.class.getProtectionDomain().getCodeSource().getLocation();
        // Only the first runtime URL is used, placed after the module's own classes.
        URL[] urls = runtime.length == 0 ? new URL[] {classes} : new URL[] {classes, runtime[0]};
        return Class.forName(Version.class.getName(), true,
                new URLClassLoader(urls, ClassLoader.getPlatformClassLoader()));
    }

    private static Object call(Class<?> version, String method) throws Exception {
        // getMethod finds a public no-argument method; null is the receiver because the methods
        // are static.
        return version.getMethod(method).invoke(null);
    }
}
