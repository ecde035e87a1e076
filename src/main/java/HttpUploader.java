import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * HTTP uploader.
 */
public class HttpUploader implements Runnable, Pausable {

    /**
     * Target url.
     */
    private String url;

    /**
     * Stop request?
     */
    private volatile boolean stopped = false;

    /**
     * Data queue.
     */
    private Vector queue = new Vector();

    /**
     * Result listener.
     */
    private LoadListener listener;

    /**
     * Parent controller.
     */
    private MobileCardController controller;

    /**
     * The http connection.
     */
    private HttpConnection connection;

    /**
     * The input.
     */
    private InputStream input;

    /**
     * The output.
     */
    private OutputStream output;

    /**
     * Output stream.
     */
    private DataOutputStream dataOut;

    /**
     * Input stream.
     */
    private DataInputStream dataIn;

    /**
     * Abort load?
     */
    private volatile boolean cancelled;

    /**
     * Constructor for Post http uploader.
     * @param url target url
     * @param controller parent controller
     * @param listener result listener
     */
    public HttpUploader(String url,
                        MobileCardController controller,
                        LoadListener listener) {

        this.url = url;
        this.controller = controller;
        this.listener = listener;

        new Thread(this).start();
    }

    /**
     * Add data to queue.
     * @param data request data
     * @param path path of the image file
     */
    public synchronized void enqueue(byte[] data,
                                     String path) {


        // Abort previous upload
        cancelled = true;
        queue.removeAllElements();
        ContentData request = new ContentData(data, path);
        queue.addElement(request);

        // Wake up the uploader
        notify();
    }

    /**
     * Upload data.
     */
    public void run() {

        while (!stopped) {
            byte[] data = null;
            String path = null;
            synchronized (this) {
                
                while (queue.size() == 0) {

                    try {
                        wait();
                    } catch (InterruptedException ex) {
                    }
                    if (stopped)
                        return;
                }

                ContentData request = (ContentData)queue.elementAt(0);
                data = request.getData();
                path = request.getPath();
                queue.removeElementAt(0);
            }
            upload(data, path);
        }
    }

    /**
     * Upload data.
     * @param data request data
     * @param path path of the image file
     */
    private void upload(byte[] data, String path) {

        cancelled = false;

        String response = null;
        String err = null;
        boolean ok = false;
        boolean foundConnection = false;
        Throwable ex = null;

        try {

            if (data == null)
                // if the image data is not set, we assume it's an image file
                // whose data can be read from a file
                data = FileUtils.readFile(path, this);

            if (data != null) {
                connection = (HttpConnection)Connector.open(url);
                int dataLength = data.length;
                connection.setRequestMethod(HttpConnection.POST);
                connection.setRequestProperty("Content-Length",
                                              Integer.toString(dataLength));
                String imageExt = path.substring
                        (path.lastIndexOf('.')+1);

                connection.setRequestProperty("Content-type",
                                              "application/octet-stream");

                // The file extension is sent as the image encoding
                connection.setRequestProperty("MCARD_IMAGE_ENCODING", imageExt);

                output = connection.openOutputStream();
                dataOut = new DataOutputStream(output);
                int offset = 0;
                int chunkSize = 2048;
                while (offset < dataLength && !cancelled) {

                    // Write data in chunks of at most 2 KB
                    int writeSize = Math.min(dataLength - offset, chunkSize);
                    dataOut.write(data, offset, writeSize);
                    offset += writeSize;
                }

                if (!cancelled) {
                    dataOut.flush();
                    foundConnection = true;
                    ok = true;
                    int rc = connection.getResponseCode();
                    if (rc == HttpConnection.HTTP_OK) {
                        input = connection.openInputStream();
                        long len = connection.getLength();
                        StringBuffer responseBuffer;
                        if (len > 0)
                            responseBuffer = new StringBuffer((int)len);
                        else
                            responseBuffer = new StringBuffer();

                        dataIn = new DataInputStream(input);

                        responseBuffer.append(dataIn.readUTF());
                        response = responseBuffer.toString();
                        // Check if we have been redirected to another URL
                        String rwURL = connection.getHeaderField("X-RewrittenURL");
                        if (rwURL != null) {
                            // Use the new URL for later uploads
                            url = rwURL;
                        }
                    } else {
                        ok = false;
                        err = Integer.toString(rc) + ": "
                                + connection.getResponseMessage();
                    }
                }
            }
        } catch (Throwable e) {
            ok = false;
            ex = e;
        } finally {
            closeStreams();
        }

        if (foundConnection || ex != null) {
            if (!ok)
                listener.onError(err, path, ex);
            else
                listener.onComplete(response, path);
        } else
            listener.onCancel(path);
    }

    /**
     * Closes all http streams.
     */
    private void closeStreams() {
        if (dataIn != null) {
            try {
                dataIn.close();
                dataIn = null;
            } catch (IOException ex) {
                // ignored
            }
        }
        if (dataOut != null) {
            try {
                dataOut.close();
                dataOut = null;
            } catch (IOException ex) {
                // ignored
            }
        }
        if (connection != null) {
            try {
                connection.close();
                connection = null;
            } catch (IOException ex) {
                // ignored
            }
        }
    }


    /**
     * Is the loader is running.
     * @return boolean
     */
    public synchronized boolean isRunning() {
        return !cancelled;
    }
}
