/*
 * Joins the process working directory and a given name with a slash.
 */
package core;

public class RelativePath {
    
    
    public String printPath(String strArchivo){
        String path=String.format("%s/%s",System.getProperty("user.dir"),strArchivo);
        return path;
    }
    
}
