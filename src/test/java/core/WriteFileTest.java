/*
 * Checks both ways of writing with WriteFile: the constructor plus setWriteATextAsAFile, and
 * whatTextWillYouWriteInTheFile. A true flag replaces the file's contents and false appends; each
 * write ends with the platform line separator.
 */
package core;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WriteFileTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @Test
    public void trueReemplazaYFalseAgregaPorLasDosVias() throws Exception {
        File archivo = new File(carpeta.getRoot(), "salida.txt");
        String ruta = archivo.getPath();
        String fin = System.lineSeparator();

        new WriteFile("uno", ruta, true).setWriteATextAsAFile();
        new WriteFile("dos", ruta, true).setWriteATextAsAFile();
        assertEquals("dos" + fin, Files.readString(archivo.toPath()));
        new WriteFile("tres", ruta, false).setWriteATextAsAFile();
        assertEquals("dos" + fin + "tres" + fin, Files.readString(archivo.toPath()));

        WriteFile escritor = new WriteFile();
        // Here the flag comes first and the text second, the reverse of the constructor's argument
        // order.
        escritor.whatTextWillYouWriteInTheFile(true, "cuatro", ruta);
        assertEquals("cuatro" + fin, Files.readString(archivo.toPath()));
        escritor.whatTextWillYouWriteInTheFile(false, "cinco", ruta);
        assertEquals("cuatro" + fin + "cinco" + fin, Files.readString(archivo.toPath()));
    }
}
