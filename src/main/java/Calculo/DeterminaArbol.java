package Calculo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Reads a decision tree in DOT text, one line per entry. For each leaf with gini 0.0 whose count
 * at the chosen class position is not zero, it walks up to the root and builds a tab-separated
 * table of attribute bounds in salida.
 */
public class DeterminaArbol {

    private String[] datosDelDot;
    private int instanciaDeImportanciaDentroDelAtributoClase;
    private List<String> matrizDeAtributos = new ArrayList();
    private String[][] valores;
    private int[][] indiceDeUbicaciones;
    private List<String> giniCeroDeInteres = new ArrayList<String>();
    private int cont = 0;

    private ArrayList<String> listaLinea;
    private ArrayList<String> cambiarSigno;
    
    private String salida = "";

    public String getSalida() {
        return salida;
    }

    

    /**
     * posicion indexes each "value = [...]" list. atributos gives the table columns in order.
     * tabla is used only for its column count.
     */
    public DeterminaArbol(String[] datosDelDot, int posicion, List atributos, String[][] tabla) {

        this.datosDelDot = datosDelDot;
        this.instanciaDeImportanciaDentroDelAtributoClase = posicion;
        this.matrizDeAtributos = atributos;
        
        // Row 0 holds the headers, row 1 the lower bounds (">") and row 2 the upper bounds ("<=").
        // Two extra columns are added, so tabla[0].length = 4 gives a 3 x 6 table. atributos
        // should hold at most tabla[0].length names, since the last two cells are overwritten
        // below.
        valores = new String[3][tabla[0].length+2];
        
        indiceDeUbicaciones = crearMatrizDeUbicacion();
        conseguirGiniCeroDeInteres();
        
            int contador = 0;
            for (String string : matrizDeAtributos) {
                if (string.length() >= 8) {
                    // Names of 8 or more characters keep their first 5 and last 3 characters, so
                    // "Temperatura" becomes "Tempe" + "ura" = "Tempeura".
                    valores[0][contador++] = string.substring(0, 5) + string.substring(string.length() - 3, string.length());
                } else {
                    valores[0][contador++] = string;
                }
            }
            // In "Fech-Lin", row 1 gets the date and row 2 the DOT line of the leaf. In
            // "Objetivo", row 1 gets the count at the class position and row 2 the leaf number.
            valores[0][valores[0].length-2]="Fech-Lin";
            valores[0][valores[0].length-1]="Objetivo";
            
            listaLinea = new ArrayList();
            cambiarSigno = new ArrayList();
    }

    /**
     * Each call appends to salida, so a second call adds the same rows again without the header.
     */
    public void salida() {

        //iteraciones al conseguir los ginis de interés
        for (String nodoGiniCero : giniCeroDeInteres) {
            
            
            for (int j = 0; j < indiceDeUbicaciones[0].length; j++) {

                
                if ((indiceDeUbicaciones[0][j] == Integer.parseInt(nodoGiniCero)) & (indiceDeUbicaciones[3][j] == 1)) {
                }

            }

            //comienza el recorrido
            hacerRecorridoParaHallarDatos(Integer.parseInt(nodoGiniCero));
            //en esta función se ingresan los datos reales a la tabla
            salida = salida + guardarEnMatrixDeParametrosAnalizados();

            // Rows 1 and 2 are cleared between leaves so that one leaf's bounds do not carry into
            // the next.
            borrarDatosDeValores();

            cont = 0;

        }
    }

    private int[][] crearMatrizDeUbicacion() {
        int inicio = 0;
        int finaliza = 0;
        int contador = 0;
        int contadorInterno = 0;
        String cadena = "";
        String cadena1 = "";

//se usa para ubicar donde apuntan cada línea y donde comienza cada nodo
        int[][] retorno = new int[4][this.datosDelDot.length];
        String[] caracters = null;
        for (String linea : this.datosDelDot) {

            //busco donde está el primer espacio
            finaliza = linea.indexOf(" ");
            //si no lo encuentro por el método "indexOf", tomo solo el primer caracter
            if (finaliza <= 0) {
                // Without a space after the first character, only that first character is tested,
                // so "}" stays "}".
                finaliza = 1;
            }
            //ahora extraigo desde el principio hasta doinde hay un espacio
            cadena = linea.substring(0, finaliza);
            //si el caracter es número, entra a la parte interior del if
            //si es un número quiere decir que es una linea que define el nodo 

            if (isNumeric(cadena) & !cadena.equals("}")) {
                //se conserva la linea donde empieza a definirse el nodo
                retorno[0][contadorInterno] = Integer.parseInt(cadena);//se guarda el número del nodo que se manejará como índice
                retorno[1][contadorInterno] = contador;//almacena la ubicación del nodo 
                
                //si el gini es cero se coloca un 1 en la cuarta fila
                //de esta forma se puede indicar que hay algo de gini cero
                if (linea.contains("gini = 0.0\\n")) {
                    retorno[3][contadorInterno] = 1;
                }
                else
                    retorno[3][contadorInterno] = 0;

                //ahora se almacena el nodo de la línea siguiente, para eso se usa "->"
                if (this.datosDelDot[contador + 1].contains("->")) {

                    caracters = this.datosDelDot[contador + 1].split("->");//separo toda una linea por caracter "->"
                    //de la separación necesito el elemento que está al lado izquierdo del "->", por ello uso solo [0]
                    //se elimina el ; porque solo interesa el número
                    retorno[2][contadorInterno] = Integer.parseInt(caracters[0].replace(";", "").trim()); 
                } 
                else if (this.datosDelDot[contador + 1].contains("1 ")) {

                    retorno[2][contadorInterno] = 0; //la linea definida del nodo apunta hacia cero
                }
                //indica que hay otro nodo 
                contadorInterno++;

            }
            contador++;

        }
        return retorno;
    }

    //recibe la cadena donde está value = ...
    private boolean estaEnLaPosicionCorrecta(String cadena1) {

        String cadena = cadena1;
        cadena = cadena.replace("value = [", "");
        cadena = cadena.replace("]", "");
        String[] cadenaMatriz = cadena.split(",");
        //si el valor en la posición de value es diferente a cero :)
        if (Integer.parseInt(cadenaMatriz[instanciaDeImportanciaDentroDelAtributoClase].trim()) != 0) {
            //el método retorna true cuando encuentra una gini de interes
            return true;
        }

        return false;
        //esta función retorna true si el valor es mayor a cero en la posición de importancia de value para el problema en cuestión
    }

    //recibe el número de la línea del dot en la que está value 
    //retorna el valor en la posición de importancia, o cero si es cero
    private int valorEnLaPosicionCorrecta(int i) {
        String linea = this.datosDelDot[i];
        int inicio = 0;
        int finaliza = 0;
        inicio = linea.indexOf("value = [");
        finaliza = linea.length();
        // This strips the label's trailing quote, bracket and " ;", so `value = [0, 12, 0]"] ;`
        // leaves "value = [0, 12, 0]".
        String cadena1 = linea.substring(inicio, finaliza).replaceAll("\"] ;", "");

        String cadena = cadena1;
        cadena = cadena.replace("value = [", "");
        cadena = cadena.replace("]", "");
        String[] cadenaMatriz = cadena.split(",");
        int valor = 0;
        // Every pass reads the same position, so the result is that entry, or 0.
        for (int l = 0; l < cadenaMatriz.length; l++) {
            //si el valor en la posición de value es diferente a cero :)
            if (Integer.parseInt(cadenaMatriz[instanciaDeImportanciaDentroDelAtributoClase].trim()) != 0) {
                valor = Integer.parseInt(cadenaMatriz[instanciaDeImportanciaDentroDelAtributoClase].trim());
            }
        }
        return valor;
    }

    //sacar la posición donde está una letra específica
    public int PosicionesLetra(String Enpalabra, String s) {
        return Enpalabra.indexOf(s);
    }

    //función que determina si el carater es un número
    //@param cadena puede ser un carater o una cadena de carateres
    //retorna un true si es un dato numérico, y false si no lo es
    public static boolean isNumeric(String cadena) {

        boolean resultado;

        try {
            Double.parseDouble(cadena);
            resultado = true;
        } catch (NumberFormatException excepcion) {
            resultado = false;
        }

        return resultado;
    }

    //llena los datos respectivos dentro de la matriz de dataos para la evaluación arrojada por el dot arbol
    //@returns la matriz de decisiones
    private String[][] colocarEnLaMatrizDeDecision(String string, int i, String mayor, String menor, int[] linea, int deDondeViene) {

        // The name taken from the label must equal an entry of matrizDeAtributos exactly.
        // Otherwise indexOf gives -1 and the array access fails.
        System.out.println(
                "0.- mayor: " + mayor + ", menor: " + menor + ", valor:" + valorDelParametro(i) + ", nombre: " + string + ", viene de: " + linea[0] + "(" + valores[1][matrizDeAtributos.indexOf(string)] + "," + valores[2][matrizDeAtributos.indexOf(string)] + ")");
            
        //condición de segundo nivel
        //condición para usar el mayor que
        if (Integer.parseInt(mayor) != Integer.parseInt(menor) + 1) {

            // Only the first bound per attribute and side is kept. The walk starts at the leaf, so
            // the kept bound is the split nearest the leaf, which is the tightest on that path.
            if ((valores[1][matrizDeAtributos.indexOf(string)] == null)) {
                //si este elemento estaba vacío esta desicion no ha ingresado, por si acaso se envían 2 caminos del mismo padre
                valores[1][matrizDeAtributos.indexOf(string)] = valorDelParametro(i);
                System.out.println(
                "1.- mayor: " + mayor + ", menor: " + menor + ", valor:" + valorDelParametro(i) + ", nombre: " + string + ", viene de: " + linea[0]);
            }

        } //condición para usar el menor que
        else if (Integer.parseInt(mayor) == Integer.parseInt(menor) + 1) {
            if (valores[2][matrizDeAtributos.indexOf(string)] == null) {
                valores[2][matrizDeAtributos.indexOf(string)] = valorDelParametro(i);
                System.out.println(
                "2.- mayor: " + mayor + ", menor: " + menor + ", valor:" + valorDelParametro(i) + ", nombre: " + string + ", viene de: " + linea[0]);
            }

        } else {
            System.out.println("deDondeViene=indiceDeUbicaciones[1][m+1];" + deDondeViene);            
        }

        // The pattern gives 8 characters, "dd/MM/yy", which become "dd.MM.yy" below.
        String timeStamp = new SimpleDateFormat("dd/MM/yy").format(Calendar.getInstance().getTime());

        //representa el parámetro objetivo
        valores[1][valores[0].length - 1] = String.valueOf(valorEnLaPosicionCorrecta(linea[1]));
        valores[2][valores[0].length - 1] = String.valueOf(linea[0]);
        valores[2][valores[0].length - 2] = String.valueOf(linea[1]);
        valores[1][valores[0].length - 2] = timeStamp.substring(0, 8).replace("/", ".");

        return valores;
    }

    private String conseguirElnombreDelAtributo(int linea) {

        String valor = "";
        int inicio = 0;
        int finaliza = 0;
        int contador = 0;
        int contadorInterno = 0;
        String cadena = "";
        String cadena1 = "";
        valor = this.datosDelDot[linea];

        // 8 is the length of [label=". The name runs from the quote to one character before the
        // comparison sign, dropping the space, so "Edad <= 30.5" gives "Edad". The fallbacks yield
        // the first character.
        inicio = valor.indexOf("[label=\"") + 8;
        //busco donde está el signo de comparación
        if (this.datosDelDot[linea].contains("<")) {
            finaliza = valor.indexOf("<") - 1;
        } else {
            finaliza = valor.indexOf(">") - 1;
        }
        //si no lo encuentro por el método "indexOf", tomo solo el primer caracter
        if (finaliza <= 0) {
            finaliza = 1;
        }
        if (inicio <= 0) {
            inicio = 0;
        }
        if (inicio > finaliza) {
            inicio = 0;
            finaliza = 1;
        }
        //ahora extraigo el nombre del atributo
        cadena = valor.substring(inicio, finaliza);

        return cadena;
    }

    private String valorDelParametro(int linea) {

        String valor = "";
        int inicio = 0;
        int finaliza = 0;
        int contador = 0;
        int contadorInterno = 0;
        String cadena = "";
        String cadena1 = "";
        valor = this.datosDelDot[linea];

        // The threshold lies between the comparison sign and "\ngini". Adding 3 skips "<= " and
        // adding 2 skips "> ", so "Edad <= 30.5\ngini = 0.4" gives "30.5".
        finaliza= valor.indexOf("\\ngini");
        if (this.datosDelDot[linea].contains("<")) {
            inicio = valor.indexOf("<=") + 3;
        }
        else if (this.datosDelDot[linea].contains(">")) {
            inicio = valor.indexOf(">") +2;
        }
        //si no lo encuentro por el método "indexOf", tomo solo el primer caracter
        else {
            finaliza = 1;
            inicio = 0;
        }

        if (finaliza <= 0) {
            inicio = 0;
            finaliza = 1;
        }
        if (inicio <= 0) {
            inicio = 0;
            inicio = 0;
            finaliza = 1;
        }
        if (inicio > finaliza) {
            inicio = 0;
            finaliza = 1;
        }
        if (valor.length() < finaliza) {
            finaliza = cadena.length();
        }
        
        //ahora extraigo el valor entre el signo de comparación y el gini
        cadena = valor.substring(inicio, finaliza);

        return cadena;
    }

    //método que almacena en giniCeroDeInteres, por cada línea del dot con gini cero, un fragmento de la línea
    //siendo éste fragmento el número del nombre del nodo
    //solo se guardan los que tienen valor distinto de cero en la posición de importancia
    private void conseguirGiniCeroDeInteres() {
        int inicio = 0;
        int finaliza = 0;
        int contador = 0;
        String cadena = "";
        String cadena1 = "";
        for (String linea : this.datosDelDot) {

            //si la línea actual contiene un gini como cero
            if (linea.contains("gini = 0.0\\n")) {

                //busco donde está el primer espacio
                finaliza = linea.indexOf(" ");
                //la cadena toma el número que indica el elemento gini = 0.0
                cadena = linea.substring(0, finaliza);

                inicio = linea.indexOf("value = [");
                finaliza = linea.length();
                cadena1 = linea.substring(inicio, finaliza).replaceAll("\"] ;", "");

                if (estaEnLaPosicionCorrecta(cadena1)) {
                    //si hay correspondencia con el objetivo se guarda el giniCero que hay en interes
                    giniCeroDeInteres.add(cadena);
                }
            }
            contador++;
        }
    }

    //i= número del nodo con gini cero a evaluar
    private void hacerRecorridoParaHallarDatos(int i) {

        //ubic es la variable que almacena el nodo en que esté
        int mayor = i;
        int menor = 0;
        //VALOR se refiere a la línea en que está value 
        int valorJ = 0;
        int breaker = 0;
        int[] linea = new int[2];//[0] número del nodo con gini cero, [1] línea donde está su value
        int deDondeViene = 0;

        //en i llega el valor del GiniCero de interés
        for (int j = 0; j < this.indiceDeUbicaciones[0].length; j++) {

            if (indiceDeUbicaciones[0][j] == i) {
                //se usa el breaker para solo hacer una vez esto al ser 0
                if (breaker == 0) {

                    // valorJ is the leaf's own definition line, which holds the value list used
                    // for "Objetivo". Only the first matching column sets it.
                    valorJ = indiceDeUbicaciones[1][j];
                    breaker++;

                }

                int ubic = indiceDeUbicaciones[2][j];
                menor = ubic;
                int contadorInterno = 0;

                boolean paso = true;
                int vecesQuePaso = 0;
                int cantidaddeceros = 0;

                // The loop ends only when ubic reaches 0, or when the guard at 100000 turns sets
                // it to 0.
                while (ubic > 0) {

                    for (int l = 0; l < indiceDeUbicaciones[0].length; l++) {

                        if (((indiceDeUbicaciones[0][l] == ubic) & (indiceDeUbicaciones[2][l] != 0))) {
                            vecesQuePaso++;
                        }
                    }

                    if (vecesQuePaso > 0) {
                        vecesQuePaso = 0;
                        paso = false;
                    }

                    for (int l = 0; l < indiceDeUbicaciones[0].length; l++) {

                        if ((indiceDeUbicaciones[1][l] != 2) & (indiceDeUbicaciones[1][l] != 3) & paso) {
                            contadorInterno++;
                            if (((indiceDeUbicaciones[0][l] == ubic) & (indiceDeUbicaciones[2][l] != 0))) {
                                //si esta condicion se cumple significa que se continua con elmismo elemento que la línea anterior
                                ubic = indiceDeUbicaciones[2][l];
                                menor = indiceDeUbicaciones[2][l];
                                mayor = indiceDeUbicaciones[0][l];
                                System.out.println(
                                        conseguirElnombreDelAtributo(indiceDeUbicaciones[1][l]) + "  " + indiceDeUbicaciones[0][l] + " nueva ubic " + ubic);
                            }
                            //tras demasiadas vueltas sin avanzar se fuerza el cierre del recorrido
                            if (contadorInterno >= 100000) {

                                for (int m1 = 0; m1 < indiceDeUbicaciones[0].length; m1++) {

                                    if (((indiceDeUbicaciones[0][m1] == ubic) & (cantidaddeceros == 0))) {

                                        cantidaddeceros++;
                                        ubic = 0;

                                        linea[1] = valorJ;
                                        linea[0] = i;
                                        deDondeViene = indiceDeUbicaciones[1][m1 + 1];
                                        colocarEnLaMatrizDeDecision(conseguirElnombreDelAtributo(indiceDeUbicaciones[1][m1]), indiceDeUbicaciones[1][m1], String.valueOf(mayor), String.valueOf(menor), linea, deDondeViene);

                                        //seguir colocando en las líneas correspondientes las operaciones
                                        menor = indiceDeUbicaciones[2][m1];
                                        mayor = indiceDeUbicaciones[0][m1];
                                    }

                                }
                                contadorInterno = 0;

                            }

                        } else {

                            //si esta condición se cumple indica que se debe cambiar de elemento
                            if (indiceDeUbicaciones[0][l] == ubic) {
                                ubic = indiceDeUbicaciones[2][l];
                                //si es true, entra al ciclo
                                paso = true;
                                // This records the split on node menor's line, with mayor as the
                                // child the walk came from, which picks the side. Then both move
                                // one level up.
                                linea[1] = valorJ;//la línea donde está el value
                                linea[0] = i;//el número del elemento
                                colocarEnLaMatrizDeDecision(conseguirElnombreDelAtributo(indiceDeUbicaciones[1][l]), indiceDeUbicaciones[1][l], String.valueOf(mayor), String.valueOf(menor), linea, deDondeViene);

                                //seguir colocando en las líneas correspondientes las operaciones
                                menor = indiceDeUbicaciones[2][l];
                                mayor = indiceDeUbicaciones[0][l];
                                deDondeViene = indiceDeUbicaciones[1][l + 1];
                            }

                        }

                    }

                }

                // Column 0 is taken as the root, so the root must be the first numbered line. Its
                // split gives the last bound of the path.
                if (ubic == 0) {
                    linea[1] = valorJ;
                    linea[0] = i;
                    colocarEnLaMatrizDeDecision(conseguirElnombreDelAtributo(indiceDeUbicaciones[1][0]), indiceDeUbicaciones[1][0], String.valueOf(mayor), String.valueOf(menor), linea, deDondeViene);

                    //seguir colocando en las líneas correspondientes las operaciones
                    menor = indiceDeUbicaciones[2][0];
                    mayor = indiceDeUbicaciones[0][0];
                }
            }
        }
    }

    private String guardarEnMatrixDeParametrosAnalizados() {
        String txt = "";

        if (!listaLinea.isEmpty()) {

            if (valores[1][valores[0].length - 2] != null) {
             if (!listaLinea.contains(valores[1][valores[0].length - 2].trim())) {
                for (int i = 0; i < valores.length; i++) {
                    for (int j = 0; j < valores[0].length; j++) {
                        // Empty cells print as "-inf" in the lower-bound row and "+inf" in the
                        // upper-bound row, meaning no limit on that side.
                        if (valores[i][j] == null & i == 1) {
                            txt = txt + "-inf" + "\t";
                        }else if (valores[i][j] == null & i == 2) {
                            txt = txt + "+inf" + "\t";
                        }
                        else
                            txt = txt + valores[i][j] + "\t";
                        
                    }
                    txt = txt + "\n";
                }
                listaLinea.add(valores[1][valores[0].length - 2].trim());
            }
            }
        } else if (!listaLinea.contains(valores[1][valores[0].length - 2].trim())) {
            // This compares by reference. salida holds the "" literal only until the first append,
            // so header row 0 is written once and later leaves add only rows 1 and 2.
            if(salida==""){
            for (int i = 0; i < valores.length; i++) {
                for (int j = 0; j < valores[0].length; j++) {
                    if (valores[i][j] == null & i == 1) {
                            txt = txt + "-inf" + "\t";
                        }else if (valores[i][j] == null & i == 2) {
                            txt = txt + "+inf" + "\t";
                        }
                        else
                    txt = txt + valores[i][j] + "\t";
                }
                txt = txt + "\n";
            }}
            else{
                for (int i = 1; i < valores.length; i++) {
                for (int j = 0; j < valores[0].length; j++) {
                    if (valores[i][j] == null & i == 1) {
                            txt = txt + "-inf" + "\t";
                        }else if (valores[i][j] == null & i == 2) {
                            txt = txt + "+inf" + "\t";
                        }
                        else
                    txt = txt + valores[i][j] + "\t";
                }
                txt = txt + "\n";
            }
            }
            listaLinea.add(valores[1][valores[0].length - 2].trim());

        }
        // Clearing here means no entry carries over to the next leaf.
        listaLinea.clear();
        // A blank line closes the block of each leaf.
        txt = txt + "\n";
        return txt;
    }

    //solo debe resetear los datos
    private void borrarDatosDeValores() {

        // The loop clears rows 1 and 2 only, so the header names in row 0 survive.
        for (int j = 0; j < valores[0].length; j++) {
            valores[1][j] = null;
            valores[2][j] = null;
        }

    }

}
