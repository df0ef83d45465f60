/*
 * Checks that printPath joins the user.dir property and a file name with a slash, restoring the
 * property afterwards.
 */
package core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RelativePathTest {

    @Test
    public void uneElDirectorioDeTrabajoYElNombre() {
        String userDir = System.getProperty("user.dir");
        try {
            System.setProperty("user.dir", "/home/app");
            assertEquals("/home/app/datos.csv", new RelativePath().printPath("datos.csv"));
        } finally {
            System.setProperty("user.dir", userDir);
        }
    }
}
