/*
 * Loads images from resource paths and reads whole files through a FileConnection in chunks of
 * 1024 bytes. Reading stops early once the given Pausable reports that it is not running, and an
 * incomplete read returns null instead of partial data.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;

public class FileUtils
{
    public static Image loadImage(final String path)
    {
        Image im = null;
        
        try 
        {
            // Image.createImage(String) loads a resource by name; an IOException is swallowed, so
            // a missing or unreadable image returns null.
            im = Image.createImage(path);
        } 
        catch (IOException e) 
        {
           
        } 
                        
        return im;
    }
    
    /*
     * Read the file in chunks while the given Pausable is running.
     * Returns null if reading stopped before the whole file was read.
     */
    public static byte[] readFile(final String path, final Pausable pausable) throws IOException
    {
        FileConnection fc = null;
        InputStream is = null;
        try
        {
        	fc = (FileConnection) Connector.open(path, Connector.READ);
            is = fc.openInputStream();
            final long size = fc.fileSize();
            
            int bytesRead = 0;
            final int bufLen = 1024;
            byte[] imageData = new byte[0];
        
            // Each pass reads up to 1024 bytes into a new buffer and copies them after the
            // bytesRead bytes already collected; isRunning is checked before every chunk, so a
            // pause takes effect at the next chunk boundary.
            while (bytesRead < size && pausable.isRunning())
            {                
                final byte[] buffer = new byte[bufLen];
                final int chunkSize = is.read(buffer, 0, buffer.length);
                final byte[] tmp = new byte[bytesRead + chunkSize];
                System.arraycopy(imageData, 0, tmp, 0, bytesRead);
                System.arraycopy(buffer, 0, tmp, bytesRead, chunkSize);
                imageData = tmp;
                bytesRead += chunkSize;
            }  
            // For example, a pause after two chunks of a 2500-byte file leaves bytesRead at 2048,
            // so the method returns null.
            if (bytesRead != size)
            {
                imageData = null;
            }
            return imageData;
        }
        finally
        {
            // The stream and then the connection are closed in finally, and errors while closing
            // are swallowed so they never replace the result or the exception from the read.
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e1)
                {
                    // not needed
                }
            }
            if (fc != null)
            {
                try
                {
                    fc.close();
                }
                catch (IOException e1)
                {
                    // not needed
                }
            }
        }        
    }
}
