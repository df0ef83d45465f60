/*
 * Tests DeterminaArbol on a hand-written dot tree and a two-column table. Each leaf with cases of
 * the chosen class should give a lower-bound row, an upper-bound row and a blank line under one
 * header. A tree with no such leaf should give empty output. isNumeric is also checked.
 */
package Calculo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class DeterminaArbolTest {

    /**
     * The header row gives the attribute names, and its order (Edad, Temperatura) is the column
     * order expected in the output.
     */
    private static final String[][] TABLA = {{"Edad", "Temperatura"}, {"25", "36.0"}};

    //Edad parte dos veces en la rama izquierda; la hoja 3 no es de la clase 0
    private static final String[] ARBOL = {
        "digraph Tree {",
        "node [shape=box] ;",
        "0 [label=\"Edad <= 40.5\\ngini = 0.5\\nsamples = 9\\nvalue = [4, 5]\"] ;",
        "1 [label=\"Edad <= 30.5\\ngini = 0.48\\nsamples = 5\\nvalue = [3, 2]\"] ;",
        "0 -> 1 [labeldistance=2.5, labelangle=45, headlabel=\"True\"] ;",
        "2 [label=\"gini = 0.0\\nsamples = 3\\nvalue = [3, 0]\"] ;",
        "1 -> 2 ;",
        "3 [label=\"gini = 0.0\\nsamples = 2\\nvalue = [0, 2]\"] ;",
        "1 -> 3 ;",
        "4 [label=\"Temperatura <= 37.5\\ngini = 0.375\\nsamples = 4\\nvalue = [1, 3]\"] ;",
        "0 -> 4 [labeldistance=2.5, labelangle=-45, headlabel=\"False\"] ;",
        "5 [label=\"gini = 0.0\\nsamples = 1\\nvalue = [1, 0]\"] ;",
        "4 -> 5 ;",
        "6 [label=\"gini = 0.0\\nsamples = 3\\nvalue = [0, 3]\"] ;",
        "4 -> 6 ;",
        "}"};

    /**
     * Builds the object as Main does and calls salida() before getSalida(); the split limit of -1
     * keeps trailing empty strings, so a final newline counts as an extra element.
     */
    private static String[] salida(String[] dot, int posicion) {
        DeterminaArbol arbol = new DeterminaArbol(dot, posicion, Arrays.asList(TABLA[0]), TABLA);
        arbol.salida();
        return arbol.getSalida().split("\n", -1);
    }

    @Test
    public void colocaCadaLimiteEnSuFilaYGuardaElMasCercanoALaHoja() {
        // Position 0 takes the first count of each leaf's value list: leaf 2's [3, 0] gives the 3
        // on row 1 and leaf 5's [1, 0] gives the 1 on row 4.
        String[] filas = salida(ARBOL, 0);
        // This cell is matched by pattern, not literal text: three two-digit groups joined by
        // dots.
        String fecha = "\\d\\d\\.\\d\\d\\.\\d\\d";
        //el encabezado se escribe una vez, con los nombres largos acortados
        assertEquals("Edad\tTempeura\tFech-Lin\tObjetivo\t", filas[0]);
        //hoja 2: Edad <= 30.5 (la más cercana) y no Edad <= 40.5
        assertTrue(filas[1], filas[1].matches("-inf\t-inf\t" + fecha + "\t3\t"));
        // Upper bounds for leaf 2 are Edad at 30.5 and Temperatura unbounded; the last cell equals
        // the leaf's node number.
        assertEquals("30.5\t+inf\t5\t2\t", filas[2]);
        assertEquals("", filas[3]);
        //hoja 5: Edad > 40.5 y Temperatura <= 37.5
        assertTrue(filas[4], filas[4].matches("40.5\t-inf\t" + fecha + "\t1\t"));
        assertEquals("+inf\t37.5\t11\t5\t", filas[5]);
        //las hojas 3 y 6 no tienen casos de la clase 0 y quedan fuera
        assertEquals(8, filas.length);
    }

    @Test
    public void sinHojasDeInteresLaSalidaQuedaVacia() {
        String[] dot = {
            "digraph Tree {",
            "0 [label=\"Edad <= 30.5\\ngini = 0.5\\nsamples = 4\\nvalue = [2, 2]\"] ;",
            "1 [label=\"gini = 0.0\\nsamples = 2\\nvalue = [2, 0]\"] ;",
            "0 -> 1 ;",
            "2 [label=\"gini = 0.5\\nsamples = 2\\nvalue = [0, 2]\"] ;",
            "0 -> 2 ;",
            "}"};
        // The only leaf with cases at index 1 has gini 0.5, and the expected output is fully
        // empty, header included.
        assertEquals("", String.join("\n", salida(dot, 1)));
    }

    @Test
    public void isNumericDistingueNumerosDeOtrosCaracteres() {
        assertTrue(DeterminaArbol.isNumeric("12.5"));
        assertFalse(DeterminaArbol.isNumeric("}"));
    }
}
