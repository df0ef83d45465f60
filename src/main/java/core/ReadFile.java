package core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads a comma-separated text file. The column count is fixed once, from the first line, when the
 * object is built.
 */
public class ReadFile {

    private String fileLocationToRead;
    private int numberOfColumns;//This value must be setted at the moment of the object creation

    public ReadFile(String fileLocationToRead) {
        try {
            this.setfileLocationToRead(fileLocationToRead);
            // If the file cannot be read, the error is logged and numberOfColumns stays 0.
            this.numberOfColumns = this.determineNumberOfColumns();
        } catch (IOException ex) {
            Logger.getLogger(ReadFile.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Counts the commas in the first line plus one, so "a,b,c" gives 3. A first line that is blank
     * after trimming gives 1.
     */
    public int determineNumberOfColumns() throws FileNotFoundException, IOException {
        int numberOfData = 1;
        String separator = ",";
        File file = null;
        FileReader fr = null;
        BufferedReader br = null;
        file = new File(this.fileLocationToRead);
        fr = new FileReader(file);
        br = new BufferedReader(fr);
        String line = null;
        // Only the first line decides the column count. Later lines are not checked.
        try {
            line = br.readLine();
        } finally {
            br.close();
        }
        // An empty file has no first line and counts like a blank one.
        line = (line == null) ? "" : line.trim();
        if (line.length() > 0) {
            for (int j = 0; j < line.length(); j++) {
                char character = line.charAt(j);
                if (character == separator.charAt(0)) {
                    numberOfData++;
                }
            }
        }
        return numberOfData;
    }

    public String[] getOneLineFileText() {
        // The array size comes from a separate read by getNumberOfRows. Both reads skip the same
        // lines (trimmed length 0), so every slot is filled.
        String[] array = new String[this.getNumberOfRows()]; //Array is the actual amount of "rawText" you should read before read the file
        File file = null;
        FileReader fr = null;
        BufferedReader br = null;
        try {
            file = new File(this.fileLocationToRead);
            fr = new FileReader(file);
            br = new BufferedReader(fr);
            int i = 0;
            String line;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                // This filter must match the one in getNumberOfRows, or the indexes and the array
                // size will disagree.
                if (line.length() > 0) {
                    //	When you read empty lines, those wont be added to your array
                    array[i] = line;
                    i++;
                }
            }
        } catch (Exception e) {

        } finally {
            try {
                if (null != fr) {
                    fr.close();
                }
            } catch (Exception ex) {

            }
        }
        return array;
    }

    /**
     * Returns only the first line, untrimmed. Returns null when the file is empty or cannot be
     * opened.
     */
    public String getTextFromAFile() {
        File file = null;
        FileReader fr = null;
        BufferedReader br = null;
        String line = null;
        try {
            file = new File(this.fileLocationToRead);
            fr = new FileReader(file);
            br = new BufferedReader(fr);
            line = br.readLine();
            return line;
        } catch (Exception e) {
            return line;
        } finally {
            try {
                if (null != fr) {
                    fr.close();
                }
            } catch (Exception ex) {

            }
        }
    }


    public void setfileLocationToRead(String fileLocationToRead) {
        this.fileLocationToRead = fileLocationToRead;
    }

    /**
     * Counts lines that are not blank after trimming. Returns 0 if the file cannot be opened.
     */
    public int getNumberOfRows() {
        File file = null;
        FileReader fr = null;
        BufferedReader br = null;
        String line = null;
        int amount = 0;
        try {
            file = new File(this.fileLocationToRead);
            fr = new FileReader(file);
            br = new BufferedReader(fr);
            while ((line = br.readLine()) != null) {
                if (line.trim().length() > 0) {
                    //	I do not count empty lines
                    amount++;
                }
            }
        } catch (Exception e) {

        } finally {
            try {
                if (null != fr) {
                    fr.close();
                }
            } catch (Exception ex) {

            }
        }
        return amount;
    }

    /**
     * Splits each non-blank line at commas into numberOfColumns cells. Cells are not trimmed, and
     * an empty field gives "". Extra commas stay in the last cell, and missing cells give "".
     */
    public String[][] getBiDimensionalArray() {
        String[][] biDimensionalArray = new String[this.getNumberOfRows()][this.numberOfColumns];
        String[] array = this.getOneLineFileText();
        String separator = ",";
        // Each row holds numberOfColumns + 1 boundaries: 0, then each comma's index, then the line
        // length. For "ab,c,de" these are 0, 2, 4, 7.
        String[][] boundaries = new String[array.length][this.numberOfColumns + 1];//Esta X cambiar por algo más dinámico
        for (int i = 0; i < array.length; i++) {
            int numberOfData = 0;
            for (int j = 0; j < array[i].length(); j++) {
                char character = array[i].charAt(j);
                if (j == 0) {
                    boundaries[i][numberOfData] = String.valueOf(j);
                }
                if (character == separator.charAt(0) && numberOfData + 1 < this.numberOfColumns) {
                    boundaries[i][numberOfData + 1] = String.valueOf(j);
                    numberOfData++;
                }

            }
            boundaries[i][numberOfData + 1] = String.valueOf(array[i].length());
            for (int j = 0; j < this.numberOfColumns; j++) {
                if (boundaries[i][j + 1] == null) {
                    biDimensionalArray[i][j] = "";
                    continue;
                }
                if (j == 0) {
                    // The first cell has no comma before it, so it starts at 0 without the +1. For
                    // "ab,c,de" this gives "ab".
                    biDimensionalArray[i][j] = array[i].substring(Integer.parseInt(boundaries[i][j]), Integer.parseInt(boundaries[i][j + 1]));
                } else {
                    // Skips the comma at the left boundary: substring(3,4) gives "c" and
                    // substring(5,7) gives "de".
                    biDimensionalArray[i][j] = array[i].substring(Integer.parseInt(boundaries[i][j]) + 1, Integer.parseInt(boundaries[i][j + 1]));
                }

            }
        }
        return biDimensionalArray;
    }
    
    public String[] getTextFromAFileLineByLine(String txt) {
        // The size comes from txt's non-blank lines, the same ones the loop below keeps.
        String[] array = new String[(int) txt.lines().filter(l -> l.trim().length() > 0).count()]; //Array is the actual amount of "rawText" you should read before read the file        
        BufferedReader br = null;
        try {
            Reader inputString = new StringReader(txt);
            br = new BufferedReader(inputString);
            int i = 0;
            String line;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                if (line.length() > 0) {
                    //	When you read empty lines, those wont be added to your array
                    array[i] = line;
                    i++;
                }
            }
        } catch (Exception e) {

        }
        return array;
    }


}
