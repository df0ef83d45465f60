/*
 * Writes a text to a path, replacing or appending to the file. Callers set text, path and mode,
 * then call setWriteATextAsAFile, or do it all through whatTextWillYouWriteInTheFile.
 */
package core;

import java.io.FileWriter;
import java.io.PrintWriter;

public class WriteFile {

    private String textToWriteInFile;
    private String fileLocationToSave;
    private boolean overwrite;    

    public WriteFile() {
    }

    public WriteFile(String textToWriteInFile, String fileLocationToSave, boolean overwrite) {
        this.textToWriteInFile = textToWriteInFile;
        this.setFileLocationToSave(fileLocationToSave);
        // The flag is negated because the field is FileWriter's append flag: overwrite true stores
        // false, so the file is truncated.
        this.setOverwrite(!overwrite);
    }    

    public void setOverwrite(boolean overwrite) {//En cero se sobreescribe el archivo
        this.overwrite = overwrite;//False=0=Sobreescribe;True=1=No sobreescribe        
    }

    public void setWriteATextAsAFile() {
        FileWriter fileWriter = null;
        PrintWriter pw = null;
        try{
            // The second argument is the append flag; a missing file is created in either mode.
            fileWriter = new FileWriter(this.fileLocationToSave,this.overwrite);
            pw = new PrintWriter(fileWriter);
            // println adds a line separator, so appended texts land on separate lines.
            pw.println(textToWriteInFile);
        } catch(Exception e){
            // The caller must not take the text as saved.
            throw new RuntimeException(e);
        } finally {
            try{
                // A close failure is only printed, so it never replaces an exception thrown above.
                if (null != fileWriter)
                {
                    fileWriter.close();
                }
            }catch(Exception e2){
                e2.printStackTrace();
            }
        }
    }    

    public void setWhatTextWillYouWriteInTheFile(String textToWriteInFile) {
        this.textToWriteInFile = textToWriteInFile;
    }

    public void setFileLocationToSave(String fileLocationToSave) {
        this.fileLocationToSave = fileLocationToSave;
    }

    public String getTextToWriteInFile() {
        return this.textToWriteInFile;
    }

    public String getFileLocationToSave() {
        return this.fileLocationToSave;
    }    

    /**
     * Performs the whole write; overwrite is negated as in the three-argument constructor.
     */
    public void whatTextWillYouWriteInTheFile(boolean overwrite,String textToWriteInFile,String fileLocationToSave) {
        this.setFileLocationToSave(fileLocationToSave);
        this.setOverwrite(!overwrite);
        this.setWhatTextWillYouWriteInTheFile(textToWriteInFile);
        this.setWriteATextAsAFile();
    }    
}
