package Calculo;

import core.ReadFile;
import core.RelativePath;
import core.WriteFile;
import java.util.Arrays;

//une las clases: lee el csv y el dot, halla las reglas y escribe la tabla en un archivo
public class Main {

    public static void main(String[] args) {
        if (args.length < 4) {
            System.out.println("Uso: java -jar determina-arbol.jar <csv> <dot> <posicion> <salida>");
            return;
        }
        RelativePath ruta = new RelativePath();
        String[][] tabla = new ReadFile(ruta.printPath(args[0])).getBiDimensionalArray();
        String[] lineas = new ReadFile(ruta.printPath(args[1])).getOneLineFileText();
        //la primera fila del csv tiene los nombres de los atributos
        DeterminaArbol arbol = new DeterminaArbol(lineas, Integer.parseInt(args[2]), Arrays.asList(tabla[0]), tabla);
        arbol.salida();
        new WriteFile(arbol.getSalida(), ruta.printPath(args[3]), true).setWriteATextAsAFile();
    }
}
