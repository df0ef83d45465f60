/*
 * Checks ReadFile on real temporary files. A CSV table should keep its header width, and a text
 * file should be split into lines. A missing or empty file should give no rows and no text instead
 * of an error.
 */
package core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReadFileTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @Test
    public void leeLaTablaSinLineasEnBlancoYConCeldasVaciasOFaltantes() throws Exception {
        File csv = carpeta.newFile("datos.csv");
        // The input mixes a blank line, an empty cell, a row with an extra field and a row with a
        // missing one.
        Files.writeString(csv.toPath(), "Edad,Peso,Clase\n\n25,,0\n40,80,1,9\n30,70\n");
        ReadFile lector = new ReadFile(csv.getPath());
        assertEquals(3, lector.determineNumberOfColumns());
        // The blank line is dropped, the extra field stays joined in the last cell as "1,9", and
        // the short row is padded with "".
        assertArrayEquals(new String[][]{{"Edad", "Peso", "Clase"}, {"25", "", "0"}, {"40", "80", "1,9"}, {"30", "70", ""}}, lector.getBiDimensionalArray());
    }

    @Test
    public void leeLasLineasDeUnTexto() throws Exception {
        File txt = carpeta.newFile("texto.txt");
        Files.writeString(txt.toPath(), "  uno  \n\n dos\n");
        ReadFile lector = new ReadFile(txt.getPath());
        assertArrayEquals(new String[]{"uno", "dos"}, lector.getOneLineFileText());
        // Only the first line comes back, with its spaces kept, unlike the trimmed lines above.
        assertEquals("  uno  ", lector.getTextFromAFile());
        // This overload splits the string it is given, not the file, and still trims lines and
        // drops blank ones.
        assertArrayEquals(new String[]{"tres", "cuatro", "cinco"}, lector.getTextFromAFileLineByLine(" tres\n\ncuatro \ncinco"));
    }

    @Test
    public void unArchivoQueNoExisteOVacioNoTieneFilasNiTexto() throws Exception {
        ReadFile lector = new ReadFile(new File(carpeta.getRoot(), "no-existe.csv").getPath());
        assertEquals(0, lector.getNumberOfRows());
        assertNull(lector.getTextFromAFile());
        lector = new ReadFile(carpeta.newFile("vacio.dot").getPath());
        assertEquals(0, lector.getOneLineFileText().length);
        // An empty file still reports one column.
        assertEquals(1, lector.determineNumberOfColumns());
    }
}
