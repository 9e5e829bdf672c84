/*
 * Checks that the generated R ids match the ids aapt assigns: it packages the app resources into
 * an APK, dumps the resource table and looks for every R field there.
 */
package com.SolmeRio.AngryBirdman;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reads all output before waitFor, so the child process cannot block on a full pipe.
        String output = new String(process.getInputStream().readAllBytes());
        assertTrue(output, process.waitFor() == 0);
        return output;
    }

    @Test
    public void everyIdOfRIsPackagedAtItsValue() throws Exception {
        run("aapt", "package", "-f", "-F", "target/app.apk", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk");
        String dump = run("aapt", "dump", "resources", "target/app.apk");
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // For example, drawable/icon = 0x7f020000 gives "resource 0x7f020000
                // com.SolmeRio.AngryBirdman:drawable/icon:". The trailing colon stops "icon" from
                // matching "icon2".
                String entry = String.format("resource 0x%08x com.SolmeRio.AngryBirdman:%s/%s:",
                        field.getInt(null), type.getSimpleName(), field.getName());
                assertTrue(entry, dump.contains(entry));
            }
        }
    }
}
