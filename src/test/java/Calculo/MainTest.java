/*
 * Runs Main end to end on CSV and dot resources copied into a temporary folder, then reads the
 * written file to check the header, the bound rows for two leaves and the line count.
 */
package Calculo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @Test
    public void escribeLasReglasDeLaClaseEnElArchivoDeSalida() throws Exception {
        File dir = carpeta.getRoot();
        // Main resolves every file argument against user.dir, so the inputs must sit in the folder
        // that user.dir is pointed to.
        Files.copy(new File("src/test/resources/datos.csv").toPath(), new File(dir, "datos.csv").toPath());
        Files.copy(new File("src/test/resources/arbol.dot").toPath(), new File(dir, "arbol.dot").toPath());
        String userDir = System.getProperty("user.dir");
        try {
            System.setProperty("user.dir", dir.getPath());
            Main.main(new String[]{"datos.csv", "arbol.dot", "0", "salida.txt"});
        } finally {
            // Restoring user.dir keeps later tests from resolving paths inside the deleted
            // temporary folder.
            System.setProperty("user.dir", userDir);
        }
        List<String> filas = Files.readAllLines(new File(dir, "salida.txt").toPath());
        String fecha = "\\d\\d\\.\\d\\d\\.\\d\\d";
        assertEquals("Edad\tPeso\tClase\tFech-Lin\tObjetivo\t", filas.get(0));
        //hoja 1: Edad <= 30.5, 3 casos de la clase 0
        assertTrue(filas.get(1), filas.get(1).matches("-inf\t-inf\t-inf\t" + fecha + "\t3\t"));
        assertEquals("30.5\t+inf\t+inf\t3\t1\t", filas.get(2));
        assertEquals("", filas.get(3));
        //hoja 3: Edad > 30.5 y Peso <= 70.0, 1 caso
        assertTrue(filas.get(4), filas.get(4).matches("30.5\t-inf\t-inf\t" + fecha + "\t1\t"));
        assertEquals("+inf\t70.0\t+inf\t7\t3\t", filas.get(5));
        // The eight lines are the header, two three-line leaf blocks, and one extra empty line at
        // the end.
        assertEquals(8, filas.size());
    }
}
