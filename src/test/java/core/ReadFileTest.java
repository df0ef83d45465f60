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
    public void leeLaTablaSinLineasEnBlancoYConCeldasVacias() throws Exception {
        File csv = carpeta.newFile("datos.csv");
        Files.writeString(csv.toPath(), "Edad,Peso,Clase\n\n25,,0\n");
        ReadFile lector = new ReadFile(csv.getPath());
        assertEquals(3, lector.determineNumberOfColumns());
        assertArrayEquals(new String[][]{{"Edad", "Peso", "Clase"}, {"25", "", "0"}}, lector.getBiDimensionalArray());
    }

    @Test
    public void leeLasLineasDeUnTexto() throws Exception {
        File txt = carpeta.newFile("texto.txt");
        Files.writeString(txt.toPath(), "  uno  \n\n dos\n");
        ReadFile lector = new ReadFile(txt.getPath());
        assertArrayEquals(new String[]{"uno", "dos"}, lector.getOneLineFileText());
        assertEquals("  uno  ", lector.getTextFromAFile());
        assertArrayEquals(new String[]{"tres", "cuatro"}, lector.getTextFromAFileLineByLine(" tres\n\ncuatro \n"));
    }

    @Test
    public void unArchivoQueNoExisteNoTieneFilasNiTexto() {
        ReadFile lector = new ReadFile(new File(carpeta.getRoot(), "no-existe.csv").getPath());
        assertEquals(0, lector.getNumberOfRows());
        assertNull(lector.getTextFromAFile());
    }
}
